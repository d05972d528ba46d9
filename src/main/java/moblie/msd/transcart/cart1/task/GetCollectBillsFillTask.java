/*
 * Posts the goods a cart wants to gather to the recommend host's fill endpoint and parses
 * resultData from the reply into a FindSourceResultModel. setParam has to run first, because it
 * serializes the goods list to JSON and captures the city and town codes from the POI.
 * getRequestBody then adds fixed channel and client values plus new-customer details from the
 * member service. The fastjson JSONObject is imported by its simple name, so the SDK callback
 * declares its org.json parameter by full name.
 */
package moblie.msd.transcart.cart1.task;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.service.member.MemberService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.FillGoodeModel;
import moblie.msd.transcart.cart1.model.FindSourceResultModel;

public class GetCollectBillsFillTask extends SuningJsonTask {
    private String mGoodsMetas;
    private String gatherGoodsType = "";
    private String mCityId;
    /**
     * Filled from the POI town code in setParam and sent as districtCode; it is empty when no POI
     * info is available.
     */
    private String mDistrictCode;
    private IPService ipService;
    private Context mContext;


    /**
     * The context is kept only to read the app version name when the body is built.
     */
    public GetCollectBillsFillTask(Context context) {
        ipService = ARouter.getInstance().navigation(IPService.class);
        this.mContext = context;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.RECOMMEND_HOST).append("nssfs-web/gather/gateway/fill.do").toString();
    }

    public void setParam(List<FillGoodeModel> data, String gatherGoodsType) {
        if (null != ipService && null != ipService.requestIPInfo() && null != ipService.requestIPInfo().getPoiInfo()) {
            mCityId = ipService.requestIPInfo().getPoiInfo().getCityCode();
            mDistrictCode = ipService.requestIPInfo().getPoiInfo().getTownCode();
        } else {
            mCityId = "";
            mDistrictCode = "";
        }
        // For example, a list of two FillGoodeModel items becomes one JSON array string, which is
        // sent as goodsMetas.
        this.mGoodsMetas = JSONObject.toJSONString(data);
        this.gatherGoodsType = gatherGoodsType;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        // The member service is looked up by route path each time the body is built and may be
        // null, which leaves isNewCust and groupId empty.
        MemberService memberService = (MemberService) ARouter.getInstance().build
                ("/member/memberService").navigation();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goodsMetas", this.mGoodsMetas));
        params.add(new BasicNameValuePair("channelId", "55"));
        params.add(new BasicNameValuePair("cityId", this.mCityId));
        params.add(new BasicNameValuePair("districtCode", this.mDistrictCode));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", com.mivaro.mobile.util.AppInfoUtil.getVersionName(mContext)));
        params.add(new BasicNameValuePair("callback",""));
        String isNewCust = "";
        String groupId ="";
        if (memberService != null) {
            boolean flag = memberService.obtainNewPlayerFlag();
            // isNewCust is "1" for a new player and an empty string otherwise, never "0".
            isNewCust = flag ? "1":"";
            groupId = memberService.obtainNewPlayerGroupId();
        }
        params.add(new BasicNameValuePair("isNewCust", isNewCust));
        params.add(new BasicNameValuePair("groupId", groupId));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        String resultCode = jsonObject.optString("resultCode");
        // Only resultData is parsed, not the whole body. org.json optString gives an empty string
        // rather than null for a missing key.
        String resultData = jsonObject.optString("resultData");
        if ("0".equals(resultCode) && resultData != null) {
            try {
                FindSourceResultModel findSourceResultModel = JSONObject.parseObject(resultData.toString(), FindSourceResultModel.class);
                return new BasicNetResult(true, findSourceResultModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Codes other than "0" and parse failures both end here, with resultMsg as the failure
        // message.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors give a bare failure without the SDK error type.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
