/*
 * Displays the activity_my_protocol layout on top of BaseActivity; onCreate binds no views and
 * sends no requests.
 */
package com.example.administrator.onlineedapplication.Activity.My;

import android.os.Bundle;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;

//我的报名协议
public class MyProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_protocol);
    }
}
