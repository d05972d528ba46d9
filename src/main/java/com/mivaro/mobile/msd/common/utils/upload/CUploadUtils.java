/*
 * Compresses local images to JPEG and posts them, with a device code, as a multipart/form-data
 * request, then reports the outcome to a Handler. uploadImage starts a background thread that
 * decodes each path, shrinks it with compressImage and passes the list to upload. upload calls
 * uploadFile, which writes the form fields, then the file parts, then the closing delimiter, and
 * returns the response body. upload parses that body as JSON and sends one Message whose what is
 * the success or failure code and whose obj is the returned url or an error text. Every request in
 * the process shares the single random BOUNDARY.
 */
package com.mivaro.mobile.msd.common.utils.upload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 功能描述: 上传图片工具类
 */
public class CUploadUtils {
    private static final String TAG = "UploadUtils";

    /* 超时时间 */
    private static final int TIME_OUT = 20 * 1000;
    /* 上传成功 */
    public static final int UPLOAD_IMAGE_SUCCESS = 1102;
    /* 上传失败 */
    public static final int UPLOAD_IMAGE_FILED = 1101;
    private static final String CHARSET = "utf-8"; // 设置编码
    /* 表单分割线 */
    private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";

    /**
     * Uses a 1024 KB limit, so each encoded image is shrunk until it is at most 1,048,576 bytes or
     * quality has reached zero.
     */
    public void uploadImage(final String url, final Set<String> picPaths, final String deviceId,
                             final Handler handler) {
        uploadImage(url, picPaths, 1024, deviceId, handler);
    }

    /**
     * Decoding, compression and the network call run on a new thread so the caller is not blocked;
     * results come back only through handler, on the thread of its Looper. An empty picPaths still
     * performs an upload that carries just the printerCode field.
     */
    public void uploadImage(final String url, final Set<String> picPaths, final int maxKb, final String deviceId,
                             final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                List<CUFile> cufiles = new ArrayList<CUFile>();
                for (String picPath : picPaths) {
                    CUFile file = new CUFile();
                    // Every part uses the form name "images", so the server receives all pictures
                    // under one repeated field name.
                    file.setFormName("images");
                    file.setPrinterCode(deviceId);

                    Bitmap bitmap = SuningImageUtil.getBitmapFromSd(picPath);

                    if (bitmap != null) {
                        file.setFileName(bitmap.hashCode() + ".jpg");
                        file.setData(compressImage(bitmap, maxKb));
                        cufiles.add(file);
                    } else {
                        Message message = Message.obtain();
                        message.what = UPLOAD_IMAGE_FILED;
                        message.obj = "上传失败";
                        handler.sendMessage(message);
                        return;
                    }
                }
                upload(url, cufiles, deviceId, handler);
            }
        }.start();
    }

    /**
     * Starts at quality 100; if even quality zero is too large, the returned bytes can still
     * exceed maxKb * 1024.
     */
    private byte[] compressImage(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 压缩的流
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩
        // Re-encodes at lower JPEG quality, 10 points per pass, until the output is at most maxKb
        // * 1024 bytes, e.g. 1024 KB gives 1,048,576 bytes, or quality zero has been used.
        while (baos.toByteArray().length > maxKb * 1024 && options >= 0) { // 高于 maxKb
            baos.reset();// 清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中 （0-100）
            options -= 10;// 每次都减少10
        }
        byte[] data = baos.toByteArray();
        SuningLog.e("------------", "upload image data.length = " + data.length);
        return data;
    }

    /**
     * Any RuntimeException from the request leaves result null and yields failure with the text
     * 上传失败. That covers a non-200 status, an IOException, or a null deviceId failing in
     * addFormField.
     */
    private void upload(String url, List<CUFile> cufiles, String deviceId, final Handler handler) {

        Message message = new Message();
        message.what = UPLOAD_IMAGE_SUCCESS;
        String result = null;
        try {
            Map<Object, Object> formField = new HashMap<Object, Object>();
            formField.put("printerCode", deviceId);

            result = uploadFile(url, formField.entrySet(), cufiles);
            SuningLog.d(" = UploadPicActivity upload = ", result);
        } catch (RuntimeException e) {
            message.what = UPLOAD_IMAGE_FILED;
        }

        // The body must be a JSON object with errorCode. "1" means failure, with errorMessage as
        // obj; any other value means success, with the url field as obj. A missing key or an
        // unparsable body throws and is reported as failure, with obj left null.
        if (result != null) {
            try {
                JSONObject jsObject = new JSONObject(result);
                String errorCode = jsObject.getString("errorCode");

                if ("1".equalsIgnoreCase(errorCode)) {
                    message.what = UPLOAD_IMAGE_FILED;
                    String errorMessage = jsObject.getString("errorMessage");
                    message.obj = TextUtils.isEmpty(errorMessage) ? "上传失败" : errorMessage;
                } else {
                    String str = jsObject.getString("url");
                    message.obj = str;
                }
            } catch (Exception e) {
                message.what = UPLOAD_IMAGE_FILED;
            }

        } else {
            message.what = UPLOAD_IMAGE_FILED;
            message.obj = "上传失败";
        }

        handler.sendMessage(message);
    }

    /**
     * 上传图片文件和表单参数
     *
     * @param url       请求地址
     * @param setFields 表单非文件参数
     * @param cufiles   表单文件参数集合
     * @return 返回结果
     */
    public static String uploadFile(String url, Set<Map.Entry<Object, Object>> setFields, List<CUFile> cufiles) {
        // Returns a string only on HTTP 200. A non-200 status, an IOException while writing or
        // reading, or one while closing in finally is rethrown as RuntimeException.
        String result = null;
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        BufferedReader br = null;
        try {
            URL uri = new URL(url);
            conn = HttpUrlConnectionUtils.openConnection(uri);
            conn.setReadTimeout(TIME_OUT);// 设置超时时间
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);// 允许输入
            conn.setDoOutput(true);// 允许输出
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setRequestMethod("POST");// 请求方式
            conn.setRequestProperty("Charset", CHARSET);// 设置编码
            conn.setRequestProperty("Connection", "Keep-Alive");// 连接方式
            // The boundary named here is the constant that the helpers below write before every
            // part; the two must match for the server to split the body.
            conn.setRequestProperty("Content-Type", "multipart/form-data" + "; charset=" + CHARSET + "; boundary=" + BOUNDARY);

            dos = new DataOutputStream(conn.getOutputStream());

            // Append non-file form fields
            addFormField(setFields, dos);

            // Append binary content of the file field
            addFileContent(cufiles, dos);

            // Add end of form data
            dos.writeBytes(PREFIX + BOUNDARY + "--" + LINE_END);
            // The body ends with the closing delimiter --BOUNDARY--. getResponseCode then
            // completes the request and waits for the reply.
            dos.flush();

            int res = conn.getResponseCode();// 响应码
            SuningLog.d(" =    ~~~~~~~~~~~~~      = ", res + "");
            // 200 表示操作成功
            if (res == 200) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String readLine = null;
                StringBuilder builder = new StringBuilder();
                while ((readLine = br.readLine()) != null) {
                    // Each line is re-terminated with CRLF, so a non-empty result ends with \r\n.
                    // The stream is decoded with the platform default charset.
                    builder.append(readLine + LINE_END);
                }
                result = builder.toString();
            } else {
                throw new RuntimeException("request '" + url + "' error!");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs whether the request succeeded or threw: it closes the writer, then the reader
            // if one was opened, then disconnects.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Writes one part per CUFile in list order. Each part is a delimiter line, a
     * Content-Disposition with name, printerCode and filename parameters, a Content-Type line, a
     * blank line, the raw bytes in 1024-byte chunks, then CRLF before the next delimiter. An empty
     * list writes no parts.
     */
    private static void addFileContent(List<CUFile> cufiles, DataOutputStream dos) {
        for (int i = 0, len = cufiles.size(); i < len; i++) {
            CUFile formFile = cufiles.get(i);
            StringBuilder fileBuilder = new StringBuilder();

            fileBuilder.append(PREFIX + BOUNDARY + LINE_END)
            .append("Content-Disposition: form-data; name=\"").append(formFile.getFormName()).append("\"").
                    append("; printerCode=\"").append(formFile.getPrinterCode()).append("\"").
                    append("; filename=\"").append(formFile.getFileName()).append("\"").append(LINE_END)
                    .append("Content-Type: " + formFile.getContentType() + LINE_END)
                    .append(LINE_END);// 参数头设置完以后需要两个换行，然后才是参数内容

            try {
                dos.writeBytes(fileBuilder.toString());
                InputStream inputStream = new ByteArrayInputStream(formFile.getData());
                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = inputStream.read(buffer)) != -1) {
                    dos.write(buffer, 0, length);
                }
                inputStream.close();
                dos.writeBytes(LINE_END);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Writes each entry as a text part: delimiter, Content-Disposition naming the key, blank line,
     * the value's toString() bytes in the platform default charset, then CRLF. A null set writes
     * nothing; a null value throws NullPointerException, which upload reports as failure.
     */
    private static void addFormField(Set<Map.Entry<Object, Object>> setFields, DataOutputStream dos) {
        StringBuilder builder;
        if (null != setFields) {
            for (Map.Entry<Object, Object> entry : setFields) {
                builder = new StringBuilder();
                builder.append(PREFIX + BOUNDARY + LINE_END).append(
                        "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END).append(LINE_END);

                try {
                    dos.writeBytes(builder.toString());
                    dos.write(entry.getValue().toString().getBytes());
                    dos.writeBytes(LINE_END);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
