/*
 * Holds the member status that VipInfoTask parses with Gson from the resultData object of its
 * reply; all three values are kept as the strings sent, with no date or flag parsing.
 */
package com.mivaro.mobile.msd.member.login.normal.model;

public class VipInfo {
    private String paidMemberFlag;
    private String endDate;
    private String willEndDateFlag;

    @Override
    public String toString() {
        // willEndDateFlag is left out of this text, so any log built from it shows only the paid
        // flag and end date.
        return "VipInfo{" +
                "paidMemberFlag='" + paidMemberFlag + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }

    public String getWillEndDateFlag() {
        return willEndDateFlag;
    }

    public void setWillEndDateFlag(String willEndDateFlag) {
        this.willEndDateFlag = willEndDateFlag;
    }

    public String getPaidMemberFlag() {
        return paidMemberFlag;
    }

    public void setPaidMemberFlag(String paidMemberFlag) {
        this.paidMemberFlag = paidMemberFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
