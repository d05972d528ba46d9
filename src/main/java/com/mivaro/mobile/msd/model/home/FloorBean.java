/*
 * Describes one home-page floor: a view type string, a theme image URL and its list of commodity
 * beans. The list is stored and returned by reference and is null until set.
 */
package com.mivaro.mobile.msd.model.home;

import java.util.List;

public class FloorBean {
    private String viewType;
    private String themeImageUrl;
    private List<FloorCommodityBean> floorCommodityList;

    /**
     * Prints the nested list through each FloorCommodityBean's own toString.
     */
    @Override
    public String toString() {
        return "FloorBean{" +
                "viewType='" + viewType + '\'' +
                "themeImageUrl='" + themeImageUrl + '\'' +
                ", floorCommodityList=" + floorCommodityList +
                '}';
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getThemeImageUrl() {
        return themeImageUrl;
    }

    public void setThemeImageUrl(String themeImageUrl) {
        this.themeImageUrl = themeImageUrl;
    }

    public List<FloorCommodityBean> getFloorCommodityList() {
        return floorCommodityList;
    }

    public void setFloorCommodityList(List<FloorCommodityBean> floorCommodityList) {
        this.floorCommodityList = floorCommodityList;
    }
}
