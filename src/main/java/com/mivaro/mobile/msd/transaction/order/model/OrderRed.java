package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单红包
 */
public class OrderRed implements Serializable {

    /** 红包名称 */
    private String prizeName;
    /** 金额 */
    private String amount;
    /** 有效期 */
    private String time;
    /** 使用规则 */
    private String rule;

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
