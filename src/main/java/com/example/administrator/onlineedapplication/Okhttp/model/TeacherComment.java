package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the "result" object of Config.GetTeacherComment; assessment null or "0" means not passed.
 */
public class TeacherComment {
    private String userNickName;
    private String teacherName;
    private String score;
    private String assessment;
    private String content;

    public String getUserNickName() {
        return userNickName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getScore() {
        return score;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getContent() {
        return content;
    }
}
