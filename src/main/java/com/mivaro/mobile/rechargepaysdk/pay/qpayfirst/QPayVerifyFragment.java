package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.CardOperations;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.PayModeBean;

import java.util.ArrayList;

/**
 * Second step of recharging with a new card: the card's bank, and the holder's name, ID number
 * and the phone the bank has. Next asks for the SMS code of the first quick payment;
 * SmsSendCallback then moves on to SmsVerifyFragment.
 */
public class QPayVerifyFragment extends BaseFragment2 {

    public static final String TAG = QPayVerifyFragment.class.getSimpleName();

    Bundle payBundle;
    BaseActivity activity;
    /** The bank's reserved-phone line, shown when the bank asks for its phone. */
    TextView payInfo;
    /** Whether the phone given must be the one the bank has. */
    boolean needBankPhone;
    private EditText nameInput;
    private EditText idInput;
    private EditText phoneInput;
    private CardOperations operations;
    private CardBinCheck cardBinCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payBundle = getArguments() == null ? new Bundle() : getArguments();
        cardBinCheck = payBundle.getParcelable("cardBinCheck");
        operations = new CardOperations();
        operations.setSmsCallback(new SmsSendCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recharge_fragment_qpay_verify_layout, container, false);
        activity = (BaseActivity) getActivity();
        setTitle(ResourceUtil.getString(R.string.rechargesdk_add_card_title));
        interceptClicks(root);
        TextView bankText = (TextView) root.findViewById(R.id.recharge_card_bank);
        if (cardBinCheck != null) {
            bankText.setText(cardBinCheck.getBankName() + " " + cardBinCheck.getCardTypeCn());
        }
        nameInput = (EditText) root.findViewById(R.id.recharge_card_holder);
        idInput = (EditText) root.findViewById(R.id.recharge_card_cert_no);
        phoneInput = (EditText) root.findViewById(R.id.recharge_card_phone);
        payInfo = (TextView) root.findViewById(R.id.recharge_card_phone_tip);
        Button nextButton = (Button) root.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        return root;
    }

    private void sendSms() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(nameInput.getText()) || TextUtils.isEmpty(idInput.getText())) {
            ToastUtil2.showToast(R.string.rechargesdk_card_info_missing);
            return;
        }
        if (!ValidateUtil.isValidPhone(phone)) {
            ToastUtil2.showToast(R.string.paysdk_enter_right_phonenumber);
            return;
        }
        CashierResponseInfoBean cashierInfo = payBundle.getParcelable("cashierBean");
        payBundle.putString("cardHolderName", nameInput.getText().toString().trim());
        payBundle.putString("certNo", idInput.getText().toString().trim());
        payBundle.putString("mobileNo", phone);
        payBundle.putString("cardNo", payBundle.getString("cardNum"));
        payBundle.putString("smsType", "QUICK_PAY_SIGN");
        ArrayList<PayModeBean> payModes = new ArrayList<PayModeBean>();
        PayModeBean payMode = new PayModeBean();
        if (cardBinCheck != null) {
            payBundle.putString("bankName", cardBinCheck.getBankName());
            payBundle.putString("cardType", cardBinCheck.getCardType());
            payMode.setPayChannelCode(cardBinCheck.getPayChannelCode());
            payMode.setPayTypeCode(cardBinCheck.getPayTypeCode());
            payMode.setProviderCode(cardBinCheck.getProviderCode());
            payMode.setRcsCode(cardBinCheck.getRcsCode());
        }
        if (cashierInfo != null && cashierInfo.getOrderInfo() != null) {
            payBundle.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
            payBundle.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
            payMode.setPayMoney(cashierInfo.getOrderInfo().getTotalFee());
        }
        payModes.add(payMode);
        payBundle.putParcelableArrayList("payMode", payModes);
        ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        operations.sendSms(payBundle);
    }

    /** The SMS step went away: requests still running are dropped. */
    void releaseResources() {
        operations.register();
    }

    @Override
    public void onDestroy() {
        operations.register();
        super.onDestroy();
    }
}
