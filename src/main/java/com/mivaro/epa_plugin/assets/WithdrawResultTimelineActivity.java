/*
 * Shows the outcome of a balance withdrawal as a two-step timeline: the first step always shows
 * the submitted request with its card and amount, and the second reflects the order status. Labels
 * are built once from the launching intent's extras. Without an order id the preset status "02" is
 * drawn at once. Otherwise WithdrawStatusManager is queried in onCreate and again on each resume,
 * and its callback redraws the timeline. The header button and the see-more link lead away: back
 * out with RESULT_OK, through an FP screen that closes this page when it returns, or through a
 * login check to the bill list.
 */
package com.mivaro.epa_plugin.assets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.account.FPOpenActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.loader.WithdrawStatusManager;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager.LoginResultListener;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.AmountFormatter;
import com.mivaro.epa_plugin.utils.JsonUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.prefs.PreferenceManager;

/**
 * Withdraw result page.
 */
public class WithdrawResultTimelineActivity extends EPAPluginBaseActivity {

    /**
     * Built in readIntentExtras; it stays an empty string until then.
     */
    private String bankCardLabel = "";
    private String amountLabel = "";
    /**
     * Empty text written into both second-step subtitles to clear them.
     */
    private String blankTitle = "";
    private String blankSubtitle = "";
    /**
     * Message from the extras, shown as the second-step title for status "02".
     */
    private String responseDesc;
    /**
     * Current status code. It is preset to "02" in readIntentExtras and replaced by a successful
     * status query.
     */
    private String orderStatus;
    /**
     * Order id from the extras; when it is empty or missing, no status query is ever made.
     */
    private String acqOrderId;
    private String bankName;
    private String cardNo;
    /**
     * Amount in cents, read from the "withdrawnAmountInCent" extra.
     */
    private String withdrawnAmount;

    // 时间轴第一项
    private LinearLayout firstItemLayout;
    private ImageView firstImage;
    private TextView firstTitle;
    private TextView firstSubtitle1;
    private TextView firstSubtitle2;

    // 时间轴第二项
    private LinearLayout secondLayout;
    private ImageView secondImage;
    private TextView secondTitle;
    private TextView secondSubtitle1;
    private TextView secondSubtitle2;

    // See More layout
    private LinearLayout seeMoreLayout;
    private TextView seeMoreText;

    // Constants:=======================================
    private static final String step1Code = "01";
    /**
     * Status code for submitted and waiting for the bank; it is also the fallback when a query
     * gives no status.
     */
    private static final String step2Code = "02";
    /** 状态编码：已到账 */
    private static final String step3Code = "03";
    /** 状态编码：交易失败 */
    private static final String step4Code = "04";
    /** 状态编码：订单关闭 */
    private static final String step5Code = "05";

    // Constructors:=======================================
    public WithdrawResultTimelineActivity() {
    }

    // Activity LifeCycle:=======================================
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_result_timeline_activity);
        setPageTitle(getString(R.string.balance_withdraw_finish_new));
        setStatisticsPageName(getString(R.string.balance_withdraw_finish_new));

        // bindViews must come first, because setupHeaderRight and bindSeeMoreListener use the
        // views it looks up, seeMoreText among them.
        bindViews();
        setupHeaderRight();
        bindSeeMoreListener();

        // The labels built here are used by every render method, so this runs before any
        // rendering.
        readIntentExtras();

        // With no order id, the preset status "02" is drawn straight away; otherwise drawing waits
        // for the query reply.
        if (TextUtils.isEmpty(acqOrderId)) {
            renderStatus();
        } else {
            queryOrderStatus();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        // This runs on every resume, including the one right after onCreate. Without an order id
        // nothing is queried; otherwise queryOrderStatus registers the callback that dismisses
        // its progress.
        if (!TextUtils.isEmpty(acqOrderId)) {
            queryOrderStatus();
        }
    }


    @Override
    public void onBackPressed() {
        // System back, the header button and the FP screen's return all end here, so the caller
        // gets RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        closeActivity();
    }

    // Private Methods:=============================================
    private void closeActivity() {

        finish();
    }

    private void bindViews() {

        firstImage = (ImageView) findViewById(R.id.iv_withdraw_result_timeline_first_image);
        firstItemLayout = (LinearLayout) findViewById(R.id.ll_withdraw_result_timeline_first_item);
        firstTitle = (TextView) firstItemLayout.findViewById(R.id.tv_withdraw_result_timeline_item_title);
        firstSubtitle1 = (TextView) firstItemLayout.findViewById(R.id.tv_withdraw_result_timeline_item_subtitle_1);
        firstSubtitle2 = (TextView) firstItemLayout.findViewById(R.id.tv_withdraw_result_timeline_item_subtitle_2);

        secondImage = (ImageView) findViewById(R.id.iv_withdraw_result_timeline_second_image);
        secondLayout = (LinearLayout) findViewById(R.id.ll_withdraw_result_timeline_second_layout);
        secondTitle = (TextView) secondLayout.findViewById(R.id.tv_withdraw_result_timeline_item_title);
        secondSubtitle1 = (TextView) secondLayout.findViewById(R.id.tv_withdraw_result_timeline_item_subtitle_1);
        secondSubtitle2 = (TextView) secondLayout.findViewById(R.id.tv_withdraw_result_timeline_item_subtitle_2);

        seeMoreLayout = (LinearLayout) findViewById(R.id.ll_see_more);
        seeMoreText = (TextView) findViewById(R.id.tv_see_more);
    }

    private void setupHeaderRight() {
        setHeadTitle("余额提现");
        TextView rightBtn = (TextView) findViewById(R.id.head_right);
        rightBtn.setText("完成");
        rightBtn.setTextColor(getResources().getColor(R.color.black_text));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginHelper.reportClickByResId(activity, R.string.sn540004);
                // The FP screen opens only when the caller set this flag and more than 30 days
                // have passed since the time stored for this user.
                boolean isFpNeedGuide = getIntent().getBooleanExtra("isFpNeedGuide", false);
                long firstWithdrawTime = (long) PreferenceManager.getInstance().get("withdraw_fp_guide" + AccountUtils.getUserId(), 0l);
                // 30*24*60*60 is 2,592,000 as an int; the long literal 1000l turns the product
                // into 2,592,000,000 ms without int overflow. With no stored time, the default 0
                // plus that span is always below the current time, so the flag alone decides.
                if(isFpNeedGuide && firstWithdrawTime + 30 * 24 * 60 * 60 * 1000l < System.currentTimeMillis()){
                    Intent i = new Intent(activity, FPOpenActivity.class);
                    // Request code 100 is matched in onActivityResult, which then closes this
                    // screen.
                    launchForResult(i, 100);
                } else {
                    onBackPressed();
                }
            }
        });
        seeMoreText.setText("去账单查看进度");
    }

    private void bindSeeMoreListener() {

        seeMoreLayout.setOnClickListener(seeMoreClickListener);
    }

    private View.OnClickListener seeMoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.ll_see_more) {
                PluginHelper.reportClickByResId(activity, R.string.sn540005);
                openBillList();
            }
        }
    };

    private void readIntentExtras() {
        // Extras must be present, and cardNo must have at least four characters, because its last
        // four are cut out for the label.
        Bundle extras = getIntent().getExtras();
        responseDesc = extras.getString("responseDesc");
        acqOrderId = extras.getString("acqOrderId");
        bankName = extras.getString("bankName");
        cardNo = extras.getString("cardNo");
        withdrawnAmount = extras.getString("withdrawnAmountInCent");

        // For example, bankName "Bank" and cardNo "0000111122223333" give "Bank (3333)".
        bankCardLabel = bankName + " (" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")";
        // The amount is converted from cents to formatted yuan text, followed by 元.
        amountLabel = AmountFormatter.formatCentToYuan(withdrawnAmount) + "元";
        // The preset status makes a screen without an order id show the submitted state.
        orderStatus = "02";
    }

    private void queryOrderStatus() {
        // Each call registers a new callback on the shared manager before sending the query for
        // this order id.
        WithdrawStatusManager.getInstance().setCallback(new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(ApiResponse response) {
                // Progress is dismissed before the availability check, so it is taken down even
                // when the screen is already gone.
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityUnavailable(WithdrawResultTimelineActivity.this)) {
                    return;
                }
                // On success, the status is taken from the data's "orderStatus" value. A null or
                // failed response keeps the status already held.
                if (response != null && "0000".equals(response.getResponseCode())) {
                    orderStatus = JsonUtils.getString(response.getJSONObjectData(), "orderStatus");
                }
                // A successful reply with an empty or missing status falls back to step2Code.
                if (TextUtils.isEmpty(orderStatus)) {
                    orderStatus = step2Code;
                }
                renderStatus();
            }
        });
        ProgressHelper.getInstance().showProgress(activity);
        WithdrawStatusManager.getInstance().queryStatus(acqOrderId);
    }

    /**
     * Codes other than "02" to "05", such as "01", match no branch and leave the timeline as it
     * was.
     */
    private void renderStatus() {

        if (step2Code.equals(orderStatus)) {
            renderStatusSubmitted();
        } else if (step3Code.equals(orderStatus)) {
            renderStatusArrived();
        } else if (step4Code.equals(orderStatus)) {
            renderStatusFailed();
        } else if (step5Code.equals(orderStatus)) {
            renderStatusClosed();
        }
    }

    /**
     * All four renderers write the same first step and the same second-step icon; only the second
     * title differs. Status "02" uses the responseDesc extra as that title.
     */
    private void renderStatusSubmitted() {
        firstImage.setImageResource(R.drawable.icon_check_mark);
        firstTitle.setText("提现申请已提交，等待银行处理");
        firstSubtitle1.setText(bankCardLabel);
        firstSubtitle2.setText(amountLabel);

        secondImage.setImageResource(R.drawable.icon_withdraw_status_unfinished);
        secondTitle.setText(responseDesc);
        secondSubtitle1.setText(blankTitle);
        secondSubtitle2.setText(blankTitle);
    }

    /**
     * Status "03": the second title says the money has arrived.
     */
    private void renderStatusArrived() {
        firstImage.setImageResource(R.drawable.icon_check_mark);
        firstTitle.setText("提现申请已提交，等待银行处理");
        firstSubtitle1.setText(bankCardLabel);
        firstSubtitle2.setText(amountLabel);

        secondImage.setImageResource(R.drawable.icon_withdraw_status_unfinished);
        secondTitle.setText("提现金额已到账");
        secondSubtitle1.setText(blankTitle);
        secondSubtitle2.setText(blankTitle);
    }

    /**
     * Status "04": the second title says the transaction failed and the bank will refund to the
     * balance.
     */
    private void renderStatusFailed() {

        firstImage.setImageResource(R.drawable.icon_check_mark);
        firstTitle.setText("提现申请已提交，等待银行处理");
        firstSubtitle1.setText(bankCardLabel);
        firstSubtitle2.setText(amountLabel);

        secondImage.setImageResource(R.drawable.icon_withdraw_status_unfinished);
        secondTitle.setText("交易失败，银行将会退款至余额");
        secondSubtitle1.setText(blankTitle);
        secondSubtitle2.setText(blankTitle);
    }

    /**
     * Status "05": the second title says the order is closed.
     */
    private void renderStatusClosed() {

        firstImage.setImageResource(R.drawable.icon_check_mark);
        firstTitle.setText("提现申请已提交，等待银行处理");
        firstSubtitle1.setText(bankCardLabel);
        firstSubtitle2.setText(amountLabel);

        secondImage.setImageResource(R.drawable.icon_withdraw_status_unfinished);
        secondTitle.setText("订单关闭");
        secondSubtitle1.setText(blankTitle);
        secondSubtitle2.setText(blankTitle);
    }

    private void openBillList() {
        // The bill list opens only when the login check reports success and this activity is still
        // usable; a failed login does nothing.
        checkLogin(new LoginResultListener() {
            @Override
            public void onResult(boolean isLoginOk) {
                if (ActivityUtils.isActivityUnavailable(activity)) {
                    return;
                }
                if (isLoginOk) {
                    Intent i = new Intent(activity, MyBillsActivity.class);
                    launch(i);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100, from the FP screen, is handled. For any result code it closes this
        // screen through onBackPressed.
        if(requestCode == 100){
            onBackPressed();
        }
    }
}
