package com.mivaro.mobile.msd.common.custom.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * The app's alert: an optional title, a message and up to two buttons, the negative one on the
 * left and the positive one on the right. A tap on a button runs its listener, if any, and closes
 * the alert. Built with AlertDialogBuilder.
 */
public class AlertDialogView extends AbstractDialogFragment {

    private static final String TAG = "AlertDialogView";

    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.os_custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.os_custom_dialog, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.txtDialogTitle);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        TextView messageView = (TextView) view.findViewById(R.id.tvDialogMessage);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        bindButton((Button) view.findViewById(R.id.btnDialogLeftBtn), negativeText, negativeListener);
        bindButton((Button) view.findViewById(R.id.btnDialogRightBtn), positiveText, positiveListener);
        return view;
    }

    private void bindButton(Button button, CharSequence text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    /** The tag the alert is shown under. */
    public String getDialogTag() {
        return TAG;
    }

    /** Builds an AlertDialogView. */
    public static class AlertDialogBuilder {

        private final AlertDialogView dialog = new AlertDialogView();
        private boolean cancelable = true;

        public AlertDialogBuilder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        /** The left button. */
        public AlertDialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        /** The right button. */
        public AlertDialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogView create() {
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public AlertDialogView build() {
            return create();
        }
    }
}
