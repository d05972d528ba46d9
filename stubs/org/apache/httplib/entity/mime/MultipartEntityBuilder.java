// Stand-in for the repackaged httpmime MultipartEntityBuilder the code imports
// (org.apache.httplib.entity.mime): hands every call on to the real
// org.apache.http.entity.mime.MultipartEntityBuilder (httpmime).
package org.apache.httplib.entity.mime;

import org.apache.http.HttpEntity;

import java.io.File;

public class MultipartEntityBuilder {
    private final org.apache.http.entity.mime.MultipartEntityBuilder builder;

    private MultipartEntityBuilder() {
        builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();
    }

    public static MultipartEntityBuilder create() {
        return new MultipartEntityBuilder();
    }

    public MultipartEntityBuilder setMode(HttpMultipartMode mode) {
        builder.setMode(mode.mode);
        return this;
    }

    public MultipartEntityBuilder addTextBody(String name, String text) {
        builder.addTextBody(name, text);
        return this;
    }

    public MultipartEntityBuilder addBinaryBody(String name, File file) {
        builder.addBinaryBody(name, file);
        return this;
    }

    public HttpEntity build() {
        return builder.build();
    }
}
