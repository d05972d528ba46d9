/*
 * A started (unbound) service that, on each start, fetches the manifest and downloads every file
 * it lists. The flow runs onStart, then CacheProcessor.sendRequest, then the parser's success
 * callback, which posts the "files" object to mHandler. The handler passes the "L1" and then the
 * "L2" array to handleFile, which calls download once per entry object. Each download gets its own
 * DownloadManager and listener. The manifest's appversion is then saved as the new versionTime
 * preference. When a download fails, the file at the task's path is deleted.
 */
package com.mivaro.mobile.msd.host.webview.cache;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.FileUtil;
import com.mivaro.mobile.sdk.webview.cache.DownloadListener;
import com.mivaro.mobile.sdk.webview.cache.DownloadManager;
import com.mivaro.mobile.sdk.webview.cache.DownloadTask;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service, which
     * is the main thread for Services, so handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject files = (JSONObject)msg.obj;
            // With no "files" object, nothing is downloaded and versionTime is left unchanged, so
            // the next start requests the same manifest again.
            if (files != null) {
                JSONArray array = files.optJSONArray("L1");
                handleFile(array);
                // L1 entries are queued before L2. A missing array comes back null from
                // optJSONArray and is skipped by handleFile.
                handleFile(files.optJSONArray("L2"));
                String appversion = files.optString("appversion");
                // Saved right after both handleFile calls return, without waiting for any download
                // listener callback.
                SuningEBuyConfig.getInstance().putPreferencesVal("versionTime", appversion);
            }
        }
    };
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogX.i(this, "start Service");
        // Every onStart issues a fresh request, so repeated starts lead to overlapping requests
        // and downloads.
        new CacheProcessor(this,mHandler).sendRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(this, "destory Service");
    }

    @Override
    public IBinder onBind(Intent arg0) {

        // Binding is not supported; the service only runs through start.
        return null;
    }

    final void handleFile(JSONArray array) {
        if (array != null) {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = array.optJSONObject(i);
                // Array elements that are not JSON objects are skipped silently.
                if (object != null) {
                    String filePath = object.optString("filesPath");
                    String fileMD5 = object.optString("fileMD5");
                    download(filePath, fileMD5);
                }
            }
        }
    }

    private void download(String filePath, String fileMD5) {
        // A new manager is created for every file, not shared across the manifest.
        DownloadManager downloadManager = new DownloadManager(this);

        DownloadTask downloadtask = new DownloadTask(this);
        downloadtask.setUrl(filePath);
        downloadtask.setMd5(fileMD5);
        DownloadListener<Integer, DownloadTask> downloadListener = new DownloadListener<Integer, DownloadTask>() {

            // Apart from onError, each callback only logs after calling the base implementation.
            @Override
            public void onAdd(DownloadTask downloadTask) {
                super.onAdd(downloadTask);
                LogX.i("DownloadListener", "onAdd()");
                LogX.i("DownloadListener", downloadTask + "");
            }

            @Override
            public void onDelete(DownloadTask downloadTask) {
                super.onDelete(downloadTask);
                LogX.i("DownloadListener", "onDelete()");
            }

            @Override
            public void onStop(DownloadTask downloadTask) {
                super.onStop(downloadTask);
                LogX.i("DownloadListener", "onStop()");
            }

            @Override
            public void onStart() {
                super.onStart();
                LogX.i("DownloadListener", "onStart()");
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            public void onSuccess(DownloadTask downloadTask) {
                super.onSuccess(downloadTask);
                LogX.i("DownloadListener", "onSuccess()");
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                LogX.i("DownloadListener", "onCancelled()");
            }

            @Override
            public void onError(DownloadTask downloadTask, Throwable error) {
                super.onError(downloadTask, error);
                // Removes whatever was written at the task's path, so a failed download leaves no
                // file behind. getPath must be non-null, because new File(null) throws
                // NullPointerException.
                String path = downloadTask.getPath();
                FileUtil.deleteFileSafely(new File(path));
                LogX.i("DownloadListener", "onError()");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogX.i("", "onFinish()");
            }
        };
        downloadManager.addAndStartTask(downloadtask, downloadListener);
    }
}
