/*
 * Combines everything the cart returns for one item: header info, main item header, delivery
 * modes, arrival time, delivery strategies and service properties. The parcelled fields are
 * written and read in one fixed order, and each nested object uses its own Parcelable code. Query
 * methods scan these lists to answer whether self-pickup or quick delivery is supported, which
 * interval flag is selected, and which service text, type or flag applies. Each list scan treats a
 * null or empty list as no match and returns false or an empty string. updateDelAndIns refreshes
 * only the delivery strategies from JSON.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品号关联的信息
 */

public class QueryCartCmmdtyInfoItemsResponse extends Cart2BaseModel implements Parcelable {

    /**
     * Parcelled with writeParcelable, so it may be null and is restored through its own type's
     * class loader.
     */
    private QueryCartCmmdtyHeadInfoResponse cmmdtyHeadInfo;
    /**
     * Unlike the other fields this one is public. The service lookups below read it, and it is
     * parcelled last.
     */
    public List<Cart2ServicePropertie> serviceProperties;

    private List<QueryCartAvailDeliveryTypes> availDeliveryTypes;
    private QueryCartMainCmmdtyHeadInfo mainCmmdtyHeadInfo;
    private QueryCartArrivalTime arrivalTime;

    private List<QueryCartStrategys> distributionStrategys;

    /**
     * The field order here must equal writeToParcel: head info, main head info, delivery types,
     * arrival time, strategies, then service properties. A mismatch would hand one type's bytes to
     * another type's reader and fail or corrupt the restored object.
     */
    protected QueryCartCmmdtyInfoItemsResponse(Parcel in) {
        cmmdtyHeadInfo = in.readParcelable(QueryCartCmmdtyHeadInfoResponse.class.getClassLoader());
        mainCmmdtyHeadInfo = in.readParcelable(QueryCartMainCmmdtyHeadInfo.class.getClassLoader());
        availDeliveryTypes = in.createTypedArrayList(QueryCartAvailDeliveryTypes.CREATOR);
        arrivalTime = in.readParcelable(QueryCartArrivalTime.class.getClassLoader());
        distributionStrategys = in.createTypedArrayList(QueryCartStrategys.CREATOR);
        serviceProperties = in.createTypedArrayList(Cart2ServicePropertie.CREATOR);
    }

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

    public static final Creator<QueryCartCmmdtyInfoItemsResponse> CREATOR = new Creator<QueryCartCmmdtyInfoItemsResponse>() {
        @Override
        public QueryCartCmmdtyInfoItemsResponse createFromParcel(Parcel in) {
            return new QueryCartCmmdtyInfoItemsResponse(in);
        }

        @Override
        public QueryCartCmmdtyInfoItemsResponse[] newArray(int size) {
            return new QueryCartCmmdtyInfoItemsResponse[size];
        }
    };

    /**
     * 是否支持自提
     */
    public boolean isPickUp() {
        // Returns at the first entry whose code is "02", the self-pickup code. For example, codes
        // "01","02" give true on the second check, and a null or empty list gives false.
        if (availDeliveryTypes != null && !availDeliveryTypes.isEmpty()) {
            for (int i = 0; i < availDeliveryTypes.size(); i++) {
                if ("02".equals(availDeliveryTypes.get(i).getAvailableDeliveryType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取availDeliveryTypes
     *
     * @return availDeliveryTypes
     */
    public List<QueryCartAvailDeliveryTypes> getAvailDeliveryTypes() {
        return availDeliveryTypes;
    }

    /**
     * 设置availDeliveryTypes
     *
     * @param availDeliveryTypes 设置availDeliveryTypes
     */
    public void setAvailDeliveryTypes(List<QueryCartAvailDeliveryTypes> availDeliveryTypes) {
        this.availDeliveryTypes = availDeliveryTypes;
    }

    /**
     * 获取cmmdtyHeadInfo
     *
     * @return cmmdtyHeadInfo
     */
    public QueryCartCmmdtyHeadInfoResponse getCmmdtyHeadInfo() {
        return cmmdtyHeadInfo;
    }

    /**
     * 设置cmmdtyHeadInfo
     *
     * @param cmmdtyHeadInfo 设置cmmdtyHeadInfo
     */
    public void setCmmdtyHeadInfo(QueryCartCmmdtyHeadInfoResponse cmmdtyHeadInfo) {
        this.cmmdtyHeadInfo = cmmdtyHeadInfo;
    }

    /**
     * 获取mainCmmdtyHeadInfo
     *
     * @return mainCmmdtyHeadInfo
     */
    public QueryCartMainCmmdtyHeadInfo getMainCmmdtyHeadInfo() {
        return mainCmmdtyHeadInfo;
    }

    /**
     * 设置mainCmmdtyHeadInfo
     *
     * @param mainCmmdtyHeadInfo 设置mainCmmdtyHeadInfo
     */
    public void setMainCmmdtyHeadInfo(QueryCartMainCmmdtyHeadInfo mainCmmdtyHeadInfo) {
        this.mainCmmdtyHeadInfo = mainCmmdtyHeadInfo;
    }

    /**
     * 获取arrivalTime
     *
     * @return arrivalTime
     */
    public QueryCartArrivalTime getArrivalTime() {
        return arrivalTime;
    }

    /**
     * 设置arrivalTime
     *
     * @param arrivalTime 设置arrivalTime
     */
    public void setArrivalTime(QueryCartArrivalTime arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * 获取distributionStrategys
     *
     * @return distributionStrategys
     */
    public List<QueryCartStrategys> getDistributionStrategys() {
        return distributionStrategys;
    }

    /**
     * 设置distributionStrategys
     *
     * @param distributionStrategys 设置distributionStrategys
     */
    public void setDistributionStrategys(List<QueryCartStrategys> distributionStrategys) {
        this.distributionStrategys = distributionStrategys;
    }

    /**
     * 获取intervalFlag
     *
     * @return intervalFlag
     */
    public String getIntervalFlag() {
        // Takes the interval flag of the first strategy marked as the selected date. If no
        // strategy is selected, or the list is null or empty, the result stays the empty string.
        String intervalFlag = "";
        if (distributionStrategys != null && !distributionStrategys.isEmpty()) {
            for (QueryCartStrategys queryCartStrategys : distributionStrategys) {
                if (queryCartStrategys.isSelectedDate()) {
                    intervalFlag = queryCartStrategys.getIntervalFlag();
                    break;
                }
            }
        }
        return intervalFlag;
    }

    public String getServiceType(){
        // There is no break, so every entry whose flag is "2" or "1" overwrites the result and the
        // last such entry wins. Example: flags "1", "2", "3" yield the type of the "2" entry,
        // since "3" matches neither branch. Both branches assign the same way, so which of the two
        // flags matched does not change the outcome.
        String serviceType = "" ;
        if (serviceProperties != null && !serviceProperties.isEmpty()) {
            for (int i = 0; i < serviceProperties.size(); i++) {
                if ("2".equals(serviceProperties.get(i).getServiceFlag())) {
                    serviceType = serviceProperties.get(i).getServiceType();
                }else if ("1".equals(serviceProperties.get(i).getServiceFlag())){
                    serviceType = serviceProperties.get(i).getServiceType();
                }
            }
        }
        return  serviceType;
    }

    public String getServiceFlag(){
        // Runs the same scan as getServiceType, returning the flag of the last entry whose flag is
        // "2" or "1". The two methods therefore describe the same entry, and both return "" when
        // none qualifies.
        String serviceFlag = "";
        if (serviceProperties != null && !serviceProperties.isEmpty()) {
            for (int i = 0; i < serviceProperties.size(); i++) {
                if ("2".equals(serviceProperties.get(i).getServiceFlag())) {
                    serviceFlag = serviceProperties.get(i).getServiceFlag();
                } else if ("1".equals(serviceProperties.get(i).getServiceFlag())) {
                    serviceFlag = serviceProperties.get(i).getServiceFlag();
                }
            }
        }
        return serviceFlag;
    }

    /**
     * 是否快速配送
     *
     * @return 有支持快速配送的策略时为true
     */
    public boolean isSupportQuickDel() {
        // Returns true as soon as any strategy reports quick delivery; a null or empty list gives
        // false.
        if (distributionStrategys != null && !distributionStrategys.isEmpty()) {
            for (QueryCartStrategys queryCartStrategys : distributionStrategys) {
                if (queryCartStrategys.isQuickDel()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 门店自提服务文案
     */
    public String canQuickPick() {
        // Stops at the first store-pickup property and returns its service text. A null list and
        // an empty list both give "".
        String serviceText = "";
        if (serviceProperties != null) {
            for (Cart2ServicePropertie property : serviceProperties) {
                if (property.isStorePick()) {
                    serviceText = property.getServiceText();
                    break;
                }
            }
        }
        return serviceText;
    }

    //无理由退货
    public String noReasonText() {
        // Unlike canQuickPick, this returns the service type, not the service text, of the first
        // property marked as a no-reason return.
        String serviceText = "";
        if (serviceProperties == null) {
            return serviceText;
        }
        for (Cart2ServicePropertie property : serviceProperties) {
            if (property.isNoReasonReturn()) {
                serviceText = property.getServiceType();
                break;
            }
        }
        return serviceText;
    }

    public boolean isSFresh() {
        // True only when the main header exists, has a non-empty shop code, and its shop type
        // equals element 1 of TransactionConstants.visibleFlags. Putting the constant first keeps
        // a null shop type from throwing.
        return mainCmmdtyHeadInfo != null && !TextUtils.isEmpty(mainCmmdtyHeadInfo.getShopCode())
                && TransactionConstants.visibleFlags[1].equals(mainCmmdtyHeadInfo.getShopType());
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
     * Replaces distributionStrategys with a new list built from the "distributionStrategys" array,
     * so earlier strategies are dropped. A missing array leaves an empty list rather than null,
     * and all other fields stay untouched. Each non-null element is parsed by the
     * QueryCartStrategys JSON constructor.
     */
    public void updateDelAndIns(JSONObject jsonDistribution) {
        //配送策略
        distributionStrategys = new ArrayList<>();
        JSONArray strategysArray = getJSONArray(jsonDistribution, "distributionStrategys");
        if (strategysArray != null) {
            for (int i = 0; i < strategysArray.length(); i++) {
                JSONObject jsonStrategys = getJSONObject(strategysArray, i);
                if (jsonStrategys != null) {
                    QueryCartStrategys queryCartStrategys = new QueryCartStrategys(jsonStrategys);
                    distributionStrategys.add(queryCartStrategys);
                }
            }
        }
    }
}
