/*
 * Splash flow driven by Handler messages and one-shot flags. onCreate wires the LocationService
 * singleton to a SplashLocationListener, and the first onResume builds an AppInitializer and
 * starts a SplashInitThread with a SplashInitCallback. enterEbuyApplication then picks the next
 * screen. Message 330 means go home and 9999 means finish. The fields adTypeCode and adId are
 * filled from the launch Intent's URI and decide between an ad page opened through PageLauncher
 * and a delayed home. goHome is reached from message 330 and from onActivityResult.
 */
package com.mivaro.mobile.msd.host.initial;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEnvConfig.Env;
import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.base.guide.ui.GuideActivity;
import com.mivaro.mobile.msd.host.guide.util.GuideUtil;
import com.mivaro.mobile.msd.host.location.LocationService;
import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.area.ui.AreaPicker;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;

/**
 * Splash screen: starts location on create, runs init tasks on the first resume, then leads to the
 * guide page, an ad page or home.
 */
public class SplashActivty extends BaseFragmentActivity {

    private LocationService locator;

    private RelativeLayout splashLayout;

    /**
     * 初始化任务管理器
     */
    AppInitializer appInitializer;

    private Context activityContext;

    /**
     * Set before startInitTasks runs and never reset, so later resumes of this instance skip init.
     * It is not kept in saved state, so a recreated activity starts init again.
     */
    private boolean initTasksStarted;

    /**
     * @see BaseFragmentActivity#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        // 330 comes from the delayed send in enterEbuyApplication; 9999 closes the splash unless
        // it is already finishing.
        switch (msg.what) {
            case 330:
                goHome();
                break;
            case 9999:
                if (!isFinishing()) {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity_splash);
        activityContext = this;
        setIsUseSatelliteMenu(false);
        setIsNeedEndAnim(false);
        setStartActivity(R.anim.activity_slide_left_out, R.anim.activity_slide_dwon_out);
        splashLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
        splashLayout.setVisibility(View.VISIBLE);

        // Location starts here and is stopped by goHome, or by the guide or offline branch of
        // enterEbuyApplication.
        locator = LocationService.getInstance();
        locator.setLocationListener(new SplashLocationListener(this));
        locator.startLocation(activityContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void configurePayEnvironment() {
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        // PRD gives "prd", PRE gives "pre", and any other value, null included, falls through to
        // "sit".
        if (config.env == Env.PRD) {
            PayConfig.getInstance().setEnvironment("prd");
        } else if (config.env == Env.PRE) {
            PayConfig.getInstance().setEnvironment("pre");
        } else {
            PayConfig.getInstance().setEnvironment("sit");
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false without calling super, so the Activity's own key
        // handling does not run here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return false;
    }

    String logTag = SplashActivty.class.getSimpleName();

    /**
     * Stays empty unless parseAdParams fills it; an empty or null value sends enterEbuyApplication
     * down the delayed home path instead of the ad page.
     */
    private String adTypeCode = "";

    private String adId = "";

    /**
     * Delay in milliseconds for message 330: with no ad code, home opens 3000 ms after the online
     * branch of enterEbuyApplication runs.
     */
    private long splashDelayMillis = 3000;
    /**
     * Returns true only when an active network exists and is connected; the connection flags are
     * also logged.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetwork = NetUtils.getActiveNetwork(getApplicationContext());
        if (activeNetwork != null) {
            LogX.e("", "isConnected = " + activeNetwork.isConnected() +
                    " isAvailable =  " + activeNetwork.isAvailable() +
                    " isConnectedOrConnecting = " + activeNetwork.isConnectedOrConnecting());
            // A network that is active but still connecting counts as offline here, which sends
            // enterEbuyApplication down its offline branch.
            return activeNetwork.isConnected();
        }
        return false;
    }
    /**
     * Called from the first onResume only, so one AppInitializer is built and one
     * SplashInitThread is started.
     */
    private void startInitTasks() {
        appInitializer = new AppInitializer(SuningEBuyApplication.getInstance());
        final SplashInitCallback callback = new SplashInitCallback(SplashActivty.this);
        new SplashInitThread(SplashActivty.this, callback).start();
    }

    /**
     * Shared end point for message 330 and request code 3: stops location first, then opens home
     * with the route string as written and closes the splash.
     */
    private synchronized void goHome() {
        locator.stop();
        startHomeActivity(" msd.tabChanedHome");
        finish();
    }

    final void enterEbuyApplication() {
        // the pay environment follows the configuration, which the initializer has made by now
        configurePayEnvironment();
        // Three exits: the guide page when GuideUtil asks for it, home at once when offline,
        // otherwise login, InitialService and then either an ad page or the delayed home.
        boolean showGuidePage = GuideUtil.isNeedShow();
        if (showGuidePage) {
            GuideUtil.recordShowed();
            locator.stop();
            Intent intent = new Intent();
            intent.setClass(SplashActivty.this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            LogX.d(this, "enterEbuyApplicationKind() enter");
            if (!isNetworkConnected()) {
                locator.stop();
                // Sticky, so a receiver registered after this point still gets the failure intent;
                // home then opens with no splash delay.
                Intent mIntent = new Intent("action_switch_request_fail");
                SuningEBuyApplication.getInstance().sendStickyBroadcast(mIntent);
                startHomeActivity(" msd.tabChanedHome");
                finish();
            } else {
                Login login = new Login(SuningEBuyApplication.getInstance());
                login.tgcLogin();
                final Intent intent = new Intent(SuningEBuyApplication.getInstance(), InitialService.class);
                startService(intent);
                Bundle adParams = null;
                // Without URI data, adParams stays null and adTypeCode keeps its current value,
                // which is empty unless an earlier parse set it.
                Uri uri = getIntent().getData();
                if (uri != null) {
                    LogX.d(logTag, uri.toString());
                    adParams = parseAdParams(uri.toString());
                }
                if (!TextUtils.isEmpty(adTypeCode)) {
                    PageLauncher pageLauncher = new PageLauncher(this);
                    // No delayed 330 is posted on this path, so home follows only when the ad page
                    // returns its result to onActivityResult.
                    pageLauncher.launch(3, adTypeCode, adId, adParams);
                } else {
                    mHandler.sendEmptyMessageDelayed(330, splashDelayMillis);
                }
            }
        }
    }

    /**
     * Returns null for an empty URI or when UrlUtil yields no bundle, and leaves the ad fields
     * unchanged in that case. Otherwise it overwrites both fields: a bundle holding adTypeCode 5
     * and adId 12 sets them to "5" and "12" and selects the ad branch.
     */
    private Bundle parseAdParams(String uri) {
        LogX.d(this, "uri=" + uri);
        Bundle params = null;
        if (!TextUtils.isEmpty(uri)) {
            params = UrlUtil.getParamsInBundle(uri);
            if (null != params) {
                // getString returns null for a missing key, and TextUtils.isEmpty treats null as
                // empty, so a link without adTypeCode still goes home.
                adTypeCode = params.getString("adTypeCode");
                adId = params.getString("adId");
            }
        }
        return params;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!initTasksStarted) {
            // Only the first resume passes, so coming back from another activity resumes this one
            // without rerunning init.
            initTasksStarted = true;
            startInitTasks();
        }
    }

    final void showArea() {
        new AreaPicker(this).show();
    }

    /**
     * Back from the ad page that enterEbuyApplication opened with request code 3: on to home, as
     * init runs only once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            goHome();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
