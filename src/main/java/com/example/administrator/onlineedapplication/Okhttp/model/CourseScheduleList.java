/*
 * Holds one page of course schedule rows and a flag for whether another page follows, each row
 * carrying its lessons as a nested list. No field has a setter or constructor, so values arrive
 * only by reflection, such as Gson in GsonUtil.GsonToBean. Each field name must match its JSON key
 * exactly, and a key missing from the JSON leaves the field null, or false for hasNext. Rows
 * implement Serializable, so a row can be put into an Intent or Bundle.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetCourseScheduleList: one page of rows plus hasNext.
 */
public class CourseScheduleList {
    /**
     * Null, not an empty list, when the response has no data key, so check it before iterating.
     */
    private List<CourseScheduleListInfo> data;
    private boolean hasNext;

    public List<CourseScheduleListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A schedule (chapter) with its lessons; createDate is epoch milliseconds as a string, status "1" shown.
     */
    public static class CourseScheduleListInfo implements Serializable {
        private String id;
        private String courseId;
        private String courseName;
        private String categoryTwoName;
        private String scheduleName;
        private String status;
        /**
         * Being text, it needs Long.parseLong before use as a time, and a null or non-numeric
         * value makes that throw NumberFormatException.
         */
        private String createDate;
        /**
         * Serializing a row also serializes this list, which, when it holds elements, works only
         * if CourseContent is Serializable too.
         */
        private List<CourseContent> courseContentList;

        public String getId() {
            return id;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCategoryTwoName() {
            return categoryTwoName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<CourseContent> getCourseContentList() {
            return courseContentList;
        }
    }
}
