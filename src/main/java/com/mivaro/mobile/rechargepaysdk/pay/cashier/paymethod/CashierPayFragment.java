/*
 * Shows the cashier sheet for one order: the amount, the chosen pay channel and an optional
 * protocol link. It starts payment either directly or through a password page. The order bean and
 * the index of the selected channel come from the arguments or the saved state; initData unpacks
 * them into security flags and the channel, and bindPayInfo renders them. Tapping the pay button
 * runs onPayClicked, which submits at once when face-free or jot payment applies and otherwise
 * pushes a password fragment. The inherited onPayFailed and onPayAccepted hooks unlock the views
 * that disableViews locked for the request.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayErrorHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PopupDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferLoadingLayout;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TitleBarClickListener;

/**
 * Main Fragment of cashier page
 */
public class CashierPayFragment extends BasePaymentFragment implements
        View.OnClickListener {
    private View rootView;
    private LinearLayout changeChannelLayout;
    private TextView moneyText;
    private TextView protocolText;
    private TextView channelNameText;
    private SheetTransferTitleBar titleBar;
    private SheetTransferLoadingLayout bottomView;

    /**
     * Order data and the index into its getPayModeStamp list; both are written to the saved state
     * and passed to each child page this fragment opens.
     */
    private CashierResponseInfoBean cashierInfo2;
    private int checkedModel2;

    /**
     * Jot limit kept as a string; when KeyboardUtil.isEmpty reports it empty, onPayClicked uses a
     * limit of 0.
     */
    private String jotAmount;

    private String moneyUnit;

    private String payTipFormat;
    /**
     * Parsed order total; if the total fails to parse it keeps its previous value, which is 0 on
     * first bind.
     */
    private long payMoney;
    private boolean jotPayOpen;
    private boolean phonePwdOpen;
    private boolean faceFreePwd;
    /**
     * Set false by disableViews and true by enableViews; handleBackPress returns its inverse.
     */
    private boolean canClick = true;
    private PayChannelInfoBean payChannel;
    private String tailFormat;
    private RechargeBaseFragment payPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moneyUnit = ResourceUtil.getString(R.string.paysdk_money_rmb);
        payTipFormat = ResourceUtil
                .getString(R.string.transfer_paysdk2_str_pay_tip_new);
        tailFormat = ResourceUtil
                .getString(R.string.transfer_paysdk2_str_format_tail_new);
        // A restored fragment reads the index and order under the same keys onSaveInstanceState
        // writes; only the fresh path below also copies the index into the inherited checkedModel
        // and sets paymentFragment.
        if (savedInstanceState != null) {
            checkedModel2 = savedInstanceState.getInt("checkedModel");
            cashierInfo2 = savedInstanceState.getParcelable("cashierBean");
            initData();
        } else {
            initFromArguments();
        }
    }

    private void initFromArguments() {
        checkedModel2 = getArguments().getInt("checkedModel");
        cashierInfo2 = getArguments().getParcelable("cashierBean");
        checkedModel = checkedModel2;
        paymentFragment = this;

        initData();
    }

    /**
     * Creates the request manager and callback used by the inherited submitPayment path, caches
     * the four security fields, and picks the channel at checkedModel2 from getPayModeStamp.
     */
    private void initData() {
        paymentRequest = new RequestManager<>();
        cashierCallback = new PaymentCallback(this);
        jotPayOpen = cashierInfo2.getSecurity().isIsOpenJotPay();
        phonePwdOpen = cashierInfo2.getSecurity().isIsOpenPhonePwd();
        jotAmount = cashierInfo2.getSecurity().getJotAmount();
        faceFreePwd = cashierInfo2.getSecurity().isIsFaceFreePwd();
        payChannel = cashierInfo2.getPayModeStamp().get(checkedModel2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params to the XML root
        // here.
        rootView = inflater.inflate(R.layout.sheet_recharge_pay, null);
        interceptClicks(rootView);
        bindViews();
        bindListeners();
        return rootView;
    }

    /**
     * bindViews:(绑定view). <br/>
     *
     */
    private void bindViews() {
        bottomView = (SheetTransferLoadingLayout) findView(rootView,
                R.id.sheet_pay_transfer_bottomview);

        changeChannelLayout = (LinearLayout) findView(rootView,
                R.id.sheet_pay_transfer_changeChannel_ll);
        moneyText = (TextView) findView(rootView,
                R.id.sheet_transfer_pay_money_tv);
        channelNameText = (TextView) findView(rootView,
                R.id.sheet_transfer_pay_changeChannel_name_tv);
        titleBar = (SheetTransferTitleBar) findView(rootView,
                R.id.sheet_pay_transfer_title);
        protocolText = (TextView) findView(rootView,
                R.id.sheet_pay_transfer_protoltv);
        bindPayInfo();
    }

    private void bindPayInfo() {
        // Card channels show bank name and card type plus only the characters after the last
        // asterisk of the masked number: for "****1234", lastIndexOf gives 3 and substring(4)
        // leaves "1234". A number with no asterisk is shown whole, since -1 + 1 is 0.
        if (payChannel.getQpayStamp() != null) {
            StringBuilder sb = new StringBuilder();
            String temp = payChannel.getQpayStamp().getEndNum();
            sb.append(payChannel.getQpayStamp().getBankName()
                    + payChannel.getQpayStamp().getTypecn()).append(
                    String.format(tailFormat,
                            temp.substring(temp.lastIndexOf("*") + 1)));
            channelNameText.setText(String.format(payTipFormat, sb.toString()));
        } else {
            channelNameText.setText(String.format(payTipFormat,
                    payChannel.getName()));
        }
        // On a parse failure only a log line is written, and the earlier payMoney is formatted
        // below.
        try {
            payMoney = Long
                    .parseLong(cashierInfo2.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            LogUtil2.logger.error("money parse error");
        }
        String s = AmountUtils.format(payMoney + "");
        moneyText.setText(String.format(moneyUnit, s));

        // A protocol URL both reveals the link and sets the bottom view to state 3; without one
        // the bottom view keeps whatever state it had.
        if (!TextUtils.isEmpty(payChannel.getProtocolUrl())) {
            protocolText.setVisibility(View.VISIBLE);
            bottomView.setState(3);
        } else {
            protocolText.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        bottomView.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);

        titleBar.setOnTitleClickListener(new TitleBarClickListener() {

            @Override
            public void onTitleBarClick(int which) {
                // Index 0 ends the whole flow with ABORT; every other index is ignored.
                switch (which) {
                case 0:
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                    break;
                default:
                    break;
                }
            }
        });
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_pay_transfer_bottomview) {
            onPayClicked();
        } else if (id == R.id.sheet_pay_transfer_changeChannel_ll) {
            openChannelList();
        } else if (id == R.id.sheet_pay_transfer_protoltv) {
            // The protocol dialog fills the screen and receives the channel's URL together with a
            // fallback tip string.
            PopupDialog protocolDlg = new PopupDialog(cashierActivity,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            protocolDlg.setProtocol(payChannel.getProtocolUrl(),
                    ResourceUtil.getString(R.string.paysdk2_borken_protcol_tip));
            protocolDlg.showAt(rootView);
        }
    }

    /**
     * Example: with jotAmount "5000", jotPayOpen true, faceFreePwd false and payMoney 3000, jot
     * becomes 5000 and 3000 <= 5000, so the payment is sent without a password. With payMoney 6000
     * the password page opens instead. A true faceFreePwd skips the amount check entirely.
     */
    private void onPayClicked() {
        long jot = 0;
        if (!KeyboardUtil.isEmpty(jotAmount)) {
            jot = Long.parseLong(jotAmount);
        }
        if (faceFreePwd || (jotPayOpen && payMoney <= jot)) {
            // Offline, only a toast is shown and the views stay enabled, so the user can tap
            // again.
            if (!KeyboardUtil.isNetworkAvailable()) {
                ToastUtil2.show(ResourceUtil
                        .getString(R.string.paysdk_net_noconnection));
            } else {
                // The bottom view goes to state 1 and every input is locked before submitting, so
                // a second tap cannot start another request until onPayFailed or onPayAccepted
                // unlocks them.
                bottomView
                        .setState(1);
                disableViews();
                // Face-free passes an empty password with mode "3", and jot pay passes an empty
                // password with an empty mode. The inner test repeats the outer one, so exactly
                // one branch runs.
                if (faceFreePwd) {
                    setPayPassword("", "3");
                } else if (jotPayOpen && payMoney <= jot) {
                    setPayPassword("", "");
                }
                submitPayment(cashierInfo2, payChannel, payMoney);
            }
        } else {
            showPayPage(false);
        }
    }

    /**
     * With requery true, the four security fields are reloaded from cashierInfo2 before the page
     * is chosen, so later changes to that bean take effect. The page type follows phonePwdOpen:
     * SimplePasswordFragment when it is set, PasswordFragment otherwise. The bundle keys match
     * those SimplePasswordFragment.onCreate reads.
     */
    public void showPayPage(boolean requery) {
        if (requery) {
            jotPayOpen = cashierInfo2.getSecurity().isIsOpenJotPay();
            phonePwdOpen = cashierInfo2.getSecurity().isIsOpenPhonePwd();
            jotAmount = cashierInfo2.getSecurity().getJotAmount();
            faceFreePwd = cashierInfo2.getSecurity().isIsFaceFreePwd();
        }
        if (phonePwdOpen) {
            payPage = new SimplePasswordFragment();
        } else {
            payPage = new PasswordFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierInfo2);
        bundle.putInt("checkedModel", checkedModel2);
        bundle.putLong("payMoney", payMoney);
        payPage.setArguments(bundle);
        cashierActivity.addFragment(payPage, payPage.getClass().getSimpleName(), true);
    }

    /**
     * Opens the channel picker with the keys initFromArguments reads, plus a flag that keeps the
     * keyboard hidden.
     */
    private void openChannelList() {
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", checkedModel2);
        bundle.putParcelable("cashierBean", cashierInfo2);
        bundle.putBoolean("isKeyboardShow", false);
        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(bundle);
        cashierActivity.addFragment(fragment, PayChannelFragment.class.getSimpleName(),
                true);
    }

    /**
     * The keys must stay identical to those read in onCreate, or a restored fragment gets no
     * order.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkedModel", checkedModel2);
        outState.putParcelable("cashierBean", cashierInfo2);
    }

    /**
     * The root, bottom view, channel row, title bar buttons and canClick are toggled together;
     * enableViews is the exact inverse.
     */
    private void disableViews() {
        rootView.setClickable(false);
        bottomView.setClickable(false);
        changeChannelLayout.setClickable(false);
        titleBar.setButtonsClickable(false);
        canClick = false;
    }

    private void enableViews() {
        rootView.setClickable(true);
        bottomView.setClickable(true);
        changeChannelLayout.setClickable(true);
        titleBar.setButtonsClickable(true);
        canClick = true;
    }

    /**
     * An empty result code only unlocks the views; any other code also opens the error dialog,
     * built with this page's channel index and order.
     */
    @Override
    protected void onPayFailed(String resultCode, String message) {
        super.onPayFailed(resultCode, message);
        enableViews();
        if (!resultCode.equals("")) {
            new PayErrorHandler(cashierActivity, this, checkedModel2, cashierInfo2)
                    .showPayResultDialog(resultCode, message);
        }
    }

    /**
     * An accepted payment moves the bottom view to state 2 and unlocks the inputs.
     */
    @Override
    protected void onPayAccepted() {
        super.onPayAccepted();
        bottomView.setState(2);
        enableViews();
    }

    /**
     * Returns true exactly while a request is in flight, between disableViews and enableViews.
     */
    @Override
    public boolean handleBackPress() {
        return !canClick;
    }

    @Override
    public void onResume() {
        // The statistics page name is recorded before delegating to super; onPause records the
        // same string.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_home));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_home));
        super.onPause();
    }
}
