/*
 * Platforms that a third-party login can authorize against.
 */
package com.example.administrator.onlineedapplication.Activity.Login.Wxlogin;

/**
 * 授权平台名称枚举
 *
 */
public enum AuthPlatFrom {
    QQ, SINA_WEIBO, BAIDU, WEIXIN
}
