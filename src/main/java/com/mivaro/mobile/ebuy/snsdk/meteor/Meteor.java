package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader: loads a picture from an http(s) url, a file path or a "file://" url on a
 * background thread, keeps it in a memory cache, and shows it in the view (an ImageView's image,
 * any other view's background). A place-holder resource (drawable or colour) shows meanwhile and
 * stays when the load fails.
 */
public class Meteor {
    private static final String TAG = "Meteor";

    private static final Meteor instance = new Meteor();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Map<View, String> mViewUrls = new WeakHashMap<>();
    private boolean mEnabled = true;
    private int mDefaultResId = -1;

    private Meteor() {
    }

    public static Meteor get() {
        return instance;
    }

    /**
     * enabled: whether images load at all; defaultResId: the place holder of loads that name none.
     */
    public void init(boolean enabled, int defaultResId) {
        mEnabled = enabled;
        mDefaultResId = defaultResId;
    }

    public static Requester with(Context context) {
        return new Requester(context);
    }

    public static Requester with(android.app.Fragment fragment) {
        return new Requester(fragment.getActivity());
    }

    public static Requester with(android.support.v4.app.Fragment fragment) {
        return new Requester(fragment.getActivity());
    }

    /**
     * Loads for one context.
     */
    public static class Requester {
        private final Context mContext;

        Requester(Context context) {
            mContext = context;
        }

        public Context getApplicationContext() {
            return mContext == null ? null : mContext.getApplicationContext();
        }

        public void loadImage(String url, View view) {
            loadImage(url, view, instance.mDefaultResId, null);
        }

        public void loadImage(String url, View view, int placeHolderResId) {
            loadImage(url, view, placeHolderResId, null);
        }

        public void loadImage(String url, LoadListener listener) {
            instance.load(mContext, url, new LoadOptions(), listener);
        }

        public void loadImage(String url, View view, LoadListener listener) {
            loadImage(url, view, instance.mDefaultResId, listener);
        }

        public void loadImage(String url, View view, int placeHolderResId, LoadListener listener) {
            LoadOptions options = new LoadOptions().into(view).placeHolder(placeHolderResId);
            instance.load(mContext, url, options, listener);
        }

        public void loadImage(String url, LoadOptions options) {
            instance.load(mContext, url, options, null);
        }

        public void loadImage(String url, LoadOptions options, LoadListener listener) {
            instance.load(mContext, url, options, listener);
        }
    }

    private void load(Context context, final String url, final LoadOptions options,
                      final LoadListener listener) {
        final View view = options.targetView;
        if (view != null) {
            synchronized (mViewUrls) {
                mViewUrls.put(view, url);
            }
            showPlaceHolder(context, view, options.placeHolderResId);
        }
        if (TextUtils.isEmpty(url) || !mEnabled) {
            deliver(view, url, null, listener);
            return;
        }
        final String key = url + "#" + options.outputWidth + "x" + options.outputHeight;
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            show(view, url, cached);
            deliver(view, url, cached, listener);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url, options.outputWidth, options.outputHeight);
                if (bitmap != null) {
                    mCache.put(key, bitmap);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            show(view, url, bitmap);
                        }
                        deliver(view, url, bitmap, listener);
                    }
                });
            }
        });
    }

    private static void deliver(View view, String url, Bitmap bitmap, LoadListener listener) {
        if (listener != null) {
            listener.onLoadCompleted(view, new ImageInfo(url, bitmap));
        }
    }

    private void show(View view, String url, Bitmap bitmap) {
        if (view == null) {
            return;
        }
        // a recycled view may have been handed another url meanwhile
        synchronized (mViewUrls) {
            if (!url.equals(mViewUrls.get(view))) {
                return;
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    private static void showPlaceHolder(Context context, View view, int resId) {
        if (resId <= 0 && resId != -1) {
            return;
        }
        Drawable drawable = null;
        if (resId > 0) {
            Resources res = (context != null ? context : view.getContext()).getResources();
            try {
                drawable = "color".equals(res.getResourceTypeName(resId))
                        ? new ColorDrawable(res.getColor(resId)) : res.getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                // a colour value rather than a resource id
                drawable = new ColorDrawable(resId);
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    private static Bitmap decode(String url, int width, int height) {
        byte[] data;
        try {
            data = read(url);
        } catch (IOException e) {
            SuningLog.w(TAG, "load failed: " + url + " : " + e.getMessage());
            return null;
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    private static byte[] read(String url) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("//")) {
            String full = url.startsWith("//") ? "https:" + url : url;
            conn = (HttpURLConnection) new URL(full).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() / 100 != 2) {
                conn.disconnect();
                return null;
            }
            in = conn.getInputStream();
        } else {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            in = new FileInputStream(new File(path));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
