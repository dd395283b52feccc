package com.example.administrator.onlineedapplication.MyView.bdvideoplayer;

import com.example.administrator.onlineedapplication.MyView.Liveplayer.bean.IVideoInfo;

/**
 * One lesson to play: its title and video path, plus the ids and names the study screens pass
 * along with it. The title is set with setTitle and read with getVideoTitle. upto records that the
 * watch history of this video was already reported.
 */
public class VideoDetailInfo implements IVideoInfo {

    private String title;
    private String videoPath;
    private String id;
    private String videoDirectional;
    private String courseid;
    private String coursename;
    private String cover;
    private String teachername;
    private boolean upto;

    @Override
    public String getVideoTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoDirectional() {
        return videoDirectional;
    }

    public void setVideoDirectional(String videoDirectional) {
        this.videoDirectional = videoDirectional;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public boolean getUpto() {
        return upto;
    }

    public void setUpto(boolean upto) {
        this.upto = upto;
    }
}
