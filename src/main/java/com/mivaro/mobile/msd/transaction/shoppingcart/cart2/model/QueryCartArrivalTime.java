/*
 * Holds the delivery-time constraints for a cart item: the earliest service date and the times
 * that cannot be chosen. updateDelAndIns fills it from a JSON response through the JSON helpers
 * inherited from Cart2BaseModel, and it can be passed between components as a Parcelable.
 * getUnArrivalTimesArray flattens the unavailable-time objects into plain strings for code that
 * needs only the text.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCartArrivalTime extends Cart2BaseModel implements Parcelable {
    /**
     * 最早货到时间
     */
    public String earliestServiceDate;

    /**
     * 不可选货到时间
     */
    public List<QueryCartUnArrivalTime> unArrivalTimes;

    @Override
    public String toString() {
        return "QueryCartArrivalTime{" +
                "earliestServiceDate='" + earliestServiceDate + '\'' +
                ", unArrivalTimes=" + unArrivalTimes +
                '}';
    }

    /**
     * Reads the date string before the list, mirroring writeToParcel; reordering either side
     * breaks restoration.
     */
    protected QueryCartArrivalTime(Parcel in) {
        earliestServiceDate = in.readString();
        unArrivalTimes = in.createTypedArrayList(QueryCartUnArrivalTime.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(earliestServiceDate);
        dest.writeTypedList(unArrivalTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryCartArrivalTime> CREATOR = new Creator<QueryCartArrivalTime>() {
        @Override
        public QueryCartArrivalTime createFromParcel(Parcel in) {
            return new QueryCartArrivalTime(in);
        }

        @Override
        public QueryCartArrivalTime[] newArray(int size) {
            return new QueryCartArrivalTime[size];
        }
    };

    /**
     * 获取earliestServiceDate
     *
     * @return earliestServiceDate
     */
    public String getEarliestServiceDate() {
        return earliestServiceDate;
    }

    /**
     * 设置earliestServiceDate
     *
     * @param earliestServiceDate 设置earliestServiceDate
     */
    public void setEarliestServiceDate(String earliestServiceDate) {
        this.earliestServiceDate = earliestServiceDate;
    }

    /**
     * 取得不可送达时间数组
     */
    public List<String> getUnArrivalTimesArray() {
        // Both branches create a fresh ArrayList, so callers always get a non-null list that they
        // can change without touching unArrivalTimes. For example, two stored entries give a
        // two-element list of their time strings in the same order.
        List<String> ret;
        if (unArrivalTimes != null && !unArrivalTimes.isEmpty()) {
            ret = new ArrayList<>();
            for (QueryCartUnArrivalTime queryCartUnArrivalTime : unArrivalTimes) {
                ret.add(queryCartUnArrivalTime.getUnavailableServiceTime());
            }
        } else {
            ret = new ArrayList<>();
        }
        return ret;
    }

    /**
     * 获取unArrivalTimes
     *
     * @return unArrivalTimes
     */
    public List<QueryCartUnArrivalTime> getUnArrivalTimes() {
        return unArrivalTimes;
    }

    /**
     * 设置unArrivalTimes
     *
     * @param unArrivalTimes 设置unArrivalTimes
     */
    public void setUnArrivalTimes(List<QueryCartUnArrivalTime> unArrivalTimes) {
        this.unArrivalTimes = unArrivalTimes;
    }

    /**
     * Updates from the "arrivalTime" child of the given object, returning early with both fields
     * unchanged if the argument is null or that child is absent. Otherwise it overwrites
     * earliestServiceDate and replaces unArrivalTimes with a new list, discarding earlier entries.
     * When "unArrivalTimes" is missing, the list ends up empty rather than null.
     */
    public void updateDelAndIns(JSONObject additionInfo) {
        if (additionInfo == null) {
            return;
        }

        JSONObject object = getJSONObject(additionInfo, "arrivalTime");
        if (object == null) {
            return;
        }

        //最早送达时间
        earliestServiceDate = getString(object, "earliestServiceDate");

        //不可用送达时间
        unArrivalTimes = new ArrayList<>();
        JSONArray unArrivalTimeArray = getJSONArray(object, "unArrivalTimes");
        if (unArrivalTimeArray != null) {
            for (int jj = 0; jj < unArrivalTimeArray.length(); jj++) {
                // Null array elements are skipped. Each remaining object supplies the value read
                // under the key unavaliableServiceTime.
                JSONObject jsonUnArrivalTimes = getJSONObject(unArrivalTimeArray, jj);
                if (jsonUnArrivalTimes != null) {
                    QueryCartUnArrivalTime queryCartUnArrivalTime = new QueryCartUnArrivalTime(getString(jsonUnArrivalTimes
                            , "unavaliableServiceTime"));
                    unArrivalTimes.add(queryCartUnArrivalTime);
                }
            }
        }
    }
}
