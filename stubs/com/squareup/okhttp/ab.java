// Stand-in for the obfuscated okhttp 2 client the code imports (com.squareup.okhttp.ab): the real
// OkHttpClient, with a(verifier) handing on to setHostnameVerifier.
package com.squareup.okhttp;

import javax.net.ssl.HostnameVerifier;

public class ab extends OkHttpClient {

    public ab a(HostnameVerifier verifier) {
        setHostnameVerifier(verifier);
        return this;
    }
}
