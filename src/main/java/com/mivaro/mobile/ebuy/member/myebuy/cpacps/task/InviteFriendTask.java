/*
 * Loads the invite-a-friend activity for this device by sending the device id. A reply with
 * successFlg "1" becomes an InviteFriendBean holding the texts, URLs and cipher. Any other flag
 * yields a failure coded 1000 that carries the server's errorMsg or a local fallback string.
 * Transport errors also get code 1000 with that fallback text, except errorType 3, which maps to
 * code 5015 with an empty message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyStrings;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteFriendBean;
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
 * 接口描述： 邀请好友
 */
public class InviteFriendTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (error.errorType == 3) {
            return new BasicNetResult(5015, "");
        } else {
            return new BasicNetResult(1000, MyEbuyStrings.getString(R.string.myebuy_invite_nocipher_error));
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResult((JSONObject) object);
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "newRed/private/inviteFriend.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        String deviceNo = AppHolder.getInstance().getDeviceInfo().deviceId;
        list.add(new BasicNameValuePair("deviceNo", deviceNo));
        return list;
    }

    public SuningNetResult parseResult(JSONObject object) {
        BasicNetResult netResult = null;
        // A reply without successFlg defaults to "0" and is treated as a failure, so only an
        // explicit "1" fills the bean.
        String success = object.has("successFlg") ? object.optString("successFlg") : "0";
        if ("1".equals(success)) {

            // Every field is read with optString, so a missing key becomes an empty string instead
            // of failing the parse.
            InviteFriendBean inviteFriendBean = new InviteFriendBean();
            inviteFriendBean.setActTitle(object.optString("actTitle"));
            inviteFriendBean.setActContent(object.optString("actContent"));
            inviteFriendBean.setActRuleURL(object.optString("actRuleURL"));
            inviteFriendBean.setCipher(object.optString("cipher"));
            inviteFriendBean.setQrCodeUrl(object.optString("qrCodeUrl"));
            inviteFriendBean.setRewardRule(object.optString("rewardRule"));
            inviteFriendBean.setSmsContent(object.optString("smsContent"));
            inviteFriendBean.setTargetUrl(object.optString("targetUrl"));

            netResult = new BasicNetResult(true, inviteFriendBean);
        } else {
            String errMsg = object.optString("errorMsg");
            // An errorMsg that is blank after trimming, such as "  ", is replaced with
            // myebuy_invite_nocipher_error. This is the same text used for transport errors other
            // than type 3.
            if (errMsg == null || TextUtils.isEmpty(errMsg.trim())) {
                errMsg = MyEbuyStrings.getString(R.string.myebuy_invite_nocipher_error);
            }
            netResult = new BasicNetResult(1000, errMsg);
        }
        return netResult;
    }
}
