/*
 * Serializable video description that exposes a title and a playable path.
 */
package com.example.administrator.onlineedapplication.MyView.Liveplayer.bean;

import java.io.Serializable;

public interface IVideoInfo extends Serializable {

  String getVideoTitle();

  String getVideoPath();
}
