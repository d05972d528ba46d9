package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 自提点的一天，及当天可选的时间段
 */
public class TickItem implements Serializable {

    private String date;
    private String[] selectTimes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String[] getSelectTimes() {
        return selectTimes;
    }

    public void setSelectTimes(String[] selectTimes) {
        this.selectTimes = selectTimes;
    }
}
