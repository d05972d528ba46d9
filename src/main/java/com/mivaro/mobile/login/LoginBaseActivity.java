/*
 * Base activity for the login screens: it can place a layout under a title bar that has a back
 * button and a popup-menu action icon, and it runs network tasks through shared listeners that
 * show and hide a loading dialog. Dialogs requested after onSaveInstanceState are held in
 * dialogQueue and shown on the next onResume. onResume also applies the title bar settings from
 * LoginEnvironment, runs the one-shot secure-settings check and sets the action mark from the user
 * service's latest message. requestLogin stores listeners and opens LoginActivity; each stored
 * listener is answered once when a login UserEvent arrives. Subclasses supply getPageName for
 * statistics and may override shouldInterceptBack and onJsonResult.
 */
package com.mivaro.mobile.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.touch.handler.TouchEventHandler;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.LifecycleCallbacks;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.common.ui.LoginActivity;
import com.mivaro.mobile.login.custom.BackKeyListener;
import com.mivaro.mobile.login.custom.CustomDialogBuilder;
import com.mivaro.mobile.login.custom.LoadingDialog;
import com.mivaro.mobile.login.custom.NamedDialogFragment;
import com.mivaro.mobile.login.custom.PopupMenu;
import com.mivaro.mobile.login.custom.header.LoginHeader;
import com.mivaro.mobile.login.ToastUtils;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginBaseActivity extends StatisticsActivity implements EventBusSubscriber {
    /**
     * Simple name of the runtime subclass, not of this base class, so each concrete screen reports
     * its own name.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Created on the first loading request and then reused; only its cancelable flag changes
     * between calls.
     */
    private LoadingDialog loadingDialog;
    /**
     * Non-null only from onSaveInstanceState until the next onResume; while it is non-null,
     * enqueueDialog buffers dialogs here and the loading dialog is not shown.
     */
    private List<NamedDialogFragment> dialogQueue;
    /**
     * Listeners waiting for the outcome of a login started by requestLogin; created on first use
     * and emptied after each login event.
     */
    private List<LoginListener> loginListeners;

    /**
     * Set in onDestroy so that isFinishing still reports true after destruction, not only while
     * finishing.
     */
    private boolean destroyed;
    private TouchEventHandler touchHelper;

    /**
     * Launch source from the "source" intent extra, 0 when absent or unreadable; reset to 0 on an
     * ExitAppEvent.
     */
    protected int source;

    /**
     * Set only when setContentWithTitle is called with withTitle true; every title setter does
     * nothing while it is null.
     */
    private LoginHeader titleBar;

    /**
     * Action icon in the header; it also holds the iv_action_mark badge whose visibility decides
     * whether popup item 0 is checked.
     */
    private View actionView;

    /**
     * Built on the first click of the action icon and reused for later clicks.
     */
    PopupMenu popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        if (getIntent() != null) {
            // Any exception while reading the extra is only logged and leaves source at 0.
            try {
                source = getIntent().getIntExtra("source", 0);
            } catch (Exception e) {
                SuningLog.e("SuningActivity getIntExtra", e);
            }
        }
        touchHelper = new TouchEventHandler(this);
        Resources res = getResources();
        // Applies a default Configuration to this activity's resources, resetting values such as
        // font scale to their defaults; a ClassCastException from updateConfiguration is only
        // logged.
        Configuration config = new Configuration();
        config.setToDefaults();
        try {
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (ClassCastException e) {
            SuningLog.e("Resources.updateConfiguration", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchStatus = false;
        // Every touch goes to touchHelper before normal dispatch; if either step throws, the
        // exception is logged and false is returned, so the event counts as unhandled.
        try {
            touchHelper.handleTouchEvent(ev);
            touchStatus = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }
        return touchStatus;
    }

    public void setContentWithTitle(int layoutResID, boolean withTitle) {
        // With a title, the layout is inflated without a parent and wrapped under a new title bar;
        // without one, it is set directly and titleBar stays null.
        if (withTitle) {
            setContentView(wrapWithTitleBar(getLayoutInflater().inflate(layoutResID, null)));
        } else {
            setContentView(layoutResID);
        }
    }

    @SuppressLint("InflateParams")
    private View wrapWithTitleBar(View content) {
        // The title bar is added first, with the height of the ios_public_space_96px dimension,
        // and the content fills the remaining space of the vertical wrapper.
        LinearLayout wrapper = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_title_container, null);
        titleBar = new LoginHeader(this);
        setupTitleBar(titleBar);
        wrapper.addView(titleBar.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ios_public_space_96px)));
        wrapper.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    /**
     * 初始化导航栏，包括返回按钮以及操作按钮
     */
    protected void setupTitleBar(LoginHeader header) {
        // The title bar back button follows the same rule as the hardware back key: finish unless
        // shouldInterceptBack returns true.
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shouldInterceptBack()) {
                    finish();
                }
            }
        });
        actionView = createActionView();
        header.addActionView(actionView);
    }

    private View createActionView() {
        View actionView = LayoutInflater.from(this).inflate(R.layout.view_login_header_action_view, null);
        ImageView ivActionIcon = (ImageView) actionView.findViewById(R.id.iv_action_icon);
        ivActionIcon.setImageResource(R.drawable.login_androidy);
        // On each click, item 0 is checked when the mark badge is visible, then the menu is shown
        // anchored to the icon and a click statistic is recorded.
        actionView.setOnClickListener(view -> {
            if (popupMenu == null) {
                popupMenu = new PopupMenu(LoginBaseActivity.this);
            }
            popupMenu.setItemChecked(0, isActionMarkVisible());
            popupMenu.show(view);
            StatisticsTools.setClickEvent("820501");
        });
        // The mark starts hidden; handleMessageEvent decides later whether it shows.
        actionView.findViewById(R.id.iv_action_mark).setVisibility(View.GONE);
        return actionView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is checked, so a held key is passed on to super;
        // an intercepted press is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && shouldInterceptBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 子类可以重写该方法，以实现自己的返回按键拦截逻辑
     *
     * @return 是否拦截返回按键，默认为否
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void finish() {
        if (source == 3 || source == 1 || source == 2) {
        } else if (source == 7) {
        }

        super.finish();
    }


    public void setTitleRes(int titleResId) {
        if (titleBar != null) {
            titleBar.setTitle(getText(titleResId));
        }
    }

    public void setLeftIconRes(int iconResId) {
        if (titleBar != null) {
            titleBar.setBackIconResource(iconResId);
        }
    }

    public void setTitleTextRes(int textResId) {
        setTitleText(getText(textResId));
    }

    public void setTitleText(CharSequence text) {
        if (titleBar != null) {
            titleBar.setTitle(text);
        }
    }

    public void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setTitleColor(color);
        }
    }

    public void setActionVisible(boolean visible) {
        if (actionView != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            actionView.setVisibility(visibility);
        }
    }

    protected void setActionMarkVisible(boolean visible){
        if (actionView != null) {
            actionView.findViewById(R.id.iv_action_mark).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * False when there is no action view, which is the case when the layout was set without a
     * title bar.
     */
    private boolean isActionMarkVisible(){
        return actionView != null && actionView.findViewById(R.id.iv_action_mark).getVisibility() == View.VISIBLE;
    }

    @Override
    public final String getPagerStatistics() {
        return getPageName();
    }

    public void onStatisticsClick(String elementName){
        // Null or empty element names are not reported.
        if(!TextUtils.isEmpty(elementName)){
            StatisticsTools.setClickEvent(elementName);
        }
    }

    public abstract String getPageName();

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        // source is cleared first so that the source checks in finish do not match.
        source = 0;
        finish();
    }

    /**
     * Static, so the five-second limit on the no-network toast is shared by every instance of this
     * class and its subclasses in the process.
     */
    static boolean canShowNoNetToast = true;

    /**
     * Loading type 0 shows no dialog at start; type 2 shows it but leaves it up after the task
     * finishes, so only a cancel or another hide removes it; other types show it at start and hide
     * it on finish.
     */
    private LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showCancelableLoadingDialog(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoadingDialog();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2) {
                hideLoadingDialog();
            }
        }
    };

    private OnResultListener resultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult data) {
            // Results arriving after the activity is finishing or destroyed are dropped, and only
            // JSON tasks reach onJsonResult.
            if (isFinishing()) {
                return;
            }

            if (task instanceof SuningJsonTask) {
                onJsonResult((SuningJsonTask) task, data);
            }
        }
    };

    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // Without network the task is never executed, so none of its listeners or lifecycle
        // callbacks run; a null task is ignored.
        if (!isNetworkAvailable2()) {
            showNoNetworkToast();
            return;
        }
        if (task != null) {
            // Both listeners are attached just before execute, which ties the loading dialog and
            // the result delivery to this activity.
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    public void showNoNetworkToast() {
        // Example: calls at 0 s and 3 s show one toast, and a call at 6 s shows another, since the
        // flag is reset 5000 ms after the first. new Handler() binds to the calling thread's
        // looper, so this must run on a looper thread such as the main thread.
        if (canShowNoNetToast) {
            ToastUtils.show(R.string.network_withoutnet);
            canShowNoNetToast = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canShowNoNetToast = true;
                }
            }, 5000);
        }
    }

    /**
     * Empty by default; subclasses override it to handle results of JSON tasks started through
     * executeNetTask.
     */
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {

    }

    public void showLoadingDialog() {
        showCancelableLoadingDialog(true);
    }

    public void showCancelableLoadingDialog(boolean cancelable) {
        // Nothing happens once finishing; the same dialog instance is reused across calls.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            // Back pressed while loading follows the same rule as the title bar back: finish
            // unless shouldInterceptBack returns true.
            loadingDialog.setKeyListener(new BackKeyListener() {
                @Override
                public void onBackPressed() {
                    if (!shouldInterceptBack()) {
                        finish();
                    }
                }
            });
        }
        loadingDialog.setCancelable(cancelable);
        // While dialogQueue is non-null the loading dialog is not shown, and it is not added to
        // the queue either.
        if (dialogQueue == null) {
            if (!isFinishing()) {
                loadingDialog.show(getFragmentManager());
            }
        }
    }

    public void hideLoadingDialog() {
        // Does nothing until the loading dialog has been created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public synchronized void requestLogin() {
        requestLogin(null);
    }

    public synchronized void requestLogin(LoginListener listener) {
        requestLogin(listener, null);
    }

    public synchronized void requestLogin(LoginListener listener, String logindName) {
        // A listener is stored at most once, because each add checks contains first; a null
        // listener can be stored too and is skipped on delivery.
        if (loginListeners == null) {
            loginListeners = new ArrayList<>();
        } else if (!loginListeners.isEmpty() && !isLoggedIn() && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
        // Not logged in: every call starts LoginActivity, adding logindName as the loginId extra
        // when non-empty. Logged in: the listener gets result 1 at once and is not stored.
        if (!isLoggedIn()) {
            if (!loginListeners.contains(listener)) {
                loginListeners.add(listener);
            }
            Intent intent = new Intent(this, LoginActivity.class);
            if (!TextUtils.isEmpty(logindName)) {
                intent.putExtra("loginId", logindName);
            }
            startActivity(intent);
        } else {
            if (listener != null) {
                listener.onLoginResult(1);
            }
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // Only login events with waiting listeners are handled; every stored listener gets 1 if
        // the user service now reports a login, otherwise 3, and the list is then emptied so each
        // request is answered once.
        if (event.getEventType() == UserEvent.TYPE_LOGIN && loginListeners != null && !loginListeners.isEmpty()) {
            int resultCode = isLoggedIn() ? 1 : 3;
            for (LoginListener listener : loginListeners) {
                if (listener != null) {
                    listener.onLoginResult(resultCode);
                }
            }
            loginListeners.clear();
        }
    }

    public boolean isLoggedIn() {
        // False when no user service is registered.
        UserService userService = getUserService();
        if (userService != null) {
            return userService.isLogin();
        }
        return false;
    }

    public SuningService getService(String name) {
        // Looks the name up in the map given to LoginEnvironment.setServices, so that must be
        // called before any of these getters.
        return LoginEnvironment.getInstance().getService(name);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    public int getScreenWidth2() {
        // Precondition: the device_info and net_connect services must be registered, because their
        // results are used without a null check.
        return getDeviceInfoService().getScreenWidth(this);
    }

    public boolean isNetworkAvailable2() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    public void showConfirmDialog(CharSequence title, CharSequence message,
                                  CharSequence leftText, View.OnClickListener leftListener,
                                  CharSequence rightText, View.OnClickListener rightListener) {
        // This overload is never cancelable.
        showConfirmDialog(title, message, false, leftText, leftListener, rightText, rightListener);
    }

    public void showConfirmDialog(CharSequence title, CharSequence message, boolean cancelable,
                                  CharSequence leftText, View.OnClickListener leftListener,
                                  CharSequence rightText, View.OnClickListener rightListener) {
        // Built dialogs go through enqueueDialog, so they are held while state is saved and
        // dropped once finishing.
        NamedDialogFragment dialog = new CustomDialogBuilder().setTitle(title).setMessage(message)
                .setLeftButton(leftText, leftListener).setRightButton(rightText, rightListener)
                .setCancelable(cancelable).build();
        enqueueDialog(dialog);
    }

    public void showConfirmDialog(CharSequence title, CharSequence message, boolean cancelable,
                                  CharSequence leftText, int leftColorResId, View.OnClickListener leftListener,
                                  CharSequence rightText, int rightColorResId, View.OnClickListener rightListener) {
        NamedDialogFragment dialog = new CustomDialogBuilder().setTitle(title).setMessage(message)
                .setLeftButton(leftText, leftColorResId, leftListener)
                .setRightButton(rightText, rightColorResId, rightListener)
                .setCancelable(cancelable).build();
        enqueueDialog(dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty channel name is parsed as a color string such as "#FF0000" for the title
        // text; positive flagOne and flagTwo values are used as resource ids for the back icon and
        // the title.
        if(!TextUtils.isEmpty(LoginEnvironment.getInstance().getChannelName())){
            setTitleBarColor(Color.parseColor(LoginEnvironment.getInstance().getChannelName()));
        }
        if(LoginEnvironment.getInstance().getFlagOne()>0){
            setLeftIconRes(LoginEnvironment.getInstance().getFlagOne());
        }
        if(LoginEnvironment.getInstance().getFlagTwo()>0){
            setTitleRes(LoginEnvironment.getInstance().getFlagTwo());
        }
        // Dialogs held since onSaveInstanceState are shown in the order they were queued, and the
        // queue is then dropped so later dialogs and loading dialogs show at once again.
        if (dialogQueue != null) {
            for (NamedDialogFragment dialog : dialogQueue) {
                dialog.show(getFragmentManager(), dialog.getDialogName());
            }
            dialogQueue.clear();
            dialogQueue = null;
        }
        // Runs on every resume; the check clears its stored values after showing the dialog, so
        // each stored request gives one dialog.
        checkSecureSettings();
        // Sets the action mark from the user service's latest message on every resume; that
        // message must not be null.
        handleMessageEvent(getUserService().getLatestMessage());
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean isFinishing() {
        // Also true after onDestroy, so the dialog and result paths skip a destroyed activity.
        return destroyed || super.isFinishing();
    }

    protected void checkSecureSettings() {
        int checkType = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
        // A nonzero sucureType is a pending request, and its value picks the dialog texts; both
        // keys are reset right after the dialog is queued.
        if (checkType != 0) {
            String url = SuningSP.getInstance().getPreferencesVal("sucureUrl", "");
            showSecureDialog(url, checkType);
            SuningSP.getInstance().putPreferencesVal("sucureType", 0);
            SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
        }
    }

    private void showSecureDialog(final String url, final int type) {
        CharSequence leftContent = "";
        CharSequence ritbtContent = "";
        CharSequence content = "";
        // Any type other than 1 or 2 leaves all three texts empty.
        if (type == 1) {
            ritbtContent = getText(R.string.secure_check_dialog_confirm);
            leftContent = getText(R.string.secure_check_dialog_cancel);
            content = getText(R.string.dialog_msg_go2secure_check);
        } else if (type == 2) {
            ritbtContent = getText(R.string.logon_fail_dialog_confirmbtn_hint);
            leftContent = getText(R.string.app_dialog_cancel);
            content = getText(R.string.logon_fail_dialog_content_hint);
        }

        // The left button's listener does nothing itself.
        showConfirmDialog(null, content, leftContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, ritbtContent, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the stored url through openBackgroundPage without finishing this activity.
                LoginNavigator navigator = new LoginNavigator(LoginBaseActivity.this);
                navigator.openBackgroundPage(url);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until the next onResume, dialogs are buffered instead of shown.
        dialogQueue = new ArrayList<>();
    }

    public void enqueueDialog(NamedDialogFragment dialog) {
        // Dialogs are dropped once finishing; otherwise each is shown at once under its own name,
        // or buffered while state is saved.
        if (isFinishing()) {
            return;
        }
        if (dialogQueue != null) {
            dialogQueue.add(dialog);
        } else {
            dialog.show(getFragmentManager(), dialog.getDialogName());
        }
    }


    public void showToast(int text) {
        showToast(getText(text));
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void onSuningEvent(MessageEvent event) {
        // Updates the action mark first, then logs the unread count from the user service.
        handleMessageEvent(event);

        SuningLog.i("---MessageEvent act---", getUserService().unreadMsgNum + "");
    }

    protected void handleMessageEvent(MessageEvent event) {
        SuningLog.e("YUNXIN_MSG","message type : " + event.messageType);
        SuningLog.e("YUNXIN_MSG","message num text : " + event.numText);
        // Type 2 leaves the mark unchanged, type 1 shows it only while logged in, and any other
        // type hides it.
        if (event.messageType != 2) {
            if (event.messageType == 1) {
                if (getUserService().isLogin()) {
                    setActionMarkVisible(true);
                } else {
                    setActionMarkVisible(false);
                }
            } else {
                setActionMarkVisible(false);
            }
        }
    }

}
