/*
 * Fetches a page of stores where a given coupon can be used, keyed by the user's current poi and
 * pickup point. setParam must run first: it snapshots poi id, city code and pickup coordinates
 * from the IP service and stores the coupon id and page number. getUrl packs all of these into one
 * underscore-joined path, and the request body stays empty. onNetResponse binds the reply with
 * Gson and, before returning, maps its resultCode through getErrorMsg and uomStatInf to a
 * statistics event. The parsed model is returned as a successful result whatever its resultCode,
 * so callers must inspect the code themselves.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.bean.PickUpInfo;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.utils.UomStatickUtils;
import moblie.msd.transcart.cart2.model.bean.response.Cart2NearbyStoreResultModel;

import org.json.JSONObject;

/**
 * <p>
 * 获取门店兴趣点接口
 */
public class Cart2GetNearbyStoreResultTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as "", so the URL and messages hold an empty segment until setParam stores a coupon
     * id.
     */
    private String mCouponId = "";
    /**
     * Poi id captured by setParam. It is null before then, which StringBuffer writes into the URL
     * and messages as "null".
     */
    private String mPoiCode;
    /**
     * City code captured by setParam; only the LSAS004 message uses it, not the URL.
     */
    private String mCityId;
    /**
     * Page number exactly as given to setParam, placed into the URL unchanged.
     */
    private String mPageNumber;
    /**
     * No setter writes these three fields, so every request uses page size 10, sort type "0" and
     * scene "1111111".
     */
    private String mPageSize = "10";
    private String sortType = "0";
    private String scene = "1111111";
    /**
     * Pickup coordinates stay "" until setParam runs, and also when no pickup point is known,
     * giving empty URL segments.
     */
    private String pickLocLng = "";
    private String pickLocLat = "";

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86965, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86965, new Class[0], String.class);
        }
        // Segments in order are platform, app versionName, an empty slot, pickup lng, pickup lat,
        // poi, coupon, page number, page size, sort type and scene. Example: with no pickup point,
        // poi P, coupon C and page 1, the path ends in
        // android_<version>____P_C_1_10_0_1111111.html, where the four underscores surround the
        // three empty slots.
        StringBuffer url = new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("nssfs-web/coupon/shops/").append("android").append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService().versionName).append("_").append("").append("_")
                .append(pickLocLng).append("_")
                .append(pickLocLat).append("_")
                .append(mPoiCode).append("_")
                .append(mCouponId).append("_")
                .append(mPageNumber).append("_")
                .append(mPageSize).append("_")
                .append(sortType).append("_")
                .append(scene).append(".html");
        return url.toString();
    }

    public void setParam(String couponId, String pageNumber) {
        if (PatchProxy.isSupport(new Object[]{couponId, pageNumber}, this, changeQuickRedirect, false, 86966, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponId, pageNumber}, this, changeQuickRedirect, false, 86966, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Each getter does its own IP service lookup, so this takes four lookups. The values are
        // frozen here, and later location changes reach the URL only after another setParam call.
        mPoiCode = getPoiId();
        mCityId = getCityCode();
        mCouponId = couponId;
        mPageNumber = pageNumber;
        pickLocLng = getPickLocLng();
        pickLocLat = getPickLocLat();
    }

    public String getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86967, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86967, new Class[0], String.class);
        }
        // Returns "" when the service or its IPInfo is missing; otherwise returns the info's poi
        // id unchecked.
        IPService mIPService = ARouter.getInstance().navigation(IPService.class);
        if (mIPService == null) {
            return "";
        }
        IPInfo ipInfo = mIPService.requestIPInfo();
        if (ipInfo != null) {
            String poiId = ipInfo.getPoiId();
            return poiId;
        }
        return "";
    }

    public String getCityCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86968, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86968, new Class[0], String.class);
        }
        // Needs three levels to be present (service, IPInfo, PoiInfo); any missing level gives "".
        IPService mIPService = ARouter.getInstance().navigation(IPService.class);
        if (mIPService == null) {
            return "";
        }
        IPInfo ipInfo = mIPService.requestIPInfo();
        if (ipInfo != null) {
            PoiInfo poiInfo = ipInfo.getPoiInfo();
            if (poiInfo != null) {
                return poiInfo.getCityCode();
            }
        }
        return "";
    }

    /**
     * 获取pickLocLng
     */
    public String getPickLocLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86969, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86969, new Class[0], String.class);
        }
        // Reads the pickup point's longitude. A missing service, info or pickup point each give
        // "", the same fallback getPickLocLat uses.
        IPService mIPService = ARouter.getInstance().navigation(IPService.class);
        if (mIPService == null) {
            return "";
        }
        IPInfo ipInfo = mIPService.requestIPInfo();
        if (ipInfo != null) {
            PickUpInfo pickUpInfo = ipInfo.getPickUpPoint();
            if (pickUpInfo != null) {
                return pickUpInfo.getLocLng();
            }
        }
        return "";
    }

    /**
     * 获取pickLocLat
     */
    public String getPickLocLat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86970, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86970, new Class[0], String.class);
        }
        // Same lookup chain as getPickLocLng, but returns the latitude.
        IPService mIPService = ARouter.getInstance().navigation(IPService.class);
        if (mIPService == null) {
            return "";
        }
        IPInfo ipInfo = mIPService.requestIPInfo();
        if (ipInfo != null) {
            PickUpInfo pickUpInfo = ipInfo.getPickUpPoint();
            if (pickUpInfo != null) {
                return pickUpInfo.getLocLat();
            }
        }
        return "";
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86971, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86971, new Class[0], List.class);
        }
        // Empty because every input travels in the URL path built by getUrl.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86972, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86972, new Class[]{JSONObject.class}, SuningNetResult.class);
        }
        try {
            // A new Gson is built for each reply. The model is returned with success true for any
            // resultCode, including the error codes getErrorMsg knows.
            Gson gson = new GsonBuilder().create();
            Cart2NearbyStoreResultModel coupon = gson.fromJson(jsonObject.toString(), Cart2NearbyStoreResultModel.class);
            // Statistics run before the result is built, so if this call throws, the catch below
            // replaces the successful result.
            uomStatInf(coupon.getResultCode());
            SuningNetResult result = new BasicNetResult(true, coupon);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Built from the reply's resultMsg, or from "" when that key is absent, since
            // optString defaults to an empty string.
            SuningNetResult result = new BasicNetResult(jsonObject.optString("resultMsg"));
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86973, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86973, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // Transport errors skip statistics and carry no payload.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }

    /*统计信息*/
    public void uomStatInf(String errorCode) {
        if (PatchProxy.isSupport(new Object[]{errorCode}, this, changeQuickRedirect, false, 86974, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode}, this, changeQuickRedirect, false, 86974, new Class[]{String.class}, Void.TYPE);
            return;
        }
        String[] msges = getErrorMsg(errorCode);
        if (msges != null && msges.length >= 2) {
            // The report uses the request URL when a request object exists, else "". It also
            // carries the id and message from getErrorMsg, the formatted request headers and two
            // fixed label strings.
            UomStatickUtils.uomStat(getRequest() != null ? getRequest().getUrl() : "",
                    msges[0], msges[1], "",
                    "", CartStatistics.formatHeaders(getRequestHeaders()), "苏宁小店&搜索", "券立即使用");
        }

    }

    /*错误信息*/
    public String[] getErrorMsg(String errorCode) {
        if (PatchProxy.isSupport(new Object[]{errorCode}, this, changeQuickRedirect, false, 86975, new Class[]{String.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{errorCode}, this, changeQuickRedirect, false, 86975, new Class[]{String.class}, String[].class);
        }
        // Slot 0 holds the event id and slot 1 the message carrying ids captured by setParam. The
        // first matching branch wins, and an unlisted code leaves both slots null.
        String[] errorStr = new String[2];
        if ("LSAS001".equals(errorCode)) {    //派券->用券（券不存在）
            errorStr[0] = "xd-CouponUse-2LSAS001";
            errorStr[1] = "券不存在，#" + mPoiCode + "#" + mCouponId;
        } else if ("LSAS002".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS002";
            errorStr[1] = "当前用券终端不符合，#" + mPoiCode + "#" + mCouponId;
        } else if ("LSAS003".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS003";
            errorStr[1] = "索引创建中，#" + mPoiCode + "#" + mCouponId;
        } else if ("LSAS004".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS004";
            // Only this message includes mCityId; for example, poi P, city 025 and coupon C give a
            // message ending #P#025#C.
            errorStr[1] = "用券城市不符合,#" + mPoiCode + "#" + mCityId + "#" + mCouponId;
        } else if ("LSAS500".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS500";
            errorStr[1] = "服务异常，#" + mPoiCode + "#" + mCouponId;
        } else if ("LSAS402".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS402";
            errorStr[1] = "参数错误,#" + mPoiCode;
        } else if ("LSAS402".equals(errorCode)) {
            errorStr[0] = "xd-CouponUse-2LSAS402";
            errorStr[1] = "参数错误,#" + mPoiCode;
        } else if ("4000".equals(errorCode)) {    //派券->用券（店铺内可用券商品为空）
            // Code 4000 uses the store-scoped id prefix; poi P and coupon C give
            // "xd-CouponUseStore-24000" with a message ending #P#C.
            errorStr[0] = "xd-CouponUseStore-24000";
            errorStr[1] = "店铺内可用券商品为空,#" + mPoiCode + "#" + mCouponId;
        } else if ("LSAS001".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS001";
            errorStr[1] = "券不存在,#" + mPoiCode+"#" + mCouponId;
        } else if ("LSAS002".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS002";
            errorStr[1] = "当前用券终端不符合,#" + mPoiCode+"#" + mCouponId;
        } else if ("LSAS003".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS003";
            errorStr[1] = "索引创建中，#" + mPoiCode+"#" + mCouponId;
        } else if ("LSAS004".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS004";
            errorStr[1] = "用券城市不符合,#" + mPoiCode+"#" + mCouponId;
        } else if ("LSAS500".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS500";
            errorStr[1] = "服务异常,#" + mPoiCode+"#" + mCouponId;
        } else if ("LSAS402".equals(errorCode)) {
            errorStr[0] = "xd-CouponUseStore-2LSAS402";
            errorStr[1] = "服务异常,#" + mPoiCode+"#" + mCouponId;
        } else if ("2005".equals(errorCode)) {
            // Codes 2005 and 2017 put no ids in the message, only fixed text.
            errorStr[0] = "xd-CouponUse-22005";
            errorStr[1] = "兴趣点的地理信息为空,定位失败";
        } else if ("2017".equals(errorCode)) {    //派券->用券（兴趣点为空）
            errorStr[0] = "xd-CouponUseStore-22017";
            errorStr[1] = "兴趣点为空,定位失败";
        }
        return errorStr;
    }


    @Override
    public int getMethod() {
        // Returns 0, where the two save tasks return 1; this task also sends no form fields.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
