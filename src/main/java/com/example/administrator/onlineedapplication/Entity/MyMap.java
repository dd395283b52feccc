/*
 * A serializable holder of order fields: order number, order type, start and end times, money
 * bounds, pay type and a post id. Every field is a String with a plain getter and setter, with no
 * parsing, validation or defaults.
 */
package com.example.administrator.onlineedapplication.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default computed one changes whenever the fields change.
 * Data serialized before such a change then won't deserialize.
 */
public class MyMap implements Serializable {
    private String Orderno;//订单编号
    private String TransEquipment;
    private String OrderType;
    private String endtime;//订单结束时间
    private String starttime;//订单开始时间
    /**
     * Amounts are kept as text, so callers must parse them before comparing or doing arithmetic.
     */
    private String minmoney;//最低投资金额
    private String maxmony;//最高投资金额
    private String payType;//支付类型
    private String allid;//帖子id

    public String getOrderno() {
        return Orderno;
    }

    /**
     * The parameter differs from the field only by case, so the bare assignment still targets the
     * field.
     */
    public void setOrderno(String orderno) {
        Orderno = orderno;
    }

    public String getTransEquipment() {
        return TransEquipment;
    }

    public void setTransEquipment(String transEquipment) {
        TransEquipment = transEquipment;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getMinmoney() {
        return minmoney;
    }

    public void setMinmoney(String minmoney) {
        this.minmoney = minmoney;
    }

    public String getMaxmony() {
        return maxmony;
    }

    public void setMaxmony(String maxmony) {
        this.maxmony = maxmony;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAllid() {
        return allid;
    }

    public void setAllid(String allid) {
        this.allid = allid;
    }
}
