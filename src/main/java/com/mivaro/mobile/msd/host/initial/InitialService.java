/*
 * Runs host start-up work off the main thread: onStart logs, calls the empty prepare, then starts
 * a plain Thread running InitialServiceTask with this service, while onHandleIntent does nothing.
 */
package com.mivaro.mobile.msd.host.initial;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.mivaro.mobile.sdk.logger.LogX;

public class InitialService extends IntentService {
    public InitialService() {
        super("InitialService");
    }
    Handler serviceHandler = new InitialServiceHandler(this);

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogX.i(this, "start Service");
        prepare();
        // A new thread is spawned for every start request, so repeated starts can run the task
        // concurrently.
        new Thread(new InitialServiceTask(this)).start();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    private void prepare() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(this, "destory Service");
    }
}
