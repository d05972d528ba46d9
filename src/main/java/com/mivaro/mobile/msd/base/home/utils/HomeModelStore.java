/*
 * Writes lists of home models under a key away from the calling thread: each save is handed to one
 * shared single-thread executor, so writes run one at a time in the order they were submitted.
 */
package com.mivaro.mobile.msd.base.home.utils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.model.HomeModels;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首页数据存储
 */
public class HomeModelStore {

    public static void saveItemsAsync(final String key, final ArrayList<HomeModels> items) {
        executor.execute(new Thread(new Runnable() {
            @Override
            public void run() {
                SuningSP.getInstance().putPreferencesObj(key, items);
            }
        }));
    }

    static ExecutorService executor = Executors.newSingleThreadExecutor();

}
