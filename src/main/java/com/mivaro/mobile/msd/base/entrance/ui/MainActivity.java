/*
 * Hosts the app's main tabbed screen and coordinates the state around it. The saved store type
 * decides which tabs are built: four when it is "3", five otherwise. On first launch a full-screen
 * DM image overlay can cover the tabs; it is dismissed by a five-second countdown, a skip tap or a
 * tap on the image, and its dismissal triggers POI navigation through onDmCallback. POI events can
 * switch the store type, which persists it and rebuilds the tabs, and notify the fragments at tab
 * indices 0 and 1. Local broadcasts, user events and network cart tasks keep the cart tab's badge
 * count current, and a double back press on the first tab exits the app.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

import com.mivaro.mobile.msd.common.utils.SuningImageUtil;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.dm.model.DmNewBean;
import com.mivaro.mobile.msd.base.dm.model.EffectDmBean;
import com.mivaro.mobile.msd.base.home.util.FloorRefreshListener;
import com.mivaro.mobile.msd.base.home.service.HomeFloorService;
import com.mivaro.mobile.msd.base.home.ui.HomeFragment;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.base.upgrade.manager.UpgradeManager;
import com.mivaro.mobile.msd.commodity.category.ui.CategoryFragment;
import com.mivaro.mobile.msd.commodity.sxscategory.b.BusinessHours;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.commodity.sxscategory.fragment.SxsCategoryFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.core.ClickStatistics;
import com.mivaro.dl.ebuy.utils.FilesUtils;
import com.mivaro.dl.ebuy.utils.Paths;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.listener.PoiStateListener;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiLocateManager;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.entrance.mystore.MyStoreFragment;
import com.mivaro.mobile.msd.member.entrance.mystore.MyStoreFragment2;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.mobile.msd.shelves.ui.ShelvesHomeFragment;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartFragment;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui.ShoppingCartFragment;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends SuningTabActivity implements SuningTabHost.TabChangeListener {

    /**
     * Set by the first back press on the first tab and cleared by a timer 2000 ms later; a second
     * press while it is true exits the app.
     */
    private boolean exitPending;
    /**
     * "3" selects the four-tab layout and any other value the five-tab layout. It is read from
     * preferences in onCreate and changed only through switchStoreType, which also persists it.
     */
    private String storeType = "0";
    /**
     * Tag of the tab last passed to onPreTabChanged, starting at "Home". It is used to detect a
     * repeated Home selection and to skip cart refreshes while a cart tab is open.
     */
    private String currentTab = "Home";

    /**
     * Badge text view on the cart tab, assigned in newMarkTab. It stays null until the tabs are
     * built, and updateBottomCartNums does nothing until then.
     */
    public TextView cartCountView;
    private CartOperations shoppingService;
    private AddressService addressService;
    private HomeTabListener homeTabListener;
    private PoiLocateManager poiLocator;
    private FrameLayout dmLayer;
    public boolean dmAllowed = false;
    /**
     * Makes the DM-dismiss path run onDmCallback's POI navigation at most once.
     * POI_LOCATE_FINISHED also checks it while the overlay is still showing.
     */
    private boolean dmCallbackDone = false;
    /**
     * True only while the DM layer is visible. It blocks showDmView from running again, and POI
     * handling reads it through isDmShowing.
     */
    private boolean dmShowing = false;
    private DmCountdownTimer dmTimer;
    /**
     * Message 1000 means "close the DM overlay". Every sender removes any pending 1000 before
     * posting a new one 200 ms later, so a click, the zero tick and onFinish together produce a
     * single close.
     */
    private Handler dmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                if (dmLayer != null) {
                    dmShowing = false;
                    dmLayer.setVisibility(View.GONE);
                }
                onDmCallback(1);
            }
        }
    };

    /**
     * Handles the local bottom-cart update broadcast. With fromCart set it only redraws the badge
     * from counts the services already hold; otherwise refreshCartCount may first fetch carts over
     * the network.
     */
    private BroadcastReceiver cartUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())
                    && "com.mivaro.mobile.msd.bottom.updCart".equals(intent.getAction())) {
                String source = intent.getStringExtra("source");
                // A true isEixtLogon value means the user logged out. That is why it is negated
                // when passed as the logged-in flag and passed unchanged as the logout flag.
                boolean isEixtLogon = intent.getBooleanExtra("isEixtLogon", false);
                boolean isFromCart = intent.getBooleanExtra("fromCart", false);
                SuningLog.d(TAG, "onReceive action: Constants.ACTION_BOTTOM_CART_UPD : " + source);
                if (isFromCart) {
                    updateBottomCartNums(!isEixtLogon);
                } else {
                    refreshCartCount(isEixtLogon);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else so that getTabList, which builds the tabs from storeType, sees
        // the saved value rather than the "0" default.
        storeType = SuningSP.getInstance().getPreferencesVal("store_type_key", "0");
        SuningFunctionUtils.setImmersionStateMode(this);
        super.onCreate(savedInstanceState);
        int screenW = getScreenWidth();
        // Tab height scales with screen width at 98/720. For example, a 1080 px wide screen gives
        // 1080*98/720 = 147 px, and a 720 px screen gives 98 px.
        setTabHeight(screenW * 98 / 720);
        // Location is restarted here only when the activity was opened from a notification, that
        // is, when the NotificatonFlag extra is non-empty.
        refreshPoiService(isNotificationIntent(getIntent()));
        setOnPreTabChangedListener(this);
        showDmView();
        registerCartReceiver();
        // Passing the launch intent through onNewIntent means the first launch selects its tab and
        // handles wake-up URIs and notification links exactly as later intents do.
        onNewIntent(getIntent());
        shoppingService = SuningApplication.getInstance().getShoppingService();
        addressService = SuningApplication.getInstance().getAddressService();
        loadUserInfo();
        new UpgradeManager(this).checkUpdate();
    }

    /**
     * The extra key is spelled "NotificatonFlag" and must match the sender's spelling exactly; a
     * missing or empty value counts as not from a notification.
     */
    private boolean isNotificationIntent(Intent intent) {
        return intent != null && !TextUtils.isEmpty(intent.getStringExtra("NotificatonFlag"));
    }

    private void refreshPoiService(boolean forceRefresh) {
        if (forceRefresh) {
            InterestPointService poiService = SuningApplication.getInstance().getPoiService();
            poiService.startLocation();
        }
    }

    /**
     * Called from onCreate and again from onResume on first launch. It does nothing if the overlay
     * is already showing or the activity intent lacks a true is_need_add_dm_view extra.
     */
    private void showDmView() {
        if (dmShowing) {
            return;
        }
        boolean showDm = getIntent().getBooleanExtra("is_need_add_dm_view", false);
        if (!showDm) {
            return;
        }
        FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
        // The child-count check stops a second DM layer from being added once the content frame
        // already holds two views.
        if (contentView.getChildCount() < 2) {
            // Inflated without a parent, so the full-screen layout params are supplied when the
            // view is added to the content frame.
            dmLayer = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.dm_layout, null);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(dmLayer, params);
            showDmImage();
        }
    }

    /**
     * 选择展示图片 大屏优先展示第二张图片，否则优先展示第一张图片，都为空时返回空串
     */
    public String pickDmImageUrl(DmNewBean dm) {
        int height = getScreenHeight();
        int width = getScreenWidth();
        // Both dimensions must strictly exceed the limits. For example, 1080x1920 counts as big
        // and prefers picUrl2, while 480x800 does not and prefers picUrl1.
        boolean bigScreen = height > 800 && width > 480;
        if (bigScreen) {
            if (!TextUtils.isEmpty(dm.getPicUrl2())) {
                return dm.getPicUrl2();
            } else if (!TextUtils.isEmpty(dm.getPicUrl1())) {
                return dm.getPicUrl1();
            } else {
                return "";
            }
        } else {
            if (!TextUtils.isEmpty(dm.getPicUrl1())) {
                return dm.getPicUrl1();
            } else if (!TextUtils.isEmpty(dm.getPicUrl2())) {
                return dm.getPicUrl2();
            } else {
                return "";
            }
        }

    }

    @SuppressWarnings("unchecked")
    private EffectDmBean findActiveDm() {
        // The stored object is cast unchecked to a list of DmNewBean. A missing entry returns null
        // before any iteration.
        Object object = SuningSP.getInstance().getPreferencesObj("dm_history_data");
        if (null == object) return null;
        ArrayList<DmNewBean> dmList = (ArrayList<DmNewBean>) object;
        // Returns the first entry whose time window contains the current moment and whose chosen
        // image is already in the network cache directory. Later matching entries are ignored.
        for (DmNewBean dmNewBean : dmList) {
            String startTime = dmNewBean.getDmStartTime();
            String endTime = dmNewBean.getDmEndTime();
            // Times use the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. If
            // either field fails to parse, its date stays null and the entry is skipped after the
            // error is logged.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = null, end = null;
            try {
                start = dateFormat.parse(startTime);
                end = dateFormat.parse(endTime);
            } catch (ParseException e) {
                SuningLog.e(e.toString());
            }
            Date now = new Date(System.currentTimeMillis());
            // Both comparisons are strict, so an entry whose start or end equals the current
            // moment exactly is not active.
            if (start != null && end != null && now.after(start) && now.before(end)) {
                String picUrl = pickDmImageUrl(dmNewBean);
                if (TextUtils.isEmpty(picUrl)) {
                    continue;
                }
                // Only files that were already downloaded count. The cache file name is derived
                // from the picked URL, and nothing is fetched here.
                String picName = SuningImageUtil.getImageName(picUrl);
                String picPath = Paths.networkCacheDirectory() + File.separator + picName;
                if (FilesUtils.isExsitPic(picPath)) {
                    EffectDmBean bean = new EffectDmBean();
                    bean.setDmNewBean(dmNewBean);
                    bean.setImagePath(picPath);
                    return bean;
                }
            }
        }

        return null;
    }

    /**
     * Each early return leaves dmShowing false and starts no countdown. onDmCallback is then never
     * reached from here, and POI_LOCATE_FINISHED navigates directly because isDmShowing() is
     * false.
     */
    private void showDmImage() {
        EffectDmBean effectDmBean = findActiveDm();
        if (effectDmBean == null) {
            return;
        }
        String picPath = effectDmBean.getImagePath();
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        Bitmap dmBitmap = com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil.getBitmapFromSd(picPath);
        if (dmBitmap == null) {
            return;
        }
        if (dmLayer != null) {
            dmShowing = true;
            dmLayer.setVisibility(View.VISIBLE);
        }
        ImageView ad = (ImageView) findViewById(R.id.big_dm_view);
        ad.setImageBitmap(dmBitmap);
        // The DmNewBean is stored as the view tag so the click handler can read its route in
        // startDmSpecifyPage.
        ad.setTag(effectDmBean.getDmNewBean());
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-level source is set to the DM source before routing so the opened page
                // is attributed to the DM. The overlay then closes through message 1000 after 200
                // ms.
                getSaleService().setOneLevelSource(getString(R.string.one_level_source_dm));
                startDmSpecifyPage(v);
                dmHandler.removeMessages(1000);
                dmHandler.sendEmptyMessageDelayed(1000, 200);
            }
        });

        final LinearLayout startImgCountDownView = (LinearLayout) findViewById(R.id.count_down_view);
        // A 5000 ms countdown with 1000 ms ticks. It is kept in dmTimer so onDestroy can cancel
        // it.
        final DmCountdownTimer dmCountDownTimer = new DmCountdownTimer(5000, 1000);
        dmTimer = dmCountDownTimer;
        dmCountDownTimer.start();
        // The skip control cancels the countdown and hides the layer at once, without the 200 ms
        // handler delay, then runs the same onDmCallback as the other close paths.
        startImgCountDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dmCountDownTimer.cancel();
                if (dmLayer != null) {
                    dmShowing = false;
                    dmLayer.setVisibility(View.GONE);
                }
                onDmCallback(1);
            }
        });
    }

    /**
     * The text view is looked up when the timer is constructed, so the timer must be created after
     * the DM layer containing count_down_tv has been added. showDmImage creates it only after
     * showDmView has added that layer.
     */
    public class DmCountdownTimer extends CountDownTimer {
        TextView countDownText = (TextView) findViewById(R.id.count_down_tv);

        public DmCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countDownText.setText("0s");
            dmHandler.removeMessages(1000);
            dmHandler.sendEmptyMessageDelayed(1000, 200);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time. For example, 4999 ms shows "4s", and
            // any tick under 1000 ms shows "0s" and schedules the close.
            countDownText.setText(millisUntilFinished / 1000 + "s");
            if (millisUntilFinished / 1000 == 0) {
                dmHandler.removeMessages(1000);
                dmHandler.sendEmptyMessageDelayed(1000, 200);

            }
        }

    }

    private void startDmSpecifyPage(View v) {
        // goto dm url
        String dmUrl = ((DmNewBean) v.getTag()).getAdvertIds();
        SuningLog.d(TAG, "startDMSpecifyPage() adId: " + dmUrl);
        SingletonPageRouter.getInstance().routeUri(this, dmUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SuningLog.d(TAG, "onNewIntent " + intent);
        if (intent == null) {
            return;
        }
        SuningLog.d(TAG, "onNewIntent " + intent.getData());
        setCurrentTab(intent.getIntExtra("main_tab_index", 0));
        if (isSuningWakeUpUri(intent.getData())) {
            // Only the query part of the wake-up URI is routed, after a 1200 ms delay.
            navigateDelayed(intent.getData().getQuery());
        } else {
            handleNotificationJump(intent);
        }
    }

    private void handleNotificationJump(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("NotificatonFlag"))) {
            SuningLog.d(TAG, "handNfJump---NOTIFICATON_FLAG---" + intent.getStringExtra("NotificatonFlag"));
            SuningLog.d(TAG, "handNfJump---MANU_LINK---" + intent.getStringExtra("manuLink"));
            // Routing happens only when the notification flag is present; the manuLink extra
            // carries the target.
            SingletonPageRouter.getInstance().routeUri(this, intent.getStringExtra("manuLink"));
        }
    }

    @Override
    protected List<TabEntry> getTabList() {

        // List order fixes the tab indices. With storeType "3" the tabs are Home 0, SXSCategory 1,
        // SXSShopcart 2, MySXSStore 3. Otherwise they are Home 0, shelves 1, Category 2, Shopcart
        // 3, MyStore 4. setTab and onPoiEvent rely on these indices.
        List<TabEntry> tabList = new ArrayList<>();

        if ("3".equals(storeType)) {
            tabList.add(newImageTab("Home", HomeFragment.class,
                    R.drawable.tab_home, null));

            tabList.add(newImageTab("SXSCategory", SxsCategoryFragment.class,
                    R.drawable.tab_category, null));

            // Each cart tab is the only one built with newMarkTab, so cartCountView ends up
            // pointing at that tab's badge.
            tabList.add(newMarkTab("SXSShopcart", ShoppingCartFragment.class,
                    R.drawable.tab_shopping, null));

            tabList.add(newImageTab("MySXSStore", MyStoreFragment.class,
                    R.drawable.tab_mystore, null));


        } else {
            tabList.add(newImageTab("Home", HomeFragment.class,
                    R.drawable.tab_home, null));

            tabList.add(newImageTab("shelves", ShelvesHomeFragment.class,
                    R.drawable.tab_shelves, null));

            tabList.add(newImageTab("Category", CategoryFragment.class,
                    R.drawable.tab_category, null));

            tabList.add(newMarkTab("Shopcart", ShopcartFragment.class,
                    R.drawable.tab_shopping, null));

            tabList.add(newImageTab("MyStore", MyStoreFragment2.class,
                    R.drawable.tab_mystore, null));
        }

        return tabList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuningLog.e("--------dev----onResume-------------   " + HomeFragment.sFirstLaunch);
        // sFirstLaunch is static. It is cleared here so the DM overlay and HomeFloorService start
        // once per launch, and handleBackExit sets it true again before exiting so the next launch
        // repeats this.
        if (HomeFragment.sFirstLaunch) {
            HomeFragment.sFirstLaunch = false;
            showDmView();
            Intent i = new Intent(SuningApplication.getInstance(), HomeFloorService.class);
            startService(i);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SuningLog.e("--------dev----onRestart-------------");
    }

    /**
     * The indicator is a bare ImageButton with zero padding and a transparent background, so only
     * the icon shows.
     */
    private TabEntry newImageTab(String tag, Class<?> target, int iconId, Bundle args) {
        TabHost.TabSpec tabSpec = createTabSpec(tag);
        ImageButton tabIcon = new ImageButton(this);
        tabIcon.setPadding(0, 0, 0, 0);
        tabIcon.setBackgroundColor(Color.TRANSPARENT);
        tabIcon.setImageResource(iconId);
        tabSpec.setIndicator(tabIcon);
        return new TabEntry(tabSpec, target, args);
    }

    /**
     * The inflated indicator holds both the icon and the count badge. Each call overwrites
     * cartCountView with the badge of the tab it builds.
     */
    @SuppressLint("InflateParams")
    private TabEntry newMarkTab(String tag, Class<?> target, int iconId, Bundle args) {
        TabHost.TabSpec spec = createTabSpec(tag);
        View v = getLayoutInflater().inflate(R.layout.tab_item_icon_mark, null, false);
        v.setFocusable(true);
        ImageButton tabIcon = (ImageButton) v.findViewById(R.id.iv_tab_icon);
        tabIcon.setImageResource(iconId);

        cartCountView = (TextView) v.findViewById(R.id.tv_tab_mark);
        spec.setIndicator(v);
        return new TabEntry(spec, target, args);
    }

    @Override
    public void setTab(int idx, Bitmap normal, Bitmap active) {
        // The cart tab is at index 2 for store type "3" and at index 3 otherwise, matching
        // getTabList. Its indicator is an inflated layout, so the icon is found by id and given a
        // normal/active state drawable. All other tabs go to the base implementation.
        if (idx == ("3".equals(storeType) ? 2 : 3)) {
            View contentView = getTabContentView(idx);
            if (contentView != null) {
                View iconView = contentView.findViewById(R.id.iv_tab_icon);
                if (iconView != null) {
                    if (iconView instanceof ImageView) {
                        BitmapDrawable normalDrawable = new BitmapDrawable(getResources(), normal);
                        BitmapDrawable activeDrawable = new BitmapDrawable(getResources(), active);
                        Drawable selector = getStateListDrawable(normalDrawable, activeDrawable);
                        ((ImageView) iconView).setImageDrawable(selector);
                    }
                }
            }
        } else {
            super.setTab(idx, normal, active);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerCartReceiver in onCreate.
        unregisterCartReceiver();
        if (dmTimer != null) {
            dmTimer.cancel();
        }
        // Cancelling the countdown and removing pending 1000 messages stops the handler from
        // touching the overlay or calling onDmCallback after destruction.
        dmHandler.removeMessages(1000);
    }

    @Override
    protected boolean onBackKeyPressed() {
        SuningLog.d(TAG, " onBackKeyPressed()");
        // On any tab except the first, a BaseEntranceFragment gets the first chance to consume the
        // key. If it doesn't, or the fragment is of another type, the first tab is selected. Only
        // on the first tab does the key lead toward exit. The method always returns true.
        if (getCurrentTab() > 0) {
            final Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof BaseEntranceFragment) {
                boolean isBack = ((BaseEntranceFragment) currentFragment).onBackPressed();
                if (isBack) {
                    SuningLog.d(TAG, " onBackKeyPressed() currentFragment");
                } else {
                    setCurrentTab(0);
                    SuningLog.d(TAG, " onBackKeyPressed() setCurrentTab 0");
                }
            } else {
                setCurrentTab(0);
                SuningLog.d(TAG, " onBackKeyPressed() setCurrentTab 0");
            }
        } else {
            handleBackExit();
        }
        return true;
    }

    /**
     * The first press shows a toast and opens a 2000 ms window. A second press inside that window
     * sends the user to the launcher and exits the application.
     */
    private void handleBackExit() {
        if (!exitPending) {
            exitPending = true;
            displayToast(R.string.click_twice_to_exit_app);
            Timer t = new Timer();
            // The TimerTask runs on the timer's own thread and only clears the flag, which closes
            // the exit window.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // Reset so the next launch runs the first-launch work in onResume again.
            HomeFragment.sFirstLaunch = true;
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);

            SuningApplication.getInstance().exit();
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        super.onSuningEvent(event);

        // shoppingService is assigned in onCreate, so events arriving before then are ignored.
        if (shoppingService != null) {

            SuningLog.d(TAG, " onSuningEvent: "
                    + isLogin() + "," + storeType + "," + currentTab);

            if (isLogin()) {

                synPayCookie();

                // When store type is "3", carts are refreshed unless the SXS cart tab is current.
                // Otherwise a full sync runs when the Shopcart tab is not current, and on that tab
                // a sync runs only when the pending flag in preferences is set.
                final boolean isAftersNowStore = "3".equals(storeType);
                if (isAftersNowStore) {
                    if (!"SXSShopcart".equals(currentTab)) {
                        shoppingService.requestCartRefresh(null);
                        SuningApplication.getInstance().getShopService().queryCart(null);
                    }
                } else {
                    if (!"Shopcart".equals(currentTab)) {
                        // The pending flag is cleared before syncing, so a later event on the cart
                        // tab won't sync again unless the flag is set once more.
                        clearCartSyncFlag();
                        synCartData();
                        shoppingService.requestCartData(null);
                    } else {
                        if (isCartSyncPending()) {
                            clearCartSyncFlag();
                            synCartData();
                        }
                    }
                }

            } else {
                // 刷新cart数据
                shoppingService.refreshCart();
            }
        }
    }

    /**
     * 是否需要刷新cart
     */
    private boolean isCartSyncPending() {
        // Boolean stored under the preference key "Shopcart", defaulting to false when absent.
        return SuningSP.getInstance().getPreferencesVal("Shopcart", false);
    }

    private void clearCartSyncFlag() {
        SuningSP.getInstance().putPreferencesVal("Shopcart", false);
    }

    @Override
    public void onPoiEvent(PoiSyncEvent event) {
        super.onPoiEvent(event);
        SuningLog.d(TAG, "onPoiEvent---PoiNeedSyncEvent");
        // The business-hours cache is reset and then refreshed against the new POI before the cart
        // and badge are reloaded.
        BusinessHours store = new CacheFactory().createCacheStore();
        store.reset();
        store.refresh(getApplicationContext());

        refreshUserCartInfo();
        // A logged-out user is passed as isLogout=true, which clears the cached counts instead of
        // fetching carts.
        refreshCartCount(!getUserService().isLogin());
    }

    @Override
    public void onPoiEvent(PoiActionEvent event) {
        super.onPoiEvent(event);
        if (event == null) return;
        if (event.getAction() == null) return;

        // Index 0 is Home in both layouts. Index 1 is SXSCategory when storeType is "3" and the
        // shelves tab otherwise. Each notification below first checks that the fragment implements
        // PoiStateListener.
        final Fragment home = getTabFragmentByIndex(0);
        final Fragment cate = getTabFragmentByIndex(1);
        switch (event.getAction()) {
            case POI_LOCATE_FINISHED:
                // When the POI is not already updated and the DM overlay is showing, navigation
                // waits for the overlay to close unless onDmCallback has already run. onDmCallback
                // itself navigates only if location is done, so navigation happens after whichever
                // of the two finishes last.
                if (getPointService().isPoiUpdated()) {
                    SuningLog.d(TAG, "------" + SuningApplication.getInstance().getPoiService().isPoiUpdated());
                } else {
                    if (isDmShowing()) {
                        SuningLog.d(TAG, "---DM isDMShowing---");
                        if (dmCallbackDone) {
                            SuningLog.d(TAG, "---navigatePoi---POI_LOCATE_FINISHED");
                            navigatePoi();
                        }
                    } else {
                        navigatePoi();
                    }
                }

                break;
            case POI_USE_LAST:
                // Syncing the store type first lets the tabs be rebuilt for a changed type before
                // the fragments are told that locating succeeded.
                syncStoreType();
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onLocateSuccess();
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onLocateSuccess();
                }

                refreshPoiTabs();
                break;
            // Shows the POI chooser dialog instead of notifying the fragments.
            case POI_USE_LAST_SHOW_CHOOSE_VIEW:
                showPoiChooserDialog();
                break;
            case POI_AND_STORE_NO_CHANGE:
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onLocateFailed();
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onLocateFailed();
                }
                break;
            case POI_CHANGED:
                syncStoreType();
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onReset();
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onReset();
                }
                // The home config is reloaded behind the loading view after fragments reset for
                // the new POI.
                refreshPoiTabs();
                break;
            case POI_SAME_STORE_CHANGED:
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onRefresh();
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onRefresh();
                }
                refreshPoiTabs();
                break;
            case POI_HOME_CONFIG_GET_FAILED:
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onStateChanged(true, 3);
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onStateChanged(true, 3);
                }
                break;
            case POI_SUCC_STORE_CLOSED:
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onSwitchChanged(true);
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onSwitchChanged(true);
                }
                break;
            case POI_INVALID:
                if (home != null && home instanceof PoiStateListener) {
                    ((PoiStateListener) home).onLocateUpdated(true);
                }
                if (cate != null && cate instanceof PoiStateListener) {
                    ((PoiStateListener) cate).onLocateUpdated(true);
                }
                break;
            default:
                break;
        }
    }

    private void syncStoreType() {
        if (getPointService().getCurrentPoi() != null) {
            // A remote store mold of "3" maps to "3", and anything else, including null, maps to
            // "0". With no current POI, nothing changes.
            final String remoteType = getPointService().getCurrentPoi().getStoreMold();
            if ("3".equals(remoteType)) {
                switchStoreType("3");
            } else {
                switchStoreType("0");
            }
        }
    }

    private void showPoiChooserDialog() {
        // The dialog is skipped while the activity is finishing, so no dialog is attached to a
        // closing window.
        if (!this.isFinishing())
            this.showDialog(getPointService().createPoiDialog());
    }

    /**
     * 查询用户信息后刷新购物车
     */
    private void refreshUserCartInfo() {
        SuningLog.d(TAG, "setLoginUserInfo() start");
        // When the user is not logged in, the local cart is refreshed and no user query is made.
        if (!SuningApplication.getInstance().getUserService().isLogin()) {
            SuningLog.d(TAG, "setLoginUserInfo() is not login , return");
            if (shoppingService != null) {
                shoppingService.refreshCart();
            }
            return;
        }

        getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo UserInfo) {
                if (shoppingService != null) {
                    // Store type "3" asks both cart services to refresh. Other types refresh,
                    // reset and then request cart data in that order.
                    if ("3".equals(storeType)) {

                    shoppingService.requestCartRefresh(null);
                    SuningApplication.getInstance().getShopService().queryCart(null);

                } else {
                        shoppingService.refreshCart();
                        shoppingService.resetCart();
                        shoppingService.requestCartData(null);
                    }
                }
            }

            @Override
            public void onQueryFail(int errorCode, String msg) {
                if (shoppingService != null) {
                    shoppingService.refreshCart();
                }
            }
        });
    }

    @Override
    public boolean onPreTabChanged(String tabTag) {
        SuningLog.d(TAG, " onPreTabChanged: " + tabTag);
        boolean refreshPoi = false;
        // Selecting Home while it is already current, and while tabs are not being rebuilt, fires
        // the home tab listener's refresh.
        if (currentTab.equals(tabTag)) {
            refreshPoi = "Home".equals(tabTag)
                    && !isTabsUpdateing;
            if (refreshPoi && homeTabListener != null) {
                homeTabListener.onHomeTabRefresh();
            }
        }
        currentTab = tabTag;
        // The business-hours cache is refreshed on every tab change.
        BusinessHours store = new CacheFactory().createCacheStore();
        store.refresh(this);
        // The comparison ignores case but needs an exact match, so the merge is skipped only for
        // "Shopcart" and still runs for "SXSShopcart".
        if (!"Shopcart".equalsIgnoreCase(tabTag)) {
            mergeShopcartInfo2();
        }

        reportTabStatistics(tabTag);

        return false;
    }

    /**
     * 获取用户购物车信息
     */
    private void mergeShopcartInfo2() {
        SuningLog.d(TAG, "mergeShopcartInfo() start");
        // Nothing happens unless the user is logged in and the local cart is empty. In that case
        // the user info is queried and the cart is reset on success, and a failed query is
        // ignored.
        final CartOperations optIF = SuningApplication.getInstance()
                .getShoppingService();
        if (!SuningApplication.getInstance().getUserService().isLogin()) {
            SuningLog.d(TAG, "mergeShopcartInfo() is not login , return");
            return;
        }

        if (!optIF.isCartEmpty()) {
            SuningLog.d(TAG, "mergeShopcartInfo() is not login , return");
            return;
        }

        getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo UserInfo) {
                optIF.resetCart();
            }

            @Override
            public void onQueryFail(int errorCode, String msg) {
            }
        });
    }

    private void registerCartReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.msd.bottom.updCart");
        // Registered with the application context on the local broadcast manager. The same manager
        // and receiver must be used in unregisterCartReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cartUpdateReceiver, filter);
    }

    private void unregisterCartReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cartUpdateReceiver);
    }

    /**
     * 刷新购物车
     */
    private void refreshCartCount(final boolean isLogout) {
        // On logout the three cached cart counts are blanked and the badge is redrawn with the
        // logged-in flag false. No network call is made.
        if (isLogout) {
            SuningSP.getInstance().putPreferencesVal("cloudy_cart_count", "");
            SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", "");
            SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", "");
            updateBottomCartNums(!isLogout);
        } else {
            // This local storeType shadows the field and comes from the POI service, so it can
            // differ from the tab layout's type.
            final String storeType = SuningApplication.getInstance().getPoiService().getStoreMold();
            if ("3".equals(storeType)) {
                // For store type "3" the two cart tasks run one after the other: the second starts
                // only from the first's result callback, and the badge updates after the second
                // finishes.
                com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ShowCartTask showCartTask = new com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ShowCartTask();
                showCartTask.buildRequest();
                showCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.ShowCartTask wmShowCartTask = new com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.ShowCartTask();
                        wmShowCartTask.prepareRequest();
                        wmShowCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {

                            @Override
                            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                                // The badge is updated whatever the task results are. It reads the
                                // counts the services hold rather than the task results.
                                updateBottomCartNums(!isLogout);
                            }
                        });
                        wmShowCartTask.execute();
                    }
                });
                showCartTask.execute();
            } else {
                com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.ShowCartTask showCartTask = new com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.ShowCartTask();
                showCartTask.buildRequest();
                showCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        updateBottomCartNums(!isLogout);
                    }
                });
                showCartTask.execute();
            }
        }

    }

    /**
     * update bottom menu cart nums
     */
    protected void updateBottomCartNums(boolean isLogined) {
        if (cartCountView == null) {
            SuningLog.d(TAG, " updBottomCartNums() mCartNumsView OR cartOptIF is null , return");
            return;
        }

        String cartQuntity = null;
        // The count source follows the POI service's store mold: the shop service's cart count for
        // "3", and the shopping service's buildFlagParam result otherwise.
        String status = SuningApplication.getInstance().getPoiService().getStoreMold();
        if ("3".equals(status)) {
            cartQuntity = SuningApplication.getInstance().getShopService()
                    .getCartCount();
        } else {
            cartQuntity = SuningApplication.getInstance().getShoppingService()
                    .buildFlagParam(isLogined);
        }

        SuningLog.d(TAG, " updBottomCartNums() cartQuntity: " + cartQuntity);

        // An empty count or "0" hides the badge.
        if (!TextUtils.isEmpty(cartQuntity) && !"0".equals(cartQuntity)) {
            // The pulse runs only when the badge already showed some text and the new count
            // differs from it, so the first display doesn't animate.
            if (!TextUtils.isEmpty(cartCountView.getText())
                    && !cartCountView.getText().equals(cartQuntity)) {
                // Scales 1 to 1.3 to 0.7 and back to 1 on both axes over 600 ms.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(cartCountView, "scaleX", 1f, 1.3f, 0.7f, 1f);
                animatorX.setDuration(600);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(cartCountView, "scaleY", 1f, 1.3f, 0.7f, 1f);
                animatorY.setDuration(600);
                animatorX.start();
                animatorY.start();
            }
            int indicatorWidth = 0;

            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(cartQuntity);
            // indicatorWidth holds a background drawable resource chosen by digit count. For
            // example, "7" gets the one-digit background, "12" the two-digit background, and "105"
            // the wider one.
            if (cartQuntity.length() < 2) {
                indicatorWidth = R.mipmap.bg_cart_nums_one;
            } else if (cartQuntity.length() < 3) {
                indicatorWidth = R.mipmap.bg_cart_nums_two;
            } else {
                indicatorWidth = R.mipmap.bg_cart_nums_more;
            }
            cartCountView.setBackgroundResource(indicatorWidth);

        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // On success the VIP info is refreshed through a new LoginCouponHandler; a failure is
        // ignored.
        getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo UserInfo) {
                LoginCouponHandler loginCouponHandler = new LoginCouponHandler();
                loginCouponHandler.refreshVipInfo();
            }

            @Override
            public void onQueryFail(int errorCode, String msg) {
            }
        });
    }

    public boolean isDmShowing() {
        return dmShowing;
    }

    /**
     * Tab tags map to id/name pairs from EventCodes, with element 0 the id and element 1 the name.
     * Home picks its pair by the POI store mold. Unmatched tags such as "shelves" and
     * "SXSShopcart" leave eventId null, so nothing is reported.
     */
    private void reportTabStatistics(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        final String storeCode = getStatisticsStoreCode();
        final String curStoreType = getPointService().getStoreMold();
        String eventId;
        String eventName = null;
        switch (tag) {
            case "Home":
                if ("3".equals(curStoreType)) {
                    eventId = EventCodes.homeMegaTab[0];
                    eventName = EventCodes.homeMegaTab[1];
                } else {
                    eventId = EventCodes.homeShopTab[0];
                    eventName = EventCodes.homeShopTab[1];
                }
                break;
            case "Category":
                eventId = EventCodes.categoryShopTab[0];
                eventName = EventCodes.categoryShopTab[1];
                break;
            case "MyStore":
                eventId = EventCodes.mineShopTab[0];
                eventName = EventCodes.mineShopTab[1];
                break;
            case "Shopcart":
                eventId = EventCodes.cartShopTab[0];
                eventName = EventCodes.cartShopTab[1];
                break;
            case "SXSCategory":
                eventId = EventCodes.categoryMegaTab[0];
                eventName = EventCodes.categoryMegaTab[1];
                break;
            case "delivery":
                eventId = EventCodes.takeoutMegaTab[0];
                eventName = EventCodes.takeoutMegaTab[1];
                break;
            case "MySXSStore":
                eventId = EventCodes.mineMegaTab[0];
                eventName = EventCodes.mineMegaTab[1];
                break;
            default:
                eventId = null;
                break;
        }
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventName)) {
            // The value joins the event name and the store code with "$@$", matching the two-part
            // key "eventName$@$poiId". The same event is sent to both statistics sinks.
            String eventValue = new StringBuffer(eventName).append("$@$").append(storeCode).toString();
            StatisticsTools.customEvent(eventId, "eventName$@$poiId", eventValue);
            ClickStatistics.sendCustomEvent(eventId, "eventName$@$poiId", eventValue);
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setHomeTabListener(HomeTabListener listener) {
        this.homeTabListener = listener;
    }

    private boolean isSuningWakeUpUri(Uri uri) {
        SuningLog.d(TAG, "iskWakeUpUri(" + uri + ")");
        // True only for a non-null URI whose string starts with the fixed wake-up prefix.
        return uri != null && !TextUtils.isEmpty(uri.toString())
                && uri.toString().startsWith("shopapp://m.shop.example");
    }

    private void navigateDelayed(final String query) {
        // The Handler is created on the calling thread, which is the main thread when called from
        // onNewIntent, and routes the query 1200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SingletonPageRouter.getInstance().routeUri(MainActivity.this, query);
            }
        }, 1200);
    }

    private void onDmCallback(int status) {
        SuningLog.d(TAG, "---dmCallback---1111");
        // Runs its body at most once per activity instance. It navigates only when the POI is not
        // already updated and location has finished. Otherwise POI_LOCATE_FINISHED navigates
        // later, since dmCallbackDone is now true.
        if (!dmCallbackDone) {
            dmCallbackDone = true;
            final InterestPointService poiSvc = getPointService();
            if (!poiSvc.isPoiUpdated() && poiSvc.isLocateDone()) {
                SuningLog.d(TAG, "---navigatePoi---dmCallback");
                navigatePoi();
            }
        }

    }

    private void navigatePoi() {
        // A new manager is created on every call and kept in poiLocator.
        poiLocator = new PoiLocateManager(this);
        poiLocator.handleShowType();
    }

    /**
     * remote store type may change
     */
    private void switchStoreType(String newStoreType) {
        // Acts only on a non-empty value that differs from the current one. The value is persisted
        // under the same key onCreate reads, and the tabs are rebuilt. For example, "0" to "3"
        // goes from five tabs to four.
        if (!TextUtils.isEmpty(newStoreType) && !storeType.equals(newStoreType)) {
            storeType = newStoreType;
            SuningSP.getInstance().putPreferencesVal("store_type_key", storeType);
            updateTabs();
        }
    }

    /**
     * reload the home config while the loading view is shown
     */
    private void refreshPoiTabs() {
        // The loading view is hidden in the callback whether or not the refresh succeeded.
        showLoadingView();
        getPointService().loadHomeConfig(new FloorRefreshListener() {
            @Override
            public void onRefreshFinished(boolean refreshSuc) {
                hideLoadingView();
            }
        });
    }

    /**
     * Callback registered through setHomeTabListener and fired when Home is selected while it is
     * already the current tab.
     */
    public interface HomeTabListener {
        void onHomeTabRefresh();
    }
}
