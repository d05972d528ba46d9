/*
 * Collects the details a bank requires to sign a credit card for quick payment: holder name, ID
 * number, expiry, CVV2 and reserved phone. It then sends the request that triggers SMS
 * verification. onCreate reads the cashier response and card-bin check from the arguments and
 * wires a network helper to an observer. initView shows the rows the card-bin data asks for,
 * prefills their defaults and keeps the pay button in step with the fields through a shared
 * TextWatcher. Tapping pay checks the phone, writes every value into the arguments bundle and
 * sends it. The observer moves to the verification fragment when the result code is OK.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.net.Observable;
import com.mivaro.mobile.paysdk.pay.common.net.Observer;
import com.mivaro.mobile.paysdk.pay.common.net.model.BaseBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SDKDatePicker;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.SignInfoResponse;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.QPayNetHelper;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.Calendar;
import java.util.List;

/**
 * 快捷支付首次输入信用卡信息
 *
 */

public class QPaySignCardFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = QPaySignCardFragment.class.getSimpleName();
    ImageLoader mImageLoader;
    Bundle mBundle;
    private CashierResponseInfoBean mCashierResponseBean;
    private OrderInfoBean mOrderInfoBeanUp;
    private CardBinCheck mCardBinCheck;
    private QPayNetHelper mNetDataHelper;
    private QuickPayPaymentSmsObserver mQuickPayPaymentSmsObserver;
    private Button mBtnQpayPayment;
    private Button mBtnVaildValue;
    private TextView mTextViewQPayProtocol;
    private TextView mTextViewOverseaProtocol;
    private TextView mTextViewBankEndInfo;
    //首次输入卡信息信用卡银行缩写信息和支付金额
    private TextView mTextViewBankAbbrInfo;
    private TextView mTextViewBankPaymentMoney;

    private ImageView mImageViewBankIcon;//银行卡icon图标
    private EditText mEditTextBankcardHoldNameValue;
    private ImageView mImageViewDeleteBankcardHoldname;
    private EditText mEditTextIdPeopleValue;
    private ImageView mImageViewDeleteIdPeople;
    private EditText mEditTextBankReservedPhoneValue;
    private ImageView mImageViewDeleteBankReservedPhone;
    private EditText mEditTextCreditCvv2Value;
    private ImageView mImageViewDeleteCreditCvv2;

    private LinearLayout mLinearIdcard;
    private LinearLayout mLinearCellphone;
    private LinearLayout mOverseaprotocolLinearLayout;
    private LinearLayout mLinearExpirationDate;
    private LinearLayout mLinearCreditCvv2;
    //消费处理相关信息
    private LinearLayout mBankProtolLayout;
    private TextView mBankProtolTv;
    private String formatBankProtal;
    private String bankCardTips;

    private NewPaySafeKeyboardPopWindow cvv2NewPaySafeKeyboardPopWindow;
    private NewPaySafeKeyboardPopWindow iDCardNumNewPaySafeKeyboardPopWindow;
    private NewPaySafeKeyboardPopWindow phoneNumNewPaySafeKeyboardPopWindow;
    private LayoutInflater mLayoutInflater;
    private TextView textViewSecurity;

    private LinearLayout mLinearName;
    /**
     * Holds the expiry month being chosen. showSDKDatePicker replaces it with a fresh instance on
     * every opening, and setDate reads only its year and month.
     */
    Calendar mCalendar = Calendar.getInstance();
    /**
     * expMonth is two digits and expYear is the last two digits of the year. Both stay null until
     * a date is confirmed, and are sent to the request as they are.
     */
    private String expMonth;
    private String expYear;
    private boolean mIsReadOnly;//判断姓名和证件号是否可编辑
    /**
     * The final pay amount parsed from the card-bin check, in the unit that StringUtil.fenToYuan
     * expects. It stays 0 when no card-bin check was passed.
     */
    long payMoney;
    /**
     * These hold the bank property entries found by getBankSignInfoByElementKey. Their default
     * values prefill the inputs, and a value left equal to its default is sent as an empty string.
     */
    private BankSignInfo mBankFullName;
    private BankSignInfo mBankCredentialsNo;
    BankSignInfo mCellPhoneNo;
    private BankSignInfo mBankPhoneValidateCode;
    private TextView phoneTipTextView;
    BaseActivity mBaseActivity;

    /**
     * Enables the pay button only when every row that is currently visible has input. CVV2 needs
     * at least 3 characters, so a visible CVV2 row holding "12" keeps the button disabled. Hidden
     * rows are ignored. The method runs after every text change and once at the end of initView.
     */
    void nextEnable() {
        String bankCardhold = mEditTextBankcardHoldNameValue.getText().toString().trim();
        String idCard = mEditTextIdPeopleValue.getText().toString().trim();
        String bankValid = mBtnVaildValue.getText().toString().trim();
        String bankCVV2 = mEditTextCreditCvv2Value.getText().toString().trim();
        String bankPhone = mEditTextBankReservedPhoneValue.getText().toString().trim();
        if ((mLinearName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bankCardhold))
                || (mLinearIdcard.getVisibility() == View.VISIBLE && TextUtils.isEmpty(idCard))
                || (mLinearExpirationDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bankValid))
                || (mLinearCreditCvv2.getVisibility() == View.VISIBLE && bankCVV2.length() < 3)
                || (mLinearCellphone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bankPhone))) {
            mBtnQpayPayment.setEnabled(false);
        } else {
            mBtnQpayPayment.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建图片缓存对象
        mImageLoader = new ImageWorker();
        // Both the arguments and the "cashierBean" entry are required; if either is missing, the
        // next lines throw a NullPointerException.
        mBundle = getArguments();
        mCashierResponseBean = mBundle.getParcelable("cashierBean");
        mOrderInfoBeanUp = mCashierResponseBean.getOrderInfo();
        mCardBinCheck = mBundle.getParcelable("cardBinCheck");
        if (mCardBinCheck != null) {
            mIsReadOnly = mCardBinCheck.isReadOnly();
            bankCardTips = mCardBinCheck.getBankCardTips();
            // Long.parseLong throws NumberFormatException if the amount string is null or not a
            // whole number.
            payMoney = Long.parseLong(mCardBinCheck.getFinalPayAmount());
        }
        formatBankProtal = ResUtil.getString(R.string.paysdk_first_protal);
        //初始化网络请求相关参数
        initNetDataHelper();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mLayoutInflater = layoutInflater;
        View view = layoutInflater.inflate(R.layout.paysdk_fragment_qpaycredit_layout, viewGroup, false);
        interceptViewClickListener(view);
        initView(view);
        return view;
    }

    @SuppressWarnings("deprecation")
    private void initView(View view) {

        setQpaySingCardFragmentTitle();
        mBaseActivity = (BaseActivity) getActivity();
        mTextViewBankAbbrInfo = (TextView) view.findViewById(R.id.bank_abbr_info);
        mTextViewBankPaymentMoney = (TextView) view.findViewById(R.id.bank_payment_money);
        //持卡人姓名
        mEditTextBankcardHoldNameValue = (EditText) view.findViewById(R.id.bankcard_hold_name_value);
        mImageViewDeleteBankcardHoldname = (ImageView) view.findViewById(R.id.bankcard_holdname_delete);
        //身份证号码
        mEditTextIdPeopleValue = (EditText) view.findViewById(R.id.id_people_value);
        mImageViewDeleteIdPeople = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        //有效期
        mLinearExpirationDate = (LinearLayout) view.findViewById(R.id.lv_expiration_date);
        mBtnVaildValue = (Button) view.findViewById(R.id.credit_vaild_value);
        //cvv2
        mLinearCreditCvv2 = (LinearLayout) view.findViewById(R.id.lv_credit_cvv2);
        mEditTextCreditCvv2Value = (EditText) view.findViewById(R.id.credit_cvv2_value);
        mImageViewDeleteCreditCvv2 = (ImageView) view.findViewById(R.id.credit_cvv2_delete);
        //预留手机号
        mLinearCellphone = (LinearLayout) view.findViewById(R.id.lv_cellphone);
        mEditTextBankReservedPhoneValue = (EditText) view.findViewById(R.id.bank_reservedphone_value);
        mImageViewDeleteBankReservedPhone = (ImageView) view.findViewById(R.id.bank_reservedphone_delete);

        mTextViewQPayProtocol = (TextView) view.findViewById(R.id.qpay_protocol);
        //海外卡协议
        mTextViewOverseaProtocol = (TextView) view.findViewById(R.id.oversea_protocol);
        mOverseaprotocolLinearLayout = (LinearLayout) view.findViewById(R.id.overseaprotocol);

        textViewSecurity = (TextView) view.findViewById(R.id.id_security_tip);
        //3要素
        mLinearName = (LinearLayout) view.findViewById(R.id.paysdk_first_name_layout);
        mLinearIdcard = (LinearLayout) view.findViewById(R.id.paysdk_first_name_num);
        //第三方消费协议相关信息
        mBankProtolLayout = (LinearLayout) view.findViewById(R.id.paysdk_first_bank_protal_layout);
        mBankProtolTv = (TextView) view.findViewById(R.id.opaysdk_first_bank_protal);

        // The third-party deal row is shown only when deal info exists. The deal name fills the
        // single placeholder in the paysdk_first_protal format string; if the name is empty, the
        // text is left as the layout has it.
        if (mCardBinCheck != null) {
            if (mCardBinCheck.getDealInfo() != null) {
                mBankProtolLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mCardBinCheck.getDealInfo().getDealName())) {
                    mBankProtolTv.setText(String.format(formatBankProtal, mCardBinCheck.getDealInfo().getDealName()));
                }
            } else {
                mBankProtolLayout.setVisibility(View.GONE);
            }
        }

        //安全相关信息描述
        if (!TextUtils.isEmpty(bankCardTips)) {
            textViewSecurity.setVisibility(View.VISIBLE);
            textViewSecurity.setText(bankCardTips);
        } else {
            textViewSecurity.setVisibility(View.GONE);
        }

        // This row appears only when the order carries an overseas protocol URL, which is the same
        // URL that toOverseaProtocol opens.
        if (!TextUtils.isEmpty(mOrderInfoBeanUp.getOverseasProtocol())) {
            mOverseaprotocolLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mOverseaprotocolLinearLayout.setVisibility(View.GONE);
        }
        // The button must be looked up before the watchers are attached. The prefill setText calls
        // below fire afterTextChanged, and nextEnable dereferences this button.
        mBtnQpayPayment = (Button) view.findViewById(R.id.qpay_payment);

        //添加edittext监听
        mEditTextBankcardHoldNameValue.addTextChangedListener(mTextWatcher);
        mEditTextIdPeopleValue.addTextChangedListener(mTextWatcher);
        mBtnVaildValue.addTextChangedListener(mTextWatcher);
        mEditTextCreditCvv2Value.addTextChangedListener(mTextWatcher);
        mEditTextBankReservedPhoneValue.addTextChangedListener(mTextWatcher);
        //根据返回的信息获得三要素等信息
        if (mCardBinCheck != null) {
            // This has to run before the phone tip and the prefills below, because it sets
            // mCellPhoneNo, mBankFullName and mBankCredentialsNo and makes the required rows
            // visible.
            getBankSignInfoByElementKey();
        }

        //绑定短信验证码才有, 手机号验证码
        phoneTipTextView = (TextView) view.findViewById(R.id.paysdk_signcard_phone_tip_tv);
        // Only the first account entry is used; an empty account list throws
        // IndexOutOfBoundsException here.
        AccountInfoBean mAccountInfoBean = mCashierResponseBean.getEppAccountUserInfoList().get(0);
        String mAccountType = mAccountInfoBean.getUserName();
        // The bind-phone tip is shown only when three conditions hold: the user name contains "@",
        // the bank asks for a phone number, and the account has no bound phone.
        if (mAccountType != null && mAccountType.contains("@") && mCellPhoneNo != null
                && !mAccountInfoBean.isIsBindPhone()) {
            phoneTipTextView.setVisibility(View.VISIBLE);
        } else {
            phoneTipTextView.setVisibility(View.GONE);
        }

        //输入框默认添加手机号
        if (mCellPhoneNo != null && !TextUtils.isEmpty(mCellPhoneNo.getDefultVale())) {
            mEditTextBankReservedPhoneValue.setText(mCellPhoneNo.getDefultVale());
        }
        // The tail number comes from the "cardNum" argument, which falls back to an empty string
        // when the argument is absent.
        String cardNumTailNum = StringUtil.getBankCardTailNum(StringUtil.getBundleString(mBundle,
                "cardNum", ""));

        if (mCardBinCheck != null) {
            mTextViewBankAbbrInfo.setText(mCardBinCheck.getBankName() + mCardBinCheck.getCardTypeCn());
        }
        mTextViewBankEndInfo = (TextView) view.findViewById(R.id.bank_end_info);
        mTextViewBankEndInfo.setText(ResUtil.getString(R.string.paysdk_card_tail_num, cardNumTailNum));
        // When mIsReadOnly is true, the name and ID fields cannot take focus, so the ID safe
        // keyboard never opens, and their delete icons are hidden.
        mEditTextBankcardHoldNameValue.setFocusable(!mIsReadOnly);
        mImageViewDeleteBankcardHoldname.setVisibility(mIsReadOnly ? View.GONE : View.VISIBLE);
        mEditTextIdPeopleValue.setFocusable(!mIsReadOnly);
        mImageViewDeleteIdPeople.setVisibility(mIsReadOnly ? View.GONE : View.VISIBLE);

        if (mBankFullName != null && !TextUtils.isEmpty(mBankFullName.getDefultVale())) {
            mEditTextBankcardHoldNameValue.setText(mBankFullName.getDefultVale());
        }
        EditTextUtils.editTextAndDelBtn(mEditTextBankcardHoldNameValue, mImageViewDeleteBankcardHoldname);//处理输入文字与删除按钮的状态
        if (mBankCredentialsNo != null && !TextUtils.isEmpty(mBankCredentialsNo.getDefultVale())) {
            mEditTextIdPeopleValue.setText(mBankCredentialsNo.getDefultVale());
        }
        EditTextUtils.editTextAndDelBtn(mEditTextIdPeopleValue, mImageViewDeleteIdPeople);//处理输入文字与删除按钮的状态
        mBtnVaildValue.setOnClickListener(QPaySignCardFragment.this);
        EditTextUtils.editTextAndDelBtn(mEditTextCreditCvv2Value, mImageViewDeleteCreditCvv2);
        EditTextUtils.editTextAndDelBtn(mEditTextBankReservedPhoneValue, mImageViewDeleteBankReservedPhone);

        // Each safe keyboard window is bound to one input. The focus listeners below open it when
        // that input gains focus and close it when focus is lost.
        iDCardNumNewPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(
                getActivity(), mEditTextIdPeopleValue, 1);
        cvv2NewPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity(), mEditTextCreditCvv2Value, 3);
        phoneNumNewPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity(), mEditTextBankReservedPhoneValue, 3);

        editTextOnfocusChange(mEditTextIdPeopleValue, mImageViewDeleteIdPeople, iDCardNumNewPaySafeKeyboardPopWindow);
        editTextOnfocusChange(mEditTextCreditCvv2Value, mImageViewDeleteCreditCvv2, cvv2NewPaySafeKeyboardPopWindow);
        editTextOnfocusChange(mEditTextBankReservedPhoneValue, mImageViewDeleteBankReservedPhone, phoneNumNewPaySafeKeyboardPopWindow);

        //加载卡icon
        mImageViewBankIcon = (ImageView) view.findViewById(R.id.bankcard_cedidt_icon);
        ImageLoader.ImageListener listener = ImageNetListener.getImageListener(mImageViewBankIcon, R.drawable.paysdk_bank_default);
        // With no card-bin data the url is null. Any exception thrown by the loader is logged
        // rather than allowed to break view creation.
        String url = mCardBinCheck != null ? mCardBinCheck.getBankIconUrl() : null;
        try {
            mImageLoader.get(url, listener);
        } catch (Exception e) {
            LogUtils.e("bankIconUrl is illegal " + e.getMessage());
        }

        mBtnQpayPayment = (Button) view.findViewById(R.id.qpay_payment);

        //信用卡协议
        mTextViewQPayProtocol.setOnClickListener(this);
        //海外卡协议
        mTextViewOverseaProtocol.setOnClickListener(this);
        mBtnQpayPayment.setOnClickListener(this);

        mBankProtolTv.setOnClickListener(this);
        //初始化下一步的按钮状态
        nextEnable();
        setPayMoney();
    }

    /**
     * A field initializer, so the watcher exists before onCreateView attaches it. It is also
     * attached to the expiry Button, which means the setText call in setDate re-evaluates the pay
     * button.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            nextEnable();
        }
    };

    private void initNetDataHelper() {
        mNetDataHelper = new QPayNetHelper();
        mQuickPayPaymentSmsObserver = new QuickPayPaymentSmsObserver();
        mNetDataHelper.setQuickPayPaymentSms(mQuickPayPaymentSmsObserver);
    }

    /**
     * Every branch first dismisses all three safe keyboards, so none stays open over the date
     * dialog or a newly started screen.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.credit_vaild_value) {
            hideNewPaySafeKeyboardPopWindow();
            showSDKDatePicker();
        } else if (id == R.id.qpay_payment) {
            hideNewPaySafeKeyboardPopWindow();
            sendQuickPayPaymentSmsRequest();
        } else if (id == R.id.qpay_protocol) {
            hideNewPaySafeKeyboardPopWindow();
            toQPayProtocol();
        } else if (id == R.id.oversea_protocol) {
            hideNewPaySafeKeyboardPopWindow();
            toOverseaProtocol();
        } else if (id == R.id.opaysdk_first_bank_protal) {
            hideNewPaySafeKeyboardPopWindow();
            toBankProtocol();
        }
    }

    /**
     * Opens a dialog with a date picker. The calendar is reset to now on every opening, so
     * cancelling and reopening does not keep the earlier choice, and confirming without touching
     * the picker uses the current month.
     */
    private void showSDKDatePicker() {

        View datePickerView = mLayoutInflater.inflate(R.layout.paysdk_datepicker_dialog_view, null);

        SDKDatePicker mSdkDatePicker = (SDKDatePicker) datePickerView.findViewById(R.id.sdk_datePicker);
        mCalendar = Calendar.getInstance();
        mSdkDatePicker.setDateChangedListener(new SDKDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                mCalendar.set(Calendar.YEAR, year);
                // The picker's month is treated as 1-based and Calendar's as 0-based, so month 3
                // is stored as Calendar.MONTH 2. The day is pinned to 1 because only the month and
                // year matter.
                mCalendar.set(Calendar.MONTH, (month - 1));
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
        });
        new AlertDialog.Builder(mBaseActivity)
                .setTitle(R.string.paysdk_datepicker_title)
                .setView(datePickerView)
                .setPositiveButton(ResUtil.getString(R.string.paysdk_confrim),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setDate();
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(ResUtil.getString(R.string.paysdk_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                .show();
    }

    /**
     * Formats the chosen month as MM/YY. For example, year 2027 with Calendar.MONTH 4 gives the
     * month "5", padded to "05", and the year "27", so the button shows "05/27". The setText call
     * also triggers the watcher.
     */
    void setDate() {
        if (mCalendar != null) {
            String year = mCalendar.get(Calendar.YEAR) + "";
            String month = (mCalendar.get(Calendar.MONTH) + 1) + "";
            if (month.length() == 1) {
                month = "0" + (mCalendar.get(Calendar.MONTH) + 1);
            }
            expMonth = month;
            int yLength = year.length();
            // This keeps the last two characters of the year string, which assumes a year of at
            // least two digits.
            expYear = year.substring(yLength - 2, yLength);
            mBtnVaildValue.setText(month + "/" + year.substring(yLength - 2, yLength));
        }
    }

    /**
     * 跳转到信用卡协议页
     */
    private void toQPayProtocol() {
        // The protocol URL is built as baseUrl plus the SigningDoc path plus the bank abbreviation
        // plus ".htm"; for "ABC" that is baseUrl +
        // "eppClientApp/bank/QuickPayment/SigningDoc/ABC.htm". When no abbreviation is given, the
        // generic EPPQuickPayment page is used. mBundle is the object returned by getArguments(),
        // so both reads see the same key.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
        String url;
        if (!TextUtils.isEmpty(mBundle.getString("bankNameAbbr"))) {
            url = PayConfig.getInstance().baseUrl
                    + "eppClientApp/bank/QuickPayment/SigningDoc/"
                    + getArguments().getString("bankNameAbbr")
                    + ".htm";
        } else {
            url = PayConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/"
                    + "EPPQuickPayment" + ".htm";
        }
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转到海外卡协议页
     */
    private void toOverseaProtocol() {
        // The overseas protocol URL is passed straight through as the "url" extra. This link is
        // visible only when that URL is non-empty.
        Intent intent = new Intent(getActivity(), WapViewActivity.class);
        intent.putExtra("url", mOrderInfoBeanUp.getOverseasProtocol());
        getActivity().startActivity(intent);
    }

    /**
     * 跳转到第三方消费协议页
     */
    private void toBankProtocol() {
        // Without deal info, the protocol activity starts with an empty bundle and no "url" or
        // "name" extras.
        Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
        Bundle bundle = new Bundle();
        if (mCardBinCheck != null && mCardBinCheck.getDealInfo() != null) {
            bundle.putString("url", mCardBinCheck.getDealInfo().getDealURL());
            bundle.putString("name", mCardBinCheck.getDealInfo().getDealName());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 根据分类获取所有三要素
     */
    private void getBankSignInfoByElementKey() {
        // Walks the bank's property list and makes visible the row for each element key it
        // recognises. It never hides a row. The "cardNo" and "credentials" keys are accepted but
        // do nothing. If a key repeats, its later entry overwrites the stored BankSignInfo. The
        // list is iterated directly, so a null list throws.
        String elementKey;
        List<BankSignInfo> mBankSignInfoList = mCardBinCheck.getBankPropertyInfoList();
        for (BankSignInfo mBankSignInfo : mBankSignInfoList) {
            elementKey = mBankSignInfo.getElementKey();
            if ("cardNo".equals(elementKey)) {
                //卡号
            } else if ("expirationYear".equals(elementKey)) {
                mLinearExpirationDate.setVisibility(View.VISIBLE);
            } else if ("expirationMonth".equals(elementKey)) {
                mLinearExpirationDate.setVisibility(View.VISIBLE);
            } else if ("cellPhone".equals(elementKey)) {
                mLinearCellphone.setVisibility(View.VISIBLE);
                mCellPhoneNo = mBankSignInfo;
            } else if ("credentialsNo".equals(elementKey)) {
                mBankCredentialsNo = mBankSignInfo;
                mLinearIdcard.setVisibility(View.VISIBLE);
            } else if ("credentials".equals(elementKey)) {
            } else if ("fullName".equals(elementKey)) {
                mBankFullName = mBankSignInfo;
                mLinearName.setVisibility(View.VISIBLE);
            } else if ("phoneValidateCode".equals(elementKey)) {
                mBankPhoneValidateCode = mBankSignInfo;
                // The validate rule is stored in the arguments bundle, which is the same bundle
                // later handed to the SMS request.
                mBundle.putString("phoneValidateCodeRule", mBankPhoneValidateCode.getValidateRule());
            } else if ("CVV2".equals(elementKey)) {
                mLinearCreditCvv2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 检查手机号是否正确
     *
     * @return
     */
    private boolean checkPhoneIsCorrect() {
        // Passes automatically when the phone row is hidden. Otherwise the trimmed input must be
        // exactly 11 characters; only the length is checked, so a 10-character entry fails while
        // the characters themselves are not inspected.
        boolean result = true;
        String phone;
        if (mLinearCellphone.getVisibility() == View.VISIBLE) {
            phone = mEditTextBankReservedPhoneValue.getText().toString().trim();
            if (phone.equals("") || phone.length() != 11) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 发送获取短信验证码请求
     */
    private void sendQuickPayPaymentSmsRequest() {
        // A bad phone number shows a toast and returns before the progress view appears, so no
        // dismissal is needed.
        if (!checkPhoneIsCorrect()) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
            return;
        }
        // The progress view is dismissed by QuickPayPaymentSmsObserver when the response arrives.
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        String cardHolderName = mEditTextBankcardHoldNameValue.getText().toString().trim();
        // A name, ID or phone left equal to its server-supplied default is sent as an empty string
        // instead of the value.
        if (mBankFullName != null && cardHolderName.equals(mBankFullName.getDefultVale())) {
            cardHolderName = "";
        }
        String certNo = mEditTextIdPeopleValue.getText().toString().trim();
        if (mBankCredentialsNo != null && certNo.equals(mBankCredentialsNo.getDefultVale())) {
            certNo = "";
        }
        String cvv = mEditTextCreditCvv2Value.getText().toString().trim();
        String mobileNo = mEditTextBankReservedPhoneValue.getText().toString().trim();
        if (mCellPhoneNo != null && mobileNo.equals(mCellPhoneNo.getDefultVale())) {
            mobileNo = "";
        }

        // The request parameters are written into the fragment's own arguments bundle. Repeated
        // taps overwrite the same keys, and the whole bundle, including unrelated arguments, goes
        // to the helper.
        mBundle.putString("smsType", "SVS");
        mBundle.putString("payOrderId", mOrderInfoBeanUp.getPayOrderId());
        mBundle.putString("orderType", mOrderInfoBeanUp.getOrderType());

        // Earlier promotion entries are cleared before new ones are added. "selectedCoupons" is
        // restored only when coupon info exists, and the two sales-mode keys are not re-added
        // here.
        mBundle.remove("channelSalesModeBean");
        mBundle.remove("mSalesModeBean");
        mBundle.remove("selectedCoupons");
        // Unlike initView, this method uses mCardBinCheck without a null check, so a card-bin
        // check must be present in the arguments before pay can succeed.
        if (mCardBinCheck.getPromotion() != null) {
            if (mCardBinCheck.getPromotion().getEppSalesInfoV2() != null) {
                mBundle.putParcelableArrayList("salesModeStamp",
                        mCardBinCheck.getPromotion().getEppSalesInfoV2().getSalesInfo());
            }//优惠促销
            if (mCardBinCheck.getPromotion().getEppCouponsInfo() != null && mCardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                mBundle.putParcelableArrayList("selectedCoupons",
                        mCardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo());
            }//优惠券
        }

        // The pay mode is built from the card-bin codes with an empty quick-auth id and the
        // "QuickSignPay" scene. payMoney is sent as a decimal string here and again as "totalFee".
        PayModeBean mPayModeBean = new PayModeBean();
        mPayModeBean.setPayChannelCode(mCardBinCheck.getPayChannelCode());
        mPayModeBean.setPayTypeCode(mCardBinCheck.getPayTypeCode());
        mPayModeBean.setProviderCode(mCardBinCheck.getProviderCode());
        mPayModeBean.setRcsCode(mCardBinCheck.getRcsCode());
        mPayModeBean.setQuickAuthId("");
        mPayModeBean.setQuickPayScene("QuickSignPay");
        mPayModeBean.setPayMoney(payMoney + "");
        mBundle.putParcelable("payModeBean", mPayModeBean);
        mBundle.putString("totalFee", payMoney + "");
        mBundle.putString("bankName", mCardBinCheck.getBankName());
        mBundle.putString("certNo", certNo);
        mBundle.putString("cardType", mCardBinCheck.getCardType());
        mBundle.putString("cvv", cvv);
        mBundle.putString("expYear", expYear);
        mBundle.putString("expMonth", expMonth);
        mBundle.putString("mobileNo", mobileNo);
        mBundle.putString("cardHolderName", cardHolderName);
        // The full card number is copied from the "cardNum" argument under the "cardNo" key,
        // defaulting to an empty string.
        mBundle.putString("cardNo", StringUtil.getBundleString(mBundle, "cardNum", ""));

        mNetDataHelper.sendQuickPayPaymentSmsRequest(mBundle);
    }

    /**
     * Handles the SMS request response and always dismisses the progress view first. The OK code
     * builds a new bundle with the temporary order info, the cashier bean and the SMS type, then
     * moves to the verification fragment; this reads data.getData() without a null check. Code
     * 103540 shows its description through StringUtil.showMessage, any other code shows a toast,
     * and an empty code shows the generic failure string.
     */
    private class QuickPayPaymentSmsObserver
            implements Observer<BaseBean<SignInfoResponse>> {
        @Override
        public void update(Observable<BaseBean<SignInfoResponse>> observable, BaseBean<SignInfoResponse> data) {
            ProgressView.getInstance().dismissProgress();
            if (!TextUtils.isEmpty(data.getResultCode())) {
                if (QPayConstants.QPAY_SIGNINFO_RESULT_CODE_OK.equals(data.getResultCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(QPayConstants.QPAY_TEMP_ORDER_INFO_TAG, data.getData().getTempOrderInfo());
                    bundle.putParcelable("cashierBean", mCashierResponseBean);
                    bundle.putString("smsType", "SVS");
                    toNext(bundle, QPayAddCardVerificationFragment.TAG);
                }else if (QPayConstants.QPAY_SIGNINFO_RESULT_CODE_103540.equals(data.getResultCode())) {
                    StringUtil.showMessage(getActivity(), data.getResultDesc());
                } else {
                    ToastUtil.showMessage(data.getResultDesc());
                }
            } else {
                ToastUtil.showMessage(R.string.paysdk_loginfailure);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled so the observer is not called for a request from this
        // fragment after it has been destroyed.
        if (null != mNetDataHelper) {
            mNetDataHelper.cancelPendingRequests();
        }
        if (mImageLoader != null) {
            mImageLoader = null;
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // This fragment replaced the head title in initView. When the add-card fragment is still
        // in the manager, its title is put back as this view goes away.
        if (getFragmentManager().findFragmentByTag(QPayAddCardFragment.class.getSimpleName())
                != null) {
            ((QPayAddCardFragment) getFragmentManager().findFragmentByTag(QPayAddCardFragment.class.getSimpleName()))
                    .setQpayAddCardFragmentTitle();
        }
        super.onDestroyView();
    }

    /**
     * Shows the pay label, the amount converted by StringUtil.fenToYuan in an orange font tag, and
     * the yuan suffix, rendered through Html.fromHtml.
     */
    private void setPayMoney() {
        mTextViewBankPaymentMoney.setText(Html.fromHtml(ResUtil.getString(R.string.paysdk_pay) + "<font color=\"#ff5a00\">"
                + StringUtil.fenToYuan(payMoney + "") + "</font>" + ResUtil.getString(R.string.paysdk_yuan)));
    }

    public void setQpaySingCardFragmentTitle() {
        setHeadTitle(ResUtil.getString(R.string.paysdk_head_title_fillin_card_info));
    }

    /**
     * On gaining focus, opens the safe keyboard below the field if it is not already showing, and
     * shows the delete button only when the field has text. On losing focus, closes the keyboard
     * and always hides the delete button.
     */
    private void editTextOnfocusChange(final EditText editText, final View deleteBtn, final NewPaySafeKeyboardPopWindow keyboardPopWin) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (keyboardPopWin != null && !keyboardPopWin.isShowing()) {
                        keyboardPopWin.showAsDropDown(editText);
                    }
                    if (editText.length() > 0) {
                        deleteBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (keyboardPopWin != null && keyboardPopWin.isShowing()) {
                        keyboardPopWin.dismiss();
                    }
                    deleteBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void hideNewPaySafeKeyboardPopWindow() {
        // All three windows are dismissed without checking whether they are showing. This depends
        // on initView having created them, so the method is only usable once the view exists.
        iDCardNumNewPaySafeKeyboardPopWindow.dismiss();
        cvv2NewPaySafeKeyboardPopWindow.dismiss();
        phoneNumNewPaySafeKeyboardPopWindow.dismiss();
    }

    @Override
    public void onPause() {
        hideNewPaySafeKeyboardPopWindow();
        // The pause and resume statistics calls use the same page key, so both ends of each visit
        // are recorded under one page.
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard_idfy));//页面
        super.onPause();
    }

    @Override
    public void onResume() {
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard_idfy));
        super.onResume();
    }
}
