/*
 * Hosts a bottom tab bar that loads the home, supermarket and my-account activities plus a fourth
 * empty tab, and passes the cart quantity to updCartNum. onCreate records screen metrics, reads
 * the launch extras and builds the tabs, and only then picks the starting tab from the intent
 * action. Cart refreshes arrive as local broadcasts, registered in onCreate and unregistered in
 * onDestroy. Every resume and tab change rebinds this activity to CartLogical. Back and a repeated
 * tap on home both return to the home tab.
 */
package com.mivaro.mobile.msd.host.tabhost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.home.ui.HomeActivity;
import com.mivaro.mobile.msd.myebuy.entrance.ui.MyEBuyActivity;
import com.mivaro.mobile.msd.shopcart.information.logical.CartLogical;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.ui.ShoppingCartActivity;
import com.mivaro.mobile.msd.supermarket.ui.TabMarketListActivity;
import com.mivaro.mobile.msd.view.component.CompTabBottomActivity;
import com.mivaro.mobile.sdk.logger.LogX;

public class SuningTabActivity extends CompTabBottomActivity implements View.OnClickListener, TabHost.OnTabChangeListener {

    static final String TAG = SuningTabActivity.class.getSimpleName();

    /**
     * These indices follow the order in which addTabHost adds the tabs: home, superMarket, my.
     */
    public static final int HOME_TAB = 0;
    public static final int SUPER_MARKET_TAB = 1;
    public static final int MY_TAB = 2;

    private static SuningTabActivity instance = null;

    /**
     * Tag of the tab shown last, so that onTabChanged can notify the activity being left.
     */
    public String mLastTab;

    /**
     * Screen width, height and density are stored statically by initWindowParam.
     */
    public static int width;
    public static int height;
    public static float density;
    /**
     * Holds the boolean "turnByDm" extra of the latest launch or new intent, and is false when
     * that extra is absent.
     */
    public static boolean isFromInitActivity = false;

    /**
     * Created while the activity is built, so receiver work posted to it runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Does nothing while the tab host or widget is missing; otherwise it moves both the content
     * and the highlighted indicator to index.
     */
    public void setTab(int index){
        if (getTabHost() == null){
            return;
        }
        if (getTabWidget() == null){
            return;
        }
            getTabHost().setCurrentTab(index);
            getTabWidget().setCurrentTab(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window.
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);

        initWindowParam();

        initBundle();

        addTabHost(null);

        // Runs after addTabHost because selecting a tab needs the tabs to exist.
        isTabToChange();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.msd.bottom.updCart");
        filter.addAction("com.mivaro.mobile.msd.updCart");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mCartReceiver,
                filter);
    }

    private BroadcastReceiver mCartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Both registered cart actions lead to the same refresh, which is posted through
            // mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updCartNum(CartManager.getInstance().getBtnCartQuntity());
                }
            });
        }
    };

    private void initWindowParam() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        density = getResources().getDisplayMetrics().density;
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null && bundle.containsKey("turnByDm")) {
            isFromInitActivity = bundle.getBoolean("turnByDm");
        } else {
            isFromInitActivity = false;
        }
    }

    /**
     * Shows a guide overlay once: the "homeFrist" preference defaults to true and is written false
     * right after the overlay is added.
     */
    private void initGuide() {
        if (SuningEBuyConfig.getInstance().getPreferencesVal("homeFrist", true)) {
            // 添加引导页
            LayoutInflater inflater = getLayoutInflater();
            final View gowImgView = inflater.inflate(2130968659, null);
            RelativeLayout guideLayout = (RelativeLayout) gowImgView.findViewById(2131624377);

            // An alpha of 128 out of 255 makes the backdrop about half transparent.
            guideLayout.getBackground().setAlpha(128);
            addContentView(gowImgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gowImgView.requestFocus();

            ImageView helpImg = (ImageView) gowImgView.findViewById(2131624378);
            helpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 退出引导页
                    if (gowImgView.getParent() != null) {
                        ((ViewGroup) gowImgView.getParent()).removeView(gowImgView);
                        gowImgView.setVisibility(View.GONE);
                    }
                }
            });

            guideLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The parent check makes repeated touches harmless once the overlay is gone;
                    // returning false leaves the touch unconsumed.
                    if (gowImgView.getParent() != null) {
                        ((ViewGroup) gowImgView.getParent()).removeView(gowImgView);
                        gowImgView.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            SuningEBuyConfig.getInstance().putPreferencesVal("homeFrist", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TabWidget widget = getTabHost().getTabWidget();
        // Tapping the home indicator again goes to onClick, which reselects home.
        widget.getChildAt(0).setOnClickListener(this);
        LogX.d(TAG, "onResume()");
        CartLogical.getInstance().bindTabActivity(this);
        // Refreshes the cart count each time the activity comes back to the foreground.
        updCartNum(CartManager.getInstance().getBtnCartQuntity());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, not key repeats, and false is returned whatever
        // backButton decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backButton();
        }
        return false;
    }

    public boolean backButton() {
        LocalActivityManager manager = getLocalActivityManager();
        Activity currentActivity = manager.getCurrentActivity();
        // Expects a current activity; any tab other than "home" sends the user to home and returns
        // true.
        if (!currentActivity.equals(manager.getActivity("home"))) {
            // back to home activity
            setTab(HOME_TAB);
            return true;
        }
        return false;
    }

    @Override
    public void onTabChanged(String tabId) {
        LocalActivityManager manager = getLocalActivityManager();

        // The tab being left gets onTabVisibilityChange(true) and the new tab gets false;
        // activities that are not BaseFragmentActivity are skipped.
        Activity lastActivity = manager.getActivity(mLastTab);
        if (lastActivity != null && lastActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) lastActivity).onTabVisibilityChange(true);
        }
        Activity activity = manager.getActivity(tabId);
        if (activity != null && activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onTabVisibilityChange(false);
        }
        mLastTab = tabId;
        CartLogical.getInstance().bindTabActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle!=null && bundle.containsKey("turnByDm")) {
            isFromInitActivity = bundle.getBoolean("turnByDm");
        } else {
            isFromInitActivity = false;
        }

        // Unlike isTabToChange, an unknown action here leaves the current tab unchanged.
        if (intent.getAction() != null) {
            if (intent.getAction().equals(" msd.tabChanedHome")) {
                setTab(HOME_TAB);
            } else if (intent.getAction().equals(" msd.tabChanedSuperMarket")) {
                setTab(SUPER_MARKET_TAB);
            } else if (intent.getAction().equals(" msd.tabChanedMy")) {
                setTab(MY_TAB);
            }
        }
    }

    // init tabhost
    private void addTabHost(String currentTag) {

        // A null tag makes "home" the last tab.
        if (currentTag == null) {
            mLastTab = "home";
        } else {
            mLastTab = currentTag;
        }
        addTabForIntent("home", R.drawable.tab_bottom_home, new Intent(this, HomeActivity.class));
        addTabForIntent("superMarket", R.drawable.tab_bottom_market, new Intent(this, TabMarketListActivity.class));
        addTabForIntent("my", R.drawable.tab_bottom_my, new Intent(this, MyEBuyActivity.class));
        // The fourth tab has no icon and an empty intent, and setEmptyIndex(3) marks it as the
        // empty tab.
        addTabForIntent("empty", 0, new android.content.Intent());
        setEmptyIndex(3);
        // 设置切换监听

        getTabHost().setOnTabChangedListener(this);

        // Sizing needs all four indicators, so it runs after they are added.
        updTabHostParams();
    }

    private void updTabHostParams() {
        int defaultDisplayWidth = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        // Tab height is 98/720 of the screen width; for example, a 1080 px wide screen gives 1080
        // * 98 / 720 = 147 px.
        int height = defaultDisplayWidth * 98 / 720;
        getTabWidget().getChildAt(0).getLayoutParams().height = height;
        getTabWidget().getChildAt(1).getLayoutParams().height = height;
        getTabWidget().getChildAt(2).getLayoutParams().height = height;
        getTabWidget().getChildAt(3).getLayoutParams().height = height;
    }

    private void isTabToChange() {

        Intent intent = getIntent();
        String action = intent.getAction();
        // A non-empty action other than the two known ones selects home, while an empty or missing
        // action leaves the current tab as it is.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(" msd.tabChanedSuperMarket")) {
                setTab(SUPER_MARKET_TAB);
            } else if (action.equals(" msd.tabChanedMy")) {
                setTab(MY_TAB);
            } else {
                setTab(HOME_TAB);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // home clicked again
        if (v.getId() == getTabHost().getTabWidget().getChildAt(0).getId()) {
            setTab(HOME_TAB);
        } else if (v.getId() == R.id.rl_cart_area) {
            Intent it = new Intent(SuningTabActivity.this, ShoppingCartActivity.class);
            startActivity(it);

        }
    }

    /**
     * The options menu is accepted, but no items are added or handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        default:
            break;
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogX.d(TAG, " TAB onDestory");

        // Unregisters the receiver added in onCreate, then clears the tab host's views.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mCartReceiver);

        getTabHost().removeAllViews();
    }
}
