package com.mivaro.mobile.msd.display.channel.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;

/**
 * Where a channel page is: the POI and its store, as the address service (IPService) has them.
 */
public final class ChannelEnvUtils {

    private ChannelEnvUtils() {
    }

    public static String getPoiId() {
        IPInfo info = info();
        return info == null ? "" : info.getPoiId();
    }

    /** The store, city and POI of the page as the channel services take them (JSON). */
    public static String getStoreParams() {
        IPInfo info = info();
        JSONObject params = new JSONObject();
        params.put("poiId", info == null ? "" : info.getPoiId());
        params.put("cityCode", info == null || info.getPoiInfo() == null ? "" : info.getPoiInfo().getCityCode());
        params.put("storeCode", info == null ? "" : info.getPickupId());
        return params.toJSONString();
    }

    /**
     * The new-customer area the user belongs to ("" for none): a tag floor's content lists the
     * areas it shows to.
     */
    public static String getNewCustomerArea() {
        return SuningSP.getInstance().getPreferencesVal("new_customer_area", "");
    }

    private static IPInfo info() {
        IPService service = ARouter.getInstance().navigation(IPService.class);
        return service == null ? null : service.requestIPInfo();
    }
}
