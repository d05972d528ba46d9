/*
 * Submits a stockholder's sex, stock count, check code, uuid, the two proof picture values and an
 * rsaEncry value to the server. The constructor stores the seven values, and getRequestBody sends
 * each of them as a form pair. parseResponse maps the JSON reply to a BasicNetResult that carries
 * the server's errMessage when errCode is not "0".
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.net;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Main: 提交股东信息
 */
public class SubmitStockHolderInfoTask extends SuningJsonTask {

    private String sex;
    /**
     * Sent as a String, unlike the long stockNum in StockHolderBasicInfo, so any conversion is
     * left to the caller.
     */
    private String stockNum;
    private String checkCode;
    private String uuid;
    private String picProve;
    private String picAccountCard;
    private String rsaEncry;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }


    /**
     * Stores every argument exactly as given, with no validation; each value goes into the request
     * body unchanged.
     */
    public SubmitStockHolderInfoTask(String sex, String stockNum, String checkCode, String uuid, String picProve, String picAccountCard, String rsaEncry) {
        this.sex = sex;
        this.stockNum = stockNum;
        this.checkCode = checkCode;
        this.uuid = uuid;
        this.picProve = picProve;
        this.picAccountCard = picAccountCard;
        this.rsaEncry = rsaEncry;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MRS_SUNING_COM + "mrs-web/identification/app/submitStockHolderInfo.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> lp = new ArrayList<>();
        lp.add(new BasicNameValuePair("sex", sex));
        lp.add(new BasicNameValuePair("stockNum", stockNum));
        // The wire name is lowercase checkcode, which differs from the field name.
        lp.add(new BasicNameValuePair("checkcode", checkCode));
        lp.add(new BasicNameValuePair("uuid", uuid));
        lp.add(new BasicNameValuePair("picProve", picProve));
        lp.add(new BasicNameValuePair("picAccountCard", picAccountCard));
        lp.add(new BasicNameValuePair("rsaEncry", rsaEncry));
        return lp;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            if ("0".equals(jsonObject.optString("errCode"))) {
                return new BasicNetResult(true);
            } else {
                // The message is an empty string when errMessage is absent, so an empty message
                // does not mean the submit succeeded.
                return new BasicNetResult(false, jsonObject.optString("errMessage"));
            }
        } else {
            // A null reply fails without any message.
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
