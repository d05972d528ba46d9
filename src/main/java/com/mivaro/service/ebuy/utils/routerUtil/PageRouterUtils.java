package com.mivaro.service.ebuy.utils.routerUtil;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * Holds the app's page router, which the Application sets with init(), and routes through it.
 * Each call does nothing while no router is set.
 */
public final class PageRouterUtils {

    private static final PageRouterUtils instance = new PageRouterUtils();

    private static IPageRouter sPageRouter;

    private PageRouterUtils() {
    }

    public static void init(IPageRouter pageRouter) {
        sPageRouter = pageRouter;
        EventBusProvider.register(pageRouter);
    }

    public static PageRouterUtils getInstance() {
        return instance;
    }

    /**
     * The router set with init(), or null.
     */
    public IPageRouter getPageRouter() {
        return sPageRouter;
    }

    public void route(int sourceType, String adTypeCode, String adId) {
        if (sPageRouter != null) {
            sPageRouter.route(sourceType, adTypeCode, adId);
        }
    }

    public void route(int sourceType, int adTypeCode, String adId) {
        if (sPageRouter != null) {
            sPageRouter.route(sourceType, adTypeCode, adId);
        }
    }

    public void route(int sourceType, String adTypeCode, String adId, Bundle bundle) {
        if (sPageRouter != null) {
            sPageRouter.route(sourceType, adTypeCode, adId, bundle);
        }
    }

    public void route(int sourceType, int adTypeCode, String adId, Bundle bundle) {
        if (sPageRouter != null) {
            sPageRouter.route(sourceType, adTypeCode, adId, bundle);
        }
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
