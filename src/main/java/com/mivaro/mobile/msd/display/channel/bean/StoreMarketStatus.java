package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 门店此刻的营业状态：是否在营业，以及只对会员开放时的会员营业。
 */
public class StoreMarketStatus implements Serializable {
    private String storeCode;
    private String openFlag;
    private String memberOpenFlag;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getMemberOpenFlag() {
        return memberOpenFlag;
    }

    public void setMemberOpenFlag(String memberOpenFlag) {
        this.memberOpenFlag = memberOpenFlag;
    }

    /** 在营业；只对会员开放时，会员才算营业。 */
    public boolean isOnSale(boolean enjoyProMember) {
        return "1".equals(openFlag) || (enjoyProMember && "1".equals(memberOpenFlag));
    }
}
