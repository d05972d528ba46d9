/*
 * Turns broadcasts from the app's notification into actions. A cancel or delete action clears the
 * notification through QuickNotificationManager. A router action opens NotificationRouterActivity
 * with the link carried by the broadcast. Any other action opens the home tab. Before a delete or
 * a route, the status bar is collapsed by reflection so the panel closes.
 */
package com.mivaro.mobile.msd.base.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.base.notification.QuickNotificationManager;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;

import java.lang.reflect.Method;

public class NotificationBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NFReceiver", "---onReceive---");
        // A null context or intent ends the broadcast with no action.
        if (intent == null || context == null) {
            return;
        }
        handleAction(context, intent);
    }


    private void handleAction(Context context, Intent intent) {
        String action = intent.getAction();
        // May be null; NotificationRouterActivity sends an empty link to the home tab.
        String manuLink = intent.getStringExtra("manuLink");
        Log.d("NFReceiver", "---onReceive---action" + action);
        Log.d("NFReceiver", "---onReceive---manuLink" + manuLink);
        if ("notification_cancelled".equals(action)) {
            QuickNotificationManager.getInstance().clearNotification(context);
        } else if ("notification_deleted".equals(action)) {
            collapseStatusBar(context);
            QuickNotificationManager.getInstance().clearNotification(context);
        } else if ("action_go_router".equals(action)) {
            collapseStatusBar(context);
            // 跳转
            Intent intent1 = new Intent(context, NotificationRouterActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This extra must be non-empty, or NotificationRouterActivity finishes at once without
            // routing.
            intent1.putExtra("NotificatonFlag", "NotificatonFlag");
            intent1.putExtra("manuLink", manuLink);
            context.startActivity(intent1);

        } else {
            // Reached for every other action, including a null one.
            new IntentNavigator(context).gotoHomeTab();
            Log.d("NFReceiver", "---onReceive---toHome");
        }
    }


    /**
     * 关闭通知栏
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            // API 16 and below expose "collapse" on the status bar service, and newer releases
            // expose "collapsePanels". Any failure, such as a missing service or method, is caught
            // and logged, so the caller carries on.
            Method method = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? statusBarService.getClass().getMethod("collapse") : statusBarService.getClass().getMethod("collapsePanels");
            method.invoke(statusBarService);
        } catch (Exception e) {
            SuningLog.e("NFReceiver", "---collapseStatusBar--Exception");
            e.printStackTrace();
        }
    }


}
