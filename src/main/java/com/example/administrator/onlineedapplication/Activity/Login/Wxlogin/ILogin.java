package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

/**
 * 第三方登录抽象接口
 */
public interface ILogin {

    /**
     * 授权
     */
    void auth(AuthListener listener);

    /**
     * 取消授权
     */
    void logoutAuth(LogoutAuthListener listener);

    /**
     * 检查是否已授权
     */
    void checkAuth(IsAuthListener listener);
}
