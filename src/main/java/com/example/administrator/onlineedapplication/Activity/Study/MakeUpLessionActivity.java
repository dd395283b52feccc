/*
 * Shows the activity_make_up_lession layout as its content when created, and adds no state or
 * event handling of its own.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.os.Bundle;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;

public class MakeUpLessionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up_lession);
    }
}
