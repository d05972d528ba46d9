package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.myebuy.logserver.R;

import java.io.File;

/**
 * The result menu: mail the last result, show the network state, delete the collected logs, or
 * open the web network check.
 */
class PopupClickListener implements View.OnClickListener {

    private final NetCheckActivity activity;

    PopupClickListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        int id = v.getId();
        if (id == R.id.logrecord_menu_send_mail) {
            Intent mail = new Intent(Intent.ACTION_SEND);
            mail.setType("text/plain");
            mail.putExtra(Intent.EXTRA_SUBJECT, "网络检测");
            mail.putExtra(Intent.EXTRA_TEXT, activity.pendingResult == null ? "" : activity.pendingResult);
            try {
                activity.startActivity(Intent.createChooser(mail, "发送"));
                activity.mHandler.sendEmptyMessage(1);
            } catch (ActivityNotFoundException e) {
                activity.mHandler.sendEmptyMessage(0);
            }
        } else if (id == R.id.logrecord_menu_network_status) {
            activity.resultView.setText(NetCheckActivity.getNetworkInfo(activity));
        } else if (id == R.id.logrecord_menu_clean_log) {
            String path = activity.getSharedPreferences("logserver", Context.MODE_PRIVATE).getString("log_path", null);
            File dir = path == null ? null : new File(path).getParentFile();
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            activity.resultView.setText("");
        } else if (id == R.id.logrecord_menu_web_net_check) {
            Intent intent = new Intent();
            intent.putExtra("background", "http://" + activity.checkHosts[0]);
            activity.startWebview(intent);
        }
    }
}
