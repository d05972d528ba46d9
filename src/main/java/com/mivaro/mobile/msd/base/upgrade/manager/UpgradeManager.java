/*
 * Checks the server for a newer app version, shows an update dialog, downloads the package,
 * verifies it and hands it to the system installer. checkUpdate starts a network task whose reply
 * comes back through onResult, and handleUpdateInfo uses the switch type to show nothing, a
 * cancelable dialog, or a dialog whose cancel exits the app. Confirming stores the url and
 * expected sign in fields and starts a download task. That task reports to onStateChanged, the
 * verify task reports to onResult2, and success installs the apk and exits. The optional
 * ResultCallback only learns whether a valid update reply arrived.
 */
package com.mivaro.mobile.msd.base.upgrade.manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToast;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeCallback;
import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeStateListener;
import com.mivaro.mobile.msd.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.msd.base.upgrade.task.VerifyTask;
import com.mivaro.mobile.msd.base.upgrade.task.DownloadTask;
import com.mivaro.mobile.msd.base.upgrade.task.UpdateCheckTask;
import com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.sdk.utils.ApkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * In-application update manager.<br/>
 */
public class UpgradeManager implements SuningNetTask.OnResultListener, UpgradeCallback, UpgradeStateListener {

    private static String TAG = UpgradeManager.class.getSimpleName();

    // "0", already newest, no update.
    // "1", display confirm/cancel dialog, precondition, update-mode is not
    // force.
    // or "2", display confirm/exit dialog, precondition, update-mode is force.
    private static final String[] SWITCH_TYPES = new String[] { "0", "1", "2"
    };

    private SuningActivity activity;

    /**
     * Filled by setDownloadInfo when the user confirms, and read later by startDownload and
     * startCheckFile; null until then.
     */
    private String downloadUrl;

    private String hopeSign;

    /**
     * When true, an already-newest reply shows no toast. The single-argument constructor keeps it
     * true.
     */
    private boolean silent = true;

    /**
     * May be null; notifyResult then does nothing.
     */
    private ResultCallback callback;

    public UpgradeManager(SuningActivity activity) {
        this.activity = activity;
    }

    public UpgradeManager(SuningActivity activity, boolean silent, ResultCallback callback) {
        this.activity = activity;
        this.silent = silent;
        this.callback = callback;
    }

    private void handleUpdateInfo(AppUpdateInfo info) {
        SuningLog.e(TAG, " " + info);
        if (null != info && null != info.getData()) {
            String downUrl = info.getData().getResourceaddrall();
            // Code "1" with a non-empty download address is a valid reply. For example, code "1"
            // with an empty address gives notifyResult(false).
            if (!TextUtils.isEmpty(downUrl) && "1".equals(info.getCode())) {
                String updateType = info.getData().getSwitchtype();
                String hint = info.getData().getRemark();
                String hopeSign = info.getData().getSign();
                // Switch type "0" only toasts when not silent, "1" and "2" show the dialog, and
                // any other type shows nothing. Every valid reply still reports true.
                if (SWITCH_TYPES[0].equals(updateType)) {
                    if(!silent) {
                        ToastUtil.showMessage(activity, R.string.act_update_aleady_newest);
                    }
                } else if (SWITCH_TYPES[1].equals(updateType) || SWITCH_TYPES[2].equals(updateType)) {
                    showUpdateDialog(downUrl, hint, updateType, hopeSign);
                }
                notifyResult(true);
            } else {
                notifyResult(false);
            }
        } else {
            notifyResult(false);
        }
    }

    private void notifyResult(boolean result) {
        if(callback != null){
            callback.onUpdateChecked(result);
        }
    }

    private void showUpdateDialog(final String downUrl, String hint, String type, final String hopeSign) {
        String confirmBtnText = null;
        String cancelBtnText = null;
        View.OnClickListener cancelListener = null;
        // 更新确认
        final View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the download is refused if the network is gone by the
                // time the user confirms.
                if (!hasNetwork()) {
                    SuningToast.show(activity, R.string.network_withoutnet);
                    return;
                }
                setDownloadInfo(downUrl, hopeSign);
                startDownload();
            }
        };
        // Type "1" sets no cancel action of its own. Type "2" makes the cancel button exit the
        // application, so the update cannot be declined while staying in the app.
        if (SWITCH_TYPES[1].equals(type)) {
            confirmBtnText = activity.getString(R.string.app_dialog_confirm);
            cancelBtnText = activity.getString(R.string.app_dialog_cancel);
            cancelListener = null;
        } else if (SWITCH_TYPES[2].equals(type)) {
            confirmBtnText = activity.getString(R.string.app_update);
            cancelBtnText = activity.getString(R.string.setting_logon_out_app);
            cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningApplication.getInstance().exit();
                }
            };
        }
        activity.displayDialog(activity.getString(R.string.app_update_title), hint, cancelBtnText, cancelListener, confirmBtnText,
                confirmListener);
    }

    private void setDownloadInfo(String url, String sign) {
        this.downloadUrl = url;
        this.hopeSign = sign;
    }

    public void checkUpdate() {
        UpdateCheckTask task = new UpdateCheckTask();
        String appVersion = AppVersionHelper.getVersionName(activity);
        int intAppVersion = AppVersionHelper.getVersionCode(activity);
        task.setVersion(intAppVersion, appVersion);
        // onResult recognises this task's reply by id 1 and ignores any other id.
        task.setId(1);
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task != null && result != null) {
            switch (task.getId()) {
            case 1:
                // A failed request reports false and never reaches the dialog path.
                if (result.isSuccess()) {
                    AppUpdateInfo info = (AppUpdateInfo) result.getData();
                    handleUpdateInfo(info);
                } else {
                    notifyResult(false);
                }
                break;
            }
        }
    }

    /**
     * execution the CMD to system by code.
     * 
     * @param commands
     *            linux commands.
     * @return responding the message of CMD.
     */
    private static String execCommand(String[] commands) {
        // cmd array.
        String[] cmd = new String[commands.length];

        // load cmd.
        for (int i = 0, size = commands.length; i < size; i++) {
            cmd[i] = commands[i];
        }

        // ProcessBuilder runs the command without a shell, so each array element is passed as one
        // argument.
        ProcessBuilder processBuilder = new ProcessBuilder(cmd);
        InputStream inputStream = null;
        InputStream errorStream = null;
        Process process = null;
        int ex = 0;
        String resMessage = "";
        try {
            // 1.start the process.
            ByteArrayOutputStream delegate = new ByteArrayOutputStream();
            process = processBuilder.start();

            // 2.read error output.
            errorStream = process.getErrorStream();
            // Error output is read to its end before standard output, with a newline between them.
            // The result is both joined together, or "" if starting or reading throws.
            while ((ex = errorStream.read()) != -1) {
                delegate.write(ex);
            }
            delegate.write('\n');

            // 3.read standard output.
            inputStream = process.getInputStream();
            while ((ex = inputStream.read()) != -1) {
                delegate.write(ex);
            }

            byte[] res = delegate.toByteArray();
            // Bytes are decoded with the platform default charset.
            resMessage = new String(res);
        } catch (IOException e) {
            SuningLog.d(TAG, e.toString());
        } catch (Exception e) {
            SuningLog.d(TAG, e.toString());
        } finally {
            try {
                if (errorStream != null)
                    errorStream.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException oe) {
                SuningLog.d(TAG, oe.toString());
            }
            // Close the process.
            if (process != null) {
                // destroy runs whether or not the command succeeded; the exit code is never read.
                process.destroy();
            }
        }
        SuningLog.d(TAG, resMessage);
        return resMessage;
    }
    // 获取安装包的存储路径
    private File getApkFile(){
        File filesDir = SuningApplication.getInstance().getFilesDir();
        // Fixed path under the app's internal files directory. startDownload passes this file to
        // the download task, and startCheckFile and installApk reopen the same path.
        File file = new File(filesDir + "/suning.store/suning_store.apk");
        if(!file.exists()){
            // Only the parent directories are created, so the returned file may not exist yet.
            file.getParentFile().mkdirs();
        }
        return file;
    }

    private void installApk(Context context){
        File apkFile = getApkFile();
        File apkDir = apkFile.getParentFile();
        if (apkDir != null) {
            // Mode 711 lets others traverse the directory, and 604 lets others read the file. The
            // command output is only logged.
            execCommand(new String[] {"chmod", "711", apkDir.getAbsolutePath() });
        }
        execCommand(new String[] {"chmod", "604", apkFile.getAbsolutePath() });
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        // The installer reads the package through its install URI, with the right to read it.
        intentInstall.setDataAndType(ApkUtil.getInstallUri(context, apkFile),
            "application/vnd.android.package-archive");
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intentInstall);
        SuningApplication.getInstance().exit();
    }



    protected boolean hasNetwork() {
        return getActiveNetworkInfo(activity) != null;
    }

    protected NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null)
            return null;
        // The string matches Context.CONNECTIVITY_SERVICE. A null context or manager gives null,
        // which hasNetwork treats as offline.
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if (manager == null)
            return null;
        else
            return manager.getActiveNetworkInfo();
    }

    private void startDownload() {
        SuningLog.d(TAG, "startDownload() mDownLoadUrl " + downloadUrl);
        DownloadTask mDownLoadTask = new DownloadTask(activity, getApkFile(), downloadUrl);
        mDownLoadTask.setListener(this);
        mDownLoadTask.execute();
    }

    @Override
    public void onStateChanged(boolean result) {
        SuningLog.d(TAG, "downloadResult() result " + result);
        // A failed download shows a toast and exits the app, whatever the switch type was.
        if (result == true) {
            startCheckFile();
        } else {
            ToastUtil.showMessage(activity, R.string.download_fail);
            SuningApplication.getInstance().exit();
        }
    }

    private void startCheckFile() {
        File mDownloadFile = getApkFile();
        if(mDownloadFile != null){
            SuningLog.d(TAG, "startCheckFile() mHopeSign " + hopeSign + " file: " + mDownloadFile.getPath());
            VerifyTask task = new VerifyTask(activity, mDownloadFile, hopeSign);
            task.setListener(this);
            task.execute(10000);
        }

    }

    @Override
    public void onResult2(boolean result) {
        SuningLog.d(TAG, "checkResult() result " + result);
        if (result) {
            // Only a verified file is installed. A mismatch only shows a toast, and the app keeps
            // running.
            installApk(activity);
        } else {
            SuningToast.show(activity, R.string.act_update_download_error_apk);
        }
    }


    /**
     * Receives true for any code "1" reply with a download address, even when the server says the
     * app is already newest.
     */
    public interface ResultCallback {
        void onUpdateChecked(boolean updateResult);
    }

}
