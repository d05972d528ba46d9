/*
 * Shows the chosen pay channel and the order amount, and starts payment from there. onCreate takes
 * the channel index and cashier bean from saved state or arguments. initPayment then picks the
 * channel and creates the requester and PaymentCallback, and onCreateView binds the views from
 * that state. Tapping the bottom view submits at once when no payment password is required,
 * locking the page until PaymentCallback calls onPaySuccess or onPayError. Otherwise it opens a
 * password page. The channel row opens PayModeFragment and the protocol text opens a popup.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierRequestLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayDialogPresenter;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.view.OnTitleBarClickListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferLoadingLayout;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.transfersdk.pay.common.view.SmsProtocolPopup;

/**
 * 主要功能：
 * 收银台 - 用户选择“支付渠道”显示及详情页
 */

public class PayChannelFragment extends BasePayFragment implements View.OnClickListener {

    /**
     * Hides the base class field of the same name; submitPayment copies this reference into the
     * base field that PaymentCallback reads.
     */
    private CashierResponseInfoBean cashierBean;// 点击“确认支付”时需用到
    /**
     * Read from the bean's security info in initPayment, and read again when showPasswordPage is
     * called with true.
     */
    private boolean reqPaymentPwd; // 是否要求支付密码
    /**
     * Chooses between SimplePwdFragment and FullPwdFragment in showPasswordPage.
     */
    private boolean openPhonePwd; // [设为支付密码]功能是否已开启

    /**
     * Index into getPayModeStamp(); saved and restored under the key checkedModel and passed on to
     * the password and mode pages.
     */
    private int modeIndex;

    /**
     * While false, interceptBackPress returns true, so back presses are swallowed during a submit.
     */
    private boolean idle = true; // true标识空闲可操作，false标识别锁定状态

    private CashierPayFragment nextFragment;
    private View rootView;
    private LinearLayout changeChannelLayout;
    private TextView moneyText;
    private TextView channelNameText;

    /**
     * Format strings loaded once in onCreate and filled in bindViews.
     */
    private String moneyFormat;  // 总金额的文本格式
    private String tipFormat;
    private String tailFormat;

    private TextView protocolText;
    private SheetTransferTitleBar titleBar;
    private SheetTransferLoadingLayout bottomView;

    /**
     * This page never takes a password itself, so useSimplePass and password are reset. Saved
     * state wins over arguments, and both are read with the keys onSaveInstanceState writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moneyFormat = ResourceUtils.getString(R.string.paysdk_money_rmb);
        tipFormat = ResourceUtils.getString(R.string.transfer_paysdk2_str_pay_tip_new);
        tailFormat = ResourceUtils.getString(R.string.transfer_paysdk2_str_format_tail_new);
        useSimplePass = false;
        password = "";
        if (savedInstanceState != null) {
            modeIndex = savedInstanceState.getInt("checkedModel");
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            initPayment();
        } else {
            readArguments();
        }
    }

    /**
     * Arguments must hold checkedModel and a parcelable cashierBean. This path also sets
     * checkedModel and payFragment, which PaymentCallback reads.
     */
    private void readArguments() {
        modeIndex = getArguments().getInt("checkedModel");
        cashierBean = getArguments().getParcelable("cashierBean");
        checkedModel = modeIndex;
        payFragment = this;
        initPayment();
    }

    /**
     * Must run before the views are bound, because bindViews reads payChannel. modeIndex must be a
     * valid index into getPayModeStamp(), or get throws.
     */
    private void initPayment() {
        requester = new CashierRequestLoader<>();
        callback = new PaymentCallback(this);

        reqPaymentPwd = cashierBean.getSecurity().isIsReqPaymentPwd();
        openPhonePwd = cashierBean.getSecurity().isIsOpenPhonePwd();

        payChannel = cashierBean.getPayModeStamp().get(modeIndex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_pay, null);
        interceptClick(rootView);
        initViews();
        initListeners();
        return rootView;
    }

    private void initViews() {
        bottomView = findView(rootView,R.id.sheet_pay_transfer_bottomview);
        changeChannelLayout = findView(rootView,R.id.sheet_pay_transfer_changeChannel_ll);
        moneyText = findView(rootView,R.id.sheet_transfer_pay_money_tv);
        channelNameText = findView(rootView,R.id.sheet_transfer_pay_changeChannel_name_tv);
        titleBar = findView(rootView,R.id.sheet_pay_transfer_title);
        protocolText = findView(rootView,R.id.sheet_pay_transfer_protoltv);
        bindViews();
    }

    private void bindViews() {
        //支付渠道
        if (payChannel.getQpayStamp() != null) {
            StringBuilder builder = new StringBuilder();
            String info = payChannel.getQpayStamp().getEndNum();
            // Only the part of endNum after its last "*" is shown, so "****1234" gives "1234". An
            // endNum with no "*" is shown whole, because lastIndexOf returns -1 and the substring
            // starts at 0.
            builder.append(payChannel.getQpayStamp().getBankName() + payChannel.getQpayStamp().getTypecn())
                    .append(String.format(tailFormat, info.substring(info.lastIndexOf("*") + 1)));
            channelNameText.setText(String.format(tipFormat, builder.toString()));
        } else {
            channelNameText.setText(String.format(tipFormat, payChannel.getName()));
        }
        //支付金额
        try {
            // If totalFee is not a number, payMoney keeps its earlier value (0 on a fresh
            // instance), and that value is both shown and submitted.
            payMoney = Long.parseLong(cashierBean.getOrderInfo().getTotalFee());
        }catch (Exception e){
            LogUtils2.error("money parse error");
        }
        String money = BundleUtils.formatMoney("" + payMoney);
        moneyText.setText(String.format(moneyFormat, money));
        //支付协议
        if(!TextUtils.isEmpty(payChannel.getProtocolUrl())){
            protocolText.setVisibility(View.VISIBLE);
            bottomView.setState(3);
        }else{
            protocolText.setVisibility(View.GONE);
        }

    }
    private void initListeners() {
        bottomView.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onTitleBarClick(int position) {
                // Only position 0 is handled; it ends the whole flow with ABORT.
                switch (position){
                    case 0: // 返回
                        PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
                        break;
                }
            }
        });
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.sheet_pay_transfer_bottomview){
            onPayClick();
        }else if(id==R.id.sheet_pay_transfer_changeChannel_ll){
            showChannelDialog();
        }else if(id==R.id.sheet_pay_transfer_protoltv){
            SmsProtocolPopup popup = new SmsProtocolPopup(sheetActivity,-1,-1);
            popup.loadProtocol(payChannel.getProtocolUrl(),ResourceUtils.getString(R.string.paysdk2_borken_protcol_tip));
            popup.showAtBottom(rootView);
        }
    }

    /**
     * Without a password requirement, the order is submitted at once with an empty password and
     * useSimplePass false. The page stays locked until PaymentCallback calls one of the hooks.
     */
    private void onPayClick() {
        if (!reqPaymentPwd) {
            bottomView.setState(1);
            // 免密支付
            lockUi();
            submitPayment(cashierBean, false, "", payChannel, payMoney);
        } else {
            // 手动调起支付密码页面
            showPasswordPage(false);
        }
    }

    /**
     * Passing true rereads both security flags from cashierBean before choosing the page. The bean
     * goes under cashierPrepaResponseInfoBean, the key SimplePwdFragment reads in onCreate.
     */
    public void showPasswordPage(boolean needFetchNewParams) {
        //是否重新获取密码信息
        if (needFetchNewParams) {
            reqPaymentPwd = cashierBean.getSecurity().isIsReqPaymentPwd();
            openPhonePwd = cashierBean.getSecurity().isIsOpenPhonePwd();
        }
        if (openPhonePwd) {
            nextFragment = new SimplePwdFragment();
        } else {
            nextFragment = new FullPwdFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        bundle.putInt("checkedModel", modeIndex);
        bundle.putLong("payMoney", payMoney);
        nextFragment.setArguments(bundle);
        sheetActivity.addFragment(nextFragment, nextFragment.getClass().getSimpleName(), true);
    }

    /**
     * Passes the current index and bean to PayModeFragment under the same keys this page reads.
     */
    private void showChannelDialog() {
        Bundle bundle = new Bundle();

        bundle.putInt("checkedModel", modeIndex);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putBoolean("isKeyboardShow", false);
        PayModeFragment modeFragment = new PayModeFragment();
        modeFragment.setArguments(bundle);
        sheetActivity.addFragment(modeFragment, PayModeFragment.class.getSimpleName(), true);
    }

    //状态保存
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkedModel", modeIndex);
        outState.putParcelable("cashierBean", cashierBean);
    }

    /**
     * Disables each tap target on this page and marks it busy, so back presses are intercepted
     * until a hook unlocks it.
     */
    private void lockUi() {
        rootView.setClickable(false);
        bottomView.setClickable(false);
        changeChannelLayout.setClickable(false);
        titleBar.setButtonsClickable(false);
        idle = false;
    }

    private void unlockUi() {
        rootView.setClickable(true);
        bottomView.setClickable(true);
        changeChannelLayout.setClickable(true);
        titleBar.setButtonsClickable(true);
        idle = true;
    }
    /**
     * PaymentCallback passes an empty error code for a missing response or a network error, and
     * then the page is only unlocked. Any other code opens the result dialog with the server
     * message.
     */
    @Override
    protected void onPayError(String error, String msg) {
        super.onPayError(error,msg);
        unlockUi();
        if(!error.equals("")){
            PayDialogPresenter presenter = new PayDialogPresenter(sheetActivity, this, modeIndex, cashierBean);
            presenter.showResultDialog(error,msg);
        }
    }

    /**
     * Runs before PaymentCallback moves on to the certificate, SMS or success step.
     */
    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        bottomView.setState(2);
        unlockUi();
    }

    @Override
    public boolean interceptBackPress() {
        return !idle;
    }

    /**
     * onResume and onPause use the same page name, so the two statistics calls pair up.
     */
    @Override
    public void onResume() {
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_home));
        super.onResume();
    }
    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_home));
        super.onPause();
    }


}
