// Stand-in for the repackaged httpmime HttpMultipartMode the code imports
// (org.apache.httplib.entity.mime): the real httpmime modes under that package.
package org.apache.httplib.entity.mime;

public enum HttpMultipartMode {
    STRICT(org.apache.http.entity.mime.HttpMultipartMode.STRICT),
    BROWSER_COMPATIBLE(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE),
    RFC6532(org.apache.http.entity.mime.HttpMultipartMode.RFC6532);

    final org.apache.http.entity.mime.HttpMultipartMode mode;

    HttpMultipartMode(org.apache.http.entity.mime.HttpMultipartMode mode) {
        this.mode = mode;
    }
}
