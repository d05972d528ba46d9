package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.view.View;

/** Starts collecting the log. */
class StartLogClickListener implements View.OnClickListener {

    private final LogServerActivity activity;

    StartLogClickListener(LogServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendStartBroadcast();
        LogService.running = true;
        activity.startButton.setEnabled(false);
        activity.stopButton.setEnabled(true);
        activity.statusText.setText("日志记录中...");
    }
}
