package com.mivaro.mobile.sdk.webview.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.sdk.utils.Md5Utils;
import com.mivaro.mobile.sdk.webview.cache.db.DownloadDbManager;
import com.mivaro.mobile.sdk.webview.cache.db.DownloadDbManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files one after another on its own thread. Listeners hear of each step on the main
 * thread; finished downloads whose md5 matches are recorded in the download database.
 */
public class DownloadManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
    private final DownloadDbManager dbManager;

    public DownloadManager(Context context) {
        this.context = context;
        this.dbManager = new DownloadDbManagerImpl(context);
    }

    /** Adds the task, unless one for the same url is there already. Returns whether it was added. */
    public boolean addTask(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        synchronized (tasks) {
            if (task.getUrl() == null || tasks.containsKey(task.getUrl())) {
                return false;
            }
            tasks.put(task.getUrl(), task);
        }
        if (listener != null) {
            listener.onAdd(task);
        }
        return true;
    }

    public void addAndStartTask(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        if (addTask(task, listener)) {
            startTask(task, listener);
        }
    }

    public void startTask(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        });
    }

    private void download(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
        task.setStatus(DownloadTask.STATUS_RUNNING);
        task.setStartTime(System.currentTimeMillis());
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File file = new File(task.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            task.setPath(file.getPath());
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0 && listener != null) {
                    final int percent = (int) (done * 100 / total);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressUpdate(percent);
                        }
                    });
                }
            }
            out.flush();
            task.setSize(done);
            String md5 = Md5Utils.getMd5ByFile(file);
            if (task.getMd5() != null && task.getMd5().length() > 0 && !task.getMd5().equalsIgnoreCase(md5)) {
                throw new IOException("md5 mismatch for " + task.getUrl());
            }
            task.setFinishTime(System.currentTimeMillis());
            task.setStatus(DownloadTask.STATUS_FINISHED);
            dbManager.insert(task);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(task);
                    }
                }
            });
        } catch (final Exception e) {
            task.setStatus(DownloadTask.STATUS_ERROR);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(task, e);
                    }
                }
            });
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (tasks) {
                tasks.remove(task.getUrl());
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
    }
}
