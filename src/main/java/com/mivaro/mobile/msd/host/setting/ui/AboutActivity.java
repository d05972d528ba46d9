/*
 * Shows the about page. On creation it fills a version label from the package manager's
 * versionName for com.mivaro.mobile.msd and starts an update check through AppUpdater, with a
 * listener bound to this activity. On resume it starts a fresh automatic check only when
 * AppUpdater reports a pending update and this activity is in the foreground. Back-button clicks
 * reach onClick, which finishes the activity.
 */
package com.mivaro.mobile.msd.host.setting.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.version.ui.AppUpdater;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.ApkUtil;

/**
 * 关于界面
 */
public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView versionText ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity_about, true);
        setPageTitle(R.string.about_suning);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        // The back button reports to onClick below, which matches only R.id.sub_title_back and
        // ignores any other id.
        setBackBtnOnClickListener(this);
        initView() ;
    }


    private void initView() {
        versionText = (TextView) findViewById(R.id.versionText);
        versionText.setText(getVersionText(true));
        mUpdate = new AppUpdater(this);
        mUpdate.setUpdateListener(new AboutUpdateListener(this));
        mUpdate.checkUpdate(false);
    }

    /**
     * 获取应用版本号
     */
    private String getVersionText(boolean labelStyle) {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo("com.mivaro.mobile.msd", PackageManager.GET_CONFIGURATIONS).versionName ;
            if (labelStyle) {
                versionName = "版本号："+versionName ;
            } else {
                versionName = "版本号："+versionName ;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the error is logged and null is returned, so the
            // label is set to null rather than to a prefixed string.
            LogX.je(this,e);
        }
        return versionName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions must hold; a pending update alone, with this page in the background,
        // starts no new check.
        if (AppUpdater.isUpdatePending() && ApkUtil.isActivityOnForeground(AboutActivity.this)) {
            mUpdate = new AppUpdater(mFrameActivity);
            mUpdate.setAutoCheck(true);
            mUpdate.checkUpdate(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sub_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
