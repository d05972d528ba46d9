package com.mivaro.mobile.snxd.a;

import android.util.Base64;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import moblie.msd.transcart.cart3.utils.JniUtils;

import org.json.JSONObject;

/**
 * The store module's encrypting task. encryptRequestBody sends the request's form as one "data"
 * value, AES-encrypted (Base64) with the native params key (JniUtils.getParamsKey), and
 * encryptResponse reads the answer's "data" back the same way. Either gives null when it can't be
 * done (no key: libjnikey isn't loaded; no "data" in the answer), which the tasks take as failure.
 */
public abstract class EncryptedJsonTask extends SuningJsonTask {

    protected List<NameValuePair> encryptRequestBody(List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "utf-8"));
            }
            List<NameValuePair> body = new ArrayList<>();
            body.add(new BasicNameValuePair("data", Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(form.toString().getBytes("utf-8")), Base64.NO_WRAP)));
            return body;
        } catch (Exception | LinkageError e) {
            SuningLog.e(this, e);
            return null;
        }
    }

    protected JSONObject encryptResponse(JSONObject response) {
        try {
            byte[] data = Base64.decode(response.getString("data"), Base64.NO_WRAP);
            return new JSONObject(new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "utf-8"));
        } catch (Exception | LinkageError e) {
            SuningLog.e(this, e);
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] paramsKey = JniUtils.getParamsKey().getBytes("utf-8");
        System.arraycopy(paramsKey, 0, key, 0, Math.min(paramsKey.length, key.length));
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
