/*
 * Holds one loan entry of the user's account as eight text fields, each with a plain getter and
 * setter. Every field starts as an empty string, so a getter returns "" rather than null until its
 * setter stores another value. Nothing here parses or checks the values.
 */
package com.mivaro.mobile.msd.model;

/** 我的-贷款 */
public class AccountModel {

    /** 款项 */
    private String accountName = "";
    /** 余额 */
    private String accountbalance = "";
    /** 应付金额 */
    private String accountpayAmount = "";
    /** 贷款合同号 */
    private String accountcontractNo = "";
    /** 开始时间 */
    private String accountbeginDate = "";
    /** 结束时间 */
    private String accountendDate = "";
    /** 当前期次 */
    private String accountaccountTerm = "";
    /** 贷款类型 */
    private String accountPayMode = "";

    public String getAccountPayMode() {
        return accountPayMode;
    }

    /**
     * Stores the value as given with no check; passing null replaces the empty default, and the
     * getter then returns null.
     */
    public void setAccountPayMode(String payMode) {
        this.accountPayMode = payMode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String name) {
        this.accountName = name;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    /**
     * The balance is kept as text, so any sum or comparison must parse it first, and the empty
     * default is not a number.
     */
    public void setAccountbalance(String balance) {
        this.accountbalance = balance;
    }

    public String getAccountpayAmount() {
        return accountpayAmount;
    }

    public void setAccountpayAmount(String payAmount) {
        this.accountpayAmount = payAmount;
    }

    public String getAccountcontractNo() {
        return accountcontractNo;
    }

    public void setAccountcontractNo(String contractNo) {
        this.accountcontractNo = contractNo;
    }

    public String getAccountbeginDate() {
        return accountbeginDate;
    }

    public void setAccountbeginDate(String beginDate) {
        this.accountbeginDate = beginDate;
    }

    public String getAccountendDate() {
        return accountendDate;
    }

    public void setAccountendDate(String endDate) {
        this.accountendDate = endDate;
    }

    public String getAccountaccountTerm() {
        return accountaccountTerm;
    }

    public void setAccountaccountTerm(String accountTerm) {
        this.accountaccountTerm = accountTerm;
    }
}
