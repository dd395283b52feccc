/*
 * Shows the online customer service screen: onCreate only sets the activity_costomer_service
 * layout on top of BaseActivity, with no views bound and no requests made.
 */
package com.example.administrator.onlineedapplication.Activity.My;

import android.os.Bundle;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;

//在线客服的界面
public class CostomerServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costomer_service);
    }
}
