package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Mails the current log file: a mail app is opened with the file attached; the page is told (101)
 * when one took it, else (100).
 */
class SendMailClickListener implements View.OnClickListener {

    private final LogServerActivity activity;

    SendMailClickListener(LogServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = ProgressDialog.show(activity, null, "正在发送日志...");
        String path = activity.getSharedPreferences("logserver", Context.MODE_PRIVATE).getString("log_path", null);
        File log = path == null ? null : new File(path);
        if (log == null || !log.exists()) {
            activity.mHandler.sendEmptyMessage(100);
            return;
        }
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("text/plain");
        mail.putExtra(Intent.EXTRA_SUBJECT, "日志 " + log.getName());
        mail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(log));
        try {
            activity.startActivity(Intent.createChooser(mail, "发送日志"));
            activity.mHandler.sendEmptyMessage(101);
        } catch (ActivityNotFoundException e) {
            activity.mHandler.sendEmptyMessage(100);
        }
    }
}
