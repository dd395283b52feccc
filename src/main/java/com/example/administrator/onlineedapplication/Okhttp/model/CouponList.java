package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetCouponList: one page of rows plus hasNext.
 */
public class CouponList {
    private List<CouponListInfo> data;
    private boolean hasNext;

    public List<CouponListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A coupon record of the user: id is the record id, coupon the coupon itself.
     */
    public static class CouponListInfo implements Serializable {
        private String id;
        private String couponId;
        private Coupon coupon;

        public String getId() {
            return id;
        }

        public String getCouponId() {
            return couponId;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        /**
         * The coupon: couponType null/"0" cash off, else discount; limits "1" needs conditions;
         * status "1" usable, "2" offline; useStartDate/useEndDate epoch milliseconds, may be null.
         */
        public static class Coupon implements Serializable {
            private String price;
            private String couponType;
            private String discount;
            private String limits;
            private String conditions;
            private String status;
            private Long useStartDate;
            private Long useEndDate;

            public String getPrice() {
                return price;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getDiscount() {
                return discount;
            }

            public String getLimits() {
                return limits;
            }

            public String getConditions() {
                return conditions;
            }

            public String getStatus() {
                return status;
            }

            public Long getUseStartDate() {
                return useStartDate;
            }

            public Long getUseEndDate() {
                return useEndDate;
            }
        }
    }
}
