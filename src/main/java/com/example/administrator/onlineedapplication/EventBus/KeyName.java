/*
 * Defines string keys that tag events by kind, each a distinct code from "1001" to "1013".
 * LIVE_SUCCESS1 and LIVE_SUCCESS2 share a description but have separate codes.
 */
package com.example.administrator.onlineedapplication.EventBus;

/**
 * The keys are not final, so reassigning one affects every reader. Compare them with equals, since
 * a key read back from elsewhere need not be the same object.
 */
public class KeyName {
    /**
     * 提现
     */
    public static String TIXIAN_SUCCESS = "1001";
    /**
     * 选择性别成功
     */
    public static String SEX_SUCCESS = "1002";
    /**
     * 选择昵称成功
     */
    public static String NAME_SUCCESS = "1003";
    /**
     * 选择头像成功
     */
    public static String UPHEAD_SUCCESS = "1004";
    /**
     * 选择视频播放暂停
     */
    public static String VIDEO_SUCCESS = "1005";
    /**
     * 选择视频播放课程的时候播放
     */
    public static String VIDEO_SUCCESS1 = "1006";
    /**
     * 视频的进度值
     */
    public static String SEEK_PROGRESS = "1007";
    /**
     * 直播课表跳转成功
     */
    public static String LIVE_SUCCESS1 = "1008";
    /**
     * 直播课表跳转成功
     */
    public static String LIVE_SUCCESS2 = "1009";
    /**
     * 添加地址成功
     */
    public static String ADD_ADDRESS_SUCCESS = "1010";
    /**
     * 登录推送成功
     */
    public static String LOGIN_PUSH_SUCCESS = "1011";
    /**
     * 点击处理成功
     */
    public static String DEAL_SUCCESS = "1012";
    /**
     * 视频事件
     */
    public static String Vedio_SUCCESS = "1013";

}
