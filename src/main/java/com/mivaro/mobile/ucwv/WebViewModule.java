package com.mivaro.mobile.ucwv;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;

/**
 * The web view layer as a module of the app: through it the layer reaches the application and
 * the app's services. Web pages are opened by intent, so it registers no page router.
 */
public class WebViewModule extends BaseModule {

    private static WebViewModule instance;

    public static synchronized WebViewModule getInstance() {
        if (instance == null) {
            instance = new WebViewModule();
        }
        return instance;
    }

    @Override
    protected void registerRouter(ModuleManager moduleManager) {
    }
}
