/*
 * Holds a teacher's name, introduction, icon and mobile, which Gson fills from keys named like the
 * fields; absent keys stay null, and the class is not Serializable.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * A teacher: element of Teacher1.result and CourseDetail.teacherList.
 */
public class Teacher {
    private String name;
    private String introduce;
    private String icon;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobile() {
        return mobile;
    }
}
