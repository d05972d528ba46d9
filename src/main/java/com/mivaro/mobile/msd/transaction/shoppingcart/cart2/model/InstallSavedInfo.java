/*
 * Holds one item's saved delivery and install choices as plain strings: item number,
 * batch-delivery flag, chosen strategy, chosen install and arrival times, whether install is
 * needed, and whether the item is combined with others. The setters store values as given, so the
 * time strings keep whatever format the source used, and the flags are compared as text. No method
 * checks that the chosen times fit the strategy or fall within the earliest and unavailable times
 * kept in the arrival model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class InstallSavedInfo implements Serializable {
    //商品编号
    private String itemNo;
    //是否分批配送标志
    private String intervalFlag;
    //选择的配送策略
    private String selectStrategy;
    //选择的安装时间
    private String selectedInstallTime;
    //选择的到达时间
    private String selectedArrivalTime;

    /**
     * Another flag kept as text like the others; this class does not decide how an install is
     * scheduled from it.
     */
    private String needInstall;
    //是否存在组合关系
    private String combinedRelation;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getIntervalFlag() {
        return intervalFlag;
    }

    public void setIntervalFlag(String intervalFlag) {
        this.intervalFlag = intervalFlag;
    }

    public String getSelectStrategy() {
        return selectStrategy;
    }

    public void setSelectStrategy(String selectStrategy) {
        this.selectStrategy = selectStrategy;
    }

    public String getSelectedInstallTime() {
        return selectedInstallTime;
    }

    public void setSelectedInstallTime(String selectedInstallTime) {
        this.selectedInstallTime = selectedInstallTime;
    }

    public String getSelectedArrivalTime() {
        return selectedArrivalTime;
    }

    public void setSelectedArrivalTime(String selectedArrivalTime) {
        this.selectedArrivalTime = selectedArrivalTime;
    }

    public String getNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(String needInstall) {
        this.needInstall = needInstall;
    }

    public String getCombinedRelation() {
        return combinedRelation;
    }

    public void setCombinedRelation(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }
}
