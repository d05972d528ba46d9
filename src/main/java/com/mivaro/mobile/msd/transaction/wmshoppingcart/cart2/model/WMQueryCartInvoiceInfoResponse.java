/*
 * Holds the invoice header details for a cart, such as type, title, taxpayer and bank fields, all
 * as private strings with plain accessors. Being Parcelable lets it pass between Android
 * components. writeToParcel and the Parcel constructor use one fixed sequence of 13 strings, and
 * CREATOR is how Android rebuilds the object.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取发票信息抬头返回报文
 */
public class WMQueryCartInvoiceInfoResponse implements Parcelable {

    /**
     * The fields are declared in a different order from the one the Parcel code uses. Only the
     * sequence in the constructor and writeToParcel counts for serialization, so reordering these
     * declarations changes nothing.
     */
    private  String  invoiceType;

    private  String   invoiceSpecialFlag;

    private  String    invoiceContent;

    private String     invoiceProperty;

    private  String   taxPayerPhone;

    private  String   taxPayerName;

    private String    taxPayerAddr;

    private  String    bankAccntNum;

    private  String    accntBank;

    private  String    regPhone;

    private   String    regAddr;

    private   String    taxPayerNo;

    private  String    invoiceTitle;

    /**
     * This is the only declared constructor. It reads the 13 strings in the exact order
     * writeToParcel writes them, starting with invoiceType and then invoiceTitle. A change to one
     * sequence without the other would shift values into the wrong fields.
     */
    protected WMQueryCartInvoiceInfoResponse(Parcel in) {
        invoiceType = in.readString();
        invoiceTitle = in.readString();
        taxPayerNo = in.readString();
        regAddr = in.readString();
        regPhone = in.readString();
        accntBank = in.readString();
        bankAccntNum = in.readString();
        taxPayerAddr = in.readString();
        taxPayerName = in.readString();
        taxPayerPhone = in.readString();
        invoiceProperty = in.readString();
        invoiceContent = in.readString();
        // invoiceSpecialFlag is both the last value read and the last value written. A new field
        // should be added at the same position in both methods.
        invoiceSpecialFlag = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the object, and
     * newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<WMQueryCartInvoiceInfoResponse> CREATOR = new Creator<WMQueryCartInvoiceInfoResponse>() {
        @Override
        public WMQueryCartInvoiceInfoResponse createFromParcel(Parcel in) {
            return new WMQueryCartInvoiceInfoResponse(in);
        }

        @Override
        public WMQueryCartInvoiceInfoResponse[] newArray(int size) {
            return new WMQueryCartInvoiceInfoResponse[size];
        }
    };

    /**
     * Writes the 13 fields in the constructor's order, with no use of flags. Parcel.writeString
     * accepts null values, and they come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceType);
        dest.writeString(invoiceTitle);
        dest.writeString(taxPayerNo);
        dest.writeString(regAddr);
        dest.writeString(regPhone);
        dest.writeString(accntBank);
        dest.writeString(bankAccntNum);
        dest.writeString(taxPayerAddr);
        dest.writeString(taxPayerName);
        dest.writeString(taxPayerPhone);
        dest.writeString(invoiceProperty);
        dest.writeString(invoiceContent);
        dest.writeString(invoiceSpecialFlag);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors need flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is private, so these getter and setter pairs are the only way other classes can
     * read or change the invoice data.
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceSpecialFlag() {
        return invoiceSpecialFlag;
    }

    public void setInvoiceSpecialFlag(String invoiceSpecialFlag) {
        this.invoiceSpecialFlag = invoiceSpecialFlag;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceProperty() {
        return invoiceProperty;
    }

    public void setInvoiceProperty(String invoiceProperty) {
        this.invoiceProperty = invoiceProperty;
    }

    public String getTaxPayerPhone() {
        return taxPayerPhone;
    }

    public void setTaxPayerPhone(String taxPayerPhone) {
        this.taxPayerPhone = taxPayerPhone;
    }

    public String getTaxPayerName() {
        return taxPayerName;
    }

    public void setTaxPayerName(String taxPayerName) {
        this.taxPayerName = taxPayerName;
    }

    public String getTaxPayerAddr() {
        return taxPayerAddr;
    }

    public void setTaxPayerAddr(String taxPayerAddr) {
        this.taxPayerAddr = taxPayerAddr;
    }

    public String getBankAccntNum() {
        return bankAccntNum;
    }

    public void setBankAccntNum(String bankAccntNum) {
        this.bankAccntNum = bankAccntNum;
    }

    public String getAccntBank() {
        return accntBank;
    }

    public void setAccntBank(String accntBank) {
        this.accntBank = accntBank;
    }

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getTaxPayerNo() {
        return taxPayerNo;
    }

    public void setTaxPayerNo(String taxPayerNo) {
        this.taxPayerNo = taxPayerNo;
    }

    /**
     * invoiceTitle is declared last but travels second in the Parcel, right after invoiceType.
     */
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
