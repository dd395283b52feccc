package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

/**
 * Receives the result of ILogin.checkAuth. True means already authorized.
 */
public interface IsAuthListener {

    /**
     * 判断是否已授权
     *
     * @param flag true已授权；false未授权
     */
    void isAuth(boolean flag);
}
