/*
 * Callback receiving either the failed request with its IOException, or a response.
 */
package com.squareup.okhttp;

import java.io.IOException;

public interface h {
    void onFailure(ad request, IOException e);
    void onResponse(ag response);
}
