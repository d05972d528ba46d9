/*
 * Shows a static dialog from its own layout that closes from its close icon or whenever its window
 * loses focus. Everything is set up in onCreate, so the caller only constructs and shows it.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class SelfGetDialog extends Dialog {

    private ImageView closeView;
    private ImageView imageView;

    public SelfGetDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate and before setContentView, since window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selfget_dialog);
        closeView = (ImageView) findViewById(R.id.self_get_close);
        imageView = (ImageView) findViewById(R.id.self_get_img);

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
        // Losing focus, for example when another window comes to the front, dismisses the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

}
