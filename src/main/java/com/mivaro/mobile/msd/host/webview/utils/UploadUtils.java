/*
 * Sends multipart/form-data POST requests over HttpURLConnection. The first uploadFile sends one
 * file as a part named "file", logs the reply and returns the HTTP status. The second writes form
 * fields through addFormField, then file parts through addFileContent, then the closing boundary,
 * and returns the response text or throws RuntimeException. uploadImage starts a new thread that
 * loads each picture, shrinks it with compressImage and passes the list to upload. upload calls
 * the second uploadFile, parses its JSON reply and reports the outcome to a Handler.
 */
package com.mivaro.mobile.msd.host.webview.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.utils.ImageUtils;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ucwv.model.UFile;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UploadUtils {
    /** The Constant TAG. */
    private static final String TAG = "UploadUtils";

    /** The Constant BOUNDARY. */
    private static final String BOUNDARY = java.util.UUID.randomUUID().toString();

    /** The Constant PREFIX. */
    private static final String PREFIX = "--";

    /** The Constant LINE_END. */
    private static final String LINE_END = "\r\n";

    /** The Constant CHARSET. */
    private static final String CHARSET = "utf-8";

    /** The Constant TIME_OUT. */
    private static final int TIME_OUT = 20000;

    /**
     * Upload file.
     *
     * @param RequestURL
     *            the request url
     * @param file
     *            the file
     * @return the int
     */
    public static int uploadFile(String RequestURL, File file) {
        // Stays 0 when file is null, or when an exception is thrown before the status is read.
        int res = 0;
        HttpURLConnection conn = null;
        try {
            conn = HttpUrlConnectionUtils.openConnection(HttpUrlConnectionUtils.buildURL(RequestURL));
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);

            if (file != null) {
                /**
                 * 当文件不为空，把文件包装并且上传
                 */
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The part is laid out as "--BOUNDARY\r\n", the Content-Disposition and
                // Content-Type lines, a blank line, the raw file bytes, and then "\r\n". The body
                // ends with "--BOUNDARY--\r\n".
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                /**
                 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                 * filename是文件的名字，包含后缀名的 比如:abc.png
                 */

                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);
                // getBytes() uses the platform default charset, so the file name in this header is
                // encoded that way rather than with CHARSET.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                // This CRLF ends the file data, so the closing boundary below starts on its own
                // line.
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                dos.flush();
                // The body must be fully written and closed before getResponseCode, which waits
                // for the server's status line.
                dos.close();
                /**
                 * 获取响应码 200=成功 当响应成功，获取响应的流
                 */
                res = conn.getResponseCode();
                LogX.e(TAG, "response code:" + res);
                if (res == 200) {
                    LogX.e(TAG, "request success");
                    InputStream input = conn.getInputStream();
                    StringBuffer sb1 = new StringBuffer();
                    int ss;
                    // Reads one byte at a time and appends each byte as one char, so the logged
                    // text matches the body only for single-byte characters.
                    while ((ss = input.read()) != -1) {
                        sb1.append((char) ss);
                    }
                    input.close();
                    LogX.e(TAG, "result : " + sb1.toString());
                } else {
                    LogX.e(TAG, "request error");

                }
            }
        } catch (MalformedURLException e) {
            // Exceptions are only printed. The method still returns res, which holds the status if
            // it was read before the failure and 0 otherwise.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Writes each UFile as its own part, using its form name, file name and content type. fileList
     * must be non-null, and an empty list writes nothing. writeBytes keeps only the low byte of
     * each char. An IOException is rethrown as RuntimeException and passes out of uploadFile to
     * its caller.
     */
    private static void addFileContent(List<UFile> fileList, DataOutputStream dos) {
        int tag = 0;
        int count = fileList.size();
        while (tag < count) {
            StringBuilder fileSb = new StringBuilder();
            UFile uf = fileList.get(tag);
            fileSb.append(PREFIX + BOUNDARY + LINE_END);
            fileSb.append("Content-Disposition: form-data; name=\"" + uf.getFormName()
                    + "\"; filename=\"" + uf.getFileName() + "\"" + LINE_END);
            fileSb.append("Content-Type: " + uf.getContentType() + LINE_END);
            fileSb.append(LINE_END);
            try {
                dos.writeBytes(fileSb.toString());
                // getData must be non-null. The bytes are copied through a 1024-byte buffer.
                InputStream is = new ByteArrayInputStream(uf.getData());
                int bytes = 0;
                byte[] bufferOut = new byte[1024];
                while ((bytes = is.read(bufferOut)) != -1) {
                    dos.write(bufferOut, 0, bytes);
                }
                is.close();
                dos.writeBytes(LINE_END);
            } catch (IOException e) {

                throw new RuntimeException(e);
            }
            tag++;
        }
    }

    /**
     * A null set writes no fields. Each entry becomes a part with only a Content-Disposition
     * header, and the value is sent as its toString bytes in the default charset. A null value
     * throws NullPointerException.
     */
    private static void addFormField(Set<Map.Entry<Object, Object>> trackingEntrySet, DataOutputStream dos) {
        if (null != trackingEntrySet) {
            for (Map.Entry<Object, Object> entry : trackingEntrySet) {
                StringBuilder fieldSb = new StringBuilder();
                fieldSb.append(PREFIX + BOUNDARY + LINE_END);
                fieldSb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                fieldSb.append(LINE_END);
                try {
                    dos.writeBytes(fieldSb.toString());
                    dos.write(entry.getValue().toString().getBytes());
                    dos.writeBytes(LINE_END);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Returns the body with every line ending in "\r\n"; for example, a reply with lines "a" and
     * "b" gives "a\r\nb\r\n". It never returns null. A non-200 status or any IOException,
     * including one from closing the streams, surfaces as RuntimeException.
     */
    public static String uploadFile(String urlPath, Set<Map.Entry<Object, Object>> trackingEntrySet, List<UFile> fileList) {
        String returnStr = null;
        DataOutputStream output = null;
        HttpURLConnection urlConn = null;
        BufferedReader input = null;
        try {
            urlConn = HttpUrlConnectionUtils.openConnection(HttpUrlConnectionUtils.buildURL(urlPath));
            urlConn.setReadTimeout(TIME_OUT);
            urlConn.setConnectTimeout(TIME_OUT);
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("Charset", CHARSET);
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            urlConn.setRequestProperty("Content-Type", "multipart/form-data; charset=" + CHARSET + "; boundary=" + BOUNDARY);
            // Sends the network manager's cookies only when the joined string is non-empty; null
            // or "" skips the header.
            String cookie = Utils.getCookieStr();
            if(!TextUtils.isEmpty(cookie)){
                urlConn.setRequestProperty("Cookie", cookie);
            }
            output = new DataOutputStream(urlConn.getOutputStream());
            addFormField(trackingEntrySet, output);
            addFileContent(fileList, output);
            // Each part was already ended with CRLF by the helpers, so the closing boundary only
            // needs its own trailing CRLF.
            output.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            output.flush();
            int resp = urlConn.getResponseCode();
            LogX.d(" =    ~~~~~~~~~~~~~      = ", resp + "");
            if (resp == 200) {
                // InputStreamReader without a charset decodes the reply with the platform default.
                input = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = input.readLine()) != null) {
                    sb.append(line + LINE_END);
                }
                returnStr = sb.toString();
                return returnStr;
            } else {
                throw new RuntimeException("request '" + urlPath + "' error!");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (null != output) {
                    output.close();
                }
                if (null != input) {
                    input.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (null != urlConn) {
                urlConn.disconnect();
            }
        }
    }

    /**
     * Returns at once; the upload and the Handler message happen later on the new thread. picPaths
     * is iterated on that thread, so callers must not modify the set afterwards. Each image is
     * posted under form name "images", with a file name made of the Bitmap's hash code plus
     * ".jpg".
     */
    public void uploadImage(final String url, final Set<String> picPaths, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                List<UFile> images = new ArrayList<UFile>();
                for (String picPath : picPaths) {
                    UFile image = new UFile();
                    image.setFormName("images");
                    Bitmap bm = ImageUtils.getBitmapFromSd(picPath);
                    image.setFileName(bm.hashCode() + ".jpg");
                    image.setData(compressImage(bm));
                    images.add(image);
                }
                upload(url, images, handler);
            }
        }.start();
    }

    /**
     * Starts at JPEG quality 100 and drops by 10 while the output exceeds 2097152 bytes (2 MiB).
     * It stops at quality 0 even if the output is still larger, so there are at most 11 compress
     * calls. For example, 3 MB at 100, then 2.4 MB at 90, then 1.9 MB at 80 returns the quality-80
     * bytes.
     */
    final byte[] compressImage(Bitmap icon) {
        int option = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, option, baos);
        // 压缩到 2MB 以内
        while (baos.toByteArray().length > 2097152 && option > 0) {
            // reset discards the previous attempt, so the next compress does not append to it.
            baos.reset();
            option -= 10;
            icon.compress(Bitmap.CompressFormat.JPEG, option, baos);
        }

        byte[] data = baos.toByteArray();
        LogX.e("------------", "upload image data.length = " + data.length);
        return data;
    }

    /**
     * Posts exactly one Message. what is 37141 with obj set to the reply's "url" on success, and
     * 37142 on any failure. It blocks until the request finishes; uploadImage calls it on its
     * worker thread.
     */
    final void upload(String url, List<UFile> images, Handler handler) {
        String result = null;
        Message msg = new Message();
        msg.what = 37141;
        try {
            result = uploadFile(url, null, images);
            LogX.d(" = UploadPicActivity upload = ", result);
        } catch (RuntimeException re) {
            msg.what = 37142;
            LogX.printStackTrace(re);
        }
        if (null != result) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // An errorCode of "1", in any case, marks failure, and obj carries errorMessage or
                // the sysexception string when that message is empty. Any other errorCode counts
                // as success.
                if ("1".equalsIgnoreCase(jsonObj.getString("errorCode"))) {
                    msg.what = 37142;
                    String errMsg = jsonObj.getString("errorMessage");
                    msg.obj = TextUtils.isEmpty(errMsg) ? SuningEBuyApplication
                            .getInstance().getString(R.string.sysexception)
                            : errMsg;
                } else {
                    msg.obj = jsonObj.getString("url");
                }
            } catch (Exception e) {
                // A reply that is not JSON, or that lacks a needed key, ends here before obj is
                // assigned, so obj stays null.
                msg.what = 37142;
                LogX.printStackTrace(e);
            }
        } else {
            msg.what = 37142;
            msg.obj = SuningEBuyApplication.getInstance().getString(
                    R.string.sysexception);
        }
        // sendMessage delivers the message on the Handler's own thread; handler must be non-null.
        handler.sendMessage(msg);
    }
}
