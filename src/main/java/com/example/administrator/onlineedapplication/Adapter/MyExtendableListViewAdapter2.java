package com.example.administrator.onlineedapplication.Adapter;

import android.content.Context;

import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;

import java.util.List;

/**
 * Timetable of a bought course (CourseActivity): the same rows as MyExtendableListViewAdapter, but
 * the content rows are selectable, so the caller's OnChildClickListener opens the lesson.
 */
public class MyExtendableListViewAdapter2 extends MyExtendableListViewAdapter {

    public MyExtendableListViewAdapter2(Context context, List<CourseScheduleList.CourseScheduleListInfo> data) {
        super(context, data);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
