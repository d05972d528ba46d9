/*
 * Builds the member-center tab: the shortcut entries, tool grid and config list are filled first
 * from a config list cached in preferences, then refreshed by a network task whose result comes
 * back to onTaskResult by its id and replaces both the lists and the cache. Each time the tab is
 * shown it checks login, queries the user info and then the member info, and binds the nickname,
 * avatar, level icon and points. pageState records the lifecycle stage, and a successful login
 * reloads user info only while the tab is shown. Clicks go to detail pages when logged in, or to
 * the login page otherwise.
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
import com.mivaro.mobile.msd.member.entrance.request.SxsMyHomeTask;
import com.mivaro.mobile.msd.member.info.manager.SwitchManager2;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity;
import com.mivaro.mobile.msd.member.info.upload.MemberBaseInfoTask;
import com.mivaro.mobile.msd.member.login.normal.coupon.CouponResultListener;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */
public class MemberCenterFragment extends SuningTabFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        ConfigItemCallback, SwitchItemCallback {
    static final String TAG = MemberCenterFragment.class.getSimpleName();
    private Context appContext;
    private LayoutInflater layoutInflater;
    private TextView pointsText;
    private ImageLoader imageLoader;
    private HeaderImageView headerImage;
    private TextView nicknameText;
    private ImageView levelIcon;
    private RelativeLayout accountLayout, collectLayout, couponLayout,  favoriteLayout;
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private LineGridViewForScrollView toolGrid;
    private LinearLayoutListView configListView;
    private ConfigListAdapter configAdapter;
    private SwitchListAdapter switchAdapter;
    private EntranceItemView messageEntry;
    private EntranceItemView firstEntry, secondEntry, thirdEntry;
    private SwitchManager2 switchService;
    /**
     * Updated only in bindMemberInfo after a successful member query. loadUserInfo compares it
     * with the stored account, so the first load with any non-empty account, or any failed member
     * query, clears the views again on the next show.
     */
    private String lastLogonAccount = ""; // 保存上一个登陆的用户账号
    /**
     * Set on the task in requestConfig and matched in onTaskResult to route the response to
     * handleConfigResult.
     */
    private static final int TASK_ID_MEMBER_CONFIG = 2;
    private ImageView giftIcon;
    private ImageView ticketIcon;
    /**
     * Both lists are handed to the adapters in initViews and then cleared and refilled in place
     * before notifyDataSetChanged. They are reassigned only in onDestroy.
     */
    private List<HomeModelContent> configItems = new ArrayList<HomeModelContent>();
    private List<HomeModelContent> switchItems = new ArrayList<HomeModelContent>();

    /**
     * Set to STATE_CREATE in onCreateView, STATE_SHOW in onShow2 and STATE_PAUSE in onPause. Only
     * STATE_SHOW lets handleLoginResult reload user info.
     */
    private int pageState;
    private final int STATE_CREATE = 161;
    private final int STATE_SHOW = 162;
    private final int STATE_PAUSE = 163;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchService = SuningApplication.getInstance().getSwitchService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageState = STATE_CREATE;

        layoutInflater = inflater;
        View layout = layoutInflater.inflate(R.layout.layout_member_center, container, false);
        // Views and adapters must exist before the request is sent, because handleConfigResult
        // notifies both adapters directly.
        initViews(layout);
        requestConfig();
        return layout;
    }

    @Override
    public void onShow2() {
        super.onShow2();
        pageState = STATE_SHOW;
        // Runs on every show, so a logged-out user is sent to login each time the tab appears.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = STATE_PAUSE;
    }

    @Override
    public void refreshUi() {
        // Badge text is read from preferences under this key. A blank or missing value hides the
        // badge. messageEntry exists only after a config with at least four btn_fun items has been
        // bound, so before that nothing happens.
        String text = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text", "");
        if (messageEntry != null) {
            if (!TextUtils.isEmpty(text)) {
                messageEntry.numText.setText(text);
                messageEntry.numText.setVisibility(View.VISIBLE);
            } else {
                messageEntry.numText.setText("");
                messageEntry.numText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Only the config task is handled here. Any other task id is ignored.
        switch (task.getId()) {
            case TASK_ID_MEMBER_CONFIG:
                handleConfigResult(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configItems.clear();
        configItems = null;
        switchItems.clear();
        switchItems = null;
    }

    private void initViews(View layout) {
        // The application context outlives the activity. It is used for the image loader, string
        // resources, and the home navigation after a failed login.
        appContext = SuningApplication.getInstance().getApplicationContext();

        imageLoader = new ImageLoader(appContext, R.mipmap.default_backgroud);

        headerImage = (HeaderImageView) layout.findViewById(R.id.iv_personal_user_logo);
        nicknameText = (TextView) layout.findViewById(R.id.tv_personal_user_nick);
        levelIcon = (ImageView) layout.findViewById(R.id.menber_level_btn);
        pointsText = (TextView) layout.findViewById(R.id.number_of_integral);
        row1Layout = (LinearLayout) layout.findViewById(R.id.ll_entry_address_container);
        row2Layout = (LinearLayout) layout.findViewById(R.id.ll_entry_base_container);

        accountLayout = (RelativeLayout) layout.findViewById(R.id.rl_account_info);
        collectLayout = (RelativeLayout) layout.findViewById(R.id.rl_save_product_order);
        favoriteLayout = (RelativeLayout) layout.findViewById(R.id.rl_my_favoriter_order);
        couponLayout = (RelativeLayout) layout.findViewById(R.id.rl_coupon_order);
        giftIcon = (ImageView) layout.findViewById(R.id.iv_entry_coupon_hot);
        ticketIcon = (ImageView) layout.findViewById(R.id.iv_entry_ticket_hot);

        toolGrid = (LineGridViewForScrollView) layout.findViewById(R.id.lgv_personal_switch);
        toolGrid.setFullHeight(false);
        toolGrid.setShowLines(false);

        configListView = (LinearLayoutListView) layout.findViewById(R.id.llv_personal_config);


        // The cache is loaded before the adapters are built, so they start with the cached items.
        // The lists are filled in place, not replaced.
        loadCache2();

        switchAdapter = new SwitchListAdapter(layoutInflater, imageLoader, switchItems, this);
        toolGrid.setAdapter(switchAdapter);


        configAdapter = new ConfigListAdapter(layoutInflater, imageLoader, configItems, this);
        configListView.setAdapter(configAdapter);
        configAdapter.notifyDataSetChanged();

        headerImage.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    private void handleConfigResult(SuningNetResult result) {
        hideLoading();
        if (result.isSuccess()) {

            // Cleared only on success, so a new config replaces the old items instead of being
            // appended to them. On failure the cached items stay on screen.
            switchItems.clear();
            configItems.clear();
            if (result.getData() != null) {
                // Unchecked cast: the task's data is taken to be the list of modules that
                // addToCache2 walks.
                List<HomeModels> models = (List<HomeModels>) result.getData();
                addToCache2(models);
                // The module list is stored for loadCache2 on the next view creation. A null
                // payload stores an empty string, which loadCache2's instanceof check treats as
                // having no cache.
                SuningSP.getInstance().putPreferencesObj("sxsConfig", models);
            } else {
                SuningSP.getInstance().putPreferencesObj("sxsConfig", "");
            }
            // Appended on every success, even with null data, so after a successful response the
            // config list holds at least this one entry.
            addShareItem();
        } else {
            ToastUtil.showMessage(R.string.modify_module_new_configfail);
        }
        // Both adapters are notified in either branch. After a failure they redraw the unchanged
        // lists.
        switchAdapter.notifyDataSetChanged();
        configAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the list that handleConfigResult stored under sxsConfig. A null or empty list leaves
     * both item lists empty.
     */
    private void loadCache2() {
        SuningLog.d(TAG, "loadCache()");
        switchItems.clear();
        configItems.clear();
        Object cached = SuningSP.getInstance().getPreferencesObj("sxsConfig");
        // Anything other than a List, including the empty-string marker, counts as no cache.
        List<HomeModels> configContent = cached instanceof List ? (List<HomeModels>) cached : null;
        if (configContent != null && !configContent.isEmpty()) {
            SuningLog.d(TAG, "loadCache() gridContent END ");
            addToCache2(configContent);
        }

    }

    /**
     * Routes each module by its full code. btn_fun feeds the four entrance views, btn_tools is
     * appended to switchItems, btn_mag is appended to configItems, and any other code is skipped.
     * Items are only appended, so callers clear the lists first. Two btn_tools modules would
     * concatenate, while a second btn_fun rebinds the same entrance views.
     */
    private void addToCache2(List<HomeModels> jsonObjList) {
        SuningLog.d(TAG, "addToCache() ");
        for (HomeModels newsItem : jsonObjList) {
            String itemCode = newsItem.getModelFullCode();
            if (!TextUtils.isEmpty(itemCode) && "btn_fun".equals(itemCode)) {
                ArrayList<HomeModelContent> gridList = newsItem.getTag();
                if (null != gridList) {
                    // btn_fun items go into views, not into either list.
                    bindGridItems(gridList);
                }
            } else if (!TextUtils.isEmpty(itemCode) && "btn_tools".equals(itemCode)) {
                ArrayList<HomeModelContent> gridList = newsItem.getTag();
                if (null != gridList) {
                    switchItems.addAll(gridList);
                }
            } else if (!TextUtils.isEmpty(itemCode) && "btn_mag".equals(itemCode)) {
                ArrayList<HomeModelContent> gridList = newsItem.getTag();
                if (null != gridList) {
                    configItems.addAll(gridList);
                }
            }
        }
    }

    /**
     * The entry carries only the element type MY_SharedLink, with no link URL or element name.
     */
    private void addShareItem() {
        HomeModelContent item = new HomeModelContent();
        item.setElementType("MY_SharedLink");
        configItems.add(item);
    }

    private void requestConfig() {
        SxsMyHomeTask task = new SxsMyHomeTask();
        task.setId(TASK_ID_MEMBER_CONFIG);
        task.setLoadingType(0);
        executeRequest(task);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Avatar and nickname fall through to the same handler.
            case R.id.iv_personal_user_logo:// 用户头像点击
            case R.id.tv_personal_user_nick:// 用户昵称点击
                if (isLogin2()) {// 如果已登录, 跳到会员信息页
                    startActivity(new Intent(getActivity(), MemberInformationActivity.class));
                } else {
                    gotoLogin();
                }
                // The click statistic is recorded whether or not the user is logged in.
                statisticsOnClick(StatisticsIds.HEADER_CLICK);
                break;
            case R.id.rl_account_info:// 账户信息点击
                if (isLogin2()) {
                    new PageNavigator(getActivity()).toAccountInfo();
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.ACCOUNT_CLICK);
                break;

            case R.id.rl_save_product_order:// 商品收藏点击
                if (isLogin2()) {
                    new PageNavigator(getActivity()).toMemberTabPage(1);
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.COLLECT_CLICK);
                break;
            case R.id.rl_coupon_order:// 优惠券点击
                if (isLogin2()) {
                    new PageNavigator(getActivity()).toMemberTabPage(2);
                } else {
                    gotoLogin();
                }
                statisticsOnClick(StatisticsIds.COUPON_CLICK);
                break;
            // This entry records its statistic but opens no page.
            case R.id.rl_my_favoriter_order:
                statisticsOnClick(StatisticsIds.FAVORITE_CLICK);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void gotoLogin() {
        // Result 1 is passed on as a successful login and 3 as a failed one. Any other code is
        // logged and otherwise ignored.
        gotoLoginPage(new LoginListener() {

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

    /**
     * A successful login reloads user info only while pageState is STATE_SHOW. A failed one leaves
     * for the home page through the application context.
     */
    private void handleLoginResult(boolean isLogon) {
        if (isLogon) {
            if (pageState == STATE_SHOW) {
                loadUserInfo();

            }
        } else {
            new PageNavigator(appContext).toHomePage();
        }
    }

    /**
     * Restores the logged-out look: default avatar, empty name and points, and a hidden level
     * icon.
     */
    private void resetUserInfoViews() {
        headerImage.setImageResource(R.drawable.sainfo_personal_default_logo);
        nicknameText.setText("");
        pointsText.setText("");
        levelIcon.setVisibility(View.GONE);
    }

    /**
     * Maps the first four items onto fixed slots: items 0 and 1 go in row1Layout, items 2 and 3 in
     * row2Layout, and slot i reports ENTRY_CLICK_IDS[i]. Each view is created once and rebound on
     * later calls. Items past the fourth are ignored, and a shorter list leaves any existing extra
     * views showing their old data. Example: 3 items fill row 1 and the first cell of row 2, and
     * messageEntry stays null, so refreshUi does nothing.
     */
    private void bindGridItems(List<HomeModelContent> gridList) {

        int len = gridList.size();

        if (len > 0) {
            if (null == firstEntry) {
                firstEntry = new EntranceItemView(layoutInflater, getSuningActivity(), imageLoader, this);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Weight 1 on every entry splits each row's width equally among its entries.
                lineParams.weight = 1;
                row1Layout.addView(firstEntry, lineParams);
            }
            firstEntry.bindData(gridList.get(0), StatisticsIds.ENTRY_CLICK_IDS[0]);
        }

        if (len > 1) {
            if (null == secondEntry) {
                secondEntry = new EntranceItemView(layoutInflater, getSuningActivity(), imageLoader, this);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lineParams.weight = 1;
                row1Layout.addView(secondEntry, lineParams);
            }
            secondEntry.bindData(gridList.get(1), StatisticsIds.ENTRY_CLICK_IDS[1]);
        }

        if (len > 2) {
            if (null == thirdEntry) {
                thirdEntry = new EntranceItemView(layoutInflater, getSuningActivity(), imageLoader, this);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lineParams.weight = 1;
                row2Layout.addView(thirdEntry, lineParams);
            }
            thirdEntry.bindData(gridList.get(2), StatisticsIds.ENTRY_CLICK_IDS[2]);
        }

        if (len > 3) {
            if (null == messageEntry) {
                // The fourth slot is built with the extra boolean argument, unlike the other
                // three, and is the view whose badge refreshUi updates.
                messageEntry = new EntranceItemView(layoutInflater, getSuningActivity(), imageLoader, true, this);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lineParams.weight = 1;
                row2Layout.addView(messageEntry, lineParams);
            }
            messageEntry.bindData(gridList.get(3), StatisticsIds.ENTRY_CLICK_IDS[3]);
        }

    }

    private void loadUserInfo() {
        // Returns early when the fragment is detached, since the steps below need the activity.
        if (getActivity() == null) {
            return;
        }
        if (!isLogin2()) {//未登陆时，不请求，直接返回。
            SuningLog.d(TAG, " loadUserInfo is not login, return.");
            resetUserInfoViews();
            gotoLogin();
            return;
        }
        String currentLogonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
        // If the account changed, the previous user's avatar, name and points are cleared before
        // the new query fills them.
        if (!currentLogonAccount.equals(lastLogonAccount)) {//账户变化后需要清空上个账户的数据再加载
            resetUserInfoViews();
        }
        getUserService2().queryUserInfo(true, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                // The name is shown right away, then the member-info request for this customer
                // number follows.
                onCustNumLoaded(userInfo.custNum);

                //重发优惠券入口
                CouponResultListener couponListener = new CouponResultListener();
                // Starts the coupon resend whenever the listener reports no saved user info.
                if (!couponListener.isUserInfoSaved()) {
                    SuningLog.d(TAG, " last send coupon fail, need send agin");
                    couponListener.saveUserInfo();
                }
            }

            @Override
            public void onQueryFail(int errorType, String msg) {

            }
        });

    }

    private void onCustNumLoaded(String custNum) {
        showUserName();
        queryMemberInfo(custNum);
    }

    /**
     * Name fallback order: nickName, then userName, then logonIdTM, then a single space. The first
     * two are cut to 12 characters plus "...", so a 15-character nickname shows its first 12
     * characters followed by "...". logonIdTM is not cut but is limited to 12 ems instead.
     */
    private void showUserName() {
        if (getUserService2().getUserInfo() != null) {
            // This is the label without a number. bindMemberInfo later replaces it with the
            // formatted points.
            pointsText.setText(appContext.getResources().getString(R.string.sxs_jifen));

            if (!TextUtils.isEmpty(getUserService2().getUserInfo().nickName)) {
                String nickName = getUserService2().getUserInfo().nickName;
                if (nickName.length() > 12) {
                    nickName = nickName.substring(0, 12) + "...";
                }
                nicknameText.setText(nickName);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().userName)) {
                String userName = getUserService2().getUserInfo().userName;
                if (userName.length() > 12) {
                    userName = userName.substring(0, 12) + "...";
                }
                nicknameText.setText(userName);
            } else if (!TextUtils.isEmpty(getUserService2().getUserInfo().logonIdTM)) {
                nicknameText.setMaxEms(12);
                nicknameText.setText(getUserService2().getUserInfo().logonIdTM);
            } else {
                nicknameText.setText(" ");

            }

        }

    }

    private void queryMemberInfo(String custNum) {
        MemberBaseInfoTask task = new MemberBaseInfoTask();
        task.setCustNum(custNum);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A null or failed result calls bindMemberInfo with false, which changes nothing
                // on screen.
                if (null != result && result.isSuccess()) {
                    MemberBasicInfo info = (MemberBasicInfo) result.getData();
                    bindMemberInfo(true, info);
                } else {
                    bindMemberInfo(false, null);
                }
            }
        });
        task.execute();
    }

    /**
     * Acts only on a successful query with non-null info. The current account is recorded first,
     * so the next loadUserInfo for the same account skips the reset.
     */
    private void bindMemberInfo(boolean queryResult, MemberBasicInfo info) {
        if (queryResult && info != null) {
            lastLogonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");

            showUserName();

            if (TextUtils.isEmpty(info.getHeaderImageUrl())) {
                headerImage.setImageResource(R.drawable.sainfo_personal_default_logo);
            } else {
                imageLoader.loadImage(info.getHeaderImageUrl(), headerImage, R.drawable.sainfo_personal_default_logo);
            }

            if (info.getCustLevelNumIconId() > 0) {
                // Fragment.getResources needs an attached fragment, so the icon is set only while
                // the activity exists.
                if (getActivity() != null) {
                    Drawable drawable = getResources().getDrawable(info.getCustLevelNumIconId());
                    levelIcon.setImageDrawable(drawable);
                    levelIcon.setVisibility(View.VISIBLE);
                }
            } else {
                levelIcon.setVisibility(View.GONE);
            }

            // An empty value shows 0. Otherwise the text is trimmed and parsed as a float, then
            // truncated: " 128.9" gives 128. Non-numeric text makes Float.valueOf throw
            // NumberFormatException.
            if (TextUtils.isEmpty(info.getBasicValue())) {
                pointsText.setText(appContext.getResources().getString(R.string.sxs_jifen_num, String.valueOf(0)));
            } else {
                String value = Integer.toString((int) Float.valueOf(info.getBasicValue().trim()).floatValue());
                pointsText.setText(appContext.getResources().getString(R.string.sxs_jifen_num, value));
            }
        }
    }

    @Override
    public void onOrderClick(OrderListBean order) {
        // Called back from OrderItemView when its detail area is tapped.
        new PageNavigator(getSuningActivity()).toOrderDetail(order.getB2cOrderId());
        statisticsOnClick(StatisticsIds.ORDER_CLICK);
    }

    @Override
    public String getPagerStatistics() {
        return appContext.getResources().getString(R.string.act_myebuy_title,getPoiId());
    }

    @Override
    public void onOptionSelected(String[] params, int code) {
        // The option code is ignored. Only the params reach the statistics call.
        statisticsOnClick(params);
    }

    @Override
    public void onItemClick2(HomeModelContent entity, String itemName) {
        // Acts only when the entity has a non-empty link URL. It routes through PageRouter and
        // records the caller's item name together with the element name.
        if (null != entity && !(TextUtils.isEmpty(entity.getLinkUrl()))) {
            PageRouter.getInstance().forward(getSuningActivity(), entity.getLinkUrl());
            statisticsOnClick(new String[]{itemName, entity.getElementName()});
        }
    }

    @Override
    public void onSharedLinkClick() {
        // Only the title and share text are supplied here. The remaining arguments are passed as
        // blanks, -1 or null.
        new PageNavigator(getActivity()).toShare(
                ShareUtil.getShareTitle(),
                appContext.getString(R.string.sharedlink_sharedcontent),
                "", "", "", "", -1, null, null, -1, true, "");

        statisticsOnClick(StatisticsIds.SHARE_CLICK);
    }
}
