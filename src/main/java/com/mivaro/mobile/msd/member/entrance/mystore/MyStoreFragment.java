/*
 * Builds the member page: a header with avatar, name, value text and level icon, order entry
 * tiles, up to four quick-tool slots on top, a grid of tool items and a list of manager items
 * ending in a share entry. When the view is created, the lists are first filled from the config
 * cached in preferences under "sxsConfig", and then a config task with id 2 is started. Its result
 * replaces the lists, re-caches them and appends the share entry. Each time the page shows, login
 * is checked (asking for login if needed), then user info and member basic info are queried to
 * fill the header. lifecycleState lets a login that finishes while the page is not showing skip
 * reloading user info, and the adapters and tool views report clicks back through this fragment's
 * callback methods.
 */
package com.mivaro.mobile.msd.member.entrance.mystore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.common.custom.view.HeaderImageView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.entrance.adapter.ConfigListAdapter;
import com.mivaro.mobile.msd.member.entrance.adapter.SwitchListAdapter;
import com.mivaro.mobile.msd.member.entrance.customview.LineGridViewForScrollView;
import com.mivaro.mobile.msd.member.entrance.customview.LinearLayoutListView;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceCallback;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceClickListener;
import com.mivaro.mobile.msd.member.entrance.task.MyHomeModulesTask;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.info.task.MemberBaseInfoTask;
import com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class MyStoreFragment extends BaseEntranceFragment implements View.OnClickListener, AdapterView.OnItemClickListener, EntranceCallback, EntranceClickListener {
    /**
     * Tag for every log line written by this fragment.
     */
    private static final String TAG = MyStoreFragment.class.getSimpleName();
    /**
     * Set to 161 in onCreateView, 162 in onPageShow and 163 in onPause; handleLoginResult reloads
     * user info only while it equals 162.
     */
    private int lifecycleState;
    /**
     * Written only in updateHeader after a successful basic-info query; loadUserInfo compares the
     * stored "logonAccount" value with it and clears the header when they differ, so one account's
     * avatar and name are not shown for another.
     */
    private String lastLogonAccount = "";//上次显示的账号用于检测账号更新

    //头部
    private HeaderImageView headerImage;//用户头像
    private TextView userNameText;//用户昵称
    private TextView basicValueText;//用户财富值
    private ImageView levelImage;//用户等级

    private RelativeLayout allOrderLayout;//全部订单
    private RelativeLayout waitPayLayout;//待付款
    private RelativeLayout waitEvaluateLayout;//待评价
    private RelativeLayout waitDeliveryLayout;//待收货
    private ImageView waitPayDot;//待付款提示点
    private ImageView deliveryDot;//待收货提示点

    private LineGridViewForScrollView functionGrid;//功能区
    /**
     * The same list instance is handed to switchAdapter, so refills made here appear after
     * notifyDataSetChanged; cacheModels appends the "btn_tools" contents.
     */
    private List<HomeModelContent> toolItems = new ArrayList<>();//工具数据源
    /**
     * Backing list of configAdapter: the "btn_mag" contents, plus the share entry after a
     * successful network result.
     */
    private List<HomeModelContent> managerItems = new ArrayList<>();//管理数据源
    private SwitchListAdapter switchAdapter;
    private LinearLayoutListView configListView;//配置区
    private ConfigListAdapter configAdapter;
    private Context context;

    private LinearLayout leftToolsLayout;//左边工具容器
    private LinearLayout rightToolsLayout;//右边工具容器
    /**
     * The four slots are created lazily by showToolViews, at most once each, and rebound on every
     * config load; the left pair goes into leftToolsLayout and the right pair into
     * rightToolsLayout.
     */
    private StoreTopToolView leftTopTool;//左上角的工具
    private StoreTopToolView leftBottomTool;//左下角的工具
    private StoreTopToolView rightTopTool;//右上角的工具
    private StoreTopToolView rightBottomTool;//右下角的工具

    private LayoutInflater inflater;
    private SwitchManager2 switchService;

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Only id 2, the id set in requestConfig, is handled; results of any other task id are
        // ignored.
        switch (task.getId()) {
            case 2://获取配置信息
                handleConfigResult(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.switchService = SuningApplication.getInstance().getSwitchService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleState = 161;//视图已创建
        this.inflater = inflater;
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View rootView = this.inflater.inflate(R.layout.fragment_mysxs_store, container, false);
        // initViews must run before requestConfig, since it creates the adapters that
        // handleConfigResult notifies.
        initViews(rootView);
        requestConfig();
        return rootView;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        lifecycleState = 162;//页面显示中
        // Runs on every page show, so a login or account change made elsewhere is picked up when
        // the page returns.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = 163;//页面已暂停
    }

    @Override
    public void refreshMessageCount() {
        // An empty stored text hides the badge; rightBottomTool exists only once the config
        // supplied at least four quick tools, which is why it is null-checked.
        String text = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text", "");
        if (rightBottomTool != null) {
            if (!TextUtils.isEmpty(text)) {
                rightBottomTool.netReadText.setText(text);
                rightBottomTool.netReadText.setVisibility(View.VISIBLE);
            } else {
                rightBottomTool.netReadText.setText("");
                rightBottomTool.netReadText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapters were built with these same list instances.
        managerItems.clear();
        managerItems = null;
        toolItems.clear();
        toolItems = null;

    }

    //--------------------------初始化头部
    private void initViews(View view) {
        // The application context is used for resources and for the home-tab navigation after a
        // failed login, so it does not depend on the hosting activity.
        context = SuningApplication.getInstance().getApplicationContext();
        headerImage = (HeaderImageView) view.findViewById(R.id.iv_mystore_header);
        userNameText = (TextView) view.findViewById(R.id.tv_mystore_username);
        levelImage = (ImageView) view.findViewById(R.id.iv_cust_level);
        basicValueText = (TextView) view.findViewById(R.id.tv_myebuy_basicvalue);
        //工具容器
        leftToolsLayout = (LinearLayout) view.findViewById(R.id.ll_left_top_tools);
        rightToolsLayout = (LinearLayout) view.findViewById(R.id.ll_right_top_tools);
        //订单入口
        allOrderLayout = (RelativeLayout) view.findViewById(R.id.rl_all_order);
        waitPayLayout = (RelativeLayout) view.findViewById(R.id.rl_order_wait_pay);
        waitEvaluateLayout = (RelativeLayout) view.findViewById(R.id.rl_order_wait_evaluate);
        waitDeliveryLayout = (RelativeLayout) view.findViewById(R.id.rl_order_wait_delivery);

        waitPayDot = (ImageView) view.findViewById(R.id.iv_wait_pay_dot);
        deliveryDot = (ImageView) view.findViewById(R.id.iv_delivery_dot);
        functionGrid = (LineGridViewForScrollView) view.findViewById(R.id.gv_function);
        configListView = (LinearLayoutListView) view.findViewById(R.id.lv_function);
        functionGrid.setLimitHeight(false);
        functionGrid.setShowDividers(false);
        // Runs before the adapters are built, so the cached config fills the lists they start with
        // and content shows before the network reply.
        loadCache2();
        switchAdapter = new SwitchListAdapter(this.inflater, toolItems, MyStoreFragment.this, getContext());
        functionGrid.setAdapter(switchAdapter);
        configAdapter = new ConfigListAdapter(this.inflater, managerItems, MyStoreFragment.this, getContext());
        configListView.setAdapter(configAdapter);
        configAdapter.notifyDataSetChanged();

        headerImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitEvaluateLayout.setOnClickListener(this);
        waitDeliveryLayout.setOnClickListener(this);
    }

    //--------------------------handle配置信息接口结果
    @SuppressWarnings("AccessStaticViaInstance")
    private void handleConfigResult(SuningNetResult result) {
        // Loading is hidden on both success and failure.
        hideLoading();
        if (result.isSuccess()) {
            // Lists are cleared only on success; on failure the cached items stay in place and
            // only a toast is shown.
            toolItems.clear();
            managerItems.clear();
            if (null != result.getData()) {
                List<HomeModels> modelsList = (List<HomeModels>) result.getData();
                cacheModels(modelsList);
                // loadCache2 reads this list back on the next view creation. The empty string
                // stored when there is no data fails its instanceof List check, so the next start
                // shows no cached items.
                SuningSP.getInstance().putPreferencesObj("sxsConfig", modelsList);
            } else {
                SuningSP.getInstance().putPreferencesObj("sxsConfig", "");
            }
            // Added after cacheModels so the share entry is last in the manager list; the
            // cache-only state has no share entry until a network success.
            addShareLinkItem();
        } else {
            ToastUtil.showMessage(R.string.net_connetion_error);
        }
        // Both adapters are notified on success and on failure.
        switchAdapter.notifyDataSetChanged();
        configAdapter.notifyDataSetChanged();
    }

    //--------------------------获取缓存数据
    private void loadCache2() {
        SuningLog.d(TAG, "loadCache()");
        toolItems.clear();
        managerItems.clear();
        @SuppressWarnings("unchecked")
        Object cached = SuningSP.getInstance().getPreferencesObj("sxsConfig");
        // Any cached value that is not a List yields null, and an empty list is skipped as well,
        // so both leave the lists cleared.
        List<HomeModels> gridContent = cached instanceof List ? (List<HomeModels>) cached : null;
        if (null != gridContent && !gridContent.isEmpty()) {
            SuningLog.d(TAG, "loadCache() gridContent END ");
            cacheModels(gridContent);
        }
    }

    //--------------------------缓存模块
    private void cacheModels(List<HomeModels> modelsList) {
        SuningLog.d(TAG, "addToCache() ");
        // Each model is routed by its full code: "btn_fun" binds the top tool slots, "btn_tools"
        // is appended to toolItems, "btn_mag" is appended to managerItems, and other codes are
        // ignored. For example, [btn_tools with 3 items, btn_mag with 2] gives 3 tool items and 2
        // manager items. A code that appears twice has its items appended twice.
        for (HomeModels models : modelsList) {
            String key = models.getModelFullCode();
            if (!TextUtils.isEmpty(key) && "btn_fun".equals(key)) {//快捷工具
                ArrayList<HomeModelContent> modelContents = models.getTag();
                if (null != modelContents) {
                    showToolViews(modelContents);
                }
            } else if (!TextUtils.isEmpty(key) && "btn_tools".equals(key)) {//工具
                ArrayList<HomeModelContent> modelContents = models.getTag();
                if (null != modelContents) {
                    toolItems.addAll(modelContents);
                }
            } else if (!TextUtils.isEmpty(key) && "btn_mag".equals(key)) {//管理
                ArrayList<HomeModelContent> modelContents = models.getTag();
                if (null != modelContents) {
                    managerItems.addAll(modelContents);
                }
            }
        }
    }

    //--------------------------拼接分享模块
    private void addShareLinkItem() {
        // Carries only an element type and no link URL, so onFunctionItemClick would skip it if it
        // were routed there.
        HomeModelContent shareModel = new HomeModelContent();
        shareModel.setElementType("MY_SharedLink");
        managerItems.add(shareModel);
    }

    //--------------------------请求配置
    private void requestConfig() {
        MyHomeModulesTask configTask = new MyHomeModulesTask();
        // Id 2 is the one onTaskResult dispatches to handleConfigResult.
        configTask.setId(2);
        configTask.setLoadingType(0);
        executeJsonTask(configTask);
    }

    //--------------------------Listener
    @Override
    public void onClick(View v) {
        // Each order entry opens its screen only for a logged-in user and otherwise asks for
        // login; the click statistic is recorded in both cases.
        switch (v.getId()) {
            case R.id.iv_mystore_header://头像
            case R.id.tv_mystore_username://昵称
                if (isUserLogin()) {
                    startActivity(new Intent(getActivity(), MemberInformationActivity.class));
                } else {//未登录时
                    requireLogin();
                }
                statisticsOnClick(EventCodes.personalInfo);
                break;
            case R.id.rl_all_order://全部订单
                if (isUserLogin()) {
                    new IntentNavigator(getActivity()).gotoSxsOrderListAll();
                } else {//未登录时
                    requireLogin();
                }
                statisticsOnClick(EventCodes.allOrders);
                break;
            case R.id.rl_order_wait_pay://待付款
                if (isUserLogin()) {
                    // Passes 1 for the pending-payment entry; the delivery entry passes 2.
                    new IntentNavigator(getActivity()).gotoSxsOrderList(1);
                } else {//未登录时
                    requireLogin();
                }
                statisticsOnClick(EventCodes.pendingPayment);
                break;
            case R.id.rl_order_wait_delivery://配送中
                if (isUserLogin()) {
                    new IntentNavigator(getActivity()).gotoSxsOrderList(2);
                } else {//未登录时
                    requireLogin();
                }
                statisticsOnClick(EventCodes.refundAfterSales);
                break;
            case R.id.rl_order_wait_evaluate://待评价
                // The pending-review entry only records its statistic and does not navigate.
                statisticsOnClick(EventCodes.pendingReview);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void requireLogin() {
        // Login result 1 is handled as success and 3 as failure; any other value is ignored.
        gotoLoginWithCallback(new LoginListener() {
            @Override
            public void onLoginResult(int result) {
                SuningLog.d(TAG, "LoginListener( " + result + ")");
                if (result == 1) {
                    handleLoginResult(true);
                } else if (result == 3) {
                    handleLoginResult(false);
                }
            }
        });
    }

    private void handleLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // A login that completes while the page is created or paused does not reload user
            // info; the next onPageShow does it.
            if (lifecycleState == 162) {
                loadUserInfo();
            }
        } else {
            // Uses the application context kept in initViews, so it works even if the activity is
            // gone.
            new IntentNavigator(context).gotoHomeTab();
        }
    }

    private void resetUserView() {
        // Restores the default avatar, empties the name and value texts and hides the level icon.
        headerImage.setImageResource(R.mipmap.icon_mystore_head);
        userNameText.setText("");
        basicValueText.setText("");
        levelImage.setVisibility(View.GONE);
    }

    //--------------------------展示快捷工具模块
    private void showToolViews(List<HomeModelContent> modelContents) {
        // Entries bind by position: index 0 to left top, 1 to left bottom, 2 to right top and 3 to
        // right bottom, each with the matching element of EventCodes.addressSubCodes; entries past
        // the fourth are ignored. Each slot is added with weight 1 so slots in a container share
        // its space equally. For example, with 3 entries the right-bottom slot is never created,
        // and a later shorter list leaves existing slots with their old binding.
        if (modelContents.size() > 0) {
            if (null == leftTopTool) {
                leftTopTool = new StoreTopToolView(this.inflater, getSuningActivity(), this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                leftToolsLayout.addView(leftTopTool, lp);
            }
            leftTopTool.bindItem(modelContents.get(0), EventCodes.addressSubCodes[0]);
        }
        if (modelContents.size() > 1) {
            if (null == leftBottomTool) {
                leftBottomTool = new StoreTopToolView(this.inflater, getSuningActivity(), this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                leftToolsLayout.addView(leftBottomTool, lp);
            }
            leftBottomTool.bindItem(modelContents.get(1), EventCodes.addressSubCodes[1]);
        }
        if (modelContents.size() > 2) {
            if (null == rightTopTool) {
                rightTopTool = new StoreTopToolView(this.inflater, getSuningActivity(), this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                rightToolsLayout.addView(rightTopTool, lp);
            }
            rightTopTool.bindItem(modelContents.get(2), EventCodes.addressSubCodes[2]);
        }
        if (modelContents.size() > 3) {
            if (null == rightBottomTool) {
                // Only this slot is built with the extra true flag. Its netReadText is the message
                // badge that refreshMessageCount drives.
                rightBottomTool = new StoreTopToolView(this.inflater, getSuningActivity(), true, this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                rightToolsLayout.addView(rightBottomTool, lp);
            }
            rightBottomTool.bindItem(modelContents.get(3), EventCodes.addressSubCodes[3]);
        }
    }

    //--------------------------获取登录用户信息
    private void loadUserInfo() {
        // A fragment with no activity is detached, so nothing is loaded.
        if (getActivity() == null) {
            return;
        }
        // Not logged in: the header is cleared and login is requested; a successful login comes
        // back through handleLoginResult.
        if (!isUserLogin()) {
            SuningLog.d(TAG, " loadUserInfo is not login, return.");
            resetUserView();
            requireLogin();
        } else {
            String tempAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            // The header is cleared only when the stored account differs from the one last shown;
            // otherwise the old values stay until new data binds.
            if (!tempAccount.equals(lastLogonAccount)) {
                resetUserView();
            }
            // On success, the header is refreshed from the returned customer number and coupon and
            // VIP steps follow; a failed query leaves the header as it is.
            getUserService2().queryUserInfo(true, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    refreshUserInfo(userInfo.custNum);
                    LoginCouponHandler loginCouponHandler = new LoginCouponHandler();
                    // Coupon receipt is retried when the handler reports the user info as not
                    // saved.
                    if (!loginCouponHandler.isUserInfoSaved()) {
                        SuningLog.d(TAG, " last send coupon fail, need send agin");
                        loginCouponHandler.receiveCoupon();
                    }
                    loginCouponHandler.requestVipInfo(new LoginCouponHandler.VipInfoCallback() {
                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void onQueryFail(int errorType, String errorMsg) {

                }
            });
        }
    }

    //刷新用户财富值，头像，等级
    private void refreshUserInfo(String custNum) {
        // The name is bound at once from local user info, while the avatar, level and value arrive
        // asynchronously through queryBasicInfo.
        bindUserInfo();
        queryBasicInfo(custNum);
    }

    private void bindUserInfo() {
        if (getUserService2().getUserInfo() != null) {
            // The value text shows a default placeholder until updateHeader replaces it.
            basicValueText.setText(context.getResources().getString(R.string.mystore_cloud_diamond_def));
            // The name falls back from nickname to userName to logonIdTM, and a single space is
            // shown if all are empty. Nickname and userName longer than 12 characters are cut to
            // their first 12 plus "...": a 15-character nickname becomes 12 characters and "...".
            // logonIdTM is not cut, and its width is limited to 12 ems instead.
            if (!TextUtils.isEmpty(getUserService2().getUserInfo().nickName)) {
                String nickNameCustom = getUserService2().getUserInfo().nickName;
                if (nickNameCustom.length() > 12) {
                    nickNameCustom = nickNameCustom.substring(0, 12) + "...";
                }
                userNameText.setText(nickNameCustom);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().userName)) {
                String nickName = getUserService2().getUserInfo().userName;
                if (nickName.length() > 12) {
                    nickName = nickName.substring(0, 12) + "...";
                }
                userNameText.setText(nickName);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().logonIdTM)) {
                userNameText.setMaxEms(12);
                userNameText.setText(getUserService2().getUserInfo().logonIdTM);
            } else {
                userNameText.setText(" ");
            }
        }
    }

    private void queryBasicInfo(String custNum) {
        MemberBaseInfoTask infoTask = new MemberBaseInfoTask();
        infoTask.setCustNum(custNum);
        infoTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A null or failed result calls updateHeader(false, null), which changes nothing.
                if (result != null && result.isSuccess()) {
                    MemberBasicInfo info = (MemberBasicInfo) result.getData();
                    updateHeader(true, info);
                } else {
                    updateHeader(false, null);
                }
            }
        });
        infoTask.execute();
    }

    private void updateHeader(boolean isLogin, MemberBasicInfo info) {
        if (isLogin && info != null) {
            // This is the only place the shown account is recorded, so it changes only after basic
            // info has loaded.
            lastLogonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            bindUserInfo();
            if (TextUtils.isEmpty(info.getHeaderImageUrl())) {
                headerImage.setImageResource(R.mipmap.icon_mystore_head);
            } else {
                Meteor.with(getContext()).loadImage(info.getHeaderImageUrl(), headerImage, R.mipmap.icon_mystore_head);
            }
            // A positive icon id is used as a drawable resource; the activity check guards
            // getResources on a detached fragment.
            if (info.getCustLevelNumIconId() > 0) {
                if (getActivity() != null) {
                    Drawable drawable = getResources().getDrawable(info.getCustLevelNumIconId());
                    levelImage.setImageDrawable(drawable);
                    levelImage.setVisibility(View.VISIBLE);
                }
            } else {
                levelImage.setVisibility(View.GONE);
            }
            // An empty basic value shows 0. Otherwise the trimmed text is parsed as a float and
            // truncated toward zero: " 123.9" shows 123.
            if (TextUtils.isEmpty(info.getBasicValue())) {
                basicValueText.setText(context.getResources().getString(R.string.mystore_cloud_diamond_title, String.valueOf(0)));
            } else {
                String text = Integer.toString((int) Float.valueOf(info.getBasicValue().trim()).floatValue());
                basicValueText.setText(context.getResources().getString(R.string.mystore_cloud_diamond_title, text));
            }
        }
    }

    //----------------------------点击进入订单详情
    @Override
    public void onOrderItemClick(OrderListBean orderListBean) {
        // Opens the order detail for the clicked order's B2C order id and records the
        // delivering-orders statistic.
        new IntentNavigator(getSuningActivity()).gotoSxsOrderDetail(orderListBean.getB2cOrderId());
        statisticsOnClick(EventCodes.deliveringOrders);
    }

    //----------------------------自定义统计
    @Override
    public String getPagerStatistics() {
        // The page statistics title is the string resource formatted with the current poi id.
        return context.getResources().getString(R.string.sxs_statistics_title_mystore, getPoiId());
    }

    @Override
    public void trackItemClick(String[] eventCodes, int subCode) {
        // Only the event codes are sent; subCode is not used.
        statisticsOnClick(eventCodes);
    }

    @Override
    public void onFunctionItemClick(HomeModelContent model, String eventCode) {
        // Only items with a non-empty link URL are routed, and the statistic pairs the given event
        // code with the item's element name.
        if (null != model && !TextUtils.isEmpty(model.getLinkUrl())) {
            SingletonPageRouter.getInstance().routeUri(getSuningActivity(), model.getLinkUrl());
            statisticsOnClick(new String[]{eventCode, model.getElementName()});
        }
    }

    //----------------------------分享链接
    @Override
    public void onShareClick() {
        // Opens sharing with the shared title and the share text resource; the remaining arguments
        // are fixed.
        new IntentNavigator(getActivity()).gotoShare(ShareUtil.getShareTitle(),
                context.getString(R.string.setting_suning_share), "", "", "", "", -1, null, null, -1, true, "");
        statisticsOnClick(EventCodes.shareFriend);
    }
}
