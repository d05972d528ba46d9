/*
 * Holds a cart line's earliest service date and the list of service times that are unavailable,
 * and carries both across Android components as a Parcelable. Values arrive either from a Parcel
 * through CREATOR or from a JSON response through updateDelAndIns, which overwrites the fields in
 * place. getUnArrivalTimesArray then flattens the list into plain strings for callers that only
 * need the time values.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WMQueryCartArrivalTime extends WMCart2BaseModel implements Parcelable {
    /**
     * earliestServiceDate : xxxx-xx-xx
     * unArrivalTimes : arr[{unavaliableServiceTime,xxxx-xx-xx},{}]
     */
    public String earliestServiceDate;
    public List<WMQueryCartUnArrivalTime> unArrivalTimes;


    @Override
    public String toString() {
        return "QueryCartArrivalTime{" +
                "earliestServiceDate='" + earliestServiceDate + '\'' +
                ", unArrivalTimes=" + unArrivalTimes +
                '}';
    }

    /**
     * Reads the date first and the typed list second, the exact order writeToParcel writes them;
     * reordering either side without the other would shift every value read.
     */
    protected WMQueryCartArrivalTime(Parcel in) {
        earliestServiceDate = in.readString();
        unArrivalTimes = in.createTypedArrayList(WMQueryCartUnArrivalTime.CREATOR);
    }

    public static final Creator<WMQueryCartArrivalTime> CREATOR = new Creator<WMQueryCartArrivalTime>() {
        @Override
        public WMQueryCartArrivalTime createFromParcel(Parcel in) {
            return new WMQueryCartArrivalTime(in);
        }

        @Override
        public WMQueryCartArrivalTime[] newArray(int size) {
            return new WMQueryCartArrivalTime[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(earliestServiceDate);
        dest.writeTypedList(unArrivalTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEarliestServiceDate() {
        return earliestServiceDate;
    }

    public void setEarliestServiceDate(String earliestServiceDate) {
        this.earliestServiceDate = earliestServiceDate;
    }

    /**
     * Builds a new list on every call and never returns null: a null or empty unArrivalTimes
     * yields an empty list, while entries [{t1},{t2}] yield [t1, t2] in the same order.
     */
    public List<String> getUnArrivalTimesArray() {
        List<String> arrayList;
        if (unArrivalTimes != null && !unArrivalTimes.isEmpty()) {
            arrayList = new ArrayList<>();

            for (WMQueryCartUnArrivalTime time : unArrivalTimes) {
                arrayList.add(time.getUnavailableServiceTime());
            }
        } else {
            arrayList = new ArrayList<>();
        }

        return arrayList;
    }

    public List<WMQueryCartUnArrivalTime> getUnArrivalTimes() {
        return unArrivalTimes;
    }

    public void setUnArrivalTimes(List<WMQueryCartUnArrivalTime> unArrivalTimes) {
        this.unArrivalTimes = unArrivalTimes;
    }

    /**
     * Does nothing when jsonObject is null or holds no arrivalTime object. Once arrivalTime is
     * found, the list is replaced by a fresh one before the array is read, so a response without
     * unArrivalTimes leaves an empty list rather than the previous entries.
     */
    public void updateDelAndIns(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject arrivalTimeObj = getJSONObject(jsonObject, "arrivalTime");
            if (arrivalTimeObj != null) {
                earliestServiceDate = getString(arrivalTimeObj, "earliestServiceDate");
                unArrivalTimes = new ArrayList<WMQueryCartUnArrivalTime>();
                JSONArray unArrivalTimesArr = getJSONArray(arrivalTimeObj, "unArrivalTimes");
                if (unArrivalTimesArr != null) {
                    for (int i = 0; i < unArrivalTimesArr.length(); i++) {
                        // Elements that do not come back as objects are skipped, so the list can
                        // end up shorter than the JSON array.
                        JSONObject unArrivalTimeObj = getJSONObject(unArrivalTimesArr, i);
                        if (unArrivalTimeObj != null) {
                            unArrivalTimes.add(new WMQueryCartUnArrivalTime(getString(unArrivalTimeObj, "unavaliableServiceTime")));
                        }
                    }
                }
            }
        }
    }
}
