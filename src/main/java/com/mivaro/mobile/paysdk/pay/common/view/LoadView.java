/*
 * Manages an overlay for a host container, holding a centered loading view and a centered error
 * view. On construction the overlay is added to the host, with both children hidden. The display
 * methods show the overlay with one child and set its message. The error view can offer a "retry"
 * link that hides the error and restarts work through an AsyncTask or a Retry callback. Either
 * hide method hides the whole overlay, and remove detaches it from the host.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/***
 * 加载view
 */
public class LoadView {
    private View mLoadView;
    private View mErrorView;
    private ViewGroup mFragmentView;
    /**
     * A one-shot flag: the next displayErrorView hides the retry link and resets the flag, so
     * later calls show the link again.
     */
    private boolean mHideRetry;
    /**
     * Full-size container for both child views; its visibility controls the whole overlay.
     */
    private RelativeLayout mLayout;
    public LoadView(Activity activity, int viewRes) {
        mLoadView = activity.getLayoutInflater().inflate(R.layout.paysdk_loading, null);
        mErrorView = activity.getLayoutInflater().inflate(R.layout.paysdk_loaderror, null);
        // If no view with this id exists in the window, mFragmentView is null and addLoadView
        // attaches nothing.
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(viewRes);
        mLayout = new RelativeLayout(activity);
        init();
    }

    public LoadView(Activity activity, ViewGroup fragmentView) {
        mLoadView = activity.getLayoutInflater().inflate(R.layout.paysdk_loading, null);
        mErrorView = activity.getLayoutInflater().inflate(R.layout.paysdk_loaderror, null);
        mFragmentView = fragmentView;
        mLayout = new RelativeLayout(activity);
        init();
    }

    public void displayErrorView(final AsyncTask<Void, Void, ?> task) {
        displayErrorView(null, task);
    }

    public void displayErrorView(final Retry retry) {
        displayErrorView(null, retry);
    }

    public void displayErrorView(String errorMsg, final AsyncTask<Void, Void, ?> task) {
        mErrorView.setVisibility(View.VISIBLE);
        // An empty click listener makes the error view clickable, so taps on it are consumed and
        // do not reach views beneath.
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        mLayout.setVisibility(View.VISIBLE);
        mLayout.setBackgroundColor(Color.WHITE);
        if (errorMsg != null) {
            ((TextView) mErrorView.findViewById(R.id.errorMsg)).setText(errorMsg);
        }
        TextView errorTx = ((TextView) mErrorView.findViewById(R.id.errorTx));
        if (mHideRetry) {
            errorTx.setVisibility(View.GONE);
            mHideRetry = false;
        }  else {
            errorTx.setVisibility(View.VISIBLE);
            SpannableString spanableInfo = new SpannableString(ResUtil.getString(R.string.paysdk_retry));
            spanableInfo.setSpan(new UnderlineSpan(), 0, spanableInfo.length(), 0); //设置下划线
            errorTx.setText(spanableInfo);
            // With a null task the link is shown but does nothing; a listener set by an earlier
            // call stays attached.
            if (task != null) {
                errorTx.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The error is hidden before the work restarts. An AsyncTask can be
                        // executed only once, so each call needs a fresh task.
                        hideErrorView();
                        task.execute();
                    }
                });
            }
        }
    }

    public void displayErrorView(String errorMsg, final Retry retry) {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        mLayout.setVisibility(View.VISIBLE);
        mLayout.setBackgroundColor(Color.WHITE);
        if(errorMsg != null) {
            ((TextView)mErrorView.findViewById(R.id.errorMsg)).setText(errorMsg);
        }
        TextView errorTx = ((TextView)mErrorView.findViewById(R.id.errorTx));
        if(mHideRetry) {
            errorTx.setVisibility(View.GONE);
            mHideRetry = false;
        }else {
            errorTx.setVisibility(View.VISIBLE);
            SpannableString spanableInfo = new SpannableString(ResUtil.getString(R.string.paysdk_retry));
            spanableInfo.setSpan(new UnderlineSpan(), 0, spanableInfo.length(), 0); //设置下划线
            errorTx.setText(spanableInfo);
            if (retry != null) {
                errorTx.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideErrorView();
                        // The overlay is hidden before retry runs, so a retry that calls
                        // displayLoadView shows the loading view on a fresh overlay.
                        retry.retry();
                    }
                });
            }
        }
    }

    /**
     * Changes the loading text without showing the overlay; a null info keeps the current text.
     */
    public void displayInfo(String info) {
        if (info != null) {
            ((TextView) mLoadView.findViewById(R.id.loading_txt)).setText(info);
        }
    }

    public void displayLoadView() {
        displayLoadView(null);
    }
    public void displayLoadView(int stringRes) {
        displayLoadView(ResUtil.getString(stringRes));
    }

    public void displayLoadView(String info) {
        // A null info keeps the text from the previous call. The empty click listener below makes
        // the grey mask swallow taps while loading.
        mLayout.setVisibility(View.VISIBLE);
        if (info != null) {
            ((TextView) mLoadView.findViewById(R.id.loading_txt)).setText(info);
        }
        //遮罩
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLayout.setBackgroundResource(R.drawable.paysdk_bg_whole_gray);
        mLoadView.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the error view also hides the whole overlay, which conceals a loading view that is
     * still set visible.
     */
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void hideLoadView() {
        mLoadView.setVisibility(View.GONE);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void remove() {
        // Only the overlay is removed from the host; the LoadView object keeps its references.
        mFragmentView.removeView(mLayout);
    }
    public void setHideRetry(boolean hideRetry) {
        this.mHideRetry = hideRetry;
    }
    private void addLoadView() {
        if (mFragmentView != null) {
            mFragmentView.addView(mLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLoadView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * The overlay must hold both children before addLoadView attaches it to the host and hides
     * them.
     */
    private void init() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayout.addView(mLoadView, lp);
        mLayout.addView(mErrorView, lp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.setLayoutParams(params);
        addLoadView();
    }

    public interface Retry {
        void retry();
    }
}
