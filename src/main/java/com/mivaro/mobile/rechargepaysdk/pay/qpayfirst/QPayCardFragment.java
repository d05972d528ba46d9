package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.CardOperations;

/**
 * First step of recharging with a new card: the card number. Next asks the server what card it
 * is (card BIN); CardBinCheckCallback then moves on to QPayVerifyFragment with the answer.
 */
public class QPayCardFragment extends BaseFragment2 {

    /** The page's arguments (the cashier bean), handed on to the next steps. */
    Bundle arguments;
    BaseActivity host;
    private EditText cardNumberInput;
    private Button nextButton;
    private CardOperations operations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments() == null ? new Bundle() : getArguments();
        operations = new CardOperations();
        operations.setCardCheckCallback(new CardBinCheckCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recharge_fragment_qpay_card_layout, container, false);
        host = (BaseActivity) getActivity();
        setTitle(ResourceUtil.getString(R.string.rechargesdk_add_card_title));
        interceptClicks(root);
        cardNumberInput = (EditText) root.findViewById(R.id.recharge_card_number);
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
                nextButton.setEnabled(getCardNum().length() >= 12);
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
        CashierResponseInfoBean cashierInfo = arguments.getParcelable("cashierBean");
        Bundle params = new Bundle();
        if (cashierInfo != null && cashierInfo.getOrderInfo() != null) {
            params.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
            params.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        }
        params.putString("cardNo", getCardNum());
        ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        operations.checkCard(params);
    }

    /** The digits typed, without the spaces that group them. */
    String getCardNum() {
        return cardNumberInput.getText().toString().replaceAll("\\s", "");
    }

    @Override
    public void onDestroy() {
        operations.register();
        super.onDestroy();
    }
}
