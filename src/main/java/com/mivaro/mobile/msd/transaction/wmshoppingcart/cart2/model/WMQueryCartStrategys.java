/*
 * Holds the delivery strategy and the time strategy chosen for the cart. An instance is built
 * either from one JSON object of the strategys list or from a Parcel. isSelectedDate and
 * isQuickDel test the two stored codes against fixed string values and never convert them to
 * numbers.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 即时达购物车查询接口 strategys中的模型
 */

public class WMQueryCartStrategys implements Parcelable {

    public static final Creator<WMQueryCartStrategys> CREATOR = new Creator<WMQueryCartStrategys>() {
        @Override
        public WMQueryCartStrategys createFromParcel(Parcel in) {
            return new WMQueryCartStrategys(in);
        }

        @Override
        public WMQueryCartStrategys[] newArray(int size) {
            return new WMQueryCartStrategys[size];
        }
    };

    @Override
    public String toString() {
        return "QueryCartStrategys{" +
                "strategy='" + strategy + '\'' +
                ", intervalFlag='" + intervalFlag + '\'' +
                '}';
    }

    /**
     * strategysChild must not be null, or a NullPointerException is thrown. optString yields an
     * empty string for a missing key, so both fields are non-null after this constructor, and the
     * checks below then return false.
     */
    public WMQueryCartStrategys(JSONObject strategysChild) {
        strategy = strategysChild.optString("strategy");
        intervalFlag = strategysChild.optString("intervalFlag");
    }

    /**
     * Reads strategy and then intervalFlag, the same order writeToParcel writes them.
     */
    protected WMQueryCartStrategys(Parcel in) {
        strategy = in.readString();
        intervalFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strategy);
        dest.writeString(intervalFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * 购物车已选配送策略
     */
    public String strategy;
    /**
     * 购物车已选时效策略
     */
    public String intervalFlag;


    /**
     * Returns true only for the exact string "10"; null or an empty strategy gives false.
     */
    public boolean isSelectedDate() {
        return "10".equals(strategy);
    }

    public boolean isQuickDel() {
        // Both codes must match: strategy "40" with intervalFlag "41" returns false.
        // WMQueryCartMainCmmdtyHeadInfo.isSelectedQuickDel checks only the strategy.
        return "40".equals(strategy) && "42".equals(intervalFlag);
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getIntervalFlag() {
        return intervalFlag;
    }

    public void setIntervalFlag(String intervalFlag) {
        this.intervalFlag = intervalFlag;
    }
}
