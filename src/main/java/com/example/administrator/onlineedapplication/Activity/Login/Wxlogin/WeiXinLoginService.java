package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat login: asks the WeChat app for an authorization code. The WeChat app answers by starting
 * wxapi.WXEntryActivity, which takes the waiting listener from here and hands it the code.
 */
public class WeiXinLoginService extends LoginService {
    /**
     * App id and listener of the request the WeChat app is answering.
     */
    private static String authAppId;
    private static AuthListener authListener;

    @Override
    public void auth(AuthListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, app_id, true);
        api.registerApp(app_id);
        if (!api.isWXAppInstalled()) {
            Map<String, Object> error = new HashMap<>();
            error.put("errStr", "微信客户端未安装");
            listener.onAuthError(error, AuthPlatFrom.WEIXIN);
            return;
        }
        authAppId = app_id;
        authListener = listener;
        listener.onAuthStart();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Nothing of the authorization is kept on the device (the code goes straight to the server),
     * so there is nothing to revoke.
     */
    @Override
    public void logoutAuth(LogoutAuthListener listener) {
        listener.logoutAuthSuccess();
    }

    /**
     * No authorization is kept on the device, so it never counts as authorized.
     */
    @Override
    public void checkAuth(IsAuthListener listener) {
        listener.isAuth(false);
    }

    /**
     * The app id of the last request sent to the WeChat app.
     */
    public static String getAuthAppId() {
        return authAppId;
    }

    /**
     * Returns the listener waiting for the WeChat app's answer and forgets it, so each answer is
     * delivered once.
     */
    public static AuthListener takeAuthListener() {
        AuthListener listener = authListener;
        authListener = null;
        return listener;
    }
}
