/*
 * Borderless image preview dialog with a close icon; it dismisses itself when the icon is tapped
 * or when its window loses focus.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class ImagePreviewDialog extends Dialog {
    private ImageView closeButton;
    private ImageView imageView;

    public ImagePreviewDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ebuy_transaction_dialog_image_preview);
        closeButton = (ImageView) findViewById(R.id.ebuy_transaction_image_close);
        imageView = (ImageView) findViewById(R.id.ebuy_transaction_image_qr_code);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example when another window comes to the front, closes the preview
        // instead of leaving it behind.
        if (!hasFocus) {
            this.dismiss();
        }
    }
}
