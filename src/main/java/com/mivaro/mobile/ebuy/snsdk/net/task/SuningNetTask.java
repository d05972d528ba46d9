package com.mivaro.mobile.ebuy.snsdk.net.task;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Map;

/**
 * One request through SuningCaller's queue. A subclass builds the request (getRequest) and turns
 * the response or the error into a SuningNetResult (onNetResponse / onNetErrorResponse); the
 * result goes to the OnResultListener on the main thread, then onFinished() runs.
 *
 * @param <T> the type the request delivers (JSONObject, JSONArray, byte[])
 */
public abstract class SuningNetTask<T> {
    private static final String TAG = "SuningNetTask";

    /** the loading view is never shown */
    public static final int TL_TYPE_NONE = 0;
    /** the loading view shows while the task runs */
    public static final int TL_TYPE_NORMAL = 1;
    /** the loading view stays after the task finishes: a follow-up task hides it */
    public static final int TL_TYPE_FOLLOW_UP = 2;

    private static final int DEFAULT_TIMEOUT_MS = 10000;

    private int id;
    private Object mTag;
    private boolean mCanceled;
    private boolean isRunning;
    private int loadingType = TL_TYPE_NORMAL;
    private boolean loadingCancelable = true;
    private LifecycleCallbacks lifecycleCallbacks;
    private OnResultListener onResultListener;
    private Request<T> mRequest;

    private final Response.Listener<T> mResponseListener = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {
            if (isCanceled()) {
                return;
            }
            deliverResult(onNetResponse(response));
        }
    };

    private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (isCanceled()) {
                return;
            }
            NetworkResponse response = volleyError.networkResponse;
            if (response != null && response.headers != null
                    && (response.statusCode == 301 || response.statusCode == 302
                    || response.statusCode == 303 || response.statusCode == 307)) {
                String location = response.headers.get("Location");
                if (location == null) {
                    location = response.headers.get("location");
                }
                if (location != null && onRedirect(location)) {
                    return;
                }
            }
            SuningNetError error = new SuningNetError(volleyError);
            SuningLog.e(TAG, "request error : " + error + " , " + SuningNetTask.this);
            SuningCaller.OnTaskErrorListener taskErrorListener =
                    SuningCaller.getInstance().getOnTaskErrorListener();
            if (taskErrorListener != null) {
                taskErrorListener.onTaskError(SuningNetTask.this, error);
            }
            deliverResult(onNetErrorResponse(error));
        }
    };

    private void deliverResult(SuningNetResult result) {
        if (onResultListener != null) {
            onResultListener.onResult(this, result);
        }
        onFinished();
    }

    /**
     * Queues the request. Ignored while the task runs or after cancel(); a task whose
     * getRequest() gives null (an empty url) never starts.
     */
    public void execute() {
        if (isRunning() || isCanceled()) {
            SuningLog.w(TAG, "is running or is canceled. " + this);
            return;
        }
        Request<T> request = getRequest();
        if (request == null) {
            return;
        }
        mRequest = request;
        onStart();
        SuningCaller.getInstance().addToRequestQueue(request, this, true);
    }

    /**
     * The retry policy the caller sets on each request of this task: getTimeoutMs() per try, and
     * onRetry() told of each retry.
     */
    public DefaultRetryPolicy getRetryPolicy(final Request<T> request) {
        return new DefaultRetryPolicy(getTimeoutMs(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) {
            @Override
            public void retry(VolleyError error) throws VolleyError {
                super.retry(error);
                onRetry(getCurrentRetryCount(), request);
            }
        };
    }

    public abstract Request<T> getRequest();

    /**
     * Turns the delivered response into the result; response is of type T.
     */
    public abstract SuningNetResult onNetResponse(Object response);

    public abstract SuningNetResult onNetErrorResponse(SuningNetError error);

    /**
     * A 3xx answer's Location. Returns true when the redirect was handled (followed), false to
     * report it as an error.
     */
    protected boolean onRedirect(String location) {
        return false;
    }

    protected void onRetry(int retryNum, Request<T> request) {
    }

    public int getTimeoutMs() {
        return DEFAULT_TIMEOUT_MS;
    }

    /**
     * Extra request headers; null for none.
     */
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * The body's content type; null for the form type.
     */
    public String getBodyContentType() {
        return null;
    }

    /**
     * The headers the task's request is sent with; getHeaders() before the task runs.
     */
    public Map<String, String> getRequestHeaders() {
        if (mRequest != null) {
            try {
                return mRequest.getHeaders();
            } catch (AuthFailureError e) {
                SuningLog.e(TAG, e);
            }
        }
        return getHeaders();
    }

    protected Response.Listener<T> getResponseListener() {
        return mResponseListener;
    }

    protected Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    /**
     * Only the first call has an effect: the request in flight is cancelled, no result is
     * delivered, and onCanceled() fires once.
     */
    public void cancel() {
        if (!isCanceled()) {
            mCanceled = true;
            if (mRequest != null) {
                mRequest.cancel();
            }
            onCanceled();
        }
    }

    protected void onStart() {
        isRunning = true;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onStart(this);
        }
    }

    protected void onCanceled() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onCanceled(this);
        }
    }

    protected void onFinished() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onFinished(this);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isRunning() {
        return isRunning;
    }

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

    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        lifecycleCallbacks = callbacks;
    }

    public LifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public void setOnResultListener(OnResultListener listener) {
        onResultListener = listener;
    }

    public OnResultListener getOnResultListener() {
        return onResultListener;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingCancelable(boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
    }

    public boolean isLoadingCancelable() {
        return loadingCancelable;
    }

    public interface LifecycleCallbacks {
        <T> void onStart(SuningNetTask<T> task);

        <T> void onCanceled(SuningNetTask<T> task);

        <T> void onFinished(SuningNetTask<T> task);
    }

    public interface OnResultListener {
        <T> void onResult(SuningNetTask<T> task, SuningNetResult result);
    }
}
