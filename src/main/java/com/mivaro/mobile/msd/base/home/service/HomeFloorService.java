/*
 * Android service that, on each start, logs the event and launches a new DmTask, then logs again
 * when the system destroys it.
 */
package com.mivaro.mobile.msd.base.home.service;

import android.app.IntentService;
import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.base.dm.effect.DmTask;

public class HomeFloorService extends IntentService {

    public HomeFloorService() {
        super("HomeFloorService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Calling super lets IntentService queue the intent for its worker thread, which stops the
        // service once that intent has been handled.
        super.onStart(intent, startId);
        SuningLog.i(this, "start HomeFloorService");
        DmTask dmTask = new DmTask();
        dmTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory HomeFloorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

}
