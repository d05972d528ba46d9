/*
 * A base fragment that hands most UI work to its host activity when that host is the app's own
 * activity type, and does nothing quietly when it is not. onCreate registers the fragment with the
 * application for general and POI events and onDestroy unregisters it, so event callbacks arrive
 * only between the two. Network work goes through executeJsonTask, which checks connectivity
 * first. It then attaches shared listeners that show and hide the host's loading view and pass
 * results to onTaskResult. Each resume asks the host to check for a failed auto login and then
 * calls onRefreshData, which subclasses override.
 */
package com.mivaro.mobile.msd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.statistics.core.ClickStatistics;
import com.mivaro.mobile.msd.common.receivers.NetConnectionReceiver;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiEventListener;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

public class BaseFragment2 extends Fragment implements
        PoiEventListener, EventBusSubscriber {
    /**
     * The runtime simple name of the concrete subclass, so log lines name the actual fragment
     * rather than this base class.
     */
    protected final String tag = getClass().getSimpleName();
    private Activity hostActivity;
    private Context hostContext;
    private ImageView statusView;
    protected final int requestCodeFirst = 161;
    protected final int requestCodeSecond = 162;
    protected final int requestCodeThird = 163;
    /**
     * Told true when the connection returns and false when it drops, through the receiver set up
     * in registerNetReceiver. While it is null those changes are not reported.
     */
    public NetViewListener netViewListener;
    protected NetConnectionReceiver netReceiver;

    public void setNetViewListener(NetViewListener noNetViewListener) {
        this.netViewListener = noNetViewListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is read back through getActivity rather than taken from the parameter, and both
        // fields point to the same object.
        this.hostActivity = getActivity();
        this.hostContext = getActivity();
        SuningLog.i(tag, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the two unregister calls in onDestroy. A subclass that overrides onCreate
        // without calling super never receives events.
        SuningApplication.getInstance().registerEvent(this);
        SuningApplication.getInstance().registerPoiEvent(this);
        SuningLog.i(tag, "onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SuningLog.i(tag, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        SuningLog.i(tag, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.d(tag, "onResume");
        // The host is checked on each resume because a fragment may sit in an activity of another
        // class. onRefreshData then runs on every resume, including a return from another screen.
        if (getSuningActivity() != null) {
            getSuningActivity().checkIsAutoLoginFail();
        }
        onRefreshData();
    }

    /**
     * 页面刷新
     */
    public void onRefreshData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.d(tag, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SuningLog.i(tag, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SuningLog.i(tag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy takes the fragment out of both registries before
        // the base teardown runs.
        SuningApplication.getInstance().unregisterEvent(this);
        SuningApplication.getInstance().unregisterPoiEvent(this);
        super.onDestroy();
        SuningLog.i(tag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SuningLog.i(tag, "onDetach");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 需在子类重写的方法
    ///////////////////////////////////////////////////////////////////////////

    protected void onInitData() {

    }

    public void setStatusViewVisible(boolean isVisible) {
        if (statusView != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            statusView.setVisibility(visibility);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通知类消息，子类根据需要重写
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSuningEvent(UserEvent event) {
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 执行网络请求
     *
     * @param task 自定义的net task
     */
    public final void executeJsonTask(SuningJsonTask task) {
        // With no network the task is never executed and only an error toast is shown. With
        // network and a null task, nothing happens.
        if (!isNetworkAvailable2()) {
            showNetworkError();
        } else if (task != null) {
            // Both listeners are fields of this fragment, so every task started here shares the
            // same loading and result handling.
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    public void showNetworkError() {
        SuningActivity suningActivity = getSuningActivity();
        if (suningActivity != null) {
            suningActivity.showNetworkErrorToast();
        }
    }

    /**
     * 请求返回时调用该方法。请在子类中重写
     *
     * @param task   当前task
     * @param result 请求返回结果
     */
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
    }

    private SuningNetTask.LifecycleCallbacks lifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // Any loading type other than 0 shows the host's loading view, cancelable as the task
            // reports. A type 0 task runs with no loading view.
            if (task.getLoadingType() != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // A canceled task hides the loading view whatever its loading type.
            hideLoading();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // For example, a type 1 task shows the view on start and hides it on finish. A type 2
            // task shows it on start and leaves it showing after finish.
            if (task.getLoadingType() != 2) {
                hideLoading();
            }
        }
    };

    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // 仅在Fragment已加载且未分离时回调结果
            if (isAdded() && !isDetached() && task instanceof SuningJsonTask) {
                // Tasks that are not JSON tasks are dropped here, so only JSON tasks reach
                // onTaskResult.
                onTaskResult((SuningJsonTask) task, result);
            }
        }

    };

    /**
     * 显示加载进度。
     */
    public void showLoading() {
        showLoadingView(true);
    }

    public void showLoadingView(boolean isCancelable) {
        // A request made while the fragment is not resumed is ignored, so a task started in the
        // background shows no loading view. hideLoading has no such check.
        if (isResumed()) {
            SuningActivity suningActivity = getSuningActivity();
            if (suningActivity != null) {
                suningActivity.showLoadingView(isCancelable);
            }
        }
    }

    /**
     * 隐藏加载进度。
     */
    public void hideLoading() {
        SuningActivity suningActivity = getSuningActivity();
        if (suningActivity != null) {
            suningActivity.hideLoadingView();
        }
    }

    /**
     * 跳转到登陆界面。 自忽略相关回调
     *
     * @see LoginListener
     */
    public void gotoLogin() {
        // Passing a null callback means no login result is delivered back to this fragment.
        gotoLoginWithCallback(null);
    }

    /**
     * 跳转到登陆界面。自处理回调结果
     *
     * @see LoginListener
     */
    public void gotoLoginWithCallback(LoginListener callback) {
        // If the host is not the app's activity type, the login screen is not opened and a
        // non-null callback receives 2 at once.
        SuningActivity suningActivity = getSuningActivity();
        if (suningActivity != null) {
            suningActivity.gotoLogin(callback);
        } else {
            if (callback != null) {
                callback.onLoginResult(2);
            }
        }
    }

    /**
     * Returns null while detached or when the host is another activity class. Most helpers below
     * check for null and then do nothing.
     */
    public final SuningActivity getSuningActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SuningActivity) {
            return (SuningActivity) activity;
        }
        return null;
    }

    /**
     * 判断用户是否已登陆
     */
    public boolean isUserLogin() {
        UserService userService = getUserService2();
        // A missing user service counts as not logged in.
        return userService != null ? userService.isLogin() : false;
    }

    /**
     * 根据名称获取服务
     */
    public SuningService getService2(String service) {
        // The lookup by name goes through the application. This class uses the names user,
        // device_info and net_connect and casts each result to its service type.
        return SuningApplication.getInstance().getService(service);
    }

    /**
     * 获取用户服务
     */
    public UserService getUserService2() {
        return (UserService) getService2("user");
    }

    /**
     * 获取设备信息服务
     */
    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService2("device_info");
    }

    public InterestPointService getPoiService2() {
        return SuningApplication.getInstance().getPoiService();
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth2() {
        // Measures through the current activity, so it needs both the device_info service and an
        // attached host.
        return getDeviceInfoService().getScreenWidth(getActivity());
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight2() {
        return getDeviceInfoService().getScreenHeight(getActivity());
    }

    /**
     * 判断联网是否可用
     */
    public boolean isNetworkAvailable2() {
        NetConnectService netConnectService = (NetConnectService) getService2("net_connect");
        return netConnectService.isNetworkAvailable();
    }

    public void showAlert(CharSequence title, CharSequence message) {
        SuningActivity sa = getSuningActivity();
        if (sa != null) {
            sa.displayAlertMessag(title, message);
        }
    }

    public void showAlertWithListener(CharSequence title, CharSequence message, View.OnClickListener listener) {
        SuningActivity sa = getSuningActivity();
        if (sa != null) {
            sa.displayAlertMessag(title, message, listener);
        }
    }

    public void showDialog(CharSequence title, CharSequence message, CharSequence leftText, View.OnClickListener leftListener, CharSequence rightText, View.OnClickListener rightListener) {
        SuningActivity sa = getSuningActivity();
        if (sa != null) {
            sa.displayDialog(title, message, leftText, leftListener, rightText, rightListener);
        }
    }

    public void showToastRes(int resId) {
        SuningActivity sa = getSuningActivity();
        if (sa != null) {
            sa.displayToast(resId);
        }
    }

    public void showToast(CharSequence message) {
        SuningActivity sa = getSuningActivity();
        if (sa != null) {
            sa.displayToast(message);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通知类消息，子类根据需要重写
    ///////////////////////////////////////////////////////////////////////////

    public void onSuningEvent(MessageEvent messamgeEvent) {
        onRefreshData();
        // Refreshes first, then stores the user service's unread count in shared preferences under
        // unread_msg_total and logs it.
        SuningSP.getInstance().putPreferencesVal("unread_msg_total", getUserService2().unreadMsgNum);
        SuningLog.i("---MessageEvent frg---", getUserService2().unreadMsgNum + "");
    }

    /**
     * 地址无服务,跳转到更换地址界面
     */
    protected void showAddressNoService() {
        hideLoading();
        SuningLog.d(tag, "---showNotStorageId");
        // The alert shows the no-service text as its title and the change-address text as its
        // message. Tapping it opens address change for a result on the host activity.
        showAlertWithListener(getResString(R.string.current_address_no_service), getResString(R.string.change_address),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new IntentNavigator(getActivity()).gotoReceiveAddrChangeForResult(getActivity());
                    }
                });
    }

    /**
     * 打开系统 设置 页面
     */
    public void openSettings() {
        // Opens the system Settings screen by its action string. Fragment.startActivity requires
        // the fragment to be attached.
        Intent intent = new Intent("android.settings.SETTINGS");
        startActivity(intent);
    }

    protected void registerNetReceiver() {
        if (getActivity() != null) {
            // Registered on the activity, not the application, so unregisterNetReceiver has to run
            // while the same activity is attached. The state listener is set right after
            // registration.
            netReceiver = new NetConnectionReceiver();
            getActivity().registerReceiver(netReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            netReceiver.setNetStateListener(new NetConnectionReceiver.NetStateListener() {
                @Override
                public void onNetConnected() {
                    SuningLog.d(tag, "NetConnectionReceiver---hideNetWorkView");
                    if (netViewListener != null) {
                        netViewListener.onNetViewToggle(true);
                    }
                }

                @Override
                public void onNetDisconnected() {
                    SuningLog.d(tag, "NetConnectionReceiver---addNetWorkView");
                    if (netViewListener != null) {
                        netViewListener.onNetViewToggle(false);
                    }
                }
            });
        }

    }

    protected void unregisterNetReceiver() {
        if (getActivity() != null && netReceiver != null) {
            getActivity().unregisterReceiver(netReceiver);
            // Nulling the field makes a repeated unregister call do nothing.
            netReceiver = null;
        }
    }

    public interface NetViewListener {
        void onNetViewToggle(boolean isVisible);
    }

    protected void sendUpdCartBroadcast(String source, boolean isEixtLogon, boolean fromCart) {
        SuningLog.d(tag, " sendUpdReceiver()");
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // for this action get the cart update. The three extras carry the method arguments under
        // their own names.
        Context context = SuningApplication.getInstance().getBaseContext();
        //广播数据
        Intent intent = new Intent("com.mivaro.mobile.msd.bottom.updCart");
        intent.putExtra("source", source);
        intent.putExtra("isEixtLogon", isEixtLogon);
        intent.putExtra("fromCart", fromCart);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPoiEvent(PoiActionEvent event) {

    }

    @Override
    public void onPoiEvent(PoiSyncEvent event) {

        SuningLog.d(tag, "PoiNeedSyncEvent---");
    }

    protected String getPoiId(){
        String poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        // A null or empty POI id becomes "0", so click statistics always carry some id.
        if(TextUtils.isEmpty(poiId)){
            poiId = "0";
        }
        return poiId;
    }

    /**
     * 统计up事件 针对按钮点击事件 将数据存在String[]数组里面，以$@$分隔开
     *
     * @param eventInfo = {eventCode, eventName}
     * @param extras    形如 key@value 的附加数据
     */
    public void statisticsOnClick(String[] eventInfo, String... extras) {
        // Both the code and the name slots are required. A null or shorter array is logged and
        // returns before any lookup.
        if (eventInfo == null || eventInfo.length < 2) {
            SuningLog.d(tag, "statisticsOnClick init error or param is error, return!");
            return;
        }
        try {
            String poiId = getPoiId();
            String eventCode = eventInfo[0];
            String eventName = eventInfo[1];
            // An empty code stops the method, while an empty name only leaves out the eventName
            // pair.
            if (TextUtils.isEmpty(eventCode)) {
                SuningLog.d(tag, "eventCode or  eventName is empty, return!");
                return;
            }
            StringBuffer customKey = new StringBuffer(); // 业务自定义点的key
            StringBuffer customValue = new StringBuffer(); // 业务自定义点的value
            if (!TextUtils.isEmpty(eventName)) {
                customKey.append("eventName").append("$@$");
                customValue.append(eventName).append("$@$");
            }
            // poiId
            customKey.append("poiId");
            customValue.append(poiId);
            if (extras != null && extras.length > 0) {
                for (String keyVal : extras) {
                    // indexOf greater than 0 skips entries with no "@" or with an empty key. Only
                    // the text between the first and second "@" becomes the value. With "k@" the
                    // value is empty.
                    if (!TextUtils.isEmpty(keyVal) && keyVal.indexOf("@") > 0) {
                        String customKeyStr = keyVal.split("@")[0];
                        String customValStr = keyVal.split("@", -1)[1];
                        customKey.append("$@$").append(customKeyStr);
                        customValue.append("$@$").append(customValStr);
                    }
                }
            }
            // Example: eventInfo {"c1","Buy"}, POI id 88 and extra "sku@12" give the key
            // eventName$@$poiId$@$sku and the value Buy$@$88$@$12. The same pair goes to both
            // statistics calls.
            StatisticsTools.customEvent(eventCode, customKey.toString(), customValue.toString());
            ClickStatistics.sendCustomEvent(eventCode, customKey.toString(), customValue.toString());
        } catch (Exception e) {
            SuningLog.e(tag, "statisticsOnClick " + e.getMessage());
        }
    }


    /**
     * 获取字符串资源
     *
     * @param resId 资源id
     */
    protected String getResString(int resId) {
        // Resolved through getHostResources, so it still returns text after detach by using the
        // application's resources.
        return getHostResources().getString(resId);
    }

    /**
     * 获取格式化的字符串资源
     *
     * @param id   资源id
     * @param args 格式化参数
     */
    protected String getFormattedString(int id, Object... args) {
        return getHostResources().getString(id, args);
    }

    /**
     * 获取宿主的Resources，不可用时使用Application的Resources
     */
    protected Resources getHostResources() {
        // Falls back to application resources when the host is not the app's activity type, the
        // fragment is not added, or onAttach has not yet set hostContext.
        if (getSuningActivity() != null && isAdded() && hostContext != null) {
            return hostContext.getResources();
        }
        return SuningApplication.getInstance().getApplicationContext().getResources();
    }
}
