package com.example.administrator.onlineedapplication.Activity.My.Set;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;

/**
 * Web page screen (user agreement, privacy, help, about): shows the "title" extra in the title
 * bar and loads the "url" extra.
 */
public class AboutActivity extends BaseActivity {
    private TextView about_tv_title;
    private WebView about_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        about_tv_title = findViewById(R.id.about_tv_title);
        about_webview = findViewById(R.id.about_webview);
        findViewById(R.id.about_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
            }
        });
        about_tv_title.setText(getIntent().getStringExtra("title"));
        // Links stay inside this page instead of opening a browser.
        about_webview.setWebViewClient(new WebViewClient());
        about_webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
