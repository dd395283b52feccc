/*
 * Read-only course detail that Gson fills by field name; teacherList holds the shared Teacher
 * beans, and the name fields are plain display strings.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetUserLearningDetail; isGrade "0" hides the grade.
 */
public class CourseDetail {
    private String courseName;
    private String categoryName;
    private String categoryTwoName;
    private String gradeName;
    /**
     * This is compared as a string. A missing key leaves it null, which is not the same as "0".
     */
    private String isGrade;
    /**
     * This is null when the reply omits the list.
     */
    private List<Teacher> teacherList;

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

    public List<Teacher> getTeacherList() {
        return teacherList;
    }
}
