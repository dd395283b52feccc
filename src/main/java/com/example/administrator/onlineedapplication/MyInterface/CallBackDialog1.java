package com.example.administrator.onlineedapplication.MyInterface;

/**
 * Callback that hands a rating dialog's comment text and its star score back together.
 */
public interface CallBackDialog1 {
    void onsucceed(String msg,String score);
}
