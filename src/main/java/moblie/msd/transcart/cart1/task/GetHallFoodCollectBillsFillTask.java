/*
 * Sends a list of goods, serialized to JSON, to a gather fill endpoint on the recommend host,
 * along with the current city and district codes and a "tangshi" flag, and wraps the reply as a
 * SpellOrderSourceBean. setParam has to run before the request is built, because getRequestBody
 * only reads fields that setParam fills. On a task where setParam never ran, goodsMetas and the
 * location codes are null. The constructor looks up IPService through ARouter once, and setParam
 * reads the location from it.
 */
package moblie.msd.transcart.cart1.task;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.HallFoodFillGoodeModel;
import moblie.msd.transcart.cart1.model.SpellOrderSourceBean;

public class GetHallFoodCollectBillsFillTask extends SuningJsonTask {
    /**
     * Both are reset to empty on each setParam call and are replaced only when IPService, its IP
     * info and its POI info are all non-null, so a missing location is sent as empty strings
     * rather than null.
     */
    private String mCityId, mDistrictCode;

    private boolean isHalllFood;
    private String gatherGoodsType = "";
    private String mGoodsMetas;
    /**
     * Sent as "tangshi". It stays "" unless setParam is called with isHalllFood true, which sets
     * it to "1", and setParam has no branch that sets it back to "".
     */
    private String tangshi = "";
    private Context mContext;
    private IPService ipService;

    public GetHallFoodCollectBillsFillTask() {
        ipService = ARouter.getInstance().navigation(IPService.class);
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(ServiceHosts.RECOMMEND_HOST);
        stringBuffer.append("nssfs-web/gather/gateway/fill.do");

        return stringBuffer.toString();
    }

    public void setParam(List<HallFoodFillGoodeModel> goodsMetas, String gatherGoodsType, boolean isHalllFood) {
        this.mCityId = "";
        this.mDistrictCode = "";
        if (ipService != null && ipService.requestIPInfo() != null && ipService.requestIPInfo().getPoiInfo() != null) {
            this.mCityId = ipService.requestIPInfo().getPoiInfo().getCityCode();
            this.mDistrictCode = ipService.requestIPInfo().getPoiInfo().getDistrictCode();
        }
        this.mGoodsMetas = JSONObject.toJSONString(goodsMetas);
        this.isHalllFood = isHalllFood;
        if (isHalllFood)
            this.tangshi = "1";
    }

    
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<NameValuePair>();
        requestBody.add(new BasicNameValuePair("goodsMetas", mGoodsMetas));
        requestBody.add(new BasicNameValuePair("channelId", "55"));
        requestBody.add(new BasicNameValuePair("cityId", mCityId));
        requestBody.add(new BasicNameValuePair("districtCode", mDistrictCode));
        requestBody.add(new BasicNameValuePair("source", "Android"));
        requestBody.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        requestBody.add(new BasicNameValuePair("tangshi", tangshi));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        String resultCode = json.optString("resultCode");
        String resultData = json.optString("resultData");
        // Success needs resultCode "0". optString returns "" for a missing key, so a reply without
        // resultCode falls through to the failure result below.
        if ("0".equals(resultCode) && resultData != null) {
            try {
                // The whole reply, not just resultData, is mapped onto SpellOrderSourceBean. If
                // that mapping throws, the trace is printed and the method falls through to the
                // failure result.
                SpellOrderSourceBean bean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), SpellOrderSourceBean.class);
                return new BasicNetResult(true, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The failure result carries the server's resultMsg, or "" when the reply has none.
        return new BasicNetResult(json.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
    
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }


}
