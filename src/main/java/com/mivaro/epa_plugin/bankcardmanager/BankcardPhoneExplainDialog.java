package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.QuickPayService;
import com.mivaro.epa_plugin.auth.bean.CardBin;
import com.mivaro.epa_plugin.auth.bean.CardBinListener;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * The second step of signing a card for quick pay: the mobile number the bank keeps for the card
 * (and a credit card's security code and expiry), the bank's SMS code, then the signing. The
 * page closes with RESULT_OK once the card is signed.
 */
public class BankcardPhoneExplainDialog extends BaseFragment2 {

    private CardBin cardBin;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText cvvEdit;
    private EditText expiryEdit;
    private String quickAuthId;
    private String smsSessionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_fragment_bankcard_phone, container, false);
        cardBin = (CardBin) getArguments().getSerializable("cardbin");
        QuickPayService.getInstance().setListener(new CardBinListener(AccountUtils.getIdNo()));
        ((TextView) root.findViewById(R.id.bankcard_phone_card)).setText(cardBin.bankName + " "
                + ("2".equals(cardBin.cardType) ? getString(R.string.credit_card) : getString(R.string.debit_card)));
        mobileEdit = (EditText) root.findViewById(R.id.bankcard_phone_mobile);
        codeEdit = (EditText) root.findViewById(R.id.bankcard_phone_code);
        cvvEdit = (EditText) root.findViewById(R.id.bankcard_phone_cvv);
        expiryEdit = (EditText) root.findViewById(R.id.bankcard_phone_expiry);
        root.findViewById(R.id.bankcard_phone_credit).setVisibility("2".equals(cardBin.cardType) ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.bankcard_phone_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        root.findViewById(R.id.bankcard_phone_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return root;
    }

    private void sendSms() {
        String mobile = mobileEdit.getText().toString().replace(" ", "");
        if (!ListViewUtils.isMobileNumber(mobile)) {
            ToastUtils.show(getString(R.string.mobile_charge_input_right_phonenumber));
            return;
        }
        String expiry = expiryEdit.getText().toString();
        String month = expiry.length() >= 2 ? expiry.substring(0, 2) : "";
        String year = expiry.length() >= 4 ? expiry.substring(2, 4) : "";
        cardBin.cvv2 = cvvEdit.getText().toString();
        ProgressHelper.getInstance().showProgress(getActivity());
        try {
            QuickPayService.getInstance().sendSignSms(cardBin, mobile, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response) {
                    if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                        return;
                    }
                    if ("0000".equals(response.getResponseCode())) {
                        JSONObject data = response.getJSONObjectData();
                        quickAuthId = data.optString("quickAuthId", "");
                        smsSessionId = data.optString("smsSessionId", null);
                        ToastUtils.show("验证码已发送");
                    } else {
                        ToastUtils.show(response.getResponseMsg());
                    }
                }
            }, year, month);
        } catch (Exception e) {
            ProgressHelper.getInstance().dismissProgress();
        }
    }

    private void submit() {
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(quickAuthId) || TextUtils.isEmpty(code)) {
            ToastUtils.show("请先获取并输入短信验证码");
            return;
        }
        ProgressHelper.getInstance().showProgress(getActivity());
        try {
            QuickPayService.getInstance().submitSign(code, quickAuthId, smsSessionId, AccountUtils.isRealNameAuthed(),
                    null, null, new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse response) {
                            if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                                return;
                            }
                            if ("0000".equals(response.getResponseCode())) {
                                ToastUtils.show("快捷支付开通成功");
                                getActivity().setResult(android.app.Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ToastUtils.show(response.getResponseMsg());
                            }
                        }
                    }, cardBin.payTypeCode, false);
        } catch (Exception e) {
            ProgressHelper.getInstance().dismissProgress();
        }
    }
}
