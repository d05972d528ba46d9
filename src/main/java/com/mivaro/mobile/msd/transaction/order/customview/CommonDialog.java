/*
 * An alert dialog with an optional title, message and up to two buttons, each part hidden when its
 * text is null. Constructors only store the texts; onCreate builds the views and applies them.
 * Listeners given through setOkListener and setCancelListener take effect only if set before
 * onCreate runs, and without one a button just dismisses. The shorter constructors delegate to the
 * full one with a null title, a null view, or both.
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

public class CommonDialog extends Dialog {

    private Button okButton = null;
    private Button cancelButton = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private String title = null;
    private String content = null;
    private String okText = null;
    private String cancelText = null;
    private Context context;
    private View.OnClickListener okListener ;
    private View.OnClickListener cancelListener;
    /**
     * Fallback click handler used by either button when no listener was supplied.
     */
    private View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public CommonDialog(Context context, String title, String content,
                        View view, String okText, String cancelText) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public CommonDialog(Context context, String content, String okText, String cancelText) {
        // Delegates with a null title, so the title row is hidden.
        this(context, null, content, okText, cancelText);
    }

    public CommonDialog(Context context, String title, String content, String okText, String cancelText) {
        this(context, title, content, null, okText, cancelText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate but before setContentView, since window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normaldialog);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.btnOK);
        cancelButton = (Button) this.findViewById(R.id.btncancel);

        // Only null hides the title; an empty string still leaves the row visible.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (content != null) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (okText != null) {
            okButton.setText(okText);
            okButton.setGravity(Gravity.CENTER);
        } else {
            okButton.setVisibility(View.GONE);
        }

        if (cancelText != null) {
            cancelButton.setText(cancelText);
            cancelButton.setGravity(Gravity.CENTER);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        } else {
            okButton.setOnClickListener(defaultListener);
        }

        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        } else {
            cancelButton.setOnClickListener(defaultListener);
        }
    }

    /**
     * cancelButton is assigned only in onCreate, so this must be called after the dialog has been
     * created, or it throws a NullPointerException.
     */
    public void setCancelTextColor(int color) {
    	cancelButton.setTextColor(color);
    }
    
    /**
     * Read only in onCreate, so setting it after the dialog has been created does not change the
     * button.
     */
    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Empty override, so nothing runs here when the dialog stops.
     */
    @Override
    protected void onStop() {
    }
}
