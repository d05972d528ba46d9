package com.mivaro.mobile.ebuy.member.myebuy.entrance.upload;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads files with form fields as one multipart/form-data POST. upload() runs on the calling
 * thread and gives the HTTP status ("rspCode", an Integer) and the answer's text ("jsonStr").
 */
public class FileUploadRequest {

    private static final String LINE_END = "\r\n";
    private static final int TIMEOUT_MILLIS = 30000;

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();

    public FileUploadRequest(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.put(name, value == null ? "" : value);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public HashMap<String, Object> upload() throws IOException {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String userAgent = SuningCaller.getInstance().getUserAgent();
        if (userAgent != null && userAgent.length() > 0) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        try {
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.writeBytes("--" + boundary + LINE_END);
                out.writeBytes("Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END);
                out.writeBytes(LINE_END);
                out.write(param.getValue().getBytes("UTF-8"));
                out.writeBytes(LINE_END);
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                out.writeBytes("--" + boundary + LINE_END);
                out.write(("Content-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().getName() + "\"" + LINE_END).getBytes("UTF-8"));
                out.writeBytes("Content-Type: application/octet-stream" + LINE_END);
                out.writeBytes(LINE_END);
                InputStream in = new FileInputStream(file.getValue());
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                out.writeBytes(LINE_END);
            }
            out.writeBytes("--" + boundary + "--" + LINE_END);
            out.flush();
            out.close();

            int code = connection.getResponseCode();
            InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    text.write(buffer, 0, len);
                }
                in.close();
            }
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("rspCode", code);
            result.put("jsonStr", text.toString("UTF-8"));
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
