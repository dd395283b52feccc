package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the "result" object of Config.GetContact.
 */
public class Contact {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
