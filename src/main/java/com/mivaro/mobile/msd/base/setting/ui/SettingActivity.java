/*
 * Runs the settings screen: it binds its rows, fills them from stored preferences, login state and
 * device settings, and wires row clicks to actions. The push message, quick-in notification and
 * chat voice and vibrate toggles write their state through preferences, the push manager, a
 * notification service or the device info service. Logout clears local user and cart data and then
 * closes the screen. refreshSettingsUi re-reads everything shown and runs again after login and
 * logout. The push time row opens TimeSegmentDialog, which calls back onTimeSelected with the
 * chosen range text.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.cloud.push.pushservice.PushManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.notification.NotifyService;
import com.mivaro.mobile.msd.base.notification.task.QuickManuTask;
import com.mivaro.mobile.msd.base.notification.model.QuickManuVos;
import com.mivaro.mobile.msd.base.upgrade.utils.AppVersionHelper;
import com.mivaro.mobile.msd.base.upgrade.manager.CacheUtil;
import com.mivaro.mobile.msd.base.upgrade.manager.UpgradeManager;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.login.normal.task.ConfigChangeHelper;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置页面
 *
 */
public class SettingActivity extends SuningActivity implements OnClickListener, TimeSegmentDialog.TimeSegmentListener {

    private Context appContext;
    private CheckBox intelligentCheckBox;
    private TextView imageCacheSizeView;
    private TextView versionCodeView;
    private Button loginButton;
    private Button logoutButton;
    private CheckBox pushMsgCheckBox;
    private RelativeLayout pushSegmentLayout;
    private TextView pushSegmentTitleView;
    private TextView pushSegmentView;
    private CheckBox chatVoiceCheckBox, chatVibrateCheckBox;
    private AddressService addressService;
    private CheckBox quickInCheckBox;
    /**
     * Server switch flags keyed by name, read in bindViews. The push toggle only takes effect when
     * the MY_MessageCenterNew entry is open.
     */
    private Map<String,SwitchInfo> switchInfoMap;
    private SwitchManager2 switchService;
    /**
     * The latest list returned by the quick-in request, which is handed to the notification
     * service.
     */
    private List<QuickManuVos> quickManuList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switch service is fetched before bindViews, because bindViews reads its switch map.
        switchService = SuningApplication.getInstance().getSwitchService();
        setContentView(R.layout.activity_setting, true);
        // The application context is set before the header title and every later string and color
        // lookup that uses it.
        this.appContext = SuningApplication.getInstance().getApplicationContext();
        addressService = SuningApplication.getInstance().getAddressService();
        setHeaderTitle(appContext.getResources().getString(R.string.act_setting_name));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Views must be bound before refreshSettingsUi and bindListeners, since both dereference
        // them.
        bindViews();
        refreshSettingsUi();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the quick-in request is
        // sent again each time the screen returns.
        refreshQuickIn();
    }

    /**
     * Does nothing when the quick-in checkbox is not in the layout.
     */
    private void refreshQuickIn() {
        if(quickInCheckBox != null){
            // The stored flag defaults to true when absent. When it is on, notification data is
            // requested again; when it is off, the notification service is told to clear.
            boolean realQuickIn = SuningSP.getInstance().getPreferencesVal("nf_quick_in", true);
            quickInCheckBox.setChecked(realQuickIn);
            if(realQuickIn){
                requestQuickIn();
            }else{
                startNotifyService("nf.clear", null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void bindViews() {
        versionCodeView = (TextView) findViewById(R.id.version_code);
        RelativeLayout imageCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_image_cache_layout);
        RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        imageCacheSizeView = (TextView) findViewById(R.id.image_measure);
        loginButton = (Button) findViewById(R.id.setting_logon);
        logoutButton = (Button) findViewById(R.id.setting_zhuxiao);
        quickInCheckBox = (CheckBox) findViewById(R.id.cb_quick_in);
        intelligentCheckBox = (CheckBox) findViewById(R.id.intelligentCheckBox);
        pushMsgCheckBox = (CheckBox) findViewById(R.id.cb_push_message_select);
        pushSegmentLayout = (RelativeLayout) findViewById(R.id.rl_silence_step);
        pushSegmentTitleView = (TextView) findViewById(R.id.push_time_segment_title);
        pushSegmentView = (TextView) findViewById(R.id.push_time_segment);
        chatVoiceCheckBox = (CheckBox) findViewById(R.id.chat_voice_checkbox);
        chatVibrateCheckBox = (CheckBox) findViewById(R.id.chat_vibrate_checkbox);
        imageCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        switchInfoMap = switchService.getSwitchMap();
    }

    /**
     * Runs only after the user confirms the logout dialog, and the loading view stays up until the
     * logout callback arrives.
     */
    private OnClickListener logoutListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingView();
            getUserService().logout(new UserService.LogoutCallback() {
                @Override
                public void onLogoutResult(boolean success) {
                    hideLoadingView();
                    if (success) {
                        // On success, the stored membership values are reset, the address and both
                        // carts and their stores are cleared, a loadLocalData broadcast is sent
                        // and the screen closes. On failure, only an error toast is shown.
                        SuningSP.getInstance().putPreferencesVal("vip", "1");
						SuningSP.getInstance().putPreferencesVal("date", "");
						SuningSP.getInstance().putPreferencesVal("willEndDateFlag", "");
                        addressService.clearAddress();
                        SuningApplication.getInstance().getPoiService().postAction(PoiAction.POI_AND_STORE_NO_CHANGE);
                        SuningApplication.getInstance().getShoppingService().isLoggedIn(); // clears the member's local cart
                        SuningApplication.getInstance().getShopService().clearProducts();
                        // 清除已有缓存
                        CartView cartView = SuningApplication.getInstance().getSelfShopService();
                        cartView.clearCart();
                        // The null casts fix the parameter type, because the two carts use
                        // different LocateStoreInfo classes.
                        cartView.setStoreInfo((LocateStoreInfo) null);

                        ShelvesCartService shelvesService = SuningApplication.getInstance().getShelvesCartService();
                        shelvesService.clearCart();
                        shelvesService.setStoreInfo((com.mivaro.mobile.msd.shelves.model.LocateStoreInfo) null);

                        sendUpdReceiver("loadLocalData", true);
                        refreshSettingsUi();
                        finish();
                    } else {
                        displayToast(appContext.getString(R.string.cancel_error));
                    }
                }
            });
        }
    };

    private void bindListeners() {
        logoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String confirmStr = appContext.getString(R.string.app_dialog_confirm);
                String cancelStr = appContext.getString(R.string.app_dialog_cancel);
                String message  = appContext.getString(R.string.setting_logon_out_or_not_prompt);
                // The dialog's confirm button runs logoutListener, and the cancel button gets no
                // listener.
                displayDialog(null, message , cancelStr, null, confirmStr, logoutListener);

            }
        });
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle loginBundle = new Bundle();
                loginBundle.putString("from", "SettingActivity");
                gotoLogin(new LoginListener() {
                    @Override
                    public void onLoginResult(int resultCode) {
                        // A result code of 1 is treated as a successful login; any other code
                        // leaves the screen unchanged.
                        if (resultCode == 1) {

                            refreshSettingsUi();
                        }
                    }
                });
            }
        });

        findViewById(R.id.rl_push_message_select_segment).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox flips first. The choice is saved, the push time row
                        // refreshed, a config change sent and push resumed or paused only when the
                        // MY_MessageCenterNew switch exists with isOpen "1". Otherwise only the
                        // checkbox changes, and the next refreshSettingsUi resets it from the
                        // stored value.
                        pushMsgCheckBox.setChecked(!pushMsgCheckBox.isChecked());
                        if(switchInfoMap != null){
                            SwitchInfo switchInfo =  switchInfoMap.get("MY_MessageCenterNew");
                            if(switchInfo != null && "1".equals(switchInfo.getIsOpen())){
                                MultiProcessSharedPrefsUtil.putBooleanValue("push_msg_select_whole", pushMsgCheckBox.isChecked());
                                refreshPushSegment();
                                new ConfigChangeHelper().sendIfNeeded("ConfigChange");

                                if(pushMsgCheckBox.isChecked()){
                                    PushManager.resumePush(appContext);
                                }else{
                                    PushManager.pausePush(appContext);
                                }
                            }
                        }


                    }
                });

        findViewById(R.id.rl_quick_in).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the box on requests notification data, which turns the box back off if
                // the request fails. Turning it off clears the notifications.
                quickInCheckBox.setChecked(!quickInCheckBox.isChecked());
                if(quickInCheckBox.isChecked()){
                    requestQuickIn();
                }else{
                    startNotifyService("nf.clear",null);
                }
            }
        });

        findViewById(R.id.rl_chat_voice_view).setOnClickListener(this);
        findViewById(R.id.rl_chat_vibrate_view).setOnClickListener(this);
    }

    /**
     * datas must be null or an ArrayList, since the cast throws otherwise; the clear action passes
     * null.
     */
    private void startNotifyService(String action ,List<QuickManuVos> datas) {
        Intent intent = new Intent(appContext, NotifyService.class);
        intent.putExtra("action",action);
        intent.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas);
        startService(intent);
    }

    /**
     * Re-reads every displayed value, so it can safely be called again after login, logout or
     * other changes.
     */
    private void refreshSettingsUi() {

        String versionCode = AppVersionHelper.getVersionName(this);
        versionCodeView.setText("V" + versionCode);
        imageCacheSizeView.setText(CacheUtil.getCacheSize(this));
        if (isLogin()) {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
        // A missing push preference counts as enabled, which is the same default
        // refreshPushSegment uses.
        pushMsgCheckBox.setChecked(MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true));
        refreshPushSegment();
        refreshDeviceSettings();
    }

    private void refreshPushSegment() {
        // When push is enabled, the time row gets active colors, the stored range text (or the
        // default string) and a click listener. When push is disabled, the row is greyed out and
        // disabled.
        if (MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true)) {
            pushSegmentLayout.setEnabled(true);
            pushSegmentTitleView.setTextColor(appContext.getResources().getColor(R.color.pub_color_333333));
            pushSegmentView.setTextColor(appContext.getResources().getColor(R.color.pub_color_666666));
            String pushSegmentStr = SuningSP.getInstance().getPreferencesVal("push_msg_sub", appContext.getString(R.string.push_msg_default_time_segment));
            pushSegmentView.setText(pushSegmentStr);
            // Each call replaces the previous listener, so repeated refreshes do not stack
            // listeners.
            pushSegmentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both wheels span hours 0 to 23, so each wheel's item index equals its hour.
                    // The dialog casts this activity to its listener type, which the activity
                    // implements.
                    TimeSegmentDialog timeSegmentDialog = new TimeSegmentDialog(SettingActivity.this, 0, 0, 23, 23, R.style.customdialog);
                    timeSegmentDialog.show();
                }
            });
        } else {
            pushSegmentLayout.setEnabled(false);
            pushSegmentTitleView.setTextColor(appContext.getResources().getColor(R.color.pub_color_909090));
            pushSegmentView.setTextColor(appContext.getResources().getColor(R.color.pub_color_909090));
        }
    }

    /**
     * The checkboxes mirror the voice and vibrate flags held by the device info service.
     */
    private void refreshDeviceSettings() {
        chatVoiceCheckBox.setChecked(getDeviceInfoService().isVoiceEnabled());
        chatVibrateCheckBox.setChecked(getDeviceInfoService().isVibrateEnabled());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clear_image_cache_layout:
                confirmClearImageCache();
                break;
            case R.id.rl_chat_voice_view:
                // The device setting is written first, and then the checkbox is set to match it.
                if (chatVoiceCheckBox.isChecked()) {
                    getDeviceInfoService().setVoiceEnabled(false);
                    chatVoiceCheckBox.setChecked(false);
                } else {
                    getDeviceInfoService().setVoiceEnabled(true);
                    chatVoiceCheckBox.setChecked(true);
                }
                break;
            case R.id.rl_chat_vibrate_view:
                if (chatVibrateCheckBox.isChecked()) {
                    getDeviceInfoService().setVibrateEnabled(false);
                    chatVibrateCheckBox.setChecked(false);
                } else {
                    getDeviceInfoService().setVibrateEnabled(true);
                    chatVibrateCheckBox.setChecked(true);
                }
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_update:
                // The loading view is shown right after the check starts and hidden in the
                // callback. A toast appears only when no update is found.
                new UpgradeManager(this, false, new UpgradeManager.ResultCallback() {
                    @Override
                    public void onUpdateChecked(boolean hasUpdate) {
                        hideLoadingView();
                        if (!hasUpdate){
// 不需要更新 提示最新
                            ToastUtil.showMessage(appContext.getString(R.string.act_update_aleady_newest));
                        }
                    }
                }).checkUpdate();
                showLoadingView();

                break;
            default:
                break;
        }
    }

    private void confirmClearImageCache() {
        // On confirm, the cache is cleared synchronously. The loading view is then hidden and the
        // size label recomputed in a later message posted to this thread's handler.
        View.OnClickListener clearCacheListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                CacheUtil.clearCache(SettingActivity.this);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        imageCacheSizeView.setText(CacheUtil.getCacheSize(SettingActivity.this));
                        ToastUtil.showMessage(appContext.getString(R.string.setting_clear_imgcache_success));
                    }
                });
            }
        };

        String cancelStr = appContext.getString(R.string.app_dialog_cancel);
        String sureStr = appContext.getString(R.string.app_dialog_confirm);
        displayDialog(null, appContext.getString(R.string.remove_cache_detail) ,cancelStr, null,sureStr, clearCacheListener);
    }

    @Override
    public void onTimeSelected(int startTime, int endTime, String timeRange) {
        pushSegmentView.setText(timeRange);
    }

    @Override
    public String getPagerStatistics() {
        return this.appContext.getString(R.string.page_settting_statistic, getStatisticsStoreCode());
    }

    /**
     *  申请快速入库广播
     */
    private void requestQuickIn() {
        QuickManuTask quickManuTask = new QuickManuTask();
        quickManuTask.setId(1);
        quickManuTask.setLoadingType(0);
        // On success, the box is forced on and the returned list is sent with the nf.start action.
        // On failure, notifications are cleared, an error toast is shown and the box is forced
        // off, so the checkbox always ends up matching the outcome.
        quickManuTask.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task,
                                     SuningNetResult result) {
                if (result.isSuccess()) {
                    quickInCheckBox.setChecked(true);
                    quickManuList = (List<QuickManuVos>) result.getData();
                    startNotifyService("nf.start", quickManuList);
                } else {
                    SuningLog.d(TAG,"---onResult---false");
                    startNotifyService("nf.clear",null);
                    displayToast(R.string.nf_quickin_tip_error);
                    quickInCheckBox.setChecked(false);
                }
            }
        });
        quickManuTask.execute();
    }
}
