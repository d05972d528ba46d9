/*
 * Implements AbstractPageRouter's page-opening hooks with IntentNavigator calls, opening web
 * views, goods detail, order, coupon, share and service pages. The store mold, read once at
 * construction, picks one of two sets of goods and order pages when it equals "3". Hooks that need
 * a session check login on the current SuningActivity first. Without such a context they fall back
 * to the default page.
 */
package com.mivaro.mobile.msd.base.pageroute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.selfshopping.event.MessageEvent2;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.LoginListener;

public class DefaultPageRouter extends AbstractPageRouter {

    /**
     * An empty string when the application has no interest point service, which takes the non-"3"
     * branch in every hook.
     */
    private String poiCode;

    public DefaultPageRouter(Context context) {
        super(context);
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        poiCode = poiService == null ? "" : poiService.getStoreMold();
    }

    @Override
    protected void openPageWithIntentAndParams(Intent action, String parameter, String extra, String fallbackUrl) {
        if (TextUtils.isEmpty(parameter)) {
            if (TextUtils.isEmpty(fallbackUrl)) {
                openHomePage();
                return;
            } else {
                parameter = fallbackUrl;
            }
        }

        String extraId = "0";
        Boolean extraFlag = true;
        if (!TextUtils.isEmpty(extra)) {
            // extra has the form "<id>_<flag>"
            String[] parts = extra.split("_");
            // For "12_0", the id is "12" and the flag is false. Any second part other than "0", or
            // no second part at all, leaves the flag true.
            extraId = parts[0];
            if (parts.length > 1) {
                extraFlag = !"0".equals(parts[1]);
            }
        }

        // A leading underscore, as in "_1", leaves an empty id, which is reset to "0".
        if (TextUtils.isEmpty(extraId)) {
            extraId = "0";
        }
        new IntentNavigator(context).openWebViewWithOptions(parameter, extraId, extraFlag);
    }

    @Override
    protected void openPageByName(String parameter) {
        if (TextUtils.isEmpty(parameter)) {
            openDefaultPage();
        } else if (parameter.indexOf("_") != -1) {
            // Only the first two parts are used, and they are passed in reverse order. "A_B" calls
            // gotoGoodsDetail("B", "A") (shop "B", product "A"), and "A_B_C" ignores "C".
            final String[] paramForboth = parameter.split("_", -1);
            // The -1 split limit keeps trailing empty strings, so "A_" still has an (empty) second
            // element and index 1 exists.
            if (("3").equals(poiCode)) {
                new IntentNavigator(context).gotoSxsGoodsDetail(paramForboth[1], paramForboth[0]);
            } else {
                new IntentNavigator(context).gotoGoodsDetail(paramForboth[1], paramForboth[0]);
            }
        } else {
            // Without an underscore, the whole parameter goes to a default-shop detail call.
            final String param = parameter;
            if (("3").equals(poiCode)) {
                new IntentNavigator(context).gotoSxsGoodsDetailDefaultShop(param);
            } else {
                new IntentNavigator(context).gotoGoodsDetailDefaultShop(param);
            }
        }
    }

    @Override
    protected void openPageWithIntent(Intent intent) {
    }

    @Override
    protected void openPageWithIntentB(Intent intent) {
        if ("3".equals(poiCode)) {
            new IntentNavigator(context).gotoSxsOrderListAll();
        } else {
            new IntentNavigator(context).gotoMyOrderList();
        }
    }

    @Override
    protected void openPageWithIntentC(Intent intent) {
        new IntentNavigator(context).gotoCoupons();
    }

    @Override
    protected void openPageWithIntentAndParam(Intent intent, String param) {
        if ("3".equals(poiCode)) {
            new IntentNavigator(context).gotoSxsOrderFollow(param);
        } else {
            new IntentNavigator(context).gotoMyOrderFollow(param);
        }
    }

    @Override
    protected void openPageById(final int id) {
        // Needs a SuningActivity context. A user who is not logged in goes to login first, and the
        // service for id starts only when the login result is 1. A NotificationRouterActivity is
        // finished on both paths, even when login does not succeed.
        SuningLog.d(tag, "startYFBQB(): " + id);

        if (context != null && context instanceof SuningActivity) {
            final SuningActivity activity = (SuningActivity) context;
            if (!activity.isLogin()) {
                activity.gotoLogin(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (activity instanceof NotificationRouterActivity) {
                            activity.finish();
                        }
                        if (result == 1) {
                            new IntentNavigator(DefaultPageRouter.this.context).startServiceByCode(activity, id);
                        }
                    }
                });
            } else {
                if (activity instanceof NotificationRouterActivity) {
                    activity.finish();
                }
                new IntentNavigator(context).startServiceByCode(activity, id);
            }

        } else {
            openDefaultPage();
        }
    }

    @Override
    protected void openFallbackPage() {
        // Opens the news list only from a SuningActivity context; any other context gets the
        // default page.
        if (context != null && context instanceof SuningActivity) {
            final SuningActivity activity = (SuningActivity) context;
            new IntentNavigator(context).gotoNewsList(activity);
        } else {
            openDefaultPage();
        }
    }

    @Override
    protected void openPageByUrl(String url) {
        new IntentNavigator(context).openWebView(url);
    }

    @Override
    protected void openPageWithIntentAndParamB(Intent intent, String param) {
        if ("3".equals(poiCode)) {
            new IntentNavigator(context).gotoSxsOrderDetail(param);
        } else {
            new IntentNavigator(context).gotoMyOrderDetail(param);
        }
    }

    @Override
    protected void openPageWithIntentD(Intent intent) {
        new IntentNavigator(context).openWebView(UrlConfig.pageUrl);
    }

    @Override
    protected void openPageByNameAndType(final String name, final int type) {

        // Uses the same login gate as openPageById, ending in postItemEvent instead of starting a
        // service.
        if (context != null && context instanceof SuningActivity) {
            final SuningActivity activity = (SuningActivity) context;
            if (!activity.isLogin()) {
                activity.gotoLogin(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (activity instanceof NotificationRouterActivity) {
                            activity.finish();
                        }
                        if (result == 1) {
                            postItemEvent(name, type);
                        }
                    }
                });
            } else {
                if (activity instanceof NotificationRouterActivity) {
                    activity.finish();
                }
                postItemEvent(name, type);
            }
        } else {
            openDefaultPage();
        }
    }

    @Override
    protected void openPageByCode(String code) {
        SuningLog.d(tag, "post event : " + code);
        // No page is opened here; an event carrying the code is posted for its subscribers.
        EventBusProvider.postEvent(new MessageEvent2(1022, code));
    }

    @Override
    protected void openPageWithParam(String first, String second) {
    }

    protected void postItemEvent(String name, int messageType) {
        // An empty name opens the store scan page instead of posting anything. A non-empty name
        // posts both a MessageEvent2 and a ShelvesValueEvent with the same type and name, so
        // subscribers of either event class receive it.
        if (TextUtils.isEmpty(name)) {
            new IntentNavigator(context).gotoScanStore();
        } else {
            EventBusProvider.postEvent(new MessageEvent2(messageType, name));
            EventBusProvider.postEvent(new ShelvesValueEvent(messageType, name));
        }
    }

    @Override
    protected void openPageB() {
        new IntentNavigator(context).gotoOrderService();
    }

    @Override
    protected void openPageC() {
        // Shares using the app's share title and the share text resource; the remaining arguments
        // are empty strings, -1, null or true.
        new IntentNavigator(context).gotoShare(ShareUtil.getShareTitle(), context.getString(R.string.setting_suning_share), "", "", "", "", -1, null, null, -1, true, "");
    }

    @Override
    protected void openPageByKey(String key) {
        new IntentNavigator(context).gotoTakeAwayAdvert(key);
    }
}
