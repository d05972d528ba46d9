package com.mivaro.mobile.router;

import android.util.SparseIntArray;

/**
 * The old (pre six-digit) page ids: which module holds each. Ids that no module holds belong to
 * the app's own page router (PageRouterUtils), which ModuleManager asks for a module id of 0 or
 * less.
 */
public final class PageRouterMapping {

    /** old page id to module id */
    private static final SparseIntArray MODULES = new SparseIntArray();

    private PageRouterMapping() {
    }

    /**
     * Lets a module claim an old page id.
     */
    public static void register(int pageId, int moduleId) {
        MODULES.put(pageId, moduleId);
    }

    /**
     * The module id of an old page id, or -1 when the app's own router takes it.
     */
    public static int getModuleId(int pageId) {
        return MODULES.get(pageId, -1);
    }
}
