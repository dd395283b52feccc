/*
 * Callback pair reporting whether revoking an authorization succeeded or failed.
 */
package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

public interface LogoutAuthListener {

    /**
     * 取消授权成功
     */
    void logoutAuthSuccess();

    /**
     * 取消授权失败
     */
    void logoutAuthError();
}
