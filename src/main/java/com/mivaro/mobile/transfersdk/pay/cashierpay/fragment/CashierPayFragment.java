/*
 * Shows the payment-confirmation step: it displays the chosen pay channel, any promotion and the
 * amount due, collects a simple password, a complex password or nothing, and then sends the
 * payment request. onCreate reads the channel index and a parcelable cashier bean from saved state
 * or from arguments, then derives the channel, the first promotion and the password flags.
 * onCreateView binds the views and fills in the pay info, and each onResume picks the input mode
 * again. submitPayment puts the request fields in a Bundle and sends it through the net helper
 * with a ChannelPaymentCallback that holds this fragment. showPayResultDialog maps result codes to
 * dialogs that retry, open another app, reopen channel choice or finish the SDK with a result.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.PageStatisticsUtil;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.BaseNetHelper;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierNetHelper;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.SafeHandler;
import com.mivaro.mobile.transfersdk.pay.common.utils.view.ButtonStyler;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.ConfirmListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.DeleteListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.KeyboardMoveListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPayNewSafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPaySafeEditText;
import com.mivaro.mobile.transfersdk.pay.common.view.SmsProtocolPopup;
import com.mivaro.mobile.transfersdk.pay.common.view.StringCallback;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSdkSecurityEditText;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSecurityPasswordEditText;
import com.mivaro.mobile.transfersdk.pay.config.AccessApp;
import com.mivaro.mobile.transfersdk.pay.config.SdkConfig;

import java.util.ArrayList;

/**
 * 输入支付密码界面
 *
 */
public class CashierPayFragment extends BaseFragment2 implements OnClickListener {

    /**
     * Looked up in the host activity's title bar, not in rootView; it is shown only when the
     * channel has a protocol URL.
     */
    private TextView topRightText;
    private LinearLayout changeLayout;
    private TextView changeChannelText;
    TransferPaySafeEditText denseEdit;
    private LinearLayout freeEditLayout;
    TransferSecurityPasswordEditText simplePwdEdit;
    private LinearLayout denseEditLayout;
    private TransferPayNewSafeKeyboard keyboard;
    LinearLayout keyboardLayout;
    private TextView payChannelNameText, payMoneyText;
    private LinearLayout promotionLayout;
    private TextView promotionMoney, promotionTip;
    Button confirmButton;
    /**
     * Index into cashierInfo.getPayModeStamp() for the channel being paid with; it is saved across
     * recreation and passed on to the channel picker.
     */
    int checkedModel; // 选中的支付通道
    private View dividerLine;
    /**
     * Static, so it is shared by every instance; applyPwdMode sets 1 when no password is needed, 2
     * for the simple password and 3 for the complex password.
     */
    public static int stage = 0; // 当前展示的步骤
    private PayChannelInfoBean payChannel;
    private boolean isReqPaymentPwd; //true:需要支付密码，false:不需要支付密码
    boolean isOpenPhonePwd; //是否使用简单密码

    /**
     * Order total parsed from the order's total fee string, minus the sales amount of the first
     * promotion when there is one; sent unchanged in the payment request.
     */
    private long payMoney; // 实际支付金额
    /**
     * Added to the request only when it is non-null and non-empty.
     */
    private String[] merchantOrderIds;

    private ArrayList<SalesModeBean> salesModes;
    private SalesModeBean salesMode;
    CashierResponseInfoBean cashierInfo;

    BaseDialogActivity activity; // UI容器
    /**
     * Stays empty until fillPayInfo finds a protocol URL on the channel; the top-right text opens
     * it in a popup.
     */
    private String protocolUrl = "";
    /**
     * True whenever a password has to be typed; forwarded to the channel picker as isKeyboardShow.
     */
    private boolean keyboardShown;

    /**
     * Both the helper and its callback are created once in onCreate and reused for every submit on
     * this page.
     */
    private BaseNetHelper<PaymentResponse> payRequest;
    private ResultCallback<NetResponse> payCallback;
    private View rootView;
    /**
     * These format strings are loaded once in onCreate, so fillPayInfo only has to format them.
     */
    private String tailFormat;
    private String payTipFormat;
    private String moneyFormat;
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseDialogActivity, or this cast throws; title, close icon, keyboard
        // and fragment adding all go through it.
        activity = (BaseDialogActivity) getActivity();
        payRequest = new CashierNetHelper<PaymentResponse>();
        payCallback = new ChannelPaymentCallback(this);
        payTipFormat = ResourceUtils.getString(R.string.transfer_paysdk2_str_pay_tip_new);
        tailFormat = ResourceUtils.getString(R.string.transfer_paysdk2_str_format_tail_new);
        moneyFormat = ResourceUtils.getString(R.string.paysdk_money_rmb);
        LogUtils2.info("kovan", "CashierPayFragment oncreat");
        // Saved state takes precedence, and onSaveInstanceState writes the same two keys, so a
        // recreated fragment keeps the channel last chosen.
        if (savedInstanceState != null) {
            checkedModel = savedInstanceState.getInt("checkedModel");
            cashierInfo = savedInstanceState.getParcelable("cashierBean");
            loadCashierData();
        } else {
            checkedModel = getArguments().getInt("checkedModel");
            cashierInfo = getArguments().getParcelable("cashierBean");
            loadCashierData();
        }

    }

    /**
     * Needs a non-null cashierInfo with security info and a pay-mode list; checkedModel must be a
     * valid index, or get throws IndexOutOfBoundsException.
     */
    private void loadCashierData() {
        salesModes = cashierInfo.getSalesModeStamp();
        if (salesModes != null && salesModes.size() > 0) {
            // 目前默认选中第一个营销方式
            salesMode = salesModes.get(0);
        }
        isReqPaymentPwd = cashierInfo.getSecurity().isIsReqPaymentPwd();
        isOpenPhonePwd = cashierInfo.getSecurity().isIsOpenPhonePwd();
        payChannel = cashierInfo.getPayModeStamp().get(
                checkedModel);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.transfer_simple_pwd_fragment, null);
        interceptClicks(rootView);
        // This fragment is the close icon's listener; onClick handles it under the id
        // sdk2_top_img_left.
        activity.setLeftImage(R.drawable.paysdk2_close, this);
        activity.setTitleRes(R.string.paysdk2_pay_title_phone);
        bindViews();
        LogUtils2.info("kovan", "CashierPayFragment onCreateView");
        return rootView;
    }

    /**
     * Some views come from the host activity (title-bar text, the shared safe keyboard and its
     * container) and the rest from rootView, so this must run after inflation.
     */
    private void bindViews() {
        topRightText = (TextView) getActivity().findViewById(R.id.sdk2_top_right);
        changeChannelText = (TextView) rootView
                .findViewById(R.id.transfer_sdk2_change_channel_tv);
        confirmButton = (Button) rootView
                .findViewById(R.id.transfer_sdk2_confirm_btn);
        dividerLine = rootView.findViewById(R.id.transfer_divider_line1);
        payChannelNameText = (TextView) rootView
                .findViewById(R.id.transfer_sdk2_pay_channel_name);
        payMoneyText = (TextView) rootView.findViewById(R.id.transfer_sdk2_pay_money);
        simplePwdEdit = (TransferSecurityPasswordEditText) rootView
                .findViewById(R.id.skd2_pwd_simple_edit);

        denseEditLayout = (LinearLayout) rootView.findViewById(R.id.skd2_pwd_dense_edit);
        freeEditLayout = (LinearLayout) rootView.findViewById(R.id.sdk2_pwd_free_edit);
        keyboard = (TransferPayNewSafeKeyboard) activity.findViewById(R.id.transfersdk_keyboard_densePwd);
        // On the safe keyboard, confirm only hides it; payment is triggered by the confirm button
        // or by the password listener.
        keyboard.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                hideKeyboard();
            }
        });
        keyboardLayout = (LinearLayout) activity.findViewById(R.id.transfersdk_keyboard_up_down_layout);
        denseEdit = (TransferPaySafeEditText) rootView.findViewById(R.id.sdk2_pwd_edit_dense);
        changeLayout = (LinearLayout) rootView.findViewById(R.id.transfer_sdk_pay_change_layout);
        promotionLayout = (LinearLayout) rootView.findViewById(R.id.sdk2_sales_promotion_layout);
        promotionMoney = (TextView) rootView.findViewById(R.id.sdk2_sales_promotion_money);
        promotionTip = (TextView) rootView.findViewById(R.id.sdk2_salse_tip);
        confirmButton.setOnClickListener(this);
        changeChannelText.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
        topRightText.setOnClickListener(this);
        // Enables the confirm button by password length; see amountWatcher.
        denseEdit.addTextChangedListener(amountWatcher);
        // Runs last because it writes into views bound above.
        fillPayInfo();
    }

    /**
     * Called from onResume and from the retry dialog. The two ifs test the same flag, so only one
     * branch runs on each call.
     */
    public void applyPwdMode() {
        // 适配不需要支付密码
        if (!isReqPaymentPwd) {
            keyboardShown = false;
            // With no password, the confirm button is enabled at once, since there is nothing to
            // type.
            ButtonStyler.applyBlueWhenEnabled(confirmButton, true);
            freeEditLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            confirmButton.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
            activity.setTitleRes(R.string.paysdk2_pay_title_phone);
            stage = 1;

        }

        // 需要支付密码,简单密码流程
        if (isReqPaymentPwd) {
            keyboardShown = true;
            if (isOpenPhonePwd) {

                simplePwdEdit.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);

                keyboard.setKeyboardStyle(3);
                TransferSdkSecurityEditText editText = (TransferSdkSecurityEditText) simplePwdEdit.getEditText();
                editText.bindKeyboard(keyboard);
                editText.setKeyboardCallback(keyboardCallback);
                editText.initInput();
                keyboard.setDeleteListener(new DeleteListener() {
                    @Override
                    public void onDelete() {
                        simplePwdEdit.deleteLast();
                    }
                });
                editText.setOnFocusChangeListener(focusListener);
                // requestFocus on a view that already has focus fires no focus change, so the
                // input is reset directly in that case.
                if (editText.isFocused())
                    editText.resetInput();
                editText.requestFocus();
                activity.setTitleRes(R.string.paysdk2_pay_title_phone);
                stage = 2;
                // Receives the finished simple password; a paying dialog is shown, and
                // submitPayment encrypts the value before sending it.
                simplePwdEdit.setPasswordListener(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        TransferProgressDialog.getInstance().showInContent(activity, ResourceUtils.getString(R.string.paysdk_paying_str));
                        submitPayment(value, true);
                    }
                });
            } else {  // 需要支付密码，复杂密码

                activity.setTitleRes(R.string.paysdk2_pay_title_phone);
                stage = 3;
                confirmButton.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                denseEditLayout.setVisibility(View.VISIBLE);

                // The complex password uses the same activity keyboard; amountWatcher enables
                // confirm once more than five characters are typed.
                denseEdit.bindKeyboard(keyboard);
                denseEdit.setKeyboardCallback(keyboardCallback);
                denseEdit.initInput();
                denseEdit.setOnFocusChangeListener(focusListener);
                if (denseEdit.isFocused())
                    denseEdit.resetInput();
                denseEdit.requestFocus();
            }
        }
    }

    /**
     * For a quick-pay card, the label is bank name plus card type plus the card tail, where the
     * tail keeps only the text after the last '*'. For example, an end number of "****1234" gives
     * "1234", which goes through tailFormat; the whole label then goes into payTipFormat. Other
     * channels show only the channel name.
     */
    private void fillPayInfo() {
        // 快捷支付信息展示
        if (payChannel.getQpayStamp() != null) {
            StringBuilder buffer = new StringBuilder();
            String qpayTail = payChannel.getQpayStamp().getEndNum();
            buffer.append(payChannel.getQpayStamp().getBankName()
                    + payChannel.getQpayStamp().getTypecn()).append(
                    String.format(tailFormat, qpayTail.substring(qpayTail.lastIndexOf("*") + 1)));
            changeChannelText.setText(String.format(payTipFormat,
                    buffer.toString()));
        } else {
            changeChannelText.setText(String.format(payTipFormat, payChannel.getName()));
        }

        // Both branches keep changeLayout clickable; only the top-right link and protocolUrl
        // depend on the URL.
        if (!TextUtils.isEmpty(payChannel.getProtocolUrl())) {
            changeLayout.setClickable(true);
            topRightText.setVisibility(View.VISIBLE);
            protocolUrl = payChannel.getProtocolUrl();
        } else {
            changeLayout.setClickable(true);
            topRightText.setVisibility(View.GONE);
        }

        // If the total fails to parse, only an error is logged and payMoney keeps its current
        // value.
        try {
            payMoney = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            LogUtils2.error("money parse error");
        }

        // 活动信息展示
        if (salesMode != null) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionMoney.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            promotionMoney.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            String money = BundleUtils.formatAmount(cashierInfo.getOrderInfo()
                    .getTotalFee()); // 活动隐藏待付金额
            promotionMoney.setText(money);
            promotionTip.setText(salesMode.getActivityName());
            try {
                long salesAmount = Long.parseLong(salesMode.getSalesAmount());
                payMoney = payMoney - salesAmount;
            } catch (Exception e) {
                LogUtils2.error("money parse error");
            }
        } else {
            promotionLayout.setVisibility(View.GONE);
        }

        // The long is turned into a string so formatAmount can format it for moneyFormat.
        String money = BundleUtils.formatAmount(payMoney + "");

        payMoneyText.setText(String.format(moneyFormat, money));

    }

    @Override
    public void onClick(View v) {
        // Each branch returns, so one click triggers only one action.
        int viewId = v.getId();
        if (viewId == R.id.sdk2_top_img_left) {
            // The close icon ends the SDK with ABORT.
            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
            hideKeyboard();
            return;
        }
        // 切换支付方式
        if (viewId == R.id.transfer_sdk2_change_channel_tv) {
            hideKeyboard();
            openChannelPage();
            return;
        }

        if (viewId == R.id.transfer_sdk2_confirm_btn) {
            // The complex password is sent trimmed and as typed; encryption is applied only to the
            // simple password.
            TransferProgressDialog.getInstance().showInContent(activity, ResourceUtils.getString(R.string.paysdk_paying_str));
            submitPayment(denseEdit.getEditableText().toString().trim(),
                    false);
            hideKeyboard();
            ActivityHelper.hideKeyboard(getActivity());
            return;
        }
        // 协议详情
        if (viewId == R.id.sdk2_top_right) {
            ActivityHelper.hideKeyboard(getActivity());
            // Full-screen popup that loads protocolUrl, with a fallback tip string, anchored at
            // the bottom of rootView.
            SmsProtocolPopup sp = new SmsProtocolPopup(activity,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            sp.loadProtocol(protocolUrl,
                    ResourceUtils.getString(R.string.paysdk2_borken_protcol_tip));
            sp.showAtBottom(rootView);
            hideKeyboard();
            return;
        }

        // Tapping anywhere on the change row acts the same as tapping the channel text.
        if (viewId == R.id.transfer_sdk_pay_change_layout) {
            hideKeyboard();
            openChannelPage();

        }

    }

    private void openChannelPage() {
        // Uses the same keys that onCreate reads, so the picker gets the bean, the current index
        // and whether the keyboard was in use.
        Bundle bun = new Bundle();
        bun
                .putInt("checkedModel", checkedModel);
        bun.putParcelable("cashierBean", cashierInfo);
        bun.putBoolean("isKeyboardShow", keyboardShown);

        CheckedChannelFragment fragment = new CheckedChannelFragment();
        fragment.setArguments(bun);
        // The picker is added and this fragment is only hidden, not removed, so showFragment can
        // bring it back with its input state intact.
        activity.addFragment(fragment, CheckedChannelFragment.class.getSimpleName(),
                true);

        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.hide(this);
        // commitAllowingStateLoss lets the hide go through even after state was saved; the hide is
        // then not restored if the activity is recreated.
        trans.commitAllowingStateLoss();

        hideKeyboardIfNeeded();

    }

    /**
     * 组装支付参数并调用支付接口
     */
    private void submitPayment(String pwdValue, boolean isSimpl) {

        // Needs cashierInfo and payChannel to be set, which onCreate does.
        Bundle requestBundle = new Bundle();

        requestBundle.putString("payOrderId",
                cashierInfo.getOrderInfo().getPayOrderId());
        // rate and installment are always sent as empty strings.
        requestBundle.putString("rate", "");
        requestBundle
                .putString("installment", "");

        String simplePass;
        String pwd = pwdValue;
        // 简单密码需加密
        if (isSimpl) {
            pwd = ActivityHelper.encrypt(pwdValue);
            simplePass = "1";
        } else {
            simplePass = "2";
        }

        requestBundle.putString("payPwd", pwd);
        requestBundle.putString("simplePass", simplePass);
        requestBundle.putString("rcsCode", payChannel.getRcsCode());
        requestBundle.putString("provideCode", payChannel
                .getProviderCode());
        requestBundle.putString("payTypeCode", payChannel
                .getPayTypeCode());
        requestBundle.putString("payChannelCode", payChannel
                .getPayChannelCode());
        requestBundle.putLong("payMoney", payMoney);
        // Only quick-pay channels add the quick auth id and bank name.
        if (payChannel.getQpayStamp() != null) {
            requestBundle.putString("quickAuthId",
                    payChannel.getQpayStamp().getQuikAuthId());
            requestBundle.putString("bankName",
                    payChannel.getQpayStamp().getBankName());

        }
        if (salesMode != null) {
            // The promotion is sent under the key "salseMode".
            requestBundle.putParcelable("salseMode", salesMode);
        }

        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            requestBundle.putStringArray("merchantOrderIds",
                    merchantOrderIds);
        }

        // Uses request code 1001, and the response is parsed as PaymentResponse before it reaches
        // payCallback.
        payRequest.request(requestBundle, 1001, payCallback,
                PaymentResponse.class);

    }

    @Override
    public void onResume() {
        PageStatisticsUtil.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_home));
        super.onResume();
        // Runs again on every resume, so the focus, keyboard binding and stage are set up again
        // after returning to the page.
        applyPwdMode();
    }

    @Override
    public void onPause() {
        PageStatisticsUtil.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_home));
        super.onPause();
    }

    /**
     * 展示支付结果
     */
    void showPayResultDialog(String errorCode, final String errorMsg) {
        Bundle bundle;
        // 密码输入，重试/忘记密码
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnTextRes(bundle,
                    R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    simplePwdEdit.clear();
                    denseEdit.setText("");
                    applyPwdMode();
                }
            });
            CustomDialogFragment.setRightListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    launchEpp(errorCode);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), bundle);
            return;
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            // 密码锁定
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle,
                    R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.FAILURE);

                }
            });
            CustomDialogFragment.setRightListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    launchEpp(errorCode);
                }
            });
            DialogFragment dialog = CustomDialogFragment.showDialog(
                    getFragmentManager(), bundle);
            dialog.setCancelable(false);
            return;
        } else if ("0206".equals(errorCode)) {
            /**
             * 返回到APP
             */
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.ABORT);

                }
            });
            DialogFragment dialog = CustomDialogFragment.showDialog(
                    getFragmentManager(), bundle);
            dialog.setCancelable(false);
            return;
        } else if ("0220".equals(errorCode)) {
            // 0220 only dismisses the dialog and leaves the page as it is.
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();

                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), bundle);
            return;
        } else if ("0234".equals(errorCode)) {
            // 成功
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.SUCCESS);
                }
            });
            DialogFragment dialog = CustomDialogFragment.showDialog(
                    getFragmentManager(), bundle);
            dialog.setCancelable(false);
            return;
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            // 0235/0236 finish with ERROR once the user confirms.
            bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle,
                    R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.ERROR);
                }
            });
            DialogFragment dialog = CustomDialogFragment.showDialog(
                    getFragmentManager(), bundle);
            dialog.setCancelable(false);
            return;
        }

        // 支付失败
        String showMsg = errorMsg;
        // For any other code, an empty message falls back to the failure tip, with the code in
        // brackets when there is one. For example, an empty message with code "0301" shows the tip
        // plus "(0301)", and an empty code and message show the tip alone.
        if (TextUtils.isEmpty(errorMsg)) {
            if (!TextUtils.isEmpty(errorCode)) {
                showMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip)
                        + "(" + errorCode + ")";
            } else
                showMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);

        }
        if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMsg)) {
            showMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        }
        bundle = new Bundle();
        CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
        CustomDialogFragment.putRightBtnTextRes(bundle,
                R.string.paysdk_select_other_payment);
        CustomDialogFragment.putContent(bundle, showMsg);
        CustomDialogFragment.setLeftListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultHelper.finishWithResult(SDKResult.FAILURE);
            }
        });
        // The right button reopens channel selection through PayResultHelper instead of finishing.
        CustomDialogFragment.setRightListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultHelper.startCashierChannel(getActivity());
            }
        });

        CustomDialogFragment.showDialog(getFragmentManager(), bundle);
    }

    private void launchEpp(String errorCode) {
        // When the access app is EPA, 0214/0215 start the payment-password reset and every other
        // code starts the mobile-password reset.
        if (SdkConfig.getInstance().getAccessApp() == AccessApp.EPA) {
            if ("0214".equals(errorCode) || "0215".equals(errorCode)) {
                PayResultHelper.onForgetPayPassword();
            } else {
                PayResultHelper.onForgetMobilePassword();
            }
        } else {
            // Otherwise the app named by paysdk_epp_name is opened, or its download URI when it is
            // not installed or has no launch intent. Either way the SDK then finishes with FAILURE.
            Intent eppIntent = isPackageInstalled(getActivity(), ResourceUtils.getString(R.string.paysdk_epp_name))
                    ? getActivity().getPackageManager()
                            .getLaunchIntentForPackage(ResourceUtils.getString(R.string.paysdk_epp_name)) : null;
            if (eppIntent != null) {
                startActivity(eppIntent);
            } else {
                Uri uri = Uri.parse(ResourceUtils.getString(R.string.paysdk_epp_download_uri));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(it);
            }
            PayResultHelper.finishWithResult(SDKResult.FAILURE);

        }
    }

    public boolean isPackageInstalled(Context context, String packagename) {
        ApplicationInfo packageInfo;
        // A null or empty package name counts as not installed.
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled with their data
            // kept; NameNotFoundException counts as not installed.
            packageInfo = context.getPackageManager().getApplicationInfo(
                    packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Attached to denseEdit. Confirm is enabled only when the text is longer than five characters:
     * six characters enable it, five disable it.
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 5) {
                ButtonStyler.applyBlueWhenEnabled(confirmButton, true);
                confirmButton.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
            } else {
                ButtonStyler.applyBlueWhenEnabled(confirmButton, false);
                confirmButton.setTextColor(ResourceUtils.getColor(R.color
                        .transfer_textColor_hint));
            }

        }
    };

    private void hideKeyboardIfNeeded() {
        // Compared with ==, so this matches only when softInputMode has no bits besides the
        // visible state.
        if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            ActivityHelper.hideKeyboard(activity);
        }
    }

    // ---------------
    // Safe keyboard
    // ---------------
    KeyboardMoveListener keyboardCallback = new KeyboardMoveListener() {
        @Override
        public void onMoveUp() {
            LogUtils2.debug("CashierPayFragment", "CashierPayFragment   up");
            uiHandler.sendEmptyMessageDelayed(0, 400);
        }

        @Override
        public void onMoveDown() {
            LogUtils2.debug("CashierPayFragment", "CashierPayFragment   down");
            uiHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Message 0 makes keyboardLayout INVISIBLE, so it still takes up layout space; message 1 makes
     * it GONE. Any other value is ignored.
     */
    SafeHandler uiHandler = new SafeHandler(activity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    keyboardLayout.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    keyboardLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isfocus) {
            LogUtils2.debug("CashierPayFragment", "mOnFocusChangeListener  isfocus=" + isfocus);
            // Only gaining focus is passed to the field; losing focus is ignored.
            if (isfocus) {
                ((TransferPaySafeEditText) view).setFocusState(isfocus);
            }
        }
    };

    /**
     * The counterpart of openChannelPage's hide. It installs a close listener that finishes with
     * ABORT, sets the title again and shows this fragment.
     */
    public void showFragment() {
        activity.setLeftImage(R.drawable.paysdk2_close,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayResultHelper.finishWithResult(SDKResult.ABORT);
                    }
                });
        setTitleRes(R.string.paysdk2_pay_title_phone);
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.show(this);
        trans.commitAllowingStateLoss();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back when savedInstanceState is non-null.
        outState.putInt("checkedModel", checkedModel);
        outState.putParcelable("cashierBean", cashierInfo);
    }

    final void hideKeyboard() {
        // Always collapses keyboardLayout through message 1; the keyboard itself is hidden only if
        // it is visible.
        uiHandler.sendEmptyMessage(1);
        if (keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hide();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the activity-owned keyboard when the fragment is destroyed.
        keyboard = null;
        super.onDestroy();
    }
}
