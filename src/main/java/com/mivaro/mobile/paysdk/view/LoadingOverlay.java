package com.mivaro.mobile.paysdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mivaro.mobile.paysdk.R;

/**
 * A white page with the loading animation laid over one view of the screen (the container id
 * given) while its content loads.
 */
public class LoadingOverlay {

    private final ViewGroup container;
    private final RelativeLayout coverLayout;

    public LoadingOverlay(Activity activity, int containerId) {
        container = (ViewGroup) activity.getWindow().findViewById(containerId);
        coverLayout = new RelativeLayout(activity);
        coverLayout.setBackgroundColor(Color.WHITE);
        coverLayout.setClickable(true);
        View loadingView = activity.getLayoutInflater().inflate(R.layout.sdk_loading, coverLayout, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverLayout.addView(loadingView, params);
    }

    public void showLoading() {
        if (container != null && coverLayout.getParent() == null) {
            container.addView(coverLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (container != null) {
            container.removeView(coverLayout);
        }
    }
}
