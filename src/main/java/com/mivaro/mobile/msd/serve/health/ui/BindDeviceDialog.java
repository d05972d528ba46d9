package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.listener.OnValueListener;

/**
 * Asks whether to search for a scale to bind: "1" to search, "" when the user declines.
 */
public class BindDeviceDialog extends AbstractDialogFragment implements View.OnClickListener {

    private OnValueListener onValueListener;

    public void setOnValueListener(OnValueListener onValueListener) {
        this.onValueListener = onValueListener;
    }

    @Override
    public String getTitle() {
        return "BindDeviceDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_service_health_bind_device, container, false);
        view.findViewById(R.id.tv_bind_device_search).setOnClickListener(this);
        view.findViewById(R.id.tv_bind_device_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (onValueListener != null) {
            onValueListener.onValue(v.getId() == R.id.tv_bind_device_search ? "1" : "");
        }
    }
}
