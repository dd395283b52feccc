/*
 * Keeps the three main tabs as fragments in one container, creating each on first use and
 * afterwards only hiding and showing them, so a tab's fragment and its state survive switches. The
 * bottom labels and the fragments share one index: 0 home, 1 study, 2 my.
 */
package com.example.administrator.onlineedapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Fragment.FristFragment;
import com.example.administrator.onlineedapplication.Fragment.MyFragment;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;

/**
 * 主页: the home, study and my tabs, switched from the bar at the bottom.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled lazily by showTab; a null slot means that tab was never opened.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.main_tab_home),
                findViewById(R.id.main_tab_study), findViewById(R.id.main_tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Views are matched by identity against the three labels.
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the open tab again does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new FristFragment() : index == 1 ? new StudyFragment() : new MyFragment();
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction at once, so the fragments are in place before current
        // changes. Example: from home, showTab(1) hides fragments[0], adds a new StudyFragment,
        // then sets current to 1 and colours only the study label.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#FA6621") : Color.parseColor("#1A1A1A"));
        }
    }
}
