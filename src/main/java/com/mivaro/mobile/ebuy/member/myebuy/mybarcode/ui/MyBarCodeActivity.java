package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 我的二维码: the member's code (the customer number) as a QR code, for a store to scan.
 */
public class MyBarCodeActivity extends SuningBaseActivity {

    private static final int CODE_SIZE = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_my_barcode, true);
        setHeaderTitle(R.string.myebuy_my_barcode_title);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        String custNum = getUserService() == null ? "" : getUserService().getCustNum();
        ((TextView) findViewById(R.id.tv_barcode_number)).setText(custNum);
        if (!TextUtils.isEmpty(custNum)) {
            ((ImageView) findViewById(R.id.iv_barcode)).setImageBitmap(encode(custNum));
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_my_barcode_title);
    }

    private static Bitmap encode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
            int[] pixels = new int[CODE_SIZE * CODE_SIZE];
            for (int y = 0; y < CODE_SIZE; y++) {
                for (int x = 0; x < CODE_SIZE; x++) {
                    pixels[y * CODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, CODE_SIZE, CODE_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            SuningLog.e("MyBarCodeActivity", e);
            return null;
        }
    }
}
