/*
 * Builds sample string lists by cycling through a fixed set of ten names and appending " ?" to
 * each.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataManager {

    private static List<String> sStringList = Arrays.asList(
                "香蕉", "苹果", "草莓", "橙子", "柠檬","梨","樱桃","哈密瓜","猕猴桃","葡萄"
    );

    public static final List<String> getData(int number) {
        List<String> stringList = new ArrayList<>();

        // For number 12, entries 10 and 11 wrap back to the first two names; a zero or negative
        // number gives an empty list.
        for (int i = 0; i < number; i++) {
            stringList.add(sStringList.get(i % sStringList.size()) + " " + "?");
        }
        return stringList;
    }
}
