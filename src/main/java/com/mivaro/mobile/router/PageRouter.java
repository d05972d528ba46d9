package com.mivaro.mobile.router;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.module.BaseModule;

/**
 * A module's page router: opens the module's pages by page id. ModuleManager.setPageRouter gives
 * a module its router; BaseModule.pageRouter finds the module of a page id and asks its router.
 */
public abstract class PageRouter {

    /**
     * Opens the page; false when this router has no page of that id.
     *
     * @param requestCode 路由标识 (the source of the jump)
     */
    public abstract boolean route(Context context, int requestCode, int pageId, Bundle extras);

    /**
     * 模块间跳转: opens the page of pageId, whichever module holds it (BaseModule.pageRouter).
     */
    public static void pageRouter(Context context, int requestCode, int pageId, Bundle extras) {
        BaseModule.pageRouter(context, requestCode, pageId, extras);
    }
}
