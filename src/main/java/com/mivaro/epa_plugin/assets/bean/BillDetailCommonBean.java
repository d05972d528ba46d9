/*
 * Holds one bill's detail parsed from a JSON object and carries it between Android components in a
 * Parcel. parseJson fills the strings and four lists (payment types, progress steps, bill-info
 * pairs and refunds) by appending to lists that start empty. The Parcel constructor and
 * writeToParcel move the same strings and lists in one shared order. Outside code reads six fields
 * through getters and iconUrl directly.
 */
package com.mivaro.epa_plugin.assets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.epa_plugin.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情实体类
 */
public class BillDetailCommonBean implements Parcelable {

    /**
     * Declared with a raw type; it still builds BillDetailCommonBean through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<BillDetailCommonBean>() {
        @Override
        public BillDetailCommonBean createFromParcel(Parcel source) {
            return new BillDetailCommonBean(source);
        }

        @Override
        public BillDetailCommonBean[] newArray(int size) {
            return new BillDetailCommonBean[size];
        }
    };

    private String payAmount;                                                                   //支付金额
    /**
     * The lists start empty and parseJson only appends, so parsing twice into the same bean
     * doubles the entries.
     */
    private List<PayTypeItem> payTypeList = new ArrayList<>();
    private List<ProgressItem> progressList = new ArrayList<>();                                //订单进度
    private String billType;
    private String payStatusName;
    private String typeJumpUrl;
    private String qrCode;                                                                      //二维码
    private String payJumpUrl;
    public String iconUrl;
    private String goodsTypeName;
    private String discountAmount;
    private List<BillInfoItem> billInfoList = new ArrayList<>();
    private String refundAmount;
    private String psTime;
    private List<RefundItem> refundList = new ArrayList<>();
    private String detailJumpUrl;
    private String statusColor;
    private String inExpFlag;
    private String receiptDisplay;//回单是否显示
    private String acqId;
    private String acqType;
    private String orderShardTime;
    private String operationUri;


    public BillDetailCommonBean() {
    }

    /**
     * Reads the eleven leading strings, the four lists, then the eight trailing strings, in
     * writeToParcel's order. Each list is created empty first because readList appends into the
     * list it is given. The item classes are Serializable, so readList restores them through Java
     * serialization using this class's loader.
     */
    public BillDetailCommonBean(Parcel parcel) {
        this.payAmount = parcel.readString();
        this.payTypeList = new ArrayList<>();
        this.billType = parcel.readString();
        this.payStatusName = parcel.readString();
        this.typeJumpUrl = parcel.readString();
        this.qrCode = parcel.readString();
        this.payJumpUrl = parcel.readString();
        this.goodsTypeName = parcel.readString();
        this.discountAmount = parcel.readString();
        this.billInfoList = new ArrayList<>();
        this.refundAmount = parcel.readString();
        this.psTime = parcel.readString();
        this.detailJumpUrl = parcel.readString();
        this.refundList = new ArrayList<>();
        this.progressList = new ArrayList<>();
        // The list order here is payTypeList, billInfoList, refundList, progressList; it must
        // match the writeList calls.
        parcel.readList(this.payTypeList, getClass().getClassLoader());
        parcel.readList(this.billInfoList, getClass().getClassLoader());
        parcel.readList(this.refundList, getClass().getClassLoader());
        parcel.readList(this.progressList, getClass().getClassLoader());
        this.statusColor = parcel.readString();
        this.inExpFlag = parcel.readString();
        this.iconUrl = parcel.readString();
        this.receiptDisplay = parcel.readString();
        this.acqId = parcel.readString();
        this.acqType = parcel.readString();
        this.orderShardTime = parcel.readString();
        this.operationUri = parcel.readString();
    }

    /**
     * Prints only payAmount, payStatusName and billType.
     */
    @Override
    public String toString() {
        return "BillDetailNewBean{" +
                "payAmount='" + payAmount + '\'' +
                ", payStatusName='" + payStatusName + '\'' +
                ", billType=" + billType +
                '}';
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    /**
     * Returns the bean's own list, so a caller's changes show up in the bean.
     */
    public List<BillInfoItem> getBillInfoList() {
        return billInfoList;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getInExpFlag() {
        return inExpFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList accepts the item classes because they are Serializable. Any change to this order
     * must be made in the Parcel constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payAmount);
        dest.writeString(this.billType);
        dest.writeString(this.payStatusName);
        dest.writeString(this.typeJumpUrl);
        dest.writeString(this.qrCode);
        dest.writeString(this.payJumpUrl);
        dest.writeString(this.goodsTypeName);
        dest.writeString(this.discountAmount);
        dest.writeString(this.refundAmount);
        dest.writeString(this.psTime);
        dest.writeString(this.detailJumpUrl);
        dest.writeList(this.payTypeList);
        dest.writeList(this.billInfoList);
        dest.writeList(this.refundList);
        dest.writeList(this.progressList);
        dest.writeString(this.statusColor);
        dest.writeString(this.inExpFlag);
        dest.writeString(this.iconUrl);
        dest.writeString(this.receiptDisplay);
        dest.writeString(this.acqId);
        dest.writeString(this.acqType);
        dest.writeString(this.orderShardTime);
        dest.writeString(this.operationUri);
    }

    /**
     * json must be non-null. Any JSONException is swallowed and fields set before the throw keep
     * their values, so order matters. refund is read last with getJSONArray, which throws when the
     * key is missing, after every other field is set.
     */
    public void parseJson(JSONObject json) {
        try {
            this.payAmount = json.optString("payAmount");
            JSONArray payTypeArray = json.optJSONArray("paytypeList");
            if (payTypeArray != null) {
                for (int i = 0; i < payTypeArray.length(); i++) {
                    PayTypeItem item = new PayTypeItem();
                    // Each pay-type element is expected to be an object with at least one key. The
                    // first key the iterator yields becomes key, and its value as a string becomes
                    // value; for example, {"Card":"12.00"} gives key Card and value 12.00.
                    item.key = payTypeArray.optJSONObject(i).keys().next().toString();
                    item.value = payTypeArray.optJSONObject(i).optString(item.key);
                    payTypeList.add(item);
                }
            }

            // getJSONArray throws when progressbarList is present but not an array, which skips
            // every field parsed after this point.
            if (json.has("progressbarList") && json.getJSONArray("progressbarList") != null) {
                JSONArray progressBarObjects = json.getJSONArray("progressbarList");
                if (progressBarObjects != null && progressBarObjects.length() > 0) {
                    for (int i = 0; i < progressBarObjects.length(); i++) {
                        ProgressItem item = new ProgressItem();
                        JSONObject jo = progressBarObjects.optJSONObject(i);
                        // optString gives an empty string for any missing step key.
                        item.ischeck = jo.optString("ischeck");
                        item.name = jo.optString("name");
                        item.value = jo.optString("value");
                        progressList.add(item);
                    }
                }
            }


            this.billType = json.optString("billType");
            this.payStatusName = json.optString("payStatusName");
            // Several keys differ from the field names: typejumpurl, qRcode, payjumpurl and
            // detailjumpurl.
            this.typeJumpUrl = json.optString("typejumpurl");
            this.qrCode = json.optString("qRcode");
            this.payJumpUrl = json.optString("payjumpurl");
            this.iconUrl = JsonUtils.getString(json, "iconUrl");
            this.goodsTypeName = json.optString("goodsTypeName");
            this.discountAmount = json.optString("discountAmount");
            this.refundAmount = json.optString("refundAmount");
            this.psTime = json.optString("psTime");
            this.detailJumpUrl = json.optString("detailjumpurl");
            this.statusColor = json.optString("statusColor");
            this.inExpFlag = json.optString("inExpFlag");

            JSONArray billInfoArray = json.optJSONArray("billInfoList");
            if (billInfoArray != null) {
                for (int i = 0; i < billInfoArray.length(); i++) {
                    BillInfoItem item = new BillInfoItem();
                    // Same single-key rule as the pay types: only the first key of each element is
                    // kept.
                    item.key = billInfoArray.optJSONObject(i).keys().next().toString();
                    item.value = billInfoArray.optJSONObject(i).optString(item.key);
                    billInfoList.add(item);
                }
            }
            this.receiptDisplay = json.optString("receiptDisplay");
            this.acqId = json.optString("acqId");
            this.acqType = json.optString("acqType");
            this.orderShardTime = json.optString("orderShardTime");
            this.operationUri = json.optString("operationUri");

            // Throws when refund is missing or not an array; the catch then ends parsing with the
            // refund list empty and every other field already set.
            JSONArray refundArray = json.getJSONArray("refund");
            for (int i = 0; i < refundArray.length(); i++) {
                RefundItem e = new RefundItem();
                // getJSONObject throws for an element that is not an object, leaving the refunds
                // read so far in the list.
                JSONObject jo = refundArray.getJSONObject(i);
                e.amount = jo.optString("amount");
                e.status = jo.optString("status");
                // The description comes from the key refundedesc.
                e.refundDesc = jo.optString("refundedesc");
                e.refundOrderTime = jo.optString("refundOrderTime");
                e.payChannelName = jo.optString("payChannelName");
                e.payTypeName = jo.optString("payTypeName");
                e.refundFinishTime = jo.optString("refundFinishTime");
                refundList.add(e);
            }

        } catch (JSONException e) {
        }
    }

    // 支付方式
    public static class PayTypeItem implements Serializable {
        /**
         * The pair's label, taken from the first key of its JSON object.
         */
        public String key;
        public String value;
    }

    // 消费信息
    public static class BillInfoItem implements Serializable {
        /**
         * The pair's label, taken from the first key of its JSON object.
         */
        public String key;
        public String value;
    }

    // 订单进度
    public static class ProgressItem implements Serializable {
        /**
         * Kept as the raw string from JSON, not converted to a boolean.
         */
        public String ischeck;
        public String name;
        public String value;
    }

    // 退款信息
    public static class RefundItem implements Serializable {
        /**
         * Every refund field is the optString value, so a missing key gives an empty string.
         */
        public String amount;
        public String status;
        public String refundDesc;
        public String refundOrderTime;
        public String refundFinishTime;
        public String payChannelName;
        public String payTypeName;
    }

}
