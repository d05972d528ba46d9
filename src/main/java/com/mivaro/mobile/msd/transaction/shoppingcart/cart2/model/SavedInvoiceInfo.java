/*
 * Holds invoice details as thirteen strings covering invoice kind and content, taxpayer identity
 * and contact data, registration data and bank details. Every field starts null. Each getter
 * returns the field as stored, and each setter replaces it without validation, so null, empty or
 * badly formed values pass through unchanged. The class only stores values and derives nothing
 * from them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class SavedInvoiceInfo implements Serializable {
    private String invoiceType;
    /**
     * A string flag with no boolean helper, unlike SaveHeadInfo.isSuccess. Any meaning given to
     * its value is left to callers.
     */
    private String invoiceSpecialFlag;
    private String invoiceContent;
    private String invoiceProperty;
    /**
     * The taxpayer number is kept as text, so leading zeros and letters are preserved exactly. No
     * length or format check is applied.
     */
    private String taxPayerNo;
    private String taxPayerPhone;
    private String invoiceTitle;
    /**
     * regPhone and taxPayerPhone are separate fields, and setting one leaves the other unchanged.
     */
    private String regPhone;
    //纳税人名称
    private String taxPayerName;
    //纳税人地址
    private String taxPayerAddr;
    //银行账号
    private String bankAccntNum;
    //开户行
    private String accntBank;
    //注册地址
    private String regAddr;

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

    /**
     * The account number is stored as a string, so long digit runs and leading zeros survive
     * without the overflow or truncation a numeric type could cause.
     */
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
        // The setter stores any title, including null or empty, with no trimming.
        this.invoiceTitle = invoiceTitle;
    }

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }
}
