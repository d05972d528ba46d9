/*
 * Uploads a head picture file as a multipart POST and reports the outcome to a handler as message
 * 792 on success or 793 on failure. updateHeaderImage hands the file to UploadHeadPicTask and
 * starts it. uploadHeaderImage builds and executes the request, reads the body into a string and
 * passes it to onUploadHeaderImageResult, which chooses between the two messages. Every failing
 * path ends in 793: a non-200 status, a thrown exception, JSON that does not parse, or a reply
 * without the completion flag.
 */
package com.mivaro.mobile.msd.myebuy.entrance.logical;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetworkManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户头像
 *
 */
public class UploadHeadPicProcessor {
    /**
     * The target for 792 and 793; it is shared by every upload started from this instance.
     */
    private Handler mHandler;

    public UploadHeadPicProcessor(Handler handler) {
        mHandler = handler;
    }

    /**
     * 外部调用的接口
     */
    public void updateHeaderImage(File headpic) {
        new UploadHeadPicTask(this, headpic).start();
    }

    /**
     * Create the http request
     */
    final void uploadHeaderImage(File file) {
        try {
            // get the client from the factory
            HttpClient httpClient = NetworkManager.getInstance(SuningEBuyApplication.getInstance()).getConnectionFactory().getClient();

            // The endpoint is the configured API base URL plus a fixed path, so the server is
            // chosen by mApiUrl.
            String url = SuningEBuyConfig.getInstance().mApiUrl + "mts-web/appbuy/social/private/setMemberPictureInfo.do";

            HttpPost httpPost = new HttpPost(url);

            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            // Browser-compatible multipart mode is used. Two fixed text fields are sent along with
            // the file, whose part is named "file".
            entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addTextBody("sysHeadPicFlag", "100000000020");
            entity.addTextBody("sysHeadPicNum", "");
            entity.addBinaryBody("file", file);

            httpPost.setEntity(entity.build());

            // 创建基于HttpClient接口的实例，并执行httpPost
            HttpResponse response = httpClient.execute(httpPost);
            //正常
            if (response.getStatusLine().getStatusCode() == 200) {
                // 得到返回信息
                InputStream is = new BufferedInputStream(response.getEntity().getContent());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The body is copied into memory in 8 KB chunks. The stream is closed in finally
                // even if a read throws, and the bytes are decoded with the platform default
                // charset.
                byte[] buff = new byte[8 * 1024];
                int readLen = 0;
                try {
                    while ((readLen = is.read(buff)) != -1) {
                        baos.write(buff, 0, readLen);
                    }
                } finally {
                    is.close();
                }
                byte[] result = baos.toByteArray();
                baos.close();
                onUploadHeaderImageResult(new String(result));
            } else {
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                mHandler.sendEmptyMessage(793);
            }
        } catch (Exception e) {
            // Any exception is logged and reported as 793, including a network failure or a file
            // that cannot be read.
            LogX.e(this, e.getMessage());
            mHandler.sendEmptyMessage(793);
        }
    }

    /**
     * the result of the Image Upload
     * if success,the flag of the result is "COMPLETE"
     */
    private void onUploadHeaderImageResult(String result) {
        // Success needs data.successFlg to equal "COMPLETE" ignoring case. For example,
        // {"data":{"successFlg":"complete"}} gives 792, while {"data":{}} leaves the flag empty
        // and falls through to 793. The top-level "msg" is only logged and is never passed to the
        // handler.
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("data")) {
                JSONObject innerJSON = json.getJSONObject("data");
                String successFlg = "";
                if (innerJSON.has("successFlg")) {
                    successFlg = innerJSON.getString("successFlg");
                }
                if ("COMPLETE".equalsIgnoreCase(successFlg)) {
                    mHandler.sendEmptyMessage(792);
                    return;
                }
            }
            // the reulst of the failed request
            String errorMessage = "";
            if (json.has("msg")) {
                errorMessage = json.getString("msg");
            }
            // if the error Message has a value
            if (!TextUtils.isEmpty(errorMessage)) {
                LogX.e(this, errorMessage);
            }
            mHandler.sendEmptyMessage(793);
        } catch (JSONException e) {
            LogX.e(this, e.getMessage());
            mHandler.sendEmptyMessage(793);
        }
    }
}
