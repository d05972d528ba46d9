/*
 * Parses an authentication info response on top of the common response fields. parse reads each
 * key only when it is present. The "1" strings become true and any other value becomes false,
 * while isCertValidityEnd is parsed as an int. The constructor runs parse through the superclass
 * and then marks a missing or non-numeric isCertValidityEnd as -2.
 */
package com.mivaro.mobile.epa.advancedauth.c;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoBean extends BasicBean {
    /**
     * For example, "3" gives 3, while "abc" or an absent key leaves -2 after construction.
     */
    private int isCertValidityEnd;
    /**
     * Must stay without an initializer: super(json) runs parse before this class's field
     * initializers, so an initializer would wipe out the value parse set.
     */
    private boolean isCertValidityEndSet;
    private String authLevel;
    private String certValidityEnd;
    private boolean isExistsUncheckRemainApply;
    private boolean isExistsApply;
    private boolean isExistsAdvanced;
    private String idInfoReliable;

    public AuthInfoBean(JSONObject json){
        super(json);
        if (!isCertValidityEndSet) {
            isCertValidityEnd = -2;
        }
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (json.has("isCertValidityEnd")) {
            String isCertValidityEnd = json.getString("isCertValidityEnd");
            try {
                this.isCertValidityEnd = Integer.parseInt(isCertValidityEnd);
                isCertValidityEndSet = true;
            } catch (NumberFormatException ex){

            }
        }
        if (json.has("authLevel")) {
            authLevel = json.getString("authLevel");
        }
        if (json.has("certValidityEnd")) {
            certValidityEnd = json.getString("certValidityEnd");
        }
        if (json.has("isExistsUncheckRemainApply")) {
            isExistsUncheckRemainApply = "1".equals(json.getString("isExistsUncheckRemainApply"));
        }
        if (json.has("isExistsApply")) {
            isExistsApply = "1".equals(json.getString("isExistsApply"));
        }
        if (json.has("isExistsAdvanced")) {
            isExistsAdvanced = "1".equals(json.getString("isExistsAdvanced"));
        }
        if (json.has("idInfoReliable")) {
            idInfoReliable = json.getString("idInfoReliable");
        }
    }

    public String getIdInfoReliable() {
        return idInfoReliable;
    }
}
