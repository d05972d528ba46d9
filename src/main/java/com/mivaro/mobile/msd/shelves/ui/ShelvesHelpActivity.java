/*
 * Shows the shelf help text in a dialog-sized activity and offers a feedback link. onCreate sizes
 * the window, reads the help text from the launching intent and binds the views. The feedback
 * button routes to a URL from a remote switch, but only when that switch is open, and then closes
 * the page. Page-view statistics go to two statistics backends on resume and on pause, under a
 * fixed page code.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.core.StatisticsHub;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;

/**
 * 货架帮助弹窗页面.
 */
public class ShelvesHelpActivity extends SuningActivity implements View.OnClickListener,IPagerStatistics {
    private Button feedbackButton;
    private ImageView dismissButton;
    private TextView helpContentView;
    private String helpContent;
    /**
     * Stays null if the application returns no switch service; openFeedback then does nothing.
     */
    private SwitchManager2 switchService;
    /**
     * statistics
     */
    private StatisticsData statisticsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shelves_help);
        // Touching outside the window does not close it. Only the dismiss icon or a successful
        // feedback route finishes the page.
        setFinishOnTouchOutside(false);


        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes the window relative to the display: on a 1080 by 1920 display the window is 810
        // wide and 1344 tall.
        lp.height = (int) (display.getHeight() * 0.7);
        lp.width = (int) (display.getWidth() * 0.75);
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves helpContent null, and initViews then keeps whatever
            // text the layout defines.
            helpContent = intent.getStringExtra("content");
        }
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        pagerStatisticsOnResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        pagerStatisticsOnPause();
    }

    /**
     * init views
     */
    private void initViews() {

        helpContentView = (TextView) findViewById(R.id.tv_help_content);
        feedbackButton = (Button) findViewById(R.id.btn_problem_feedback);
        dismissButton = (ImageView) findViewById(R.id.iv_dismiss_dialog);
        feedbackButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);

        switchService = SuningApplication.getInstance().getSwitchService();

        if (!TextUtils.isEmpty(helpContent)) {
            helpContentView.setText(helpContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss_dialog:
                finish();
                break;
            case R.id.btn_problem_feedback:
                openFeedback();
                break;
        }
    }

    private void openFeedback() {
        // The click does nothing unless the "MY_feedback" switch exists, its open flag is exactly
        // "1" and its direct URL is non-empty. When all three hold, the page routes to that URL,
        // records the feedback click and finishes.
        if (null != switchService) {
            SwitchInfo switchInfo = switchService.getSwitchInfo("MY_feedback");
            if (null != switchInfo && "1".equals(switchInfo.getIsOpen()) && !TextUtils.isEmpty(switchInfo.getDirectUrl())) {
                String directUrl = switchInfo.getDirectUrl();
                SingletonPageRouter.getInstance().routeUri(this, directUrl);
                statisticsOnClick(EventCodes.feedback);
                finish();
            }
        }
    }



    /**
     * 是否使用埋点功能
     *
     * @return true:used, false:not used.
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    /**
     * 页面的统计编号
     *
     * @return 编号
     */
    @Override
    public String getPagerStatistics() {
        return "0057";
    }

    /**
     * 页面首次加载时触发
     */
    @Override
    public void pagerStatisticsOnResume() {
        // Reports the resume to both statistics managers, passing this activity both as the page
        // and as the source of its page code and data.
        StatisticsManager.getInstance().getSAStatistics().pagerOnResume(this, this);
        //埋点
        StatisticsHub.getInstance().getStatistics().pagerOnResume(this, this);
    }

    /**
     * 页面关闭时触发
     */
    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager.getInstance().getSAStatistics().pagerOnPause(this, this);
        //埋点
        StatisticsHub.getInstance().getStatistics().pagerOnPause(this, this);
    }

    /**
     * 获取页面信息类
     *
     * @return StatisticsData
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        // Created on the first request and reused afterwards, so every call returns the same
        // instance for the activity's lifetime.
        if (statisticsData == null) {
            statisticsData = new StatisticsData();
        }
        return statisticsData;
    }
}
