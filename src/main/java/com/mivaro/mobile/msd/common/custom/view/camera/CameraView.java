/*
 * Shows a live preview from one device camera on this surface and wraps capture and focus calls on
 * it. The camera opens in the constructor, is configured and previewed when the surface is
 * created, and is released when it is destroyed. switchCamera toggles between front and back and
 * repeats the open, configure and preview steps. Touch and scheduled focusing act only on the back
 * camera.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  拍照页面
 *
 */
public class CameraView extends SurfaceView {
	private Camera camera;

	//switch facing
	private boolean frontCamera = true;

	@SuppressWarnings("deprecation")
	public CameraView(Context context) {
		super(context);
		getHolder().addCallback(holderCallback);
		openCamera();
	}
	
	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);;
		getHolder().addCallback(holderCallback);
		openCamera();
	}

	public void switchCamera() {
		frontCamera = !frontCamera;
		openCamera();
		if (camera != null) {
			configureParameters();
			try {
				camera.setPreviewDisplay(getHolder());
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
			scheduleAutoFocus();
		}
	}

	private boolean openCamera() {
	    boolean result = false;
		// Any open camera is stopped and released first, as a device camera can be held by only
		// one Camera object.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if (frontCamera) {
			// 打开前置摄像头
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			// Opens the first front-facing camera found; if none exists the method still returns
			// true with camera left null.
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					try {
						camera = Camera.open(i);
						break;
					} catch (Exception e) {
						camera = null;
						return result;
					}
				}
			}
		} else {
			try {
				// Camera.open() with no index opens the first back-facing camera.
				camera = Camera.open();
			} catch (Exception e) {
				camera = null;
				return result;
			}
		}
		return true;
	}

	public void takePicture(Camera.PictureCallback jpegFactory,
			CameraContainer.PictureSavedListener listener) {
		if (camera != null) {
			camera.takePicture(null, null, jpegFactory);
			// The listener is told right after the request, before the JPEG callback delivers
			// data.
			listener.onCaptureStarted();
		}
	}

	private int displayRotation = 0;
	private void configureParameters() {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
			// The larger by area of the first and last supported sizes wins. Example: 176x144
			// first and 1920x1080 last gives 1920x1080.
			if (sizes.size() > 0) {
				Camera.Size cameraSize0 = sizes.get(0);
				Camera.Size cameraSize1 = sizes.get(sizes.size() - 1);
				if (cameraSize0.width * cameraSize0.height > cameraSize1.width * cameraSize1.height) {
					parameters.setPreviewSize(cameraSize0.width, cameraSize0.height);
				} else {
					parameters.setPreviewSize(cameraSize1.width, cameraSize1.height);
				}
			}
			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.setJpegQuality(100);
			// With displayRotation at 0 this gives 90 for the back camera and 270 for the front;
			// setRotation applies to the captured JPEG, while setDisplayOrientation(90) turns only
			// the preview.
			int displayOrientation = displayRotation + 90;
			if (displayOrientation == 360) {
				displayOrientation = 0;
			}
			if (frontCamera) {
				// 前置摄像头的方向与后置摄像头相反
				if (displayOrientation == 90) {
					displayOrientation = 270;
				} else if (displayOrientation == 270) {
					displayOrientation = 90;
				}
			}
			parameters.setRotation(displayOrientation);
			camera.setDisplayOrientation(90);
			// 非前置摄像头下设置自动聚焦模式
			if (!frontCamera) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			camera.setParameters(parameters);
		}
	}

	protected void focusOnPoint(Point point, Camera.AutoFocusCallback autoFocusCallback) {
		if (!frontCamera) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getMaxNumFocusAreas() <= 0) {
				camera.autoFocus(autoFocusCallback);
				return;
			}
			List<Camera.Area> list = new ArrayList<Camera.Area>();
			// 设置聚焦位置
			int left = point.x - 300;
			int top = point.y - 300;
			int right = point.x + 300;
			int bottom = point.y + 300;
			left = left < -1000 ? -1000 : left;
			top = top < -1000 ? -1000 : top;
			right = right > 1000 ? 1000 : right;
			bottom = bottom > 1000 ? 1000 : bottom;
			list.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
			parameters.setFocusAreas(list);
			try {
				camera.setParameters(parameters);
				camera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				// After surfaceDestroyed released the camera, a new surface reopens it; any
				// failure here, including a null camera, shows the unavailable toast.
				if (camera == null) {
					openCamera();
				}
				configureParameters();
				camera.setPreviewDisplay(getHolder());
				camera.startPreview();
			} catch (Exception e) {
				Toast.makeText(getContext(), R.string.act_myebuy_camera_unabled, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			scheduleAutoFocus();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Releasing here frees the camera while the surface is gone.
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
	};

	/**
	 * Runs one autofocus a second later on the calling thread's looper; exceptions, such as the
	 * camera being released meanwhile, are swallowed.
	 */
	private void scheduleAutoFocus() {
		if (!frontCamera && camera != null) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						camera.autoFocus(new Camera.AutoFocusCallback() {
							@Override
							public void onAutoFocus(boolean success, Camera camera) {
							}
						});
					} catch (Exception e) {

					}
				}
			}, 1000);
		}
	}

}
