package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

import java.util.Map;

/**
 * Callbacks for one authorization attempt. Success and error also report which platform answered.
 */
public interface AuthListener {

    /**
     * 授权成功
     *
     * @param info 授权信息
     */
    void onAuthSuccess(Map<String, Object> info, AuthPlatFrom plat);

    /**
     * 授权失败
     *
     * @param error 错误信息
     */
    void onAuthError(Map<String, Object> error, AuthPlatFrom plat);

    /**
     * 授权取消
     */
    void onAuthCancle();

    /**
     * 授权启动
     */
    void onAuthStart();
}
