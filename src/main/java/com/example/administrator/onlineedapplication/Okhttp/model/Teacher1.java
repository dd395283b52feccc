package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the whole response of Config.GetCourseTeacherList: result is the teacher list.
 */
public class Teacher1 {
    private List<Teacher> result;

    public List<Teacher> getResult() {
        return result;
    }
}
