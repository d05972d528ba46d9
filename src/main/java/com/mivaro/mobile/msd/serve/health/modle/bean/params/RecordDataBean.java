package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;
import java.io.Serializable;

/**
 * 手动记录体征页的参数：成员、类别和指标、单位，以及没有设备时的推荐图和链接。
 */
public class RecordDataBean implements Serializable {
    private MemberInfoBean memberInfoBean;
    private String noDateImg;
    private String linkUrl;
    private String equipType;
    private String categoryCode;
    private String categoryName;
    private String indicatorCode;
    private String unit;
    private int position;

    public MemberInfoBean getMemberInfoBean() {
        return memberInfoBean;
    }

    public void setMemberInfoBean(MemberInfoBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
    }

    public String getNoDateImg() {
        return noDateImg;
    }

    public void setNoDateImg(String noDateImg) {
        this.noDateImg = noDateImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public void setIndicatorCode(String indicatorCode) {
        this.indicatorCode = indicatorCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
