/*
 * Feeds an ExpandableListView from a list of schedule entries: the counts, lookups and views all
 * read the same list, index by index. getGroupView and getChildView reuse convertView when the
 * list passes one and only rebind the text, so each call must set every field the row shows. Ids
 * are the positions themselves and hasStableIds is false, so ids follow rows as they move.
 */
package com.example.administrator.onlineedapplication.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.R;

import java.util.List;

/**
 * Course timetable of the course-detail page: one group per schedule (chapter) showing its name,
 * one child per content item showing its kind (直播 for dataType "1", 视频 for "2") and title.
 * Keeps the caller's list, so rows added to it show after notifyDataSetChanged(). Children are not
 * selectable here: the course is not bought yet.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {

    protected Context context;
    /**
     * Each entry's getCourseContentList() is read for every child count and child view, so it must
     * not be null.
     */
    protected List<CourseScheduleList.CourseScheduleListInfo> data;

    public MyExtendableListViewAdapter(Context context, List<CourseScheduleList.CourseScheduleListInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getCourseContentList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCourseContentList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group: child 0 of any group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already holds the group layout, so only a fresh one is inflated, with
        // attachToRoot false because the list attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_group_schedule, parent, false);
        }
        TextView name = convertView.findViewById(R.id.expand_group_tv_name);
        name.setText(data.get(groupPosition).getScheduleName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_child_content, parent, false);
        }
        TextView type = convertView.findViewById(R.id.expand_child_tv_type);
        TextView title = convertView.findViewById(R.id.expand_child_tv_title);
        String dataType = data.get(groupPosition).getCourseContentList().get(childPosition).getDataType();
        if ("1".equals(dataType)) {
            type.setText("直播");
        } else if ("2".equals(dataType)) {
            type.setText("视频");
        } else {
            // Any other dataType, including null, clears the label so a recycled row does not keep
            // the previous row's text.
            type.setText("");
        }
        title.setText(data.get(groupPosition).getCourseContentList().get(childPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
