package com.mivaro.mobile.epa.exchangerandomnum;

import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

/**
 * The user of an exchange answer's responseData. Flags are "1" for yes.
 */
class ExchangeUserInfo implements ExchangeRmdNumInterface {

    private final JSONObject data;

    ExchangeUserInfo(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    private String text(String key) {
        return GetJsonAttributeUtil.getString(data, key);
    }

    private boolean flag(String key) {
        String value = text(key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Override
    public String getLogonId() {
        return text("logonId");
    }

    @Override
    public String getAccountNo() {
        return text("accountNo");
    }

    @Override
    public String getBindMobile() {
        return text("bindMobile");
    }

    @Override
    public String getUserName() {
        return text("userName");
    }

    @Override
    public String getUserIconURL() {
        return text("userIconUrl");
    }

    @Override
    public String getIdType() {
        return text("idType");
    }

    @Override
    public String getIdNo() {
        return text("idNo");
    }

    @Override
    public boolean isUserInfoFull() {
        return flag("userInfoFull");
    }

    @Override
    public boolean isCompleteInfo() {
        return flag("completeInfo");
    }

    @Override
    public String getAuthFlagSimple() {
        return text("authFlagSimple");
    }

    @Override
    public boolean isAuthStatus() {
        return flag("authStatus");
    }

    @Override
    public boolean isExistsAdvanced() {
        return flag("isExistsAdvanced");
    }

    @Override
    public String getSimplepwdStatus() {
        return text("simplepwdStatus");
    }

    @Override
    public String getHasPayPwd() {
        return text("hasPayPwd");
    }

    @Override
    public boolean isSimplepwdLock() {
        return flag("simplepwdLock");
    }

    @Override
    public boolean isAccountFreezeStatus() {
        return flag("accountFreezeStatus");
    }

    @Override
    public String getLimitLoginStatus() {
        return text("limitLoginStatus");
    }

    @Override
    public String getPlicFlag() {
        return text("plicFlag");
    }

    @Override
    public boolean isExistRemainPIC() {
        return flag("existRemainPIC");
    }

    @Override
    public String getOpenAuthCode() {
        return text("openAuthCode");
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
