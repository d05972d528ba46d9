package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SDKDatePicker;

import java.util.Calendar;

/**
 * The bank asks for more of the credit card during the payment: its CVV2, its expiry, or both
 * (needCvv2, needDate; titleName explains why). Confirm hands them to the listener with a
 * handler, through which the payment's answer comes back: "isFragmentClose" closes this page,
 * "errorMsg" is shown and the page stays.
 */
public class QPaySingCardInfoFragment extends BaseFragment implements View.OnClickListener {

    private EditText cvv2Edit;
    private Button dateButton;
    private Button confirmButton;
    private boolean needCvv2;
    private boolean needDate;
    private String expDate;
    private getCardInfoListener listener;

    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            confirmButton.setEnabled(true);
            if (data.getBoolean("isFragmentClose")) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else {
                ToastUtil.showMessage(data.getString("errorMsg"));
            }
        }
    };

    public void setGetCardInfoListener(getCardInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_qpay_cardinfo_layout, container, false);
        interceptViewClickListener(view);
        Bundle args = getArguments();
        needCvv2 = args.getBoolean("needCvv2");
        needDate = args.getBoolean("needDate");
        ((TextView) view.findViewById(R.id.paysdk_cardinfo_title)).setText(args.getString("titleName"));
        view.findViewById(R.id.paysdk_cardinfo_cvv2_layout).setVisibility(needCvv2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.paysdk_cardinfo_date_layout).setVisibility(needDate ? View.VISIBLE : View.GONE);
        cvv2Edit = (EditText) view.findViewById(R.id.paysdk_cardinfo_cvv2);
        dateButton = (Button) view.findViewById(R.id.paysdk_cardinfo_date);
        confirmButton = (Button) view.findViewById(R.id.paysdk_cardinfo_confirm);
        cvv2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkComplete();
            }
        });
        dateButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.paysdk_cardinfo_close).setOnClickListener(this);
        checkComplete();
        return view;
    }

    final void checkComplete() {
        boolean cvv2Ok = !needCvv2 || cvv2Edit.length() >= 3;
        boolean dateOk = !needDate || expDate != null;
        confirmButton.setEnabled(cvv2Ok && dateOk);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_cardinfo_date) {
            showDatePicker();
        } else if (id == R.id.paysdk_cardinfo_confirm) {
            confirmButton.setEnabled(false);
            if (listener != null) {
                listener.onCardInfoCallBack(needCvv2 ? cvv2Edit.getText().toString().trim() : "",
                        needDate ? expDate : "", resultHandler);
            }
        } else if (id == R.id.paysdk_cardinfo_close) {
            if (listener != null) {
                listener.onCloseCallBack();
            }
        }
    }

    /**
     * The expiry as MMYY, as the card shows it.
     */
    private void showDatePicker() {
        View pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.paysdk_datepicker_dialog_view, null);
        SDKDatePicker picker = (SDKDatePicker) pickerView.findViewById(R.id.sdk_datePicker);
        final int[] chosen = {Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1};
        picker.setDateChangedListener(new SDKDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                chosen[0] = year;
                chosen[1] = month;
            }
        });
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.paysdk_datepicker_title)
                .setView(pickerView)
                .setPositiveButton(ResUtil.getString(R.string.paysdk_confrim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String month = chosen[1] < 10 ? "0" + chosen[1] : String.valueOf(chosen[1]);
                        String year = String.valueOf(chosen[0]).substring(2);
                        expDate = month + year;
                        dateButton.setText(month + "/" + year);
                        checkComplete();
                    }
                })
                .setNegativeButton(ResUtil.getString(R.string.paysdk_cancel), null)
                .show();
    }

    public interface getCardInfoListener {
        void onCardInfoCallBack(String cvv2, String expDate, Handler handler);

        void onCloseCallBack();
    }
}
