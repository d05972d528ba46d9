/*
 * Adapts push routing calls to the app's single URI router. Each route overload ignores sourceType
 * and bundle and builds a link from the type code and the ad id. The direction and home-button
 * calls pass one string straight through. When the context is not a SuningActivity, the link goes
 * to NotificationRouterActivity in a new task, which routes it once it starts.
 */
package com.mivaro.mobile.msd.base.pageroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.utils.routerUtil.IPageRouter;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterListener;

public class PushPageRouter implements IPageRouter {

    protected PageRouterListener listener;
    /**
     * Fixed at construction. Its type decides in openUrl whether to route directly or through
     * NotificationRouterActivity.
     */
    private Context context;

    public PushPageRouter(Context context) {
        this.context = context;
    }

    @Override
    public void setPageRouterListener(PageRouterListener listener) {
        this.listener = listener;
    }

    @Override
    public void route(int sourceType, String adTypeCode, String adId) {
        SuningLog.d("PageRouteForPush", "route1--adTypeCode:" + adTypeCode + "||adId:" + adId);
        route(sourceType, adTypeCode, adId, null);
    }

    @Override
    public void route(int sourceType, int adTypeCode, String adId) {
        SuningLog.d("PageRouteForPush", "route2--adTypeCode:" + adTypeCode + "||adId:" + adId);
        route(sourceType, adTypeCode, adId, null);
    }

    @Override
    public void route(int sourceType, String adTypeCode, String adId, Bundle bundle) {
        SuningLog.d("PageRouteForPush", "route3--adTypeCode:" + adTypeCode + "||adId:" + adId);
        openUrl(adTypeCode, adId);
    }

    @Override
    public void route(int sourceType, int adTypeCode, String adId, Bundle bundle) {
        SuningLog.d("PageRouteForPush", "route4--adTypeCode:" + adTypeCode + "||adId:" + adId);
        // The int code becomes its decimal string, so it follows the same path as the String
        // overloads.
        openUrl(String.valueOf(adTypeCode), adId);
    }

    /**
     * For example, code "5" with id "7&9" gives the fixed base address plus
     * "snstoreTypeCode=5&extId=7&snstoreId=9". Id "9" alone gives "snstoreTypeCode=5&snstoreId=9".
     * An empty code leaves the link empty.
     */
    private void openUrl(String adTypeCode, String adId) {
        StringBuilder rawURL = new StringBuilder();
        if (!TextUtils.isEmpty(adTypeCode)) {
            // A code that already contains the type-code key is treated as a full link and used
            // unchanged, so adId is ignored.
            if (adTypeCode.contains("snstoreTypeCode")) {
                rawURL.append(adTypeCode);
            } else {
                rawURL.append("http://m.store.example/mtype?");
                rawURL.append("snstoreTypeCode=").append(adTypeCode);
                if (!TextUtils.isEmpty(adId)) {
                    // adId may be "<extId>&<snstoreId>"
                    int idx = adId.indexOf("&");
                    if (idx != -1) {
                        String[] ids = adId.split("&");
                        rawURL.append("&extId=").append(ids[0]);
                        if (adId.length() > idx + 1) {
                            // Everything after the first "&" becomes snstoreId, so "7&9&1" gives
                            // extId 7 and snstoreId "9&1". For "7&" nothing follows the "&", so
                            // snstoreId is left out.
                            rawURL.append("&snstoreId=").append(adId.substring(idx + 1));
                        }
                    } else {
                        rawURL.append("&snstoreId=").append(adId);
                    }
                }
            }
        }
        if (context instanceof SuningActivity) {
            SingletonPageRouter.getInstance().routeUri(context, rawURL.toString());
        } else {
            Intent intent1 = new Intent(context, NotificationRouterActivity.class);
            // NEW_TASK lets a non-activity context, such as a service or the application, start
            // the activity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NotificationRouterActivity finishes without routing unless this extra is non-empty,
            // and it sends an empty link to the home tab.
            intent1.putExtra("NotificatonFlag", "NotificatonFlag");
            intent1.putExtra("manuLink", rawURL.toString());
            context.startActivity(intent1);
        }

    }


    @Override
    public void startHome() {

    }

    @Override
    public void startWebView(Intent intent) {
    }

    @Override
    public void getDirectionActivity(int sourceType, String parameter) {
        SuningLog.d("DefaultPageRouter", "getDirectionActivity||" + parameter);
        SingletonPageRouter.getInstance().routeUri(context, parameter);

    }

    @Override
    public void getDirectionActivity(String parameter) {
        SuningLog.d("DefaultPageRouter", "getDirectionActivity||" + parameter);
        SingletonPageRouter.getInstance().routeUri(context, parameter);

    }

    @Override
    public void homeBtnForward(String parameter, String first) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + first);
        // Only first is routed; parameter is ignored.
        SingletonPageRouter.getInstance().routeUri(context, first);
    }

    @Override
    public void homeBtnForward(String parameter, String first, String second) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + first);
        // Only first is routed; parameter and second are ignored.
        SingletonPageRouter.getInstance().routeUri(context, first);
    }

    @Override
    public void homeBtnForward(String parameter) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + parameter);
        SingletonPageRouter.getInstance().routeUri(context, parameter);
    }

    @Override
    public void onSuningEvent(UserEvent event) {
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {

    }
}
