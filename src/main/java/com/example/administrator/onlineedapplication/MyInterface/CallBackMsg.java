/*
 * Callback that reports an integer state value to its implementer.
 */
package com.example.administrator.onlineedapplication.MyInterface;

public interface CallBackMsg {
    void setState(int i);
}
