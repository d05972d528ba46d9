/*
 * Reports a recognition result for an activity and reads back any prizes won. getPostBody sends
 * the customer number, token, activity id, device info and recognition result, plus the map name
 * when given, encrypted under a code derived from custNum; parseResponse decrypts the reply's data
 * under that same code and fills a PrizeResults with the brand links, the user's remaining tries,
 * the recognition code and one PrizeResult per usable prize entry.
 */
package com.mivaro.ar.storear.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.ar.storear.model.ActionResult;
import com.mivaro.ar.storear.model.DeviceInfo;
import com.mivaro.ar.storear.model.PrizeResult;
import com.mivaro.ar.storear.model.PrizeResults;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.utils.ArCipher;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.ArUrls;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizeRequest extends BaseRequest {

    private String custNum;
    private String token;
    private DeviceInfo minos;
    private ActionResult identifyResult;
    private String activityId;
    private String mapName;

    @Override
    public SuningNetResult onNetResponse(Object response) {

        return parseResponse((JSONObject) response);
    }

    /**
     * Every argument is kept as given; minos and identifyResult must be non-null, since
     * getPostBody calls toObject on both.
     */
    public PrizeRequest(String custNum, String token, DeviceInfo minos, ActionResult identifyResult, String activityId, String mapName) {
        this.custNum = custNum;
        this.token = token;
        this.minos = minos;
        this.identifyResult = identifyResult;
        this.activityId = activityId;
        this.mapName = mapName;

    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        return ArUrls.reportActivityUrl;
    }

    @Override
    public String getPostBody() {
        JSONObject requestData = new JSONObject();
        String result = null;
        try {
            requestData.put("custNum", custNum);
            requestData.put("token", token);
            requestData.put("activityId", activityId);
            // A null device info or recognition result throws here; the catch below logs it and
            // null is returned as the body.
            requestData.put("minos", minos.toObject());
            requestData.put("identifyRst", identifyResult.toObject());
            // An empty or null mapName leaves out the whole mapRst object rather than sending an
            // empty one.
            if (!TextUtils.isEmpty(mapName)) {
                JSONObject mapRst = new JSONObject();
                try {
                    mapRst.put("mapName", mapName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestData.put("mapRst", mapRst);
            }
            // the token is left out of the logged copy
            JSONObject logData = new JSONObject(requestData.toString());
            logData.remove("token");
            ArLog.log("JSONData post ------> " + logData.toString());
            if (encryptEnabled) {
                // The key code comes from custNum here, unlike ActivityRequest's activityName, and
                // parseResponse decrypts the reply with the same custNum-based code.
                result = ArCipher.encrypt(requestData.toString(), ArCipher.getActCode(custNum));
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
     * The result is always a success; the status is stored in PrizeResults and callers must check
     * it, since a non-zero status returns an object holding nothing else. If decryption fails, the
     * data field stays a string, optJSONObject returns null, and again only the status is set.
     */
    public SuningNetResult parseResponse(JSONObject jsonData) {
        int status = jsonData.optInt("status");
        PrizeResults prizeResults = new PrizeResults();
        prizeResults.setStatus(status);
        if (status == 0) {
            if (encryptEnabled) {
                if (jsonData.has("data")) {
                    try {
                        String data = ArCipher.decrypt(jsonData.optString("data"), ArCipher.getActCode(custNum));
                        jsonData.put("data", new JSONObject(data));
                        // Stores the decrypted plaintext alongside the parsed fields; it is set
                        // only when decryption succeeds.
                        prizeResults.setData(data);
                    } catch (Exception e) {
                        ArLog.error(null, e);
                    }
                }
            }
            JSONObject dataJson = jsonData.optJSONObject("data");
            if (dataJson != null) {
                ArLog.log("JSONData ------> " + dataJson.toString());

                JSONObject brand = dataJson.optJSONObject("brand");
                // A missing brand leaves both link fields unset.
                if (brand != null) {
                    prizeResults.setBrandPicUrl(brand.optString("picUrl"));
                    prizeResults.setBrandLinkUrl(brand.optString("linkUrl"));
                }

                JSONObject userActivityInfoJson = dataJson.optJSONObject("userActivityInfo");
                // Unlike UserActivityInfoRequest, only the three fields are kept here, not the
                // whole userActivityInfo JSON.
                if (userActivityInfoJson != null) {
                    UserActivityInfo userActivityInfo = new UserActivityInfo();
                    userActivityInfo.setRemainingNum(userActivityInfoJson.optInt("remainingNum"));
                    userActivityInfo.setLimit(userActivityInfoJson.optBoolean("limit"));
                    userActivityInfo.setShare(userActivityInfoJson.optBoolean("share"));
                    prizeResults.setUserActivityInfo(userActivityInfo);
                }
                prizeResults.setRecgCode(dataJson.optString("recgCode"));

                // Entries that are not objects or have no ldpRsp are skipped, so the list can be
                // shorter than prizeRstList; an ldpRsp without a result still adds a PrizeResult
                // holding only type and resultCode. Example: three entries, one lacking ldpRsp and
                // one lacking result, give two PrizeResults, one of them with no award fields set.
                JSONArray dataJsonArray = dataJson.optJSONArray("prizeRstList");
                if (dataJsonArray != null) {
                    List<PrizeResult> prizeResultList = new ArrayList<>();
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject prizeRst = dataJsonArray.optJSONObject(i);
                        if (prizeRst != null) {
                            JSONObject ldpRsp = prizeRst.optJSONObject("ldpRsp");
                            if (ldpRsp != null) {
                                PrizeResult prizeResult = new PrizeResult();
                                prizeResult.setType(ldpRsp.optInt("type"));
                                prizeResult.setResultCode(ldpRsp.optInt("resultCode"));
                                JSONObject result = ldpRsp.optJSONObject("result");
                                if (result != null) {
                                    prizeResult.setAwardAmount(result.optString("awardAmount"));
                                    prizeResult.setAwardId(result.optString("awardId"));
                                    prizeResult.setAwardName(result.optString("awardName"));
                                    prizeResult.setAwardOrder(result.optString("awardOrder"));
                                    prizeResult.setAwardTypeId(result.optString("awardTypeId"));
                                    prizeResult.setAwardTypeName(result.optString("awardTypeName"));
                                    prizeResult.setAwardWinId(result.optString("awardWinId"));
                                    prizeResult.setDrawAwardUrl(result.optString("drawAwardUrl"));
                                    prizeResult.setAwardImageUrl(result.optString("awardImgUrl"));
                                }
                                prizeResultList.add(prizeResult);
                            }
                        }
                    }
                    prizeResults.setPrizeResults(prizeResultList);
                }
            }
        }
        return new BasicNetResult(true, prizeResults);
    }
}
