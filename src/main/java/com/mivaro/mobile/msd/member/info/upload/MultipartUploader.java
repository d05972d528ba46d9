/*
 * Sends a multipart/form-data POST to one URL and returns the HTTP status code and the response
 * body as text. Each call to execute opens a new connection. It writes every part in fileParams
 * and then every part in textParams, starting each part with a boundary line, closes the body with
 * the boundary plus "--", and reads the whole response into memory. Neither map is cleared
 * afterwards, so the same parts go out again on every call.
 */
package com.mivaro.mobile.msd.member.info.upload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MultipartUploader {
    URL url;
    /**
     * The same value goes into the Content-Type header; it must not occur inside any file content
     * or encoded value, or the receiver will split the parts in the wrong places.
     */
    String boundary = "--------X23JKJF0ASUF940H9023HF0H2QW93FH293023DF2F2FAGFSDF-------";
    Map<String, String> textParams = new HashMap<String, String>();
    /**
     * Keyed by parameter name; being a HashMap, the parts are written in no fixed order.
     */
    Map<String, File> fileParams = new HashMap<String, File>();
    DataOutputStream outputStream;
    HttpURLConnection connection;

    /**
     * 构造函数方法，一个MultipartUploader对应一个url
     */
    public MultipartUploader(String urlstr) throws Exception {
        url = new URL(urlstr);
    }

    /**
     * 添加文件参数
     *
     * @param parameterName 参数名称
     * @param uploadFile 要上传的文件
     */
    public void addFile(String parameterName, File uploadFile) {
        // A second file under the same parameter name replaces the first.
        fileParams.put(parameterName, uploadFile);
    }

    /**
     * 执行上传操作
     * 
     * @return 包含响应码(rspCode)和响应内容(jsonStr)的结果
     * @throws Exception
     */
    public HashMap<String, Object> execute() throws Exception {
        initConnection();
        // 建立
        try {
            connection.connect();
        } catch (SocketTimeoutException e) {
            // A connect timeout reaches the caller unchanged, before any body is written.
            throw e; // 重新抛出异常
        }

        outputStream = new DataOutputStream(connection.getOutputStream()); // 取得输出句柄

        writeFileParams(); // 写文件参数
        writeTextParams(); // 写文本参数
        writeTrailer(); // 写请求尾

        int responseCode;
        InputStream inputStream = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // getResponseCode finishes sending the body and waits for the reply; for status 400
            // and above, getInputStream throws instead of returning a stream, so error replies
            // raise an exception.
            responseCode = connection.getResponseCode(); // 这就是所说的http请求
            inputStream = connection.getInputStream();
            int ch;
            // Copies the response one byte at a time into memory.
            while ((ch = inputStream.read()) != -1) {
                baos.write(ch);

            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            // The connection is released in the finally block even if reading fails.
            connection.disconnect(); // 断开链接
        }

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("rspCode", responseCode);
        // The result holds "rspCode" as an Integer and "jsonStr" as the body decoded with the
        // platform default charset.
        result.put("jsonStr", new String(baos.toByteArray()));
        baos.close();

        return result;
    }


    /**
     * 初始化Connection连接
     * 
     * @throws Exception
     */
    private void initConnection() throws Exception {
        connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Connect timeout of 10 seconds; no read timeout is set here, so the default applies.
        connection.setConnectTimeout(10 * 1000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /**
     * 写文本参数
     * 
     * @throws Exception
     */
    private void writeTextParams() throws Exception {
        for (String key : textParams.keySet()) {
            String value = textParams.get(key);

            outputStream.writeBytes("--" + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n");
            outputStream.writeBytes("\r\n");
            // Values are URL-encoded in UTF-8, so the receiver must decode them; a space, for
            // example, arrives as +.
            outputStream.writeBytes(urlEncode(value) + "\r\n");
        }
    }

    /**
     * 写文件参数
     * 
     * @throws Exception
     */
    private void writeFileParams() throws Exception {
        for (String key : fileParams.keySet()) {
            File file = fileParams.get(key);

            outputStream.writeBytes("--" + boundary + "\r\n");
            // The file name is URL-encoded the same way as the text values.
            outputStream.writeBytes("Content-Disposition: form-data; " + "name=\"" + key + "\"" + "; filename=\""
                    + urlEncode(file.getName()) + "\"" + "\r\n");
            outputStream.writeBytes("Content-Type: " + getContentType(file) + "\r\n");
            outputStream.writeBytes("\r\n");

            // The whole file is loaded into memory before it is written, so memory use grows with
            // the file size.
            outputStream.write(readFileBytes(file));
            outputStream.writeBytes("\r\n");
        }

    }

    private String getContentType(File file) throws Exception {
        // Every file is sent as application/octet-stream, whatever its type.
        return "application/octet-stream";
    }

    /**
     * 读文件流信息
     * 
     * @param file
     * @return
     * @throws Exception
     */
    private byte[] readFileBytes(File file) throws Exception {
        FileInputStream input = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks and collects them into a single array.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = input.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        input.close();
        return out.toByteArray();
    }

    /**
     * 写请求尾符
     * 
     * @throws Exception
     */
    private void writeTrailer() throws Exception {
        // The closing boundary ends with "--", so the receiver treats it as the end of the last
        // part.
        outputStream.writeBytes("--" + boundary + "--" + "\r\n");
        outputStream.writeBytes("\r\n");
    }

    /**
     * 统一字符编码格式
     * 
     * @param str
     * @return
     * @throws Exception
     */
    private String urlEncode(String str) throws Exception {
        // Encoding with UTF-8 is what makes the receiver's decoding rule above hold.
        return URLEncoder.encode(str, "UTF-8");
    }
    
}
