package com.example.administrator.onlineedapplication.Config;

/**
 *
 * 每个页面的parent 例如 A 是 B 的子页面B  那A.class.getName()
 */

public interface PageTag {
    //主页
    String MAIN_PAGE_TAG = "com.example.gtcapp.MainActivity";
}
