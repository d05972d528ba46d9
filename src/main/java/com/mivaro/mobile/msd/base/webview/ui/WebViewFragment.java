package com.mivaro.mobile.msd.base.webview.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.msd.base.webview.customview.BusyWebView;
import com.mivaro.mobile.ucwv.SNPluginInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web page inside a screen of the app: the page of the "url" argument in a BusyWebView, with a
 * thin progress bar on top. Titles go to the hosting activity.
 */
public class WebViewFragment extends Fragment implements SNPluginInterface {

    public static final String ARG_URL = "url";

    private BusyWebView webView;
    private ProgressBar progressBar;
    private String pageTitle = "";
    private boolean shortCut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        webView = new BusyWebView(getActivity(), null);
        webView.setPluginInterface(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrlIns(url);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showTitle(String title) {
        pageTitle = title == null ? "" : title;
        if (getActivity() != null) {
            getActivity().setTitle(pageTitle);
        }
    }

    @Override
    public void enableTitleShow(boolean show) {
    }

    @Override
    public void enablePullRefresh(boolean enable) {
    }

    @Override
    public void showTitleFromJsonStr(JSONObject titleObj) {
        if (titleObj != null) {
            showTitle(titleObj.optString("title", pageTitle));
        }
    }

    @Override
    public void setSATitle(String title) {
    }

    @Override
    public void finishSelf() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void setMenuButtonList(JSONArray items) {
    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {
    }

    @Override
    public void setLoadingProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        if ("PP:close".equalsIgnoreCase(protocolStr)) {
            finishSelf();
        }
    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public boolean isShortCut() {
        return shortCut;
    }

    @Override
    public void setIsShotCut(boolean isShotCut) {
        shortCut = isShotCut;
    }

    @Override
    public void setShareInfoStr(String shareInfoStr) {
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }
}
