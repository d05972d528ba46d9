package com.mivaro.service.ebuy.utils.routerUtil;

import android.app.Activity;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * Holds the app's page router, which the Application sets with init().
 */
public final class PageRouterUtils {

    private static IPageRouter sPageRouter;

    private PageRouterUtils() {
    }

    public static void init(IPageRouter pageRouter) {
        sPageRouter = pageRouter;
        EventBusProvider.register(pageRouter);
    }

    /**
     * Null before init().
     */
    public static IPageRouter getInstance() {
        return sPageRouter;
    }

    public static void homeBtnForward(String parameter) {
        if (sPageRouter != null) {
            sPageRouter.homeBtnForward(parameter);
        }
    }

    /**
     * Opens the page of a link, from the given activity's screen.
     */
    public static void getDirectionActivity(int sourceType, Activity activity, String parameter) {
        if (sPageRouter != null) {
            sPageRouter.getDirectionActivity(sourceType, parameter);
        }
    }

    public static void destory() {
        if (sPageRouter != null) {
            EventBusProvider.unregister(sPageRouter);
        }
        sPageRouter = null;
    }
}
