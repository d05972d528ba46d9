package com.mivaro.mobile.msd.display.channel.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.bean.ShopCartModel;

/**
 * The cart service's requests for a channel page's goods: add one, or change the quantity of the
 * cart's line by one (up or down).
 */
public final class CartParamsBuilder {

    private CartParamsBuilder() {
    }

    /** Adds one of the goods; the page code and source say where it was added from. */
    public static String buildAddParams(SaleGoods goods, String pageCode, String source, String channel) {
        JSONObject item = goodsItem(goods);
        item.put("cmmdtyQty", "1");
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject params = new JSONObject();
        params.put("cmmdtyInfos", items);
        params.put("pageCode", pageCode);
        params.put("source", source);
        params.put("channel", channel);
        return params.toJSONString();
    }

    /** Sets the quantity of the goods' cart line one higher (add) or lower. */
    public static String buildModifyParams(ShopCartModel cartModel, SaleGoods goods, boolean add, String source) {
        ShopCartModel.CmmdtyInfo line = cartModel.existCartGoods(goods);
        int qty = line == null ? 0 : line.getCmmdtyQty();
        JSONObject item = goodsItem(goods);
        item.put("itemNo", line == null ? "" : line.getItemNo());
        item.put("cmmdtyQty", String.valueOf(Math.max(0, add ? qty + 1 : qty - 1)));
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject params = new JSONObject();
        params.put("cmmdtyInfos", items);
        params.put("source", source);
        return params.toJSONString();
    }

    private static JSONObject goodsItem(SaleGoods goods) {
        JSONObject item = new JSONObject();
        item.put("cmmdtyCode", goods.isChildCode() ? goods.getChildCode() : goods.getGoodsCode());
        item.put("storeCode", TextUtils.isEmpty(goods.getGoodsStoreCode()) ? goods.getStoreCode() : goods.getGoodsStoreCode());
        item.put("merchantCode", TextUtils.isEmpty(goods.getGoodsMerchantCode()) ? goods.getMerchantCode() : goods.getGoodsMerchantCode());
        return item;
    }
}
