/*
 * Receives notification links and forwards them. It reads the flag and link extras and sends an
 * empty link to the home tab. Otherwise it passes the link to SingletonPageRouter when
 * PackageInfoUtil.startAndExit returns true, or hands both extras to InitialActivity. The same
 * routing runs on creation and on each new intent, so a reused instance follows the latest link.
 */
package com.mivaro.mobile.msd.base.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.base.splash.ui.InitialActivity;
import com.mivaro.mobile.msd.common.utils.PackageInfoUtil;

public class NotificationRouterActivity extends SuningActivity {
    /**
     * Set to this activity before each routing call and used as the context for navigation.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        routeNotification();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in routeNotification would still return the first intent
        // and route its old link.
        setIntent(intent);
        context = this;
        routeNotification();
        SuningLog.d(TAG, "onNewIntent");

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        SuningLog.d(TAG, "onUserInteraction");

    }

    @Override
    protected void onStart() {
        super.onStart();
        SuningLog.d(TAG, "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SuningLog.d(TAG, "onRestart");
    }


    /**
     * 扩展内容跳转页面
     */
    private void routeNotification() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        String notificatonFlag = intent.getStringExtra("NotificatonFlag");
        String manuLink = intent.getStringExtra("manuLink");

        // A launch without the flag extra is closed at once.
        if (TextUtils.isEmpty(notificatonFlag)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(manuLink)) {
            IntentNavigator intentNavigator = new IntentNavigator(context);
            intentNavigator.gotoHomeTab();
            finish();
            return;
        }
        Intent intent1 = new Intent(context, MainActivity.class);
        if (PackageInfoUtil.startAndExit(context, intent1)) {
            // This branch does not call finish itself.
            SingletonPageRouter.getInstance().routeUri(context, manuLink);

        } else {
            // Started in a new task, carrying the same flag and link extras, after which this
            // activity finishes.
            Intent intent2 = new Intent(context, InitialActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("NotificatonFlag", notificatonFlag);
            intent2.putExtra("manuLink", manuLink);
            context.startActivity(intent2);
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        SuningLog.d(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuningLog.d(TAG, "onDestroy");
    }
}
