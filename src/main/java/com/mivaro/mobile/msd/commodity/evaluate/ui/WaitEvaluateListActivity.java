/*
 * Activity that hosts four review tabs in a pager (onLineTab, courierTab, onShopTab, reviewedTab),
 * a rotating ad banner and an unread marker. onCreate reads the fromFlag and startIndex extras.
 * loadData then either sends the user to login, rerunning both loads on success and finishing
 * otherwise, or builds the tabs and ad views and requests ads and the unread flag.
 * loadEvaluateList separately requests recommendations that are shared with every tab. Every
 * network result comes back through onNetResult, which routes it by task type. The unread check
 * and the courier tab share one task type and are told apart by the waitingAdRequest flag.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.takeaway.home.view.GalleryFlow;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitEvaAdFlowAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.constants.EvaluateConstants;
import com.mivaro.mobile.msd.commodity.evaluate.customview.TabBar;
import com.mivaro.mobile.msd.commodity.evaluate.customview.WebViewPager;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaluateAdInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitEvaluateAdTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitAddEvaTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitCourierEvaTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.AbandonReviewTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.PendingReviewListTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.RecommendTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.HasReviewListTask;
import com.mivaro.mobile.msd.common.custom.view.vi.DimenConverter;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitEvaluateListActivity extends SuningActivity {

    /**
     * Shown when the unread request returns a non-empty list and hidden once the tab at index 1 is
     * selected.
     */
    private ImageView unreadIcon;

    private WaitEvaluateView onLineTab;
    private WaitCourierEvaluateView courierTab;
    private WaitAddEvaluateView onShopTab;
    private WaitHasEvaluateView reviewedTab;
    private TabBar tabController;
    private WebViewPager evaluatePager;// 待评价ViewPager
    private RelativeLayout adLayout; // 广告栏布局
    private GalleryFlow adGallery;

    /**
     * Number of ads actually shown, capped at maxAdCount; it sets how many indicators are visible
     * and is the modulus in updateIndicator.
     */
    private int adCount;
    private WaitEvaAdFlowAdapter adAdapter;
    /**
     * One indicator per banner slot, looked up from EvaluateConstants.GALLERY_INDICATOR_IDS, which
     * must hold at least maxAdCount ids.
     */
    private ImageView[] indicators;
    private final int maxAdCount = 5; // 广告栏最大显示数

    /**
     * AD轮播间隔为3s
     */
    private static final int ALLER_TIMERT = 3000;
    /**
     * Message code handled by adHandler to advance the banner.
     */
    private static final int GALLERY_TO_NEXT = 261;
    /**
     * Gallery selection that grows by one on each tick and is reset by the selection listener.
     */
    private int adPosition = 0;// 轮播位置

    /**
     * When it is non-null, back navigation goes to the home tab instead of finishing.
     */
    private String fromFlag;
    /**
     * True while the request from requestUnreadFlag is outstanding; onNetResult uses it to tell
     * that result from the courier tab's own WaitCourierEvaTask results.
     */
    private boolean waitingAdRequest = false;
    /**
     * Tab index the pager opens on; it stays 0 when the extra is missing.
     */
    private int startIndex = 0;

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task instanceof PendingReviewListTask) {// 在线评价
            onLineTab.handleResult(result);
        } else if (task instanceof WaitCourierEvaTask) {// 未读消息数
            // While the flag is set, whichever WaitCourierEvaTask result arrives first is read as
            // the unread check. The flag is cleared even on failure, so later results go to
            // courierTab.
            if (waitingAdRequest) {
                if (result.isSuccess()) {
                    List<?> unreadList = (List<?>) result.getData();
                    boolean flag = (unreadList.size() > 0);
                    if (flag) {
                        unreadIcon.setVisibility(View.VISIBLE);
                    } else {
                        unreadIcon.setVisibility(View.GONE);
                    }
                }
                waitingAdRequest = false;
            } else {
                courierTab.handleResult(result);
            }
        } else if (task instanceof WaitAddEvaTask) {// 线下评价
            onShopTab.handleResult(result);
        } else if (task instanceof HasReviewListTask) {// 已评价
            reviewedTab.handleResult(result);
        } else if (task instanceof WaitEvaluateAdTask) {// 广告列表
            if(result.isSuccess()){
                // The payload is cast unchecked to the ad list; showAds also handles null or empty
                // lists.
                showAds((ArrayList<WaitEvaluateAdInfo>) result.getData());
            }
        }else if(task instanceof AbandonReviewTask){// 删除
            if(result.isSuccess()){
                // After a review is abandoned, the online tab's adapter is rebuilt with the same
                // argument used when that tab is first selected.
                onLineTab.setupAdapter(2);
            }
        }else if(task instanceof RecommendTask){
            if(result.isSuccess()){
                // The same list instance is handed to all four tabs.
                List recommends = (List) result.getData();
                onLineTab.setRecommendList(recommends);
                courierTab.setRecommendList(recommends);
                onShopTab.setRecommendList(recommends);
                reviewedTab.setRecommendList(recommends);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_evaluate_new, true);
        setHeaderTitle(R.string.evalute_title);
        setHeaderBackVisible(true);
        setHeaderBackClickListener(backClickListener);
        readIntentExtras();
        loadData();
        loadEvaluateList();
    }

    /**
     * Leaves the defaults in place for any extra that is absent.
     */
    private void readIntentExtras() {
        Intent extra = getIntent();
        if (extra.hasExtra("fromFlag")) {
            fromFlag = extra.getStringExtra("fromFlag");
        }
        if (extra.hasExtra("startIndex")) {
            startIndex = extra.getIntExtra("startIndex", 0);
        }
    }

    protected void loadData() {
        if (!isLogin()) {
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    // Only a result of 1 counts as a successful login; any other value closes the
                    // screen.
                    if (result == 1) {
                        loadData();
                        loadEvaluateList();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // Tabs and ad views are built only on the logged-in path, which is why
            // onActivityResult null-checks the tabs.
            initTabs();
            initAdViews();
            requestAds();
            requestUnreadFlag();
        }
    }

    /** 请求广告列表 */
    private void requestAds() {
        // The result is handled by the WaitEvaluateAdTask branch of onNetResult.
        executeNetTask(new WaitEvaluateAdTask());
    }

    /** 初始化各个Tab */
    private void initTabs() {
        unreadIcon = (ImageView) findViewById(R.id.unread_service);

        onLineTab = new WaitEvaluateView(this);
        courierTab = new WaitCourierEvaluateView(this);
        onShopTab = new WaitAddEvaluateView(this);
        reviewedTab = new WaitHasEvaluateView(this);

        evaluatePager = (WebViewPager) findViewById(R.id.waitEvaViewPager);
        tabController = new TabBar();
        // The order of the pages fixes their indexes 0 to 3, which must match the id arrays below
        // and the cases in tabSelectListener.
        tabController.setPages(onLineTab, courierTab, onShopTab, reviewedTab)
                .bind(evaluatePager, startIndex, false)
                .setup(this,
                        new int[] { R.id.onLineTv, R.id.courierTv,
                                R.id.onShopTv, R.id.reviewedTv },
                        new int[] { R.id.onLineCursor, R.id.courierCursor,
                                R.id.onShopCursor, R.id.reviewedCursor },
                        tabSelectListener).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新线下评价数据
        if (requestCode == 264
                && resultCode == Activity.RESULT_OK && onShopTab != null) {
            onShopTab.checkEmptyState();
        }
        if (requestCode == 269
                && resultCode == Activity.RESULT_OK && courierTab != null) {
            courierTab.bindAdapter();
        }
    }

    /* ==================AD Region Start================== */

    private void initAdViews() {
        // The banner starts hidden with every indicator gone and stays that way until showAds
        // receives a non-empty list.
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        adGallery = (GalleryFlow) findViewById(R.id.gallery);

        indicators = new ImageView[maxAdCount];
        for (int i = 0; i < maxAdCount; i++) {
            indicators[i] = (ImageView) findViewById(EvaluateConstants.GALLERY_INDICATOR_IDS[i]);
            indicators[i].setVisibility(View.GONE);
        }
        adAdapter = new WaitEvaAdFlowAdapter(this);

        adGallery.clearAnimation();
        adGallery.setAdapter(adAdapter);
        // 高宽设定
        DimenConverter.getInstance().adjustSize(adGallery,
                226.0);
        DimenConverter.getInstance().adjustSize(adLayout,
                226.0);
        // Closing hides only the banner layout; adHandler is not stopped here.
        findViewById(R.id.closeIv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adLayout.setVisibility(View.GONE);
                    }
                });
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Any pending tick is removed before a new one is posted, so repeated ad responses do not
     * stack timers.
     */
    private void showAds(ArrayList<WaitEvaluateAdInfo> ads) {
        if (ads != null && ads.size() != 0) {
            adLayout.setVisibility(View.VISIBLE);
            adGallery.setVisibility(View.VISIBLE);
            setAdData(ads);
            adHandler.removeCallbacks(adSwitchTask);
            adHandler.postDelayed(adSwitchTask, ALLER_TIMERT);
        } else {
            // 隐藏banner栏
            adLayout.setVisibility(View.GONE);
            for (int i = 0; i < maxAdCount; i++) {
                indicators[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps at most five ads; for example, 7 ads give adCount 5 and the first five entries, while
     * 3 ads pass the original list through with adCount 3.
     */
    private void setAdData(ArrayList<WaitEvaluateAdInfo> ads) {
        ArrayList<WaitEvaluateAdInfo> infos = new ArrayList<>();

        final int size = ads.size();
        adCount = size;
        if (size > 5) { // 广告栏数量大于maxAdCount取前maxAdCount条数据
            adCount = maxAdCount;
            for (int i = 0; i < adCount; i++) {
                infos.add(ads.get(i));
            }
        } else {
            infos = ads;
        }

        adAdapter.setData(infos);
        // 更新广告栏UI
        initAdGallery();
    }

    // ad栏目初始化
    private void initAdGallery() {
        // Indicators appear only when there is more than one ad; with 3 ads, indicators 0 to 2
        // show and 3 to 4 are hidden, and a single ad shows none.
        adGallery.setOnItemClickListener(adItemClickListener);

        // 获取该广告index的imageView是否显示
        for (int i = 0; i < maxAdCount; i++) {
            indicators[i].setVisibility(((adCount > 1) && (i < adCount)) ? View.VISIBLE
                    : View.GONE);
        }

        // 初始化显示
        if (adCount > 1) {
            adGallery.setCallbackDuringFling(false);

            adGallery
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {
                            int pos = position;
                            // Position 0 is remapped to adCount; with 3 ads, 0 becomes 3, 3 % 3
                            // gives indicator 0, and the gallery is moved to position 3.
                            if (pos == 0) {
                                pos = adCount;
                            }
                            updateIndicator(pos);
                            adGallery.setSelection(pos);
                            adPosition = pos;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }
        // Starts at position 0, which the selection listener above remaps when there are several
        // ads.
        adGallery.setSelection(0);
    }

    /**
     * Greys every indicator, then marks one red; for example, position 7 with 3 ads gives 7 % 3 =
     * 1, the second indicator.
     */
    private void updateIndicator(int pos) {
        // 广告商品数量===>对应indicator父视图数量
        pos = pos % adCount;
        if (pos >= 0 && pos < maxAdCount) {
            for (int i = 0; i < maxAdCount; i++) {
                indicators[i].setImageResource(R.mipmap.gray_indicate);
                indicators[i].setScaleType(ImageView.ScaleType.FIT_XY);
            }
            indicators[pos].setImageResource(R.mipmap.red_indicate);
        }
    }

    /* ==================AD Region End================== */

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the extras the same way readIntentExtras does.
        if (intent.hasExtra("fromFlag")) {
            fromFlag = intent.getStringExtra("fromFlag");
        }
        if (intent.hasExtra("startIndex")) {
            startIndex = intent.getIntExtra("startIndex", 0);
            // When startIndex is 0, the tabs at indexes 1, 2 and 3 are selected in turn;
            // tabController exists only after initTabs has run.
            if (startIndex == 0) {
                tabController.selectIndex(1);
                tabController.selectIndex(2);
                tabController.selectIndex(3);
            }
        }
        // updateAgain requests the recommendations first, then reruns loadData, which rebuilds the
        // tabs and ad views and requests them again.
        if(intent.getBooleanExtra("updateAgain", false)){
            loadEvaluateList();
            loadData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, not key repeats. With fromFlag set, the key is
        // consumed and the app goes to the home tab; otherwise the activity finishes and false is
        // still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromFlag != null) {
                new IntentNavigator(WaitEvaluateListActivity.this).gotoHomeTab();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sent as the first request parameter of every RecommendTask.
     */
    private final String evaluateTypeCode = "18-30";// 请求热门推荐code

    /**
     * Does nothing when the user is not logged in. The user number is sent when the user-info
     * query succeeds and an empty string when it fails; both paths use loading type 0.
     */
    public void loadEvaluateList(){
        UserService userService = getUserService();
        if (isLogin()) {
            userService.queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                public void onQuerySuccess(UserInfo userInfo) {
                    RecommendTask task = new RecommendTask();
                    task.setLoadingType(0);
                    task.setRequestParams(evaluateTypeCode, getLocationService().getCityPDCode(), getDeviceInfoService().deviceId, userInfo.custNum);

                    executeNetTask(task);
                }

                public void onQueryFail(int errorCode, String errorMsg) {
                    RecommendTask task = new RecommendTask();
                    task.setLoadingType(0);
                    task.setRequestParams(evaluateTypeCode, getLocationService().getCityPDCode(), getDeviceInfoService().deviceId, "");

                    executeNetTask(task);
                }
            });
        }
    }

    /* ==================Handler Region================== */

    private Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case GALLERY_TO_NEXT:
                    try {
                        if(adGallery.getAdapter().getCount() > 1) {
                            adPosition++;
                            adGallery.setSelection(adPosition);
                            adHandler.postDelayed(adSwitchTask, ALLER_TIMERT);
                        }
                    } catch (Exception e) {
                        SuningLog.e(this, e);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a message instead of doing the work itself, so the isFinishing check in adHandler
     * applies to every tick.
     */
    private Runnable adSwitchTask = new Runnable() {
        public void run() {
            adHandler.sendEmptyMessage(GALLERY_TO_NEXT);
        }
    };

    /**
     * The flag is set before the task runs so onNetResult can route its result.
     */
    private void requestUnreadFlag() {
        waitingAdRequest = true;
        WaitCourierEvaTask task = new WaitCourierEvaTask();
        task.setParams("1");
        executeNetTask(task);
    }

    /* ==================Simple Event Region================== */

    TabBar.OnTabSelectListener tabSelectListener = new TabBar.OnTabSelectListener() {
        @Override
        public void onSelect(int index) {
            switch (index) {
                case 0:// 在线评价
                    if (onLineTab.adapter == null) {
                        onLineTab.setupAdapter(2);
                    }
                    break;
                case 1:// 宝贝、物流评价
                    StatisticsTools.setClickEvent("1220705");
                    unreadIcon.setVisibility(View.GONE);
                    if (courierTab.adapter == null) {
                        courierTab.bindAdapter();
                    }
                    break;
                case 2:// 线下评价
                    StatisticsTools.setClickEvent("1220707");
                    if (onShopTab.adapter == null) {
                        onShopTab.bindAdapter();
                    }
                    break;
                case 3:// 已评价
                    StatisticsTools.setClickEvent("1220708");
                    if (reviewedTab.adapter == null) {
                        reviewedTab.setupAdapter();
                    }
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener adItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            StatisticsTools.setClickEvent("20151013");
            // The item comes from adAdapter at the clicked position. jumpUrl must be non-null
            // because it is trimmed, and a blank URL leads nowhere.
            WaitEvaluateAdInfo adInfo = (WaitEvaluateAdInfo) adAdapter.getItem(position);
            String jumpUrl = adInfo.jumpUrl;
            if (!TextUtils.isEmpty(jumpUrl.trim())) {
                PageRouterUtils.homeBtnForward(jumpUrl.trim());
            }
        }
    };

    /**
     * Same decision as the back key in onKeyDown: go to the home tab when fromFlag is set,
     * otherwise finish.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fromFlag != null) {
                new IntentNavigator(WaitEvaluateListActivity.this).gotoHomeTab();
            } else {
                finish();
            }
        }
    };
}
