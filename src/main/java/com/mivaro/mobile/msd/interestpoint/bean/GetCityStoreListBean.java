package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表接口的一页结果。
 */
public class GetCityStoreListBean implements Serializable {
    private int total;
    private List<CityStoreBean> storeList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CityStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<CityStoreBean> storeList) {
        this.storeList = storeList;
    }
}
