/*
 * Shows the pay-confirmation screen for an order and runs the payment. onCreate reads orderId,
 * omsOrderId and the source page from the intent, then fires CartThreeQueryTask. Its reply, via
 * onNetResult, fills in the amount and item count and starts a per-second countdown. When the
 * count reaches zero, the pay button is disabled. Tapping pay hands the ids to PayAssistant, whose
 * listener either shows failure dialogs or re-allows leaving. The back button and the back key
 * share the canGoBack flag and open the same cancel dialog, which closes the screen or opens the
 * order list depending on where the user came from.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.order.ui.SXSOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ErrorGoodsPopup;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.request.CartThreeQueryTask;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCartThreeDataModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCartThreeModel;

import java.util.List;

/**
 * 确认支付
 */
public class SXSConfirmPayActivity extends SuningActivity implements View.OnClickListener {
    private Button goPayButton, backButton;
    private TextView headTextView, arriveTimeModifyView, payTimeView, payMoneyView, goodsNumView;
    /**
     * Application context, used for resource strings and colors rather than the activity itself.
     */
    private Context context = SuningApplication.getInstance().getApplicationContext();
    private String orderId, omsOrderId;
    private LinearLayout rootView;
    /**
     * Product count from the cart reply; it stays empty if pay is tapped before data arrives and
     * is passed to PayInfo as is.
     */
    private String totalProduct = "";
    /**
     * Set false by either payment failure callback, which silences both back paths; only a
     * cancelled payment sets it true again.
     */
    private boolean canGoBack = true;
    private PayAssistant payAssistant;
    /**
     * Replaced by every network result, even a failed one, so it can become null; showCartData
     * checks for that.
     */
    private SXSCartThreeModel cartModel = new SXSCartThreeModel();
    /**
     * App and version are set once in initIntentData; the order ids are filled on each pay tap
     * just before startPay reads this object.
     */
    private PayCheckParams payCheckParams = new PayCheckParams();
    private String fromPage = "";
    /**
     * The 600-second default only matters for the cancel dialog until a reply sets the real
     * remaining time.
     */
    private long remainSeconds = 10 * 60;//余下时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);
        // Intent data must be read first, because requestCartData sends orderId and omsOrderId.
        initIntentData();
        initViews();
        bindListeners();
        requestCartData();
    }

    private void initIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        omsOrderId = getIntent().getStringExtra("omsOrderId");
        fromPage = getIntent().getStringExtra("from");
        payCheckParams.setApp("android");
        payCheckParams.setAppVersion(String.valueOf(SuningApplication.getInstance().getDeviceInfoService().versionName));
        Log.e("orderId",orderId);
    }

    private void initViews() {
        headTextView = (TextView) findViewById(R.id.head_txt);
        arriveTimeModifyView = (TextView) findViewById(R.id.arrive_time_modify);
        goPayButton = (Button) findViewById(R.id.go_pay);
        payMoneyView = (TextView) findViewById(R.id.pay_money);
        goodsNumView = (TextView) findViewById(R.id.goods_num);
        backButton = (Button) findViewById(R.id.back);
        rootView = (LinearLayout) findViewById(R.id.root_view);
        payTimeView = (TextView) findViewById(R.id.pay_time);
    }

    private void bindListeners() {
        arriveTimeModifyView.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * 倒计时
     *
     * @param remainPayTime
     */
    private void startCountdown(String remainPayTime) {
        // A value of zero or less leaves the timer view hidden-state untouched and the pay button
        // active.
        remainSeconds = StringUtils.parseIntByString(remainPayTime);
        if (remainSeconds > 0) {
            payTimeView.setVisibility(View.VISIBLE);
            // The first tick runs at once on the calling thread instead of after one second.
            countdownRunnable.run();
        }
    }

    /**
     * Each tick first decrements, then either shows minutes and seconds and reposts itself on
     * payTimeView one second later, or shows the expired text and disables paying. Example:
     * starting from 125, the first tick shows 2 and "04". Once a tick brings the count to 0, no
     * further tick is posted.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            if (remainSeconds > 0) {
                long min = (remainSeconds / 60);
                long sec = (remainSeconds % 60);
                String minStr = String.valueOf(min);
                String secStr =  String.valueOf(sec);
                // Pads seconds below 10, so 4 shows as 04; minutes are not padded.
                if(sec < 10){
                    secStr = "0" +secStr;
                }
                payTimeView.setText(String.format(getString(R.string.order_remain_time), minStr, secStr));
                payTimeView.postDelayed(countdownRunnable, 1000);

            } else {
                payTimeView.setText(getString(R.string.out_of_range_order_remain_time));
                // Greys out and disables the pay button; nothing in this screen enables it again.
                goPayButton.setBackgroundResource(R.mipmap.btn_grey_go_to_pay);
                goPayButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
                goPayButton.setClickable(false);
            }
        }
    };

    /**
     * 请求购物车三数据
     */
    private void requestCartData() {
        // The reply arrives through onNetResult.
        CartThreeQueryTask task = new CartThreeQueryTask();
        task.setParams(orderId, omsOrderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        // The data is taken before success is checked, so a failed reply still overwrites
        // cartModel, but the views are only refreshed on success.
        cartModel = (SXSCartThreeModel) result.getData();
        if (result.isSuccess() && cartModel != null) {
            showCartData();
        }
    }

    private void showCartData() {
        if (cartModel == null || cartModel.getData() == null) {
            return;
        }
        SXSCartThreeDataModel dataModel = cartModel.getData();
        if (dataModel != null) {

            // Stored for startPay as well as displayed.
            totalProduct = dataModel.getTotalProduct();

            //支付金额
            payMoneyView.setText(context.getResources().getString(R.string.app_money_rmb_preunit) + StringUtil.formatPrice(dataModel.getPayAmount()));


            //商品数量
            goodsNumView.setText(String.format(context.getResources().getString(R.string.goods_count_txt), totalProduct));


            //启动计时
            startCountdown(dataModel.getRemainPayTime());

        }
    }

    private void startPay() {
        // Only orderId and totalProduct come from this screen. PayAssistant draws its UI into
        // rootView and reports back through payListener.
        PayInfo payInfo = new PayInfo(orderId, totalProduct, null, PayInfo.PayFrom.CART2, PayInfo.PayType.EPAY_SDK
                , "");
        payInfo.setPayCheckParams(payCheckParams);
        payInfo.mPaySource = 2;
        payAssistant = new PayAssistant(this, payInfo);
        payAssistant.setPayLayout(rootView);
        payAssistant.setListener(payListener);
        payAssistant.startPay();
    }

    /**
     * The plain failure shows an alert that leads to the order list. The variant with an extra
     * object casts it to a List for ErrorGoodsPopup, which is placed at the bottom of rootView
     * only when showOrderErrors returns true.
     */
    private PayAssistant.PayListener payListener = new PayAssistant.PayListener() {
        @Override
        public boolean onPaySuccess(PayAssistant payAssistant) {
            return false;
        }

        @Override
        public void onPayCancel(PayAssistant payAssistant) {
            canGoBack = true;
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String returnCode, String errorMessage) {
            canGoBack = false;
            // Falls back to a generic failure text when the message is null or empty.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.pay_order_fail);
            }
            showPayFailDialog(errorMessage);
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String returnCode, String errorMessage, Object object) {
            canGoBack = false;
            // 失败页面弹出
            List mActivities = (List) object;
            ErrorGoodsPopup mErrorPopWindow = new ErrorGoodsPopup(SuningApplication.getInstance().getApplicationContext(),
                    null, null, LayoutInflater.from(SXSConfirmPayActivity.this),
                    new PayDialogCallback());
            mErrorPopWindow.setErrorInfos(mActivities);
            boolean show = mErrorPopWindow.showOrderErrors(errorMessage);
            if (show) {
                mErrorPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }

        @Override
        public void onPayCheckSuccess(PayAssistant payAssistant
        ) {

        }
    };

    /**
     * 弹出支付失败弹框
     *
     * @param errorMessage
     */
    private void showPayFailDialog(String errorMessage) {
        // Confirming the alert opens the order list.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderList();
            }
        };
        displayAlertMessag(errorMessage, getString(R.string.pub_confirm), listener);
    }

    private void openOrderList() {
        Intent intent = new Intent();
        intent.setClass(this, SXSOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        // With CLEAR_TOP, an order list already in the task is brought forward and the activities
        // above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_pay://去支付
                // The ids are copied into payCheckParams right before startPay attaches this
                // object to PayInfo.
                payCheckParams.setOrderId(orderId);
                payCheckParams.setOmsOrderId(omsOrderId);
                startPay();
                statisticsOnClick(EventCodes.shopPay);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; it only opens the
        // cancel dialog, and only while allowed.
        if (canGoBack) {
            showCancelDialog();
        }
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canGoBack) {
                showCancelDialog();
            }
        }
    };

    /**
     * 弹出取消支付弹框
     */
    private void showCancelDialog() {
        String negativeClickBtnStr = context.getResources().getString(R.string.cancel_pay);
        String positiveClickBtnStr = context.getResources().getString(R.string.go_on_pay);

        // The message shows whole remaining minutes, for example 125 seconds gives 2. Before any
        // data arrives, it shows 10 from the default.
        displayDialog(context.getResources().getString(R.string.cancel_pay_head),
                context.getResources().getString(R.string.cancel_wm_pay_remark,
                        remainSeconds / 60), false,
                positiveClickBtnStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statisticsOnClick(EventCodes.shopContinuePay);
                    }
                }, negativeClickBtnStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statisticsOnClick(EventCodes.shopCancelPay);
                        // A screen opened from MyEBuyActivity simply closes; a null or any other
                        // source opens the order list.
                        if (fromPage != null && fromPage.equals("MyEBuyActivity")) {
                            finish();
                        } else {
                            openOrderList();
                        }
                    }
                });
    }

    /**
     * 支付弹窗点击callBack
     */
    private class PayDialogCallback implements SelectionCallback {

        @Override
        public void onSelected(int whichSelected) {
            // Only selection 3 acts, going to the home tab; other values are ignored.
            switch (whichSelected) {
                case 3:
                    IntentNavigator navigator = new IntentNavigator(SXSConfirmPayActivity.this);
                    navigator.gotoHomeTab();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable no longer updates views after the screen is
        // destroyed.
        payTimeView.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        // The page name is formatted with the store code from the base activity.
        return getString(R.string.sxs_page_shopcat3_statistic, getStatisticsStoreCode());
    }
}
