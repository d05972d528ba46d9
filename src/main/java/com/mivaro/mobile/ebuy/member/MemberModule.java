package com.mivaro.mobile.ebuy.member;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.router.PageRouter;

/**
 * The member module (account settings, sizes, rewards, new-user pages) as a module of the app:
 * through it the pages reach the application, the services and the other modules' pages. Its own
 * pages open by intent.
 */
public class MemberModule extends BaseModule {

    private static MemberModule instance;

    public static synchronized MemberModule getInstance() {
        if (instance == null) {
            instance = new MemberModule();
        }
        return instance;
    }

    /**
     * Readies the module before a page routes into another module.
     */
    public static void prepareRoute() {
        getInstance();
    }

    @Override
    protected void registerRouter(ModuleManager moduleManager) {
        moduleManager.setPageRouter(this, new PageRouter() {
            @Override
            public boolean route(Context context, int requestCode, int pageId, Bundle extras) {
                // no member page is opened by page id
                return false;
            }
        });
    }
}
