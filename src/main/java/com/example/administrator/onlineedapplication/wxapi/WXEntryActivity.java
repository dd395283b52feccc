/*
 * Receives the WeChat app's reply to a login request and passes it to the listener held by
 * WeiXinLoginService. Both onCreate and onNewIntent feed the incoming intent to the SDK's
 * handleIntent, which calls back onReq or onResp. An intent the SDK does not recognise closes the
 * activity at once. onResp turns an auth response into a success carrying the code, a cancel, or
 * an error, and the activity finishes after every response, whether or not a listener was waiting.
 */
package com.example.administrator.onlineedapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.AuthListener;
import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.AuthPlatFrom;
import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.WeiXinLoginService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Started by the WeChat app with its answer to a WeChat login request. Hands the result to the
 * listener WeiXinLoginService left waiting, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate with the app id the login request used and reused by onNewIntent, which
     * therefore relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeiXinLoginService.getAuthAppId(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest reply when an existing instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that come from WeChat are not served here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses go to the listener; any other response type just closes the
        // activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // A null listener means no login is waiting, so the response is dropped.
            AuthListener listener = WeiXinLoginService.takeAuthListener();
            if (listener != null) {
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        Map<String, Object> info = new HashMap<>();
                        // The cast holds because the type check above admits only COMMAND_SENDAUTH
                        // responses.
                        info.put("code", ((SendAuth.Resp) resp).code);
                        listener.onAuthSuccess(info, AuthPlatFrom.WEIXIN);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        listener.onAuthCancle();
                        break;
                    // Every other code, such as a denied authorization, reaches onAuthError with
                    // both errCode and errStr in the map.
                    default:
                        Map<String, Object> error = new HashMap<>();
                        error.put("errCode", resp.errCode);
                        error.put("errStr", resp.errStr);
                        listener.onAuthError(error, AuthPlatFrom.WEIXIN);
                        break;
                }
            }
        }
        // Runs for every response, so this screen never stays on top of the app.
        finish();
    }
}
