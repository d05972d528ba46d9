/*
 * Holds a cart's invoice details as thirteen private strings: type, title, taxpayer number,
 * registered address and phone, bank and account number, taxpayer contact data, property, content
 * and a special-invoice flag. writeToParcel and the protected Parcel constructor, reached through
 * CREATOR, move them across Android Parcels in one fixed order. The only constructor takes a
 * Parcel, so code in other packages, subclasses aside, gets instances from CREATOR and then
 * adjusts them through the setters.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCartInvoiceInfoResponse implements Parcelable {
    private String invoiceType;
    private String invoiceTitle;
    private String taxPayerNo;
    private String regAddr;
    private String regPhone;
    private String accntBank;
    private String bankAccntNum;
    private String taxPayerAddr;
    private String taxPayerName;
    private String taxPayerPhone;
    private String invoiceProperty;
    private String invoiceContent;
    private String invoiceSpecialFlag;

    /**
     * Reads the thirteen strings in the order writeToParcel writes them, from invoiceType to
     * invoiceSpecialFlag. A mismatch would put, say, a bank account number into the address field.
     * Nulls pass through because Parcel string reads and writes keep them.
     */
    protected QueryCartInvoiceInfoResponse(Parcel in) {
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
        invoiceSpecialFlag = in.readString();
    }

    /**
     * Android uses this to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray leaves every slot null.
     */
    public static final Creator<QueryCartInvoiceInfoResponse> CREATOR = new Creator<QueryCartInvoiceInfoResponse>() {
        @Override
        public QueryCartInvoiceInfoResponse createFromParcel(Parcel in) {
            return new QueryCartInvoiceInfoResponse(in);
        }

        @Override
        public QueryCartInvoiceInfoResponse[] newArray(int size) {
            return new QueryCartInvoiceInfoResponse[size];
        }
    };

    /**
     * The order here is the contract with the constructor. It is not the order of the getters and
     * setters below, which differs.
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
     * Zero: only strings are written, so no file descriptors travel with the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * The setters assign without checks, so null or empty values are stored and later parcelled as
     * given.
     */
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

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

}
