/*
 * Shows the recognition result screen without a game. It sets its layout, wires the inherited
 * animation, loading, failure and web views, and places the inherited previewSurface behind the
 * other content. Loading with HTML also plays the default animation. A retry always replays the
 * last step and requests recognition again, and the screen reports a fixed page name to
 * statistics.
 */
package com.mivaro.ar.storear.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

public class DirectActivity extends RecognizeActivity implements H5JsInterface.H5Callback,
        SuningNetTask.OnResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_direct);
        sendResultToWeb();
        setResultListener(this);
    }

    private void sendResultToWeb() {
        loadBackIcon();
        animView = (AnimPlayView) findViewById(R.id.anim_play);
        animView.initButton(this, activityId);
        animView.setListener(this);
        animView.loadMedia(cachePath, resRootPath);
        if (actionItem != null) {
            animView.setRepeatMode(actionItem.getCartoonPlayMode());
        }
        loadingView = findViewById(R.id.rl_content);
        failView = (NetworkFailView) findViewById(R.id.network_fail);
        failView.setRetryListener(this);
        // Index 0 puts previewSurface beneath the other children of contentView.
        contentView.addView(previewSurface, 0);
        initWebView(this);
    }

    @Override
    protected void showLoading(boolean loadHtml) {
        super.showLoading(loadHtml);
        if (loadHtml) {
            showDefaultAnim();
        }
    }

    @Override
    public void retry(View view) {
        // Unlike the catch screen, there is no award-module branch here, so every retry restarts
        // recognition.
        super.retry(view);
        animView.showLastStep();
        loadingView.setVisibility(View.VISIBLE);
        this.failView.setVisibility(View.GONE);
        animView.setButtonState(true, false);
        StatisticsTools.setClickEvent("arstore_ts02");
        requestRecognize();
    }

    @Override
    public String getPagerStatistics() {
        return "AR活动平台-活动首页";
    }

}
