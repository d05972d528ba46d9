package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.SmsInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.TempOrderInfo;

/**
 * The SMS code that signs the card just filled in: the bank SMS page (QPayBankSMSFragment), fed
 * with the order the signing created (QPAY_TEMP_ORDER_INFO_TAG).
 */
public class QPayAddCardVerificationFragment extends QPayBankSMSFragment {

    public static final String TAG = QPayAddCardVerificationFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        TempOrderInfo tempOrderInfo = args.getParcelable(QPayConstants.QPAY_TEMP_ORDER_INFO_TAG);
        if (tempOrderInfo != null && !args.containsKey("cashierSms")) {
            SmsInfo smsInfo = new SmsInfo();
            smsInfo.setSendSmsStatus(true);
            smsInfo.setSmsSessionId(tempOrderInfo.getSmsSessionId());
            smsInfo.setPaySerialNum(tempOrderInfo.getPaySerialNum());
            smsInfo.setHidePhone(tempOrderInfo.getMaskPhone());
            CashierSendSms sendSms = new CashierSendSms();
            sendSms.setPayOrderId(tempOrderInfo.getPayOrderId());
            sendSms.setSmsType(args.getString("smsType"));
            sendSms.setQuickAuthId(tempOrderInfo.getQuickAuthId());
            sendSms.setQuickPayScene("QuickSignPay");
            sendSms.setSmsInfo(smsInfo);
            args.putParcelable("cashierSms", sendSms);
            if (!TextUtils.isEmpty(tempOrderInfo.getMaskPhone())) {
                args.putString("maskPhone", tempOrderInfo.getMaskPhone());
            }
        }
        if (!args.containsKey("payMoney") && !TextUtils.isEmpty(args.getString("totalFee"))) {
            args.putLong("payMoney", Long.parseLong(args.getString("totalFee")));
        }
        super.onCreate(savedInstanceState);
    }
}
