package com.mivaro.mobile.msd.common.router;

import android.app.Application;

import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.ucwv.WebViewModule;

/**
 * The app's module manager: the modules whose page routers take the page ids that
 * ModuleManager routes by their first two digits.
 */
public class RouterRegistry extends ModuleManager {

    public RouterRegistry(Application application) {
        super(application);
    }

    @Override
    protected void registerModules() {
        registerModule(BaseModule.PAGE_ROUTER_ID_WEBVIEW, WebViewModule.getInstance());
        registerModule(BaseModule.PAGE_ROUTER_ID_MEMBER, MemberModule.getInstance());
    }
}
