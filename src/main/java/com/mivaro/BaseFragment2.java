package com.mivaro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ToastUtils;

/**
 * Base of the wallet plug-in's fragments. "instance" and "hostActivity" are the activity the
 * fragment is attached to; the session, statistics and screen starts go through it when it is a
 * plug-in screen (EPAPluginBaseActivity), else straight to the activity.
 */
public class BaseFragment2 extends Fragment {

    /** Banner images are this many times wider than high. */
    private static final float BANNER_RATIO = 4f;

    protected Activity instance;
    protected Activity hostActivity;
    /** The head of the fragment's layout, when it has one (initHeader). */
    protected View headerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = activity;
        hostActivity = activity;
    }

    private EPAPluginBaseActivity plugin() {
        return getActivity() instanceof EPAPluginBaseActivity ? (EPAPluginBaseActivity) getActivity() : null;
    }

    /** Binds the head of the layout: its back button closes the screen. */
    protected void initHeader(View rootView) {
        headerView = rootView.findViewById(R.id.epa_header);
        View back = rootView.findViewById(R.id.epa_header_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    /** The title in the fragment's head, or the screen's when the layout has none. */
    public void setHeadTitle(String title) {
        TextView titleView = headerView == null ? null : (TextView) headerView.findViewById(R.id.epa_header_title);
        if (titleView != null) {
            titleView.setText(title);
        } else if (plugin() != null) {
            plugin().setHeadTitle(title);
        }
    }

    public void setStatisticsName(String name) {
        if (plugin() != null) {
            plugin().setStatisticsPageName(name);
        }
    }

    public void setStatisticsTitle(String title) {
        if (plugin() != null) {
            plugin().setStatisticsPageTitle(title);
        }
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack, int containerId) {
        if (plugin() != null) {
            plugin().addFragment(fragment, tag, addToBackStack, containerId);
        } else {
            android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(containerId, fragment, tag);
            if (addToBackStack) {
                ft.addToBackStack(tag);
            }
            ft.commitAllowingStateLoss();
        }
    }

    // ---- the wallet session, as the screen holds it

    public void setLoginListener(TrustLoginManager.LoginResultListener listener) {
        TrustLoginManager.getInstance().addLoginListener(listener);
    }

    public void startTrustLogin() {
        if (plugin() != null) {
            plugin().startTrustLogin();
        } else {
            TrustLoginManager.getInstance().retryLogin();
        }
    }

    public void startLogin() {
        startTrustLogin();
    }

    /** The session ran out: it is opened anew. */
    public void gotoLogon() {
        TrustLoginManager.loginSucceeded = false;
        startTrustLogin();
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

    public void trustLogin(TrustLoginManager.LoginResultListener listener) {
        checkLogin(listener);
    }

    /** The server answered that the wallet session is gone: it is opened anew. */
    public void onAccountUnavailable() {
        gotoLogon();
    }

    /** A request of the page failed: the page can't go on and closes. */
    public void onRequestError() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // ---- other screens

    public void startPage(Intent intent) {
        instance.startActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startPage(intent);
    }

    public void openActivity(Intent intent) {
        startPage(intent);
    }

    public void startPluginActivity(Intent intent) {
        startPage(intent);
    }

    /** Started from the fragment, so its own onActivityResult hears the answer. */
    public void startPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void launchForResult(Intent intent, int requestCode) {
        startPageForResult(intent, requestCode);
    }

    public void startPluginActivityForResult(Intent intent, int requestCode) {
        startPageForResult(intent, requestCode);
    }

    public void startRealNameAuth(int requestCode) {
        startPageForResult(new Intent(instance, com.mivaro.epa_plugin.auth.RealNameAuthActivity.class), requestCode);
    }

    public void openUrl(String url) {
        Intent intent = new Intent(instance, com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity.class);
        intent.putExtra("url", url);
        startPage(intent);
    }

    /** A function this build of the wallet doesn't hold: the user is told to use the full app. */
    public void showDownloadTip(String message, boolean openStore, String url) {
        ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.epa_download_tip) : message);
        if (openStore && !TextUtils.isEmpty(url)) {
            startPage(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        }
    }

    /** Sizes a banner to the screen's width. */
    protected void resizeBanner(View banner) {
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = (int) (width / BANNER_RATIO);
            banner.setLayoutParams(params);
        }
    }

    /**
     * Back on the screen while this fragment shows (the plug-in screen hands it here): by default
     * what the screen does without the fragment.
     */
    public void onBackPressed() {
        EPAPluginBaseActivity plugin = plugin();
        if (plugin != null) {
            plugin.onDefaultBackPressed();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
