package com.example.administrator.onlineedapplication.Utils;

import com.google.gson.Gson;

/**
 * Turns the server's JSON into the Okhttp.model beans.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
