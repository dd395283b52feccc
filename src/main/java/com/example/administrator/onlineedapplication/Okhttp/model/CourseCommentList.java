/*
 * Gson fills this from the reply's JSON by matching field names. The page's rows come from getData
 * and the paging flag from getHasNext. Nothing here sets fields, so every value is exactly what
 * the server sent.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetCourseCommentList: one page of rows plus hasNext.
 */
public class CourseCommentList {
    /**
     * Gson leaves this null when the reply has no "data" key, so callers must check before
     * iterating.
     */
    private List<CourseCommentListInfo> data;
    /**
     * If the key is missing this stays false, which reads as the last page.
     */
    private boolean hasNext;

    public List<CourseCommentListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A course comment; score is "0".."5".
     */
    public static class CourseCommentListInfo {
        private String userNickName;
        private String userIcon;
        private String showDate;
        private String content;
        private String score;

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }
    }
}
