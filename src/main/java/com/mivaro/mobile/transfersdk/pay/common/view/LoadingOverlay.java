/*
 * Full-screen loading overlay placed inside a view of the given activity window. The constructor
 * inflates a loading view and an error view, centers both in a RelativeLayout wrapper and adds
 * that wrapper to the parent found by parentId with both children hidden; show and showWithText
 * then make the wrapper and loading view visible over a gray background, and hide takes them out
 * of sight without detaching anything.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;

/**
 * loading框.
 */
public class LoadingOverlay {

    private RelativeLayout contentLayout;
    private View loadingView;
    private View errorView;
    private ViewGroup parentGroup;

    public LoadingOverlay(Activity context, int parentId) {
        loadingView = context.getLayoutInflater().inflate(R.layout.transfer_loading, null);
        errorView = context.getLayoutInflater().inflate(R.layout.transfer_loaderror, null);
        // If no view has parentId, parentGroup stays null and the wrapper is never attached, so
        // showing the overlay has no visible effect.
        parentGroup = (ViewGroup) context.getWindow().findViewById(parentId);
        contentLayout = new RelativeLayout(context);
        buildLayout();
    }

    public void show() {
        showWithText(null);
    }

    public void showWithText(String text) {
        contentLayout.setVisibility(View.VISIBLE);
        // With null text, whatever text the loading view already holds, from the layout or an
        // earlier call, stays.
        if (text != null) {
            TextView textView = (TextView) loadingView.findViewById(R.id.loading_txt);
            textView.setText(text);
        }
        contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //拦截点击事件，防止透传到下面的layout

            }
        });
        contentLayout.setBackgroundResource(R.drawable.paysdk_bg_whole_gray);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        contentLayout.setBackgroundColor(0x0);
    }

    private void attachToParent() {
        if (parentGroup != null) {
            parentGroup.addView(contentLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Both children start hidden; the wrapper itself stays visible but empty and transparent
        // until show or hide sets it.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void buildLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(loadingView, params);
        contentLayout.addView(errorView, params);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(layoutParams);
        attachToParent();
    }

}
