/*
 * Holds home-screen data in one process-wide instance: goods lists grouped by data type and a
 * product map keyed by string. Network results arrive through resultListener, which stores
 * successful goods lists in goodsByDataType and then calls goodsLoadedListener. setProductInfoMap
 * replaces or clears the product map and then calls productsChangedListener. getProductInfoMap
 * hands out the stored map itself, so a caller holding it sees a later clear but not a later
 * replacement.
 */
package com.mivaro.mobile.msd.takeaway.home.cache;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeDataCache {
    DataLoadedListener goodsLoadedListener;
    /**
     * Keyed by the result's data type. A later list for the same type replaces the earlier one but
     * keeps that type's original place in iteration order.
     */
    LinkedHashMap<Integer, List<HomeGoodsWithLabelBaseInfo>> goodsByDataType = new LinkedHashMap();
    private HashMap<String, WMProductInfo> productInfoMap = new HashMap();
    private LinkedHashMap<String, String> stringMap = new LinkedHashMap();
    private List<HomeModelContent> modelContents = new ArrayList();
    private List<HomeGoodsWithLabelBaseInfo> goodsWithLabelList = new ArrayList();
    private ProductsChangedListener productsChangedListener;
    private static volatile HomeDataCache instance = null;
    private static String lock = "lock";


    private HomeDataCache() {}

    /**
     * The first null test skips locking once the instance exists. The second test, inside the
     * lock, stops two threads that both saw null from each building one. Volatile makes the
     * finished object visible to other threads.
     */
    public static HomeDataCache getInstance() {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new HomeDataCache();
            }
        return instance;
    }

    public Map<String, WMProductInfo> getProductInfoMap() {
        return this.productInfoMap;
    }

    public void setProductInfoMap(HashMap<String, WMProductInfo> productInfoMap) {
        // A null argument empties the current map instead of storing null, so getProductInfoMap
        // never returns null. Any other map is kept by reference, not copied.
        if (productInfoMap == null) {
            this.productInfoMap.clear();
        } else {
            this.productInfoMap = productInfoMap;
        }
        if (this.productsChangedListener != null)
            this.productsChangedListener.onProductsChanged();
    }

    SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if ((task == null) || (result == null)) {
                return;
            }
            int taskId = task.getId();
            switch (taskId) {
                // Only this task id is handled; results of every other task fall through and are
                // ignored.
                case 1052947:
                    if ((result.isSuccess()) &&
                            ((result.getData() instanceof List))) {
                        int dataType = result.getDataType();
                        List<HomeGoodsWithLabelBaseInfo> homeGoodsWithLabelList = (List) result.getData();
                        // A null or empty list leaves any earlier entry for that type in place,
                        // yet the listener below is still notified.
                        if ((homeGoodsWithLabelList != null) && (!homeGoodsWithLabelList.isEmpty())) {
                            HomeDataCache.this.goodsByDataType.put(Integer.valueOf(dataType), homeGoodsWithLabelList);
                        }
                        if (HomeDataCache.this.goodsLoadedListener != null) {
                            HomeDataCache.this.goodsLoadedListener.onDataLoaded();
                        }
                    }
                    break;
            }
        }
    };

}
