package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.QuickPayRequest;

/**
 * First step of paying with a new card: the card number. Next asks the server what card it is
 * (card BIN); CardBinCheckCallback then moves on to CardConfirmFragment with the answer.
 */
public class CardNumberFragment extends BaseFragment2 {

    /** The page's arguments (the cashier bean), handed on to the next steps. */
    Bundle args;
    BaseActivity activity;
    private EditText cardNumberInput;
    private Button nextButton;
    private QuickPayRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() == null ? new Bundle() : getArguments();
        request = new QuickPayRequest();
        request.setCardBinCallback(new CardBinCheckCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfer_fragment_card_number_layout, container, false);
        activity = (BaseActivity) getActivity();
        setTitleText(ResourceUtils.getString(R.string.transfersdk_add_card_title));
        interceptClicks(root);
        cardNumberInput = (EditText) root.findViewById(R.id.transfer_card_number);
        nextButton = (Button) root.findViewById(R.id.next);
        nextButton.setEnabled(false);
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A card number has at least 12 digits.
                nextButton.setEnabled(getCardNumber().length() >= 12);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCard();
            }
        });
        return root;
    }

    private void checkCard() {
        CashierResponseInfoBean cashierInfo = args.getParcelable("cashierBean");
        Bundle params = new Bundle();
        if (cashierInfo != null && cashierInfo.getOrderInfo() != null) {
            params.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        }
        params.putString("cardNo", getCardNumber());
        TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        request.queryCardBin(params);
    }

    /** The digits typed, without the spaces that group them. */
    String getCardNumber() {
        return cardNumberInput.getText().toString().replaceAll("\\s", "");
    }

    @Override
    public void onDestroy() {
        request.cancelRequests();
        super.onDestroy();
    }
}
