package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 团长分享链接的参数：团长的联盟编码。
 */
public class LeaderChainArgs implements Serializable {
    private String unionCode;

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }
}
