/*
 * Declares the app-specific push-message permission name as a string constant.
 */
package com.example.administrator.onlineedapplication;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.example.administrator.onlineedapplication.permission.JPUSH_MESSAGE";

    }

}
