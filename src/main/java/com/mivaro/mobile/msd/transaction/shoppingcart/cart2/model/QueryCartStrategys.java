/*
 * Holds one delivery strategy option as two strings, strategy and intervalFlag. It is built from a
 * JSON object or restored from a Parcel. isSelectedDate matches strategy against four codes.
 * isQuickDel needs both fields to match one specific pair.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class QueryCartStrategys implements Parcelable {
    /**
     * 配送方式
     * 10 指定日期配送
     * 20 移动安装服务
     * 30 现场安装服务
     * 40 可达时间段配送：加急
     * 41 可达时间段配送：大件
     * 42 可达时间段配送：小件
     */
    public String strategy;
    /**
     * 是否包含大家电
     * 41 包含
     * 42 不包含
     */
    public String intervalFlag;

    @Override
    public String toString() {
        return "QueryCartStrategys{" +
                "strategy='" + strategy + '\'' +
                ", intervalFlag='" + intervalFlag + '\'' +
                '}';
    }

    /**
     * optString returns an empty string for a missing key, so both fields come out non-null from
     * this constructor. Passing a null jsonObject throws a NullPointerException.
     */
    public QueryCartStrategys(JSONObject jsonObject){
        this.strategy = jsonObject.optString("strategy");
        this.intervalFlag = jsonObject.optString("intervalFlag");
    }

    /**
     * Reads strategy and then intervalFlag, the same order writeToParcel writes them.
     */
    protected QueryCartStrategys(Parcel in) {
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

    public static final Creator<QueryCartStrategys> CREATOR = new Creator<QueryCartStrategys>() {
        @Override
        public QueryCartStrategys createFromParcel(Parcel in) {
            return new QueryCartStrategys(in);
        }

        @Override
        public QueryCartStrategys[] newArray(int size) {
            return new QueryCartStrategys[size];
        }
    };

    /**
     * 是否是需选择日期的配送方式
     */
    public boolean isSelectedDate() {
        // Calls equals on strategy itself, so strategy must be non-null. A null value set through
        // the setter or restored from a Parcel throws here. Any of "10", "60", "61" or "62" gives
        // true.
        return strategy.equals("10")
                || strategy.equals("60")
                || strategy.equals("61")
                || strategy.equals("62");
    }

    /**
     * 可达时间加急
     */
    public boolean isQuickDel(){
        // Both fields must match. For example, strategy "40" with intervalFlag "42" gives true,
        // while "40" with "41" gives false. Because equals is called on the literals, null fields
        // give false.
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
