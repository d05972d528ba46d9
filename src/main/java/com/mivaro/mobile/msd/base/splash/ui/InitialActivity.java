/*
 * Splash entry activity that decides where the app goes at launch. onCreate finishes at once when
 * the launch only brought an existing task to front. Otherwise initLaunch records whether the
 * launch came from a notification or a wake-up uri, starts background services, and picks one of
 * three paths: a Yunxin push opens the chat plugin, no network routes straight home, and otherwise
 * checkFirstEnter runs after 800 ms and picks the guide or home. Each path starts
 * PreLoadPluginService through startPreLoad and finishes this activity. The two launch flags set
 * early are read later by the routing methods.
 */
package com.mivaro.mobile.msd.base.splash.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.data.HomeDataCleaner;
import com.mivaro.mobile.msd.base.notification.NotifyService;
import com.mivaro.mobile.msd.base.pageroute.PushPageRouter;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.base.splash.service.InitialService;
import com.mivaro.mobile.msd.base.splash.service.PreLoadPluginService;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao.CartDataDao;

import org.json.JSONObject;

public class InitialActivity extends SuningActivity {
    private final int REQUEST_CODE_FIRST = 9010;
    private final int REQUEST_CODE_SECOND = 9011;

    private String pendingAction = "";

    private String pendingData = "";

    /**
     * Set in initLaunch when the NotificatonFlag extra is non-empty. It skips starting location,
     * and it makes routeToHome open the home tab through the push path.
     */
    private boolean fromNotification = false;
    private boolean fromWakeup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 起始页不再显示,则不走以下逻辑
        int flags = getIntent().getFlags();
        // This flag is set when the launch reused an existing task, so finishing before
        // setContentView avoids starting services and routing a second time.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_initial);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.act_initial_title);
        initLaunch();
    }

    /**
     * 启动流程<br/>
     */
    private void initLaunch() {
        // Sets the application context on four payment SDK classes before anything else in the
        // launch.
        setupCashierContext();
        Intent intent = getIntent();
        SuningLog.d(TAG, "start() intent= " + intent);
        if (intent != null) {
            String pushExtra = intent.getStringExtra("NotificatonFlag");
            if (!TextUtils.isEmpty(pushExtra)) {
                fromNotification = true;
            }
            Uri uri = intent.getData();
            SuningLog.d(TAG, "start() uri= " + (uri != null ? uri.toString() : ""));
            if (uri != null && !TextUtils.isEmpty(uri.toString()) && uri.toString().startsWith("suning://m.mivaro.com")) {
                fromWakeup = true;
            }
        }
        if (!fromNotification) {
            getPointService().startLocation();
        }
        startService(new Intent(SuningApplication.getInstance(), InitialService.class));
        startService(new Intent(SuningApplication.getInstance(), NotifyService.class));
        // The Yunxin path skips both the network check and the first-enter check. Its preload
        // never clears the plugin cache.
        if (handleYunxinMessage()) {
            startPreLoad(false);
            finish();
        } else {
            if (!isNetworkAvailable()) {
                startPreLoad(false);
                // A sticky broadcast stays available to receivers that register after it is sent.
                Intent i = new Intent("action_switch_request_fail");
                SuningApplication.getInstance().sendStickyBroadcast(i);
                routeToHome();
            } else {
                // The Handler is created on the UI thread in onCreate, so checkFirstEnter runs
                // there 800 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkFirstEnter();
                    }
                }, 800);
            }
        }
    }

    private void checkFirstEnter() {
        // The guide is shown only on the first start and only when this activity is the task root;
        // a first start inside another task goes home instead.
        if (getDeviceInfoService().isFirstEnterApp() && isTaskRoot()) {
            // Only this path passes true, so plugin cache clearing happens at most on a first
            // start that shows the guide.
            startPreLoad(true);
            //初次启动的时候清除购物车以及首页的缓存数据
            HomeDataCleaner.getInstance().clearCache();
            //清除本地缓存购物车数据
            (new CartDataDao()).clearCartData();
            (new CacheFactory().createCacheStore()).clear();
            routeToGuide();
        } else {
            startPreLoad(false);
            // forward home page
            routeToHome();
            finish();
        }
    }


    /**
     * 判断是否有云信通知push消息,如果有则跳转至云信界面
     */
    private boolean handleYunxinMessage() {
        final Intent intent = getIntent();
        // The caller relies on this flag: true means the chat plugin was launched and no further
        // routing is done.
        final boolean isMsgFromYunxin = intent.getBooleanExtra("isMsgFromYunxin",
                false);
        SuningLog.i(TAG, "isMsgFromYunxin=" + isMsgFromYunxin);
        if (isMsgFromYunxin) {
            SuningLog.i(TAG, "isMsgFromYunxin=" + isMsgFromYunxin);
            launchYunxinChat(intent);
            return true;
        }

        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // disable Back behavior.
        return false;
    }

    /**
     * forward home page<br/>
     */
    private void routeToHome() {
        IntentNavigator intentNavigator = new IntentNavigator(this);
        Intent intent = getIntent();
        // A notification launch wins over a wake-up uri when both flags are set.
        if (intent != null && fromNotification) {
            intentNavigator.gotoHomeTabFromPush(intent);
            SuningLog.d(TAG, "---nfToHome---");
        } else if (intent != null && fromWakeup) {
            intentNavigator.gotoHomeWithUri(intent.getData());
            SuningLog.d(TAG, "---wakeupToHome---");
        } else {
            intentNavigator.gotoHomeTab();
        }
        finish();
    }

    private void routeToGuide() {
        IntentNavigator intentNavigator = new IntentNavigator(this);
        Intent intent = getIntent();
        SuningLog.d(TAG, "toGuidePage " + fromWakeup);
        if (intent != null && fromWakeup) {
            SuningLog.d(TAG, "toGuidePage " + intent.getData());
            intentNavigator.gotoGuideWithUri(intent.getData());
        } else {
            intentNavigator.gotoGuide();
        }
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return this.getString(R.string.act_initial_title);
    }

    /**
     * needClearCache becomes the clearPluginOldCache extra that PreLoadPluginService reads in
     * handleIntentPlugin.
     */
    private void startPreLoad(boolean needClearCache){
        Intent preloadIntent = new Intent(SuningApplication.getInstance(), PreLoadPluginService.class);
        preloadIntent.putExtra("clearPluginOldCache", needClearCache);
        startService(preloadIntent);
    }


    /**
     * 启动Yunxin相关模块
     */
    private void launchYunxinChat(Intent intent) {
        if (intent != null) {
            // Copies the push extras into a plugin intent for the news list activity, routes by
            // push type, then opens the plugin and finishes.
            DLIntent dlIntent = new DLIntent();
            dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
            dlIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.NewsListActivity");
            if (intent.hasExtra("pushChannelId")) {
                dlIntent.putExtra("pushChannelId", intent.getStringExtra("pushChannelId"));
            }
            if (intent.hasExtra("pushLastMsgId")) {
                dlIntent.putExtra("pushLastMsgId", intent.getStringExtra("pushLastMsgId"));
            }
            // Stays empty when userData is absent. Type "0" then fails to parse it as JSON, the
            // error is only logged, and no ad route happens.
            String userdataStr = "";
            if (intent.hasExtra("userData")) {
                userdataStr = intent.getStringExtra("userData");
                dlIntent.putExtra("userData", userdataStr);
            }
            if (intent.hasExtra("isGeneralPushMessage")) {
                dlIntent.putExtra("isGeneralPushMessage",
                        intent.getBooleanExtra("isGeneralPushMessage", false));
            }

            // 按推送类型跳转
            if (intent.hasExtra("type")) {
                String pushType = intent.getStringExtra("type");
                // Type "0" reads adId and adTypeCode from the userData JSON and routes with the
                // fixed first argument 2. Type "1" routes the href extra. Any other or missing
                // type routes nothing.
                if ("0".equals(pushType)) {
                    try {
                        JSONObject dataJson = new JSONObject(userdataStr);
                        String adId = dataJson.optString("adId");
                        String adTypeCode = dataJson.optString("adTypeCode");
                        new PushPageRouter(this).route(2, adTypeCode, adId);
                    } catch (Exception e) {
                        SuningLog.e(TAG, e);
                    }
                } else if ("1".equals(pushType)) {
                    String href = intent.getStringExtra("href");
                    SingletonPageRouter.getInstance().routeUri(this, href);
                }
            }
            // Runs for every push type, so a routed page and the plugin activity can both be
            // started.
            launchPlugin(dlIntent, "libcom_suning_store_yunxin.apk");
            finish();
        }
    }


    private void setupCashierContext(){
        // Each of the four distinct CashierApplication classes, one per payment SDK package, gets
        // the same application context.
        com.mivaro.mobile.paysdk.pay.CashierApplication.setmContext(SuningApplication.getInstance());
        com.mivaro.mobile.paysdk.CashierApplication.setmContext(SuningApplication.getInstance());
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setmContext(SuningApplication.getInstance());
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setmContext(SuningApplication.getInstance());
    }


}
