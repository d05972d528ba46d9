/*
 * Tracks the helpful-vote state of one review: the count, whether it has been requested, whether
 * its data is ready and whether the current user marked it. Every flag starts false and changes
 * only through the setters, whose names keep their irregular casing.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class EvaSatisfyData implements Serializable {

    private static final long serialVersionUID = 1L;
    // 有用个数
    private int satisfyNum;
    // 是否请求过数据
    private boolean isRequest = false;
    // 数据是否已就绪
    private boolean isDataReady = false;
    // 用户是否有用
    private boolean isUserSatisfy = false;

    public int getSatisfyNum() {
        return satisfyNum;
    }

    public void setSatisfyNum(int satisfyNum) {
        this.satisfyNum = satisfyNum;
    }

    public boolean getIsrequest() {
        return isRequest;
    }

    public void setIsrequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    public boolean getisDataReady() {
        return isDataReady;
    }

    public void setisDataReady(boolean isDataReady) {
        this.isDataReady = isDataReady;
    }

    public boolean getisUserSatisfy() {
        return isUserSatisfy;
    }

    public void setisUserSatisfy(boolean isUserSatisfy) {
        this.isUserSatisfy = isUserSatisfy;
    }

}
