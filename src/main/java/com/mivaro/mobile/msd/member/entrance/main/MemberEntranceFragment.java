/*
 * Drives the member center tab. It inflates the page and fills the entry rows, tool grid and
 * settings list, first from a cached store config and then from a network config request. Each
 * time the tab is shown it checks login and queries the user, which then triggers the member-info
 * and incomplete-order requests. Config and order results come back through onTaskResult keyed by
 * task id, while the member-info request reports through its own listener. The two content lists
 * are shared by reference with their adapters, so they are cleared and refilled in place and the
 * adapters notified afterwards.
 */
package com.mivaro.mobile.msd.member.entrance.main;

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

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.SuningTabFragment;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.pageroute.PageRouter;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.common.custom.view.HeaderImageView;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.entrance.adapter.ConfigListAdapter;
import com.mivaro.mobile.msd.member.entrance.adapter.SwitchListAdapter;
import com.mivaro.mobile.msd.member.entrance.callback.ConfigItemCallback;
import com.mivaro.mobile.msd.member.entrance.callback.SwitchItemCallback;
import com.mivaro.mobile.msd.member.entrance.customview.LineGridViewForScrollView;
import com.mivaro.mobile.msd.member.entrance.customview.LinearLayoutListView;
import com.mivaro.mobile.msd.member.entrance.request.IncompleteOrderTask;
import com.mivaro.mobile.msd.member.entrance.request.XdMyHomeTask;
import com.mivaro.mobile.msd.member.info.manager.SwitchManager2;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity;
import com.mivaro.mobile.msd.member.info.upload.MemberBaseInfoTask;
import com.mivaro.mobile.msd.member.login.normal.coupon.CouponResultListener;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberEntranceFragment extends SuningTabFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ConfigItemCallback,
        SwitchItemCallback {
    static final String TAG = MemberEntranceFragment.class.getSimpleName();
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private HeaderImageView ivHeader;
    private ImageView ivSetting;
    private TextView tvNickName;
    private TextView tvPoints;
    private ImageView ivLevel;
    private RelativeLayout rlPointsCard;
    private RelativeLayout rlWallet;
    private RelativeLayout rlFavorite;
    private RelativeLayout rlService;
    private RelativeLayout rlShare;
    private LinearLayout llOrderContainer;
    private LineGridViewForScrollView entryGrid;
    private LinearLayoutListView configListView;
    private SwitchListAdapter switchAdapter;
    private ConfigListAdapter configAdapter;
    private LinearLayout llFirstRow;
    private LinearLayout llSecondRow;
    private ImageView ivOrderTip;
    private ImageView ivOrderBadge;

    // 161: view created, 162: shown, 163: paused
    private int pageState;
    /**
     * Account saved when member info last loaded successfully. loadUserInfo compares it with the
     * stored logonAccount to clear views left over from a different user.
     */
    private String lastLogonAccount = "";
    private SwitchManager2 switchService;

    /**
     * Application context rather than the host activity. Used for the image loader, string lookups
     * and the order view.
     */
    private Context context5;

    /**
     * The four entry tiles are created lazily in bindEntryItems and reused on every later bind;
     * messageItem is the fourth and is built in message mode.
     */
    private EntranceItemView itemFirst;
    private EntranceItemView itemSecond;
    private EntranceItemView itemThird;
    private EntranceItemView messageItem;
    private OrderItemView orderView;

    /**
     * Handed by reference to the adapters in initViews, so both lists must be mutated in place
     * rather than replaced.
     */
    private List<HomeModelContent> switchContents = new ArrayList<>();
    private List<HomeModelContent> configContents = new ArrayList<>();


    /**
     * Ids match those set in requestOrderList (1) and requestConfig (2); results carrying any
     * other id are ignored.
     */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        switch (task.getId()) {
            case 1:
                this.handleOrderResult(result);
                break;
            case 2:
                this.handleConfigResult(result);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchService = SuningApplication.getInstance().getSwitchService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageState = 161;
        this.inflater = inflater;
        View parent = this.inflater.inflate(R.layout.fragment_member_center, container, false);
        this.initViews(parent);
        // Config is requested on every view creation. The cached copy shown by initViews stays on
        // screen until this result arrives.
        this.requestConfig();
        return parent;
    }

    @Override
    public void onShow2() {
        super.onShow2();
        pageState = 162;
        // User data is refreshed on every showing of the tab, not in onResume.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 163;
    }

    /**
     * Reads the badge text stored under yunxin_message_num_text, and an empty value hides the
     * badge. Does nothing until the fourth entry tile exists.
     */
    @Override
    public void refreshUi() {
        String text = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text","");
        if (messageItem != null) {
            if (!TextUtils.isEmpty(text)) {
                messageItem.tvBadge.setText(text);
                messageItem.tvBadge.setVisibility(View.VISIBLE);
            } else {
                messageItem.tvBadge.setText("");
                messageItem.tvBadge.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        configContents.clear();
        configContents = null;
        switchContents.clear();
        switchContents = null;
    }

    private void initViews(View parent) {
        // Must run after inflater is set in onCreateView, because loadCache3 below can create
        // entry tiles through bindEntryItems.
        context5 = SuningApplication.getInstance().getApplicationContext();
        imageLoader = new ImageLoader(context5, R.drawable.task_not_login);
        ivHeader = (HeaderImageView) parent.findViewById(R.id.iv_user_head);
        tvNickName = (TextView) parent.findViewById(R.id.tv_user_nickname);
        ivLevel = (ImageView) parent.findViewById(R.id.iv_user_level);
        tvPoints = (TextView) parent.findViewById(R.id.tv_points);
        llFirstRow = (LinearLayout) parent.findViewById(R.id.ll_first_row);
        llSecondRow = (LinearLayout) parent.findViewById(R.id.ll_second_row);
        ivSetting = (ImageView) parent.findViewById(R.id.iv_setting);
        rlPointsCard = (RelativeLayout) parent.findViewById(R.id.rl_points_card);
        rlWallet = (RelativeLayout) parent.findViewById(R.id.rl_wallet);
        rlFavorite = (RelativeLayout) parent.findViewById(R.id.rl_favorite);
        rlService = (RelativeLayout) parent.findViewById(R.id.rl_cloud_service);
        rlShare = (RelativeLayout) parent.findViewById(R.id.rl_share);
        llOrderContainer = (LinearLayout) parent.findViewById(R.id.ll_order);
        ivOrderBadge = (ImageView) parent.findViewById(R.id.iv_wait_order_badge);
        ivOrderTip = (ImageView) parent.findViewById(R.id.iv_sign);
        entryGrid = (LineGridViewForScrollView) parent.findViewById(R.id.grid_entry);
        configListView = (LinearLayoutListView) parent.findViewById(R.id.lv_setting_list);


        entryGrid.setFullHeight(false);
        entryGrid.setShowLines(false);

        // Fills the lists before the adapters are built, so they start with cached content. The
        // rows and inflater that entry tiles need are already set by this point.
        this.loadCache3();
        switchAdapter = new SwitchListAdapter(inflater, imageLoader, switchContents, this);
        entryGrid.setAdapter(switchAdapter);
        configAdapter = new ConfigListAdapter(inflater, imageLoader, configContents, this);
        configListView.setAdapter(configAdapter);
        configAdapter.notifyDataSetChanged();


        ivHeader.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        rlPointsCard.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlFavorite.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlShare.setOnClickListener(this);

    }

    /**
     * On success both lists are rebuilt from the response, and the raw models are cached under
     * storeConfig for loadCache3. A null payload caches an empty string, which loadCache3 treats
     * as no cache. On failure a toast is shown and the lists keep their previous content. The
     * adapters are notified in both cases.
     */
    private void handleConfigResult(SuningNetResult result) {
        hideLoading();
        if (result.isSuccess()) {
            switchContents.clear();
            configContents.clear();
            if(result.getData()!=null){
                List<HomeModels> models = (List<HomeModels>) result.getData();
                this.distributeModels(models);
                SuningSP.getInstance().putPreferencesObj("storeConfig", models);
            }else{
                SuningSP.getInstance().putPreferencesObj("storeConfig", "");
            }
            // Added after distribution so the share entry is always last, and the earlier clear
            // keeps it from being added twice. It is not part of the cached models, so loadCache3
            // does not add it.
            this.addShareEntry();
        } else {
            ToastUtil.showMessage(R.string.network_anomaly);
        }
        switchAdapter.notifyDataSetChanged();
        configAdapter.notifyDataSetChanged();
    }


    /**
     * Restores the config saved by handleConfigResult. Both lists stay empty when no list was
     * stored or it is empty.
     */
    private void loadCache3() {
        SuningLog.d(TAG, "loadCache()");
        switchContents.clear();
        configContents.clear();
        Object cached = SuningSP.getInstance().getPreferencesObj("storeConfig");
        // Anything stored that is not a List, such as the empty string written for a null
        // response, counts as no cache.
        List<HomeModels> gridContent = cached instanceof List ? (List<HomeModels>) cached : null;
        if (gridContent != null && !gridContent.isEmpty()) {
            SuningLog.d(TAG, "loadCache() gridContent END ");
            this.distributeModels(gridContent);
        }
    }

    /**
     * Routes each model by its full code: btn_fun fills the four entry tiles, btn_tools appends to
     * the grid list and btn_mag appends to the config list. Other codes and null tag lists are
     * skipped. Items are appended, so callers clear the lists first.
     */
    private void distributeModels(List<HomeModels> models) {
        SuningLog.d(TAG, "addToCache() ");
        for (HomeModels model : models) {
            String code = model.getModelFullCode();
            if (!TextUtils.isEmpty(code) && "btn_fun".equals(code)) {
                List<HomeModelContent> list = model.getTag();
                if (list != null) {
                    bindEntryItems(list);
                }

            } else if (!TextUtils.isEmpty(code) && "btn_tools".equals(code)) {
                List<HomeModelContent> list = model.getTag();
                if (list != null) {
                    switchContents.addAll(list);
                }
            } else if (!TextUtils.isEmpty(code) && "btn_mag".equals(code)) {

                List<HomeModelContent> list = model.getTag();
                if (list != null) {
                    configContents.addAll(list);
                }
            }

        }
    }


    /**
     * Appends the share entry to the config list.
     */
    private void addShareEntry() {
        // Carries only an element type, with no link or name.
        HomeModelContent model = new HomeModelContent();
        model.setElementType("MY_SharedLink");
        configContents.add(model);
    }


    /**
     * All three order views are hidden first, so a failed or empty result leaves the order area
     * hidden.
     */
    private void handleOrderResult(SuningNetResult result) {
        hideLoading();
        ivOrderTip.setVisibility(View.GONE);
        llOrderContainer.setVisibility(View.GONE);
        ivOrderBadge.setVisibility(View.GONE);

        if (result.isSuccess() && result.getData() != null) {
            List<OrderListBean> orders = (List<OrderListBean>) result.getData();
            // Walks from the end and shows the last order whose status is 02 to 06. For example,
            // statuses [01, 03, 05] stop at index 2 and bind the 05 order. If no order matches,
            // the container stays hidden.
            for (int i = orders.size() - 1; i >= 0; --i) {
                if (!"02".equalsIgnoreCase(orders.get(i).getStatus()) && !"03".equalsIgnoreCase(orders.get(i).getStatus()) &&
                        !"04".equalsIgnoreCase(orders.get(i).getStatus()) && !"05".equalsIgnoreCase(orders.get(i)
                        .getStatus()) && !"06".equalsIgnoreCase(orders.get(i).getStatus())) {
                    continue;
                }
                // The order view is created once and rebound on later results.
                if(orderView==null) {
                    orderView = new OrderItemView(inflater, context5, imageLoader, this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    llOrderContainer.addView(orderView, lp);
                }
                orderView.bindOrder(orders.get(i));
                llOrderContainer.setVisibility(View.VISIBLE);
                break;
            }
            // The badge shows when any order has status 00, independent of which order is
            // displayed above.
            for (OrderListBean order : orders) {
                if ("00".equalsIgnoreCase(order.getStatus())) {
                    ivOrderBadge.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }
    }


    private void requestConfig() {
        XdMyHomeTask task = new XdMyHomeTask();
        // Id 2 routes the response to handleConfigResult.
        task.setId(2);
        task.setLoadingType(0);
        this.executeRequest(task);
    }

    private void requestOrderList() {
        IncompleteOrderTask task = new IncompleteOrderTask();
        // Id 1 routes the response to handleOrderResult.
        task.setId(1);
        task.setLoadingType(0);
        this.executeRequest(task);
    }

    @Override
    public void onClick(View v) {
        // Header and nickname open member info when logged in. The points card, wallet and
        // favorite rows also need login and otherwise start the login flow. Every case records its
        // statistics id whether or not the user is logged in. The cloud service and share rows
        // only record statistics.
        switch (v.getId()) {
            case R.id.iv_user_head:
            case R.id.tv_user_nickname:
                if (isLogin2()) {
                    startActivity(new Intent(getActivity(), MemberInformationActivity.class));
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.MEMBER_USER_INFO);
                break;
            case R.id.rl_points_card:
                if (isLogin2()) {
                    new PageNavigator(getActivity()).openMyOrderList();
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.MEMBER_POINTS_CARD);
                break;
            case R.id.rl_wallet:
                if (isLogin2()) {
                    new PageNavigator(getActivity()).openMyOrderList();
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.MEMBER_WALLET);
                break;
            case R.id.rl_favorite:
                if (isLogin2()) {
                    new PageNavigator(getActivity()).openOtherOrderList();
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.MEMBER_FAVORITE);
                break;
            case R.id.rl_cloud_service:
                statisticsOnClick(StatisticsIds.MEMBER_CLOUD_SERVICE);
                break;
            case R.id.rl_share:
                statisticsOnClick(StatisticsIds.MEMBER_SHARE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Result 1 reloads the user only while pageState is 162. Result 3 opens the home page. Any
     * other result is only logged.
     */
    @Override
    public void gotoLogin() {
        gotoLoginPage(new LoginListener() {

            @Override
            public void onLoginResult(int result) {
                SuningLog.d(TAG, "LoginListener( " + result + ")");
                if (result == 1) {
                    onLoginStatusChanged(true);
                } else if (result == 3) {
                    onLoginStatusChanged(false);
                }
            }
        });
    }

    private void onLoginStatusChanged(boolean isLogin) {
        if (isLogin) {
            if (pageState == 162) {
                loadUserInfo();
            }
        } else {
            new PageNavigator(context5).openHome();
        }
    }

    /**
     * Restores the logged-out look: default header, empty name and points, and a hidden level
     * icon.
     */
    private void resetUserViews() {
        ivHeader.setImageResource(R.drawable.ui3_default_header_logo);
        tvNickName.setText("");
        tvPoints.setText("");
        ivLevel.setVisibility(View.GONE);
    }

    /**
     * Binds at most four contents by index, each with the statistics code at the same index of
     * MEMBER_ENTRY_ITEMS; items beyond the fourth are ignored. Tiles one and two go to the first
     * row and tiles three and four to the second. Each tile has weight 1, so a row splits its
     * width equally. With two contents, only the first row is filled.
     */
    private void bindEntryItems(List<HomeModelContent> contents) {
        if (contents.size() > 0) {
            if(itemFirst==null){
                itemFirst = new EntranceItemView(inflater,getSuningActivity(),imageLoader,this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp1.weight = 1;
                llFirstRow.addView(itemFirst, lp1);
            }
            itemFirst.bind(contents.get(0), StatisticsIds.MEMBER_ENTRY_ITEMS[0]);
        }
        if (contents.size() > 1) {
            if(itemSecond==null){
                itemSecond = new EntranceItemView(inflater,getSuningActivity(),imageLoader,this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp1.weight = 1;
                llFirstRow.addView(itemSecond, lp1);
            }
            itemSecond.bind(contents.get(1), StatisticsIds.MEMBER_ENTRY_ITEMS[1]);
        }
        if (contents.size() > 2) {
            if(itemThird==null){
                itemThird = new EntranceItemView(inflater,getSuningActivity(),imageLoader,this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp1.weight = 1;
                llSecondRow.addView(itemThird, lp1);
            }
            itemThird.bind(contents.get(2), StatisticsIds.MEMBER_ENTRY_ITEMS[2]);
        }
        if (contents.size() > 3) {
            if(messageItem==null) {
                messageItem = new EntranceItemView(inflater, getSuningActivity(), imageLoader, true, this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp1.weight = 1;
                llSecondRow.addView(messageItem, lp1);
            }
            messageItem.bind(contents.get(3), StatisticsIds.MEMBER_ENTRY_ITEMS[3]);
        }
    }


    /**
     * Skipped while detached from an activity. A logged-out user gets reset views and the login
     * flow. For a logged-in user, views are reset only when the stored account differs from
     * lastLogonAccount, and then the user is queried.
     */
    private void loadUserInfo() {
        if (getActivity() != null) {
            if (!isLogin2()) {
                SuningLog.d(TAG, " loadUserInfo is not login, return.");
                resetUserViews();
                gotoLogin();
                return;
            }
            if (!SuningSP.getInstance().getPreferencesVal("logonAccount", "").equals(lastLogonAccount)) {
                resetUserViews();
            }
            getUserService2().queryUserInfo(true, new UserService.QueryUserInfoCallback() {

                @Override
                public void onQuerySuccess(UserInfo info) {

                    // A successful query starts the name display, the member-info request and the
                    // order list request, in that order.
                    handleCustNum(info.custNum);
                    CouponResultListener couponResultListener = new CouponResultListener();
                    // Saves the user info for the coupon flow only when it has not been saved
                    // before.
                    if (couponResultListener.isUserInfoSaved()) {
                    } else {
                        SuningLog.d(TAG, " last send coupon fail, need send agin");
                        couponResultListener.saveUserInfo();
                    }
                }

                @Override
                public void onQueryFail(int errorCode, String error) {
                }
            });

        }
    }

    private void handleCustNum(String custNum) {
        showUserName();
        queryMemberInfo(custNum);
        requestOrderList();
    }

    /**
     * Shows the first non-empty value of nickname, user name and logonIdTM. The first two are cut
     * to 12 characters plus an ellipsis, so a 15-character nickname shows its first 12 followed by
     * "..."; logonIdTM is limited by setMaxEms(12) instead. The points text is set to the no-point
     * string here, and showMemberInfo overwrites it after calling this.
     */
    private void showUserName() {
        if (getUserService2().getUserInfo() != null) {
            tvPoints.setText(context5.getResources().getString(R.string.member_no_point));
            String showName = null;
            if (!TextUtils.isEmpty(getUserService2().getUserInfo().nickName)) {
                showName = getUserService2().getUserInfo().nickName;
                if (showName.length() > 12) {
                    showName = showName.substring(0, 12) + "...";
                }
                tvNickName.setText(showName);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().userName)) {
                showName = getUserService2().getUserInfo().userName;
                if (showName.length() > 12) {
                    showName = showName.substring(0, 12) + "...";
                }
                tvNickName.setText(showName);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().logonIdTM)) {
                tvNickName.setMaxEms(12);
                tvNickName.setText(getUserService2().getUserInfo().logonIdTM);
            } else {
                // A single space, not an empty string, when no name is available.
                tvNickName.setText(" ");
            }
        }
    }


    private void queryMemberInfo(String custNum) {
        MemberBaseInfoTask mebTask = new MemberBaseInfoTask();
        mebTask.setCustNum(custNum);
        // This request reports through its own listener rather than onTaskResult.
        mebTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    MemberBasicInfo object = (MemberBasicInfo) result.getData();
                    showMemberInfo(true, object);
                } else {
                    showMemberInfo(false, null);
                }
            }
        });
        mebTask.execute();
    }

    private void showMemberInfo(boolean isSuccess, MemberBasicInfo object) {
        if (isSuccess && object != null) {
            // Saved only after a successful member-info load, which is what lets loadUserInfo skip
            // the reset for the same account.
            lastLogonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            showUserName();
            if (TextUtils.isEmpty(object.getHeaderImageUrl())) {
                ivHeader.setImageResource(R.drawable.ui3_default_header_logo);
            } else {
                imageLoader.loadImage(object.getHeaderImageUrl(), ivHeader, R.drawable.ui3_default_header_logo);
            }
            // The value is used directly as a drawable resource id; zero or below hides the level
            // icon.
            if (object.getCustLevelNumIconId() > 0) {
                if (getActivity() != null) {
                    Drawable drawable = getResources().getDrawable(object.getCustLevelNumIconId());
                    ivLevel.setImageDrawable(drawable);
                    ivLevel.setVisibility(View.VISIBLE);
                }
            } else {
                ivLevel.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(object.getBasicValue())) {
                tvPoints.setText(context5.getResources().getString(R.string.member_points, String.valueOf(0)));
            } else {
                // The trimmed basic value must parse as a float and is truncated toward zero, so "
                // 123.9 " shows 123. An empty value shows 0.
                String points = Integer.toString((int) Float.valueOf(object.getBasicValue().trim()).floatValue());
                tvPoints.setText(context5.getResources().getString(R.string.member_points, points));
            }
        }
    }

    /**
     * Passes the order's ids, status, reminder flag and store name to the detail screen, with
     * isFromWaiting fixed to false.
     */
    @Override
    public void onOrderClick(OrderListBean orderDetailBean) {
        Intent intent = new Intent();
        intent.setClass(getSuningActivity(), MyOrderDetailActivity.class);
        intent.putExtra("b2cOrderId", orderDetailBean.getB2cOrderId());
        intent.putExtra("orderId", orderDetailBean.getOrderId());
        intent.putExtra("orderState", orderDetailBean.getStatus());
        intent.putExtra("isFromWaiting", false);
        intent.putExtra("showReminder", orderDetailBean.getShowReminder());
        intent.putExtra("storeName", orderDetailBean.getStoreName());
        startActivity(intent);
        statisticsOnClick(StatisticsIds.MEMBER_ORDER_DETAIL);
    }

    /**
     * The page name is formatted with the current POI id.
     */
    @Override
    public String getPagerStatistics() {
        return context5.getResources().getString(R.string.stat_pager_my_center, getPoiId());
    }

    /**
     * Tile and adapter taps arrive here as {pageCode, elementName} and are recorded as statistics.
     */
    @Override
    public void onOptionSelected(String[] pageLabs, int position) {
        statisticsOnClick(pageLabs);
    }

    @Override
    public void onItemClick2(HomeModelContent model, String pageCode) {
        // Only items with a link are opened and recorded; tapping an item without a link does
        // nothing.
        if (model != null && !TextUtils.isEmpty(model.getLinkUrl())) {
            PageRouter.getInstance().openUrl(getSuningActivity(), model.getLinkUrl());// 跳转
            statisticsOnClick(new String[]{pageCode, model.getElementName()});
        }
    }

    @Override
    public void onSharedLinkClick() {
        // The title comes from ShareUtil and the body from the share_content string. The remaining
        // arguments are passed as empty strings, -1, null or true.
        new PageNavigator(getActivity()).openShare(ShareUtil.getShareTitle(), context5.getString(R.string.share_content),
                "","","","",-1,null,null,-1,true,"");
        statisticsOnClick(StatisticsIds.MEMBER_SHARE_LINK);


    }

}
