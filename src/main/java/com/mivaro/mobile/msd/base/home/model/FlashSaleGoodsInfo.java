package com.mivaro.mobile.msd.base.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The flash sale floor: the activity, its times (yyyy-MM-dd HH:mm:ss, with the server's current
 * time) and its goods. Read from JSON by Gson and cached as a serialized object.
 */
public class FlashSaleGoodsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityId;
    private String activityName;
    private String starttime;
    private String endtime;
    private String currentTime;
    private List<HomeGoodsWithLabelBaseInfo> goods;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public List<HomeGoodsWithLabelBaseInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<HomeGoodsWithLabelBaseInfo> goods) {
        this.goods = goods;
    }
}
