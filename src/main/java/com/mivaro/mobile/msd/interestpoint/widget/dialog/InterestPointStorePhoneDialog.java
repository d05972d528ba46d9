package com.mivaro.mobile.msd.interestpoint.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.interestpoint.R;

/**
 * Shows the store's phone number with a call button.
 */
public class InterestPointStorePhoneDialog extends DialogFragment {

    private static final String ARG_PHONE = "phone";
    private static final String ARG_HAS_CALL_LISTENER = "has_call_listener";

    private String phone;
    private View.OnClickListener onCallClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && onCallClickListener == null && getArguments() != null
                && getArguments().getBoolean(ARG_HAS_CALL_LISTENER)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (phone == null && getArguments() != null) {
            phone = getArguments().getString(ARG_PHONE);
        }
        View view = inflater.inflate(R.layout.dialog_interestpoint_store_phone, container, false);
        ((TextView) view.findViewById(R.id.tv_store_phone_number)).setText(phone);
        view.findViewById(R.id.tv_store_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onCallClickListener != null) {
                    onCallClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.tv_store_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /** Builds the dialog with the number and what a call does. */
    public static class Builder {
        private String phone;
        private View.OnClickListener onCallClickListener;

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setOnCallClickListener(View.OnClickListener listener) {
            this.onCallClickListener = listener;
            return this;
        }

        public InterestPointStorePhoneDialog build() {
            InterestPointStorePhoneDialog dialog = new InterestPointStorePhoneDialog();
            dialog.phone = phone;
            dialog.onCallClickListener = onCallClickListener;
            Bundle args = new Bundle();
            args.putString(ARG_PHONE, phone);
            args.putBoolean(ARG_HAS_CALL_LISTENER, onCallClickListener != null);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
