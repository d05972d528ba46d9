/*
 * Base activity that subclasses extend to get shared screen behaviour: an optional header wrapped
 * around their layout, network tasks that drive a loading dialog and report back through
 * onNetResult, and a login request flow whose waiting listeners are settled by a later UserEvent.
 * onCreate registers the activity for coupon, app-event and POI notifications, and onDestroy
 * removes those registrations. Dialogs are queued in mDialogList from onSaveInstanceState until
 * the next onResume, which shows and clears them. The rest are helpers for statistics, keyboard
 * handling, plugins, cookie and cart sync, and a no-network overlay that regNetConnectionReceiver
 * toggles.
 */
package com.mivaro.mobile.msd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.mivaro.detect.service.DetectHandler;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.common.custom.view.AlertDialogView;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.common.custom.view.LoadingController;
import com.mivaro.mobile.msd.common.receivers.NetConnectionReceiver;
import com.mivaro.mobile.msd.common.statistics.core.ClickStatistics;
import com.mivaro.mobile.msd.common.statistics.core.StatisticsHub;
import com.mivaro.mobile.msd.common.utils.SecretCodeUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiEventListener;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventListener;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventManager;
import com.mivaro.mobile.msd.member.info.coupon.ReceiveCouponEvent;
import com.mivaro.mobile.msd.member.info.ui.CouponReceiveDialog;
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.mobile.msd.member.login.normal.model.SimpleReceiveCouponModel;
import com.mivaro.mobile.msd.member.login.normal.ui.StoreLoginActivity;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public abstract class SuningActivity extends FragmentActivity implements PoiEventListener, CouponEventListener, EventBusSubscriber, IPagerStatistics {
    /**
     * Uses the runtime class, so log lines carry the concrete subclass name rather than this base
     * class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected static final int SMNU_ID_MSG = 0; //消息
    protected static final int SMNU_ID_HOME = 1; //首页
    protected static final int SMNU_ID_SEARCH = 2; //搜索
    protected static final int SMNU_ID_CATALORY = 3; //分类
    protected static final int SMNU_ID_SHOPCART = 4; //购物车
    protected static final int SMNU_ID_MYEBUY = 5; //我的

    /**
     * 来源
     */
    protected int mSource;
    /**
     * Non-null only after setContentView(int, true) has built the header, so every setHeader*
     * method below does nothing for screens without one.
     */
    private HeaderBuilder2 mHeaderBuilder;
    /**
     * Header action view that createSatelliteMenu builds; its mark child is hidden at first and
     * later shown or hidden by updatePopupMenu.
     */
    private View mStatelliteMenu;
    private PopupMenu mSatelliteMenu;
    protected View mNetWorkView;

    private LoadingController.LoadingControllerBuilder mLoadingController;
    private static final long TOAST_INTERVAL = 5000;
    /**
     * Static, so the five-second toast cooldown is shared by every activity instance and not
     * tracked per screen.
     */
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    /**
     * 登录监听
     */
    private List<LoginListener> mLoginListenerList;
    private StatisticsData mStatisticsData;

    /**
     * Non-null from onSaveInstanceState until the next onResume; while it is set, showDialog
     * queues dialogs here instead of showing them.
     */
    private List<AbstractDialogFragment> mDialogList;

    private DetectHandler handler;
    protected NetConnectionReceiver mNetConnectionReceiver;
    /**
     * True only between onResume and onPause, so coupon result dialogs appear only while this
     * screen is in the foreground.
     */
    private boolean needShowCouponDialog = false;
    private CouponReceiveDialog mReceiveCouponDialog;

    private boolean shouldDealKITKAT = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 解决应用字体大小不跟随系统字体变化
        super.onCreate(savedInstanceState);

        handler = new DetectHandler(this);
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // Applying a freshly defaulted Configuration overwrites the resources' current values with
        // defaults, including a font scale of 1.0.
        res.updateConfiguration(config, res.getDisplayMetrics());

        //初始化弹窗
        initCouponDialog();
        //注册监听
        CouponEventManager.getInstance().addListener(this);
        // Registers with the application's event bus and POI subject; the onSuningEvent and
        // onPoiEvent overloads below receive what they deliver.
        SuningApplication.getInstance().registerEvent(this);
        SuningApplication.getInstance().registerPoiEvent(this);
        /***
         * 适应KITKAT版本
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Checked only on API 19 and above, against three model substrings, case-sensitively.
            // The resulting flag is only read back through isShouldDealKITKAT.
            if (Build.MODEL.contains("Nexus") || Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("EVA")) {
                shouldDealKITKAT = true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            // The touch goes to the detect handler before normal dispatch. If either call throws,
            // the error is logged and false is returned, so the touch counts as not consumed; when
            // invoke itself throws, the views never get the event.
            handler.invoke(ev);
            flag = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e.getMessage());
            flag = false;
        }
        return flag;
    }

    private void initCouponDialog(){
        mReceiveCouponDialog = new CouponReceiveDialog(this);
    }

    /**
     * With addTitle the layout is inflated without a parent and wrapped under a header; without it
     * this is the plain platform call and no header exists.
     */
    public void setContentView(int layoutResID, boolean addTitle) {
        if (addTitle) {
            View layout = getLayoutInflater().inflate(layoutResID, null);
            setContentView(getTitleContentView(layout));
        } else {
            setContentView(layoutResID);
        }
    }

    @SuppressLint("InflateParams")
    private View getTitleContentView(View child) {
        // The container is a vertical LinearLayout: the header takes a fixed height from a
        // dimension resource, and the child fills the remaining space below it.
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_title_container, null);
        mHeaderBuilder = new HeaderBuilder2(this);
        // Subclasses customise the header here before its view is added; it is called once, while
        // the content view is being built.
        onCreateHeader(mHeaderBuilder);
        ll.addView(mHeaderBuilder.getHeaderView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ios_public_space_96px)));
        ll.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ll;
    }

    protected void onCreateHeader(HeaderBuilder2 header) {
        header.setBackActionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the hardware back key: the activity finishes unless
                // onBackKeyPressed returns true to claim the press.
                if (!onBackKeyPressed()) {
                    finish();
                }
            }
        });
        // A subclass that overrides this method without calling super gets no action view, so the
        // satellite menu methods below become no-ops.
        mStatelliteMenu = createSatelliteMenu();
        header.addActionView(mStatelliteMenu);
    }

    private View createSatelliteMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_header_action_view, null);
        ((ImageView) view.findViewById(R.id.iv_action_icon)).setImageResource(R.drawable.androidy);
        view.findViewById(R.id.tv_action_mark).setVisibility(View.GONE);
        return view;
    }

    protected void onCreateSatelliteMenu(PopupMenu menu) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) goes to the hook; held-key repeats and
        // other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SuningLog.d(TAG, " onKeyDown 1");
            boolean result = onBackKeyPressed();
            if (result) {
                return true;
            }
        }
        SuningLog.d(TAG, " onKeyDown 2");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook shared by the back key, the header back arrow and the loading dialog's back listener;
     * return true to consume the press and keep the activity open.
     */
    protected boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public int getSource() {
        return mSource;
    }

    public void setHeaderBackgroundColor(int color) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundColor(color);
        }
    }

    public void setHeaderBackgroundResource(int resId) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundResource(resId);
        }
    }

    public void setHeaderBackActionBitmap(Bitmap bitmap) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionBitmap(bitmap);
        }
    }

    public void setHeaderBackActionDrawable(Drawable drawable) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionDrawable(drawable);
        }
    }

    public void setHeaderBackActionImageResource(int resId) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionImageResource(resId);
        }
    }

    public void setHeaderBackClickListener(View.OnClickListener onBackClickListerner) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionOnClickListener(onBackClickListerner);
        }
    }

    public void setHeaderBackVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            int vis = visible ? View.VISIBLE : View.GONE;
            mHeaderBuilder.setBackActionVisibility(vis);
        }
    }

    public void setHeaderTitle(int resId) {
        setHeaderTitle(getText(resId));
    }

    public void setHeaderTitle(CharSequence text) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitle(text);
        }
    }

    public void setHeaderTitleTextColor(int color) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextColor(color);
        }
    }

    public void setHeaderTitleVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            int vis = visible ? View.VISIBLE : View.GONE;
            mHeaderBuilder.setTitleVisibility(vis);
        }
    }

    public void setSatelliteMenuVisible(boolean visible) {
        if (mStatelliteMenu != null) {
            int vis = visible ? View.VISIBLE : View.GONE;
            mStatelliteMenu.setVisibility(vis);
        }
    }

    protected void setSatelliteMenuMarkVisible(boolean visible) {
        if (mStatelliteMenu != null) {
            int vis = visible ? View.VISIBLE : View.GONE;
            mStatelliteMenu.findViewById(R.id.tv_action_mark).setVisibility(vis);
        }
    }

    private boolean isSatelliteMenuMarkVisible() {
        if (mStatelliteMenu != null && mStatelliteMenu.findViewById(R.id.tv_action_mark).getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        finish();
    }

    /**
     * When offline, the task is not run and only the throttled toast is shown; a null task is
     * ignored. The listeners are attached before execute so that the first lifecycle callback
     * already reaches this activity.
     */
    public final void executeNetTask(SuningJsonTask task) {
        if (isNetworkAvailable() == false) {
            showNetworkErrorToast();
        } else if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    public final void executeNetTask(SuningJsonArrayTask task) {
        if (isNetworkAvailable() == false) {
            showNetworkErrorToast();
        } else if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }

    }

    public void showNetworkErrorToast() {
        // Example: a toast at t=0 clears the flag, calls at t=2s are silent, and the posted
        // runnable sets it back at t=5s. new Handler() binds to the calling thread's Looper, so
        // this must run on a thread that has one, such as the main thread.
        if (NET_NOT_CONNECT_TOAST_ENABLED) {
            ToastUtil.showMessage(this, R.string.network_withoutnet);
            NET_NOT_CONNECT_TOAST_ENABLED = false;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NET_NOT_CONNECT_TOAST_ENABLED = true;
                }
            }, TOAST_INTERVAL);
        }
    }

    /**
     * Loading type decides the spinner: type 0 never shows it, type 1 shows it on start and hides
     * it on finish, and type 2 shows it and leaves it up after finish. A cancel always hides it.
     */
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoadingView();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2) {
                hideLoadingView();
            }
        }
    };

    /**
     * Routes each result by the task's runtime type to the matching onNetResult overload; a task
     * of any other type gets no callback.
     */
    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results are dropped once the activity is finishing.
            if (!isFinishing() && task instanceof SuningJsonTask) {
                SuningActivity.this.onNetResult((SuningJsonTask) task, result);
            } else if (!isFinishing() && task instanceof SuningJsonArrayTask) {
                SuningActivity.this.onNetResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    /**
     * Empty default; subclasses override the overload for the task type they execute.
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

    }

    public void onNetResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    /**
     * Nothing happens once the activity is finishing. The controller is built lazily and reused,
     * and only the cancelable flag is updated on later calls.
     */
    public void showLoadingView(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingController == null) {
            mLoadingController = new LoadingController.LoadingControllerBuilder();
            // Back inside the loading dialog follows the same rule as the back key: finish unless
            // onBackKeyPressed claims the press.
            mLoadingController.setOnBackListener(new LoadingController.LoadingBackListener() {
                @Override
                public void onBackPressed() {
                    SuningLog.d(TAG, "showLoadingView() onBackPressed");
                    if (!onBackKeyPressed()) {
                        SuningActivity.this.finish();
                    }
                }
            });
        }
        mLoadingController.getLoadingDialog().setCancelable(cancelable);
        // While state is saved (mDialogList set), the spinner is not shown, and unlike showDialog
        // the request is not queued for later.
        if (null == mDialogList && !isFinishing()) {
            mLoadingController.show(getFragmentManager());
        }
    }

    public void hideLoadingView() {
        // Does nothing if no loading view was ever requested.
        if (mLoadingController != null) {
            mLoadingController.dismiss();
        }
    }


    /**
     * 跳转登录页面
     */
    public synchronized void gotoLogin() {
        gotoLogin(null);
    }

    /**
     * 跳转登录页面
     *
     * @param loginListener 登录监听
     */
    public synchronized void gotoLogin(LoginListener loginListener) {
        gotoLogin(loginListener, null);
    }

    /**
     * 跳转登录页面
     *
     * @param loginListener 登录监听
     * @param loginId       登录用户名
     */
    public synchronized void gotoLogin(LoginListener loginListener, String loginId) {
        // A non-empty list means a login screen is already open, so the new listener is added
        // once, with duplicates skipped, and no second login screen starts. Both a freshly created
        // list and an emptied one go on to the check below.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<LoginListener>();
        } else if (!mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            return;
        }

        if (!isLogin()) {
            // The listener, null included, is stored before launching; onSuningEvent skips null
            // entries when it settles the list.
            mLoginListenerList.add(loginListener);
            Intent intent = new Intent(this, StoreLoginActivity.class);
            if (!TextUtils.isEmpty(loginId)) {
                intent.putExtra("loginId", loginId);
            }
            startActivity(intent);
        } else {
            if (loginListener != null) {
                // Already logged in: the listener is answered at once with 1, the same code
                // onSuningEvent uses for success, and nothing is stored.
                loginListener.onLoginResult(1);
            }
        }


    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        // Both login and login-cancel settle the pending requests. Every stored listener gets 1 if
        // the user is now logged in and 3 otherwise; the list is cleared first, so a gotoLogin
        // that a listener makes is answered at once or starts a fresh login.
        if ((userEvent.getEventType() == UserEvent.TYPE_LOGIN || userEvent.getEventType() == UserEvent.TYPE_LOGIN_CANCEL)) {
            if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
                int logInResult = isLogin() ? 1 : 3;
                // Iterating over a copy keeps the loop independent of the shared list, which a
                // listener's own gotoLogin call may add to.
                List<LoginListener> listeners = new ArrayList<LoginListener>(mLoginListenerList);
                mLoginListenerList.clear();
                for (LoginListener listener : listeners) {
                    if (listener != null) {
                        listener.onLoginResult(logInResult);
                    }
                }
            }

        }
    }

    @Override
    public void onPoiEvent(PoiSyncEvent poiSyncEvent) {
        SuningLog.d(TAG, "PoiNeedSyncEvent---");
    }

    @Override
    public void onPoiEvent(PoiActionEvent poiActionEvent) {
        SuningLog.d(TAG, "PoiEvent---");
    }


    public boolean isLogin() {
        UserService usService = getUserService();
        // Returns false when the "user" service is not registered.
        return usService != null ? usService.isLogin() : false;
    }

    /**
     * Looks the tag up in the application's service registry; each typed getter below casts the
     * result, so a tag bound to another type throws ClassCastException.
     */
    public SuningService getService(String tag) {
        return SuningApplication.getInstance().getService(tag);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    public InterestPointService getPointService() {
        // Unlike the getters around it, this comes from a dedicated application accessor, not the
        // tag lookup.
        return SuningApplication.getInstance().getPoiService();
    }

    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public int getScreenWidth() {
        return getDeviceInfoService().getScreenWidth(this);
    }

    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(this);
    }

    /**
     * 获取定位城市B2C的城市code
     */
    public String getCityId() {
        return getLocationService().getCityB2CCode();
    }

    public boolean isNetworkAvailable() {
        // The service is looked up again on every call; nothing is cached here.
        NetConnectService service = (NetConnectService) getService("net_connect");
        return service.isNetworkAvailable();
    }

    public void displayAlertMessag(int resId) {
        displayAlertMessag(getText(resId));
    }

    public void displayAlertMessag(CharSequence msg) {
        // Single confirm button with no listener, and not cancelable, so the user has to press the
        // button to dismiss it. Like every dialog here, it goes through showDialog and is queued
        // while state is saved.
        AlertDialogView dialog = new AlertDialogView.AlertDialogBuilder().setMessage(msg).setPositiveButton(getString(R.string.app_dialog_confirm), null).setCancelable(false).create();
        showDialog(dialog);
    }

    public void displayAlertMessag(CharSequence msg, CharSequence positiveText) {
        AlertDialogView dialog = new AlertDialogView.AlertDialogBuilder().setMessage(msg).setPositiveButton(positiveText, null).setCancelable(false).create();
        showDialog(dialog);
    }

    public void displayAlertMessag(CharSequence msg, CharSequence positiveText, View.OnClickListener poSitiveListener) {
        AlertDialogView dialog = new AlertDialogView.AlertDialogBuilder().setMessage(msg).setPositiveButton(positiveText, poSitiveListener).setCancelable(false).create();
        showDialog(dialog);
    }

    public void displayDialog(CharSequence title, CharSequence msg, CharSequence positiveText, View.OnClickListener poSitiveListener, CharSequence negativeText, View.OnClickListener negativeListener) {
        displayDialog(title, msg, false, positiveText, poSitiveListener, negativeText, negativeListener);
    }

    public void displayCancelableDialog(CharSequence title, CharSequence msg, boolean cancelable, CharSequence positiveText, View.OnClickListener poSitiveListener, CharSequence negativeText, View.OnClickListener negativeListener) {
        displayDialog(title, msg, cancelable, positiveText, poSitiveListener, negativeText, negativeListener);
    }

    /**
     * Shared by displayDialog and displayCancelableDialog; only this variant lets the caller pick
     * whether back or an outside touch dismisses the dialog.
     */
    public void displayDialog(CharSequence title, CharSequence msg, boolean cancelable, CharSequence positiveText, View.OnClickListener poSitiveListener, CharSequence negativeText, View.OnClickListener negativeListener) {
        AlertDialogView dialog = new AlertDialogView.AlertDialogBuilder().setTitle(title).setMessage(msg).setNegativeButton(positiveText, poSitiveListener).setPositiveButton(negativeText, negativeListener).setCancelable(cancelable).create();
        showDialog(dialog);
    }

    public AbstractDialogFragment getDisplayDialog(CharSequence title, CharSequence msg, boolean cancelable, CharSequence positiveText, View.OnClickListener poSitiveListener, CharSequence negativeText, View.OnClickListener negativeListener) {
        AlertDialogView dialog = new AlertDialogView.AlertDialogBuilder().setTitle(title).setMessage(msg).setNegativeButton(positiveText, poSitiveListener).setPositiveButton(negativeText, negativeListener).setCancelable(cancelable).create();
        showDialog(dialog);
        // The returned dialog may not be visible yet: it may be queued until onResume, or dropped
        // if the activity is finishing.
        return dialog;
    }

    public void showDialog(AbstractDialogFragment dialogFragment) {
        // Dialogs requested while finishing are dropped. Queued dialogs are shown in request order
        // by onResume, and each dialog's title is used as its fragment tag.
        if (!isFinishing()) {
            if (mDialogList != null) {
                mDialogList.add(dialogFragment);
            } else {
                dialogFragment.show(getFragmentManager(), dialogFragment.getTitle());
            }
        }
    }

    public void displayToast(int resId) {
        displayToast(getText(resId));
    }

    public void displayToast(CharSequence msg) {
        ToastUtil.showMessage(this, msg);
    }

    public String getPluginApk(String soName) {
        // Maps an .so name to its plugin APK name through the plugin manager.
        DLPluginManager dm = DLPluginManager.getInstance(this);
        String apkName = dm.soToApk(this, soName);
        return apkName;
    }

    public void loadPlugin(String apkName) {
        DLPluginManager dm = DLPluginManager.getInstance(this);
        // The argument goes through getPluginApk first, so callers pass an .so name rather than an
        // APK name.
        dm.loadApk(getPluginApk(apkName));
    }

    public void launchPlugin(DLIntent intent, String className) {
        DLPluginManager dm = DLPluginManager.getInstance(this);
        dm.launchPlugin(this, intent, className);
    }

    public void onSuningEvent(MessageEvent messageEvent) {
        updatePopupMenu();
        SuningLog.i("---MessageEvent act---", "" + getUserService().unreadMsgNum);
    }

    private void updatePopupMenu() {
        // The mark shows only when the stored preference, which defaults to 0 when absent, is
        // greater than 0 and the user is logged in.
        setSatelliteMenuMarkVisible(SuningSP.getInstance().getPreferencesVal("yunxin_message_type", 0) > 0 && getUserService().isLogin());
    }

    protected void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void hideKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides only when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and
        // some view has focus, because the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void delayShowKeyboad(EditText editText) {
        // One-shot timer: it fires once after 500 ms and cancels itself so its background thread
        // ends, then toggles the soft keyboard.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                toggleKeyboard();
            }
        }, 500);
    }

    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //------定位封装开始
    public boolean isNeedLoadData() {
        boolean isNeed = false;
        InterestPointService service = SuningApplication.getInstance().getPoiService();
        // Returns true only if a POI is available and the chosen POI has a non-empty id and store
        // code and a store status other than "N". A null status passes. Every false result also
        // shows the no-service alert.
        if (service.isPoiAvailable()) {
            ChoosePoiInfoBean poiInfoBean = service.getChoosePoiInfo();
            if (poiInfoBean != null && !TextUtils.isEmpty(poiInfoBean.getPoiId())
                    && !TextUtils.isEmpty(poiInfoBean.getStoreCode())
                    && !"N".equals(poiInfoBean.getStoreStatus())) {
                isNeed = true;
            } else {
                showNotStorageId();
            }
        } else {
            showNotStorageId();
        }
        return isNeed;
    }


    protected void showLocationError() {
        // The loading dialog is hidden first so it is not left covering the alert. The alert's
        // button opens address change for a result back into this activity.
        hideLoadingView();
        displayAlertMessag(getString(R.string.location_fail),
                getString(R.string.change_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new IntentNavigator(SuningActivity.this).gotoReceiveAddrChangeForResult(SuningActivity.this);
                    }
                });
    }


    protected void showNotStorageId() {
        // Same pattern as showLocationError, with the no-service message.
        hideLoadingView();
        displayAlertMessag(getString(R.string.current_address_no_service),
                getString(R.string.change_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new IntentNavigator(SuningActivity.this).gotoReceiveAddrChangeForResult(SuningActivity.this);
                    }
                });
    }
    //------定位封装结束

    //提交同步到支付模块cookies
    protected void synPayCookie() {
        List<HttpCookie> httpCookieList = SuningCaller.getInstance().getCookies();
        BasicCookieStore basicCookieStore = new BasicCookieStore();
        // Only the name and value of each cookie are copied, so domain, path and expiry are not
        // carried over. The same store instance is then handed to all four cashier modules.
        for (HttpCookie cookie : httpCookieList) {
            BasicClientCookie basicClientCookie = new BasicClientCookie(cookie.getName(), cookie.getValue());
            basicCookieStore.addCookie(basicClientCookie);
        }
        com.mivaro.mobile.paysdk.CashierApplication.setCookies(basicCookieStore);
        com.mivaro.mobile.paysdk.pay.CashierApplication.setCookies(basicCookieStore);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setCookies(basicCookieStore);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setCookies(basicCookieStore);

    }

    protected void synCartData() {
        // The cart is reset only after the user info query succeeds; a failed query is ignored.
        getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                //同步购物车
                SuningApplication.getInstance().getShoppingService().resetCart();
            }

            @Override
            public void onQueryFail(int errorCode, String msg) {

            }
        });
    }

    //APP登录状态广播发送
    protected void sendUpdReceiver(String source, boolean isExit) {
        SuningLog.d(TAG, " sendUpdReceiver()");

        Context baseContext = SuningApplication.getInstance().getBaseContext();
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        // The extra keys are read as spelled here.
        Intent bottomintent = new Intent("com.mivaro.mobile.msd.bottom.updCart");
        bottomintent.putExtra("source", source);
        bottomintent.putExtra("isEixtLogon", isExit);
        LocalBroadcastManager.getInstance(baseContext).
                sendBroadcast(bottomintent);
    }

    protected String getStatisticsStoreCode() {
        SuningApplication application = SuningApplication.getInstance();
        String poiId = application.getPoiService().getStoreCode();
        // An empty store code is reported as "0", so the statistics always receive a poiId value.
        if (TextUtils.isEmpty(poiId)) poiId = "0";
        return poiId;
    }

    /**
     * 统计点击
     *
     * @param trackEvent
     * @param params     ex: key1@value1 key2@value2 key3@value3 ...
     */
    public void statisticsOnClick(String[] trackEvent, String... params) {
        try {
            // trackEvent needs at least a code at index 0 and a name at index 1, and an empty code
            // stops processing. Example: {"E1","Tap"} with params "a@1" and "b@" gives keys
            // "eventName$@$poiId$@$a$@$b" and values "Tap$@$0$@$1$@$" when no store code is set.
            if (trackEvent == null || trackEvent.length < 2) {
                SuningLog.d(TAG, "statisticsOnClick init error or param is error, return!");
                return;
            }
            String poiId = getStatisticsStoreCode();
            String eventCode = trackEvent[0];
            String eventName = trackEvent[1];

            if (!TextUtils.isEmpty(eventCode)) {
                StringBuffer keys = new StringBuffer();
                StringBuffer values = new StringBuffer();

                if (!TextUtils.isEmpty(eventName)) {
                    keys.append("eventName$@$");
                    values.append(eventName + "$@$");
                }

                keys.append("poiId");
                values.append(poiId);

                if (null != params && params.length > 0) {
                    for (String param : params) {
                        // indexOf > 0 requires a non-empty key before the first '@'. split with
                        // limit -1 keeps an empty value, as in "b@". For "a@b@c" the value is "b"
                        // and the rest is dropped.
                        if (!TextUtils.isEmpty(param) && param.indexOf("@") > 0) {
                            String key = param.split("@")[0];
                            String value = param.split("@", -1)[1];
                            keys.append("$@$" + key);
                            values.append("$@$" + value);
                        }
                    }
                }
                // The same key and value strings go to both statistics back ends. Any exception
                // thrown while building or sending them is caught below and only logged.
                StatisticsTools.customEvent(eventCode, keys.toString(), values.toString());
                ClickStatistics.sendCustomEvent(eventCode, keys.toString(), values.toString());

            } else {
                SuningLog.d(TAG, "eventCode or  eventName is empty, return!");
                return;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "statisticsOnClick " + e.getMessage());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners added in onCreate are removed here, so the coupon manager, the event bus
        // and the POI subject stop calling this activity after it is destroyed.
        CouponEventManager.getInstance().removeListener(this);
        SuningApplication.getInstance().unregisterEvent(this);
        SuningApplication.getInstance().unregisterPoiEvent(this);
    }

    /**
     * 是否需要参与页面跳转的统计
     *
     * @return 默认参与统计
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        // Default for every subclass: the page takes part in page statistics until a subclass
        // returns false.
        return true;
    }

    /**
     * 确定页面跳转的唯一标示
     */
    @Override
    public String getPagerStatistics() {
        // Empty default; subclasses return their own page identifier.
        return "";
    }

    /**
     * 在该方法中获取页面跳转的统计内容
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        // Created lazily, and one instance is kept for the activity's lifetime, so fields set on
        // it persist across calls.
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
        }
        return mStatisticsData;
    }


    /*********
     * 页面onResume时调用
     ******************************/
    @Override
    public void pagerStatisticsOnResume() {
        // Forwards the resume to three trackers in a fixed order; pagerStatisticsOnPause does the
        // same for pause.
        StatisticsManager.getInstance().getSAStatistics().pagerOnResume(this, this);
        StatisticsManager.getInstance().getCTStatistics().pagerOnResume(this, this);
        StatisticsHub.getInstance().getStatistics().pagerOnResume(this, this);
    }

    /*********
     * 页面onPause时调用
     ******************************/
    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager.getInstance().getSAStatistics().pagerOnPause(this, this);
        StatisticsManager.getInstance().getCTStatistics().pagerOnPause(this, this);
        StatisticsHub.getInstance().getStatistics().pagerOnPause(this, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Shows the dialogs queued since onSaveInstanceState in request order. Setting the list
        // back to null ends queueing, so later showDialog calls show at once.
        if (mDialogList != null) {
            for (AbstractDialogFragment abstractDialogFragment : mDialogList) {
                abstractDialogFragment.show(getFragmentManager(), abstractDialogFragment.getTitle());
            }
            mDialogList.clear();
            mDialogList = null;
        }
        // Runs on every resume, but the stored flag is reset once handled, so each login-failure
        // dialog appears only once.
        checkIsAutoLoginFail();
        updatePopupMenu();
        SecretCodeUtil.checkHasSecretCode(this);
        needShowCouponDialog = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // one that first created the activity.
        setIntent(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        needShowCouponDialog = false;
    }

    protected void checkIsAutoLoginFail() {
        // A non-zero type with its URL is read from preferences and both are reset before
        // returning. Types 1 and 2 choose the texts; any other non-zero type shows empty texts.
        int type = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
        if (type != 0) {
            String url = SuningSP.getInstance().getPreferencesVal("sucureUrl", "");
            showErrorDialog(url, type);
            SuningSP.getInstance().putPreferencesVal("sucureType", 0);
            SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
        }
    }


    private void showErrorDialog(final String url, int type) {
        CharSequence positiveButtonText = "";
        CharSequence negativeButtonText = "";
        CharSequence tip = "";
        if (type == 1) {
            positiveButtonText = getText(R.string.secure_check_dialog_confirm);
            negativeButtonText = getText(R.string.secure_check_dialog_cancel);
            tip = getText(R.string.dialog_msg_go2secure_check);
        } else if (type == 2) {
            positiveButtonText = getText(R.string.logon_fail_dialog_confirmbtn_hint);
            negativeButtonText = getText(R.string.app_dialog_cancel);
            tip = getText(R.string.logon_fail_dialog_content_hint);
        }

        // Traced through displayDialog, the builder's positive button gets the confirm text and
        // opens the stored URL in a web view, and its negative button gets the cancel text with a
        // listener that does nothing.
        displayDialog(null, tip, negativeButtonText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }, positiveButtonText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new IntentNavigator(SuningActivity.this).openWebView(url);
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until the next onResume, showDialog queues dialogs and showLoadingView shows
        // nothing. Each call starts a new empty list.
        mDialogList = new ArrayList<AbstractDialogFragment>();
    }

    protected void regNetConnectionReceiver() {
        mNetConnectionReceiver = new NetConnectionReceiver();
        // Listens for platform connectivity broadcasts. Connected hides the overlay and
        // disconnected shows it. Pair this with unRegNetConnectionReceiver.
        registerReceiver(mNetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mNetConnectionReceiver.setNetStateListener(new NetConnectionReceiver.NetStateListener() {
            @Override
            public void onNetConnected() {
                SuningLog.d(TAG, "NetConnectionReceiver---hideNetWorkView");
                hideNetWorkView();

            }

            @Override
            public void onNetDisconnected() {
                SuningLog.d(TAG, "NetConnectionReceiver---addNetWorkView");
                addNetWorkView();
            }
        });
    }

    public void addNetWorkView() {
        // The overlay is inflated and added with addContentView only once; later calls just make
        // the existing view visible again.
        if (mNetWorkView != null) {
            mNetWorkView.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams;
            mNetWorkView = getLayoutInflater().inflate(R.layout.overlayview_network_fail, null);
            RelativeLayout rl = (RelativeLayout) mNetWorkView.findViewById(R.id.content_rel);
            // Returning true consumes every touch on the overlay's content area, so the screen
            // underneath does not react while offline.
            rl.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            RelativeLayout alertMainLayout = (RelativeLayout) mNetWorkView.findViewById(R.id.loading_bg_title);//点击设置网络
            alertMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the title area opens the system's main Settings screen, where the
                    // user can turn the network back on.
                    openNetSetting();
                }
            });
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addContentView(mNetWorkView, layoutParams);
        }
    }

    private void openNetSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    public void hideNetWorkView() {
        if (mNetWorkView != null) {
            mNetWorkView.setVisibility(View.GONE);
        }
    }

    protected void unRegNetConnectionReceiver() {
        // Nulling the field makes a second call a no-op instead of unregistering a receiver that
        // is no longer registered.
        if (mNetConnectionReceiver != null) {
            unregisterReceiver(mNetConnectionReceiver);
            mNetConnectionReceiver = null;
        }
    }


    @Override
    public void onCouponEvent(ReceiveCouponEvent event) {
        /**
         * 领券结果弹框
         */
        SuningLog.d(TAG, "onCouponEvent");
        // Ignored while paused or before the dialog exists. The model must report success and
        // first login, both as "true" compared without case.
        if (!needShowCouponDialog || event == null || mReceiveCouponDialog == null) {
            return;
        }
        ReceiveCouponModel model = event.getCouponModel();
        if (model == null || !"true".equalsIgnoreCase(model.getReceiveCouponSuccess()) || !"true".equalsIgnoreCase(model.getFirstLogin())) {
            return;
        }
        List<SimpleReceiveCouponModel> receiveCouponList = model.getCouponList();
        // If the dialog is already showing, a qualifying event dismisses it; otherwise the dialog
        // is shown and then filled with the coupon names.
        if (mReceiveCouponDialog.isShowing()) {
            mReceiveCouponDialog.dismiss();
        } else {
            mReceiveCouponDialog.show();
            mReceiveCouponDialog.showCouponName(receiveCouponList);
        }
    }

    public void showViewByAnimation(final View view) {
        SuningLog.d(TAG, "showViewByAnimation() ");
        // Alpha is set to 0 before the view becomes visible, so it never flashes at full opacity
        // before the 1.5-second fade-in starts.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        showAnimator.setDuration(1500);
        showAnimator.start();
    }

    public void hideViewByAnimation(final View view) {
        SuningLog.d(TAG, "hideViewByAnimation() ");
        // The view stays visible, and keeps its layout space, during the 1.5-second fade; it is
        // set to GONE only when the animation ends.
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
        hideAnimator.setDuration(1500);
        hideAnimator.start();
    }

    public boolean isShouldDealKITKAT() {
        return shouldDealKITKAT;
    }

    public void jumpPluginPageforResult(DLIntent bundleIntent, String className, int requestCode) {
        // className is passed to loadPlugin, which resolves it as an .so name; the plugin activity
        // is then started with the given request code.
        loadPlugin(className);
        final DLPluginManager pluginManager = DLPluginManager.getInstance(this);
        pluginManager.startPluginActivityForResult(this, bundleIntent, requestCode);
    }

}
