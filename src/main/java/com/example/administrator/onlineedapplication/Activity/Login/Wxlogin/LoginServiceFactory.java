/*
 * Maps a platform to its login service. Only WEIXIN yields an instance; every other value returns
 * null, so callers must check the result.
 */
package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

import android.util.Log;

public class LoginServiceFactory {
    public static LoginService getLoginService(AuthPlatFrom param) {
        Log.i("param-----------", param.name());
        if (param == AuthPlatFrom.QQ)
            return null;
        if (param == AuthPlatFrom.SINA_WEIBO)
            return null;
        if (param == AuthPlatFrom.BAIDU)
            return null;
        if (param == AuthPlatFrom.WEIXIN)
            return new WeiXinLoginService();

        return null;
    }
}
