/*
 * Hosts the home screen: a one-tab pager of home content, a point-of-interest title bar, a search
 * hint and an error panel, all found in the host activity's layout rather than the fragment's own
 * view. After the activity exists, cached navigation builds the first tab, and a network load
 * later replaces or re-arms it through onTaskResult. A store event carrying a POI id and store
 * code starts two lookups; their results fill the cart's store info and may trigger a one-time
 * welcome dialog, shown once the fragment is visible. Visibility flags set by lifecycle and
 * hide/show callbacks decide when that dialog appears and how the status bar is drawn.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.home.callback.HomeConfigCallback;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.net.HomeNavTask;
import com.mivaro.mobile.msd.base.home.net.PoiInfoTask;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItem;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItemStateAdapter;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItems;
import com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotWordList;
import com.mivaro.mobile.msd.commodity.sxslist.task.HotWordTask;
import com.mivaro.mobile.msd.common.custom.view.AlertDialogView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.listener.PoiStateListener;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventListener;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventManager;
import com.mivaro.mobile.msd.member.info.coupon.ReceiveCouponEvent;
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.event.MessageEvent2;
import com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo;
import com.mivaro.mobile.msd.selfshopping.network.QueryStoreInfoTask;
import com.mivaro.mobile.msd.takeaway.home.view.HomeGifHeaderLoadingLayout;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseEntranceFragment implements View.OnClickListener, MainActivity.HomeTabListener, PoiStateListener,
        CouponEventListener {
    /**
     * Static flags shared by every instance and set outside this class; refreshIfNotLogin shows
     * the newcomer popup only when sLoginPending is true and sLoginChecked is still false.
     */
    public static boolean sLoginChecked = false;
    public static boolean sLoginPending = false;
    public static boolean sFirstLaunch = false;
    private ImageView messageCenterIcon;
    private RelativeLayout errorLayout;
    private TextView errorMessageText;
    private Button retryButton;
    private InterestPointService poiService;
    private HomeTabFragment currentTabFragment;
    private ViewPager viewPager;
    private FragmentPagerItemStateAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    private PoiBean pendingPoi;
    private MainActivity mainActivity;
    private Window window;
    private Context context;
    private RelativeLayout smallStoreToolbar;
    private LinearLayout topRoot;
    private LinearLayout poiArea;
    private TextView poiNameText;
    private RelativeLayout closePoiArea;
    private ImageView poiIcon;
    private TextView searchText;
    private RelativeLayout searchLayout;
    private RelativeLayout messageCenterLayout;
    private TextView unreadMessageText;
    /**
     * Cleared after the first onShow and in onDetach, so the locate-done error check in onShow
     * runs only from the second showing onward.
     */
    private boolean isFirstShow = true;
    /**
     * Passed to the first tab in prepareTab; it stays true while tabs come from the cache and
     * becomes false once the network navigation succeeds.
     */
    private boolean isFreshData = true;
    /**
     * Marks which tab indexes have already been handed to prepareTab; clearing it lets the next
     * prepareTab call configure the tab again.
     */
    private SparseBooleanArray loadedTabs = new SparseBooleanArray();
    private List<HomeModelContent> indexNavItems = new ArrayList<>();
    /**
     * welcomeShown limits the dialog to once per instance; welcomePending records that a POI
     * arrived while hidden, so the dialog is shown on the next resume or unhide.
     */
    private boolean welcomeShown = false;
    private boolean welcomePending = false;
    /**
     * Starts true so a POI result that arrives before the first onShow is deferred rather than
     * shown immediately.
     */
    private boolean isInBackground = true;
    private boolean needRecheckOnResume = false;
    /**
     * Current error panel kind: 0 none, 1 address without service, 2 or 3 network failure; the
     * retry button and message 2 both branch on it.
     */
    private int errorType = 0;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 comes from refreshTabs to configure tab 0; message 2 comes from onShow and
            // scrolls the tab back to the top.
            switch (msg.what) {
                case 1:
                    // Looked up again because the pager may have replaced the fragment instance
                    // since the previous lookup.
                    currentTabFragment = (HomeTabFragment) pagerAdapter.getFragmentAt(viewPager, 0);
                    prepareTab(0);
                    break;
                case 2:
                    if (errorType == 0) {
                        long sysTime = poiService.getStartTime();
                        // Scrolls only when no error panel is up and more than 300000 ms, five
                        // minutes, have passed since the POI service start time; for example, with
                        // a start 400000 ms ago the tab jumps to the top.
                        if (System.currentTimeMillis() - sysTime > 300000 &&
                                currentTabFragment != null) {
                            currentTabFragment.scrollToTop();
                        }
                    }
                    break;
            }
            // Returning false leaves the message unhandled by the callback, so the Handler would
            // also run its own handleMessage.
            return false;
        }
    });

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {

        // Results are routed by task id: 1 is the navigation request, 9 the store lookup and 15
        // the POI lookup, matching the ids set where each task is built.
        switch (task.getId()) {
            case 1:
                if (result.isSuccess()) {
                    showErrorLayout(false, 0);
                    List<HomeModelContent> indexNavResult = (List<HomeModelContent>) result.getData();
                    // Cleared before updating so that prepareTab(0) configures the tab again, even
                    // when the navigation is unchanged and no tabs are rebuilt.
                    loadedTabs.clear();
                    // Set before updateIndexNav so that the tab prepared from network data
                    // receives false in setUserVisible.
                    isFreshData = false;
                    updateIndexNav(indexNavResult);
                } else {
                    // A failed navigation load shows the network error texts, and retry then calls
                    // requestIndexNav again.
                    showErrorLayout(true, 2);
                }
                break;
            case 9:
                // Unlike task 1, this branch checks for a null result, and nothing happens on
                // failure or on null data.
                if (result != null && result.isSuccess()) {
                    LocateStoreInfo LocateStoreInfo = (LocateStoreInfo) (result.getData());
                    if (LocateStoreInfo != null) {
                        SuningLog.d("HomeFragment",
                                "StoreName|StoreCode|MdmCityCode : " + LocateStoreInfo.getStoreName() + "|" + LocateStoreInfo.getStoreCode() + "|" + LocateStoreInfo.getMdmCityCode());
                        CartView serviceS = SuningApplication.getInstance().getSelfShopService();
                        // A new object is filled with only name, location, city code and catalog
                        // code, and the cart service receives that object rather than the parsed
                        // result.
                        LocateStoreInfo info = new LocateStoreInfo();
                        info.setStoreName(LocateStoreInfo.getStoreName());
                        info.setStoreLocation(LocateStoreInfo.getStoreLocation());
                        info.setMdmCityCode(LocateStoreInfo.getMdmCityCode());
                        info.setCatalogCode(LocateStoreInfo.getCatalogCode());
                        serviceS.setStoreInfo(info);
                    }
                }
                break;
            case 15:
                if (result != null && result.isSuccess()) {
                    PoiBean poiBean = (PoiBean) result.getData();
                    SuningLog.d("HomeFragment", "PoiName : " + (poiBean != null ? poiBean.getPoiName() : null));
                    if (poiBean != null) {
                        // Once the dialog has been shown, later POI results are ignored here.
                        if (!welcomeShown) {
                            pendingPoi = poiBean;
                            // When the fragment is visible the dialog appears now; otherwise the
                            // POI is kept and onResume or onHiddenChanged(false) shows it later.
                            if (!isInBackground) {
                                welcomePending = false;
                                showWelcomeDialog();
                            } else {
                                welcomePending = true;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Synchronized, and it returns early if already shown or no POI is pending, so the several
     * callers can show the dialog at most once.
     */
    private synchronized void showWelcomeDialog() {
        if (welcomeShown || pendingPoi == null) return;

        String formatText = getString(R.string.welcome_in);
        // The localized welcome text takes the pending POI's store name as its single format
        // argument.
        String welcomeText = String.format(formatText, pendingPoi.getStoreName());

        AlertDialogView alertDialogView = new AlertDialogView.AlertDialogBuilder()
                .setTitle(getString(R.string.notice))
                .setMessage(welcomeText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.pub_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the pendingPoi field at click time, so a POI stored
                        // after the dialog opened would be the one applied.
                        SuningApplication.getInstance().getPoiService().applyPoi(pendingPoi);
                        SuningApplication.getInstance().getAddressService().updateFromPoi(pendingPoi, false);
                    }
                })
                .setCancelable(false)
                .build();
        alertDialogView.show(getActivity().getFragmentManager(), alertDialogView.getDialogTag());
        // Set after show, and the flag is never reset in this class, so one instance offers the
        // welcome only once.
        welcomeShown = true;
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        super.onSuningEvent(event);
    }

    /**
     * Compares the new navigation with the current one by position, using element description and
     * name. A match only re-prepares tab 0; any difference rebuilds the pager.
     */
    private void updateIndexNav(List<HomeModelContent> indexNav) {
        if (null != indexNav) {
            boolean isSameData = false;
            // With both lists empty the loop never runs and isSameData stays false, so empty
            // navigation still rebuilds; lists of different sizes always rebuild.
            if (indexNavItems.size() == indexNav.size()) {
                for (int i = 0; i < indexNavItems.size(); i++) {
                    // Example: current [A, B] and new [A, C] match at index 0 but break at index
                    // 1, leaving isSameData false and forcing a rebuild.
                    if (indexNavItems.get(i).getElementDesc().equals(indexNav.get(i).getElementDesc()) && indexNavItems.get(i).
                            getElementName().equals(indexNav.get(i).getElementName())) {
                        isSameData = true;
                        continue;
                    } else {
                        isSameData = false;
                        break;
                    }
                }
            }
            if (isSameData) {
                prepareTab(0);
            } else {
                SuningLog.d("HomeFragment", "isSameData" + isSameData);
                if (viewPager != null) {
                    // Detaches the old page views before the adapter gets its new item list.
                    viewPager.removeAllViews();
                }
                indexNavItems.clear();
                indexNavItems.addAll(indexNav);
                refreshTabs();
                showErrorLayout(false, 0);
            }
        }
    }

    /**
     * Rebuilds the adapter's items from indexNavItems. Only the first navigation entry becomes a
     * page, so the pager always holds zero or one tab.
     */
    private void refreshTabs() {
        if (pagerAdapter != null) {
            if (pagerItems == null) {
                pagerItems = new FragmentPagerItems(context);
            }
            pagerItems.clear();
            // Notifies right after clearing, so the pager drops its old pages before the new list
            // is set.
            pagerAdapter.notifyDataSetChanged();
            if (indexNavItems.size() > 0) {
                HomeModelContent indexNavModel = indexNavItems.get(0);
                Bundle args = new Bundle();
                // The tab fragment receives its index and the entry's description as its page
                // code.
                args.putInt("pageCodeIndex", 0);
                args.putString("pageCode", indexNavModel.getElementDesc());
                pagerItems.add(FragmentPagerItem.of(indexNavModel.getElementName(), HomeTabFragment.class, args));
            }
            pagerAdapter.setItems(pagerItems);

            // The tab lookup runs 400 ms later instead of right away, after the pager has had time
            // to attach the new page; if the fragment is still not found, currentTabFragment is
            // left null.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 400);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SuningLog.d("HomeFragment", "---------onCreateView");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SuningLog.d("HomeFragment", "---------onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        topRoot = (LinearLayout) view.findViewById(R.id.ll_top_root);
        // The root fits system windows while shown; onHiddenChanged switches this off and on.
        topRoot.setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.d("HomeFragment", "---------onCreate");
        super.onCreate(savedInstanceState);
        // Store info from an earlier session is cleared before anything is shown.
        resetLocateStore();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SuningLog.d("HomeFragment", "---------onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initPoiService();
        initViews();
        CouponEventManager.getInstance().addListener(HomeFragment.this);
        updatePoiTitleFromService();
        loadCachedIndexNav();
        refreshPoiData();
        // The hot-word request uses fixed codes from SxsValues, not the POI or store of this
        // session.
        requestHotWords(SxsValues.primaryCodes[1], SxsValues.secondaryCodes[0]);
    }

    public void refreshPoiData() {
        // Marks a locate as wanted and lets the service finish it right away if its data is
        // already there; onDetach clears both flags.
        poiService.setLocateRequested(true);
        poiService.finishLocateIfReady();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadCachedIndexNav() {
        // The navigation list kept in preferences under "IndexNav" is shown immediately, so the
        // first tab appears before any network result.
        List<HomeModelContent> indexNav = (List<HomeModelContent>) SuningSP.getInstance().getPreferencesObj("IndexNav");
        if (indexNav != null) {
            indexNavItems.clear();
            indexNavItems.addAll(indexNav);
            refreshTabs();
        }
    }

    private void requestIndexNav() {
        HomeNavTask task = new HomeNavTask();
        task.setId(1);
        // Results return through onTaskResult under id 1.
        task.setLoadingType(1);
        executeJsonTask(task);
    }

    private void initPoiService() {
        // Throws ClassCastException if the host activity is not MainActivity, since the cast is
        // unchecked.
        mainActivity = (MainActivity) getSuningActivity();
        window = mainActivity.getWindow();
        context = mainActivity;
        poiService = SuningApplication.getInstance().getPoiService();
        // Registers this fragment with MainActivity, which calls onHomeTabRefresh on it.
        mainActivity.setHomeTabListener(HomeFragment.this);
    }

    private void initViews() {
        // All of these views are looked up in the activity's layout, not in the fragment's
        // inflated view, so they must exist in the MainActivity layout.
        smallStoreToolbar = (RelativeLayout) mainActivity.findViewById(R.id.layout_small_store_toolbar);
        poiArea = (LinearLayout) mainActivity.findViewById(R.id.ll_poi_area);
        poiIcon = (ImageView) mainActivity.findViewById(R.id.iv_poi);
        closePoiArea = (RelativeLayout) mainActivity.findViewById(R.id.rl_close_poi_area);
        poiNameText = (TextView) mainActivity.findViewById(R.id.tv_poi_name);
        searchText = (TextView) mainActivity.findViewById(R.id.search_tv);
        searchLayout = (RelativeLayout) mainActivity.findViewById(R.id.ll_search);
        ImageView scanImage = (ImageView) mainActivity.findViewById(R.id.scan_img);
        messageCenterLayout = (RelativeLayout) mainActivity.findViewById(R.id.rl_message_center);
        unreadMessageText = (TextView) mainActivity.findViewById(R.id.tv_not_read_message);
        messageCenterIcon = (ImageView) mainActivity.findViewById(R.id.iv_message_center);

        poiIcon.setOnClickListener(this);
        poiArea.setOnClickListener(this);
        closePoiArea.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        scanImage.setOnClickListener(HomeFragment.this);
        messageCenterLayout.setOnClickListener(this);

        errorLayout = (RelativeLayout) mainActivity.findViewById(R.id.layout_err);
        errorMessageText = (TextView) mainActivity.findViewById(R.id.text_msg);
        retryButton = (Button) mainActivity.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        viewPager = (ViewPager) mainActivity.findViewById(R.id.viewpager);
        // Created with no items; refreshTabs fills it later through setItems.
        pagerAdapter = new FragmentPagerItemStateAdapter(getChildFragmentManager(), null);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onHomeTabRefresh() {
        // Called by MainActivity through the listener set in initPoiService; it does nothing until
        // a tab has been prepared.
        SuningLog.d("HomeFragment", "--");
        if (currentTabFragment != null) {
            currentTabFragment.scrollToTopOrRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Set in onPause when the whole app has left the foreground, so the store info is cleared
        // only after a real return from the background.
        if (needRecheckOnResume) {
            SuningLog.d("HomeFragment", "从后台回到前台需要检测");
            resetLocateStore();
            needRecheckOnResume = false;
        }

        // onResume can run while the fragment is hidden, so isInBackground, kept by onShow and
        // onHiddenChanged, decides whether the dialog may show.
        if (!isInBackground && welcomePending && !welcomeShown) {
            showWelcomeDialog();
        }
    }

    private void resetLocateStore() {
        // The self-shop and shelves cart services each take their own LocateStoreInfo type, hence
        // the fully qualified name in the second call.
        SuningApplication.getInstance().getSelfShopService().setStoreInfo((LocateStoreInfo) null);
        SuningApplication.getInstance().getShelvesCartService()
                .setStoreInfo((com.mivaro.mobile.msd.shelves.model.LocateStoreInfo) null);
    }

    public void onSuningEvent(MessageEvent2 event) {
        // Handles only event id 1022, whose message must look like poiId_storeCode_rest with
        // exactly two underscores.
        if (event != null && event.id == 1022) {
            SuningLog.d("HomeFragment", "storeId : " + event.getMessage());
            String storeIdAndPoiId = event.getMessage();
            if (!TextUtils.isEmpty(storeIdAndPoiId)) {
                String[] str = storeIdAndPoiId.split("_");
                // Count the '_' separators in the message
                int count = 0;
                while (storeIdAndPoiId.indexOf("_") != -1) {
                    count++;
                    storeIdAndPoiId = storeIdAndPoiId.substring(storeIdAndPoiId.indexOf("_") + 1);
                }
                // Example: "P1_S2_X" gives count 2 and parts P1, S2, X, so P1 is looked up as the
                // POI and S2 as the store; "P1_S2" gives count 1 and is ignored; "P1_S2_" still
                // counts 2 while split drops the empty last part, leaving two parts.
                if (str != null && str.length > 0) {
                    if (count > 0 && count == 2) {
                        // Both ids must be non-empty; "_S2_X" fails here because its first part is
                        // empty.
                        if (!TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                            String poiId = str[0];
                            requestPoiInfo(poiId);
                            String storeCode = str[1];
                            requestStoreInfo(storeCode);
                        }
                    }
                }
            }
        }
    }

    private void requestPoiInfo(String poi) {
        SuningLog.d("HomeFragment", "requestPoiInfo, poi = " + poi);
        PoiInfoTask task = new PoiInfoTask(poi);
        task.setId(15);
        executeJsonTask(task);
    }


    private void requestStoreInfo(String storeCode) {
        SuningLog.d("HomeFragment", "requestStoreInfo, storeCode = " + storeCode);
        // The second argument is passed as an empty string.
        QueryStoreInfoTask task = new QueryStoreInfoTask(storeCode, "");
        task.setId(9);
        executeJsonTask(task);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onShow() {
        // Marks the fragment visible before anything else, so POI results and resume checks treat
        // it as in the foreground.
        super.onShow();
        SuningLog.d("HomeFragment", "---------onShow");
        isInBackground = false;
        // Nothing else here runs while MainActivity reports isDmShowing, including the newcomer
        // check.
        if (!mainActivity.isDmShowing()) {
            if (poiService.isPoiReady()) {
                // With false the title text is refreshed but a hidden POI area is not shown again.
                updatePoiTitle(false);
                if (poiService.isAvailable()) {
                    showErrorLayout(false, 0);
                } else {
                    showErrorLayout(true, 1);
                }
                // Waits 800 ms and then sends message 2, which scrolls to the top only when no
                // error is showing and the five-minute threshold has passed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(2);
                    }
                }, 800);
            } else if (!isFirstShow && poiService.isLocateDone()) {
                if (poiService.isAvailable()) {
                    showErrorLayout(false, 0);
                } else {
                    showErrorLayout(true, 1);
                }
            }
            isFirstShow = false;
            refreshIfNotLogin();
        }
    }

    /**
     * Shows the newcomer popup on the current tab only for a user who is not logged in, while the
     * static flags are pending and unchecked; without a prepared tab nothing happens.
     */
    private void refreshIfNotLogin() {
        if (!SuningApplication.getInstance().getUserService().isLogin()) {
            if (!sLoginChecked && sLoginPending) {
                if (currentTabFragment != null) {
                    currentTabFragment.showNewerPopup();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        SuningLog.d("HomeFragment", "---onHiddenChanged() hidden: " + hidden);
        if (topRoot != null) {
            // Hidden: the root stops reserving status-bar space, and on Android 5.0 and later the
            // bar takes a solid resource color.
            if (hidden) {
                topRoot.setFitsSystemWindows(false);
                if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(SuningApplication.getInstance().getResources().getColor(R.color.pub_color_666666));
                }
            } else {
                topRoot.setFitsSystemWindows(true);
                // Shown: the bar turns transparent only when the toolbar background exists and has
                // alpha 0; otherwise the bar keeps its current color.
                if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && smallStoreToolbar != null && smallStoreToolbar.getBackground() != null && smallStoreToolbar.getBackground().getAlpha() == 0) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
            // Asks the system to reapply insets so the changed fitsSystemWindows takes effect at
            // once.
            ViewCompat.requestApplyInsets(topRoot);
        }
        // Kept for both directions, so a fragment hidden here also defers POI dialogs until shown
        // again.
        isInBackground = hidden;
        if (!hidden && welcomePending && !welcomeShown) {
            showWelcomeDialog();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as background; the recheck flag is raised only when the helper
        // reports the app as not in the foreground.
        isInBackground = true;
        if (!AppVersionHelper.isAppOnForeground(getActivity())) {
            needRecheckOnResume = true;
        }
    }

    @Override
    public void onDestroy() {
        SuningLog.d("HomeFragment", "------------onDestroy");
        super.onDestroy();
        // Undoes the listener registration made in onActivityCreated so coupon events stop
        // reaching this instance.
        CouponEventManager.getInstance().removeListener(HomeFragment.this);
        SuningLog.d("HomeFragment", "---onDestroy");
    }

    @Override
    public void onDetach() {
        SuningLog.d("HomeFragment", "------------onDetach");
        super.onDetach();
        isFirstShow = false;
        // Clears the locate flags set by refreshPoiData, so a later attach starts the locate
        // handshake over.
        poiService.setLocateRequested(false);
        poiService.setLocateFinished(false);
    }

    /**
     * Names longer than 7 characters are cut to 7 and followed by "...", so "ABCDEFGHIJ" becomes
     * "ABCDEFG..."; an empty name always hides the POI area.
     */
    private void updatePoiTitle(boolean hasLocateData) {
        String poiName = poiService.getPoiName();
        if (!TextUtils.isEmpty(poiName)) {
            if (poiName.length() > 7) {
                poiName = poiName.substring(0, 7) + "...";
            }
            String title = String.format(context.getString(R.string.title_poi_name), poiName);
            poiNameText.setText(title);
            // Only callers passing true make the area visible; with false a previously closed area
            // stays hidden.
            if (hasLocateData) {
                poiArea.setVisibility(View.VISIBLE);
            }
        } else {
            poiArea.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the service's cached name instead of the current one and always shows the area when
     * that name is non-empty; it runs once during setup.
     */
    private void updatePoiTitleFromService() {
        String poiName = poiService.getCachedPoiName();
        if (!TextUtils.isEmpty(poiName)) {
            if (poiName.length() > 7) {
                poiName = poiName.substring(0, 7) + "...";
            }
            String title = String.format(context.getString(R.string.title_poi_name), poiName);
            poiNameText.setText(title);
            poiArea.setVisibility(View.VISIBLE);
        } else {
            poiArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button acts on the current errorType: type 1 opens address change, type 3
            // reloads the home configuration, and types 0 and 2 ask for navigation again.
            case R.id.btn_retry:
                if (errorType == 1) {
                    IntentNavigator navigator = new IntentNavigator(getActivity());
                    navigator.gotoReceiveAddrChangeForResult(getActivity());
                } else if (errorType == 3) {
                    showLoading();
                    // The loading view is hidden on completion whatever the result; the error
                    // panel is not changed here.
                    poiService.loadHomeConfig(new HomeConfigCallback() {
                        @Override
                        public void onComplete(boolean result) {
                            hideLoading();
                        }
                    });
                } else {
                    requestIndexNav();
                }
                break;
            case R.id.ll_poi_area:
            case R.id.iv_poi:
                new IntentNavigator(getActivity()).gotoReceiveAddrChangeForResult((Activity) mainActivity);
                statisticsOnClick(EventCodes.switchAddress);
                break;
            case R.id.rl_close_poi_area:
                // Closing only hides the area; updatePoiTitle(true) or the cached title shows it
                // again.
                poiArea.setVisibility(View.GONE);
                break;
            case R.id.rl_message_center:
                new IntentNavigator(getActivity()).gotoNewsList(getSuningActivity());
                break;
            case R.id.ll_search:
                new IntentNavigator(getActivity()).gotoGoSearch(SxsValues.primaryCodes[0], SxsValues.primaryCodes[1], SxsValues.secondaryCodes[0]);
                statisticsOnClick(EventCodes.searchHeader);
                break;
            case R.id.scan_img:
                new IntentNavigator(getActivity()).gotoCapture(4);
                statisticsOnClick(EventCodes.scanOnce);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPoiEvent(PoiSyncEvent event) {
        super.onPoiEvent(event);
    }

    @Override
    public void onPoiEvent(PoiActionEvent event) {
        // Any POI action event refreshes the title and makes the POI area visible if a name
        // exists.
        super.onPoiEvent(event);
        updatePoiTitle(true);
    }

    /**
     * Forgets which tabs were prepared and asks each attached tab fragment to reset its requests;
     * the content itself is not loaded here.
     */
    private void refreshAllTabs() {
        loadedTabs.clear();
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // Fragments the pager has not created come back as null and are skipped.
                HomeTabFragment tabFragment = (HomeTabFragment) pagerAdapter.getFragmentAt(viewPager, i);
                if (tabFragment != null) {
                    tabFragment.resetRequested();
                }
            }
        }
    }

    /**
     * Switches between the error panel and the pager, then stores the type. It is stored even when
     * hiding, so onLocateUpdated(false) still leaves type 1 and blocks the scroll in message 2.
     */
    private void showErrorLayout(boolean isShow, int errorType) {
        if (isShow) {
            errorLayout.setVisibility(View.VISIBLE);
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
        } else {
            errorLayout.setVisibility(View.GONE);
            if (viewPager != null) {
                viewPager.setVisibility(View.VISIBLE);
            }
        }

        this.errorType = errorType;
        if (this.errorType == 1) {
            errorMessageText.setText(StringUtil.getString(R.string.current_address_no_service));
            retryButton.setText(StringUtil.getString(R.string.change_address));
        } else if (this.errorType == 2 || this.errorType == 3) {
            errorMessageText.setText(getHostResources().getString(R.string.network_connect_timeout));
            retryButton.setText(getHostResources().getString(R.string.capture_net_recapture));
        }
    }

    /**
     * Configures a tab at most once until loadedTabs is cleared; the fragment reference is updated
     * only on that first call.
     */
    private void prepareTab(int tabIndex) {
        if (!loadedTabs.get(tabIndex)) {
            currentTabFragment = (HomeTabFragment) pagerAdapter.getFragmentAt(viewPager, tabIndex);
            if (currentTabFragment != null) {
                // A null fragment is still marked as loaded, so the tab is not tried again until
                // the next clear.
                currentTabFragment.setUserVisible(isFreshData);
            }
            loadedTabs.put(tabIndex, true);
        }
    }

    @Override
    public String getPagerStatistics() {
        // Store type "3" picks a different statistics title; either title is formatted with the
        // POI id.
        int resid = "3".equals(getPoiService2().getStoreType()) ? R.string.sxs_statistics_title_home : R.string.statistics_title_home;
        String title = getHostResources().getString(resid, getPoiId());
        return title;
    }

    public void updateUnreadMessageCount() {
        // The badge text comes from preferences under "yunxin_message_num_text"; an empty value
        // hides the badge and clears its text.
        String str = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text", "");
        if (!TextUtils.isEmpty(str)) {
            unreadMessageText.setText(str);
            unreadMessageText.setVisibility(View.VISIBLE);
        } else {
            unreadMessageText.setText("");
            unreadMessageText.setVisibility(View.GONE);
        }
    }

    private void requestHotWords(String poiId, String storeCode) {
        HotWordTask task = new HotWordTask();
        // setParams takes the store code first and the POI id second, the reverse of this method's
        // parameters.
        task.setParams(storeCode, poiId);
        // The result comes back through this listener, not onTaskResult, and only the first hot
        // word becomes the search hint; failures and empty lists leave the hint unchanged.
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult asyncResult) {
                if (asyncResult.isSuccess()) {
                    SXSHotWordList data = (SXSHotWordList) asyncResult.getData();
                    if (data != null && data.getResultData() != null && data.getResultData().size() > 0) {
                        SXSHotData dataItem = data.getResultData().get(0);
                        searchText.setText(dataItem.getParamInfo());
                    }
                }
            }
        });
        task.execute();
    }

    @Override
    public void onCouponEvent(ReceiveCouponEvent event) {

        SuningLog.d("HomeFragment", "--onCouponEvent--");
        if (event != null) {
            ReceiveCouponModel receiveData = event.getCouponModel();
            if (receiveData != null) {
                // Only a case-insensitive "true" counts as bought; any other value, including
                // null, stores false.
                boolean isBought = "true".equalsIgnoreCase(receiveData.getIsBought());
                SuningSP.getInstance().putPreferencesVal("isBought", isBought);
                if (currentTabFragment != null) {
                    // The flag is kept in preferences even when no tab is prepared to refresh.
                    currentTabFragment.refreshFloors(isBought);
                }
            }
        }
    }

    @Override
    public void onLocateSuccess() {
    }

    @Override
    public void onLocateUpdated(boolean isShow) {
        // Location updates and switch changes only show or hide the address-without-service error,
        // type 1.
        showErrorLayout(isShow, 1);
    }

    @Override
    public void onSwitchChanged(boolean isShow) {
        showErrorLayout(isShow, 1);
    }

    @Override
    public void onReset() {
        // A reset also reloads the navigation; if it is unchanged, onTaskResult re-prepares tab 0
        // through updateIndexNav.
        refreshAllTabs();
        requestIndexNav();
    }

    @Override
    public void onRefresh() {
        refreshAllTabs();
    }

    @Override
    public void onLocateFailed() {
        refreshAllTabs();
        // After a failed locate the tabs are reset and the title is refreshed, shown if a name
        // exists.
        updatePoiTitle(true);
    }

    @Override
    public void onStateChanged(boolean isShow, int type) {
        // The POI service picks the error type here, so this is the only path to type 3 shown in
        // this class.
        showErrorLayout(isShow, type);
    }

    /**
     * Passed to the tabs' pull-to-refresh header: pulling or refreshing hides the toolbar and POI
     * area, and a reset shows only the toolbar again.
     */
    public HomeGifHeaderLoadingLayout.StateListener loadingCallback = new HomeGifHeaderLoadingLayout.StateListener() {
        @Override
        public void onGifStateChanged(ILoadingLayout.State state) {
            switch (state) {
                case PULL_TO_REFRESH:
                case REFRESHING:
                    smallStoreToolbar.setVisibility(View.GONE);
                    poiArea.setVisibility(View.GONE);
                    break;
                case RESET:
                    smallStoreToolbar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Passed to the tab lists so the search bar, toolbar, POI area and status bar follow scrolling
     * with a white color argument.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // 0 is RecyclerView's idle state; dragging and settling are handled only through
                // onScrolled.
                case 0:
                    SuningFunctionUtils.updateSearchBar(window, recyclerView, smallStoreToolbar, poiIcon, messageCenterIcon, searchLayout, poiArea, "#ffffff");
                    break;
                case 1:
                case 2:
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            SuningLog.d("HomeFragment", String.valueOf(dy));
            // Runs on every scroll step, and again when scrolling stops, so the bar matches the
            // final position.
            SuningFunctionUtils.updateSearchBar(window, recyclerView, smallStoreToolbar, poiIcon, messageCenterIcon, searchLayout, poiArea, "#ffffff");
        }
    };
}
