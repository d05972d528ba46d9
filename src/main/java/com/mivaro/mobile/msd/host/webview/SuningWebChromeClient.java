/*
 * Chrome client for BusyWebView that forwards page load progress to a WebViewActivity and stores
 * the upload callback when the page opens a file chooser. It also holds a click listener with two
 * paths. One starts a camera capture into a timestamped file in a folder on external storage, with
 * request code 1015; the other opens an image picker with request code 1014. The last capture name
 * is what getFileName returns.
 */
package com.mivaro.mobile.msd.host.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.sdk.webview.SNWebChromeClient;
import com.mivaro.mobile.sdk.webview.SuningWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SuningWebChromeClient extends SNWebChromeClient {
	String fileName = "";
	String dirPath = Environment.getExternalStorageDirectory()+File.separator+"Suning"+File.separator;
	private OnClickListener mUpdateHeaderImageListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.dialog_take_phone_btn){
					try {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
						String state = Environment.getExternalStorageState();
						// Capture proceeds only with mounted external storage, otherwise a toast
						// is shown; any exception on this path shows the unsupported-type toast.
						if (state.equals(Environment.MEDIA_MOUNTED)) {
							creatSDDir(dirPath);
							// The timestamp has one-second resolution, so two captures within the
							// same second get the same name.
							fileName = dateFormat.format(new Date())+".jpg";
							Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dirPath, fileName)));
							((WebViewActivity)mContext).startActivityForResult(cameraIntent, 1015);
						}else{
							((WebViewActivity)mContext).displayToast(R.string.msd_sdcard_unmounted);
						}
					}catch (Exception e) {
						((WebViewActivity)mContext).displayToast(R.string.snadv_webview_file_type_not_support);
					}
				}else if(v.getId() == R.id.dialog_select_phone_btn){
					Intent chooseImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
					chooseImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
					chooseImageIntent.setType("image/*");//选择图片
					((WebViewActivity)mContext).startActivityForResult(chooseImageIntent, 1014);
				}
			}
		};
	public SuningWebChromeClient(Context context, SuningWebView view) {
		super(context, view);
	}
	
	final File creatSDDir(String dirPath){
		File dir = new File(dirPath);
		// mkdir creates only the last directory level and its result is ignored; the File is
		// returned either way.
		dir.mkdir();  
		return dir;
	}

	private void setImge(){
		updateMyHeaderImage();
	}

	private void updateMyHeaderImage() {}
	
	public String getFileName() {
		return fileName;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String capture) {
		// The callback is kept in the inherited field so the chosen file can be delivered to the
		// page later.
		mUploadMessage = uploadMsg;
		setImge();
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if(mContext instanceof WebViewActivity){
			((WebViewActivity)mContext).setLoadingProgress(newProgress);
		}
	}
}
