// Stands in for cn.jiguang.verifysdk.api.RequestCallback (JiGuang JVerification).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
