/*
 * Handles the three buttons of the picture source dialog by view id. The camera button starts an
 * image capture into a file with a timestamped name. The storage button opens a picker for any
 * image type. Any other id closes the dialog.
 */
package com.mivaro.mobile.ucwv.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class SelectPictureClickListener implements View.OnClickListener{
	
	final SelectPicture selectPicture;

	SelectPictureClickListener(SelectPicture selectPicture) {
		this.selectPicture = selectPicture;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_picture_selectfrom_camera) {//拍照
        	try{
	        	File pictureFileDir = Utils.getImageFilePath(selectPicture.mActivity);
	        	if (!pictureFileDir.canWrite()) {
	        		SuningToast.showMessage(selectPicture.mActivity, R.string.insert_sdcard);
	            } else {
		        	SimpleDateFormat dataformat = new SimpleDateFormat("yyyyMMddHHmmss");
		        	// The name is a 14-digit timestamp down to the second plus ".jpg", so two
		        	// captures in the same second get the same name. It is kept on selectPicture,
		        	// not in a local variable.
		        	selectPicture.fileName = dataformat.format(new Date()) + ".jpg";
		        	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        	File photoFile = new File(pictureFileDir, selectPicture.fileName);
		            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		            // 1015 here and 1014 below are the request codes that tell the camera result
		            // apart from the picker result when the activity gets them back.
		            selectPicture.mActivity.startActivityForResult(intent, 1015);
	            }
        	}catch(Exception e){
        		SuningToast.showMessage(selectPicture.mActivity, R.string.camera_is_not_available);
        	}
        	// Placed after the try/catch, so the dialog closes whether the capture started, the
        	// folder was not writable or an exception was shown as a toast.
        	selectPicture.mUpdatePicDialog.dismiss();
        	
        } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {//从本地选择图片
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            selectPicture.mActivity.startActivityForResult(intent, 1014);
        	selectPicture.mUpdatePicDialog.dismiss();
        	
        }else{//取消
        	// Unlike the other two branches, cancel dismisses only when the dialog is showing.
        	if(selectPicture.mUpdatePicDialog.isShowing())selectPicture.mUpdatePicDialog.dismiss();
        }
	}

}
