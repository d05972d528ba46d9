/*
 * Asks the share endpoint for a customer's standing in one activity. getPostBody sends custNum and
 * activityId, encrypted under a code derived from activityId, and parseResponse decrypts the data
 * field with the same code and reads the remaining count and the limit and share flags into a
 * UserActivityInfo.
 */
package com.mivaro.ar.storear.request;

import com.android.volley.Request;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.utils.ArCipher;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.ArUrls;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import org.json.JSONObject;

public class UserActivityInfoRequest extends BaseRequest {

    private String custNum;
    private String activityId;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    public UserActivityInfoRequest(String custNum, String activityId) {
        this.custNum = custNum;
        this.activityId = activityId;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        return ArUrls.shareActivityUrl;
    }

    @Override
    public String getPostBody() {
        JSONObject requestData = new JSONObject();
        String result = null;
        try {
            requestData.put("custNum", custNum);
            requestData.put("activityId", activityId);
            ArLog.log("JSONData post ------> " + requestData.toString());
            if (encryptEnabled) {
                // The key code comes from activityId, so parseResponse decrypts the reply with the
                // same id; any failure leaves the body null.
                result = ArCipher.encrypt(requestData.toString(), ArCipher.getActCode(activityId));
            } else {
                result = requestData.toString();
            }

        } catch (Exception e) {
            ArLog.error(null, e);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return super.onNetErrorResponse(error);
    }

    /**
     * Only status 0 gives a success, and that success can still carry a null UserActivityInfo when
     * data or userActivityInfo is missing or decryption failed; any other status gives a failure
     * with no payload.
     */
    public SuningNetResult parseResponse(JSONObject jsonData) {
        int status = jsonData.optInt("status");

        BasicNetResult basicNetResult = null;
        if (status == 0) {
            // Decryption errors are caught and logged so parsing goes on; the data field then
            // stays an encrypted string and optJSONObject returns null.
            try {
                if (encryptEnabled) {
                    if (jsonData.has("data")) {
                        String data = ArCipher.decrypt(jsonData.optString("data"), ArCipher.getActCode(activityId));
                        jsonData.put("data", new JSONObject(data));
                    }
                }
            } catch (Exception e) {
                ArLog.error(null, e);
            }
            JSONObject dataJson = jsonData.optJSONObject("data");
            UserActivityInfo userActivityInfo = null;
            if (dataJson != null) {
                JSONObject userActivityInfoJson = dataJson.optJSONObject("userActivityInfo");
                if (userActivityInfoJson != null) {
                    userActivityInfo = new UserActivityInfo();
                    userActivityInfo.setRemainingNum(userActivityInfoJson.optInt("remainingNum"));
                    userActivityInfo.setLimit(userActivityInfoJson.optBoolean("limit"));
                    userActivityInfo.setShare(userActivityInfoJson.optBoolean("share"));
                    // Also keeps the whole userActivityInfo object as JSON text, so fields not
                    // read above stay available.
                    userActivityInfo.setTotalJson(userActivityInfoJson.toString());
                }
            }
            basicNetResult = new BasicNetResult(true, userActivityInfo);
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }
}
