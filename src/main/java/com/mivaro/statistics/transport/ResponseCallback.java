/*
 * Receives an HTTP response, and may throw IOException while reading it.
 */
package com.mivaro.statistics.transport;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface ResponseCallback {
    void onResponse(HttpResponse httpResponse) throws IOException;
}
