package com.mivaro.mobile.ucwv.utils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ucwv.model.UFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Uploads files and form fields as multipart/form-data and returns the server's answer. */
public class UploadUtils {

    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "utf-8";
    private static final int TIME_OUT = 20000;

    /** Returns the body of the answer; throws a RuntimeException when the upload fails. */
    public static String uploadFile(String url, Map<String, String> params, List<? extends UFile> files) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = HttpUrlConnectionUtils.openConnection(new URL(url));
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append(LINE_END).append(entry.getValue()).append(LINE_END);
                    out.write(sb.toString().getBytes(CHARSET));
                }
            }
            if (files != null) {
                for (UFile file : files) {
                    if (file == null || file.getData() == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(file.getFormName())
                            .append("\"; filename=\"").append(file.getFileName()).append("\"").append(LINE_END);
                    sb.append("Content-Type: ").append(file.getContentType()).append("; charset=").append(CHARSET).append(LINE_END);
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes(CHARSET));
                    out.write(file.getData());
                    out.write(LINE_END.getBytes(CHARSET));
                }
            }
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("upload failed with http " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            return new String(body.toByteArray(), CHARSET);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
