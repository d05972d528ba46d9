package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.view.View;

/** Stops collecting the log. */
class StopLogClickListener implements View.OnClickListener {

    private final LogServerActivity activity;

    StopLogClickListener(LogServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendStopBroadcast();
        LogService.running = false;
        activity.startButton.setEnabled(true);
        activity.stopButton.setEnabled(false);
        activity.statusText.setText("日志记录已停止！");
    }
}
