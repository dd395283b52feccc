package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Result of a finished deal; DealOverActivity only declares a field of the nested type.
 */
public class ScanCodeDealOver {

    public static class ScanCodeDealOverInfo {
    }
}
