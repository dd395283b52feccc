package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetUserWithdrawalList: one page of rows plus hasNext.
 */
public class UserWithdrawalList {
    private List<UserWithdrawalListInfo> data;
    private boolean hasNext;

    public List<UserWithdrawalListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A withdrawal; status "0" not reviewed, "1" reviewed, "2" paid out.
     */
    public static class UserWithdrawalListInfo {
        private String remark;
        private String amount;
        private String showDate;
        private String status;

        public String getRemark() {
            return remark;
        }

        public String getAmount() {
            return amount;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
