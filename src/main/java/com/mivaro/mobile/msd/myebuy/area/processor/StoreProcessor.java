package com.mivaro.mobile.msd.myebuy.area.processor;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.Store;

import java.util.List;

/**
 * The stores of a district for the area picker: to its handler as message 4, obj the List of
 * Area rows (shop code and name).
 */
public class StoreProcessor {

    private Context mContext;
    private Handler mHandler;

    public StoreProcessor(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void loadStores(final String cityCode, final String districtCode) {
        AreaLists.service().queryStoreList(AreaLists.district(cityCode, districtCode), false,
                new LocationService.QueryStoreCallback() {
                    @Override
                    public void onQueryResult(List<Store> list) {
                        List<Area> areas = AreaLists.stores(cityCode, districtCode, list);
                        AreaLists.send(mHandler, AreaLists.STORE, areas);
                    }
                });
    }
}
