/*
 * Fetches which external accounts a customer has bound. setCustNum must be called before the
 * request is built, because getRequestBody reads custNum as the only parameter. onNetResponse
 * casts the reply to JSONObject and passes it to parseResult. parseResult succeeds only when
 * status is "success", and then carries the AccountBindStatus built by parseBindInfo. A null
 * reply, any other status or a transport error gives a failed result with no payload.
 */
package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.bindinfo;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AccountBindStatus;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 第三方账号绑定信息
 */

public class AccountBindInfoTask extends SuningJsonTask {
    /**
     * Null until setCustNum runs, in which case getRequestBody sends a null value for custNum.
     */
    private String custNum;
    private Context context;

    public AccountBindInfoTask(Context context) {
        this.context = context;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Only the "sit" environment, matched case-insensitively, inserts the msi-web/ segment:
        // the URL is base + "msi-web/api/member/getExtSysAcntBindInfo.do" there and base +
        // "api/member/getExtSysAcntBindInfo.do" everywhere else.
        StringBuilder builder = new StringBuilder();
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("msi-web/api/member/");
            builder.append("getExtSysAcntBindInfo.do");
        } else {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("api/member/");
            builder.append("getExtSysAcntBindInfo.do");
        }

        return builder.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("custNum", this.custNum));
        return list;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResult((JSONObject) object);
    }

    public SuningNetResult parseResult(JSONObject object) {
        SuningNetResult netResult = null;
        if (object == null) {
            SuningLog.d(this, "response is null");
            netResult = new BasicNetResult(false);
        } else {
            // optString gives an empty string for a missing status, which fails the check and
            // lands in the failure branch.
            String result = object.optString("status");
            if (TextUtils.equals(result, "success")) {
                netResult = new BasicNetResult(true, parseBindInfo(object));
            } else {
                netResult = new BasicNetResult(false);
            }
        }
        return netResult;
    }

    /**
     * 解析数据
     *
     * @param object
     */
    private AccountBindStatus parseBindInfo(JSONObject object) {
        // A success reply without a result object still returns a fresh AccountBindStatus with its
        // default values, so a successful result never carries a null payload.
        JSONObject result = object.optJSONObject("result");
        AccountBindStatus bindStatus = null;

        if (result == null) {
            bindStatus = new AccountBindStatus();
        } else {
            // Each flag counts as bound only when its string is exactly "1". A "0", an empty
            // string from a missing key, or any other text reads as unbound. The key aliPayBind
            // feeds the local aliPatBind.
            String weChatBind = result.optString("weChatBind");
            String qqBind = result.optString("qqBind");
            String pptvBind = result.optString("pptvBind");
            String aliPatBind = result.optString("aliPayBind");
            String eppBind = result.optString("eppBind");

            bindStatus = new AccountBindStatus();
            bindStatus.setWeChatBind(TextUtils.equals(weChatBind, "1"));
            bindStatus.setQqBind(TextUtils.equals(qqBind, "1"));
            bindStatus.setPptvBind(TextUtils.equals(pptvBind, "1"));
            bindStatus.setAliPayBind(TextUtils.equals(aliPatBind, "1"));
            bindStatus.setEppBind(TextUtils.equals(eppBind, "1"));
        }

        return bindStatus;
    }
}
