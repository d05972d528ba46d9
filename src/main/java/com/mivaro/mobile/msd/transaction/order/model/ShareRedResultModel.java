package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单分享红包信息
 */
public class ShareRedResultModel implements Serializable {

    /** 分享红包链接 */
    private String url;
    /** 可分享红包个数 */
    private String count;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
