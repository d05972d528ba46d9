package com.mivaro.mobile;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.IStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the modules (member, web view, cart): an optional header (HeaderBuilder), network
 * tasks with a loading view, one login screen for every login request, the app's services and the
 * page statistics. The services come from the Application, which is the app's SNApplication.
 */
public abstract class SuningBaseActivity extends FragmentActivity implements EventBusSubscriber,
        IPagerStatistics {

    /** the login screen of the member module; the app declares it */
    private static final String LOGIN_ACTIVITY = "com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity";

    protected final String TAG = this.getClass().getSimpleName();

    private HeaderBuilder mHeaderBuilder;
    private ProgressDialog mLoadingDialog;
    private List<LoginListener> mLoginListenerList;
    private StatisticsData mStatisticsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusProvider.register(this);
    }

    @Override
    protected void onDestroy() {
        hideLoadingView();
        EventBusProvider.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnPause();
        }
    }

    /**
     * With addTitle the layout is shown below a header (onCreateHeader fills it); the header
     * setters act only then.
     */
    public void setContentView(int layoutResID, boolean addTitle) {
        if (addTitle) {
            View layout = getLayoutInflater().inflate(layoutResID, null);
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            mHeaderBuilder = new HeaderBuilder(this);
            onCreateHeader(mHeaderBuilder);
            int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics());
            container.addView(mHeaderBuilder.getHeaderView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            container.addView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(container);
        } else {
            setContentView(layoutResID);
        }
    }

    /**
     * Fills the header before it is shown: the back action closes the page unless
     * onBackKeyPressed takes it. Overrides add their actions after calling this.
     */
    protected void onCreateHeader(HeaderBuilder header) {
        header.setBackActionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackKeyPressed()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && onBackKeyPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Subclasses return true to take the back key; otherwise the page closes.
     */
    protected boolean onBackKeyPressed() {
        return false;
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

    public void setHeaderBackVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderBackClickListener(View.OnClickListener listener) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionOnClickListener(listener);
        }
    }

    /**
     * The modules' pages have no satellite menu; kept for the pages that hide it.
     */
    public void setSatelliteMenuVisible(boolean visible) {
    }

    // ------------------------------------------------------------------ network tasks

    /**
     * Runs the task with this page's loading view; its result comes to onNetResult. Without
     * network the task doesn't start and a toast says so.
     */
    public final void executeNetTask(SuningJsonTask task) {
        if (!isNetworkAvailable()) {
            displayToast(R.string.snbase_network_withoutnet);
        } else if (task != null) {
            task.setOnResultListener(mNetResultListener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    public final void executeNetTask(SuningJsonArrayTask task) {
        if (!isNetworkAvailable()) {
            displayToast(R.string.snbase_network_withoutnet);
        } else if (task != null) {
            task.setOnResultListener(mNetResultListener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    private final SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // Loading type 0 shows nothing; type 2 keeps the view up after the task (the page
            // hides it).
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

    private final SuningNetTask.OnResultListener mNetResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (!isFinishing() && task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            } else if (!isFinishing() && task instanceof SuningJsonArrayTask) {
                onNetResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onNetResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void showLoadingView(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getText(R.string.snbase_loading));
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!onBackKeyPressed()) {
                        finish();
                    }
                }
            });
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void displayToast(int resId) {
        ToastUtil.showMessage(this, resId);
    }

    public void displayToast(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        }
    }

    /**
     * Shows the dialog, also after the page saved its state.
     */
    public void showDialog(SuningDialogFragment dialog) {
        if (dialog != null && !isFinishing()) {
            dialog.showAllowingStateLoss(getFragmentManager(), dialog.getName());
        }
    }

    /**
     * A message with one button, which closes it (and runs the listener).
     */
    public void displayAlertMessag(CharSequence msg, CharSequence positiveText, View.OnClickListener positiveListener) {
        showDialog(new CustomDialog.Builder().setMessage(msg)
                .setRightButton(positiveText, getResources().getColor(R.color.white),
                        getResources().getColor(R.color.myebuy_dialog_confirm), positiveListener)
                .setCancelable(false).create());
    }

    /**
     * A message with two buttons: positiveText on the left, negativeText (highlighted) on the right.
     */
    public void displayDialog(CharSequence title, CharSequence msg, boolean cancelable,
                              CharSequence positiveText, View.OnClickListener positiveListener,
                              CharSequence negativeText, View.OnClickListener negativeListener) {
        showDialog(new CustomDialog.Builder().setTitle(title).setMessage(msg)
                .setLeftButton(positiveText, positiveListener)
                .setRightButton(negativeText, getResources().getColor(R.color.white),
                        getResources().getColor(R.color.myebuy_dialog_confirm), negativeListener)
                .setCancelable(cancelable).create());
    }

    // ------------------------------------------------------------------ login

    public synchronized void gotoLogin() {
        gotoLogin(null);
    }

    /**
     * Opens the login screen; the listener hears 1 once logged in, 3 when the login was left.
     * Requests made while the login screen is open wait for the same result.
     */
    public synchronized void gotoLogin(LoginListener loginListener) {
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<LoginListener>();
        } else if (!mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            return;
        }
        if (!isLogin()) {
            mLoginListenerList.add(loginListener);
            Intent intent = new Intent();
            intent.setClassName(this, LOGIN_ACTIVITY);
            startActivity(intent);
        } else if (loginListener != null) {
            loginListener.onLoginResult(LoginListener.SUCCESS);
        }
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        if (userEvent.getEventType() == UserEvent.TYPE_LOGIN
                || userEvent.getEventType() == UserEvent.TYPE_LOGIN_CANCEL) {
            if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
                int result = isLogin() ? LoginListener.SUCCESS : LoginListener.CANCEL;
                List<LoginListener> listeners = new ArrayList<LoginListener>(mLoginListenerList);
                mLoginListenerList.clear();
                for (LoginListener listener : listeners) {
                    if (listener != null) {
                        listener.onLoginResult(result);
                    }
                }
            }
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        finish();
    }

    public void onSuningEvent(MessageEvent event) {
        onMessageUpdate(event);
    }

    /**
     * The unread messages changed; pages that show them override this.
     */
    protected void onMessageUpdate(MessageEvent messageEvent) {
    }

    protected void setClickEvent(String clickNo) {
        StatisticsTools.setClickEvent(clickNo);
    }

    public boolean isLogin() {
        UserService userService = getUserService();
        return userService != null && userService.isLogin();
    }

    // ------------------------------------------------------------------ services

    private SNApplication getSNApplication() {
        Application application = getApplication();
        if (application instanceof SNApplication) {
            return (SNApplication) application;
        }
        SuningLog.e(TAG, "the application is no SNApplication");
        return null;
    }

    public UserService getUserService() {
        SNApplication app = getSNApplication();
        return app == null ? null : app.getUserService();
    }

    public LocationService getLocationService() {
        SNApplication app = getSNApplication();
        return app == null ? null : app.getLocationService();
    }

    public DeviceInfoService getDeviceInfoService() {
        SNApplication app = getSNApplication();
        return app == null ? null : app.getDeviceInfoService();
    }

    public SaleService getSaleService() {
        SNApplication app = getSNApplication();
        return app == null ? null : app.getSaleService();
    }

    public boolean isNetworkAvailable() {
        SNApplication app = getSNApplication();
        NetConnectService service = app == null ? null : app.getNetConnectService();
        return service == null || service.isNetworkAvailable();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    // ------------------------------------------------------------------ statistics

    /**
     * The page's name in the statistics; "" when the page has none.
     */
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public String getPagerStatistics() {
        return getStatisticsTitle();
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
        }
        return mStatisticsData;
    }

    @Override
    public void pagerStatisticsOnResume() {
        StatisticsManager manager = StatisticsManager.getInstance();
        IStatistics sa = manager.getSAStatistics();
        if (sa != null) {
            sa.pagerOnResume(this, this);
        }
        IStatistics ct = manager.getCTStatistics();
        if (ct != null) {
            ct.pagerOnResume(this, this);
        }
    }

    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager manager = StatisticsManager.getInstance();
        IStatistics sa = manager.getSAStatistics();
        if (sa != null) {
            sa.pagerOnPause(this, this);
        }
        IStatistics ct = manager.getCTStatistics();
        if (ct != null) {
            ct.pagerOnPause(this, this);
        }
    }
}
