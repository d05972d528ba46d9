package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.QuickPayRequest;

import java.util.ArrayList;

/**
 * Second step of paying with a new card: the card's bank, and the holder's name, ID number and
 * the phone the bank has. Next asks for the SMS code of the first quick payment;
 * ResendSmsResponseListener then moves on to SmsCheckFragment.
 */
public class CardConfirmFragment extends BaseFragment2 {

    public static final String TAG = CardConfirmFragment.class.getSimpleName();

    Bundle args;
    BaseActivity activity;
    /** The bank's reserved-phone line, shown when the bank asks for its phone. */
    TextView bankPhoneInfo;
    /** Whether the phone given must be the one the bank has. */
    boolean needBankPhone;
    private EditText nameInput;
    private EditText idInput;
    private EditText phoneInput;
    private Button nextButton;
    private QuickPayRequest request;
    private CardBinCheck cardBinCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() == null ? new Bundle() : getArguments();
        cardBinCheck = args.getParcelable("cardBinCheck");
        request = new QuickPayRequest();
        request.setSmsCallback(new ResendSmsResponseListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfer_fragment_card_confirm_layout, container, false);
        activity = (BaseActivity) getActivity();
        setTitleText(ResourceUtils.getString(R.string.transfersdk_add_card_title));
        interceptClicks(root);
        TextView bankText = (TextView) root.findViewById(R.id.transfer_card_bank);
        if (cardBinCheck != null) {
            bankText.setText(cardBinCheck.getBankName() + " " + cardBinCheck.getCardTypeCn());
        }
        nameInput = (EditText) root.findViewById(R.id.transfer_card_holder);
        idInput = (EditText) root.findViewById(R.id.transfer_card_cert_no);
        phoneInput = (EditText) root.findViewById(R.id.transfer_card_phone);
        bankPhoneInfo = (TextView) root.findViewById(R.id.transfer_card_phone_tip);
        nextButton = (Button) root.findViewById(R.id.next);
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
            ToastUtils.show(R.string.transfersdk_card_info_missing);
            return;
        }
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils.show(R.string.paysdk_enter_right_phonenumber);
            return;
        }
        CashierResponseInfoBean cashierInfo = args.getParcelable("cashierBean");
        args.putString("cardHolderName", nameInput.getText().toString().trim());
        args.putString("certNo", idInput.getText().toString().trim());
        args.putString("mobileNo", phone);
        args.putString("cardNo", args.getString("cardNum"));
        args.putString("smsType", "QUICK_PAY_SIGN");
        ArrayList<PayModeBean> payModes = new ArrayList<PayModeBean>();
        PayModeBean payMode = new PayModeBean();
        if (cardBinCheck != null) {
            args.putString("bankName", cardBinCheck.getBankName());
            args.putString("cardType", cardBinCheck.getCardType());
            payMode.setPayChannelCode(cardBinCheck.getPayChannelCode());
            payMode.setPayTypeCode(cardBinCheck.getPayTypeCode());
            payMode.setProviderCode(cardBinCheck.getProviderCode());
            payMode.setRcsCode(cardBinCheck.getRcsCode());
        }
        if (cashierInfo != null && cashierInfo.getOrderInfo() != null) {
            args.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
            payMode.setPayMoney(cashierInfo.getOrderInfo().getTotalFee());
        }
        payModes.add(payMode);
        args.putParcelableArrayList("payMode", payModes);
        nextButton.setEnabled(false);
        TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        request.sendTransSms(args);
    }

    /** Back from the SMS step: the form can be sent again. */
    void reset() {
        if (nextButton != null) {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        request.cancelRequests();
        super.onDestroy();
    }
}
