/*
 * Shows a credit payment confirmation sheet that needs no password and sends the payment request
 * on a button tap. onCreate reads the pending response bean from the SNPay singleton and sets the
 * inherited net helper and observer. After the activity exists, the final amount is shown. A tap
 * checks connectivity, then locks the button, the title bar and back presses before sending the
 * order id, pay mode key and simple-pass value. Responses and onResume unlock the screen through
 * enableView, and non-empty error codes go to CashierNewPayErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkCreditNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment.WillPaymentObserver;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierNewPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class CreditPayFragment extends NewPayHandlerFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Read once in onCreate; showPay, commitPay and handlerError all dereference it and its order
     * info, so SNPay must already hold a response bean when this fragment is created.
     */
    private CashierCreditResponseInfoBean cashierPrepaResponseInfoBean;
    private SheetPayLoadingButton bottomButton;
    private SheetPayTitleBar payTitleBar;
    private String orignalMoneyFormat;
    private TextView payMoneyTv;
    private long payMoney;
    /**
     * Cleared by unAbleAiew while a request is pending and set again by enableView;
     * interceptBackPressed returns its negation, so back presses are reported as intercepted only
     * while locked.
     */
    private boolean isBackAble = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orignalMoneyFormat = ResUtil.getString(R.string.paysdk_pay_orignal_money);
        cashierPrepaResponseInfoBean = SNPay.getInstance().getWillResponseInfoBean();
        // Both inherited fields are filled before the view exists, so they are in place before any
        // button tap can reach sendWillPayRequest.
        willPayNetDataHelperBuilder = new SdkCreditNetHelper<>();
        willPaymentObserver = new WillPaymentObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.sheet_pay_credit_main_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because showPay writes to payMoneyTv, which initView
        // only assigns during onCreateView.
        showPay();
    }

    private void initView() {
        bottomButton = getView(rootView, R.id.sheet_pay_main_btn);
        payMoneyTv = getView(rootView, R.id.sheet_pay_main_money_tv);
        payTitleBar = getView(rootView, R.id.sheet_pay_main_titlebar);
        payTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int clickFlag) {
                // flag 0 closes the cashier
                switch (clickFlag) {
                    case 0:
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        break;
                    default:
                        break;
                }
            }
        });
        bottomButton.setOnClickListener(this);
        // The screen starts unlocked, with the button clickable and back allowed.
        enableView();
    }

    private void showPay() {
        // Long.parseLong throws NumberFormatException if the final pay amount is null or not a
        // plain integer string; the parsed value is turned back into a string for fenToYuan.
        payMoney = Long.parseLong(cashierPrepaResponseInfoBean.getOrderInfo().getFinalPayAmount());
        payMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(payMoney + "")));
    }


    private void enableView() {
        payTitleBar.setTitleBarClickStatus(true);
        bottomButton.setClickable(true);
        isBackAble = true;
    }

    private void unAbleAiew() {
        isBackAble = false;
        bottomButton.setClickable(false);
        payTitleBar.setTitleBarClickStatus(false);
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    private void commitPay() {
        // Without a connection only a toast is shown; nothing is locked and no request is sent, so
        // the user can tap again.
        if (!FunctionUtils.isNetConnect())
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
        else {
            bottomButton.setSdkLoadingStatus(1);
            unAbleAiew();
            // This screen takes no password, so the inherited pwd is set to an empty string before
            // the request.
            pwd = "";
            sendWillPayRequest(cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId(), cashierPrepaResponseInfoBean.getPayModeKey(),
                    cashierPrepaResponseInfoBean.getSimplePass());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume unlocks the screen, including the return to a fragment left in the locked
        // state.
        enableView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sheet_pay_main_btn) {
            commitPay();
        }
    }


    @Override
    protected void onNormalResponse() {
        super.onNormalResponse();
        enableView();
    }

    @Override
    protected void onErrorResponse(String errCode, String errMsg) {
        super.onErrorResponse(errCode, errMsg);
        // An empty code skips the error handler, but enableView still runs, so the screen unlocks
        // on every error.
        if (!errCode.equals("")) {
            handlerError(errCode, errMsg);
        }
        enableView();
    }

    private void handlerError(String errCode, String errMsg) {
        // A new handler is built for each error and bound to this fragment, the sheet activity and
        // the current response bean.
        CashierNewPayErrorHandler newPayErrorHandler = new CashierNewPayErrorHandler(this, baseSheetActivity
                , cashierPrepaResponseInfoBean);
        newPayErrorHandler.handleWillPayError(errCode, errMsg);
    }

}
