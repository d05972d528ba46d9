package com.mivaro.mobile.msd.display.channel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.config.EnvConfig;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.bean.CouponContainerBean;
import com.mivaro.mobile.msd.display.channel.bean.CouponContent;
import com.mivaro.mobile.msd.display.channel.bean.CouponStatusMeta;
import com.mivaro.mobile.msd.display.channel.bean.FinanceCouponStatusResult;
import com.mivaro.mobile.msd.display.channel.bean.GroupManualGoodsResult;
import com.mivaro.mobile.msd.display.channel.bean.LeaderChainArgs;
import com.mivaro.mobile.msd.display.channel.bean.NormalCouponStatusResult;
import com.mivaro.mobile.msd.display.channel.bean.ReceiveFinanceCouponResult;
import com.mivaro.mobile.msd.display.channel.task.ChannelTask;

import java.util.List;

/**
 * The activity set page's requests, each for a floor (its key) and answered to the page by task
 * id: 57 the CMS floors, 37/39 the normal and finance coupons' states, 36/38 receiving them, 40 the
 * share's QR code, 41 the leader's chain, 58 a goods floor's goods.
 */
public final class CouponRequests {

    private CouponRequests() {
    }

    public static void loadFloors(String floorKey, String channelCode, SuningNetTask.OnResultListener listener) {
        String url = EnvConfig.CMS_HOST + "/scms/api/app/" + channelCode
                + (channelCode != null && channelCode.contains(".json") ? "" : ".json");
        ChannelTask task = new ChannelTask(url, true, new ChannelTask.Parser() {
            @Override
            public Object parse(String data) {
                return data == null ? null : JSON.parseArray(data, CmsModel.class);
            }
        });
        run(task, 57, floorKey, null, listener);
    }

    public static void queryNormalCouponStatus(String floorKey, List<CouponStatusMeta> coupons, String pageUrl,
                                               SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/coupon/queryCouponStatus.do", NormalCouponStatusResult.class);
        task.addParam("coupons", JSON.toJSONString(coupons));
        task.addParam("pageUrl", pageUrl);
        run(task, 37, floorKey, null, listener);
    }

    public static void queryFinanceCouponStatus(String floorKey, boolean login, List<String> activityCodes,
                                                SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/coupon/queryFinanceCouponStatus.do", FinanceCouponStatusResult.class);
        task.addParam("activityCodes", JSON.toJSONString(activityCodes));
        task.addParam("login", login ? "1" : "0");
        run(task, 39, floorKey, null, listener);
    }

    /**
     * Receives a normal coupon: where it shows (page, position, store) and where the user is; the
     * check's ticket, codes and sign when the first try asked for one.
     */
    public static void receiveCoupon(String floorKey, CouponContent item, String pageCode, String positionCode,
                                     String storeCode, String cityCode, String ticket, String chickCode, String mobileCode,
                                     String sign, String ucId, String sourceCode, String provinceCode, String districtCode,
                                     String townCode, String userStoreCode, String userCityCode,
                                     SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/coupon/receiveCoupon.do", CouponContainerBean.class);
        task.addParam("pageCode", pageCode);
        task.addParam("positionCode", positionCode);
        task.addParam("storeCode", storeCode);
        task.addParam("cityCode", cityCode);
        task.addParam("ticket", ticket);
        task.addParam("chickCode", chickCode);
        task.addParam("mobileCode", mobileCode);
        task.addParam("sign", sign);
        task.addParam("ucId", ucId);
        task.addParam("sourceCode", sourceCode);
        task.addParam("provinceCode", provinceCode);
        task.addParam("districtCode", districtCode);
        task.addParam("townCode", townCode);
        task.addParam("userStoreCode", userStoreCode);
        task.addParam("userCityCode", userCityCode);
        run(task, 36, floorKey, item, listener);
    }

    public static void receiveFinanceCoupon(String floorKey, String activityCode, SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/coupon/receiveFinanceCoupon.do", ReceiveFinanceCouponResult.class);
        task.addParam("activityCode", activityCode);
        run(task, 38, floorKey, null, listener);
    }

    /** The mini program page's QR code (its picture's url). */
    public static void openShare(String floorKey, String page, String args, SuningNetTask.OnResultListener listener) {
        ChannelTask task = new ChannelTask(UrlConfig.baseUrl + "cmwsmdm-web/share/queryQrCode.do", new ChannelTask.Parser() {
            @Override
            public Object parse(String data) {
                JSONObject object = data == null ? null : JSON.parseObject(data);
                return object == null ? null : object.getString("qrCodeUrl");
            }
        });
        task.addParam("page", page);
        task.addParam("args", args);
        run(task, 40, floorKey, null, listener);
    }

    /** The leader's chain arguments for a shared poster. */
    public static void openPosterShare(String floorKey, String trackInfo, SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/share/queryLeaderChain.do", LeaderChainArgs.class);
        task.addParam("trackInfo", trackInfo);
        run(task, 41, floorKey, null, listener);
    }

    /** The goods of a goods floor ("Z*part" own goods, "C*supplier*part" others, comma-separated). */
    public static void queryGoodsStatus(String floorKey, String goodsCodes, SuningNetTask.OnResultListener listener) {
        ChannelTask task = task("cmwsmdm-web/channel/queryGroupGoods.do", GroupManualGoodsResult.class);
        task.addParam("goodsCodes", goodsCodes);
        task.addParam("storeCode", DisplayUtils.getStoreCode());
        run(task, 58, floorKey, null, listener);
    }

    private static ChannelTask task(String path, final Class<?> type) {
        return new ChannelTask(UrlConfig.baseUrl + path, new ChannelTask.Parser() {
            @Override
            public Object parse(String data) {
                return data == null ? null : JSON.parseObject(data, type);
            }
        });
    }

    private static void run(ChannelTask task, int id, String floorKey, Object payload, SuningNetTask.OnResultListener listener) {
        task.setId(id);
        task.setFloorCode(floorKey);
        task.setPayload(payload);
        task.setOnResultListener(listener);
        task.execute();
    }
}
