package com.mivaro.mobile.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.download.request.DownloadRequest;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;

/**
 * Downloads a file on its own thread into the request's directory, keeping its state in the
 * download table (DownloadConfig's database) and telling the requester each change by a local
 * broadcast of its notice action, with the DownloadInfo under EXTRA_DOWNLOAD_INFO.
 */
public final class DownloadHelper {

    public static final String EXTRA_DOWNLOAD_INFO = DownloadConfig.EXTRA_DOWNLOAD_INFO;

    private static final int TIMEOUT_MILLIS = 15000;
    /** at most this often a progress notice */
    private static final long PROGRESS_INTERVAL_MILLIS = 300;

    private DownloadHelper() {
    }

    public static void download(final Context context, final DownloadRequest request, final String noticeAction) {
        final Context appContext = context.getApplicationContext();
        final DownloadInfo info = new DownloadInfo();
        info.setDownloadId(request.getDownloadId());
        info.setUrl(request.getUrl());
        info.setNoticeAction(noticeAction);
        info.setFiledir(request.getSavePath());
        String url = request.getUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        info.setFileName(query >= 0 ? name.substring(0, query) : name);
        info.setStatus(DownloadInfo.STATUS_WAITING);
        if (!isNetworkAllowed(appContext, request.getNetworkTypes())) {
            update(appContext, info, DownloadInfo.STATUS_NETWORK_REFUSED);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.run(appContext, info);
            }
        }, "download-" + request.getDownloadId()).start();
    }

    static void run(Context context, DownloadInfo info) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = new File(info.getFiledir());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can't make " + dir);
            }
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            info.setFilesize(connection.getContentLength());
            info.setDownlength(0);
            update(context, info, DownloadInfo.STATUS_DOWNLOADING);
            in = connection.getInputStream();
            out = new FileOutputStream(new File(dir, info.getFileName()));
            byte[] buffer = new byte[8192];
            int len;
            long lastNotice = System.currentTimeMillis();
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                info.setDownlength(info.getDownlength() + len);
                if (System.currentTimeMillis() - lastNotice >= PROGRESS_INTERVAL_MILLIS) {
                    lastNotice = System.currentTimeMillis();
                    update(context, info, DownloadInfo.STATUS_DOWNLOADING);
                }
            }
            out.flush();
            update(context, info, DownloadInfo.STATUS_COMPLETED);
        } catch (IOException e) {
            SuningLog.e("DownloadHelper", e);
            update(context, info, DownloadInfo.STATUS_FAILED);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                SuningLog.w("DownloadHelper", e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void update(Context context, DownloadInfo info, int status) {
        info.setStatus(status);
        SuningDBHelper dbHelper = DownloadConfig.getInstance().getDbHelper();
        if (dbHelper != null) {
            try {
                Dao<DownloadInfo, Integer> dao = dbHelper.getDao(DownloadInfo.class);
                dao.createOrUpdate(info);
            } catch (SQLException | RuntimeException e) {
                SuningLog.w("DownloadHelper", e);
            }
        }
        Intent intent = new Intent(info.getNoticeAction());
        intent.putExtra(EXTRA_DOWNLOAD_INFO, info);
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
        intent.setExtrasClassLoader(DownloadInfo.class.getClassLoader());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Wi-Fi always; a mobile network when its generation ("2G", "3G", "4G") is listed.
     */
    private static boolean isNetworkAllowed(Context context, String networkTypes) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || network.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        if (TextUtils.isEmpty(networkTypes)) {
            return false;
        }
        String generation;
        switch (network.getSubtype()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
                generation = "2G";
                break;
            case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                generation = "4G";
                break;
            default:
                generation = "3G";
                break;
        }
        return networkTypes.contains(generation);
    }
}
