/*
 * Hosts a CameraView, refocuses it where a finger lifts, and turns each captured JPEG into a
 * centre-cropped file. Setting a PictureSavedListener starts a capture; the JPEG callback hands
 * the bytes to a new thread, where PictureSaver decodes, crops, re-encodes and writes them to one
 * fixed file, then reports the path or null to the listener. A Handler made in the constructor
 * lets that thread post a toast back to the thread that built the view.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照页面容器
 * 
 */
public class CameraContainer extends RelativeLayout {
	private PictureSaver pictureSaver;
	private PictureSavedListener savedListener;
	
	private Handler handler;
	
	private CameraView cameraView;

	private int captureSize;

	public void setCaptureSize(int captureSize) {
		// Zero or negative sizes fall back to 350, the same default PictureSaver starts with.
		if (captureSize <= 0) {
			captureSize = 350;
		}
		this.captureSize = captureSize;
	}

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
		handler = new Handler();
		setOnTouchListener(new TouchFocusListener());
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void initView(Context context) {
		inflate(context, R.layout.include_webviewjs_cameracontainer, this);
		cameraView = (CameraView) findViewById(R.id.cameraView);
	}
	
	/**
	 * 切换摄像头
	 */
	public void switchCamera() {
		cameraView.switchCamera();
	}

	public interface PictureSavedListener {
		void onCaptureStarted();
		void onPictureSaved(String fileName);
	}

	public void setOnPictureSavedListener(
			PictureSavedListener listener) {
		this.savedListener = listener;
		// Setting the listener also fires a capture at once, so each call takes one picture.
		takePicture(pictureCallback, savedListener);
	}
	
	public void takePicture(Camera.PictureCallback jpegFactory,	PictureSavedListener listener) {
		cameraView.takePicture(jpegFactory, listener);
	}

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			Log.i("---auto focus", "auto focus when touch screen");
		}
	};

	private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(final byte[] data, Camera camera) {
			// Decoding and writing run on a new thread per picture, so onPictureSaved is called
			// off the main thread, with null when saving failed.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (pictureSaver == null) {
						pictureSaver = new PictureSaver();
					}
					pictureSaver.setCaptureSize(captureSize);
					String fileName = pictureSaver.savePicture(data);
					if (savedListener != null) {
						savedListener.onPictureSaved(fileName);
					}
				}
			}).start();
		}

	};

	private final class TouchFocusListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_UP:
					Point point = new Point((int) ev.getX(), (int) ev.getY());
					cameraView.focusOnPoint(point, autoFocusCallback);
					break;
			}
			// Returning true consumes every touch; only ACTION_UP focuses, passing the raw
			// view-pixel position.
			return true;
		}
	}

	private final class PictureSaver {
		private int captureSize = 350;

		public void setCaptureSize(int captureSize) {
			this.captureSize = captureSize;
		}

		/**
		 * Creates the target directory when the saver is first built, on the first picture.
		 */
		public PictureSaver() {
			File destDir = new File("/sdcard/suning.ebuy/image/js");
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
		}

		public String savePicture(byte[] data) {
			if (data != null) {
				Bitmap bitmap = cropCenter(BitmapFactory.decodeByteArray(data, 0, data.length));

				// Each capture overwrites the same file, so the returned path names the latest
				// picture.
				File fileDir = new File("/sdcard/suning.ebuy/image/js/js_camera.jpg");
				FileOutputStream fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(fileDir);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					fileOutputStream.write(baos.toByteArray());
					fileOutputStream.flush();
					fileOutputStream.close();
					return "/sdcard/suning.ebuy/image/js/js_camera.jpg";
				} catch (Exception e) {
					SuningLog.e("CameraContainer", e.toString());
				} finally {
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Exception e) {
							SuningLog.e("CameraContainer", e.toString());
						}
					}
				}
			} else {
				// This runs on the worker thread, so the toast goes through the handler.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getContext(), getContext().getString(R.string.take_pic_fail), Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		// 短边取全长，沿长边偏移长边的7.5%，取长边的73%
		private Bitmap cropCenter(Bitmap bitmap) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			int length;
			if (w > h) {
				length = h;
				return Bitmap.createBitmap(bitmap, w * 75 / 1000, 0, w * 73 / 100, length, null, false);
			} else {
				length = w;
				w = h;
			}
			return Bitmap.createBitmap(bitmap, 0, w * 75 / 1000, length, w * 73 / 100, null, false);
		}
	}

}
