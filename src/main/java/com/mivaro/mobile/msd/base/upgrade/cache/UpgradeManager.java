/*
 * Runs the in-app upgrade flow from version check to install. checkUpdate sends an update query
 * whose reply comes back to onResult, which uses the switch type to report no update, offer an
 * optional update or force one through a dialog. Confirming the dialog stores the download URL and
 * expected signature in fields. A DownloadTask then writes the package to a fixed private file and
 * reports to onStateChanged, which starts a VerifyTask whose outcome arrives in onResult2. Only a
 * verified file is handed to the system installer, after which the application exits; a failed or
 * cancelled download also exits the application.
 */
package com.mivaro.mobile.msd.base.upgrade.cache;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeCallback;
import com.mivaro.mobile.msd.base.upgrade.listener.UpgradeStateListener;
import com.mivaro.mobile.msd.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.msd.base.upgrade.task.DownloadTask;
import com.mivaro.mobile.msd.base.upgrade.task.UpdateCheckTask;
import com.mivaro.mobile.msd.base.upgrade.task.VerifyTask;
import com.mivaro.mobile.msd.base.upgrade.util.AppVersionUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.sdk.utils.ApkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UpgradeManager implements SuningNetTask.OnResultListener, UpgradeCallback, UpgradeStateListener {
    private static String TAG = UpgradeManager.class.getSimpleName();

    /**
     * Switch types as handleUpdateInfo and showUpdateDialog treat them: index 0 means no update, 1
     * an optional update, 2 a forced update.
     */
    private static final String[] SWITCH_TYPES = new String[] {"0", "1", "2"};

    /**
     * Filled together by setDownloadInfo when the user confirms; startDownload2 and verifyApkFile
     * read them, so they must be set before a download starts.
     */
    private String mDownLoadUrl;
    private String mHopeSign;
    SuningActivity activity;
    /**
     * When true, a "no update" answer shows no toast; the one-argument constructor keeps it true
     * and leaves callback null.
     */
    private boolean silent = true;

    /**
     * Optional; receives the check outcome through notifyCheckResult, and is skipped when null.
     */
    private UpdateCallback callback;

    public UpgradeManager(SuningActivity activity) {
        this.activity = activity;
    }

    public UpgradeManager(SuningActivity activity, boolean silent, UpdateCallback callback) {
        this.activity = activity;
        this.silent = silent;
        this.callback = callback;
    }

    /**
     * A null info or null data ends as false, and the callback is called once on every path
     * through this method.
     */
    private void handleUpdateInfo(AppUpdateInfo updateInfo) {
        SuningLog.e(TAG, " " + updateInfo);
        if (updateInfo != null && updateInfo.getData() != null) {
            final String downLoadUrl = updateInfo.getData().getResourceaddrall();
            // 更新地址为空或者返回码不为1代表无更新
            if (TextUtils.isEmpty(downLoadUrl) || !"1".equals(updateInfo.getCode())) {
                notifyCheckResult(false);
                return;
            }
            //更新信息中后台给出的版本HOPE SIGN
            String switchType = updateInfo.getData().getSwitchtype();
            String desc = updateInfo.getData().getRemark();
            final String hopeSign = updateInfo.getData().getSign();

            if (SWITCH_TYPES[0].equals(switchType)) {
                if (!silent) {
                    ToastUtil.showMessage(activity, R.string.upgrade_is_new);
                }
                notifyCheckResult(false);
                return;
            } else if (SWITCH_TYPES[1].equals(switchType) || SWITCH_TYPES[2].equals(switchType)) {
                showUpdateDialog(downLoadUrl, desc, switchType, hopeSign);
            }
            // Reached for types 1 and 2 and also for an unrecognized type, which shows no dialog
            // but still reports true.
            notifyCheckResult(true);
        } else {
            notifyCheckResult(false);
        }
    }

    private void notifyCheckResult(boolean checked) {
        if (callback != null) {
            callback.onFinished(checked);
        }
    }

    /**
     * Type 1 gets cancel and confirm buttons with no listener on cancel; type 2 replaces cancel
     * with an exit button that ends the application, so the user can only upgrade or leave. The
     * confirm button checks the network when it is clicked, not when the dialog opens.
     */
    private void showUpdateDialog(final String url, String desc, String switchType,
                                  final String sign) {
        View.OnClickListener leftButtonClickListener = null;
        View.OnClickListener rightButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkAvailable()) {
                    SuningToast.showMessage(activity, R.string.host_failure);
                } else {
                    // The fields must be filled before startDownload2, which reads the URL from
                    // them.
                    setDownloadInfo(url, sign);
                    startDownload2();
                }
            }
        };
        String leftButtonName = null;
        String rightButtonName = null;
        if (SWITCH_TYPES[1].equals(switchType)) {
            leftButtonName = activity.getString(R.string.cancel);
            rightButtonName = activity.getString(R.string.ensure);
        } else if (SWITCH_TYPES[2].equals(switchType)) {
            rightButtonName = activity.getString(R.string.immediate_upgrade);
            leftButtonName = activity.getString(R.string.exit);
            leftButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningApplication.getInstance().exit();
                }
            };
        }
        activity.displayDialog(activity.getString(R.string.upgrade_manager), desc,
            leftButtonName, leftButtonClickListener, rightButtonName,
            rightButtonClickListener);
    }

    final void setDownloadInfo(String url, String sign) {
        this.mDownLoadUrl = url;
        this.mHopeSign = sign;
    }


    /**
     * Sends the version code and the version name; the name becomes the last segment of the query
     * URL. Id 1 is what onResult matches to route the reply, so the two values must change
     * together.
     */
    public void checkUpdate() {
        UpdateCheckTask updateCheckTask = new UpdateCheckTask();
        updateCheckTask.setVersion(AppVersionUtils.getVersionCode(activity),
            AppVersionUtils.getVersionName(activity));
        updateCheckTask.setId(1);
        updateCheckTask.setOnResultListener(this);
        updateCheckTask.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
        if(suningNetTask == null || suningNetResult == null){
            return;
        }
        int id = suningNetTask.getId();
        if(id == 1){
            if(suningNetResult.isSuccess()){
                // The cast relies on UpdateCheckTask putting an AppUpdateInfo into successful
                // results.
                AppUpdateInfo updateInfo = (AppUpdateInfo)suningNetResult.getData();
                handleUpdateInfo(updateInfo);
            }else{
                notifyCheckResult(false);
            }
        }
    }

    /**
     * Both storage states lead to the same path under the app's private files directory, so
     * download, verify and install all use one file. Missing parent folders are created on each
     * call.
     */
    private File getApkFile() {
        File loadFile;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            loadFile = new File(SuningApplication.getInstance().getFilesDir() + "/suning.store/suning_store.apk");
        } else {
            loadFile = new File(SuningApplication.getInstance().getFilesDir() + "/suning.store/suning_store.apk");
        }

        if(loadFile != null && !loadFile.getParentFile().exists()) {
            loadFile.getParentFile().mkdirs();
        }

        File file = loadFile;
        return file;
    }

    /**
     * Takes the file from getApkFile, loosens its permissions, opens the system installer on it
     * and then ends the application.
     */
    private void installApk(Context context) {
        File file = getApkFile();
        // The package lies in private storage, so its folder must let the installer (another user) through.
        runCommand(new String[] { "chmod", "711", file.getParent() });
        // Mode 604 lets other users read the file while only the owner may write it.
        runCommand(new String[] { "chmod", "604", file.getAbsolutePath() });

        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        // The installer reads the package through its install URI.
        intent2.setDataAndType(ApkUtil.getInstallUri(context, file), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, and the grant flag
        // lets the installer read the URI.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent2);
        // The application exits as soon as the installer is launched, without waiting for any
        // result.
        SuningApplication.getInstance().exit();
    }

    /**
     * Runs the command directly, without a shell, and returns standard error, a newline, then
     * standard output as one string in the default charset. Any exception is only logged and
     * leaves an empty string. Streams are closed and the process destroyed in every case.
     * installApk ignores the returned text.
     */
    private static String runCommand(String[] cmd) {
        InputStream stdIn = null, errIn = null;
        String result = "";
        ProcessBuilder processBuilder = new ProcessBuilder(cmd);
        Process process = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            process = processBuilder.start();
            errIn = process.getErrorStream();

            // Standard error is read to its end before standard output is read.
            for (int ch; (ch = errIn.read()) != -1; ) {
                out.write(ch);
            }
            out.write(0x0A);
            stdIn = process.getInputStream();
            for (int ch; (ch = stdIn.read()) != -1; ) {
                out.write(ch);
            }

            byte[] data = out.toByteArray();
            result = new String(data);

        } catch (IOException e) {
            SuningLog.d(TAG, e.toString());
        } catch (Exception e) {
            SuningLog.d(TAG, e.toString());
        } finally {
            try {
                if (errIn != null) {
                    errIn.close();
                }
                if (stdIn != null) {
                    stdIn.close();
                }
            } catch (IOException e) {
                SuningLog.d(TAG, e.toString());
            }
            if (process != null) {
                process.destroy();
            }
        }

        SuningLog.d(TAG, result);
        return result;
    }

    /**
     * Counts any active network as available, whatever its connection state.
     */
    protected boolean isNetworkAvailable() {
        NetworkInfo info = getNetworkInfo(activity);
        return info != null;
    }

    /**
     * Returns null for a null context, a missing connectivity service, or no active network.
     */
    protected NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        if (context != null) {
            ConnectivityManager conMan =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                networkInfo = conMan.getActiveNetworkInfo();
            }
        }
        return networkInfo;
    }

    /**
     * Downloads from the URL stored by setDownloadInfo into getApkFile(), and the outcome comes
     * back to onStateChanged.
     */
    final void startDownload2() {
        SuningLog.d(TAG, "startDownload() mDownLoadUrl " + mDownLoadUrl);

        DownloadTask download = new DownloadTask(activity, getApkFile(), mDownLoadUrl);
        download.setListener(this);
        download.execute();
    }

    @Override
    public void onStateChanged(boolean result) {
        SuningLog.d(TAG, "downloadResult() result " + result);

        if (result) {
            verifyApkFile();
        } else {
            ToastUtil.showMessage(activity, R.string.upgrade_download_faild);
            SuningApplication.getInstance().exit();
        }

    }

    /**
     * Checks the downloaded file against mHopeSign. Request code 10000 is the only code VerifyTask
     * checks, and the outcome returns to onResult2.
     */
    private void verifyApkFile() {
        File file = getApkFile();
        if(file != null){
            SuningLog.d(TAG, "startCheckFile() mHopeSign " + mHopeSign + " file: " + file.getPath());

            VerifyTask verifyTask = new VerifyTask(activity, file, mHopeSign);
            verifyTask.setListener(this);
            verifyTask.execute(10000);
        }
    }


    @Override
    public void onResult2(boolean result) {
        SuningLog.d(TAG, "checkResult() result " + result);
        if (result) {
            installApk(activity);
        } else {
            SuningToast.showMessage(activity, R.string.upgrade_verify_faild);
        }
    }
}
