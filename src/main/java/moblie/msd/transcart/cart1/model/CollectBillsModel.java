package moblie.msd.transcart.cart1.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of the fill-up (collect bills) page: the goods found for it, and the stores of the cart
 * (the central warehouse's and the small shop's), whose promotions and free-delivery rules are
 * shown beside the goods.
 */
public class CollectBillsModel implements Serializable {
    private List<ChildGoodsModel> mSearchResultGoodList = new ArrayList<>();
    private List<ShopCartStoreModel> mShopCartGoodsList = new ArrayList<>();
    private List<ShopCartStoreModel> smallShopCartGoodsList = new ArrayList<>();

    public List<ChildGoodsModel> getmSearchResultGoodList() {
        return mSearchResultGoodList;
    }

    public void setmSearchResultGoodList(List<ChildGoodsModel> mSearchResultGoodList) {
        this.mSearchResultGoodList = mSearchResultGoodList == null ? new ArrayList<ChildGoodsModel>() : mSearchResultGoodList;
    }

    public List<ShopCartStoreModel> getmShopCartGoodsList() {
        return mShopCartGoodsList;
    }

    public void setmShopCartGoodsList(List<ShopCartStoreModel> mShopCartGoodsList) {
        this.mShopCartGoodsList = mShopCartGoodsList == null ? new ArrayList<ShopCartStoreModel>() : mShopCartGoodsList;
    }

    public List<ShopCartStoreModel> getSmallShopCartGoodsList() {
        return smallShopCartGoodsList;
    }

    public void setSmallShopCartGoodsList(List<ShopCartStoreModel> smallShopCartGoodsList) {
        this.smallShopCartGoodsList = smallShopCartGoodsList == null ? new ArrayList<ShopCartStoreModel>() : smallShopCartGoodsList;
    }

    /**
     * Marks the goods found with what the cart holds of them: a found goods of the same code and
     * store takes the cart's count and cart row.
     */
    public void combineCartGoodData(List<ChildGoodsModel> cartGoodsList) {
        if (cartGoodsList == null) {
            return;
        }
        for (ChildGoodsModel goods : mSearchResultGoodList) {
            if (goods == null) {
                continue;
            }
            for (ChildGoodsModel cartGoods : cartGoodsList) {
                if (cartGoods != null && TextUtils.equals(goods.getGoodsCode(), cartGoods.getGoodsCode())
                        && TextUtils.equals(goods.getGoodsStoreCode(), cartGoods.getGoodsStoreCode())) {
                    goods.setCmmdtyQty(cartGoods.getCmmdtyQty());
                    goods.setItemNo(cartGoods.getItemNo());
                    break;
                }
            }
        }
    }

    /** The central warehouse's stores of the cart, from the cart's JSON. */
    public void updateShopCartJson(String json) {
        mShopCartGoodsList = parseStores(json);
    }

    /** The small shop's stores of the cart, from the cart's JSON. */
    public void updateSmallShopCartJsonNew(String json) {
        smallShopCartGoodsList = parseStores(json);
    }

    public void clearShopCartGoodsList() {
        mShopCartGoodsList.clear();
        smallShopCartGoodsList.clear();
    }

    /**
     * The stores of a cart JSON: a list of stores, or a cart whose resultData holds storeList.
     * Unreadable text gives no stores.
     */
    private static List<ShopCartStoreModel> parseStores(String json) {
        List<ShopCartStoreModel> stores = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return stores;
        }
        try {
            Object parsed = JSON.parse(json);
            JSONArray array = null;
            if (parsed instanceof JSONArray) {
                array = (JSONArray) parsed;
            } else if (parsed instanceof JSONObject) {
                JSONObject resultData = ((JSONObject) parsed).getJSONObject("resultData");
                array = resultData != null ? resultData.getJSONArray("storeList") : ((JSONObject) parsed).getJSONArray("storeList");
            }
            if (array != null) {
                stores.addAll(array.toJavaList(ShopCartStoreModel.class));
            }
        } catch (Exception e) {
            stores.clear();
        }
        return stores;
    }
}
