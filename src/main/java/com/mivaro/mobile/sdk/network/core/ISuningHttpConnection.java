/*
 * Declares the contract for one HTTP request and response: shared header names, method names and
 * status codes, plus methods to set headers and form bodies, open streams, read the status and
 * headers, and abort or close the request. The status constants mix standard HTTP codes with
 * values outside the 100 to 599 range.
 */
package com.mivaro.mobile.sdk.network.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public interface ISuningHttpConnection {
    /**
     * Header names spelled as they appear on the wire, shared so implementations and callers look
     * up the same keys.
     */
    String HEADER_KEY_CONTENT_LENGTH = "Content-Length";

    String HEADER_KEY_CONTENT_TYPE = "Content-Type";

    String HEADER_KEY_SET_COOKIE = "Set-Cookie";

    String HEADER_KEY_COOKIE = "Cookie";

    String HEADER_KEY_LOCATION = "Location";

    String HEADER_KEY_USER_AGENT = "User-Agent";
    String HEADER_KEY_ACCEPT_CHARSET = "Accept-Charset";
    String HEADER_KEY_ACCEPT = "Accept";

    String METHOD_GET = "GET";

    String METHOD_POST = "POST";

    String METHOD_HEAD = "HEAD";

    int HTTP_OK = 200;

    int HTTP_CREATED = 201;

    int HTTP_NO_CONTENT = 204;

    /*** 永久重定向 */
    int HTTP_MOVED_PERM = 301;

    /*** 临时重定向 */
    int HTTP_MOVED_TEMP = 302;

    int HTTP_SEE_OTHER = 303;

    int HTTP_NOT_MODIFIED = 304;

    int HTTP_UNKNOW_HOST = 99;

    int HTTP_BAD_REQUEST = 400;

    int HTTP_UNAUTHORIZED = 401;

    int HTTP_FORBIDDEN = 403;

    int HTTP_NOT_FOUND = 404;

    int HTTP_UNACCEPTABLE = 406;

    int HTTP_REQUEST_TIMEOUT = 408;

    int HTTP_CONFLICT = 409;

    int HTTP_LENGTH_REQUIRED = 411;

    int HTTP_REQUEST_TOO_LARGE = 413;

    int HTTP_UNSUPPORTED_MEDIA_TYPE = 415;

    int HTTP_INTERNAL_ERROR = 500;

    int HTTP_NOT_IMPLEMENTED = 501;

    int HTTP_SERVICE_UNAVAILABLE = 503;

    int HTTP_BAD_GATEWAY = 502;

    int HTTP_MULTI_STATUS = 207;

    int HTTP_TEMP_REDIRECT = 307;

    /*** 业务响应状态码设为5000以上 */
    int BUSINESS_UNLOGIN = 5015;

    /**
     * 获取内容长度
     */
    long getLength();

    /**
     * 获取内容类型
     */
    String getContentType();

    void setConnectionProperty(String name, String value);

    void setUrlEncodedFormEntity(List<NameValuePair> paramList);

    /**
     * The one-argument form leaves the character set to the implementation, while this form names
     * it explicitly.
     */
    void setUrlEncodedFormEntity(List<NameValuePair> paramList, String charSet);

    DataInputStream openDataInputStream();

    DataOutputStream openDataOutputStream();

    int getResponseCode();

    String getHeaderField(int index);

    String getHeaderField(String key);

    String getHeaderFieldKey(int index);

    void close();

    /**
     * 处理返回的状态码
     */
    void handleResponseStatusCode(int responseCode) throws IOException;

    String getResponseMessage() throws IOException;

    String getProtocolName();

    /**
     * get raw response entity
     */
    HttpEntity getResponseEntity();

    /**
     * 超时处理，用于设置请求为abort()
     */
    void notifyTimeout();

    /**
     * 获取URI
     */
    URI getURI();

    /**
     * 是否采用https请求
     */
    boolean isHttps();
}
