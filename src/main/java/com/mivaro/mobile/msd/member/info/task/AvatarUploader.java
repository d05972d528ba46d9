/*
 * Uploads an avatar image as a multipart request on a new background thread and reports the
 * outcome to the Handler given at construction, 1701 on success and 1702 on failure. doUpload
 * posts the file and checks the HTTP status, then handleUploadResponse accepts only a status of
 * success together with the UPLOAD_CUSTHEAD_SUCCESS code. Every path, including exceptions, ends
 * by sending one result message.
 */
package com.mivaro.mobile.msd.member.info.task;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.member.info.upload.MultipartUploader;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像
 */
public class AvatarUploader {
    /**
     * Messages are handled on the thread of this Handler's looper, not on the upload thread.
     */
    private Handler handler;

    public AvatarUploader(Handler inHandler) {
        this.handler = inHandler;
    }

    /**
     * 上传头像
     *
     * @param file
     */
    public void uploadAvatar(final File file) {
        // Each call starts its own thread, and no reference to it is kept, so an upload cannot be
        // cancelled from here.
        new Thread() {
            @Override
            public void run() {
                doUpload(file);
            }
        }.start();
    }

    /**
     * 具体的上传动作
     *
     * @param file
     */
    private void doUpload(File file) {
        try {
            // 拼接url
            StringBuffer sb = new StringBuffer();
            sb.append(SuningUrl.MY_API_SUNING_COM).append("api/member/uploadCustHead.do");
            // 上传图片
            String uploadUrl = sb.toString();
            MultipartUploader uploadTask = new MultipartUploader(uploadUrl);
            uploadTask.addFile("uploadImage", file);
            HashMap<String, Object> resultMap = uploadTask.execute();
            // Unboxing throws when rspCode is missing; like any other failure in this block it
            // reaches the catch and sends 1702.
            int rspCode = (Integer) resultMap.get("rspCode");
            // 上传返回的http状态码不为200
            if (rspCode != 200) {
                // 1702: 上传失败
                handler.sendEmptyMessage(1702);
            } else {
                String jsonStr = (String) resultMap.get("jsonStr");
                handleUploadResponse(jsonStr);
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(1702);
        }
    }

    /**
     * handle UploadResponse
     *
     * @param jsonStr
     */
    private void handleUploadResponse(final String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);

            // status == success && code ==
            // UPLOAD_CUSTHEAD_SUCCESS时上传成功
            if (json.has("status")) {
                String status = json.optString("status");
                // A missing code counts as empty, so success needs both fields.
                String code = json.has("code") ? json.optString("code") : "";
                if ("success".equalsIgnoreCase(status) && "UPLOAD_CUSTHEAD_SUCCESS".equals(code)) {
                    // 1701: 上传成功
                    handler.sendEmptyMessage(1701);
                    return;
                }
            }

            // The server message, if any, is only logged; the handler still receives the bare
            // failure code.
            String msg = json.has("msg") ? json.getString("msg") : "";
            if (!TextUtils.isEmpty(msg)) {
                SuningLog.e(this, msg);
            }

            // 上传返回error
            handler.sendEmptyMessage(1702);
        } catch (JSONException e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(1702);
        }
    }
}
