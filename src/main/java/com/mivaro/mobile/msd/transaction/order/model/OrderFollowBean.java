package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单跟踪(物流)节点
 */
public class OrderFollowBean implements Serializable {

    /** 节点状态 */
    private String serialStatus;
    /** 节点描述 */
    private String serialDesc;
    /** 物流信息 */
    private String text;
    /** 操作人 */
    private String operator;
    /** 快递员电话 */
    private String courierTel;
    /** 时间 */
    private String createTime;

    public String getSerialStatus() {
        return serialStatus;
    }

    public void setSerialStatus(String serialStatus) {
        this.serialStatus = serialStatus;
    }

    public String getSerialDesc() {
        return serialDesc;
    }

    public void setSerialDesc(String serialDesc) {
        this.serialDesc = serialDesc;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCourierTel() {
        return courierTel;
    }

    public void setCourierTel(String courierTel) {
        this.courierTel = courierTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
