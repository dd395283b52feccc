/*
 * Holds one read-only lesson record that Gson fills from the schedule reply. Because it is
 * Serializable, a whole lesson can be passed between screens as an Intent or Bundle extra. The
 * type and pay fields are string codes that must be compared as strings.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

import java.io.Serializable;

/**
 * A lesson inside CourseScheduleListInfo.courseContentList. dataType "1" live, "2" video;
 * payStatus "3" plays liveLink, anything else link.
 */
public class CourseContent implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or
     * removing a field changes it, and copies serialized before the change then fail to read back.
     */
    private String id;
    private String title;
    private String dataType;
    private String payStatus;
    private String link;
    private String liveLink;
    private String cover;
    private String videoDirectional;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDataType() {
        return dataType;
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

    public String getCover() {
        return cover;
    }

    public String getVideoDirectional() {
        return videoDirectional;
    }
}
