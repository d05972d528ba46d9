// Stand-in for what the arouter-register Gradle plugin writes into ARouter's
// LogisticsCenter.loadRouterMap(): the route tables that arouter-compiler generates for each module
// (com.alibaba.android.arouter.routes.ARouter$$Root$$<module>, $$Providers$$<module>,
// $$Interceptors$$<module>), loaded by name into ARouter's Warehouse. Without the plugin, ARouter
// finds them by scanning the app's dex files, and a JVM has none. Run it before ARouter.init, so that
// init finds arouter-api's own services (interceptors, autowiring) among the routes.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public final class RouteTables {

    private static final String PREFIX = "com.alibaba.android.arouter.routes.ARouter$$";

    private RouteTables() {
    }

    /** Loads the tables of each module that has them (a module without interceptors has none). */
    public static synchronized void load(String... modules) {
        for (String module : modules) {
            IRouteRoot root = make(PREFIX + "Root$$" + module);
            if (root != null) {
                root.loadInto(Warehouse.groupsIndex);
            }
            IProviderGroup providers = make(PREFIX + "Providers$$" + module);
            if (providers != null) {
                providers.loadInto(Warehouse.providersIndex);
            }
            IInterceptorGroup interceptors = make(PREFIX + "Interceptors$$" + module);
            if (interceptors != null) {
                interceptors.loadInto(Warehouse.interceptorsIndex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T make(String className) {
        try {
            return (T) Class.forName(className).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't load route table " + className, e);
        }
    }
}
