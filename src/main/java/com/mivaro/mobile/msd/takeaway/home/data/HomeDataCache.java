/*
 * Keeps home-screen data in one shared instance, reached through getInstance: a product map keyed
 * by string and lists of labelled goods grouped by floor. resultListener receives network results
 * and stores floor goods, then tells the home-data listener. setProducts replaces or clears the
 * product map, then tells the products listener.
 */
package com.mivaro.mobile.msd.takeaway.home.data;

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

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private static volatile HomeDataCache instance;
    private static String lock = "lock";

    private OnHomeDataLoadedListener homeDataLoadedListener;
    private OnProductsChangedListener productsChangedListener;

    private HashMap<String, WMProductInfo> products = new HashMap<>();
    
    private List<HomeModelContent> contents = new ArrayList<>();
    
    private List<HomeGoodsWithLabelBaseInfo> goodsWithLabel = new ArrayList<>();
    
    /**
     * Keyed by floor number. A LinkedHashMap keeps floors in the order they first arrived, and a
     * later put for the same floor replaces its list without moving it.
     */
    private LinkedHashMap<Integer, List<HomeGoodsWithLabelBaseInfo>> goodsByFloor = new LinkedHashMap<>();
    
    private LinkedHashMap<String, String> extras = new LinkedHashMap<>();
    

    SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (task == null || result == null) {
                return;
            }

            switch (task.getId()) {
                // floor goods query
                case 1052947:
                    if (result.isSuccess() && result.getData() instanceof List) {
                        // The floor number comes from the result's data type. An empty list leaves
                        // that floor's stored goods as they were, but the listener is still told.
                        int floor = result.getDataType();
                        List<HomeGoodsWithLabelBaseInfo> floorGoodsInfo = (List) result.getData();
                        if (floorGoodsInfo != null && !floorGoodsInfo.isEmpty()) {
                            goodsByFloor.put(floor, floorGoodsInfo);
                        }
                        if (homeDataLoadedListener != null) {
                            homeDataLoadedListener.onHomeDataLoaded();
                        }
                    }
                    break;
            }
        }
    };

    private HomeDataCache() {

    }

    public static HomeDataCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HomeDataCache();
                }
            }
        }
        return instance;
    }

    public Map<String, WMProductInfo> getProducts() {
        return products;
    }

    /**
     * Null clears the current map in place, so maps already returned by getProducts become empty.
     * A non-null map replaces the reference, so earlier holders keep the old contents. In both
     * cases the products listener, if set, is notified.
     */
    public void setProducts(HashMap<String, WMProductInfo> products) {
        if (products == null) {
            this.products.clear();
        } else {
            this.products = products;
        }
        if (productsChangedListener != null) {
            productsChangedListener.onProductsChanged();
        }
    }

    public interface OnProductsChangedListener {
        void onProductsChanged();
    }

    public interface OnHomeDataLoadedListener {
        void onHomeDataLoaded();
    }

    
}
