// Stand-in for the customer-service chat of the message-and-chat plug-in
// (libcom_suning_store_yunxin.apk), which is not here. The app launches it through DLPluginManager,
// which finds this compiled-in class as it finds the wallet plug-in's; it shows what the chat was
// opened for, from the extras IntentNavigator and PageNavigator hand it: the goods' name and price,
// or the order's code, cost and status. It chats with no one.
package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

    /** Each line's label and the extra it shows; a line whose extra is missing or empty is left out. */
    private static final String[][] LINES = {
            {"", "goodsName"}, {"¥", "goods_price"},
            {"订单号：", "orderCode"}, {"订单金额：¥", "order_cost"}, {"订单状态：", "order_status"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("在线客服");
        page.addView(title);
        for (String[] line : LINES) {
            String value = getIntent().getStringExtra(line[1]);
            if (!TextUtils.isEmpty(value)) {
                TextView text = new TextView(this);
                text.setText(line[0] + value);
                page.addView(text);
            }
        }
        setContentView(page);
    }
}
