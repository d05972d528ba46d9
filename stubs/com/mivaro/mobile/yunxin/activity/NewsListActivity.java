// Stand-in for the message centre of the message-and-chat plug-in (libcom_suning_store_yunxin.apk),
// which is not here. The app launches it through DLPluginManager, which finds this compiled-in
// class as it finds the wallet plug-in's; it shows a page titled 消息中心 and nothing more.
package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NewsListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("消息中心");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        setContentView(title);
    }
}
