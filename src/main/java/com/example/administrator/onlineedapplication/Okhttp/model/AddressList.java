package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetAddressList: one page of rows plus hasNext.
 */
public class AddressList {
    private List<AddressListInfo> data;
    private boolean hasNext;

    public List<AddressListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A delivery address; isDefault "1" marks the default one.
     */
    public static class AddressListInfo implements Serializable {
        private String id;
        private String realName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private String isDefault;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
