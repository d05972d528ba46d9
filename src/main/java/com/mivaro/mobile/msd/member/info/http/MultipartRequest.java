/*
 * Sends a multipart/form-data POST and returns the status code and body text in a map. execute
 * opens the connection, then streams every file part, every text part and the closing boundary, in
 * that order, before it reads the response. The write helpers use the connection and outputStream
 * fields that execute sets, so they work only inside it.
 */
package com.mivaro.mobile.msd.member.info.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest {

    HttpURLConnection connection;
    DataOutputStream outputStream;
    URL url;

    /**
     * Marks part boundaries; it is declared in the Content-Type header and repeated with a leading
     * "--" before each part.
     */
    String boundary = "--------X23JKJF0ASUF940H9023HF0H2QW93FH293023DF2F2FAGFSDF-------";

    Map<String, String> params = new HashMap<>();
    Map<String, File> files = new HashMap<>();

    public MultipartRequest(String address) throws MalformedURLException {
        this.url = new URL(address);
    }

    public void addFile(String paramName, File file) {
        files.put(paramName, file);
    }


    /**
     * The result holds "rspCode" as an Integer and "jsonStr" as the body decoded with the platform
     * default charset; any failure is rethrown unchanged, checked or not.
     */
    public HashMap<String, Object> execute() {

        InputStream bodyIn = null;
        try {

            setupConnection();

            try {
                connection.connect();
            }catch (SocketTimeoutException e){
                throw e;
            }


            outputStream = new DataOutputStream(connection.getOutputStream());

            writeFiles();
            writeParams();
            writeFooter();

            int responseCode = connection.getResponseCode();

            bodyIn = connection.getInputStream();
            ByteArrayOutputStream bodyOut = new ByteArrayOutputStream();
            int i;
            // Copies the response one byte at a time into memory until end of stream.
            while ((i = bodyIn.read()) != -1) {
                bodyOut.write(i);
            }
            connection.disconnect();
            HashMap<String, Object> resMap = new HashMap<>();
            resMap.put("rspCode", responseCode);
            resMap.put("jsonStr", new String(bodyOut.toByteArray()));

            bodyIn.close();
            bodyOut.close();

            return resMap;
        } catch (Throwable thrown) {
            // checked exceptions pass through undeclared
            throw sneakyThrow(thrown);
        } finally {
            // Runs on success and on failure alike, so the stream and connection are released even
            // when writing or reading throws.
            if (bodyIn != null) {
                try {
                    bodyIn.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void setupConnection() throws IOException {


        connection = (HttpURLConnection) url.openConnection();
        // setDoOutput is needed to send a request body; the connect timeout is 10 seconds.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(10 * 1000);
        connection.setRequestMethod("POST");


        connection.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + boundary);

    }


    private void writeParams() throws IOException {

        for (String name : params.keySet()) {
            String value = params.get(name);
            outputStream.writeBytes("--" + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
            outputStream.writeBytes("\r\n");
            // Text values are URL-encoded, so the server sees a space as +, for example.
            outputStream.writeBytes(urlEncode(value) + "\r\n");
        }
    }

    private void writeFiles() throws IOException {
        for (String name : files.keySet()) {
            File file = files.get(name);

            outputStream.writeBytes("--" + boundary + "\r\n");
            // The file name is URL-encoded like the values, while the content bytes are written
            // raw.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + urlEncode(file.getName()) + "\"\r\n");
            outputStream.writeBytes("Content-Type: " + getContentType(file) + "\r\n");
            outputStream.writeBytes("\r\n");

            outputStream.write(readFileBytes(file));
            outputStream.writeBytes("\r\n");
        }
    }

    private String getContentType(File file) {
        // every file is sent as binary data

        return "application/octet-stream";
    }


    /**
     * Loads the whole file into memory in 1024-byte chunks, so the part takes as much memory as
     * the file has bytes.
     */
    private byte[] readFileBytes(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream fileOutput = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int l;

        while ((l = inputStream.read(buffer)) != -1) {
            fileOutput.write(buffer, 0, l);
        }

        inputStream.close();

        return fileOutput.toByteArray();
    }


    private void writeFooter() throws IOException {
        // The closing delimiter ends with an extra "--", which tells the server that no parts
        // follow.
        outputStream.writeBytes("--" + boundary + "--\r\n");
        outputStream.writeBytes("\r\n");
    }

    private String urlEncode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
