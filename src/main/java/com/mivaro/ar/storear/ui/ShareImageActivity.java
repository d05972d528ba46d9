/*
 * Shows a screenshot whose file path arrives in the "picUrl" extra, together with three share
 * buttons and a close button. A tap on a button decodes the file and scales it to fit the screen
 * on the UI thread. A worker thread then saves the scaled bitmap with ShareUtil, passes the saved
 * file to the share call chosen by the button id, and finishes the activity. The "title" and "url"
 * extras are only logged, and "desc" is stored.
 */
package com.mivaro.ar.storear.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.ar.storear.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.utils.shareUtil.ShareUtil;

import java.io.File;

public class ShareImageActivity extends Activity {
	private ImageView screenshotView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arstore_activity_share);
		getIntent();
		initViews();
		initTitleAndClose();
	}

    private String title, desc;
	private String picUrl;

	private void initViews() {
		picUrl = getIntent().getStringExtra("picUrl");
		screenshotView = (ImageView) findViewById(R.id.share_screencut);
		// picUrl must be a local file path, because it is wrapped in a File and shown as a file
		// URI.
		screenshotView.setImageURI(Uri.fromFile(new File(picUrl)));
		desc = getIntent().getStringExtra("desc");

		// 以下为分享按钮的内部响应事件 包括微信 微信朋友圈及Qq分享
		findViewById(R.id.barcode_weixin_shareBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap decodes and scales the screenshot again before the work moves
						// off the UI thread.
						shareBitmap(scaleScreenshot(),R.id.barcode_weixin_shareBtn);
					}
				});
		findViewById(R.id.barcode_weixin_friend_shareBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareBitmap(scaleScreenshot(),R.id.barcode_weixin_friend_shareBtn);
					}
				});
		findViewById(R.id.barcode_qq_shareBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareBitmap(scaleScreenshot(),R.id.barcode_qq_shareBtn);
					}
				});
	}

	private void initTitleAndClose() {
		title = getIntent().getStringExtra("title");
		SuningLog.i("mProductNameDesc======", title);
		ImageView close = (ImageView) findViewById(R.id.share_close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SuningLog.i("mBarCodeUrl======", getIntent().getStringExtra("url"));
	}

	/**
	 * 对截图进行缩放
	 */
	private Bitmap scaleScreenshot() {

		Bitmap screenshot = BitmapFactory.decodeFile(picUrl);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int hight = dm.heightPixels;

		float scaleWidth = (float) width / screenshot.getWidth();
		float scaleHight = (float) hight / screenshot.getHeight();

        Matrix matrix = new Matrix();
		float scale = Math.min(scaleWidth, scaleHight);
		matrix.setScale(scale, scale);

		// Passing true filters the pixels while scaling.
		Bitmap resizeBmp = Bitmap.createBitmap(screenshot, 0, 0,
				screenshot.getWidth(), screenshot.getHeight(), matrix, true);

		return resizeBmp;
	}

    /**
     * The button id picks one of three targets, and the activity finishes once that share call
     * returns, whichever button was tapped.
     */
    private void shareBitmap(final Bitmap bitmap,final int buttonId) {
		new Thread(new Runnable() {
            @Override
            public void run() {
                String savaPath = ShareUtil.saveBitmap(bitmap,"");
                if (buttonId == R.id.barcode_weixin_shareBtn){
                    ShareUtil.sharePicToFriend(ShareImageActivity.this, new File(savaPath));
                }else if (buttonId == R.id.barcode_weixin_friend_shareBtn){
                    ShareUtil.sharePicToTimeLine(ShareImageActivity.this, new File(savaPath),"");
                }else if (buttonId == R.id.barcode_qq_shareBtn){
                    ShareUtil.sharePicToQQ(ShareImageActivity.this, new File(savaPath));
                }
                ShareImageActivity.this.finish();
            }
        }).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
