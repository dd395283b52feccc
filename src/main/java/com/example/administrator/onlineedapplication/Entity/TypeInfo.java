package com.example.administrator.onlineedapplication.Entity;

/**
 * One row of the sortable list in PaiXuActivity: name is the row title, info its subtitle and
 * index the digit ("1".."7") that is saved to remember the row order.
 */
public class TypeInfo {
    private String id;
    private String name;
    private String info;
    private String index;

    public TypeInfo(String id, String name, String info, String index) {
        this.id = id;
        this.name = name;
        this.info = info;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getIndex() {
        return index;
    }
}
