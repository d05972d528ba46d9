package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.callback.ValueCallback;

/**
 * Records a blood pressure by hand: the systolic and diastolic values, told as "high&low".
 */
public class PressureDialog extends AbstractDialogFragment {

    private String titleText;
    private ValueCallback valueCallback;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setValueCallback(ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }

    @Override
    public String getTitle() {
        return "PressureDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_health_pressure, container, false);
        ((TextView) view.findViewById(R.id.tv_pressure_title)).setText(titleText);
        final EditText highView = (EditText) view.findViewById(R.id.et_pressure_high);
        final EditText lowView = (EditText) view.findViewById(R.id.et_pressure_low);
        view.findViewById(R.id.tv_pressure_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String high = highView.getText().toString().trim();
                String low = lowView.getText().toString().trim();
                if (TextUtils.isEmpty(high) || TextUtils.isEmpty(low)) {
                    return;
                }
                if (valueCallback != null) {
                    valueCallback.onValue(high + "&" + low);
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_pressure_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
