/*
 * Writes a list of home models to preferences under the given key on a new background thread, so
 * saveModels returns before the write finishes; a null list is ignored. The write holds the list's
 * own lock, so code that changes the list under that lock waits for it.
 */
package com.mivaro.mobile.msd.base.home.utils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.model.HomeModels;

import java.util.ArrayList;

public class HomeModelsCache {
    public void saveModels(final String key, final ArrayList<HomeModels> models) {
        if (models == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (models) {
                    SuningSP.getInstance().putPreferencesObj(key, models);
                }
            }
        }).start();
    }
}
