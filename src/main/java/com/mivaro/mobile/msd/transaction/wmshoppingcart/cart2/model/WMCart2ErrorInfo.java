/*
 * Holds one cart error: an item number, an error code and a message. It is built either from a
 * JSON error object or from a code and message pair, and is carried between Android components
 * through Parcel. Predicate methods classify the error by comparing errorCode with fixed literals.
 * Each predicate calls equals on the literal, so a null errorCode gives false instead of throwing.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * function: 购物车在交易页面的错误提示
 */

public class WMCart2ErrorInfo extends WMCart2BaseModel implements Parcelable {

    /**
     * 根据itemNo显示错误信息
     */
    public String itemNo = "";
    public String errorCode;
    public String errorMessage;

    /**
     * optString with a "" default turns missing keys into empty strings rather than null, so the
     * predicates below simply return false for an incomplete object.
     */
    public WMCart2ErrorInfo(JSONObject errorObject) {
        this.itemNo = errorObject.optString("itemNo", "");
        this.errorCode = errorObject.optString("errorCode", "");
        this.errorMessage = errorObject.optString("errorMessage", "");
    }

    /**
     * itemNo keeps its field initializer "" here, so errors built this way are not tied to any
     * item.
     */
    public WMCart2ErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering only one side
     * would swap values between fields.
     */
    protected WMCart2ErrorInfo(Parcel in) {
        itemNo = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    public static final Creator<WMCart2ErrorInfo> CREATOR = new Creator<WMCart2ErrorInfo>() {
        @Override
        public WMCart2ErrorInfo createFromParcel(Parcel in) {
            return new WMCart2ErrorInfo(in);
        }

        @Override
        public WMCart2ErrorInfo[] newArray(int size) {
            return new WMCart2ErrorInfo[size];
        }
    };

    public boolean showIdDialog() {
        return "CSC-10-0006".equals(errorCode);
    }

    // CSC-62-0001 购物车删除接口传参的手机号不一致
    public boolean bvMobileCheck() {
        return "CSC-62-0001".equals(errorCode);
    }

    // CCF-00-0003 大数据风控密码校验
    public boolean pwdCheck() {
        return "CCF-00-0003".equals(errorCode);
    }

    // CCF-00-0004 大数据风控短信校验
    public boolean msgCheck() {
        return "CCF-00-0004".equals(errorCode);
    }

    // CCF-00-0005 大数据风控手机绑定校验
    public boolean mobileBind() {
        return "CCF-00-0005".equals(errorCode);
    }

    // 无货返回errorCode
    public boolean noStock() {
        // True when errorCode equals any of ten listed codes; for example "CSC-33-0007" gives
        // true, while null or "" gives false.
        return "CSC-22-0002".equals(errorCode)
                || "CSC-33-0001".equals(errorCode)
                || "CSC-33-0005".equals(errorCode)
                || "CSC-33-0006".equals(errorCode)
                || "CSC-33-0007".equals(errorCode)
                || "CSC-33-0008".equals(errorCode)
                || "CSC-33-0009".equals(errorCode)
                || "CSC-33-0010".equals(errorCode)
                || "CSC-22-0001".equals(errorCode)
                || "CSC-22-0003".equals(errorCode);
    }

    // CCF-00-0006 App更新提示
    public boolean needUpdate() {
        return "CCF-00-0006".equals(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
