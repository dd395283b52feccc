package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the third-party login services: holds the platform's app credentials and the activity
 * that starts the authorization.
 */
public abstract class LoginService implements ILogin {
    protected String app_id;
    protected String app_key;
    protected String app_secret;
    protected Activity mActivity;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Hands an onActivityResult answer to the service. Only a QQ service answers that way; WeChat
     * answers through wxapi.WXEntryActivity, so the base does nothing with it.
     */
    public void setQQCallBack(Intent data) {
    }
}
