/*
 * Sets up the app's main process: it picks the server environment, configures the shared HTTP
 * client, cookies, WebView plugins and databases, and builds two keyed service registries that the
 * rest of the app reaches through getters on the singleton. onCreate runs the steps of initParam
 * in order, and later steps read state written by earlier ones: the environment and log flag from
 * initUrl feed the pay SDK setup, and the service map and database helper feed the login and
 * module setup. Secondary processes skip all of this. exit reverses the work by notifying
 * subscribers and services, clearing caches and then killing the process after a delay.
 */
package com.mivaro.mobile.msd;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.dl.ebuy.dynamicload.utils.DLConfigs;
import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.mobile.download.DownloadConfig;
import com.mivaro.mobile.ebuy.member.login.LoginConfig;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlConnector;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.statistics.StatisticsHelper;
import com.mivaro.mobile.ebuy.snsdk.statistics.StatisticsInstrumentation;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.ModuleBuilder;
import com.mivaro.mobile.msd.base.pageroute.PushPageRouter;
import com.mivaro.mobile.msd.base.push.PushInitializer;
import com.mivaro.mobile.msd.base.splash.odin.OdinUtil;
import com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper;
import com.mivaro.mobile.msd.base.webview.plugin.CartPlugin;
import com.mivaro.mobile.msd.base.webview.plugin.GeoPositionPlugin;
import com.mivaro.mobile.msd.base.webview.plugin.JumpProductDetailPlugin;
import com.mivaro.mobile.msd.base.webview.plugin.NetworkPlugin;
import com.mivaro.mobile.msd.base.webview.plugin.PayPlugin;
import com.mivaro.mobile.msd.base.webview.plugin.SharePlugin;
import com.mivaro.mobile.msd.base.webview.plugin.WebViewBridgePlugin;
import com.mivaro.mobile.msd.base.webview.ui.UCWebViewInitializer;
import com.mivaro.mobile.msd.commodity.sxscategory.b.BusinessHours;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.common.network.HttpUrlFilter;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.common.router.RouterRegistry;
import com.mivaro.mobile.msd.common.database.DatabaseWatcher;
import com.mivaro.mobile.msd.common.statistics.CloudytraceStatisticsImpl;
import com.mivaro.mobile.msd.common.statistics.CrashHandler;
import com.mivaro.mobile.msd.common.statistics.SAStatisticsImpl;
import com.mivaro.mobile.msd.common.statistics.SuningStatisticsImpl;
import com.mivaro.mobile.msd.common.statistics.core.StatisticsHub;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiEventListener;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSubject;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.login.normal.ui.StoreLoginActivity;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartManager;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter.CartPresenter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter.CartPresenterImpl;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.config.AccessApp;
import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;
import com.mivaro.mobile.vfast.core.VFastManager;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningEvent;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.common.ServiceConfig;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Each getter below returns an object that initParam stores, so in a secondary process the getters
 * find null maps and getInstance returns null.
 */
public class SuningApplication extends SuningEBuyApplication implements SNApplication {
    private final static String TAG = SuningApplication.class.getSimpleName();
    /**
     * Assigned only in the main-process branch of initParam; a process named like ":push" never
     * sets it.
     */
    private static SuningApplication instance;
    /**
     * Keyed by the literal strings used in initSuningService ("location", "user", "device_info",
     * "SALE", "net_connect"). getService and the typed getters look services up by these same
     * keys, so renaming a key breaks its getter.
     */
    private Map<String, SuningService> serviceMap;
    /**
     * Keyed by the strings used in initStoreService. Each getter casts the value under its key to
     * a narrower type, so the object registered under a key must implement the type that getter
     * casts to.
     */
    private Map<String, RouterInitializer> mSnStoreServiceMap;
    private SuningDBHelper databaseHelper;
    /**
     * Stay zero until initHW runs. After that SCREEN_H holds the longer side and SCREEN_W the
     * shorter one, whatever the orientation at startup.
     */
    private int SCREEN_H = 0;
    private int SCREEN_W = 0;
    private float DENSITY; // 屏幕密度

    public static final SuningApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before onCreate, so that classes in secondary dex files can
        // load during initialisation.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The whole startup sequence runs synchronously on the thread that calls onCreate.
        initParam();
    }

    private void initParam() {
        // Helper processes only log here, so none of the services, SDKs or the singleton exist in
        // them.
        if (isRemoteProcess()) {
            SuningLog.w(this, "remote/push process");
        } else {
            instance = this;
            // This must run first: initPaySdk reads UrlConfig.environment and
            // SuningLog.logEnabled, and both are set here.
            initUrl();
            initCookie();
            addWebViewPlugins();
            // The database helper is created here, before initLoginSdk hands it to the login,
            // module, VFast and download setup.
            initDB();
            // The older host screens' configuration (hosts, preferences, database), which their
            // requests and logon read; the host's own splash makes it only when it is started.
            new SuningEBuyConfig(this);

            initMeteor();
            initSuningCaller();
            SuningSP.init(instance);
            initDeviceSessionId();
            PageRouterUtils.init(new PushPageRouter(getApplicationContext()));

            initDLPlugin();

            // This builds serviceMap, which initLoginSdk later passes on, so it must come before
            // initLoginSdk.
            initService();
            initPaySdk();
            initialStatistics();
            // 注册Activity生命周期回调
            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

            UCWebViewInitializer.initUCCore(this);

            // Screen sizes are set this late, so code run by the earlier steps sees SCREEN_W and
            // SCREEN_H as 0.
            initHW();
            PushInitializer.initPush();
            initLoginSdk();
            setCrashEnv();
        }
    }

    private void initMeteor() {
        // The resource id is handed to Meteor together with the flag.
        Meteor.get().init(true, R.mipmap.default_backgroud);
    }

    private void initDLPlugin() {
        // Notification 图标
        DLPluginManager.setNotificationIconId(R.mipmap.icon,
                R.mipmap.icon_notification);
        // Plugin screens that need a login use this class name to open the store's login activity.
        DLConfigs.LOGIN_ACTIVITY_CLASS_NAME = StoreLoginActivity.class
                .getName();
    }

    private void initSuningCaller() {
        //拼接ua
        SuningCaller snCaller = SuningCaller.getInstance();
        // Worked example: on Android 10 with language "zh" and model "M1", the string becomes
        // "Mozilla/5.0(Linux; U;SNSTORE-APP;SNCLIENT; Android 10; zh; M1) AppleWebKit/533.0
        // (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1".
        StringBuffer userAgent = new StringBuffer();
        userAgent.append("Mozilla/5.0(")
                .append("Linux; U")
                .append(";SNSTORE-APP")
                .append(";SNCLIENT")
                .append("; Android ").append(Build.VERSION.RELEASE)
                .append("; ").append(Locale.getDefault().getLanguage())
                .append("; ").append(Build.MODEL)
                .append(") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        // The class field is used here instead of this; initParam assigns it before this method is
        // called.
        snCaller.init(SuningApplication.instance, userAgent.toString());
        snCaller.setDebug(false);
        //添加public channel cookie
        snCaller.addPublicCookie("channel", ChannelUtil.getChannelID());

        //sn httpdns
        SNDnsProcessor.Init(this, "YOUR_HTTPDNS_APP_ID", true);
        //使用ok3请求
        snCaller.setOk3Enabled(true);
        // The ServiceConfig switch is turned on as part of the same caller setup.
        ServiceConfig.getInstance().setEnabled(true);

        //初始化云迹统计合约类
        StatisticsHelper.getInstance().setInstrumentation(new StatisticsInstrumentation() {

            @Override
            public void loadUrl(WebView webView, String url) {
                // Each of these callbacks hands its work to the SNInstrumentation or
                // CloudytraceStatisticsProcessor helpers. StatisticsHelper users therefore load
                // pages, open connections and report custom data through the trace statistics
                // layer.
                SNInstrumentation.loadUrl(webView, url);
            }

            @Override
            public HttpURLConnection openConnection(URL url) throws IOException {
                return (HttpURLConnection) SNInstrumentation.openConnection(url);
            }

            @Override
            public void setCustomData(String parameter, String url, Object times, boolean isSuccess) {
                CloudytraceStatisticsProcessor.setCustomData(parameter, url, times, isSuccess);
            }
        });


        // This installs the default filter with HTTP DNS on and no list, plus the instrumented
        // connector. Later calls to updSuningCaller replace both.
        updSuningCaller(true, null);
    }

    /**
     * The init that may run off the main thread (AppInitService): the device session id and
     * fingerprint.
     */
    public void initInBackground() {
        // This repeats the cookie and fingerprint setup that initParam already runs, so a
        // background caller can refresh them.
        initDeviceSessionId();
    }

    public void initDeviceSessionId() {
        // The device session cookie is added only when a local Odin value exists. On a first run
        // with no stored value, only the fingerprint setup below happens.
        String deviceSessionId = OdinUtil.getLocalOdin();
        if (!TextUtils.isEmpty(deviceSessionId)) {
            SuningCaller.getInstance().addPublicCookie("_device_session_id", deviceSessionId);
        }
        // The fingerprint setup runs even when no session id was found.
        DeviceFpManager.intDeviceFp(this, "YOUR_DEVICE_FP_APP_KEY"); // 获取设备指纹
    }

    /**
     * Synchronized so that two callers cannot interleave their replacement of the filter and the
     * connector. Each call builds a new HttpUrlFilter from the given flag and list.
     */
    public synchronized void updSuningCaller(boolean httpDnsOpen, List<String> list) {
        HttpUrlFilter filter = new HttpUrlFilter(httpDnsOpen, list);
        SuningCaller.getInstance().setTaskUrlFilter(filter);
        SuningCaller.getInstance().setHurlConnector(new SuningHurlConnector() {
            @Override
            public HttpURLConnection createConnection(URL httpUrl) throws IOException {
                // Plain HttpURLConnection requests are opened through SNInstrumentation, so they
                // are traced.
                return (HttpURLConnection) SNInstrumentation.openConnection(httpUrl);
            }

            @Override
            public OkHttpClient.Builder createOk3Builder() {
                // OkHttp builders get the HTTP DNS resolver from SNDnsProcessor, which was
                // initialised in initSuningCaller. This method must therefore run after that Init
                // call.
                return SNInstrumentation.newBuilder3(SNDnsProcessor.getHttpDnsForOkhttp3());
            }


            @Override
            public Call createOkCall(OkHttpClient client, Request request) {
                // OkHttp calls are also created through SNInstrumentation, so every request made
                // by SuningCaller goes through the same tracing layer.
                return SNInstrumentation.newCall3(client, request);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void initUrl() {
        ApplicationInfo appInfo = null;
        try {
            // If the package lookup fails, appInfo stays null and the method falls back to
            // production with logging off.
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }

        if (appInfo != null && appInfo.metaData != null) {
            String env = appInfo.metaData.getString("ENV_SERVICE");
            String envClient = appInfo.metaData.getString("ENV_CLIENT");
            // Only these three test names are accepted. Any other value, including a missing key,
            // becomes "prd". For example, ENV_SERVICE "sit" gives sit with logging on, while "uat"
            // gives prd.
            if ("prexg".equals(env) || "pre".equals(env) || "sit".equals(env)) {
                SuningUrl.initEnvironment(env);
                SuningLog.logEnabled = true;
                UrlConfig.setEnvironment(env);
            } else {
                SuningUrl.initEnvironment("prd");
                // In production, logging is on only when ENV_CLIENT equals "debug", ignoring case.
                // For example, "DEBUG" turns it on and a missing value turns it off.
                SuningLog.logEnabled = "debug".equalsIgnoreCase(envClient);
                UrlConfig.setEnvironment("prd");
            }
        } else {
            SuningUrl.initEnvironment("prd");
            SuningLog.logEnabled = false;
            UrlConfig.setEnvironment("prd");
        }

    }

    /**
     * cookie初始化
     */
    private void initCookie() {
        // The sync manager must exist before CookieManager is used on older WebView versions.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Every start of the main process deletes all WebView cookies stored before, so no cookie
        // survives a restart of the app.
        CookieManager.getInstance().removeAllCookie();
    }

    private void initDB() {
        SuningSP.init(instance);
        // The helper is a shared instance. The DatabaseWatcher listener is attached to it once per
        // main-process start.
        databaseHelper = SuningDBHelper.getInstance(instance, 22);
        databaseHelper.addListener(DatabaseWatcher.getInstance());
    }

    private void initService() {
        this.initSuningService();
        this.initStoreService();
    }

    private void initSuningService() {
        // 服务初始化
        serviceMap = new HashMap<String, SuningService>();
        serviceMap.put("location", new LocationService());
        serviceMap.put("user", new UserService());
        serviceMap.put("device_info", new DeviceInfoService());
        serviceMap.put("SALE", new SaleService());
        serviceMap.put("net_connect", new NetConnectService());

        // Each service gets onApplicationCreate in HashMap iteration order, which is not the
        // insertion order. No service should depend on another having been created first.
        for (Map.Entry<String, SuningService> entry : serviceMap.entrySet()) {
            entry.getValue().onApplicationCreate(this);
        }

        // One listener handles errors from every SuningCaller task.
        SuningCaller.getInstance().setOnTaskErrorListener(new SuningCaller.OnTaskErrorListener() {

            @Override
            public <T> void onTaskError(SuningNetTask<T> task, SuningNetError error) {
                // Errors from JSON tasks whose host matches the pay-passport host stop here, so
                // they never clear the login state. When a URL cannot be parsed, the error is
                // logged and the login check below still runs.
                if (task instanceof SuningJsonTask) {
                    String requestUrl = ((SuningJsonTask) task).getUrl();
                    SuningLog.e(TAG, "requestUrl " + requestUrl);
                    URL url;
                    try {
                        url = new URL(requestUrl);
                        URL passportUrl = new URL(SuningUrl.PAYPASSPORT_SUNING_COM);
                        if (url.getHost().equals(passportUrl.getHost())) {
                            return;
                        }
                    } catch (MalformedURLException e) {
                        SuningLog.e(TAG, e);
                    }
                }

                // 需要登录处理
                if (error != null && error.errorType == 3) {
                    SuningLog.e(TAG, "ERROR_NOT_LOGIN task " + task);
                    getUserService().setLoginState(false);
                }
            }
        });

    }

    private void initStoreService() {

        mSnStoreServiceMap = new HashMap<>();
        mSnStoreServiceMap.put("poi", new InterestPointService());
        mSnStoreServiceMap.put("address", new AddressService());
        mSnStoreServiceMap.put("shopping", new CartManager());
        mSnStoreServiceMap.put("take_away_shopping", new CartPresenterImpl());// 外卖
        // The full class names tell apart the CartManager classes from different packages. Each
        // one is stored under its own key.
        mSnStoreServiceMap.put("self_shopping", new com.mivaro.mobile.msd.selfshopping.cart.view.CartManager());
        mSnStoreServiceMap.put("shelves", new com.mivaro.mobile.msd.shelves.cart.service.CartManager());
        mSnStoreServiceMap.put("order", new OrderApiClient());
        mSnStoreServiceMap.put("switch", new SwitchManager2(this));

        // Each entry's init(this) runs in HashMap order, so the order in which these initialisers
        // run is not fixed.
        for (Map.Entry<String, RouterInitializer> entry : mSnStoreServiceMap.entrySet()) {
            entry.getValue().init(this);
        }
    }

    private void initPaySdk() {
        // The context is given to all four cashier SDK packages, each of which has its own
        // CashierApplication and CashierConfig.
        CashierApplication.setmContext(this);
        com.mivaro.mobile.paysdk.CashierApplication.setmContext(this);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setmContext(this);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setmContext(this);

        com.mivaro.mobile.paysdk.pay.config.CashierConfig payConfig = com.mivaro.mobile.paysdk.pay.config.CashierConfig.getInstance();
        com.mivaro.mobile.paysdk.config.CashierConfig evouPayConfig = com.mivaro.mobile.paysdk.config.CashierConfig.getInstance();
        com.mivaro.mobile.transfersdk.pay.config.CashierConfig vatConfig = com.mivaro.mobile.transfersdk.pay.config.CashierConfig.getInstance();
        com.mivaro.mobile.rechargepaysdk.pay.config.CashierConfig rechargeConfig = com.mivaro.mobile.rechargepaysdk.pay.config.CashierConfig.getInstance();

        payConfig.setAccessApp(AccessApp.SNEG);
        evouPayConfig.setAccessApp(com.mivaro.mobile.paysdk.config.AccessApp.SNEG);
        vatConfig.setAccessApp(com.mivaro.mobile.transfersdk.pay.config.AccessApp.SNEG);
        rechargeConfig.setAccessApp(com.mivaro.mobile.rechargepaysdk.pay.config.AccessApp.SNEG);

        // The SDK debug flags follow the log flag that initUrl chose, so test environments always
        // get debug mode.
        payConfig.setDebug(SuningLog.logEnabled);
        evouPayConfig.setDebug(SuningLog.logEnabled);
        vatConfig.setDebug(SuningLog.logEnabled);
        rechargeConfig.setDebug(SuningLog.logEnabled);

        // The environment is copied to the four configs. initUrl only ever sets prd, pre, prexg or
        // sit, so the final else branch handles sit.
        if (UrlConfig.environment.equals("prd")) {
            evouPayConfig.setEnvironment("prd");
            payConfig.setEnvironment("prd");
            vatConfig.setEnvironment("prd");
            rechargeConfig.setEnvironment("prd");
        } else if (UrlConfig.environment.equals("pre")) {
            evouPayConfig.setEnvironment("pre");
            payConfig.setEnvironment("pre");
            vatConfig.setEnvironment("pre");
            rechargeConfig.setEnvironment("pre");
        } else if (UrlConfig.environment.equals("prexg")) {
            evouPayConfig.setEnvironment("prexg");
            payConfig.setEnvironment("prexg");
            vatConfig.setEnvironment("prexg");
            rechargeConfig.setEnvironment("prexg");
        } else {
            evouPayConfig.setEnvironment("sit");
            payConfig.setEnvironment("sit");
            vatConfig.setEnvironment("sit");
            rechargeConfig.setEnvironment("sit");
        }

    }

    /**
     * 程序退出
     */
    public void exit() {

        // 通知所有订阅者，程序已退出
        postEvent(new ExitAppEvent());

        // 通知所有服务退出
        for (Map.Entry<String, SuningService> entry : serviceMap.entrySet()) {
            // Services get onApplicationExit only after the ExitAppEvent has been posted to
            // subscribers. This method reads serviceMap, which exists only in the main process.
            entry.getValue().onApplicationExit(this);
        }

        PageRouterUtils.destory();

        // 清空Odin数据
        OdinUtil.clearOdin();
        // The Odin value is cleared before the cache reset, so getOnlyId and initDeviceSessionId
        // find no stored id for the rest of this process.
        this.resetData();

        // The analytics agent is told about the kill before the delayed shutdown is scheduled.
        MobclickAgent.onKillProcess(this);
        // Handler() binds to the looper of the calling thread, so exit must be called from a
        // thread that has a looper, such as the main thread. The 800 ms delay leaves time for the
        // posted events and exit callbacks before the database closes and the process ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                destory();
            }
        }, 800);
    }

    /**
     * 结束程序,helper.close()中释放opensqlitehelper资源
     */
    private final void destory() {
        // The helper is closed before System.exit(0), so no open SQLite connection remains when
        // the VM stops.
        databaseHelper.close();
        System.exit(0);
    }

    /**
     * 清空业务逻辑部分的缓存数据。
     */
    private void resetData() {
        // The factory gives the business-hours cache store, which is both cleared and reset.
        BusinessHours businessHours = new CacheFactory().createCacheStore();
        businessHours.clear();
        businessHours.reset();
    }

    public void initialStatistics() {
        // Two statistics systems are set up here: StatisticsManager with the SA and trace units,
        // and the newer StatisticsHub with SuningStatisticsImpl. Each one is initialised with the
        // application.
        StatisticsManager statisticsUtil = StatisticsManager.getInstance();
        // 构建SA统计单元
        statisticsUtil.buildSAStatistics(
                SAStatisticsImpl.class);
        // 构建云迹统计单元
        statisticsUtil.buildCTStatistics(
                CloudytraceStatisticsImpl.class);
        // 初始注入其他方法
        statisticsUtil.initStatistics(this);
		/*初始化新的统计服务*/
        StatisticsHub statisticsHub = StatisticsHub.getInstance();
        statisticsHub.register(SuningStatisticsImpl.class);
        statisticsHub.init(this);
    }

    public void registerEvent(EventBusSubscriber subscriber) {
        // These registration methods pass straight to the global event bus and to the PoiSubject
        // singleton. A subscriber stays registered until the matching unregister call.
        EventBusProvider.register(subscriber);
    }

    public void unregisterEvent(EventBusSubscriber subscriber) {
        EventBusProvider.unregister(subscriber);
    }

    public void registerPoiEvent(PoiEventListener poiEventListener) {
        PoiSubject.getInstance().addListener(poiEventListener);
    }

    public void unregisterPoiEvent(PoiEventListener poiEventListener) {
        PoiSubject.getInstance().removeListener(poiEventListener);
    }

    public void postEvent(SuningEvent event) {
        EventBusProvider.postEvent(event);
    }

    /**
     * 根据对应名字获取服务实例
     *
     * @param name
     * @return
     */
    public SuningService getService(String name) {
        // Returns null for an unknown key. It throws NullPointerException if called before
        // initSuningService or in a process where serviceMap was never built.
        return serviceMap.get(name);
    }

    public InterestPointService getPoiService() {
        // The cast relies on the "poi" entry in initStoreService. The other store getters rely in
        // the same way on their keys.
        return (InterestPointService) mSnStoreServiceMap.get("poi");
    }

    public AddressService getAddressService() {
        return (AddressService) mSnStoreServiceMap.get("address");
    }

    public OrderApiClient getOrderService() {
        return (OrderApiClient) mSnStoreServiceMap.get("order");
    }

    public SwitchManager2 getSwitchService() {
        return (SwitchManager2) mSnStoreServiceMap.get("switch");
    }

    /** The environment initUrl chose: prd, pre, prexg or sit. */
    public String getEnvService() {
        // Reads the same static field that initPaySdk compared against.
        return UrlConfig.environment;
    }

    /** The device's unique code. */
    public String getOnlyId() {
        // Returns the stored Odin value, which exit clears.
        return OdinUtil.getLocalOdin();
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    @Override
    public NetConnectService getNetConnectService() {
        return (NetConnectService) getService("net_connect");
    }

    @Override
    public SuningDBHelper getSuningDBHelper() {
        // Both this method and getDataBaseHelper return the single helper created in initDB.
        return this.databaseHelper;
    }

    @Override
    public TransactionService getTransactionService() {
        // This returns null, so callers of getTransactionService get no service object.
        return null;
    }

    public SuningDBHelper getDataBaseHelper() {
        return this.databaseHelper;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    /**
     * 用户信息服务
     *
     * @return
     */
    @Override
    public UserService getUserService() {
        return (UserService) getService("user");
    }

    /**
     * 获取定位信息服务
     *
     * @return
     */
    @Override
    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    /**
     * 获取SaleService服务
     *
     * @return
     */
    @Override
    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public CartOperations getShoppingService() {
        // The "shopping" entry holds the transaction-package CartManager, which is exposed through
        // its CartOperations type.
        return (CartOperations) mSnStoreServiceMap.get("shopping");
    }


    public CartPresenter getShopService() {
        // The take-away cart, a CartPresenterImpl, is exposed as CartPresenter.
        return (CartPresenter) mSnStoreServiceMap.get("take_away_shopping");
    }

    public CartView getSelfShopService() {
        // The self-shopping CartManager is exposed as CartView, and the shelves one below as
        // ShelvesCartService.
        return (CartView) mSnStoreServiceMap.get("self_shopping");
    }

    public ShelvesCartService getShelvesCartService() {
        return (ShelvesCartService) mSnStoreServiceMap.get("shelves");
    }

    //获取屏幕长度
    public int getSCREEN_H() {
        return SCREEN_H;
    }

    //获取屏幕宽度
    public int getSCREEN_W() {
        return SCREEN_W;
    }

    private void initHW() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The metrics come from the default display at the moment this runs, so the raw values
        // depend on the orientation at startup.
        wm.getDefaultDisplay().getMetrics(dm);
        SCREEN_W = dm.widthPixels;
        SCREEN_H = dm.heightPixels;
        DENSITY = dm.density;
        // Worked example: a landscape start reporting 1920x1080 swaps to SCREEN_W 1080 and
        // SCREEN_H 1920, so both values are stored as portrait.
        if (SCREEN_W > SCREEN_H) {
            int temp = SCREEN_H;
            SCREEN_H = SCREEN_W;
            SCREEN_W = temp;
        }
        // the older host screens read the same width as screenWidth
        screenWidth = SCREEN_W;
    }

    private void addWebViewPlugins() {
        // Each model pairs the name that web pages call with the class that handles it. ClientInfo
        // and BaseApi both go to WebViewBridgePlugin.
        List<PluginExposeModel> plugins = new ArrayList<>();
        plugins.add(new PluginExposeModel("ClientInfo", WebViewBridgePlugin.class.getName()));
        plugins.add(new PluginExposeModel("BaseApi", WebViewBridgePlugin.class.getName()));
        plugins.add(new PluginExposeModel("NetworkApi", NetworkPlugin.class.getName()));
        plugins.add(new PluginExposeModel("Goods", JumpProductDetailPlugin.class.getName()));
        plugins.add(new PluginExposeModel("Pay", PayPlugin.class.getName()));
        plugins.add(new PluginExposeModel("Share", SharePlugin.class.getName()));
        plugins.add(new PluginExposeModel("Shopcart", CartPlugin.class.getName()));
        plugins.add(new PluginExposeModel("Location", GeoPositionPlugin.class.getName()));
        PluginExposeManager.newInstance().setPluginClazzes(plugins);
        // Worked example: for version name "5.0" the extra user-agent text is
        // ";SNEBUY-APP;SNEBUY-APP 5.0;SNCLIENT-WAP;SNSTORE-ANDROID;".
        PluginExposeManager.setSelfishUA(";SNEBUY-APP;SNEBUY-APP "
                + AppVersionHelper.getVersionName(this) + ";SNCLIENT-WAP;SNSTORE-ANDROID;");
    }

    private boolean isRemoteProcess() {

        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        // With no process list to check, the process is treated as the main one and full
        // initialisation runs.
        if (null == list || list.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
            // Only the entry whose pid matches this process is examined. A process name exactly
            // equal to the package name returns false.
            if (pid == processInfo.pid) {
                String packgeName = getPackageName();
                if (packgeName.equals(processInfo.processName)) {
                    return false;
                }
                if ((packgeName + ":remote").equals(processInfo.processName)) {
                    return true;
                }
                String pushName = packgeName + ":push";
                if (pushName.equals(processInfo.processName)) {
                    return true;
                }

                String channelName = packgeName + ":channel";

                String pluginName = packgeName + ":plugin";

                String coreService = packgeName + ":CoreService";

                String snweb = packgeName + ":snweb";

                // Worked example: for package "a.b", the names "a.b:remote", "a.b:push",
                // "a.b:channel", "a.b:plugin", "a.b:CoreService" and "a.b:snweb" return true. Any
                // other suffix falls through and returns false, so that process is initialised
                // like the main one.
                if (channelName.equals(processInfo.processName)
                        || pluginName.equals(processInfo.processName)
                        || coreService.equals(processInfo.processName)
                        || snweb.equals(processInfo.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将基础登录模块的方法放在application中
     */
    private void initLoginSdk() {
        // The "logintabmes" switch is set to "1" and saved to preferences straight away, before
        // the login module is configured.
        SwitchManager.getInstance(SuningApplication.this).putString("logintabmes", "1");
        SwitchManager.getInstance(SuningApplication.this).saveSwitchPreference();
        LoginConfig.getInstance().setWebViewActivity("com.mivaro.mobile.msd.base.webview.ui.WebViewActivity");
        LoginConfig.getInstance().setLoginMode(3);

        // The module layer gets the same serviceMap instance that this class holds, so this must
        // run after initService and initDB, or it would receive null.
        ModuleBuilder.withModuleManager(new RouterRegistry(this))
                .withServices(serviceMap)
                .withDatabaseHelper(this.getSuningDBHelper())
                .build();
        LoginEnvironment.setApplication(this);
        LoginEnvironment.getInstance().setServices(serviceMap);
        // The login environment, VFast and the downloader all share the one database helper.
        LoginEnvironment.getInstance().initDb(getSuningDBHelper());

        VFastManager.setDbHelper(getSuningDBHelper());
        DownloadConfig.getInstance().setDbHelper(getSuningDBHelper());
    }

    /**
     * crash模块设置
     */
    private void setCrashEnv() {
        // 崩溃代理初始化
        CrashHandler.getInstance().init(this);
    }
}
