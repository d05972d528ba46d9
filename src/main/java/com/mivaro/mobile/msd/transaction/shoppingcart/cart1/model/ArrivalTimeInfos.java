package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一天的可选送达时间段
 */
public class ArrivalTimeInfos implements Serializable {

    private String date;
    private String desc;
    private List<SelectTimes> selectTimes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SelectTimes> getSelectTimes() {
        return selectTimes;
    }

    public void setSelectTimes(List<SelectTimes> selectTimes) {
        this.selectTimes = selectTimes;
    }
}
