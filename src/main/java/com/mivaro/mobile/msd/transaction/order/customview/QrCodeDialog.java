/*
 * Shows a QR code for a caller-provided string, with a hint line chosen by a type code, and closes
 * from the close icon or when its window loses focus. setData must be called before the dialog is
 * first shown, because onCreate sizes the image to the screen width minus 200 pixels and then
 * calls renderQrCode, which encodes the content at full screen width and picks the hint.
 * Dismissing also clears the image from its view through GuideBitmapUtils.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.guide.util.GuideBitmapUtils;
import com.mivaro.zxing.QrCodeEncoder;

public class QrCodeDialog extends Dialog{
    private ImageView qrImage;
    private ImageView closeView;
    private TextView hintText;
    private String type;
    private String content;
    private Context context;

    public QrCodeDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    /**
     * Only stores the values; the code is drawn in onCreate, or by calling renderQrCode after
     * creation.
     */
    public void setData(String content,String type){
        this.content =  content;
        this.type = type;
    }
    
    /**
     * Uses qrImage and hintText, which are assigned in onCreate, so it can only run after the
     * dialog has been created.
     */
    public void renderQrCode() {
         Bitmap baseBitmap = QrCodeEncoder.toBitmap(QrCodeEncoder.encode(content,
                 SuningApplication.getInstance().getSCREEN_W(),SuningApplication.getInstance().getSCREEN_W()));
         qrImage.setImageBitmap(baseBitmap);
         
         // Type "2" selects the self-cart tip; any other value, including null or empty, selects
         // the head tip.
         if (TextUtils.isEmpty(type) || !"2".equals(type)) {
        	 hintText.setText(context.getString(R.string.qt_head_tip));
		} else {
			hintText.setText(context.getString(R.string.qt_self_cart_tip));
		}
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);
        qrImage = (ImageView) findViewById(R.id.self_get_img);
        closeView = (ImageView) findViewById(R.id.self_get_close);
        hintText = (TextView) findViewById(R.id.self_cart_txt);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) qrImage.getLayoutParams();

        // The square side is the screen width minus 200 pixels, e.g. a 1080-pixel-wide screen
        // gives an 880 by 880 image.
        lp.width = SuningApplication.getInstance().getSCREEN_W() - 200;
        lp.height = lp.width*1;
        qrImage.setLayoutParams(lp);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        renderQrCode();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss, so the image is cleared after the dialog is closed.
        GuideBitmapUtils.clearImage(qrImage);
    }
    

}
