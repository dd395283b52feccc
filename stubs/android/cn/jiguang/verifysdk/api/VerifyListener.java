// Stands in for cn.jiguang.verifysdk.api.VerifyListener (JiGuang JVerification): the answer of
// loginAuth; code 6000 carries the login token in content.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
