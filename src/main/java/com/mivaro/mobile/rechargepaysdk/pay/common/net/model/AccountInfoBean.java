package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

/**
 * An account of the user at the wallet, as the cashier lists it: activated or not, phone bound or not.
 */
public class AccountInfoBean extends JsonParcelable {

    public static final Creator<AccountInfoBean> CREATOR = new BeanCreator<AccountInfoBean>(AccountInfoBean.class);

    private String userName;
    private String nickName;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
