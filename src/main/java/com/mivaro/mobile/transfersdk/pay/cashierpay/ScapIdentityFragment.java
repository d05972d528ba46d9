/*
 * Shows the user's masked nickname, collects an ID number, and sends it with the current pay order
 * id to a check request. The cashier bean comes from the fragment arguments under "cashierBean".
 * The loader and ScapIdentityListener are created in onCreate, before onCreateView binds the views
 * that use them. A text watcher enables the next button once the input reaches 15 characters, and
 * each click starts a load whose reply goes to responseListener.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.PaymentRequester;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.ScapCheckRequestLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

public class ScapIdentityFragment extends BaseFragment2 {

    private CashierResponseInfoBean cashierInfo;
    private TextView nameView;
    EditText idCardInput;
    Button nextButton;
    ResultCallback<NetResponse> responseListener;
    PaymentRequester<ScapCheckResponse> checkLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "cashierBean"; bindViews reads the first account user entry from
        // it.
        cashierInfo = getArguments().getParcelable("cashierBean");
        checkLoader = new ScapCheckRequestLoader<>();
        responseListener = new ScapIdentityListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfersdk_fragment_scap_layout, container, false);
        setTitleText(getString(R.string.paysdk_title_scap_install));
        interceptClicks(view);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        nameView = view.findViewById(R.id.user_name);
        // Reads the nickname of the first entry in the account user list, so that list must not be
        // empty.
        String showName = cashierInfo.getEppAccountUserInfoList().get(0).getNickName();

        if (showName != null && showName.length() > 0) {
            StringBuilder buffer = new StringBuilder(showName);
            // Masks only the first character, e.g. "abcd" becomes "*bcd"; a null or empty name
            // leaves the view's text unchanged.
            buffer.replace(0, 1, "*");
            showName = buffer.toString();
            nameView.setText(showName);
        }
        idCardInput = view.findViewById(R.id.idcard_num);
        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks length only, e.g. 14 characters keeps the button disabled and 15 or 18
                // enables it. nextButton is assigned below, but the watcher only fires on user
                // input, after it is set.
                nextButton.setEnabled(s != null && (s.length() >= 15));
            }
        });
        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkLoader != null) {
                    // Params are built at click time, so the current input is sent with each
                    // click.
                    checkLoader.load(buildParams(), responseListener, ScapCheckResponse.class);
                }
            }
        });
    }

    Bundle buildParams() {
        Bundle bundle = new Bundle();
        // The ID number is trimmed before sending, so surrounding spaces are dropped from the
        // request.
        bundle.putString("idNo", idCardInput.getText().toString().trim());
        bundle.putString("payOrderId", SNTransferPay.getInstance().getPayOrderId());
        return bundle;
    }
}
