/*
 * Callback carrying three separate boolean flags, each through its own method.
 */
package com.example.administrator.onlineedapplication.MyInterface;

public interface CallBackValue {

    public void SendLeftValue(boolean b);

    public void SendMessageValue(boolean b);

    public void SendMessageSum(Boolean iSum);


}
