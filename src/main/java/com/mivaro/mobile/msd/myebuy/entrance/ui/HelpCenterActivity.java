/*
 * Help center page with two entries. Sharing records a statistics event and opens a confirm
 * dialog; common problems records its own event and opens ProblemsActivity. onCreate reads the
 * stored "id" from the private "userInfo" preferences into userId, defaulting to an empty string,
 * before wiring the views. The back layout reaches onClick through setBackBtnOnClickListener and
 * closes the page.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.statistics.StatisticsProcessor;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String userId;
    private ConfirmDialog shareHelper;
    private RelativeLayout shareLayout;
    private RelativeLayout problemsLayout;

    TextView shareContentView = null;

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.help_center_activity, true);
        setPageTitle(R.string.setting_help_center);
        setIsUseSatelliteMenu(false);
        setBackBtnOnClickListener(this);
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = sp.getString("id", "");
        initViews();
        initListeners();
    }

    private void initViews(){
        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        problemsLayout = (RelativeLayout) findViewById(R.id.problems_layout);
        shareContentView = (TextView) findViewById(R.id.share_content);
    }

    private void initListeners(){
        shareLayout.setOnClickListener(this);
        problemsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
        case R.id.back_layout:
            finish();
            break;
        case R.id.share_layout:
            // Only the first element of each statistics constant array is sent as the event data.
            StatisticsProcessor.setCustomData(StatisticsConstants.HELP_CENTER_SHARE[0]);
            showShareDialog();
            break;
        case R.id.problems_layout:
            StatisticsProcessor.setCustomData(StatisticsConstants.HELP_CENTER_PROBLEMS[0]);
            FunctionUtils.redirectActivity(HelpCenterActivity.this, ProblemsActivity.class);
            break;
            }
    }

    /**
     * share
     */
    public void showShareDialog(){
        // A new dialog is built on each tap, with ShareSuccessCallback and ShareCancelCallback for
        // its two buttons. Its message is the text the share_content view currently shows.
        shareHelper = DialogUtils.createConfirmDialog(this, new ShareSuccessCallback(this), new ShareCancelCallback(this));
        DialogUtils.showConfirmDialog(this, shareHelper, getResources().getString(R.string.share_title),
                shareContentView.getText().toString(), getResources().getString(R.string.share_dismiss),
                getResources().getString(R.string.share_now));
    }
}
