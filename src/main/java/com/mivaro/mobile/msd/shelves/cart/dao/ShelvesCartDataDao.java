/*
 * Keeps a cart as one string in the shared preferences store under the key SHELVES_CART_DATA, not
 * in the database. Each change reads the whole list through getPreferencesVal, edits it in memory,
 * and writes a new ShelvesCartModel back through putPreferencesVal, so every write replaces the
 * whole stored cart. The methods are synchronized on the instance, which orders calls through one
 * object. Weight products are matched on scanCode as well as on commodity code, so separate
 * weighed entries of one code can be removed or replaced one at a time.
 */
package com.mivaro.mobile.msd.shelves.cart.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCartModel;

import java.util.ArrayList;
import java.util.List;

public class ShelvesCartDataDao {

    private static final String TAG = ShelvesCartDataDao.class.getSimpleName();
    private static final String SHELVES_CART_DATA
            = "SHELVES_CART_DATA";
    /**
     * Static, so every instance shares it, and each constructor call assigns it again.
     */
    private static SuningSP mInstance;

    public ShelvesCartDataDao() {
        mInstance = SuningSP.getInstance();
    }

    /**
     * 清空购物车所有商品
     */
    public synchronized void clearCartData() {
        // Writes a freshly constructed model over the stored one, and whatever list that model
        // starts with becomes the whole cart.
        ShelvesCartModel model = new ShelvesCartModel();
        putPreferencesVal(model);
    }

    /**
     * 删除购物车商品
     *
     * @param cloudProductInfo
     */
    public synchronized void deleteCartProductInfo(ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            return;
        }
        List<ShelvesCart1Model> list = null;
        ShelvesCartModel model = getPreferencesVal();
        if (model != null) {
            list = model.getCloudProductInfos();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Breaking right after the remove stops the loop from stepping on once the list has
        // changed, which its iterator would reject. Only the first match is removed, and with no
        // match the unchanged list is still written.
        for (ShelvesCart1Model product : list) {
            // TextUtils.equals treats two null scanCodes as equal, so two weighed entries that
            // both lack a scanCode match each other.
            if (product.isWeightProduct()) {
                if (product.getCmmdtyCode().equals(cloudProductInfo.getCmmdtyCode())
                        && TextUtils.equals(product.scanCode, cloudProductInfo.scanCode)) {
                    list.remove(product);
                    break;
                }
            } else {
                if (product.getCmmdtyCode().equals(cloudProductInfo.getCmmdtyCode())) {
                    list.remove(product);
                    break;
                }
            }
        }
        ShelvesCartModel cartModel = new ShelvesCartModel();
        cartModel.setCloudProductInfos(list);
        putPreferencesVal(cartModel);
    }

    /**
     * 查询购物车所有商品
     *
     */
    public synchronized List<ShelvesCart1Model> queryCartData() {
        ShelvesCartModel model = getPreferencesVal();
        List<ShelvesCart1Model> list = null;
        if (model != null) {
            list = model.getCloudProductInfos();
        }
        // Returns null when nothing is stored or the stored model has no list. Each call parses
        // the string anew, so changes to the returned list are saved only when passed back through
        // add, update or delete.
        return list;
    }

    /**
     * 向购物车中添加一条商品数据
     *
     * @param cloudProductInfo
     */
    public synchronized void addCartProductInfo(ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            return;
        }
        List<ShelvesCart1Model> list = null;
        ShelvesCartModel model = getPreferencesVal();
        if (model != null) {
            list = model.getCloudProductInfos();
        }
        // A missing list is replaced so that add can insert into it; an empty list is replaced
        // too, which makes no difference.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
        }
        // Index 0 puts the newest product first. There is no duplicate check, so adding the same
        // code twice gives two entries.
        list.add(0, cloudProductInfo);
        ShelvesCartModel cartModel = new ShelvesCartModel();
        cartModel.setCloudProductInfos(list);
        putPreferencesVal(cartModel);
    }

    /**
     * 更新购物车中的商品
     *
     * @param cloudProductInfo
     */
    public synchronized void updCartProductInfo(ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            return;
        }
        List<ShelvesCart1Model> list = null;
        ShelvesCartModel model = getPreferencesVal();
        if (model != null) {
            list = model.getCloudProductInfos();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        ShelvesCart1Model product;
        for (int i = 0; i < list.size(); i++) {
            product = list.get(i);
            // Like delete, weight products must match both code and scanCode, while others match
            // on code alone. Only the first match is replaced. With no match, the list is still
            // written back unchanged.
            if (null != product && product.getCmmdtyCode().equals(cloudProductInfo.getCmmdtyCode())
                    && (!product.isWeightProduct() || TextUtils.equals(product.scanCode, cloudProductInfo.scanCode))) {
                list.set(i, cloudProductInfo);
                break;
            }
        }
        ShelvesCartModel cartModel = new ShelvesCartModel();
        cartModel.setCloudProductInfos(list);
        putPreferencesVal(cartModel);
    }

    private void putPreferencesVal(ShelvesCartModel model) {
        // Stores the model's toString output, and getPreferencesVal parses it back with Gson into
        // ShelvesCartModel, so the two must stay in step.
        mInstance.putPreferencesVal(SHELVES_CART_DATA, model.toString());
    }

    private ShelvesCartModel getPreferencesVal() {
        String jsonStr = null;
        try {
            // A read failure is printed and leaves jsonStr null, which falls through to the same
            // null result as an absent key.
            jsonStr = mInstance.getPreferencesVal(SHELVES_CART_DATA, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty string means no cart is stored, and every caller here treats the null
        // that results as an empty cart.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new GsonBuilder().create();
            ShelvesCartModel product = gson.fromJson(jsonStr, ShelvesCartModel.class);
            return product;
        }
        return null;
    }
}
