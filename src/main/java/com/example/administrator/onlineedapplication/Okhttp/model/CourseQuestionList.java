package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetCourseQuestionList: one page of rows plus hasNext.
 */
public class CourseQuestionList {
    private List<CourseQuestionListInfo> data;
    private boolean hasNext;

    public List<CourseQuestionListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A question; answer stays null until it is answered.
     */
    public static class CourseQuestionListInfo {
        private String userNickName;
        private String showDate;
        private String question;
        private String answer;

        public String getUserNickName() {
            return userNickName;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
