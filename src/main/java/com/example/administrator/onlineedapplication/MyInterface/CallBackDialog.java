package com.example.administrator.onlineedapplication.MyInterface;

/**
 * Callback that hands the text a dialog confirms (or "") back to its caller.
 */
public interface CallBackDialog {
    void onsucceed(String msg);
}
