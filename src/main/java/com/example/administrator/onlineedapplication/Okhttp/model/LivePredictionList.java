/*
 * Holds one page of live lesson preview rows with a hasNext flag, plus each row's course,
 * schedule, lesson, teacher and start time fields. Gson fills the private fields by reflection,
 * matching each field name to its JSON key, so renaming a field silently drops its value. Absent
 * keys leave the strings null and liveStartDate 0. Rows are Serializable, so one can be passed to
 * another screen inside an Intent.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetLivePredictionList: one page of rows plus hasNext.
 */
public class LivePredictionList {
    /**
     * Null when the response has no data key.
     */
    private List<LivePredictionListInfo> data;
    private boolean hasNext;

    public List<LivePredictionListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A live preview; also the "result" object of Config.GetLivePredictionDetail.
     * liveStartDate is epoch milliseconds, startDate/endDate are times of day ("19:30:00").
     */
    public static class LivePredictionListInfo implements Serializable {
        private String id;
        /**
         * These ids link the preview to its course, its schedule and its lesson. They are strings,
         * so compare them with equals, not ==.
         */
        private String courseId;
        private String scheduleId;
        private String courseContentId;
        private String courseName;
        private String courseLead;
        private String categoryTwoName;
        private String gradeName;
        private String scheduleName;
        private String cover;
        private String isLearning;
        /**
         * A primitive, so a missing key yields 0, the start of 1970, rather than null; check for 0
         * before formatting it as a date.
         */
        private long liveStartDate;
        /**
         * Only a clock time, so a full start instant needs the day taken from liveStartDate;
         * parsing it with a pattern such as HH:mm:ss fails on null.
         */
        private String startDate;
        private String endDate;
        private String teacherName;
        private String teacherIntroduce;
        private String teacherIcon;

        public String getId() {
            return id;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getCourseContentId() {
            return courseContentId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseLead() {
            return courseLead;
        }

        public String getCategoryTwoName() {
            return categoryTwoName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getCover() {
            return cover;
        }

        public String getIsLearning() {
            return isLearning;
        }

        public long getLiveStartDate() {
            return liveStartDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIntroduce() {
            return teacherIntroduce;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }
    }
}
