/*
 * Wraps one cart2 error as an item number, a code and a message, built from two strings, a JSON
 * object or a Parcel, and written back to a Parcel. Boolean helpers each compare errorCode with
 * fixed code literals so that callers can branch on the code.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 错误信息类，当cart2的接口调用出错时，约定提示信息的格式用Cart2ErrorInfo类来封装
 */
public class Cart2ErrorInfo extends Cart2BaseModel implements Parcelable {

    public String itemNo;
    public String errorCode;
    public String errorMessage;

    /**
     * itemNo starts as an empty string, not null, when the object is built from just a code and a
     * message.
     */
    public Cart2ErrorInfo(String errorCode, String errorMessage) {
        this.itemNo = "";
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them; reordering either side
     * would shift values into the wrong fields.
     */
    protected Cart2ErrorInfo(Parcel in) {
        itemNo = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    public Cart2ErrorInfo(JSONObject item) {
        // optString with an empty-string default means a missing key yields an empty string rather
        // than null.
        itemNo = item.optString("itemNo", "");
        errorCode = item.optString("errorCode", "");
        errorMessage = item.optString("errorMessage", "");
    }

    public boolean showIdDialog() {
        // The literal is the receiver of equals, so a null errorCode returns false instead of
        // throwing; the other checks below follow the same form.
        return "CSC-10-0006".equals(errorCode);
    }

    public boolean bvMobileCheck() {
        /**登录用户手机号为填写*/
        return "CSC-62-0001".equals(errorCode);
    }


    public boolean pwdCheck(){
        return "CCF-00-0003".equals(errorCode);
    }

    public boolean msgCheck(){
        return "CCF-00-0004".equals(errorCode);
    }

    public boolean mobileBind(){
        return "CCF-00-0005".equals(errorCode);
    }

    public boolean noStock() {
        // True when errorCode matches any one of the eight codes listed here.
        return "CSC-22-0002".equals(errorCode) || "CSC-33-0001".equals(errorCode)
                || "CSC-33-0005".equals(errorCode) || "CSC-33-0006".equals(errorCode) || "CSC-33-0007".equals(errorCode)
                || "CSC-33-0008".equals(errorCode) || "CSC-33-0009".equals(errorCode) || "CSC-33-0010".equals(errorCode);
    }

    /**
     * 版本更新
     * @return
     */
    public boolean needUpdate(){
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

    public static final Creator<Cart2ErrorInfo> CREATOR = new Creator<Cart2ErrorInfo>() {
        @Override
        public Cart2ErrorInfo createFromParcel(Parcel in) {
            return new Cart2ErrorInfo(in);
        }

        @Override
        public Cart2ErrorInfo[] newArray(int size) {
            return new Cart2ErrorInfo[size];
        }
    };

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
