/*
 * Shows the payment-success page. onCreate builds the layout and then reads the intent extras,
 * writing the formatted "pay_price" amount into the views held in Cart4ViewHolder. Both action
 * layouts share one Cart4ClickListener built with this activity, and openOrderList is available to
 * it for opening the order list. If the extras are missing, only a toast is shown and the amount
 * view stays empty.
 */
package com.mivaro.mobile.msd.payselect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;

import java.text.DecimalFormat;

/**
 * 支付结果
 *
 */
public class Cart4Activity extends BaseFragmentActivity {
    protected Cart4ViewHolder viewHolder;
    protected String  orderActivityName;
    /**
     * One listener instance serves both the home and the order-list layouts.
     */
    private View.OnClickListener clickListener = new Cart4ClickListener(this);

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing order-list instance in the task forward and
     * finishes the activities above it, instead of stacking a new copy.
     */
    final void openOrderList() {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        intent.putExtra("fromFlag", "afterSuccess");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart4_result, true);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.cart4_create_title);
        setBackBtnOnClickListener(new Cart4BackListener(this));
        initViews();
    }

    private void initViews() {
        viewHolder = new Cart4ViewHolder();

        viewHolder.titleView = (TextView) findViewById(R.id.cart4_title);
        viewHolder.amountView = (TextView) findViewById(R.id.tv_cart4_amount);
        viewHolder.noteView = (TextView) findViewById(R.id.tv_cart4_note);
        viewHolder.firstLayout = (LinearLayout) findViewById(R.id.llyt_cart4_home);
        viewHolder.firstLayout.setOnClickListener(clickListener);
        viewHolder.secondLayout = (LinearLayout) findViewById(R.id.llyt_cart4_orderlist);
        viewHolder.secondLayout.setOnClickListener(clickListener);
        // Extras are read only after every view is bound, because showPayInfo writes into
        // viewHolder.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();

            orderActivityName = bundle.getString("order_activity_name");
            showPayInfo(bundle);
        } else {
            // With no extras, the title and amount are never set.
            displayToast(R.string.data_error);
        }
    }

    private void showPayInfo(Bundle extras) {
        viewHolder.titleView.setText(R.string.cart4_create_content);

        String amount = extras.getString("pay_price");
        viewHolder.amountView.setText(getString(R.string.price_format, formatAmount(amount)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Formats with grouping and two decimals, e.g. "1234.5" becomes "1,234.50". Text that does not
     * parse as a number is returned unchanged. Parsing goes through float, so large amounts can
     * lose precision.
     */
    protected String formatAmount(String amount) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        try {
            amount = df.format(Float.parseFloat(amount));
        } catch (NumberFormatException e) {
        }
        return amount;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events from a held back key are ignored, so only the first press calls
        // finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
