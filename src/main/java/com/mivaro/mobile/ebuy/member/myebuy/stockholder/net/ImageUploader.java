/*
 * Uploads one local image file on a background thread and reports the outcome to the caller's
 * Handler. startUpload spawns a thread that runs doUpload, which posts a multipart request with
 * the imageIndex parameter and the file under "images"; handleResponse then parses the JSON reply.
 * Each upload sends exactly one message to the handler: what 1701 with the returned url String in
 * obj on success, or an empty 1702 on any failure.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.upload.FileUploadRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    private static final int UPLOAD_PIC_SUCCESS = 1701;
    private static final int UPLOAD_PIC_FAILED = 1702;

    private String imageIndex;
    private Handler handler;

    public ImageUploader(Handler handler, String imageIndex) {
        this.handler = handler;
        this.imageIndex = imageIndex;
    }

    /**
     * 上传图片
     *
     * @param file 本地图片
     */
    public void startUpload(final File file) {
        // Each call starts its own thread, so concurrent uploads run in parallel and their
        // messages may arrive in any order; neither message carries the imageIndex.
        Thread thread = new Thread() {
            @Override
            public void run() {
                doUpload(file);
            }
        };
        thread.start();
    }

    private void doUpload(final File file) {
        try {
            String url = SuningUrl.MRS_SUNING_COM + "mrs-web/identification/app/uploadImagApp.htm";
            FileUploadRequest uploadTask = new FileUploadRequest(url);
            uploadTask.addParam("imageIndex", imageIndex);
            uploadTask.addFile("images", file);

            HashMap<String, Object> result = uploadTask.upload();
            // Unboxes the response code; if rspCode is absent, the resulting exception lands in
            // the catch below and is reported as a failure.
            int code = (int) result.get("rspCode");
            if (code != HttpURLConnection.HTTP_OK) {
                handler.sendEmptyMessage(UPLOAD_PIC_FAILED);
            } else {
                handleResponse((String) result.get("jsonStr"));
            }

        } catch (Exception e) {
            // Any exception, including one that escapes handleResponse, ends as a 1702 message, so
            // the handler is notified on every path.
            SuningLog.e(this, e);
            handler.sendEmptyMessage(UPLOAD_PIC_FAILED);
        }
    }

    private void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorCode = jsonObject.optString("errCode");
            // Only errCode "0" counts as success; an HTTP 200 alone is not enough.
            if ("0".equals(errorCode)) {
                Message message = new Message();
                message.what = UPLOAD_PIC_SUCCESS;
                // optString gives "" when url is missing, so a success message can still carry an
                // empty string.
                message.obj = jsonObject.optString("url");
                handler.sendMessage(message);
            } else {
                if (!TextUtils.isEmpty(jsonObject.optString("errMessage"))) {
                    SuningLog.e(this, jsonObject.optString("errMessage"));
                }
                handler.sendEmptyMessage(UPLOAD_PIC_FAILED);
            }
        } catch (JSONException e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(UPLOAD_PIC_FAILED);
        }
    }
}
