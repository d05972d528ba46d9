/*
 * Uploads an avatar image file on a new thread and reports the outcome to the caller's Handler as
 * an empty message: 1701 for success, 1702 for any failure. doUpload posts the file as the
 * "uploadImage" part, then parseUploadResponse judges the JSON reply.
 */
package com.mivaro.mobile.msd.member.info.upload;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.member.info.http.MultipartRequest;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploader {
    private Handler handler;

    public AvatarUploader(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns at once; the result arrives only through the handler, on the handler's own thread.
     */
    public void startUpload(final File file) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                doUpload(file);
            }
        };
        thread.start();
    }

    final void doUpload(File file) {

        try {
            String address = new StringBuffer()
                    .append(SuningUrl.MY_API_SUNING_COM)
                    .append("api/member/uploadCustHead.do")
                    .toString();
            MultipartRequest request = new MultipartRequest(address);
            request.addFile("uploadImage", file);
            HashMap<String, Object> response = request.execute();
            // Relies on MultipartRequest's map keys; an error status usually surfaces as an
            // exception from execute and reaches the catch instead.
            if (((int) response.get("rspCode")) != HttpURLConnection.HTTP_OK) {
                handler.sendEmptyMessage(1702);
            } else {
                parseUploadResponse((String) response.get("jsonStr"));
            }

        } catch (Exception e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(1702);
        }
    }

    private void parseUploadResponse(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            boolean isSuccess = false;
            if (jsonObj.has("status")) {
                String status = jsonObj.optString("status");
                String code = jsonObj.has("code") ? jsonObj.optString("code") : "";
                // Both must hold: status matches "success" ignoring case, and code matches
                // exactly; a missing code becomes empty and fails.
                if ("success".equalsIgnoreCase(status) && "UPLOAD_CUSTHEAD_SUCCESS".equals(code)) {
                    isSuccess = true;
                }
            }
            if (isSuccess) {
                handler.sendEmptyMessage(1701);
            } else {
                // A non-empty server message is only logged; the handler still gets 1702 with no
                // text.
                String message = jsonObj.has("msg") ? jsonObj.getString("msg") : "";
                if (!TextUtils.isEmpty(message)) {
                    SuningLog.e(this, message);
                }
                handler.sendEmptyMessage(1702);
            }
        } catch (JSONException e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(1702);
        }
    }

}
