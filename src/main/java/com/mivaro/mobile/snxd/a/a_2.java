package com.mivaro.mobile.snxd.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

/**
 * The store module's router, over ARouter: a() the router, a(path) a page or service by its route
 * path (extras added with a(key, value), then j() to open it or get the service, or
 * a(activity, requestCode) to open it for a result), a(Class) a service by its interface.
 */
public final class a_2 {

    private static final a_2 instance = new a_2();
    private static volatile boolean sInitialized;

    private a_2() {
    }

    public static a_2 a() {
        return instance;
    }

    /**
     * Readies the router with the app's route tables; once for the process.
     */
    public static synchronized void init(Application application) {
        if (!sInitialized) {
            com.alibaba.android.arouter.a.a_2.init(application);
            sInitialized = true;
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public b a(String path) {
        return new b(ARouter.getInstance().build(path));
    }

    public <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /**
     * A page or service on its way: its extras, then where it goes.
     */
    public static final class b {
        private final Postcard postcard;

        b(Postcard postcard) {
            this.postcard = postcard;
        }

        public b a(String key, String value) {
            postcard.withString(key, value);
            return this;
        }

        public b a(String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public b a(String key, long value) {
            postcard.withLong(key, value);
            return this;
        }

        public b a(String key, double value) {
            postcard.withDouble(key, value);
            return this;
        }

        public b a(String key, boolean value) {
            postcard.withBoolean(key, value);
            return this;
        }

        public b a(String key, Bundle value) {
            postcard.withBundle(key, value);
            return this;
        }

        public b a(String key, Parcelable value) {
            postcard.withParcelable(key, value);
            return this;
        }

        public b a(String key, Serializable value) {
            postcard.withSerializable(key, value);
            return this;
        }

        /**
         * Opens the page for a result.
         */
        public void a(Activity activity, int requestCode) {
            postcard.navigation(activity, requestCode);
        }

        /**
         * Opens the page, or gives the service.
         */
        public Object j() {
            return postcard.navigation();
        }
    }
}
