/*
 * Shows a static information dialog that closes from its close icon or as soon as its window loses
 * focus. The layout and close handler are set up in onCreate, so the caller only constructs and
 * shows it.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class PayForLaterDialog extends Dialog {
    private ImageView closeView;
    private Context context;

    public PayForLaterDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_for_later_dialog);
        closeView = (ImageView) findViewById(R.id.self_get_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example when another window comes to the front, closes the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

    /**
     * Only delegates to the base dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
