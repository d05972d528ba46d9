package com.mivaro.mobile.msd.common.utils;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the voice note of an evaluation row to its file and tells the list's handler: message
 * {@link #DOWNLOAD_SUCCESS} or {@link #DOWNLOAD_FAIL}, with the row's position in arg1.
 */
public class DownLoadVoiceThread implements Runnable {

    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAIL = 3;

    private final Handler handler;
    private final int position;
    private final String voiceUrl;
    private final String voicePath;

    public DownLoadVoiceThread(Handler handler, int position, String voiceUrl, String voicePath) {
        this.handler = handler;
        this.position = position;
        this.voiceUrl = voiceUrl;
        this.voicePath = voicePath;
    }

    @Override
    public void run() {
        boolean ok = download();
        if (handler != null) {
            Message msg = handler.obtainMessage(ok ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL);
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    private boolean download() {
        HttpURLConnection conn = null;
        File target = new File(voicePath);
        File temp = new File(voicePath + ".tmp");
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(voiceUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return temp.renameTo(target);
        } catch (IOException e) {
            SuningLog.e("DownLoadVoiceThread", "voice download failed: " + e.getMessage());
            temp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
