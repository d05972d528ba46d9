/*
 * Uploads one image file to the refund service on a new background thread and reports the outcome
 * through the caller's Handler. uploadFile starts one thread per call. doUpload sends the
 * multipart request with the file under the images field, and parseUploadResult reads the JSON
 * body. On success the handler gets what 1701 with the server message as obj. A non-200 response,
 * a status other than "1", bad JSON or any other exception sends an empty 1702 message.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.info.upload.MultipartUploader;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundFileUploader {
    /**
     * Messages are delivered on the thread whose Looper this handler is bound to, so the caller
     * chooses where results arrive.
     */
    private Handler handler;

    public RefundFileUploader(Handler handler) {
        this.handler = handler;
    }

    public void uploadFile(final File file) {
        // Each call starts its own thread, so several uploads can run at once and their messages
        // may arrive in any order.
        new Thread() {
            @Override
            public void run() {
                doUpload(file);
            }
        }.start();
    }

    private void doUpload(File file) {
        try {
            String posturl = new StringBuffer().append(UrlConfig.REFUND_DOMAIN).append("app/custrefund/private/uploadFile.do").toString();
            MultipartUploader uploader = new MultipartUploader(posturl);
            uploader.addFile("images", file);
            HashMap<String, Object> result = uploader.execute();
            // A missing rspCode makes this unboxing throw, and the catch below turns that into a
            // 1702 failure.
            int code = (Integer) result.get("rspCode");

            if (code != 200) {
                // 1702: 上传失败
                handler.sendEmptyMessage(1702);
            } else {
                String jsonStr = (String) result.get("jsonStr");
                parseUploadResult(jsonStr);
            }

        } catch (Exception e) {
            SuningLog.e(this, e);
            handler.sendEmptyMessage(1702);
        }
    }

    private void parseUploadResult(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String message = "";
            if (jsonObj.has("message")) {
                // has was checked first, so getString will not throw for a missing key; otherwise
                // message stays empty.
                message = jsonObj.getString("message");
            }
            // A status of 1 given as a number also matches, since optString converts it to text.
            if (jsonObj.has("status") && "1".equalsIgnoreCase(jsonObj.optString("status"))) {
                // 1701: 上传成功
                Message msg = new Message();
                msg.what = 1701;
                // The server message, possibly empty, is the only payload of the success message.
                msg.obj = message;
                handler.sendMessage(msg);
            } else {
                if (!TextUtils.isEmpty(message)) {
                    // The server's reason is only logged; the 1702 message itself carries no text.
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
