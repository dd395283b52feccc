package com.example.administrator.onlineedapplication.MyInterface;

/**
 * Callback that hands a dept id and its dept name back together.
 */
public interface CallBackDialog1 {
    void onsucceed(String deptid,String deptname);
}
