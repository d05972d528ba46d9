package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * A wallet account of the paying user: its names, number and state.
 */
public class AccountInfoBean extends JsonParcelable {

    public static final Creator<AccountInfoBean> CREATOR = new BeanCreator<AccountInfoBean>(AccountInfoBean.class);

    private String userName;
    private String userAccount;
    private String accountNo;
    private String aliasType;
    private boolean isActivate;
    private boolean isBindPhone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public boolean isIsActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

}
