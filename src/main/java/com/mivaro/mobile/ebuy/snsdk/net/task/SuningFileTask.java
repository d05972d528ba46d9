/*
 * Uploads text fields and files as one multipart/form-data POST through OkHttp and returns a
 * parsed result on the main thread. execute builds the request from the subclass hooks (URL,
 * headers, text pairs, files), calls onStart and runs the blocking call on a new thread. run reads
 * the response through onResponse, which turns it into a SuningNetResult via onNetResponse or
 * onNetErrorResponse, and posts it to a main-looper Handler. handleMessage then gives the result
 * to the OnResultListener and calls onFinished. mCanceled, isRunning and mRequestCall are read by
 * both the worker thread and the caller's thread, and cancel() can cut in at any point.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller.HttpUrlModifier;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SuningFileTask implements Runnable {
    public static final String NAME_FILE_DEF = "file"; // 默认上传的file名字
    /**
     * Headers accumulate here across execute() calls. The map is never cleared, so entries from an
     * earlier run stay in place.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    private Object mTag = null;
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Sent as the User-Agent header on every upload. It is built at class load from the OS
     * release, the default language and the device model.
     */
    public static String USER_AGENT = "Mozilla/5.0" + "(Linux; U;" + "SNEBUY-APP" + ";" + "SNCLIENT" + "; " + "Android" + " "
            + Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + ";" + " " + Build.MODEL
            + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

    private int id; // 文件上传时用来标识一个上传任务的
    private boolean mCanceled = false;
    /**
     * Holds one of the TL_TYPE_ constants and starts as TL_TYPE_NORMAL.
     */
    private int loadingType = TL_TYPE_NORMAL;
    private boolean loadingCancelable = false;
    private LifecycleCallbacks lifecycleCallbacks;
    private OnResultListener onResultListener;
    private boolean isRunning;
    private Call mRequestCall;
    /**
     * Bound to the main looper, so results produced on the worker thread are handled on the UI
     * thread.
     */
    private Handler mHandler = new TaskHandler(Looper.getMainLooper(), this);

    public final void execute() {
        // Only one run can be in progress at a time. Once canceled, a task can never be executed
        // again, because mCanceled is never reset.
        if (isRunning() || isCanceled()) {
            SuningLog.w(this, "is running or is canceled.");
            return;
        }
        Request.Builder builder = new Request.Builder();
        String url = getUrl();
        // An empty URL returns before onStart, so no lifecycle callback fires.
        if (TextUtils.isEmpty(url)) {
            SuningLog.e(this, "url is empty.");
            return;
        }
        HttpUrlModifier modifier = SuningCaller.getInstance().getHttpUrlModifier();
        // A modifier registered with SuningCaller may rewrite the URL before it is used.
        builder.url(modifier != null ? modifier.performModify(url) : url);

        // This is put before the subclass headers, so a subclass entry named User-Agent replaces
        // this default.
        mHeaders.put("User-Agent", USER_AGENT);

        // 从子类获取 header
        Map<String, String> headers = getHeaders();
        if (headers != null && !headers.isEmpty()) {
            mHeaders.putAll(headers);
        }

        // 添加 header
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        MultipartBuilder postBuilder = new MultipartBuilder();
        // 默认 multipart 类型
        postBuilder.type(MultipartBuilder.FORM);
        // 添加消息字符串
        List<NameValuePair> list = getPostTextList();
        if (list != null && !list.isEmpty()) {
            for (NameValuePair nameValuePair : list) {
                if (!TextUtils.isEmpty(nameValuePair.getName())) {
                    // Text pairs with an empty name are skipped, and a null value is sent as an
                    // empty field.
                    if (nameValuePair.getValue() == null) {
                        postBuilder.addFormDataPart(nameValuePair.getName(), "");
                        continue;
                    }
                    postBuilder.addFormDataPart(nameValuePair.getName(), nameValuePair.getValue());
                }
            }
        } else {
            // An empty text list only logs an error, and execution continues.
            SuningLog.e(this, "post string list is null or empty.");
        }

        // 添加文件
        List<File> fileList = getPostFileList();
        if (fileList != null && !fileList.isEmpty()) {
            for (File file : fileList) {
                // Null or non-existent files are skipped without a log. Each kept file is sent
                // under getFileFormName() with its own file name and the MEDIA_TYPE_MARKDOWN
                // content type.
                if (null != file && file.exists()) {
                    postBuilder.addFormDataPart(getFileFormName(), file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
                }
            }
        } else {
            SuningLog.e(this, "post file list is null or empty.");
        }

        // 生成请求体
        builder.post(postBuilder.build());
        Request request = builder.build();
        // 获取 OkHttp 客户端
        OkHttpClient client = SuningCaller.getInstance().getOKHttpClient();
        // 调试模式下打印主机名
        if (VolleyLog.DEBUG) {
            // In debug builds, a verifier is set on the client returned by getOKHttpClient. It
            // logs each hostname and returns the answer of the default HttpsURLConnection
            // verifier.
            client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    SuningLog.w("SuningHurlStack.OkHttpClient", "HostnameVerifier : " + hostname);
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
        // 创建请求调用
        mRequestCall = client.newCall(request);
        // The call is stored before the thread starts, so cancel() can abort it. onStart runs on
        // the calling thread, so isRunning is already true when run() begins.
        onStart();
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Guards a direct run() call made without execute(); it finishes the task at once.
        if (null == mRequestCall) {
            onFinished();
            SuningLog.e(this, "Request call is null.");
            return;
        }
        try {
            if (!isCanceled()) {
                Response response = mRequestCall.execute();
                // Cancellation during the blocking call is checked again. A canceled task closes
                // the body and posts nothing, so onFinished is not called for it; cancel() has
                // already run onCanceled.
                if (!isCanceled()) {
                    Message msg = mHandler.obtainMessage();
                    // onResponse runs here on the worker thread, so body reading and onNetResponse
                    // parsing happen off the UI thread.
                    msg.obj = onResponse(response);
                    mHandler.sendMessage(msg);
                } else {
                    try {
                        response.body().close();
                    } catch (IOException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
        } catch (IOException e) {
            // Every IOException posts an error result with code -1 and an empty body, whether or
            // not the task was canceled.
            Message msg = mHandler.obtainMessage();
            msg.obj = onNetErrorResponse(-1, "");
            mHandler.sendMessage(msg);
            SuningLog.e(this, e);
        }
    }

    /**
     * Only a 2xx response whose body is valid JSON reaches onNetResponse. A non-2xx response
     * closes its body and reports its status code. A 2xx response whose body cannot be read or
     * parsed also falls through, so a 200 carrying non-JSON text becomes onNetErrorResponse(200,
     * "").
     */
    public SuningNetResult onResponse(Response response) {
        if (response.isSuccessful()) {
            try {
                String json = response.body().string();
                SuningLog.d(this, json);
                return onNetResponse(new JSONObject(json));
            } catch (IOException e) {
                SuningLog.e(this, e);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        } else {
            try {
                response.body().close();
            } catch (IOException e) {
                SuningLog.e(this, e);
            }
        }
        return onNetErrorResponse(response.code(), "");
    }

    /**
     * Runs on the main thread. The listener sees the result first, then onFinished clears
     * isRunning and notifies the lifecycle callbacks.
     */
    public final void handleMessage(Message msg) {
        SuningNetResult result = (SuningNetResult) msg.obj;
        if (null != onResultListener) {
            onResultListener.onResult(this, result);
        }
        onFinished();
    }

    class TaskHandler extends Handler {
        /**
         * Messages are passed on only while this reference still yields the task; otherwise they
         * are dropped and onFinished is not called.
         */
        WeakReference<SuningFileTask> mmTaskReference;

        TaskHandler(Looper looper, SuningFileTask task) {
            super(looper);
            mmTaskReference = new WeakReference<SuningFileTask>(task);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningFileTask taskThread = mmTaskReference.get();
            if (taskThread != null) {
                taskThread.handleMessage(msg);
            }
        }
    }

    public interface LifecycleCallbacks {
        /**
         * start.
         *
         * @param task {@link SuningFileTask}
         */
        void onStart(SuningFileTask task);

        /**
         * canceled.
         *
         * @param task {@link SuningFileTask}
         */
        void onCanceled(SuningFileTask task);

        /**
         * finished. 结束
         *
         * @param task {@link SuningFileTask}
         */
        void onFinished(SuningFileTask task);
    }

    /**
     * 结果监听器
     */
    public interface OnResultListener {
        /**
         * 结果
         *
         * @param task
         *            {@link SuningFileTask}
         * @param result
         *            {@link SuningNetResult}
         */
        void onResult(SuningFileTask task, SuningNetResult result);
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 抽象方法 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    // url
    public abstract String getUrl();

    // post 数据列表
    public abstract List<NameValuePair> getPostTextList();

    // post 文件列表
    public abstract List<File> getPostFileList();

    // 上传文件时，接收文件的 form 名称
    public String getFileFormName() {
        return NAME_FILE_DEF;
    }

    // header
    public Map<String, String> getHeaders() {
        // Returning null or an empty map leaves only the User-Agent header.
        return null;
    }

    public abstract SuningNetResult onNetResponse(JSONObject result);

    /**
     * Called with -1 on I/O failure, or with the HTTP status otherwise; the body argument is
     * always "" from this class.
     */
    public abstract SuningNetResult onNetErrorResponse(int responseCode, String responseBody);

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> get / set 方法 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Only the first call has any effect. It asks OkHttp to abort mRequestCall if execute() has
     * created it, and onCanceled clears isRunning right away on the calling thread.
     */
    public void cancel() {
        if (!isCanceled()) {
            mCanceled = true;
            if (mRequestCall != null) {
                mRequestCall.cancel();
            }
            onCanceled();
        }
    }

    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        lifecycleCallbacks = callbacks;
    }

    public final void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }

    protected void onStart() {
        isRunning = true;
        if (null != lifecycleCallbacks) {
            lifecycleCallbacks.onStart(this);
        }
    }

    protected void onCanceled() {
        isRunning = false;
        if (null != lifecycleCallbacks) {
            lifecycleCallbacks.onCanceled(this);
        }
    }

    protected void onRetry(int retryNum, Request request) {
    }

    protected void onFinished() {
        isRunning = false;
        if (null != lifecycleCallbacks) {
            lifecycleCallbacks.onFinished(this);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public static final int TL_TYPE_NONE = 0;
    public static final int TL_TYPE_NORMAL = 1;
    public static final int TL_TYPE_FOLLOW_UP = 2;

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return this.loadingType;
    }

    public void setLoadingCancelable(boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
    }

    public boolean isLoadingCancelable() {
        return loadingCancelable;
    }
}
