/*
 * Shows a QR code for a URL passed in the launching intent, with a description text, in a window
 * sized to 80 percent of the display width. createQrCode encodes the URL with ZXing into a square
 * bitmap whose side comes from the application's stored screen width. On a missing URL or an
 * encoding failure it returns null, and the image view is then left as laid out. The button closes
 * the activity.
 */
package com.mivaro.mobile.msd.host.share.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.Hashtable;

/**
 * 二维码分享
 *
 */
public class BarCodeShareActivity extends BaseFragmentActivity {
	private Bitmap qrBitmap;	//二维码图片的bitmap
	private ImageView qrImageView, shareButton;
	private TextView descText;
	private int imageWidth;
	private String url,desc;	//二维码的链接及描述
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishActivity(0, R.anim.activity_slide_out_to_right);
		setContentView(R.layout.host_activity_barcode);
		setIsUseSatelliteMenu(false);
		//设置弹框大小为屏幕实际宽度百分之80
		imageWidth = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		getWindow().setLayout(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		qrImageView = (ImageView)findViewById(R.id.barcode_image);
		shareButton = (ImageView)findViewById(R.id.barcode_button);
		descText = (TextView) findViewById(R.id.barcode_desc);
		url = getIntent().getStringExtra("url");
		desc = getIntent().getStringExtra("desc");
		LogX.i("mBarCodeUrl======",url);
		LogX.i("mProductNameDesc======",desc);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		descText.setText(desc);
		qrBitmap = createQrCode(url);
		if (qrBitmap != null) {
			qrImageView.setImageBitmap(qrBitmap);
			// The bitmap is stretched to this square by FIT_XY, so its own pixel size and the view
			// size need not match.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (imageWidth * 0.8), (int) (imageWidth * 0.8));
			qrImageView.setLayoutParams(params);
			qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
	/**
	 * 根据url创建二维码
	 * @param url 二维码链接
	 */
	public Bitmap createQrCode(String url) {
		// Side in pixels is screenWidth * 500 / 960 in integer arithmetic, e.g. a width of 1080
		// gives 540000 / 960 = 562 after truncation.
		int qrcodeSize = SuningEBuyApplication.getInstance().screenWidth * 500 / 960;
		Bitmap bitmap = null;
		try {
			// A null or empty URL returns null without calling the encoder.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint lets non-ASCII characters in the URL be encoded.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = null;
			bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrcodeSize, qrcodeSize, hst);
			int[] pixels = new int[qrcodeSize * qrcodeSize];
			for (int y = 0; y < qrcodeSize; y++) {
				for (int x = 0; x < qrcodeSize; x++) {
					if (bitMatrix.get(x, y)) {
						// Set modules become opaque black and the rest fully transparent, so
						// whatever lies behind the image shows through the blank modules.
						pixels[y * qrcodeSize + x] = 0xff000000;
					} else {
						pixels[y * qrcodeSize + x] = 0x00ffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(qrcodeSize, qrcodeSize, Bitmap.Config.ARGB_8888);
			// The stride equals the width because pixels was filled row by row at y * qrcodeSize +
			// x.
			bitmap.setPixels(pixels, 0, qrcodeSize, 0, 0, qrcodeSize, qrcodeSize);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
