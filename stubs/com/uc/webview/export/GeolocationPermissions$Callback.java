// Stand-in for the UC web core's GeolocationPermissions.Callback, under the binary name that the code
// imports: the answer to a page's request for the position.
package com.uc.webview.export;

public interface GeolocationPermissions$Callback {
    void invoke(String origin, boolean allow, boolean retain);
}
