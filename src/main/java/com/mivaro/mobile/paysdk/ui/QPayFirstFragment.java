package com.mivaro.mobile.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.quickpay.QuickPayHelper;
import com.mivaro.mobile.paysdk.ui2.EditTextHelper;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * First quick-pay step: the number of the card to pay with. The server checks it
 * (signCardCheck); SignCardCheckListener then opens the form for that card type. The link below
 * the field lists the supported banks.
 */
public class QPayFirstFragment extends BaseFragment2 implements View.OnClickListener {

    BaseActivity activity;
    /**
     * Carried through every quick-pay step: the order, then the card and its holder.
     */
    Bundle arguments;
    private EditText cardNumInput;
    private QuickPayHelper presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sdk_fragment_qpaysecond_addcard_layout, container, false);
        setTitle(getString(R.string.sdk_head_title_add_new_card));
        interceptClicks(rootView);
        activity = (BaseActivity) getActivity();
        arguments = getArguments() != null ? getArguments() : new Bundle();
        CashierPrepareResponseBean.OrderInfo orderInfo = CashierPrepareResponseBean.getInstance().getOrderInfo();
        if (orderInfo != null) {
            arguments.putString("payOrderId", orderInfo.getPayOrderId());
            arguments.putString("tradeOrderId", orderInfo.getTradeOrderId());
            arguments.putString("orderType", orderInfo.getOrderType());
        }
        arguments.putString("payMode", "QuickPay");
        cardNumInput = (EditText) rootView.findViewById(R.id.bankcard_num);
        EditTextHelper.bindClearableOnFocus(cardNumInput, rootView.findViewById(R.id.bankcard_delete));
        TextView bankTip = (TextView) rootView.findViewById(R.id.bank_tip);
        bankTip.setOnClickListener(this);
        Button nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        presenter = new QuickPayHelper();
        presenter.setCardCheckListener(new SignCardCheckListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cancelPendingRequests();
        }
        super.onDestroy();
    }

    /**
     * The card number as entered, without the grouping spaces.
     */
    String getCardNum() {
        return cardNumInput.getText().toString().replace(" ", "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bank_tip) {
            startActivity(new Intent(getActivity(), BankListActivity.class));
        } else if (id == R.id.next) {
            String cardNum = getCardNum();
            // Bank card numbers run from 14 to 23 digits.
            if (cardNum.length() < 14 || cardNum.length() > 23) {
                ToastUtils.showToast(R.string.sdk_bankcard_num_hint);
                return;
            }
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString4(R.string.sdk_loading));
            arguments.putString("cardNo", cardNum);
            presenter.checkSignCard(arguments);
        }
    }
}
