/*
 * Holds one page of course rows with a hasNext flag. Each row carries its price, price type,
 * delivery flag, lesson counts, duration, sales, category, content and service tags. Gson fills
 * the private fields by reflection from keys named exactly like the fields. Absent keys leave the
 * strings and the list null and the int counts 0. Rows are Serializable, so one can be passed
 * between screens.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetRecommendCourseList: one page of rows plus hasNext.
 */
public class RecommendCourselist {
    private List<RecommendCourselistInfo> data;
    private boolean hasNext;

    public List<RecommendCourselistInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A course; also the "result" object of Config.GetCourseDetail. duration is in minutes,
     * salesPrice a decimal string, priceType "1" free, isExpress "1" needs an address.
     */
    public static class RecommendCourselistInfo implements Serializable {
        private String id;
        private String courseName;
        private String cover;
        /**
         * Decimal text, so arithmetic needs new BigDecimal(salesPrice), which throws on null.
         */
        private String salesPrice;
        private String priceType;
        private String isExpress;
        /**
         * Primitive ints, so a missing key reads as 0 rather than null.
         */
        private int liveCount;
        private int recordedCount;
        /**
         * Minutes as text; for example "90" becomes 1 h 30 min after Integer.parseInt and a
         * division by 60 with remainder.
         */
        private String duration;
        private String sales;
        private String categoryTwoName;
        private String content;
        /**
         * A JSON array of strings maps to this list, which is null, not empty, when the key is
         * absent.
         */
        private List<String> serviceTags;

        public String getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getIsExpress() {
            return isExpress;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public int getRecordedCount() {
            return recordedCount;
        }

        public String getDuration() {
            return duration;
        }

        public String getSales() {
            return sales;
        }

        public String getCategoryTwoName() {
            return categoryTwoName;
        }

        public String getContent() {
            return content;
        }

        public List<String> getServiceTags() {
            return serviceTags;
        }
    }
}
