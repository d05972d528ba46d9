/*
 * Models one commodity line of a cart query: head info, main head info, arrival time, available
 * delivery types, distribution strategies and service properties, all carried through a Parcel in
 * a fixed order. Derived getters scan these lists to answer questions such as whether pickup is
 * offered, which strategy date is selected, or which service type applies. They return false or ""
 * when a list is null or empty instead of throwing. updateDelAndIns refreshes only the
 * distribution strategies from a JSON response and leaves every other field as it was.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ServicePropertie;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartArrivalTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WMQueryCartCmmdtyInfoItemsResponse extends WMCart2BaseModel implements Parcelable {

    private WMQueryCartCmmdtyHeadInfoResponse cmmdtyHeadInfo;
    private WMQueryCartMainCmmdtyHeadInfo mainCmmdtyHeadInfo;
    private WMQueryCartArrivalTime arrivalTime;
    private List<WMQueryCartAvailDeliveryTypes> availDeliveryTypes;
    private List<WMQueryCartStrategys> distributionStrategys;
    /**
     * Public, unlike the other fields, and read by getServiceType, getServiceFlag, canQuickPick
     * and noReasonText, each of which handles a null list.
     */
    public List<Cart2ServicePropertie> serviceProperties;

    /**
     * @return serviceType of the last property whose serviceFlag is "2" or "1", else ""
     */
    public String getServiceType() {
        if (serviceProperties == null || serviceProperties.isEmpty()) {
            return "";
        }
        String serviceType = "";
        // Both checks run on every element, so a later match overwrites an earlier one: flags
        // "1","3","2" with types A, B, C give C, and flags "2","0" with types A, B give A.
        for (int i = 0; i < serviceProperties.size(); i++) {
            serviceType = "2".equals(serviceProperties.get(i).getServiceFlag()) ? serviceProperties.get(i).getServiceType() : serviceType;
            serviceType = "1".equals(serviceProperties.get(i).getServiceFlag()) ? serviceProperties.get(i).getServiceType() : serviceType;
        }
        return serviceType;
    }

    /**
     * @return serviceFlag of the last property whose serviceFlag is "2" or "1", else ""
     */
    public String getServiceFlag() {
        if (serviceProperties == null || serviceProperties.isEmpty()) {
            return "";
        }
        String serviceFlag = "";
        // Same scan as getServiceType but keeps the flag itself, so the result is only ever "1",
        // "2" or "": flags "2","1","0" give "1".
        for (int i = 0; i < serviceProperties.size(); i++) {
            serviceFlag = "2".equals(serviceProperties.get(i).getServiceFlag()) ? serviceProperties.get(i).getServiceFlag() : serviceFlag;
            serviceFlag = "1".equals(serviceProperties.get(i).getServiceFlag()) ? serviceProperties.get(i).getServiceFlag() : serviceFlag;
        }
        return serviceFlag;
    }

    @Override
    public String toString() {
        return "QueryCartCmmdtyInfoItemsResponse{" +
                "cmmdtyHeadInfo=" + cmmdtyHeadInfo +
                ", mainCmmdtyHeadInfo=" + mainCmmdtyHeadInfo +
                ", availDeliveryTypes=" + availDeliveryTypes +
                ", arrivalTime=" + arrivalTime +
                ", distributionStrategys=" + distributionStrategys +
                ", serviceProperties=" + serviceProperties +
                '}';
    }

    /**
     * Reads the six fields in the order writeToParcel writes them: head info, main head info,
     * delivery types, arrival time, strategies, service properties. A mismatch in position
     * corrupts every later read.
     */
    protected WMQueryCartCmmdtyInfoItemsResponse(Parcel in) {
        cmmdtyHeadInfo = in.readParcelable(WMQueryCartCmmdtyHeadInfoResponse.class.getClassLoader());
        mainCmmdtyHeadInfo = in.readParcelable(WMQueryCartMainCmmdtyHeadInfo.class.getClassLoader());
        availDeliveryTypes = in.createTypedArrayList(WMQueryCartAvailDeliveryTypes.CREATOR);
        arrivalTime = in.readParcelable(QueryCartArrivalTime.class.getClassLoader());
        distributionStrategys = in.createTypedArrayList(WMQueryCartStrategys.CREATOR);
        serviceProperties = in.createTypedArrayList(Cart2ServicePropertie.CREATOR);
    }

    public static final Creator<WMQueryCartCmmdtyInfoItemsResponse> CREATOR = new Creator<WMQueryCartCmmdtyInfoItemsResponse>() {
        @Override
        public WMQueryCartCmmdtyInfoItemsResponse createFromParcel(Parcel in) {
            return new WMQueryCartCmmdtyInfoItemsResponse(in);
        }

        @Override
        public WMQueryCartCmmdtyInfoItemsResponse[] newArray(int size) {
            return new WMQueryCartCmmdtyInfoItemsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cmmdtyHeadInfo, flags);
        dest.writeParcelable(mainCmmdtyHeadInfo, flags);
        dest.writeTypedList(availDeliveryTypes);
        dest.writeParcelable(arrivalTime, flags);
        dest.writeTypedList(distributionStrategys);
        dest.writeTypedList(serviceProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true as soon as any delivery type equals "02": types "01","02" give true, while a
     * null or empty list, or one without "02", gives false.
     */
    public boolean isPickUp() {
        if (availDeliveryTypes == null || availDeliveryTypes.isEmpty()) {
            return false;
        }
        for (int i = 0; i < availDeliveryTypes.size(); i++) {
            if ("02".equals(availDeliveryTypes.get(i).getAvailableDeliveryType())) {
                return true;
            }
        }
        return false;
    }

    public List<WMQueryCartAvailDeliveryTypes> getAvailDeliveryTypes() {
        return availDeliveryTypes;
    }

    public void setAvailDeliveryTypes(List<WMQueryCartAvailDeliveryTypes> availDeliveryTypes) {
        this.availDeliveryTypes = availDeliveryTypes;
    }

    public WMQueryCartCmmdtyHeadInfoResponse getCmmdtyHeadInfo() {
        return cmmdtyHeadInfo;
    }

    public void setCmmdtyHeadInfo(WMQueryCartCmmdtyHeadInfoResponse cmmdtyHeadInfo) {
        this.cmmdtyHeadInfo = cmmdtyHeadInfo;
    }

    public WMQueryCartMainCmmdtyHeadInfo getMainCmmdtyHeadInfo() {
        return mainCmmdtyHeadInfo;
    }

    public void setMainCmmdtyHeadInfo(WMQueryCartMainCmmdtyHeadInfo mainCmmdtyHeadInfo) {
        this.mainCmmdtyHeadInfo = mainCmmdtyHeadInfo;
    }

    public WMQueryCartArrivalTime getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(WMQueryCartArrivalTime arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public List<WMQueryCartStrategys> getDistributionStrategys() {
        return distributionStrategys;
    }

    public void setDistributionStrategys(List<WMQueryCartStrategys> distributionStrategys) {
        this.distributionStrategys = distributionStrategys;
    }

    /**
     * Returns the interval flag of the first strategy marked as the selected date, and "" when the
     * list is null, empty or has no selected strategy.
     */
    public String getIntervalFlag() {
        if (distributionStrategys == null || distributionStrategys.isEmpty()) {
            return "";
        }
        for (WMQueryCartStrategys strategy : distributionStrategys) {
            if (strategy.isSelectedDate()) {
                return strategy.getIntervalFlag();
            }
        }
        return "";
    }

    /**
     * True if at least one strategy's isQuickDel is true; the scan stops at the first such
     * strategy, and a null or empty list gives false.
     */
    public boolean isSupportQuickDel() {
        if (distributionStrategys == null || distributionStrategys.isEmpty()) {
            return false;
        }
        for (WMQueryCartStrategys strategy : distributionStrategys) {
            if (strategy.isQuickDel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a string rather than a boolean: the service text of the first store-pick property,
     * or "" when no such property exists or the list is null.
     */
    public String canQuickPick() {
        if (serviceProperties == null) {
            return "";
        }
        for (Cart2ServicePropertie servicePropertie : serviceProperties) {
            if (servicePropertie.isStorePick()) {
                return servicePropertie.getServiceText();
            }
        }
        return "";
    }

    /**
     * Returns the service type, not the service text, of the first property marked as a no-reason
     * return; "" when the list is null or has no such property.
     */
    public String noReasonText() {
        if (serviceProperties == null) {
            return "";
        }
        for (Cart2ServicePropertie servicePropertie : serviceProperties) {
            if (servicePropertie.isNoReasonReturn()) {
                return servicePropertie.getServiceType();
            }
        }
        return "";
    }

    /**
     * Replaces distributionStrategys with a new list before reading, so a response without the
     * "distributionStrategys" array leaves the line with no strategies rather than the old ones;
     * no other field is touched.
     */
    public void updateDelAndIns(JSONObject jsonObject) {
        distributionStrategys = new ArrayList<WMQueryCartStrategys>();
        JSONArray distributionStrategysArr = getJSONArray(jsonObject, "distributionStrategys");
        if (distributionStrategysArr != null) {
            for (int i = 0; i < distributionStrategysArr.length(); i++) {
                // Non-object elements are skipped; each object is handed whole to the
                // WMQueryCartStrategys constructor, which does the field parsing.
                JSONObject distributionStrategysObj = getJSONObject(distributionStrategysArr, i);
                if (distributionStrategysObj != null) {
                    WMQueryCartStrategys strategy = new WMQueryCartStrategys(distributionStrategysObj);
                    distributionStrategys.add(strategy);
                }
            }
        }
    }
}
