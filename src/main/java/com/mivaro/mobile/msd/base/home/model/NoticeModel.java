/*
 * Pairs two HomeModelContent entries, first and second, in one serializable model with plain
 * accessors.
 */
package com.mivaro.mobile.msd.base.home.model;

import java.io.Serializable;

/**
 * 首页自营标签模型
 */
public class NoticeModel implements Serializable {
    private HomeModelContent first;
    private HomeModelContent second;

    @Override
    public String toString() {
        // A null second prints the fixed text 33333333 instead, while a null first prints as
        // "null" through string concatenation.
        return "NoticeModel{" +
                "first=" + first +
                ", second=" + (second == null ? "33333333" : second.toString()) +
                '}';
    }

    public HomeModelContent getFirst() {
        return first;
    }

    public void setFirst(HomeModelContent first) {
        this.first = first;
    }

    public HomeModelContent getSecond() {
        return second;
    }

    public void setSecond(HomeModelContent second) {
        this.second = second;
    }
}
