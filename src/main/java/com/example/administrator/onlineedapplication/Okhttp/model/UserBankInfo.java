package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the "result" object of Config.GetUserBankInfo: account is the card number, accountName the bank.
 */
public class UserBankInfo {
    private String account;
    private String accountName;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }
}
