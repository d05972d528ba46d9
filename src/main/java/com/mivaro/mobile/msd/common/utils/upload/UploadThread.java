/*
 * Background thread that turns a set of image paths into compressed upload files and hands them to
 * CUploadUtils.upload. Every path must load as a bitmap. The first failure reports
 * UPLOAD_IMAGE_FILED through uploadHandler and stops, so nothing is uploaded. On success, upload
 * receives the same handler.
 */
package com.mivaro.mobile.msd.common.utils.upload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class UploadThread extends Thread {

    final Set picPaths;
    final String deviceId;
    final Handler uploadHandler;
    final CUploadUtils uploadUtils;
    final int maxKb;
    final String url;

    UploadThread(CUploadUtils uploadUtils, Set picPaths, String deviceId, Handler uploadHandler, int maxKb, String url) {
        this.uploadUtils = uploadUtils;
        this.picPaths = picPaths;
        this.deviceId = deviceId;
        this.uploadHandler = uploadHandler;
        this.maxKb = maxKb;
        this.url = url;
    }

    public void run() {
        List<CUFile> files = new ArrayList<>();
        CUFile file;
        Bitmap image;
        for (Iterator iterator = picPaths.iterator(); iterator.hasNext(); ) {
            file = new CUFile();
            file.setFormName("images");
            file.setPrinterCode(deviceId);
            // The raw Set is cast element by element, so each entry must be a String path.
            image = SuningImageUtil.getBitmapFromSd((String) iterator.next());
            if (image != null) {
                // The name comes from the bitmap's hash code, not from the source path.
                file.setFileName(image.hashCode() + ".jpg");
                file.setData(uploadUtils.compressImage(image, maxKb));
                files.add(file);
            } else {
                Message msg = Message.obtain();
                msg.what = CUploadUtils.UPLOAD_IMAGE_FILED;
                msg.obj = "上传失败";
                uploadHandler.sendMessage(msg);
                return;
            }
        }
        // An empty set still reaches upload, with an empty list.
        uploadUtils.upload(url, files, deviceId, uploadHandler);
    }

}
