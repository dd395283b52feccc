/*
 * Holds the parameters for a WeChat pay request. Gson fills each field from the key of the same
 * name, and an absent result object leaves getResult() null.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the whole response of Config.PayOrder and Config.AddOrder: result holds the
 * WeChat pay parameters.
 */
public class PayWx {
    private PayWxInfo result;

    public PayWxInfo getResult() {
        return result;
    }

    /**
     * Fields of the WeChat PayReq.
     */
    public static class PayWxInfo {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * The JSON key must be packageValue, because Gson matches field names exactly.
         */
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        /**
         * Passed on exactly as received; nothing in this class computes or checks it.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
