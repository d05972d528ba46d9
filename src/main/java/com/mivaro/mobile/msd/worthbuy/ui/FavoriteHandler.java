package com.mivaro.mobile.msd.worthbuy.ui;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.supermarket.model.PriceModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The answers of the page's requests: 1 (or 0, failed) with a page of commodities, 80000 with
 * their prices.
 */
class FavoriteHandler extends Handler {

    private final WeakReference<FavoriteActivity> activity;

    FavoriteHandler(FavoriteActivity activity) {
        this.activity = new WeakReference<FavoriteActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FavoriteActivity page = activity.get();
        if (page == null || page.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                FavoriteActivity.onCommoditiesLoaded(page, (List) msg.obj);
                break;
            case 0:
                FavoriteActivity.onCommoditiesLoaded(page, null);
                break;
            case 80000:
                FavoriteActivity.onPricesLoaded(page, (PriceModel) msg.obj);
                break;
            default:
                break;
        }
    }
}
