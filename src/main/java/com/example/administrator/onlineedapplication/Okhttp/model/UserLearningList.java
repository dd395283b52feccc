/*
 * Holds one page of enrolment rows with a hasNext flag. Each row carries its course, type,
 * categories, grade, recorded and live progress, and status as text. Gson fills the private fields
 * by reflection, so each field name is its JSON key, and absent keys leave fields null. Rows are
 * Serializable, so one can travel to another screen in an Intent.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetUserLearningList: one page of rows plus hasNext.
 */
public class UserLearningList {
    private List<UserLearningListInfo> data;
    private boolean hasNext;

    public List<UserLearningListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A learning record (enrolment); status "0" means expired.
     */
    public static class UserLearningListInfo implements Serializable {
        private String id;
        private String courseId;
        private String courseType;
        private String courseName;
        private String categoryName;
        private String categoryTwoName;
        private String gradeName;
        /**
         * A flag held as text; compare it with equals.
         */
        private String isGrade;
        /**
         * Both progress values are text, so any percentage arithmetic needs parsing first, and
         * parsing throws NumberFormatException on null or non-numeric text.
         */
        private String recordedProgress;
        private String liveProgress;
        /**
         * Test with "0".equals(status), so a null status is not taken as expired and does not
         * throw.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryTwoName() {
            return categoryTwoName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getIsGrade() {
            return isGrade;
        }

        public String getRecordedProgress() {
            return recordedProgress;
        }

        public String getLiveProgress() {
            return liveProgress;
        }

        public String getStatus() {
            return status;
        }
    }
}
