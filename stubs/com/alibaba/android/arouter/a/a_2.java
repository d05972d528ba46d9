// Stand-in for the obfuscated ARouter entry point the code imports (com.alibaba.android.arouter.a.a_2):
// it hands every call on to the real ARouter (com.alibaba:arouter-api). a() is getInstance;
// a(path) is build, a(service class) is navigation(Class), a(target) is inject. On the route,
// a(key, value) is withString/withInt/withSerializable/withBundle, j() is navigation() and a(activity, code) is
// navigation(activity, requestCode). init(application) readies ARouter with the route tables that
// arouter-compiler generated (module "app", the pom's AROUTER_MODULE_NAME, and arouter-api's own),
// which ARouter can't find by itself on a JVM (see core.RouteTables).
package com.alibaba.android.arouter.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.Serializable;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Loads the app's route tables, then starts ARouter. */
    public static void init(Application application) {
        RouteTables.load("arouterapi", "app");
        ARouter.init(application);
    }

    public Route a(String path) {
        return new Route(ARouter.getInstance().build(path));
    }

    public <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public void a(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** One route being built (ARouter's Postcard). */
    public static class Route {
        private final Postcard postcard;

        Route(Postcard postcard) {
            this.postcard = postcard;
        }

        public Route a(String key, String value) {
            postcard.withString(key, value);
            return this;
        }

        public Route a(String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public Route a(String key, Serializable value) {
            postcard.withSerializable(key, value);
            return this;
        }

        public Route a(String key, Bundle value) {
            postcard.withBundle(key, value);
            return this;
        }

        public Object j() {
            return postcard.navigation();
        }

        public void a(Activity activity, int requestCode) {
            postcard.navigation(activity, requestCode);
        }
    }
}
