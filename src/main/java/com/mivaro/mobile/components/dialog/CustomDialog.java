package com.mivaro.mobile.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

/**
 * A message dialog with an optional title, a text and up to two buttons. A button click runs its
 * listener and closes the dialog. Made through {@link Builder}.
 */
public class CustomDialog extends SuningDialogFragment {

    private CharSequence title;
    private CharSequence message;
    private int contentTextGravity = -1;
    private final ButtonSpec left = new ButtonSpec();
    private final ButtonSpec right = new ButtonSpec();

    /** A button's text, colours ({@link View#NO_ID} for the default) and listener. */
    private static class ButtonSpec {
        CharSequence text;
        int textColor = View.NO_ID;
        int backgroundColor = View.NO_ID;
        View.OnClickListener listener;
    }

    @Override
    public String getName() {
        return "CustomDialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.cpt_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cpt_dialog_custom, container, false);
        TextView titleView = (TextView) root.findViewById(R.id.cpt_txt_dialog_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView contentView = (TextView) root.findViewById(R.id.cpt_tv_cdialog_content);
        contentView.setText(message);
        if (contentTextGravity != -1) {
            contentView.setGravity(contentTextGravity);
        }
        bindButton((Button) root.findViewById(R.id.cpt_btn_cdialog_left), left);
        bindButton((Button) root.findViewById(R.id.cpt_btn_cdialog_right), right);
        return root;
    }

    private void bindButton(Button button, final ButtonSpec spec) {
        if (TextUtils.isEmpty(spec.text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(spec.text);
        if (spec.textColor != View.NO_ID) {
            button.setTextColor(spec.textColor);
        }
        if (spec.backgroundColor != View.NO_ID) {
            button.setBackgroundColor(spec.backgroundColor);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spec.listener != null) {
                    spec.listener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }

    public static class Builder {

        private final CustomDialog dialog = new CustomDialog();
        private boolean cancelable = true;

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        /** The gravity of the message text, as in {@link android.view.Gravity}. */
        public Builder setContentTextGravity(int gravity) {
            dialog.contentTextGravity = gravity;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            dialog.left.text = text;
            dialog.left.listener = listener;
            return this;
        }

        /**
         * The left button with its text colour and background colour; {@link View#NO_ID} keeps
         * the default one.
         */
        public Builder setLeftButton(CharSequence text, int textColor, int backgroundColor, View.OnClickListener listener) {
            dialog.left.textColor = textColor;
            dialog.left.backgroundColor = backgroundColor;
            return setLeftButton(text, listener);
        }

        /**
         * The right button with its text colour and background colour; {@link View#NO_ID} keeps
         * the default one.
         */
        public Builder setRightButton(CharSequence text, int textColor, int backgroundColor, View.OnClickListener listener) {
            dialog.right.text = text;
            dialog.right.textColor = textColor;
            dialog.right.backgroundColor = backgroundColor;
            dialog.right.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
