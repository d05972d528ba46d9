/*
 * Fetches the reward data behind the invite page, sending the device id and a cipher passed to the
 * constructor. When successFlg is "1", parseResult builds a MyRewardInfo with share texts, a link
 * and a list of RewardItem entries. Otherwise it returns a failure coded 1000 with the server's
 * errorMsg or the myebuy_invite_getreward_error fallback. Transport errors follow the same
 * pattern, except that errorType 3 maps to code 5015 with an empty message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyStrings;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.MyRewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口描述： 获取邀请好友的服务端数据
 */
public class QueryRewardTask extends SuningJsonTask {

    /**
     * Sent unchanged as the cipher parameter, so a null constructor argument goes out as a null
     * value.
     */
    private String cipher;

    public QueryRewardTask(String cipher) {
        this.cipher = cipher;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (error.errorType == 3) {
            return new BasicNetResult(5015, "");
        } else {
            return new BasicNetResult(1000, MyEbuyStrings.getString(R.string.myebuy_invite_getreward_error));
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResult((JSONObject) object);
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "newRed/private/queryNewReward.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        String deviceNo = AppHolder.getInstance().getDeviceInfo().deviceId;
        list.add(new BasicNameValuePair("deviceNo", deviceNo));
        list.add(new BasicNameValuePair("cipher", cipher));
        return list;
    }

    public SuningNetResult parseResult(JSONObject object) {

        BasicNetResult netResult = null;
        String success = object.has("successFlg") ? object.optString("successFlg") : "0";
        if ("1".equals(success)) {
            MyRewardInfo infoBean = new MyRewardInfo();
            infoBean.setShareTitle(object.optString("shareTitle"));
            infoBean.setShareContent(object.optString("shareContent"));
            infoBean.setLinkUrl(object.optString("linkUrl"));
            // A missing or non-array rewardList leaves the list empty rather than null, so
            // setRewardList always receives a list.
            JSONArray array = object.optJSONArray("rewardList");
            List<RewardItem> strList = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject subBean = array.optJSONObject(i);
                    RewardItem item = new RewardItem();
                    // Keys map to setters as they stand: cpa to label, cps to imageUrl, first to
                    // linkUrl, total to amount and month to name. A missing key gives an empty
                    // string.
                    item.setLabel(subBean.optString("cpa"));
                    item.setImageUrl(subBean.optString("cps"));
                    item.setLinkUrl(subBean.optString("first"));
                    item.setAmount(subBean.optString("total"));
                    item.setName(subBean.optString("month"));
                    // Items keep the array's order, one per index; for example, a three-element
                    // rewardList yields three items in positions 0 to 2.
                    strList.add(item);
                }
            }
            infoBean.setRewardList(strList);
            netResult = new BasicNetResult(true, infoBean);
        } else {
            String errMsg = object.optString("errorMsg");
            if (errMsg == null || TextUtils.isEmpty(errMsg.trim())) {
                errMsg = MyEbuyStrings.getString(R.string.myebuy_invite_getreward_error);
            }
            netResult = new BasicNetResult(1000, errMsg);
        }
        return netResult;
    }
}
