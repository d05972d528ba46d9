package com.mivaro.mobile.msd.host.version.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.version.view.IntentConstant;
import com.mivaro.mobile.msd.host.version.view.NotificationProgressService;
import com.mivaro.mobile.msd.utils.HostRequest;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.ApkUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the shop for a newer version of the app and, when the user agrees (or the update is
 * forced), downloads it with its progress in a notification and hands it to the installer. One
 * check and one download run at a time, whichever page starts them.
 */
public class AppUpdater {

    /** Told what a check found. */
    public interface UpdateListener {
        void onUpdateChecked(boolean hasNewVersion, String versionName);
    }

    private static boolean updating;
    private static boolean downloading;
    private static boolean updatePending;
    private static String downloadUrl;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateListener updateListener;
    private boolean showDialog = true;
    private boolean showToast;
    private boolean autoCheck;
    private boolean cancelled;
    private AlertDialog dialog;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /** A check is under way. */
    public static boolean isUpdating() {
        return updating;
    }

    /** A newer version was found and not yet taken. */
    public static boolean isUpdatePending() {
        return updatePending;
    }

    /** A new version is being downloaded. */
    public static boolean isDownloading() {
        return downloading;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    /** A check made by the app itself, not asked for by the user: it says nothing when up to date. */
    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    /** The page goes away: its dialog closes and a running check no longer reaches it. */
    public void cancel() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Asks the shop for its newest version; manual says the user asked, so the answer is told
     * even when there is nothing new.
     */
    public void checkUpdate(final boolean manual) {
        if (updating) {
            return;
        }
        updating = true;
        final String url = SuningEBuyConfig.getInstance().mUrl + "msd/version/check.do";
        new HostRequest(null) {
            {
                param("versionCode", SuningEBuyApplication.getInstance().getVersionCode()).param("platform", "android");
                get(url);
            }

            @Override
            protected void onResult(JSONObject json) {
                updating = false;
                onChecked(json, manual);
            }

            @Override
            protected void onFailure(String message) {
                updating = false;
                if (!cancelled && manual && showToast) {
                    ToastUtil.showMessage(activity, message);
                }
            }
        };
    }

    final void onChecked(JSONObject json, boolean manual) {
        int newest = json.optInt("versionCode", 0);
        String versionName = json.optString("versionName", "");
        boolean hasNew = newest > SuningEBuyApplication.getInstance().getVersionCode()
                && json.optString("downloadUrl").length() > 0;
        updatePending = hasNew;
        if (hasNew) {
            downloadUrl = json.optString("downloadUrl");
        }
        if (cancelled) {
            return;
        }
        if (updateListener != null) {
            updateListener.onUpdateChecked(hasNew, versionName);
        }
        if (hasNew && showDialog && !activity.isFinishing()) {
            final boolean force = "1".equals(json.optString("force"));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + versionName)
                    .setMessage(json.optString("description", ""))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            startUpdate(force);
                        }
                    });
            if (!force) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.setCancelable(!force);
            dialog = builder.show();
        } else if (!hasNew && manual && !autoCheck && showToast) {
            ToastUtil.showMessage(activity, "已是最新版本");
        }
    }

    /**
     * Downloads the pending version into the app's cache with its progress in the notification,
     * then opens it for installing; force keeps the page from going on meanwhile.
     */
    public void startUpdate(boolean force) {
        if (force) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled && dialog != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                }
            });
        }
        if (downloading || downloadUrl == null) {
            return;
        }
        downloading = true;
        updatePending = false;
        final String url = downloadUrl;
        notifyProgress(0, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(activity.getCacheDir(), "update.apk");
                boolean ok = download(url, apk);
                downloading = false;
                notifyProgress(2, null);
                if (ok) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // The installer reads the package through its install URI.
                    install.setDataAndType(ApkUtil.getInstallUri(activity, apk), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(install);
                }
            }
        }).start();
    }

    private boolean download(String url, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int done = 0;
            int read;
            long lastReport = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (System.currentTimeMillis() - lastReport > 500) {
                    lastReport = System.currentTimeMillis();
                    Bundle progress = new Bundle();
                    progress.putInt(IntentConstant.BUNDLE_DOWNLOADLENTH, done);
                    progress.putInt(IntentConstant.BUNDLE_TOTALLENTH, Math.max(total, done));
                    progress.putBoolean(IntentConstant.BUNDLE_PERCENT, total <= 0);
                    notifyProgress(1, progress);
                }
            }
            return true;
        } catch (Exception e) {
            LogX.e("AppUpdater", "download failed: " + e.getMessage());
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // nothing more to do
            }
        }
    }

    private void notifyProgress(final int operation, final Bundle progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, NotificationProgressService.class);
                intent.putExtra("notification_operation", operation);
                if (progress != null) {
                    intent.putExtras(progress);
                }
                activity.startService(intent);
            }
        });
    }
}
