/*
 * Parses an authentication-status JSON reply into typed fields, on top of the response code and
 * message that BasicBean reads. The BasicBean constructor calls the overridden parseJson, so every
 * field is filled before this constructor's body runs.
 */
package com.mivaro.mobile.epa.advancedauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfo extends  BasicBean{
    /**
     * These fields have no initializers. An initializer would run after the super constructor's
     * parseJson call and overwrite the parsed value.
     */
    private int certValidityStatus;
    private String authLevel;
    private String certValidityEnd;
    private String idInfoReliable;

    private boolean existsUncheckRemainApply;
    private boolean existsApply;
    private boolean existsAdvanced;

    public AuthInfo(JSONObject resStr) {
        super(resStr);
    }

    public String getIdInfoReliable() {

        return idInfoReliable;

    }

    @Override
    public void parseJson(JSONObject resObj) throws JSONException {
        // Reset first so that a missing or non-numeric isCertValidityEnd leaves -2: "3" gives 3,
        // while "abc" keeps -2.
        certValidityStatus = -2;
        super.parseJson(resObj);
        if (resObj.has("isCertValidityEnd")) {
            try {
                certValidityStatus = Integer.parseInt(resObj.getString("isCertValidityEnd"));
            } catch (NumberFormatException exception) {
            }
        }
        if (resObj.has("authLevel")) {
            authLevel = resObj.getString("authLevel");
        }
        // 身份证失效时间
        if (resObj.has("certValidityEnd")) {
            certValidityEnd = resObj.getString("certValidityEnd");
        }
        //是否存在未核验完毕的剩余申请记录,1.是,0.否
            if (resObj.has("isExistsUncheckRemainApply")) {
            // Only the exact string "1" gives true; "0", "true" or any other text gives false, and
            // an absent key leaves false.
            existsUncheckRemainApply = "1".equals(resObj.getString("isExistsUncheckRemainApply"));
        }
        //是否存在申请记录,1.是,0.否
        if (resObj.has("isExistsApply")) {
            existsApply = "1".equals(resObj.getString("isExistsApply"));
        }
        if (resObj.has("isExistsAdvanced")) {
            existsAdvanced = "1".equals(resObj.getString("isExistsAdvanced"));
        }
        if (resObj.has("idInfoReliable")) {
            idInfoReliable = resObj.getString("idInfoReliable");
        }
    }
}
