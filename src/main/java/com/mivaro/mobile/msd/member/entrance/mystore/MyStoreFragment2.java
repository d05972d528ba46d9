/*
 * Drives the personal "my store" page: it binds the header, counters, order card and a function
 * grid, fills them from cached and fetched store configuration, and reloads user data each time
 * the page becomes visible. Store configuration is read from preferences in initViews and
 * requested again in onCreateView. Its result, and those of the order and coupon requests, arrive
 * in onTaskResult, keyed by the task ids set in the request methods. The user refresh chain runs
 * from onVisible to refreshUserInfo, then a user query, then refreshUserData, which starts the
 * basic-info, coupon and order requests. pageState records the lifecycle stage so that a login
 * finishing while the page is paused does not start a refresh.
 */
package com.mivaro.mobile.msd.member.entrance.mystore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.entrance.adapter.SwitchListAdapter;
import com.mivaro.mobile.msd.member.entrance.customview.LineGridViewForScrollView;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceCallback;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceClickListener;
import com.mivaro.mobile.msd.member.entrance.task.CouponCountTask;
import com.mivaro.mobile.msd.member.entrance.task.IncompleteOrderListTask;
import com.mivaro.mobile.msd.member.entrance.task.NewMyHomeModulesTask;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.info.task.MemberBaseInfoTask;
import com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyStoreFragment2 extends BaseEntranceFragment implements View.OnClickListener, AdapterView.OnItemClickListener, EntranceCallback, EntranceClickListener {
    private static final String TAG = MyStoreFragment2.class.getSimpleName();
    private ImageView custVipIcon;
    private RelativeLayout allOrderLayout;
    private LinearLayout orderAreaLayout;
    private View orderLinesView;
    private StoreDeliveryOrderView orderCardView;
    private LineGridViewForScrollView functionGrid;
    private SwitchManager2 switchService;
    private SwitchListAdapter switchAdapter;
    private String memberCardUrl;
    private String vipUrl;
    private Context context;
    private LayoutInflater inflater;
    private ScrollView scrollView;
    private RelativeLayout storeTopLayout;
    // 161 after view creation, 162 when visible, 163 when paused
    private int pageState;
    private HeaderImageView headerImage;
    private TextView usernameText;
    private TextView basicValueText;
    private RelativeLayout couponLayout;
    private TextView couponCountText;
    private RelativeLayout basicValueLayout;
    private RelativeLayout vipCardLayout;
    private RelativeLayout vipLayout;
    private ImageView settingIcon;
    private RelativeLayout messageCenterLayout;
    private TextView unreadMessageText;
    private ImageView custLevelIcon;
    private ImageView custSuperIcon;
    /**
     * Account whose data the views last showed. refreshUserInfo compares it with the stored logon
     * account to decide whether to blank the views before new data arrives. It is assigned only
     * after a successful basic-info load.
     */
    private String lastAccount = "";
    /**
     * The grid adapter is built on this same list, so it is cleared and refilled in place rather
     * than reassigned (except in onDestroy), and each change is followed by notifyDataSetChanged.
     */
    private List<HomeModelContent> newButtons = new ArrayList();
    private List<HomeModelContent> contentList = new ArrayList();

    @Override
    public void onTaskResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        // Ids match those set in requestOrders (1), requestStoreConfig (2) and requestCouponCount
        // (4); any other id is ignored. The basic-info request never comes through here because it
        // reports to its own listener.
        switch (suningJsonTask.getId()) {
            case 1:
                handleOrderResult(suningNetResult);
                return;
            case 2:
                handleStoreResult(suningNetResult);
                return;
            case 4:
                handleCouponResult(suningNetResult);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetched here because initViews, run from onCreateView, reads the MY_VIP switch from this
        // service, so it must already be set.
        this.switchService = SuningApplication.getInstance().getSwitchService();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pageState = 161;
        // Stored before initViews, which hands it to the grid adapter; handleOrderResult later
        // uses it to build the order card.
        this.inflater = layoutInflater;
        View inflate = this.inflater.inflate(R.layout.fragment_my_store, viewGroup, false);
        initViews(inflate);
        // Runs after initViews, so the grid first shows the cached buttons; the reply then
        // replaces them in handleStoreResult.
        requestStoreConfig();
        return inflate;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Set before refreshUserInfo so that a login started from this refresh counts as happening
        // while visible when onLoginStateChanged checks the state.
        this.pageState = 162;
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, a successful login result no longer triggers a user refresh; the next
        // onVisible does it instead.
        this.pageState = 163;
    }

    @Override
    public void refreshMessageCount() {
        // The preference holds ready-to-show badge text, not a count; an empty value clears the
        // badge and hides it.
        String b = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text", "");
        if (TextUtils.isEmpty(b)) {
            this.unreadMessageText.setText("");
            this.unreadMessageText.setVisibility(View.GONE);
            return;
        }
        this.unreadMessageText.setText(b);
        this.unreadMessageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.contentList.clear();
        this.contentList = null;
        this.newButtons.clear();
        this.newButtons = null;
    }

    private void initViews(View view) {
        // The application context is taken first because loadCache3, called below, resolves a
        // string resource through it while reading cached models.
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.scrollView = (ScrollView) view.findViewById(R.id.scroll_mystore);
        this.storeTopLayout = (RelativeLayout) view.findViewById(R.id.rl_store_top);
        this.storeTopLayout.setFitsSystemWindows(true);
        this.headerImage = (HeaderImageView) view.findViewById(R.id.iv_mystore_header);
        this.usernameText = (TextView) view.findViewById(R.id.tv_mystore_username);
        this.custLevelIcon = (ImageView) view.findViewById(R.id.iv_cust_level);
        this.custSuperIcon = (ImageView) view.findViewById(R.id.iv_cust_super);
        this.custVipIcon = (ImageView) view.findViewById(R.id.iv_cust_vip);
        this.basicValueText = (TextView) view.findViewById(R.id.tv_myebuy_basicvalue);
        this.settingIcon = (ImageView) view.findViewById(R.id.iv_setting);
        this.messageCenterLayout = (RelativeLayout) view.findViewById(R.id.rl_message_center);
        this.unreadMessageText = (TextView) view.findViewById(R.id.tv_not_read_message);
        this.couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupon_count);
        this.couponCountText = (TextView) view.findViewById(R.id.tv_coupon_count);
        this.basicValueLayout = (RelativeLayout) view.findViewById(R.id.rl_basic_value);
        this.vipCardLayout = (RelativeLayout) view.findViewById(R.id.rl_vip_card);
        this.vipLayout = (RelativeLayout) view.findViewById(R.id.rl_vip);
        this.allOrderLayout = (RelativeLayout) view.findViewById(R.id.rl_all_order);
        this.orderAreaLayout = (LinearLayout) view.findViewById(R.id.ll_order_area);
        this.orderLinesView = view.findViewById(R.id.view_order_lines);
        this.functionGrid = (LineGridViewForScrollView) view.findViewById(R.id.gv_function);
        this.functionGrid.setLimitHeight(false);
        this.functionGrid.setShowDividers(true);
        // Fills newButtons from the preference cache before the adapter is built, so the first
        // layout of the grid shows the last saved buttons instead of an empty grid.
        loadCache3();
        this.switchAdapter = new SwitchListAdapter(this.inflater, this.newButtons, this, getContext());
        this.functionGrid.setAdapter(this.switchAdapter);
        this.headerImage.setOnClickListener(this);
        this.usernameText.setOnClickListener(this);
        this.settingIcon.setOnClickListener(this);
        this.messageCenterLayout.setOnClickListener(this);
        this.allOrderLayout.setOnClickListener(this);
        this.couponLayout.setOnClickListener(this);
        this.basicValueLayout.setOnClickListener(this);
        this.vipCardLayout.setOnClickListener(this);
        this.vipLayout.setOnClickListener(this);
        this.custVipIcon.setOnClickListener(this);
        // The VIP row is shown only when a MY_VIP switch exists and its isOpen is "1"; 0 and 8 are
        // View.VISIBLE and View.GONE. Without a switch vipUrl is empty, and a VIP tap then opens
        // the default VIP URL.
        SwitchInfo switchInfo = this.switchService.getSwitchInfo("MY_VIP");
        boolean z = switchInfo != null && "1".equals(switchInfo.getIsOpen());
        this.vipUrl = switchInfo != null ? switchInfo.getDirectUrl() : "";
        this.vipLayout.setVisibility(z ? 0 : 8);
    }

    private void handleStoreResult(SuningNetResult suningNetResult) {
        hideLoading();
        // On failure the lists and the cache are left as they were, so the grid keeps its cached
        // or earlier buttons and only a toast appears.
        if (suningNetResult.isSuccess()) {
            this.newButtons.clear();
            this.contentList.clear();
            // A missing payload stores an empty string under storeConfig. loadCache3 accepts only
            // a List, so the next launch starts with no cached buttons rather than stale ones.
            if (suningNetResult.getData() != null) {
                List<HomeModels> list = (List) suningNetResult.getData();
                addStoreModels(list);
                SuningSP.getInstance().putPreferencesObj("storeConfig", list);
            } else {
                SuningSP.getInstance().putPreferencesObj("storeConfig", "");
            }
        } else {
            ToastUtil.showMessage(R.string.net_connetion_error);
        }
        // Called on every outcome; after a success this is where the cleared and refilled
        // newButtons appear in the grid.
        this.switchAdapter.notifyDataSetChanged();
    }

    private void loadCache3() {
        SuningLog.d(TAG, "loadCache()");
        this.newButtons.clear();
        Object cached = SuningSP.getInstance().getPreferencesObj("storeConfig");
        // Any stored value that is not a List is treated as no cache.
        List list = cached instanceof List ? (List) cached : null;
        if (list != null && !list.isEmpty()) {
            SuningLog.d(TAG, "loadCache() gridContent END ");
            addStoreModels(list);
        }
    }

    /**
     * Walks the models once. From a btn_fun model it takes the link of the entry whose element
     * name equals the member card title string; every entry of a btn_new model is appended to
     * newButtons; other codes are ignored. Because entries are only appended, callers clear
     * newButtons first. memberCardUrl is assigned only when a matching entry is found, so
     * otherwise an earlier value stays. Example: a btn_fun model with 3 entries and a btn_new
     * model with 4 entries leave 4 grid buttons.
     */
    private void addStoreModels(List<HomeModels> list) {
        SuningLog.d(TAG, "addToCache() ");
        for (HomeModels homeModels : list) {
            String modelFullCode = homeModels.getModelFullCode();
            if (!TextUtils.isEmpty(modelFullCode) && "btn_fun".equals(modelFullCode)) {
                List tag = homeModels.getTag();
                if (tag != null) {
                    for (HomeModelContent homeModelContent : (List<HomeModelContent>) tag) {
                        if (this.context.getString(R.string.title_activity_member_card).equals(homeModelContent.getElementName())) {
                            this.memberCardUrl = homeModelContent.getLinkUrl();
                            // Stops at the first entry with that name; later entries with the same
                            // name are not read.
                            break;
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(modelFullCode) && "btn_new".equals(modelFullCode)) {
                ArrayList tag2 = homeModels.getTag();
                if (tag2 != null) {
                    this.newButtons.addAll(tag2);
                }
            }
        }
    }

    private void handleCouponResult(SuningNetResult suningNetResult) {
        hideLoading();
        if (suningNetResult.isSuccess()) {
            // A successful reply carries the count as text; an empty string keeps the count
            // already shown.
            String str = (String) suningNetResult.getData();
            if (!TextUtils.isEmpty(str)) {
                this.couponCountText.setText(str);
            }
        }
    }

    // Scans the orders from the end for the first one with status 02 to 06 and shows it in the order card.
    private void handleOrderResult(SuningNetResult suningNetResult) {
        boolean z;
        hideLoading();
        if (suningNetResult.isSuccess() && suningNetResult.getData() != null) {
            List list = (List) suningNetResult.getData();
            // The scan starts at the last index. For statuses ["01","03","05"] it checks index 2
            // first, matches "05" and binds that order without reaching "03". An empty list starts
            // at -1 and ends with no match.
            int size = list.size() - 1;
            while (true) {
                if (size < 0) {
                    z = false;
                    break;
                }
                if (!"02".equalsIgnoreCase(((OrderListBean) list.get(size)).getStatus()) && !"03".equalsIgnoreCase(((OrderListBean) list.get(size)).getStatus()) && !"04".equalsIgnoreCase(((OrderListBean) list.get(size)).getStatus()) && !"05".equalsIgnoreCase(((OrderListBean) list.get(size)).getStatus()) && !"06".equalsIgnoreCase(((OrderListBean) list.get(size)).getStatus())) {
                    size--;
                } else {
                    // The card is created and added to the order area only on the first match and
                    // is reused afterwards, so repeated refreshes never stack cards.
                    if (this.orderCardView == null) {
                        this.orderCardView = new StoreDeliveryOrderView(this.inflater, this.context, this);
                        this.orderAreaLayout.addView(this.orderCardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    this.orderCardView.bindOrder((OrderListBean) list.get(size));
                    z = true;
                    break;
                }
            }
        } else {
            z = false;
        }
        // If no order has ever matched, the card does not exist and nothing is toggled. Once it
        // exists, the card and its divider line are shown or hidden together on every result.
        if (this.orderCardView != null) {
            if (z) {
                this.orderCardView.setVisibility(View.VISIBLE);
                this.orderLinesView.setVisibility(View.VISIBLE);
            } else {
                this.orderCardView.setVisibility(View.GONE);
                this.orderLinesView.setVisibility(View.GONE);
            }
        }
    }

    private void requestStoreConfig() {
        NewMyHomeModulesTask newMyHomeModulesTask = new NewMyHomeModulesTask();
        newMyHomeModulesTask.setId(2);
        newMyHomeModulesTask.setLoadingType(0);
        executeJsonTask(newMyHomeModulesTask);
    }

    private void requestOrders() {
        IncompleteOrderListTask incompleteOrderListTask = new IncompleteOrderListTask();
        incompleteOrderListTask.setId(1);
        incompleteOrderListTask.setLoadingType(0);
        executeJsonTask(incompleteOrderListTask);
    }

    private void requestCouponCount() {
        CouponCountTask couponCountTask = new CouponCountTask();
        couponCountTask.setId(4);
        couponCountTask.setLoadingType(0);
        executeJsonTask(couponCountTask);
    }

    private void clearPending() {
    }

    @Override
    public void onClick(View view) {
        // Profile taps open member information only for a logged-in user and otherwise start
        // login. Every handled tap records its event code whether or not it navigated.
        switch (view.getId()) {
            case R.id.iv_mystore_header:
            case R.id.tv_mystore_username:
                if (isUserLogin()) {
                    startActivity(new Intent(getSuningActivity(), MemberInformationActivity.class));
                } else {
                    requireLogin();
                }
                statisticsOnClick(EventCodes.personalInfo);
                return;
            case R.id.iv_cust_vip:
                // The VIP icon only records a click event.
                statisticsOnClick(EventCodes.vipMemberIcon);
                return;
            case R.id.iv_setting:
                new IntentNavigator(getSuningActivity()).gotoSettings();
                statisticsOnClick(EventCodes.settings);
                return;
            case R.id.rl_all_order:
                if (isUserLogin()) {
                    new IntentNavigator(getActivity()).gotoMyOrderList();
                } else {
                    requireLogin();
                }
                statisticsOnClick(EventCodes.allOrders);
                return;
            case R.id.rl_basic_value:
                new IntentNavigator(getSuningActivity()).openWebView("https://member.example/m/toIndex.htm");
                statisticsOnClick(EventCodes.cloudDiamond);
                return;
            case R.id.rl_coupon_count:
                new IntentNavigator(getSuningActivity()).gotoCoupons();
                statisticsOnClick(EventCodes.coupons);
                return;
            case R.id.rl_message_center:
                new IntentNavigator(getSuningActivity()).gotoNewsList(getSuningActivity());
                statisticsOnClick(EventCodes.myMessages);
                return;
            case R.id.rl_vip:
                // The callback ignores the login result code and opens vipUrl, or the configured
                // default URL when vipUrl is empty.
                gotoLoginWithCallback(new LoginListener() {
                    @Override
                    public void onLoginResult(int i) {
                        new IntentNavigator(MyStoreFragment2.this.getActivity()).openWebView(TextUtils.isEmpty(MyStoreFragment2.this.vipUrl) ? UrlConfig.VIP_DEFAULT_URL : MyStoreFragment2.this.vipUrl);
                    }
                });
                statisticsOnClick(EventCodes.paidMember);
                return;
            case R.id.rl_vip_card:
                // memberCardUrl comes from the btn_fun model in addStoreModels; until that is
                // loaded, a tap only records the event.
                if (!TextUtils.isEmpty(this.memberCardUrl)) {
                    SingletonPageRouter.getInstance().routeUri(getSuningActivity(), this.memberCardUrl);
                }
                statisticsOnClick(EventCodes.memberCard);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    @Override
    public void requireLogin() {
        // Result code 1 goes through the success path and code 3 through the false path of
        // onLoginStateChanged; other codes are only logged.
        gotoLoginWithCallback(new LoginListener() {
            @Override
            public void onLoginResult(int i) {
                SuningLog.d(MyStoreFragment2.TAG, "LoginListener( " + i + ")");
                if (i == 1) {
                    MyStoreFragment2.this.onLoginStateChanged(true);
                } else if (i == 3) {
                    MyStoreFragment2.this.onLoginStateChanged(false);
                }
            }
        });
    }

    /**
     * On a successful login, user info is refreshed only while pageState is 162 (visible); when
     * the page is paused or just created nothing happens, and the next onVisible refreshes. The
     * false case leaves this page for the home tab.
     */
    private void onLoginStateChanged(boolean z) {
        if (z) {
            if (this.pageState == 162) {
                refreshUserInfo();
                return;
            }
            return;
        }
        new IntentNavigator(this.context).gotoHomeTab();
    }

    /**
     * Restores the logged-out look: default avatar, empty name, basic value 0 and hidden level and
     * super icons. The VIP icon and coupon count are left unchanged.
     */
    private void resetUserViews() {
        this.headerImage.setImageResource(R.mipmap.icon_mystore_head);
        this.usernameText.setText("");
        this.basicValueText.setText(String.valueOf(0));
        this.custLevelIcon.setVisibility(View.GONE);
        this.custSuperIcon.setVisibility(View.GONE);
    }

    private void refreshUserInfo() {
        // Does nothing while the fragment is not attached to an activity.
        if (getActivity() != null) {
            if (!isUserLogin()) {
                SuningLog.d(TAG, " loadUserInfo is not login, return.");
                resetUserViews();
                // A logged-out visit both blanks the user views and starts login; the outcome then
                // returns through onLoginStateChanged.
                requireLogin();
            } else {
                // Views are blanked only when the stored logon account differs from the one last
                // shown, so the same user does not see the header go empty on every visit.
                if (!SuningSP.getInstance().getPreferencesVal("logonAccount", "").equals(this.lastAccount)) {
                    resetUserViews();
                }
                // On success the customer number drives every per-user request in refreshUserData.
                // The coupon handler then resends a login coupon that was not recorded as sent,
                // and fetches VIP data.
                getUserService2().queryUserInfo(true, new UserService.QueryUserInfoCallback() {
                    @Override
                    public void onQuerySuccess(UserInfo userInfo) {
                        MyStoreFragment2.this.refreshUserData(userInfo.custNum);
                        LoginCouponHandler loginCouponHandler = new LoginCouponHandler();
                        if (!loginCouponHandler.isUserInfoSaved()) {
                            SuningLog.d(MyStoreFragment2.TAG, " last send coupon fail, need send agin");
                            loginCouponHandler.receiveCoupon();
                        }
                        loginCouponHandler.requestVipInfo(new LoginCouponHandler.VipInfoCallback() {
                            @Override
                            public void onComplete() {
                                // The VIP icon is shown only when the stored vip value is
                                // non-empty and not "1"; with no stored value the default "1"
                                // keeps it hidden.
                                String b = SuningSP.getInstance().getPreferencesVal("vip", "1");
                                MyStoreFragment2.this.custVipIcon.setVisibility(!TextUtils.isEmpty(b) && !"1".equals(b) ? 0 : 8);
                            }
                        });
                    }

                    @Override
                    public void onQueryFail(int i, String str) {
                    }
                });
            }
        }
    }

    /**
     * The nickname is set at once from the cached user info, while the basic-info, coupon and
     * order requests start in parallel; each result updates its own views in whatever order it
     * arrives.
     */
    private void refreshUserData(String str) {
        updateNickname();
        requestBasicInfo(str);
        requestCouponCount();
        requestOrders();
        clearPending();
    }

    /**
     * Uses the first non-empty value of nickname, user name and logonIdTM. Nickname and user name
     * are cut to 12 characters plus "...", so a 15-character nickname shows its first 12
     * characters and then "...". logonIdTM is set whole, but the view is limited to 12 ems. With
     * none of the three, a single space is shown. Nothing changes when no user info is cached.
     */
    private void updateNickname() {
        if (getUserService2().getUserInfo() != null) {
            if (!TextUtils.isEmpty(getUserService2().getUserInfo().nickName)) {
                String str = getUserService2().getUserInfo().nickName;
                if (str.length() > 12) {
                    str = str.substring(0, 12) + "...";
                }
                this.usernameText.setText(str);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().userName)) {
                String str2 = getUserService2().getUserInfo().userName;
                if (str2.length() > 12) {
                    str2 = str2.substring(0, 12) + "...";
                }
                this.usernameText.setText(str2);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().logonIdTM)) {
                this.usernameText.setMaxEms(12);
                this.usernameText.setText(getUserService2().getUserInfo().logonIdTM);
            } else {
                this.usernameText.setText(" ");
            }
        }
    }

    private void requestBasicInfo(String str) {
        MemberBaseInfoTask memberBaseInfoTask = new MemberBaseInfoTask();
        memberBaseInfoTask.setCustNum(str);
        // The result comes back through this listener rather than onTaskResult; a null or failed
        // result goes to updateUserInfo as a failure.
        memberBaseInfoTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    MemberBasicInfo memberBasicInfo = (MemberBasicInfo) suningNetResult.getData();
                    MyStoreFragment2.this.updateUserInfo(true, memberBasicInfo);
                } else {
                    MyStoreFragment2.this.updateUserInfo(false, null);
                }
            }
        });
        memberBaseInfoTask.execute();
    }

    /**
     * Only a successful, non-null result changes anything; a failure keeps the current views.
     * Recording the logon account in lastAccount here lets the next refreshUserInfo for the same
     * account skip blanking the views.
     */
    private void updateUserInfo(boolean z, MemberBasicInfo memberBasicInfo) {
        if (z && memberBasicInfo != null) {
            this.lastAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            updateNickname();
            if (TextUtils.isEmpty(memberBasicInfo.getHeaderImageUrl())) {
                this.headerImage.setImageResource(R.mipmap.icon_mystore_head);
            } else {
                Meteor.with(getContext()).loadImage(memberBasicInfo.getHeaderImageUrl(), this.headerImage, R.mipmap.icon_mystore_head);
            }
            // A positive id is used directly as a drawable resource id. It is looked up only while
            // attached, because getResources on a fragment needs a host activity.
            if (memberBasicInfo.getCustLevelNumIconId() > 0) {
                if (getActivity() != null) {
                    this.custLevelIcon.setImageDrawable(getResources().getDrawable(memberBasicInfo.getCustLevelNumIconId()));
                    this.custLevelIcon.setVisibility(View.VISIBLE);
                }
            } else {
                this.custLevelIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(memberBasicInfo.getBasicValue())) {
                this.basicValueText.setText(String.valueOf(0));
            } else {
                // The trimmed text is parsed as a float and truncated to an int, so " 128.75 "
                // shows 128 and "-3.9" shows -3.
                this.basicValueText.setText(Integer.toString((int) Float.valueOf(Float.valueOf(memberBasicInfo.getBasicValue().trim()).floatValue()).floatValue()));
            }
        }
    }

    @Override
    public void onOrderItemClick(OrderListBean orderListBean) {
        // Passes the order's ids, status, reminder flag and store name to the detail screen;
        // isFromWaiting is always false when opened from this page.
        Intent intent = new Intent();
        intent.setClass(getSuningActivity(), MyOrderDetailActivity.class);
        intent.putExtra("b2cOrderId", orderListBean.getB2cOrderId());
        intent.putExtra("orderId", orderListBean.getOrderId());
        intent.putExtra("orderState", orderListBean.getStatus());
        intent.putExtra("isFromWaiting", false);
        intent.putExtra("showReminder", orderListBean.getShowReminder());
        intent.putExtra("storeName", orderListBean.getStoreName());
        startActivity(intent);
        statisticsOnClick(EventCodes.deliveringOrders);
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics title is the mystore format string filled with the current getPoiId
        // value.
        return this.context.getResources().getString(R.string.statistics_title_mystore, getPoiId());
    }

    @Override
    public void trackItemClick(String[] strArr, int i) {
        // The position argument is not used; only the code and name array is recorded.
        statisticsOnClick(strArr);
    }

    @Override
    public void onFunctionItemClick(HomeModelContent homeModelContent, String str) {
        // Items without a link do nothing, not even a click statistic. Routed items record the
        // function code together with the element name.
        if (homeModelContent != null && !TextUtils.isEmpty(homeModelContent.getLinkUrl())) {
            SingletonPageRouter.getInstance().routeUri(getSuningActivity(), homeModelContent.getLinkUrl());
            statisticsOnClick(new String[]{str, homeModelContent.getElementName()});
        }
    }

    @Override
    public void onShareClick() {
        // Shares using the app share title and the share text resource; the remaining arguments
        // are empty strings, -1 or null.
        new IntentNavigator(getActivity()).gotoShare(ShareUtil.getShareTitle(), this.context.getString(R.string.setting_suning_share), "", "", "", "", -1, null, null, -1, (Boolean) true, "");
        statisticsOnClick(EventCodes.shareFriend);
    }

    @Override
    public void onHiddenChanged(boolean z) {
        // Guarded because a hidden change can arrive before onCreateView has set storeTopLayout. A
        // hidden page stops fitting system windows, and requestApplyInsets asks for insets to be
        // dispatched again so the changed flag takes effect.
        if (this.storeTopLayout != null) {
            if (z) {
                this.storeTopLayout.setFitsSystemWindows(false);
            } else {
                this.storeTopLayout.setFitsSystemWindows(true);
            }
            ViewCompat.requestApplyInsets(this.storeTopLayout);
        }
        super.onHiddenChanged(z);
    }
}
