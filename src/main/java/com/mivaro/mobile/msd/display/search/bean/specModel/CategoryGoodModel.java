package com.mivaro.mobile.msd.display.search.bean.specModel;

import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import java.io.Serializable;
import java.util.List;

/**
 * 分类商品接口的结果：商品、查询它们的请求（地址、跟踪号）、城市和区，以及是否要再查标签、查货源用的商品。
 */
public class CategoryGoodModel implements Serializable {
    private String requestUrl;
    private String traceId;
    private String cityId;
    private String districtCode;
    private String invokeTagsFlag;
    private List<ChildGoodsModel> goodsList;
    private List<String> goodsSearchInfo;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getInvokeTagsFlag() {
        return invokeTagsFlag;
    }

    public void setInvokeTagsFlag(String invokeTagsFlag) {
        this.invokeTagsFlag = invokeTagsFlag;
    }

    public List<ChildGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ChildGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    public List<String> getGoodsSearchInfo() {
        return goodsSearchInfo;
    }

    public void setGoodsSearchInfo(List<String> goodsSearchInfo) {
        this.goodsSearchInfo = goodsSearchInfo;
    }
}
