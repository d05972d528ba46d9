/*
 * Lets the user pick a photo from the camera or the gallery through a bottom dialog, then sends
 * the image to the system crop activity. showDialog builds one SelectPictureDialog wired to
 * mImageListener. The listener starts the camera or gallery activity, and the host activity must
 * pass the returned result to handlePicResult, which opens the crop screen. fileName carries the
 * camera file between those two steps, and setFileOutPath must be called before cropping so the
 * cropped image has a destination.
 */
package com.mivaro.mobile.ucwv.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择图片类
 */
public class SelectPicture {
    /**
     * The crop activity's result comes back with this request code, so the host can tell it apart
     * from the camera and gallery results.
     */
    public static final int REQUEST_CODE_CUT = 241;
    Activity mActivity;
    /**
     * Name of the last camera capture file inside the image directory; it stays empty until the
     * camera button has been tapped.
     */
    String fileName = "";
    private String fileOutPath = "";
    SelectPictureDialog mUpdatePicDialog;

    public SelectPicture(Activity activity) {
        mActivity = activity;
    }

    /**
     * 创建弹出框。
     */
    public void showDialog() {
        if (mUpdatePicDialog == null) {
            mUpdatePicDialog = new SelectPictureDialog(mActivity, mImageListener);
        }
        mUpdatePicDialog.show();
    }

    public void setFileOutPath(String path) {
        fileOutPath = path;
    }

    /**
     * 处理从相册或者相机获取图片的数据。
     *
     * @param requestCode
     * @param data
     */
    public void handlePicResult(int requestCode, Intent data) {
        Uri uri = null;
        // A null intent is treated as a camera result, whose image was written to the file named
        // in fileName, so the URI is rebuilt from that path; gallery results carry the picked URI
        // in the intent.
        if (data == null) {
            File file = Utils.getImageFilePath(mActivity);
            File freeInfoPicFile = new File(file, fileName);
            uri = Uri.fromFile(freeInfoPicFile);
        } else {
            uri = data.getData();
        }
        gotoPictureCutting(uri, 200, 200);
    }

    /**
     * 启动图片裁切 <br>
     * <p>
     * <br>
     */
    public void gotoPictureCutting(Uri uri, int width, int height) {
        // On devices whose model or device name starts with these prefixes, no crop screen is
        // started and no crop result will arrive.
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp")) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The cropped image is written to fileOutPath, which stays empty unless setFileOutPath was
        // called first.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileOutPath)));
        mActivity.startActivityForResult(intent, REQUEST_CODE_CUT);
    }

    /**
     * 监听 <br>
     * <p>
     * <br>
     */
    private View.OnClickListener mImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                try {
                    File tempFile = Utils.getImageFilePath(mActivity);
                    // The capture only starts when the image directory can be written; otherwise a
                    // storage message is shown.
                    if (tempFile.canWrite()) {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The name is a 14-digit timestamp, so captures taken in different seconds
                        // get different files.
                        fileName = dateFormat.format(new Date()) + ".jpg";
                        // The host's onActivityResult takes 1015 as the camera and 1014 as the gallery.
                        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(tempFile, fileName))), 1015);
                    } else {
                        ToastUtil.showMessage(mActivity,  R.string.insert_sdcard);
                    }
                } catch (Exception e) {
                    // Any failure while preparing or launching the camera shows a
                    // camera-unavailable message instead.
                    ToastUtil.showMessage(mActivity,  R.string.camera_is_not_available);
                }
                mUpdatePicDialog.dismiss();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, 1014);
                mUpdatePicDialog.dismiss();
            } else {
                // Any other button, here the cancel button, only closes the dialog.
                if (mUpdatePicDialog.isShowing()) {
                    mUpdatePicDialog.dismiss();
                }
            }
        }
    };
}
