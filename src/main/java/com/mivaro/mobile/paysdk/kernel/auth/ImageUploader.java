/*
 * Compresses each picked image and sends them all, with a start and end time, in one multipart
 * request, then shows the server's verdict through a handler. upload reads the picker's
 * slot-to-file map and re-encodes each file through compressImage into the activity's cache
 * folder. It names the parts files1, files2 and so on, and queues a MultipartRequest tagged with
 * this uploader. The response listener parses the body as JSON: code "0000" posts message 0, which
 * opens UploadSuccessFragment and shows a toast, and any other code posts 1, a failure toast.
 * setTimeRange must be called before upload, or both form fields are sent as null.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.auth.UploadFile;
import com.mivaro.mobile.paysdk.kernel.auth.picture.PicturePicker;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AuthApiConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SafeActivityHandler;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessage;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {

    private SafeActivityHandler handler;
	
	private MultipartRequest uploadRequest;
	
	private String startTime;
	
	private String endTime;
	
	/**
	 * Read once, when the uploader is built, from the EnvironmentConfig singleton.
	 */
	private String serverUrl = EnvironmentConfig.getInstance().certUploadUrl;

	private Response.ErrorListener errorListener;
    
	private Response.Listener responseListener = new Response.Listener() {

		public void onResponse(Object response) {
			LogUtils2.debug("uploadResponse", response + "");
			ProgressOverlay.getInstance().hide();
			// A null response hides the overlay but posts no message, so no result toast appears.
			if (response != null) {
				try {
					// The body is cast to String and parsed here; a cast or JSON error lands in
					// the catch and is only logged, so the user sees neither toast.
					JSONObject temp = new JSONObject((String) response);
					if ("0000".equals(temp
							.getString("responseCode"))) {
						sendResultMessage(0);
                    } else {
                        sendResultMessage(1);
                    }

				} catch (Exception e) {
					LogUtils2.logException(e);
				}
			} 
		}

	};

	

	/**
	 * Assigned at the end of the constructor; the handler and compressImage read this field when
	 * they run, not when they are created.
	 */
	BaseActivity activity;

    public ImageUploader(BaseActivity activity) {
    	
        handler = new SafeActivityHandler(this.activity) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:// success
                        ImageUploader.this.activity.showFragment(new UploadSuccessFragment(), false);
                        ToastUtils.showToast("图片上传成功");
                        break;
                    case 1:// failure
                        ToastUtils.showToast("图片上传失败，请重新上传");
                        break;
                }
            }
        };
  
        this.errorListener =  new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressOverlay.getInstance().hide();
				ToastUtils.showToast(NetErrorMessage.getErrorMessage(error));
			}
		};
		this.activity = activity;
	}

	
	public void setTimeRange(String startTime, String endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * 图片上传
	 */
	public void upload(PicturePicker picker) {
		// HashMap iteration order is unspecified, so the files1..filesN numbering follows map
		// order, not the picker's slot numbers.
		HashMap<Integer, File> imageFiles = picker.getImageFiles();
		ArrayList<Map.Entry<Integer, File>> list = new ArrayList<Map.Entry<Integer, File>>(
				imageFiles.entrySet());
		Map<String, String> params = new HashMap<String, String>();
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		ArrayList<UploadFile> bitmapFiles = new ArrayList<UploadFile>(3);
		for (int i = 0; i < list.size(); i++) {
			// A file that fails here is logged and skipped while i still advances, so numbering
			// can have gaps: if the second of three fails, the parts are files1 and files3.
			try {
			File bitmapFile = list.get(i).getValue();
			bitmapFile = compressImage(bitmapFile);
			UploadFile uploadFile = new UploadFile();
			uploadFile.setFile(bitmapFile);
			uploadFile.setName("files" + (i + 1));
			// The compressed copy keeps the source file name, so the extension comes from the
			// original name.
			uploadFile.setFileName("files" + (i + 1) + "." + AuthApiConfig.getFileExtension(bitmapFile));
			bitmapFiles.add(uploadFile);
			} catch (Exception e) {
				if (!TextUtils.isEmpty(e.getMessage())) {
					LogUtils2.error(e.getMessage());
				}
			}
		}
		uploadRequest = new MultipartRequest(serverUrl, errorListener, responseListener, bitmapFiles, params, "multipart/form-data");
		RequestController.getInstance().addRequestWithTag(uploadRequest, this);
	}
	

	/**
	 * 图片压缩处理
	 */
	private File compressImage(File imageFile) throws FileNotFoundException {
		int digree = 0;
		// 1.计算压缩比例(限制压缩范围(480*800))
		digree = AuthApiConfig.readPictureDegree(imageFile.getAbsolutePath());
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels, so
		// calculateInSampleSize can pick a subsampling factor against 480x800 before the real
		// decode.
		bitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bitmapOptions);
		int w = 480;// 480px.
		int h = 800;
		bitmapOptions.inSampleSize = AuthApiConfig.calculateInSampleSize(bitmapOptions, w, h);
		bitmapOptions.inJustDecodeBounds = false;
		
		// 2.获取待压缩的图片
		Bitmap bitmap = BitmapFactory.decodeFile(
				imageFile.getAbsolutePath(), bitmapOptions);
		
		// 3.把图片旋转为正的方向
		if (Math.abs(digree) > 0) {
			bitmap = AuthApiConfig.rotateBitmap(digree, bitmap);
		}
		
		// 4.将压缩后的图片保存的临时文件夹
		File bitmapDir = new File(activity.getCacheDir(), "EPA");
		if (!bitmapDir.exists()) {
			bitmapDir.mkdirs();
		}
		File outputImageFile = new File(bitmapDir, imageFile.getName());
		FileOutputStream fos = new FileOutputStream(outputImageFile);
		
		// 5.质量压缩到1M以内
		try {
		// Example: a reported size of 2.5 MB gives JPEG quality (int)(100 / 2.5) = 40; at 1 MB or
		// less the quality is fixed at 80.
		float size = AuthApiConfig.getBitmapSize(bitmap) / (1024f * 1024f);
		if (size > 1) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 / size), fos);
		} else {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		}
		} finally {
			// Runs even if compress throws; a failed close is only logged, so the file is still
			// returned.
			try {
				fos.close();
			} catch (IOException e) {
				LogUtils2.logException(e);
			}
		}
		
		// 6.释放图像占用的内存
		if (bitmap != null) {
            // The pixels are no longer needed once written; only the output file goes on to
            // upload.
            bitmap.recycle();
		}
		return outputImageFile;
	}


    /***
     * 发送结果通知
     * @param what
     */
    private void sendResultMessage(int what) {
		// Routing through the handler moves the fragment change and toasts out of the network
		// callback.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
}
