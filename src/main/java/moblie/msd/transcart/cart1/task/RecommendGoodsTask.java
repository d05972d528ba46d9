/*
 * Fetches a recommendation list for the given goods string from the store gateway. The constructor
 * reads fixed settings, the device id, and city and pickup-point data from IPService once.
 * getRequestBody turns these into form pairs and passes them through the base class's
 * encryptRequestBody. onNetResponse returns a success result holding a RecommendGoodsBean parsed
 * from resultData. Each overridden method first calls PatchProxy with changeQuickRedirect and its
 * own number; when the proxy result is supported, that result is returned instead of the method's
 * own code.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.b.DeviceServices;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.snxd.a.EncryptedJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart2.utils.Cart2Utils;

import org.json.JSONObject;

public class RecommendGoodsTask extends EncryptedJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String goodsStr;
    /**
     * 地址编码
     */
    private String mPoiCode;
    /**
     * 渠道
     */
    private String mChannelId;
    /**
     * Cookie
     */
    private String mCookieId;
    /**
     * 场景编码
     */
    private String mSceneId;

    /**
     * Sent as the "count" parameter; the constructor fixes it at 20.
     */
    private int mPageSize;
    private IPService ipService;
    private String isPrivateCity;
    private String cityCode;
    private String townCode;
    private String districtCode;
    private String pickUpPointId;
    private String pickUpLng;
    private String pickUpLat;

    /**
     * All location values are read here once, so a task sends the IP info that was current when it
     * was built, not at send time; create a new task after the location changes.
     */
    public RecommendGoodsTask(String goodsStr) {
        mPoiCode = Cart2Utils.getPoiId();
        mChannelId = "55";
        mSceneId = "25-51";
        // If no device-info service is available, mCookieId is left null.
        if (null != DeviceServices.getDeviceInfoService()) {
            mCookieId = DeviceServices.getDeviceInfoService().getDeviceId(SuningApplication.getInstance().getApplicationContext());
        }
        mPageSize = 20;
        this.goodsStr = goodsStr;
        ipService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IPService.class);
        // The city and town fields fall back to empty strings when the service, its IP info or the
        // city part is missing. requestIPInfo() is called again for each field rather than cached.
        if (ipService != null && ipService.requestIPInfo() != null) {
            if (ipService.requestIPInfo().getCityInfo() != null) {
                isPrivateCity = ipService.requestIPInfo().getCityInfo().getIsPrivateCity();
                cityCode = ipService.requestIPInfo().getCityInfo().getCityCode();
            } else {
                isPrivateCity = "";
                cityCode = "";
            }
            // Town and district codes depend on isPickUpNull(), while the coordinates further down
            // use their own null check on getPickUpPoint().
            if (!ipService.requestIPInfo().isPickUpNull()) {
                townCode = ipService.requestIPInfo().getPickUpPoint().getTownCode();
                districtCode = ipService.requestIPInfo().getPickUpPoint().getDistrictCode();
            } else {
                townCode = "";
                districtCode = "";
            }
            // pickUpPointId is stored as returned, with no empty-string fallback in this branch.
            pickUpPointId = ipService.requestIPInfo().getPickupId();
        } else {
            isPrivateCity = "";
            cityCode = "";
            townCode = "";
            districtCode = "";
            pickUpPointId = "";
        }
        if (ipService != null && ipService.requestIPInfo() != null && ipService.requestIPInfo().getPickUpPoint() != null) {
            pickUpLng = ipService.requestIPInfo().getPickUpPoint().getLocLng();
            pickUpLat = ipService.requestIPInfo().getPickUpPoint().getLocLat();
        } else {
            pickUpLng = "";
            pickUpLat = "";
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84963, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The path is appended directly to the host constant, so that constant must end with a
        // slash.
        return ServiceHosts.STORE_GATEWAY_HOST + "nsrfs-web/shoppingcart/gateway/recommend.do";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84964, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // "version" is read from the device-info service each time the body is built rather than
        // stored, and "callback" is always sent empty.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("poiCode", mPoiCode));
        params.add(new BasicNameValuePair("cookieId", mCookieId));
        params.add(new BasicNameValuePair("channelId", mChannelId));
        params.add(new BasicNameValuePair("goodsStr", goodsStr));
        params.add(new BasicNameValuePair("sceneId", mSceneId));
        params.add(new BasicNameValuePair("count", String.valueOf(mPageSize)));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        params.add(new BasicNameValuePair("pickUpLng", pickUpLng));
        params.add(new BasicNameValuePair("pickUpLat", pickUpLat));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("isPrivateCity", isPrivateCity));
        params.add(new BasicNameValuePair("pickUpPointId", pickUpPointId));
        params.add(new BasicNameValuePair("townCode", townCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("callback", ""));
        // The plain list goes to the base class's encryptRequestBody, and whatever that returns is
        // this method's result.
        return encryptRequestBody(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84965, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        // The raw response first passes through the base class's encryptResponse; a null result
        // from it is treated as failure.
        response = encryptResponse(response);
        if (response == null) {
            return new BasicNetResult(false);
        }
        // Success needs resultCode "0" and a non-empty resultData object. For example,
        // {"resultCode":"0","resultData":{}} has length 0 and yields a plain failure. No failure
        // result from this method carries a message.
        if ("0".equals(response.optString("resultCode"))) {
            try {
                JSONObject errMsgResp = response.optJSONObject("resultData");
                if (null == errMsgResp || errMsgResp.length() < 1) {
                    return new BasicNetResult(false);
                } else {
                    RecommendGoodsBean recommendGoodsBean = JSON.parseObject(errMsgResp.toString(), RecommendGoodsBean.class);
                    return new BasicNetResult(true, recommendGoodsBean);
                }
            } catch (Exception e) {
                return new BasicNetResult(false);
            }
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84966, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors map to a bare failure; the error's type and details are not passed on.
        return new BasicNetResult(false);
    }

}
