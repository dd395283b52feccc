package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the "result" object of Config.GetUserAmoumtHistoryList: one page of rows plus hasNext.
 */
public class UserAmoumtHistoryList {
    private List<UserAmoumtHistoryListInfo> data;
    private boolean hasNext;

    public List<UserAmoumtHistoryListInfo> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * A balance change; changeType "1" is income.
     */
    public static class UserAmoumtHistoryListInfo {
        private String remark;
        private String changeType;
        private String amount;
        private String showDate;

        public String getRemark() {
            return remark;
        }

        public String getChangeType() {
            return changeType;
        }

        public String getAmount() {
            return amount;
        }

        public String getShowDate() {
            return showDate;
        }
    }
}
