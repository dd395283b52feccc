package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetCourseContentList: one page of rows plus hasNext.
 */
public class CourseContent2 {
    private List<CourseContent2Info> data;
    private boolean hasNext;

    public List<CourseContent2Info> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A lesson of a schedule; duration in minutes. check is set by the app to mark the lesson
     * that is playing.
     */
    public static class CourseContent2Info {
        private String id;
        private String title;
        private String duration;
        private String payStatus;
        private String link;
        private String liveLink;
        private String courseId;
        private String courseName;
        private String videoDirectional;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getLink() {
            return link;
        }

        public String getLiveLink() {
            return liveLink;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getVideoDirectional() {
            return videoDirectional;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
