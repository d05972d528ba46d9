package com.mivaro.mobile.msd.transcart.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.mobile.msd.service.trans.IShopcartListener;
import com.mivaro.mobile.msd.service.trans.ShopcartService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * The shopping cart service of the shop pages (route "/trans/cartService"), on the cart centre
 * (ServiceHosts.TRANSACTION_HOST, nstfs-web/center-repo/cart1): showing the cart, adding goods and changing quantities (each
 * followed by showing the cart again, whose JSON and total quantity go to the change listeners),
 * and the goods' specs and prices (ServiceHosts.STORE_GOODS_HOST, nslfpfs-web/priceinventory/specprice). The callbacks get
 * the answers' JSON text. The store cart page leaves the store it shows here (putStoreCart).
 */
@Route(path = "/trans/cartService")
public class ShopcartServiceImpl implements ShopcartService {

    private static final String CART1 = "nstfs-web/center-repo/cart1/";

    private final List<IShopcartListener.IOnShopcartChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, ShopCartBean.ShopInfosBean> storeCarts = new HashMap<>();
    private String lastCart;

    @Override
    public void init(Context context) {
    }

    @Override
    public void addChangeListener(IShopcartListener.IOnShopcartChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeChangeListener(IShopcartListener.IOnShopcartChangeListener listener) {
        listeners.remove(listener);
    }

    /** The store cart page's store as it was last shown. */
    public void putStoreCart(String storeCode, ShopCartBean.ShopInfosBean storeCart) {
        if (TextUtils.isEmpty(storeCode)) {
            return;
        }
        synchronized (storeCarts) {
            if (storeCart == null) {
                storeCarts.remove(storeCode);
            } else {
                storeCarts.put(storeCode, storeCart);
            }
        }
    }

    public ShopCartBean.ShopInfosBean getStoreCart(String storeCode) {
        synchronized (storeCarts) {
            return storeCarts.get(storeCode);
        }
    }

    /** The cart's JSON as it was last shown, null before the first query. */
    public String getLastCart() {
        return lastCart;
    }

    @Override
    public void queryShopcartInfo2(final OnCartResult2 callback, final boolean notify) {
        begin(callback);
        run(new CartJsonTask(ServiceHosts.TRANSACTION_HOST + CART1 + "showCart.do", cartHead()), new Done() {
            @Override
            public void success(String json) {
                lastCart = json;
                if (notify) {
                    notifyChange(json, 0);
                }
                succeed(callback, json);
            }

            @Override
            public void failure(String message, int errorCode, boolean network) {
                if (notify) {
                    notifyChange("", errorCode);
                }
                fail(callback, message, errorCode, network);
            }
        });
    }

    @Override
    public void addShopcartAndQueryDetail2(String params, OnCartResult2 callback) {
        changeAndQuery(ServiceHosts.TRANSACTION_HOST + CART1 + "addcmmdty.do", params, callback);
    }

    @Override
    public void modifyShopcartAndQueryDetail2(String params, OnCartResult2 callback) {
        changeAndQuery(ServiceHosts.TRANSACTION_HOST + CART1 + "modifyCart.do", params, callback);
    }

    /** Changes quantities (the modify request's JSON) without showing the cart again. */
    public void modifyShopcart2(String params, final OnCartResult2<String> callback) {
        begin(callback);
        run(new CartJsonTask(ServiceHosts.TRANSACTION_HOST + CART1 + "modifyCart.do", params), new Done() {
            @Override
            public void success(String json) {
                succeed(callback, json);
                queryShopcartInfo2(null, true);
            }

            @Override
            public void failure(String message, int errorCode, boolean network) {
                fail(callback, message, errorCode, network);
            }
        });
    }

    @Override
    public void querySpecInfo(String goodsJson, final OnCartResult callback) {
        begin(callback);
        JSONObject goods;
        try {
            goods = new JSONObject(goodsJson == null ? "{}" : goodsJson);
        } catch (JSONException ex) {
            goods = new JSONObject();
        }
        String version = SuningApplication.getInstance() == null || SuningApplication.getInstance().getDeviceInfoService() == null
                ? "" : SuningApplication.getInstance().getDeviceInfoService().versionName;
        String url = ServiceHosts.STORE_GOODS_HOST + "nslfpfs-web/priceinventory/specprice/" + goods.optString("merchantCode") + "_"
                + goods.optString("storeCode") + "_" + goods.optString("goodCode") + "_android_" + version + "_.html";
        run(new CartJsonTask(url, null), new Done() {
            @Override
            public void success(String json) {
                // The spec model is the answer's resultData.
                JSONObject answer;
                try {
                    answer = new JSONObject(json);
                } catch (JSONException ex) {
                    answer = new JSONObject();
                }
                JSONObject data = answer.optJSONObject("resultData");
                succeed(callback, data == null ? "{}" : data.toString());
            }

            @Override
            public void failure(String message, int errorCode, boolean network) {
                fail(callback, message, errorCode, network);
            }
        });
    }

    private void changeAndQuery(String url, String params, final OnCartResult2 callback) {
        begin(callback);
        run(new CartJsonTask(url, params), new Done() {
            @Override
            public void success(String json) {
                succeed(callback, json);
                queryShopcartInfo2(null, true);
            }

            @Override
            public void failure(String message, int errorCode, boolean network) {
                fail(callback, message, errorCode, network);
                // The cart may have changed in part: show it again.
                queryShopcartInfo2(null, true);
            }
        });
    }

    /** The cart's head: where the user is (the POI's city and store) and the terminal. */
    private String cartHead() {
        JSONObject head = new JSONObject();
        try {
            InterestPointService poi = (InterestPointService) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interestpoint/poiService").navigation();
            if (poi != null) {
                head.put("cityCode", nonNull(poi.getPoiAttrValue("cityCode")));
                head.put("districtCode", nonNull(poi.getPoiAttrValue("districtCode")));
                head.put("poiId", nonNull(poi.getPoiAttrValue("poiId")));
                head.put("storeCode", nonNull(poi.getPoiAttrValue("storeCode")));
                head.put("lng", nonNull(poi.getPoiAttrValue("gcjLng")));
                head.put("lat", nonNull(poi.getPoiAttrValue("gcjLat")));
            }
            head.put("operationTerminal", "0A");
            JSONObject data = new JSONObject();
            data.put("cartHeadInfo", head);
            return data.toString();
        } catch (JSONException ex) {
            return "{}";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private void notifyChange(String cartJson, int errorCode) {
        String totalQty = TextUtils.isEmpty(cartJson) ? "" : String.valueOf(totalQty(cartJson));
        for (IShopcartListener.IOnShopcartChangeListener listener : listeners) {
            listener.onChange(cartJson, errorCode);
            listener.onTotalQtyChange(totalQty, errorCode);
        }
    }

    /** The quantities of the goods of every store of the shown cart, added up. */
    static int totalQty(String cartJson) {
        int total = 0;
        try {
            JSONObject answer = new JSONObject(cartJson);
            JSONObject data = answer.optJSONObject("resultData");
            JSONArray stores = (data == null ? answer : data).optJSONArray("storeList");
            for (int i = 0; stores != null && i < stores.length(); i++) {
                JSONObject store = stores.optJSONObject(i);
                JSONArray goods = store == null ? null : store.optJSONArray("cmmdtyList");
                for (int j = 0; goods != null && j < goods.length(); j++) {
                    JSONObject item = goods.optJSONObject(j);
                    JSONObject main = item == null ? null : item.optJSONObject("mainCommdyInfo");
                    total += main == null ? 0 : parse(main.optString("cmmdtyQty"));
                }
            }
        } catch (JSONException ex) {
            return 0;
        }
        return total;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    // ---- running the tasks ----

    private interface Done {
        void success(String json);

        /** network: the request didn't get an answer (the callback's onError). */
        void failure(String message, int errorCode, boolean network);
    }

    private static void run(final CartJsonTask task, final Done done) {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    done.success(result.getData() == null ? "" : String.valueOf(result.getData()));
                } else {
                    int code = result == null ? 0 : result.getErrorCode();
                    String message = result == null ? "" : result.getErrorMessage();
                    done.failure(message == null ? "" : message, code, !task.answered);
                }
            }
        });
        task.execute();
    }

    private static void begin(com.mivaro.mobile.msd.components.transcart.OnCartResult callback) {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @SuppressWarnings("unchecked")
    private static void succeed(com.mivaro.mobile.msd.components.transcart.OnCartResult callback, String json) {
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    private static void fail(com.mivaro.mobile.msd.components.transcart.OnCartResult callback, String message,
                             int errorCode, boolean network) {
        if (callback == null) {
            return;
        }
        if (network && callback instanceof OnCartResult2) {
            ((OnCartResult2) callback).onError(message, errorCode);
        } else {
            callback.onFailed(message, errorCode);
        }
    }
}
