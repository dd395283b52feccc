package com.example.administrator.onlineedapplication.MyInterface;

/**
 * Callback that hands a single dept id string back to its caller.
 */
public interface CallBackDialog {
    void onsucceed(String deptid);
}
