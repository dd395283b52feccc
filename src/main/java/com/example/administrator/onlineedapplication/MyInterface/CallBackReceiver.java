/*
 * Callback through which a single message string is passed onward.
 */
package com.example.administrator.onlineedapplication.MyInterface;

public interface CallBackReceiver {
    void SendReceiver(String message);
}
