/*
 * Full-screen overlay: a RelativeLayout holding centered loading and error views is added to the
 * window view whose id is passed as bg. showLoading makes it visible over a gray background and
 * absorbs taps; hideLoading hides it and clears the background. If no view has that id, the
 * container is never attached, and the show and hide calls only change a detached view.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;

public class LoadingOverlay {
    private View loadingView;
    private View errorView;
    private ViewGroup parentView;
    private RelativeLayout container;

    public LoadingOverlay(Activity activity, int bg) {
        loadingView = activity.getLayoutInflater().inflate(R.layout.recharge_loading, null);
        errorView = activity.getLayoutInflater().inflate(R.layout.recharge_loaderror, null);
        parentView = (ViewGroup) activity.getWindow().findViewById(bg);
        container = new RelativeLayout(activity);

        // Attaching happens here with both child views gone, so the container is in the parent
        // from the start but shows nothing until showLoading.
        initLayout();
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String loadingMessage) {
        container.setVisibility(View.VISIBLE);
        // A null message keeps whatever text the loading view last had, so a message set by an
        // earlier call carries over.
        if (loadingMessage != null) {
            TextView textView = (TextView) loadingView.findViewById(R.id.loading_txt);
            textView.setText(loadingMessage);
        }
        // swallows clicks so they do not reach the views underneath
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        container.setBackgroundResource(R.drawable.rechargepaysdk_bg_whole_gray);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        container.setBackgroundColor(Color.TRANSPARENT);
    }

    private void attachToParent() {
        if (parentView != null) {
            parentView.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void initLayout() {
        // One params object serves both children, each filling the container and centered in it.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(loadingView, param);
        container.addView(errorView, param);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        container.setLayoutParams(params);
        attachToParent();
    }
}
