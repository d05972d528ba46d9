/*
 * Lets a host fragment fill three image slots from the system content picker and previews each
 * choice. pickImage records the slot and starts the picker with request code 2. The host must pass
 * its activity result to handleResult, which resolves the Uri to a file, stores it under that
 * slot, marks the slot picked, and draws a thumbnail. imageFiles is the state ImageUploader later
 * reads; picking a slot again replaces its file. The submit button stays disabled until three
 * distinct slots hold files.
 */
package com.mivaro.mobile.paysdk.kernel.auth.picture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.auth.CardValidityFragment;
import com.mivaro.mobile.paysdk.kernel.utils.AuthApiConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 负责挑选图片
 */

public class PicturePicker {

    /**
     * 当前要选的图是第几张
     */
    private int                            imageIndex;
    /**
     * 当前所选择图片的路径
     */
    private String                         currentPath = "";
    /**
     * 保存已选择的图片文件
     */
    private HashMap<Integer, File>         imageFiles;

    /**
     * 已经挑选过图片的序号
     */
    private ArrayList<Integer>             pickedIndexes;
    /**
     * Resolves content Uris to file paths and runs the size and format checks.
     */
    private AuthApiConfig helper;

    CardValidityFragment host;

    public PicturePicker(CardValidityFragment hostFragment) {
        this.host = hostFragment;
        imageFiles = new HashMap<Integer, File>();
        pickedIndexes = new ArrayList<Integer>(3);
        helper = new AuthApiConfig();
    }

    public HashMap<Integer, File> getImageFiles() {
        return imageFiles;
    }

    public ArrayList<Integer> getPickedIndexes() {
        return pickedIndexes;
    }

    /**
     * 照片选择
     */
    public void pickImage(int index) {
        // Kept across the picker round trip; calling pickImage again before a result arrives
        // changes which slot the result fills.
        imageIndex = index;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Starting from the fragment sends the result to its onActivityResult; the code 2 must
        // match the check in handleResult.
        host.startActivityForResult(intent,2);
    }

    /**
     * 选择完成后的处理
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     * @param previewImage 用来显示已选图片
     * @param addLayout    用来显示图片容控件布局
     */
    public void handleResult(int requestCode, int resultCode, Intent intent, ImageView previewImage, RelativeLayout addLayout, Button submitBtn) {

        // Cancelled picks, other request codes and empty data are ignored, and all state stays
        // unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK
                && intent != null && intent.getData() != null) {

            File file = null;
            Uri dataUri = intent.getData();
            // Holds the Uri text until getPath succeeds, then the resolved path replaces it.
            currentPath = dataUri.toString();
            try {
                // If getPath throws or returns null (new File(null) throws), the catch shows a
                // toast and nothing is stored.
                String path = helper.getPath(host.getActivity(), dataUri);
                file = new File(path);

                if (!helper.checkFileSize(file)) {
                    // 文件太大
                }
                if (!helper.checkImageFormat(file)) {
                    // 不是支持的图片格式
                }

                currentPath = path;
                // put replaces any file already held for this slot.
                imageFiles.put(imageIndex, file);
                // The slot counts toward the three that enable submit only once its file is stored.
                if (!pickedIndexes.contains(imageIndex)) {
                    pickedIndexes.add(imageIndex);
                }
                // An exception from the preview also shows the failure toast, but by then the file
                // is stored and the slot counted.
                showThumbnail(previewImage, file, dataUri, addLayout, submitBtn);
            } catch (Exception e) {
                ToastUtils.showToast("处理失败了，请再试一次");
            }
        }
    }

    /***
     * 显示缩略图
     * @param imageView
     * @param file
     * @param imagePortrait
     * @param addLayout
     * @param submitBtn
     */
    private void showThumbnail(ImageView imageView, File file, Uri imagePortrait, RelativeLayout addLayout, Button submitBtn) {

        // Runs before decoding, so the count reflects this pick even if the thumbnail step throws.
        updateButton(submitBtn);

        Bitmap bitmap = decodeScaledBitmap(imageView, file);

        // extractThumbnail center-crops the bitmap to the view's current measured size.
        int width = imageView.getWidth();
        int height = imageView.getHeight();

        Bitmap correctBitmap = rotateBitmap(bitmap, imagePortrait, file.getAbsolutePath());

        Bitmap tempBitmap = ThumbnailUtils.extractThumbnail(correctBitmap, width, height);
        imageView.setImageBitmap(tempBitmap);
        addLayout.setVisibility(View.GONE);
    }

    /***
     * 更新显示提交按钮文字
     * @param submitBtn
     */
    private void updateButton(Button submitBtn) {

        // Example: with one slot picked, 2 is formatted into the text and the button stays
        // disabled; with three picked it is enabled.
        if (3 - getPickedIndexes().size() > 0) {
            SpannableString ss = new SpannableString(String.format(ResourceUtils.getString5(R.string.paysdk_pic_reload), 3 - getPickedIndexes().size()));
            // Colors the single character at index 6 of the formatted text; the text must be at
            // least 7 characters or setSpan throws.
            ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor3(R.color.paysdk_color_black50)), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            submitBtn.setEnabled(false);
            submitBtn.setText(ss);
        } else {
            submitBtn.setEnabled(true);
            submitBtn.setText(ResourceUtils.getString5(R.string.paysdk_submit_pic));
        }
    }

    /***
     * 重新旋正
     * @param bitmap
     * @param imagePortrait
     * @param filePath
     */
    private Bitmap rotateBitmap(Bitmap bitmap, Uri imagePortrait, String filePath) {
        // Rotation comes from the provider's "orientation" column; providers without that column
        // leave the bitmap as decoded.
        Cursor cursor = host.getActivity().getContentResolver().query(imagePortrait,
                null, null, null, null);
        if (cursor != null) {
            try {
            cursor.moveToFirst();
            // 获取图片对应的方向（旋转角度）
            int orientationColumnIndex = cursor
                    .getColumnIndex("orientation");
            if (-1 != orientationColumnIndex) {
                String degree = cursor.getString(orientationColumnIndex);
                // Closed and nulled here so the finally block does not close it again.
                cursor.close();
                cursor = null;

                if (null != filePath) {
                    // Determine orientation
                    Matrix matrix = new Matrix();
                    int orientationDegree = 0;
                    if (degree != null
                            && !"".equals(degree)) {
                            // A non-numeric value throws NumberFormatException, which reaches
                            // handleResult's catch and its toast.
                            orientationDegree = Integer.parseInt(degree);
                    }
                    if (orientationDegree != 0) {
                        // Rotate the bitmap
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        matrix.setRotate(orientationDegree);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                                height, matrix, true);
                    }

                }
            }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bitmap;
    }

    /***
     * 缩小bitmap
     * @param imageView
     * @param file
     */
    private Bitmap decodeScaledBitmap(ImageView imageView, File file) {
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();
        Bitmap bitmap = null;

        // Get the dimensions of the View
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
        bmOptions.inJustDecodeBounds = false;
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        if (scaleFactor >= 1) {
            bmOptions.inSampleSize = scaleFactor;
        } else {
            bmOptions.inSampleSize = 1;
        }
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
        return bitmap;
    }
}
