package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;

/**
 * 公告: a home notice that has no link, shown as its title (extra "noticeTitle") and its text
 * (extra "getNoticeInfo").
 */
public class HomeNoticeActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_home_notice);
        initTitleBar();
        setHeadTitle(getString(R.string.notice));
        ((TextView) findViewById(R.id.notice_title)).setText(getIntent().getStringExtra("noticeTitle"));
        ((TextView) findViewById(R.id.notice_content)).setText(getIntent().getStringExtra("getNoticeInfo"));
    }
}
