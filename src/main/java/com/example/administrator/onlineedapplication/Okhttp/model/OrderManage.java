/*
 * Holds one page of order rows with a hasNext flag. Each row carries its code, course, category,
 * date, price breakdown and status, all as strings that Gson fills from keys named like the
 * fields. Absent keys leave fields null. Rows are Serializable, so one can be handed to another
 * screen.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetOrderList: one page of rows plus hasNext.
 */
public class OrderManage {
    private List<OrderManageInfo> data;
    private boolean hasNext;

    public List<OrderManageInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * An order; also the "result" object of Config.GetOrderDetail. status "-1" cancelled, "0" unpaid, "1" paid.
     */
    public static class OrderManageInfo implements Serializable {
        private String id;
        private String orderCode;
        private String courseName;
        private String categoryName;
        private String showDate;
        /**
         * Prices are text, so any arithmetic among price, couponPrice, recommendPrice and payPrice
         * needs parsing first, and a null value makes new BigDecimal throw.
         */
        private String price;
        private String couponPrice;
        private String recommendPrice;
        private String payPrice;
        /**
         * Match the status exactly with equals, because "-1".contains("1") is true and would
         * confuse a cancelled order with a paid one.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getRecommendPrice() {
            return recommendPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getStatus() {
            return status;
        }
    }
}
