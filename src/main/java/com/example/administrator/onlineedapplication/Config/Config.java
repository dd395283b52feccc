/*
 * Holds app-wide settings and the server endpoint strings the app uses for its requests. Every
 * value is a public static field set once when the class first loads: USER comes from the running
 * application's package name, BASE_URL comes from a system property or a built-in default, and
 * each endpoint is BASE_URL joined with a fixed path. Because the joins run only at class load,
 * the property must already be set and the application instance must already exist when any field
 * here is first read.
 */
package com.example.administrator.onlineedapplication.Config;

import com.example.administrator.onlineedapplication.Base.MyApplication;

public class Config {
    /**
     * Runs during class initialization, so the first read of any field here needs
     * MyApplication.getInstance() to return the live application.
     */
    public static String USER = MyApplication.getInstance().getApplicationInfo().packageName;
    /**
     * A mutable static: any code that changes it changes the countdown start for every later
     * reader.
     */
    public static int timertime = 60;//倒计时的时间




    /**
     * No endpoint below is joined with this value.
     */
    public static String BASE_URL1 = "http://test.onlineed.example";//测试
    /**
     * The property's value is used exactly as given, and plain concatenation follows. For a base
     * value V, LOGIN becomes V followed by "/app/user/login", so a V ending in "/" produces a
     * double slash.
     */
    public static String BASE_URL = System.getProperty("onlineed.baseUrl", "https://api.onlineed.example");//正式

    /**
     * All endpoints below are built from BASE_URL, not BASE_URL1. The system property
     * onlineed.baseUrl, set before Config first loads, points them at another server.
     */
    public static String LOGIN = BASE_URL + "/app/user/login";
    /**
     * Each endpoint is joined once, so reassigning BASE_URL later leaves it unchanged. Being
     * non-final, each one can also be reassigned on its own.
     */
    public static String GetLivePredictionList = BASE_URL + "/app/course/getLivePredictionList";//直播预告
    public static String GetRecommendCourseList = BASE_URL + "/app/course/getRecommendCourseList";//首页顶层状态
    public static String GetCouponList = BASE_URL + "/app/user/getCouponList";//优惠券列表
    public static String GetOrderList = BASE_URL + "/app/user/getOrderList";//所有订单列表
    public static String GetUserAmoumtHistoryList = BASE_URL + "/app/user/getUserAmoumtHistoryList";//余额明细列表
    public static String GetUserWithdrawalList = BASE_URL + "/app/user/getUserWithdrawalList";//提现记录列表
    public static String GetUserLearningList = BASE_URL + "/app/course/getUserLearningList";//我在学的课程列表
    public static String GetContact = BASE_URL + "/app/common/getContact";//获取平台联系方式
    public static String Addfeedback = BASE_URL + "/app/common/addfeedback";//意见和反馈
    public static String GetLivePredictionDetail = BASE_URL + "/app/course/getLivePredictionDetail";//直播预告详情
    public static String GetUserLearningDetail = BASE_URL + "/app/course/getUserLearningDetail";//正在学详情

    public static String GetTeacherComment = BASE_URL + "/app/course/getTeacherComment";//老师点评

    public static String GetCourseScheduleList = BASE_URL + "/app/course/getCourseScheduleList";//获取课程章节列表
    public static String GetCourseContentList = BASE_URL + "/app/course/getCourseContentList";//获取课程详情列表
    public static String GetCourseQuestionList = BASE_URL + "/app/course/getCourseQuestionList";//获取课程内容问答列表
    public static String AddCourseQuestion = BASE_URL + "/app/course/addCourseQuestion";//添加课程问答
    public static String AddCourseComment = BASE_URL + "/app/course/addCourseComment";//添加课程评论
    public static String GetCourseCommentList = BASE_URL + "/app/course/getCourseCommentList";//获取课程评论列表
    public static String SendCode = BASE_URL + "/app/common/sendCode";//发送验证码
    public static String UpdateMobile = BASE_URL + "/app/user/updateMobile";//修改用户电话号码
    public static String UpdateUserInfo = BASE_URL + "/app/user/updateUserInfo";//修改用户信息
    public static String AddImage = BASE_URL + "/app/common/addImage";//上传头像
    public static String GetAppVersion = BASE_URL + "/app/common/getAppVersion";//更新
    public static String AddUserBankInfo = BASE_URL + "/app/user/addUserBankInfo";//编辑用户银行卡信息
    public static String GetUserBankInfo = BASE_URL + "/app/user/getUserBankInfo";//获取用户银行卡信息
    public static String addUserWithdrawal = BASE_URL + "/app/user/addUserWithdrawal";//申请提现
    public static String GetRecommendImage = BASE_URL + "/app/common/getRecommendImage";//获取推荐图片信息
    public static String GetOrderDetail = BASE_URL + "/app/user/getOrderDetail";//获取订单详情
    public static String CancelOrder = BASE_URL + "/app/user/cancelOrder";//取消订单
    public static String GetCourseDetail = BASE_URL + "/app/course/getCourseDetail";//获取课程详情
    public static String GetCourseTeacherList = BASE_URL + "/app/course/getCourseTeacherList";//获取课程相关老师
    public static String GetUserInfoByCode = BASE_URL + "/app/user/getUserInfoByCode";//根据推荐码获取用户信息
    public static String AddOrder = BASE_URL + "/app/order/addOrder";//添加订单
    public static String PayOrder = BASE_URL + "/app/order/payOrder";//付款
    /**
     * This path sits under /weixin/xiaochengxu rather than /app like the others, so changing the
     * base alone moves it along with them.
     */
    public static String AppLoginWx = BASE_URL + "/weixin/xiaochengxu/appLogin";//微信登陆
    public static String GetUserLearning = BASE_URL + "/app/course/getUserLearning";//课程列表
    public static String AddfreeCourseOrder = BASE_URL + "/app/order/addfreeCourseOrder";//新增免费课程订单
    public static String GetAddressList = BASE_URL + "/app/user/getAddressList";//获取收货地址列表
    public static String AddAddress = BASE_URL + "/app/user/addAddress";//添加收货地址
    public static String DeleteAddress = BASE_URL + "/app/user/deleteAddress";//删除收货地址
    public static String DefaultAddress = BASE_URL + "/app/user/defaultAddress";//设置默认收货地址
    public static String EditAddress = BASE_URL + "/app/user/editAddress";//编辑收货地址
    public static String GetDefaultAddress = BASE_URL + "/app/user/getDefaultAddress";//查询默认地址
    public static String GetUserLearningReport = BASE_URL + "/app/course/getUserLearningReport";//课程学习上传数据
    public static String AddUserLearningHistory = BASE_URL + "/app/course/addUserLearningHistory";//课程学习看完记录
    /**
     * Uses the same path as AddUserLearningHistory, so both constants send requests to the same
     * endpoint.
     */
    public static String DealOver = BASE_URL + "/app/course/addUserLearningHistory";//看完第一集
    public static String LocationMobile = BASE_URL + "/app/common/locationMobile";//手机号归属地查询
    public static String MobileLogin = BASE_URL + "/app/user/mobileLogin";//手机号登录
}
