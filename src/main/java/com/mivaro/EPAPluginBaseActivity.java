package com.mivaro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.auth.RealNameAuthActivity;
import com.mivaro.epa_plugin.h5.AccountRelateH5Activity;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wallet plug-in's screens. It runs as an activity of its own or inside the plug-in
 * framework's proxy; "activity" is the one on screen either way, and everything that must reach
 * the window, the result or the activity stack goes through it.
 *
 * It also holds what every screen shares: the page name the statistics record, the trust login
 * that opens the wallet session for the host's user (TrustLoginManager), and the starts of
 * other plug-in screens.
 */
public class EPAPluginBaseActivity extends SuningDLBaseActivity {

    /** Request code of the account relation page that a trust login may ask for. */
    protected static final int REQUEST_RELATE_ACCOUNT = 160;

    /** The activity on screen: this one, or the proxy hosting it. */
    protected Activity activity = this;
    protected Activity mActivity = this;
    protected Activity activityContext = this;
    /** The page asks the host to log the user in when it is shown without a login. */
    protected boolean needLogin = false;

    private String pageName = "";
    private String pageTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = that;
        mActivity = that;
        activityContext = that;
        if (EPAFusionState.getContext() == null) {
            EPAFusionState.setContext(that.getApplicationContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageName)) {
            StatisticsProcessorUtil.onResume(activity, pageName);
        }
        if (needLogin && !PluginHelper.isLogin()) {
            EPAFusionState.getCallback().requestLogin(new EPAFusionProxy.BooleanCallback() {
                @Override
                public void onChanged(boolean loggedIn) {
                    if (!loggedIn) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        if (!TextUtils.isEmpty(pageName)) {
            StatisticsProcessorUtil.onPause(activity);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (relateUrlListener != null && TrustLoginManager.relateUrlListener == relateUrlListener) {
            TrustLoginManager.relateUrlListener = null;
        }
        relateUrlListener = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account is related now: the trust login that asked for it runs again.
        if (requestCode == REQUEST_RELATE_ACCOUNT && resultCode == RESULT_OK) {
            startTrustLogin();
        }
    }

    // ---- page names for the statistics

    public void setStatisticsPageName(String name) {
        pageName = name == null ? "" : name;
    }

    public void setStatisticsPageTitle(String title) {
        pageTitle = title == null ? "" : title;
    }

    public void setStatisticsName(String name) {
        setStatisticsPageName(name);
    }

    public void setStatisticsTitle(String title) {
        setStatisticsPageTitle(title);
    }

    public void setPageStatisticsName(String name) {
        setStatisticsPageName(name);
    }

    public void setPageStatisticsTitle(String title) {
        setStatisticsPageTitle(title);
    }

    public void setStatisticsData(String name) {
        setStatisticsPageName(name);
    }

    public void setPageName(String name) {
        setStatisticsPageName(name);
    }

    public void setPageTitle(String title) {
        setStatisticsPageTitle(title);
    }

    public void setBarTitle(String name) {
        setStatisticsPageName(name);
    }

    public void setSubTitle(String title) {
        setStatisticsPageTitle(title);
    }

    /** The title in the screen's head bar. */
    public void setHeadTitle(String title) {
        activity.setTitle(title);
    }

    /** The head bar gets a back button that closes the screen. */
    protected void initTitleBar() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A router has no page of its own: it only opens the session and starts its target. */
    public void initPage() {
        prepareLogin();
    }

    // ---- fragments

    private final List<Fragment> addedFragments = new ArrayList<>();

    /** Adds the fragment into the container under the tag, on the back stack when asked. */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack, int containerId) {
        addedFragments.add(fragment);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Back goes first to the visible plug-in fragment added last (a web page steps back). */
    @Override
    public void onBackPressed() {
        for (int i = addedFragments.size() - 1; i >= 0; i--) {
            Fragment fragment = addedFragments.get(i);
            if (fragment instanceof BaseFragment2 && fragment.isVisible()) {
                ((BaseFragment2) fragment).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    /** What back does on this screen when no fragment takes it. */
    public void onDefaultBackPressed() {
        super.onBackPressed();
    }

    // ---- the wallet session

    /** The plug-in's session handlers, set before its first trust login. */
    public void initPlugin() {
        prepareLogin();
    }

    /**
     * A trust login may answer that the wallet account must first be related to the host's user:
     * the relation page opens, and on its return the login runs again.
     */
    public void prepareLogin() {
        relateUrlListener = new TrustLoginManager.RelateUrlListener() {
            @Override
            public void onRelateUrl(String url) {
                Intent intent = new Intent(activity, AccountRelateH5Activity.class);
                intent.putExtra("url", url);
                activity.startActivityForResult(intent, REQUEST_RELATE_ACCOUNT);
            }
        };
        TrustLoginManager.relateUrlListener = relateUrlListener;
    }

    /** The relation listener this screen last set, taken back when the screen is destroyed. */
    private TrustLoginManager.RelateUrlListener relateUrlListener;

    public void setLoginListener(TrustLoginManager.LoginResultListener listener) {
        TrustLoginManager.getInstance().addLoginListener(listener);
    }

    public void setLoginResultListener(TrustLoginManager.LoginResultListener listener) {
        setLoginListener(listener);
    }

    public void setTrustLoginListener(TrustLoginManager.LoginResultListener listener) {
        setLoginListener(listener);
    }

    /**
     * Opens the wallet session: the host logs the user in first when nobody is; a failed or
     * cancelled host login ends it there. The listeners registered before hear the result.
     */
    public void startTrustLogin() {
        prepareLogin();
        if (!PluginHelper.isLogin()) {
            EPAFusionState.getCallback().requestLogin(new EPAFusionProxy.BooleanCallback() {
                @Override
                public void onChanged(boolean loggedIn) {
                    if (loggedIn) {
                        startTrustLogin();
                    }
                }
            });
            return;
        }
        ProgressHelper.getInstance().showProgress(activity);
        TrustLoginManager.getInstance().retryLogin();
    }

    public void login() {
        startTrustLogin();
    }

    /** The session ran out (the server answered "log in again"): it is opened anew. */
    public void relogin() {
        TrustLoginManager.loginSucceeded = false;
        startTrustLogin();
    }

    /** The host logged in again: the wallet session follows. */
    public void reloadUserInfo() {
        relogin();
    }

    public void toLogin() {
        relogin();
    }

    public void gotoLogin() {
        relogin();
    }

    /** Answers at once while the session is open, else after a trust login. */
    public void checkLogin(TrustLoginManager.LoginResultListener listener) {
        if (TrustLoginManager.loginSucceeded) {
            listener.onResult(true);
        } else {
            setLoginListener(listener);
            startTrustLogin();
        }
    }

    public void checkTrustLogin(TrustLoginManager.LoginResultListener listener) {
        checkLogin(listener);
    }

    public void doTrustLogin(TrustLoginManager.LoginResultListener listener) {
        checkLogin(listener);
    }

    // ---- other screens

    public void launch(Intent intent) {
        activity.startActivity(intent);
    }

    public void startPluginActivity(Intent intent) {
        launch(intent);
    }

    public void openActivity(Intent intent) {
        launch(intent);
    }

    public void launchActivity(Intent intent) {
        launch(intent);
    }

    public void launchForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    public void startForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    public void startPluginActivityForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    /** The real-name authentication; RESULT_OK comes back when the account is authenticated. */
    public void startRealNameAuth(int requestCode) {
        launchForResult(new Intent(activity, RealNameAuthActivity.class), requestCode);
    }

    public void startAccountAuth(int requestCode) {
        startRealNameAuth(requestCode);
    }

    public void startIdentityVerify(int requestCode) {
        startRealNameAuth(requestCode);
    }

    /** A wallet web page in the plug-in's web screen. */
    public void openWebPage(String url) {
        Intent intent = new Intent(activity, CommonH5Activity.class);
        intent.putExtra("url", url);
        launch(intent);
    }

    public void openUrl(String url) {
        openWebPage(url);
    }
}
