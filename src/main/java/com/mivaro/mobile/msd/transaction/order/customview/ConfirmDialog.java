/*
 * Builds a confirmation dialog with an optional title, message and two buttons, all taken as text
 * at construction. onCreate inflates dialog_generic, hides each view whose text is null, and wires
 * each button to its own listener or to a default that only dismisses. Listeners are read only in
 * onCreate, so they must be set before the dialog is first created. setNegativeTextColor works
 * only after onCreate, because negativeButton stays null until the layout is inflated.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * The Class ConfirmDialog.
 */
public class ConfirmDialog extends Dialog {

    private Button positiveButton = null;
    private Button negativeButton = null;
    private TextView titleText = null;
    private TextView messageText = null;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private Context context = null;
    private String title = null;
    private String message = null;
    private String positiveText = null;
    private String negativeText = null;
    /**
     * Shared fallback for either button that has no listener of its own, so a tap on it just
     * closes the dialog.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Instantiates a new confirm dialog.
     *
     * @param context      the context
     * @param title        此dialog的标题
     * @param message      此dialog的消息
     * @param view         未使用
     * @param positiveText 此dialog的积极按钮文本
     * @param negativeText 此dialog的消极按钮文本
     */
    public ConfirmDialog(Context context, String title, String message, View view,
                         String positiveText, String negativeText) {
        // Every instance uses the Theme_Dialog_Generic style, whichever constructor is called.
        super(context, R.style.Theme_Dialog_Generic);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Instantiates a new confirm dialog.
     *
     * @param context      the context
     * @param message      此dialog的消息
     * @param positiveText 此dialog的积极按钮文本
     * @param negativeText 此dialog的消极按钮文本
     */
    public ConfirmDialog(Context context, String message, String positiveText,
                         String negativeText) {
        // Passing a null title means onCreate sets the title view to GONE, so the dialog shows
        // only message and buttons.
        this(context, null, message, positiveText, negativeText);
    }

    /**
     * Instantiates a new confirm dialog.
     *
     * @param context      the context
     * @param title        此dialog的标题
     * @param message      此dialog的消息
     * @param positiveText 此dialog的积极按钮文本
     * @param negativeText 此dialog的消极按钮文本
     */
    public ConfirmDialog(Context context, String title, String message, String positiveText,
                         String negativeText) {
        // Delegates to the full constructor with a null view; the view is not stored.
        this(context, title, message, null, positiveText, negativeText);
    }


    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the call fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic);
        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.message);
        positiveButton = (Button) findViewById(R.id.positive);
        negativeButton = (Button) findViewById(R.id.negative);

        // Only null hides a view; an empty string still leaves the view shown, with no text.
        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // A non-null message keeps the visibility set in the layout, while a null one removes the
        // message view from the layout with GONE.
        if (message != null) {
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.GONE);
        }
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            positiveButton.setGravity(Gravity.CENTER);

        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            negativeButton.setGravity(Gravity.CENTER);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // The listener is chosen once, here. A setPositiveListener or setNegativeListener call
        // after the dialog is created changes the field but not the button.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        } else {
            positiveButton.setOnClickListener(defaultClickListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        } else {
            negativeButton.setOnClickListener(defaultClickListener);
        }
    }

    @Override
    protected void onStop() {
    }

    /**
     * Call only after the dialog has been shown at least once; before onCreate, negativeButton is
     * null.
     */
    public void setNegativeTextColor(int negativeColor) {
        negativeButton.setTextColor(negativeColor);
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
