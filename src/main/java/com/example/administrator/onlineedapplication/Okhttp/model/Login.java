/*
 * Holds a login response: a code, a message and the user record. Gson fills the private fields by
 * reflection from keys named exactly like the fields, and leaves any absent key null. Test
 * getResult() for null before reading the record. LoginInfo does not implement Serializable, so it
 * cannot be passed as a Serializable extra the way the row types in the other model classes can.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the whole response of Config.LOGIN, MobileLogin and AppLoginWx.
 * resultCode is "success" when the request worked; result is the user record.
 */
public class Login {
    /**
     * Compare with "success".equals(resultCode), which gives false rather than throwing when the
     * key is absent.
     */
    private String resultCode;
    /**
     * Text from the server, or null when the key is absent, so test it with TextUtils.isEmpty
     * before showing it.
     */
    private String resultMsg;
    /**
     * Null when the response has no result object; check this before calling any getter on the
     * record.
     */
    private LoginInfo result;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public LoginInfo getResult() {
        return result;
    }

    /**
     * The user record; every value is a string (status "1" ok, "2" disabled, "0" invalid).
     */
    public static class LoginInfo {
        private String id;
        private String createDate;
        /**
         * The field name is the JSON key as spelled, so renaming this field would stop Gson from
         * filling it.
         */
        private String modifiyDate;
        private String dataStatus;
        private String creator;
        private String modifier;
        private String showDate;
        private String userName;
        /**
         * Each of these three ids maps from its own key and may be null independently of the
         * others.
         */
        private String unionId;
        private String openId;
        private String appOpenId;
        private String source;
        private String userCode;
        private String userType;
        private String weixinAccount;
        private String nickName;
        private String realName;
        private String icon;
        private String sex;
        private String age;
        private String birthday;
        private String identity;
        private String mobile;
        /**
         * Kept as text, so arithmetic needs a parse such as new BigDecimal(balance), which throws
         * on null or non-numeric text.
         */
        private String balance;
        /**
         * Coordinates arrive as text; Double.parseDouble throws NumberFormatException on empty or
         * non-numeric text and NullPointerException on null.
         */
        private String longitude;
        private String latitude;
        private String country;
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String area;
        private String areaCode;
        private String address;
        private String education;
        private String marriage;
        private String tags;
        /**
         * Test with "1".equals(status), so a missing status counts as not "1" instead of throwing.
         */
        private String status;
        private String agentId;
        private String recommendUserId;
        /**
         * A string flag, not a boolean, so test it with equals; Gson turns a JSON number or
         * boolean under this key into its text.
         */
        private String isTeacher;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getModifiyDate() {
            return modifiyDate;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getCreator() {
            return creator;
        }

        public String getModifier() {
            return modifier;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getUserName() {
            return userName;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAppOpenId() {
            return appOpenId;
        }

        public String getSource() {
            return source;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserType() {
            return userType;
        }

        public String getWeixinAccount() {
            return weixinAccount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdentity() {
            return identity;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBalance() {
            return balance;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAddress() {
            return address;
        }

        public String getEducation() {
            return education;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getTags() {
            return tags;
        }

        public String getStatus() {
            return status;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getRecommendUserId() {
            return recommendUserId;
        }

        public String getIsTeacher() {
            return isTeacher;
        }
    }
}
