package com.mivaro.mobile.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.quickpay.QuickPaySmsBean;
import com.mivaro.mobile.paysdk.ui.quickpay.QuickPayHelper;
import com.mivaro.mobile.paysdk.ui2.EditTextHelper;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Second quick-pay step: the holder of the checked card, the bank's reserved phone and, for a
 * credit card, its validity and CVV2. Next sends the signing SMS (sendSmsByType); the result
 * listener opens the SMS check. The protocol link shows the bank's quick-pay agreement.
 */
abstract class CardInfoFragment extends BaseFragment2 implements View.OnClickListener {

    BaseActivity activity;
    Bundle arguments;
    /**
     * The SMS reply, set by the result listener.
     */
    QuickPaySmsBean smsBean;
    private EditText holderNameInput;
    private EditText idNumberInput;
    private EditText phoneInput;
    private EditText validityInput;
    private EditText cvv2Input;
    private QuickPayHelper presenter;

    abstract int getLayoutId();

    abstract NetDataListener createSmsListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        setTitle(getString(R.string.sdk_head_title_fillin_card_info));
        interceptClicks(rootView);
        activity = (BaseActivity) getActivity();
        arguments = getArguments() != null ? getArguments() : new Bundle();

        TextView bankInfo = (TextView) rootView.findViewById(R.id.bank_abbr_info);
        bankInfo.setText(AmountFormatter.getBundleString(arguments, "bankName", "")
                + AmountFormatter.getBundleString(arguments, "cardTypeCn", ""));
        TextView cardTail = (TextView) rootView.findViewById(R.id.bank_end_info);
        cardTail.setText(ResourceUtils.getFormattedString(R.string.sdk_card_tail_num,
                AmountFormatter.lastFourDigits(AmountFormatter.getBundleString(arguments, "cardNum", ""))));

        holderNameInput = (EditText) rootView.findViewById(R.id.bankcard_hold_name_value);
        EditTextHelper.bindClearableHidden(holderNameInput, rootView.findViewById(R.id.bankcard_holdname_delete));
        idNumberInput = (EditText) rootView.findViewById(R.id.id_people_value);
        EditTextHelper.bindClearableHidden(idNumberInput, rootView.findViewById(R.id.id_peoplevalue_delete));
        phoneInput = (EditText) rootView.findViewById(R.id.bank_reservedphone_value);
        EditTextHelper.bindClearable(phoneInput, rootView.findViewById(R.id.bank_reservedphone_delete));
        validityInput = (EditText) rootView.findViewById(R.id.credit_vaild_value);
        cvv2Input = (EditText) rootView.findViewById(R.id.credit_cvv2_value);
        if (cvv2Input != null) {
            EditTextHelper.bindClearableHidden(cvv2Input, rootView.findViewById(R.id.credit_cvv2_delete));
        }
        // A read-only card keeps the holder the server knows; the name and ID cannot be changed.
        if (arguments.getBoolean("readOnly")) {
            holderNameInput.setText(arguments.getString("cardHolderName"));
            holderNameInput.setEnabled(false);
            idNumberInput.setText(arguments.getString("certificateNum"));
            idNumberInput.setEnabled(false);
        }
        rootView.findViewById(R.id.qpay_protocol).setOnClickListener(this);
        Button nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        presenter = new QuickPayHelper();
        presenter.setSendSmsListener(createSmsListener());
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qpay_protocol) {
            Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
            intent.putExtra("bankNameAbbr", arguments.getString("bankNameAbbr"));
            startActivity(intent);
        } else if (id == R.id.next) {
            String holderName = holderNameInput.getText().toString().trim();
            String idNumber = idNumberInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(holderName)) {
                ToastUtils.showToast(R.string.sdk_bankcard_hold_name_hint);
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.showToast(R.string.sdk_IDCard_num_hint);
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.showToast(R.string.sdk_phone_wrong_tip);
                return;
            }
            if (validityInput != null && TextUtils.isEmpty(validityInput.getText().toString().trim())) {
                ToastUtils.showToast(R.string.sdk_credit_valid_hint);
                return;
            }
            if (cvv2Input != null && cvv2Input.getText().toString().trim().length() != 3) {
                ToastUtils.showToast(R.string.sdk_credit_cvv2_hint);
                return;
            }
            arguments.putString("cardHolderName", holderName);
            arguments.putString("certificateNum", idNumber);
            arguments.putString("retainPhoneNo", phone);
            if (validityInput != null) {
                arguments.putString("overdue", validityInput.getText().toString().trim());
            }
            if (cvv2Input != null) {
                arguments.putString("cvv2", cvv2Input.getText().toString().trim());
            }
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString4(R.string.sdk_loading));
            presenter.sendSmsByType(arguments);
        }
    }
}
