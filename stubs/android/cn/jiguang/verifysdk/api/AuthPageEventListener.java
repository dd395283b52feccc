// Stands in for cn.jiguang.verifysdk.api.AuthPageEventListener (JiGuang JVerification): events of
// the auth page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
