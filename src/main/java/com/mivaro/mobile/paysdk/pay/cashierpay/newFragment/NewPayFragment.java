/*
 * Shows the payment confirmation sheet for one pay channel and starts the payment from it.
 * onCreate reads the cashier response bean and a channel index from the arguments, then prepare
 * picks the channel, its promotion and the security flags. onActivityCreated then calls formatShow
 * and showPay, which fill in the protocol link, amounts, promotion rows, channel label, red dot
 * and account row. A tap on the pay button goes through commitPay: it either opens a password page
 * or sends the request at once with no-password parameters, in which case the controls stay
 * disabled and Back is blocked until a response arrives. Taps on other rows open promotion
 * details, channel selection or a protocol web page, and onSaveState and onRestoreState keep the
 * same inputs and redraw the screen.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.newView.NewPaySalseView;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierNewPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;

/**
 * Extends NewPayHandlerFragment, whose inherited members (the pay observer, network helper,
 * setPwdParam, prepareParam, sendPayRequest, baseSheetActivity) carry the request; this class
 * decides when and with which parameters.
 */
public class NewPayFragment extends NewPayHandlerFragment implements View.OnClickListener {

    /**
     * Source of order info, the channel list, security settings and sales data. It is passed
     * unchanged to every fragment this one opens.
     */
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    /**
     * Element at index checkedModel of the bean's payModeStamp list, taken by reference, so
     * hasOtherPromption can find it with == and initCreditPay's writes land in the bean itself.
     */
    private PayChannelInfoBean mCurrentPayChannel;
    /**
     * Null when the channel has no promotion; for EPP_CREDITPAYMENT the separate rxf promotion
     * replaces the normal one when present.
     */
    private Promotion currentPromotion;
    private String payOrderId;
    private String[] merchantOrderNos;//商户订单号

    /**
     * The four security values keep their defaults (false, null) when the bean has no security
     * block, which makes commitPay always route to the password page.
     */
    private boolean isOpenPhonePwd;
    private boolean isOpenJotPay;
    /**
     * Limit for no-password payment as a numeric string; commitPay treats empty as a limit of 0.
     */
    private String jotAmount;
    /**
     * Amount actually charged, set in showPay from the rxf or final amount; stays 0 when both are
     * empty and is compared with the no-password limit.
     */
    private long payMoney;
    private boolean isFaceFreePayOpen;

    /**
     * Index into payModeStamp; replaceChannelFragment overwrites it with NewStrs.SDKDEFAULTMODULE.
     */
    private int checkedModel;
    /**
     * Read from the arguments only when the key exists, so it defaults to false. It gates the red
     * dot, is cleared by changePayChannel and is kept by onSaveState.
     */
    private boolean isFirst;
    private ImageView redDotImageView,paySalseArrow;
    private NewPayBaseFragment targetFragment;
    /**
     * False only between unAbleAiew and the next enableView, that is, while a payment request is
     * pending; interceptBackPressed reads it.
     */
    private boolean isBackAble = true;

    // View
    private View rootView;
    private SheetPayTitleBar payTitleBar;
    private LinearLayout payAccountLinearLayout;
    private LinearLayout paySalseLinearLayout;
    private LinearLayout changeLinearLayout;//切换支付方式
    private SheetPayLoadingButton bottomButton;
    private TextView payMoneyTv;
    private TextView origalMoneyTv;
    private TextView channelNameTv;
    private TextView accountTextView;
    private View channelLine,accountLine;
    private TextView protolTextViewRxf,protolTextViewLqd,protolTextViewHwg;//协议链接
    /**
     * These formats are loaded once in onCreate and used with String.format in showPay and
     * initCreditPay.
     */
    private String wayWardPayFormat;//分期支付
    private String wayWardNoPayFormat;//不分期支付
    private String resPayFormat;//支付金额
    private String orignalMoneyFormat;//订单初始金额
    private String mPayTipFormat;//支付方式
    private String mBankTipFormat;//支付方式银行信息
    private LinearLayout paySalseContainer;
    private View payBottomLine;

    private String mInstallments = "1";//分期支付在支付组件默认为不分期，如果用户选择分期，后面会做赋值处理

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this instance in the inherited currentFragment field before any other setup.
        currentFragment = this;
        mPayTipFormat = ResUtil.getString(R.string.paysdk2_str_pay_tip_new);
        mBankTipFormat = ResUtil.getString(R.string.paysdk2_str_format_tail_new);
        resPayFormat = ResUtil.getString(R.string.paysdk_money_rmb);
        wayWardPayFormat = ResUtil.getString(R.string.paysdk2_rxf_channel);
        wayWardNoPayFormat = ResUtil.getString(R.string.paysdk2_rxf_channel_no);
        orignalMoneyFormat = ResUtil.getString(R.string.paysdk_pay_orignal_money);

        //支付方式数据准备Builder
        mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<>();
        //监听支付结果
        mPaymentObserver = new PaymentObserver();
        // Callers must supply cashierBean and a valid checkedModel: only prepare sets
        // mCurrentPayChannel, which showPay and the click handlers read without a null check.
        if (getArguments() != null) {
            checkedModel = getArguments().getInt("checkedModel");
            cashierPrepaResponseInfoBean = getArguments().getParcelable("cashierBean");
            if (getArguments().containsKey("isFirst")) {
                isFirst = getArguments().getBoolean("isFirst");
            }
            prepare();//数据处理
        }
    }

    /**
     * 数据清洗
     */
    private void prepare() {
        payOrderId = cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId();
        // get throws IndexOutOfBoundsException if checkedModel is outside the list.
        mCurrentPayChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(checkedModel);
        if (mCurrentPayChannel.getPromotion() != null) {
            currentPromotion = mCurrentPayChannel.getPromotion();
        }
        // Runs after the generic assignment so that for credit pay the rxf promotion wins when
        // both exist.
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {//融信付
            if (mCurrentPayChannel.getRxfPromotion() != null) {//融信付有单独促销
                currentPromotion = mCurrentPayChannel.getRxfPromotion();
            }
        }
        merchantOrderNos = cashierPrepaResponseInfoBean.getOrderInfo().getMerchantOrderIds();

        if (cashierPrepaResponseInfoBean.getSecurity() != null) {
            //密码
            isOpenPhonePwd = cashierPrepaResponseInfoBean.getSecurity().isIsOpenPhonePwd();
            isOpenJotPay = cashierPrepaResponseInfoBean.getSecurity().isIsOpenJotPay();
            jotAmount = cashierPrepaResponseInfoBean.getSecurity().getJotAmount();
            isFaceFreePayOpen = cashierPrepaResponseInfoBean.getSecurity().isIsFaceFreePwd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup in initView goes through rootView, so it must be assigned before initView
        // runs.
        rootView = inflater.inflate(R.layout.sheet_pay_main_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        payAccountLinearLayout = (LinearLayout) getView(rootView, R.id.sheet_pay_main_account_layout);
        accountTextView = (TextView) getView(rootView, R.id.sheet_pay_main_account_name_tv);
        accountLine = getView(rootView, R.id.sheet_pay_main_account_line);
        paySalseLinearLayout = (LinearLayout) getView(rootView, R.id.sheet_pay_salse_linear);
        paySalseContainer = (LinearLayout) getView(rootView, R.id.sheet_pay_salse_container);
        bottomButton = (SheetPayLoadingButton) getView(rootView, R.id.sheet_pay_main_btn);
        changeLinearLayout = (LinearLayout) getView(rootView, R.id.sheet_pay_main_changeChannel_ll);
        payMoneyTv = (TextView) getView(rootView, R.id.sheet_pay_main_money_tv);
        origalMoneyTv = (TextView) getView(rootView, R.id.sheet_pay_main_orignal_money_tv);
        channelNameTv = (TextView) getView(rootView, R.id.sheet_pay_main_changeChannel_name_tv);
        redDotImageView = (ImageView) getView(rootView, R.id.paysdk2_channel_red_dot);
        payTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_main_titlebar);
        protolTextViewRxf = (TextView) getView(rootView, R.id.sheet_pay_main_protoltv_rxf);
        protolTextViewLqd = (TextView) getView(rootView, R.id.sheet_pay_main_protoltv_lqd);
        protolTextViewHwg = (TextView) getView(rootView, R.id.sheet_pay_main_protoltv_hwg);
        payBottomLine = getView(rootView, R.id.sheet_pay_bottom_line);
        paySalseArrow = (ImageView) getView(rootView, R.id.sheet_pay_salse_arrow);
        channelLine = getView(rootView, R.id.sheet_pay_main_salse_line);

        // All six listeners point to onClick, which dispatches by view id.
        paySalseLinearLayout.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        changeLinearLayout.setOnClickListener(this);
        protolTextViewRxf.setOnClickListener(this);
        protolTextViewLqd.setOnClickListener(this);
        protolTextViewHwg.setOnClickListener(this);
        // Starts the page interactive with Back allowed.
        enableView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after onCreate has prepared the data and onCreateView has built the views;
        // onRestoreState repeats the same pair.
        formatShow();
        showPay();
    }

    /**
     * UI样式处理
     */
    private void formatShow() {
        // Draws the original amount struck through so it reads as the price before discount.
        origalMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        origalMoneyTv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        if (mCurrentPayChannel != null) {
            // Only one protocol link can be shown, each with button style 3. Example:
            // EPP_CREDITPAYMENT with auto-repay status "02" fails the first test as a whole and
            // falls to the overseas-protocol check, never the BOF branch.
            if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode()) &&
                    "01".equals(mCurrentPayChannel.getAutoRepayStatus())) {
                if (!mCurrentPayChannel.getFinalPayAmount().equals("0")) {// 融信免密支付金额0不应展示融信付相关协议
                    bottomButton.setSdkLoadingStatus(3);//按钮样式
                    protolTextViewRxf.setVisibility(View.VISIBLE);//融信付协议链接
                }
            } else if ("BOF_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode()) &&
                    !TextUtils.isEmpty(mCurrentPayChannel.getProtocolUrl())) {
                bottomButton.setSdkLoadingStatus(3);//按钮样式
                protolTextViewLqd.setVisibility(View.VISIBLE);//协议链接
            } else if (!TextUtils.isEmpty(cashierPrepaResponseInfoBean.getOrderInfo().getOverseasProtocol())) {
                bottomButton.setSdkLoadingStatus(3);//按钮样式
                protolTextViewHwg.setVisibility(View.VISIBLE);//海外购协议链接
            }
        }

        payTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                // Index 0 exits the SDK with ABORT; other indexes do nothing.
                switch (index) {
                    case 0://退出
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 展现支付信息
     */
    private void showPay() {
        // Must run first: it may copy finalPayAmount into rxfPayMoney and set mInstallments, and
        // both are read below. Example: rxfTag "0" and final amount "9900" give rxfPayMoney
        // "9900", so payMoney becomes 9900.
        initCreditPay();

        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {
            if (!FunctionUtils.isEmpty(mCurrentPayChannel.getRxfPayMoney())) {//融信支付金额
                // Amounts are whole-number strings parsed as long; a non-numeric value throws
                // NumberFormatException. The value goes through StringUtil.fenToYuan before
                // formatting.
                payMoney = Long.parseLong(mCurrentPayChannel.getRxfPayMoney());
                payMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(payMoney + "")));
            }
        } else {
            if (!FunctionUtils.isEmpty(mCurrentPayChannel.getFinalPayAmount())) {
                payMoney = Long.parseLong(mCurrentPayChannel.getFinalPayAmount());
                payMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(payMoney + "")));
            }
        }

        // The original total is shown unless an instalment sales bean exists whose periods lack
        // mInstallments and no no-channel bean exists. Example: periods "3" and "6" with
        // mInstallments "1" and no no-channel bean keep it hidden, though coupon info below still
        // shows it.
        if (currentPromotion != null) {
            if (currentPromotion.getEppSalesInfoV2() != null) {// 分期营销活动
                SalesModeBean salesModeBean = FunctionUtils.getInstalmentSalesBean(currentPromotion.getEppSalesInfoV2());
                if (salesModeBean != null) {// 分期营销活动展示
                    if (salesModeBean.getInstalmentPeriods().contains(mInstallments)) {
                        origalMoneyTv.setVisibility(View.VISIBLE);
                        origalMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(cashierPrepaResponseInfoBean.getOrderInfo().getTotalFee())));
                    } else {
                        SalesModeBean mSalesModeBean = FunctionUtils.getNoChannelSalesBean(currentPromotion.getEppSalesInfoV2());
                        if (mSalesModeBean != null) {
                            origalMoneyTv.setVisibility(View.VISIBLE);
                            origalMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(cashierPrepaResponseInfoBean.getOrderInfo().getTotalFee())));
                        }
                    }
                } else {
                    origalMoneyTv.setVisibility(View.VISIBLE);
                    origalMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(cashierPrepaResponseInfoBean.getOrderInfo().getTotalFee())));
                }
            }

            if (currentPromotion.getEppCouponsInfo() != null) {
                origalMoneyTv.setVisibility(View.VISIBLE);
                origalMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan(cashierPrepaResponseInfoBean.getOrderInfo().getTotalFee())));
            }
        }
        //0元金额
        if (!FunctionUtils.isEmpty(mCurrentPayChannel.getFinalPayAmount()) && Long.parseLong(mCurrentPayChannel.getFinalPayAmount()) == 0) {
            changeLinearLayout.setVisibility(View.GONE);
            channelLine.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);
            payMoneyTv.setText(String.format(orignalMoneyFormat, StringUtil.fenToYuan("0")));
        }

        // The promotion row starts hidden and is shown only when one of the checks below adds a
        // child.
        paySalseLinearLayout.setVisibility(View.GONE);
        payBottomLine.setVisibility(View.GONE);
        //促销
        if (currentPromotion != null || cashierPrepaResponseInfoBean.getOrderRandomSales() != null) {
            // removeExitView is called on the fresh view before any addChild; showPay runs again
            // on restore with the same container.
            NewPaySalseView newPaySalseView = new NewPaySalseView(paySalseContainer);
            newPaySalseView.removeExitView();
            if (null != cashierPrepaResponseInfoBean.getOrderRandomSales() && cashierPrepaResponseInfoBean.getOrderRandomSales().isIsOrderRandomSales()) {
                paySalseLinearLayout.setVisibility(View.VISIBLE);
                payBottomLine.setVisibility(View.VISIBLE);
            }
            // Child type 1 carries the coupon total, type 3 an activity name (order-level and
            // channel-level random sales), and type 2 the instalment sales total.
            if (currentPromotion != null && currentPromotion.getEppCouponsInfo() != null) {
                newPaySalseView.addChild(1, currentPromotion.getEppCouponsInfo().getTotalAmount(), "");
                paySalseLinearLayout.setVisibility(View.VISIBLE);
                payBottomLine.setVisibility(View.VISIBLE);
            }
            if (null != cashierPrepaResponseInfoBean.getOrderRandomSales() && cashierPrepaResponseInfoBean.getOrderRandomSales().isIsOrderRandomSales()) {
                newPaySalseView.addChild(3, "", cashierPrepaResponseInfoBean.getOrderRandomSales().getActivityName());
                paySalseLinearLayout.setVisibility(View.VISIBLE);
                payBottomLine.setVisibility(View.VISIBLE);
            }
            if (currentPromotion != null && null != currentPromotion.getChannelRandomSales() && currentPromotion.getChannelRandomSales().isIsChannelRandomSales()) {
                newPaySalseView.addChild(3, "", currentPromotion.getChannelRandomSales().getActivityName());
                paySalseLinearLayout.setVisibility(View.VISIBLE);
                payBottomLine.setVisibility(View.VISIBLE);
            }
            // Same instalment decision as the original-amount block above: add type 2 when the
            // periods contain mInstallments, or when a no-channel sales bean exists, or when there
            // is no instalment bean but sales info is present.
            if (currentPromotion != null) {
                SalesModeBean salesModeBean = FunctionUtils.getInstalmentSalesBean(currentPromotion.getEppSalesInfoV2());
                if (salesModeBean != null) {// 分期营销活动展示
                    if (salesModeBean.getInstalmentPeriods().contains(mInstallments)) {
                        newPaySalseView.addChild(2, currentPromotion.getEppSalesInfoV2().getTotalAmount(), "");
                        paySalseLinearLayout.setVisibility(View.VISIBLE);
                        payBottomLine.setVisibility(View.VISIBLE);
                    } else {
                        SalesModeBean mSalesModeBean = FunctionUtils.getNoChannelSalesBean(currentPromotion.getEppSalesInfoV2());
                        if (mSalesModeBean != null) {
                            newPaySalseView.addChild(2, currentPromotion.getEppSalesInfoV2().getTotalAmount(), "");
                            paySalseLinearLayout.setVisibility(View.VISIBLE);
                            payBottomLine.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (currentPromotion.getEppSalesInfoV2() != null) {
                        newPaySalseView.addChild(2, currentPromotion.getEppSalesInfoV2().getTotalAmount(), "");
                        paySalseLinearLayout.setVisibility(View.VISIBLE);
                        payBottomLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        //展示银行卡尾号
        if (mCurrentPayChannel.getQpayStamp() != null) {//快捷支付展示卡号信息
            StringBuilder bankInfo = new StringBuilder();
            String accountInfo = mCurrentPayChannel.getQpayStamp().getEndNum();
            bankInfo.append(mCurrentPayChannel.getQpayStamp().getBankName() + mCurrentPayChannel.getQpayStamp().getTypecn())
                    .append(String.format(mBankTipFormat, accountInfo.substring(accountInfo.lastIndexOf("*") + 1)));
            channelNameTv.setText(String.format(mPayTipFormat, bankInfo.toString()));
        } else {//融信付的支付名称在initCreditPay中设置
            // Skipping credit pay here keeps the coloured label that initCreditPay already wrote.
            if (!"EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {
                channelNameTv.setText(String.format(mPayTipFormat, mCurrentPayChannel.getName()));
            }
        }

        //红点
        checkRedPot(cashierPrepaResponseInfoBean.getPayModeStamp());

        // Runs last, so in the non-external case its hiding of channelLine holds even if earlier
        // steps left it visible.
        showAccountView();
    }

    private void showAccountView() {
        // External callers see the first account's userAccount; if the list is null or empty, the
        // text is left as it is.
        if (SNPay.getInstance().isFromExternal()) {
            if (this.cashierPrepaResponseInfoBean != null && this.cashierPrepaResponseInfoBean.getEppAccountUserInfoList() != null && this.cashierPrepaResponseInfoBean.getEppAccountUserInfoList().size() > 0) {
                String userName = this.cashierPrepaResponseInfoBean.getEppAccountUserInfoList().get(0).getUserAccount();
                accountTextView.setText(userName);
            }
        }else {
            payAccountLinearLayout.setVisibility(View.GONE);
            channelLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置红点
     *
     * @param payModeStampBean
     */
    private void checkRedPot(ArrayList<PayChannelInfoBean> payModeStampBean) {
        // The dot shows only on a first display, and only when some other usable channel offers a
        // promotion.
        if (!isFirst) {
            redDotImageView.setVisibility(View.INVISIBLE);
            return;
        }
        if (hasOtherPromption(payModeStampBean)) {
            redDotImageView.setVisibility(View.VISIBLE);
        } else {
            redDotImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断是否有其他渠道的营销信息
     *
     * @param payModeStampBean
     * @return
     */
    private boolean hasOtherPromption(ArrayList<PayChannelInfoBean> payModeStampBean) {
        // Unusable channels are skipped. The current channel counts only for credit pay, via
        // FunctionUtils.hasOtherPromotionByCreditPay. Any other channel counts if it has a channel
        // sales bean, a non-null random-sales object (its flag is not checked here, unlike in
        // showPay) or a non-empty coupon list. An empty list gives false.
        for (PayChannelInfoBean payChannelInfoBean : payModeStampBean) {
            if (payChannelInfoBean.isIsUsable()) {
                //融信付 本渠道
                if (payChannelInfoBean == mCurrentPayChannel) {
                    if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {//融信付
                        if (FunctionUtils.hasOtherPromotionByCreditPay(mCurrentPayChannel)) {//权益券与营销活动
                            return true;
                        }
                    }
                } else {//其他渠道
                    if (payChannelInfoBean.getPromotion() == null) {
                        continue;
                    }
                    Promotion promotion = payChannelInfoBean.getPromotion();
                    if (FunctionUtils.getChannelSalesBean(promotion.getEppSalesInfoV2()) != null ||
                            promotion.getChannelRandomSales() != null ||
                            (promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isRxfMxqSale() {//融信付存在免息券营销活动
        // True only for credit pay whose current promotion has at least one coupon entry.
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {//融信付
            if (currentPromotion != null && currentPromotion.getCouponInfos() != null && currentPromotion.getCouponInfos().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 融信付处理
     */
    private void initCreditPay() {
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {//融信付
            // This writes into the channel object held inside cashierPrepaResponseInfoBean, so
            // fragments opened later see the new rxfPayMoney.
            if (!"1".equals(mCurrentPayChannel.getRxfTag())) {
                mCurrentPayChannel.setRxfPayMoney(mCurrentPayChannel.getFinalPayAmount());
            }
            // For a channel that can instalment, mInstallments takes the channel's value, which
            // may be empty. Empty or "1" means no instalments: a channel that does not support
            // them is sent to channel selection, otherwise it is labelled with wayWardNoPayFormat.
            // Any other count, e.g. "6", is labelled with wayWardPayFormat.
            if (mCurrentPayChannel.isCanInstallment()) {//可分期
                mInstallments = mCurrentPayChannel.getInstallments();
                if (TextUtils.isEmpty(mInstallments) || "1".equals(mCurrentPayChannel.getInstallments())) {//不分期
                    if (!mCurrentPayChannel.isSupportInstallments()) {//不支持分期
                        // Resets checkedModel to the default and replaces this page with channel
                        // selection; showPay still continues on this fragment's views afterwards.
                        replaceChannelFragment();// 切换到支付方式选择
                    } else if (!TextUtils.isEmpty(mCurrentPayChannel.getInstallmentsName())) {
                        new FunctionUtils().formatRxfColor(channelNameTv, String.format(wayWardNoPayFormat, mCurrentPayChannel.getInstallmentsName()));
                    } else {
                        new FunctionUtils().formatRxfColor(channelNameTv, String.format(wayWardNoPayFormat, ResUtil.getString(R.string
                                .paysdk2_installment_payment)));
                    }
                } else {
                    new FunctionUtils().formatRxfColor(channelNameTv, String.format(wayWardPayFormat, mCurrentPayChannel.getInstallments()));
                }
            } else {
                if (!TextUtils.isEmpty(mCurrentPayChannel.getInstallmentsName())) {
                    new FunctionUtils().formatRxfColor(channelNameTv, String.format(wayWardNoPayFormat, mCurrentPayChannel.getInstallmentsName()));
                } else {
                    new FunctionUtils().formatRxfColor(channelNameTv, String.format(wayWardNoPayFormat, ResUtil.getString(R.string
                            .paysdk2_installment_payment)));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Pay, channel switch and promotion clicks are ignored while unAbleAiew holds; the
        // overseas link stays clickable.
        if (v.getId() == R.id.sheet_pay_salse_linear) {//促销

            toSalseFragment();

        } else if (v.getId() == R.id.sheet_pay_main_btn) {//立即支付

            commitPay();

        } else if (v.getId() == R.id.sheet_pay_main_changeChannel_ll) {//切换支付方式

            changePayChannel();

        } else if (v.getId() == R.id.sheet_pay_main_protoltv_rxf) {//融信付协议
            // The rxf and lqd links both open the channel's protocolUrl; formatShow decides which
            // of the two is visible.
            wapActivity(mCurrentPayChannel.getProtocolUrl());
        } else if (v.getId() == R.id.sheet_pay_main_protoltv_lqd) {//协议
            wapActivity(mCurrentPayChannel.getProtocolUrl());
        } else if (v.getId() == R.id.sheet_pay_main_protoltv_hwg) {//海外购协议
            if (!TextUtils.isEmpty(cashierPrepaResponseInfoBean.getOrderInfo().getOverseasProtocol())) {
                wapActivity(cashierPrepaResponseInfoBean.getOrderInfo().getOverseasProtocol());
            }
        }
    }

    /**
     * 跳转促销信息fragment
     */
    private void toSalseFragment() {
        Bundle bundle = new Bundle();
        // The promotion page receives the bean under "cashierPrepaResponseInfoBean", while the
        // channel page gets it as "cashierBean"; each key must match what the receiving fragment
        // reads.
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierPrepaResponseInfoBean);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putString("mInstallments", mInstallments);
        NewPaySalseFragment salseFragment = new NewPaySalseFragment();
        salseFragment.setArguments(bundle);
        baseSheetActivity.addFragmentWithAnim(salseFragment, NewPaySalseFragment.class.getSimpleName(), true);
    }

    /**
     * 支付
     */
    private void commitPay() {
        // 1.检测是否需要跳转到输入密码页面
        // 2.封装支付第二步网络请求所需的参数，如果是去输入密码界面，这一步不会执行
        // 3.网络请求

        // step1:检测是否跳转到输入密码页面
        long jotLimt = 0;
        // Example: no face-free, no-password pay on, jotAmount "20000". payMoney 15000 passes the
        // check and is sent directly with limit parameters; payMoney 25000 goes to the password
        // page. With no security data, both flags are false and every payment goes to the password
        // page.
        if (!FunctionUtils.isEmpty(jotAmount)) {
            jotLimt = Long.parseLong(jotAmount);
        }
        if (!isFaceFreePayOpen && (!isOpenJotPay || payMoney > jotLimt)) {//未开通免密 没有开通免密限额支付 或者支付金额大于免密支付
            showNextFragment(false);
            return;
        }
        // Offline, only a toast is shown and the controls stay enabled.
        if (FunctionUtils.isNetConnect()) {//网络检测
            // Loading style plus disabled controls until onNormalResponse or onErrorResponse calls
            // enableView.
            bottomButton.setSdkLoadingStatus(1);// 按钮样式设置
            unAbleAiew();//控件不可用
            // step2:封装支付第二步网络请求所需的参数
            if (isFaceFreePayOpen) {
                setPwdParam("", "3");// 免密支付
            } else if (isOpenJotPay && payMoney <= jotLimt) {
                setPwdParam("", "");// 限额支付
            }
            // Parameters must be set before sendPayRequest, which sends them.
            prepareParam(cashierPrepaResponseInfoBean, checkedModel, mInstallments, merchantOrderNos);

            //step3: 发起支付
            sendPayRequest();
        } else {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
        }
    }

    /**
     * 跳转密码页面
     */
    public void showNextFragment(boolean isFaceFree) {
        // commitPay passes false; a true value re-reads the security flags from the bean before
        // choosing the page.
        if (isFaceFree) {
            if (cashierPrepaResponseInfoBean.getSecurity() != null) {
                //密码
                isOpenPhonePwd = cashierPrepaResponseInfoBean.getSecurity().isIsOpenPhonePwd();
                isOpenJotPay = cashierPrepaResponseInfoBean.getSecurity().isIsOpenJotPay();
                jotAmount = cashierPrepaResponseInfoBean.getSecurity().getJotAmount();
                isFaceFreePayOpen = cashierPrepaResponseInfoBean.getSecurity().isIsFaceFreePwd();
            }
        }
        // An open phone password selects the simple page, otherwise the dense one; both get the
        // same bundle, including the merchant order ids.
        if (isOpenPhonePwd) {
            targetFragment = new NewSimpleFragment();//简版
        } else {
            targetFragment = new NewDenseFragment();//繁版
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierPrepaResponseInfoBean);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putString("mInstallments", mInstallments);
        bundle.putStringArray("merchantOrderIds", merchantOrderNos);
        targetFragment.setArguments(bundle);
        toTargetFragment(targetFragment);
    }

    /**
     * 跳转支付方式选择
     */
    private void changePayChannel() {
        // Clearing isFirst hides the red dot for good, also after state is saved and restored.
        isFirst = false;
        redDotImageView.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        bundle.putString("mInstallments", mInstallments);
        NewPayChannelFragment channelFragment = new NewPayChannelFragment();
        channelFragment.setArguments(bundle);
        toTargetFragment(channelFragment);
    }

    private void toTargetFragment(NewPayBaseFragment fragment) {
        // Adds the page over this one with animation, tagged with the NewPayBaseFragment class
        // name.
        baseSheetActivity.addFragmentWithAnim(fragment, NewPayBaseFragment.class.getSimpleName(), true);
    }

    /**
     * 以默认支付方式替换为支付方式选择页
     */
    private void replaceChannelFragment() {
        Bundle bundle = new Bundle();
        checkedModel = NewStrs.SDKDEFAULTMODULE;
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        bundle.putString("mInstallments", mInstallments);
        NewPayChannelFragment channelFragment = new NewPayChannelFragment();
        channelFragment.setArguments(bundle);
        // Uses replaceFragment rather than addFragmentWithAnim, so this page is swapped out
        // instead of stacked under the new one.
        baseSheetActivity.replaceFragment(channelFragment, NewPayBaseFragment.class.getSimpleName(), false);
    }

    /**
     * 可用
     */
    private void enableView() {
        // Mirror of unAbleAiew: both must cover the same controls so that a response fully
        // restores the page.
        payTitleBar.setTitleBarClickStatus(true);
        bottomButton.setClickable(true);
        changeLinearLayout.setClickable(true);
        paySalseLinearLayout.setClickable(true);
        protolTextViewRxf.setClickable(true);
        protolTextViewLqd.setClickable(true);
        isBackAble = true;
    }

    /**
     * 不可用
     */
    private void unAbleAiew() {
        isBackAble = false;
        bottomButton.setClickable(false);
        payTitleBar.setTitleBarClickStatus(false);
        changeLinearLayout.setClickable(false);
        paySalseLinearLayout.setClickable(false);
        protolTextViewRxf.setClickable(false);
        protolTextViewLqd.setClickable(false);
    }

    private void wapActivity(String url) {
        // The web page gets the URL plus protolTag set to true.
        Intent intent = new Intent(getActivity(), WapViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("protolTag", true);
        startActivity(intent);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        // Saves the same keys onCreate reads from the arguments; mInstallments is not saved
        // because initCreditPay derives it again in showPay.
        outState.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        outState.putInt("checkedModel", checkedModel);
        outState.putBoolean("isFirst", isFirst);
        super.onSaveState(outState);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Redraws from the restored state, like onActivityCreated.
        formatShow();
        showPay();
    }

    @Override
    protected void onNormalResponse() {
        super.onNormalResponse();
        // Restores clicks and Back after a successful response.
        enableView();
    }

    @Override
    protected void onErrorResponse(String responseCode, String message) {
        super.onErrorResponse(responseCode, message);
        // enableView runs after this check in every case, so even an empty code re-enables the
        // page.
        if (!responseCode.equals("")) {//响应码为空时不走错误处理
            handlerError(responseCode, message);
        }
        enableView();
    }

    @Override
    public boolean interceptBackPressed() {
        // Returning true while a request is pending consumes the Back press.
        return !isBackAble;
    }

    private void handlerError(String responseCode, String message) {
        // The error handler gets the final (discounted) amount, the bean and checkedModel; its
        // left-button callback does nothing here.
        long salePrice = Long.parseLong(mCurrentPayChannel.getFinalPayAmount());//优惠后金额
        CashierNewPayErrorHandler errorHandler = new CashierNewPayErrorHandler(this, baseSheetActivity, cashierPrepaResponseInfoBean, salePrice);
        errorHandler.setCheckedModel(checkedModel);
        errorHandler.setHandlerInterface(new CashierNewPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
            }
        });
        errorHandler.handlePayError(responseCode, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the controls each time the page returns, and reports the pay-home page name
        // to StatisticsDispatcher.
        enableView();
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_home));
    }

    @Override
    public void onPause() {
        // The statistics pause is reported before the superclass pause, mirroring onResume.
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_home));
        super.onPause();
    }
}
