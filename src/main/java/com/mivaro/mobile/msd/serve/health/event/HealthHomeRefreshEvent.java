package com.mivaro.mobile.msd.serve.health.event;

import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;

/**
 * Tells the health pages to refresh: "0" the member changed, "1" a record was saved, "2" measure
 * again, "3" a device was bound; with the member, the category and the position in the list.
 */
public class HealthHomeRefreshEvent {

    private final String refreshType;
    private MemberInfoBean memberInfoBean;
    private String categoryCode;
    private int position;

    public HealthHomeRefreshEvent(String refreshType) {
        this.refreshType = refreshType;
    }

    public String getRefreshType() {
        return refreshType;
    }

    public MemberInfoBean getMemberInfoBean() {
        return memberInfoBean;
    }

    public void setMemberInfoBean(MemberInfoBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
