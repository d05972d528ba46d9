// Stand-in for the obfuscated okhttp 2 URL-connection factory the code imports
// (com.squareup.okhttp.ac): hands on to the real OkUrlFactory (okhttp-urlconnection), a(url) being
// open(url) and a() the client it was made with.
package com.squareup.okhttp;

import java.net.HttpURLConnection;
import java.net.URL;

public class ac {
    private final ab client;
    private final OkUrlFactory factory;

    public ac(ab client) {
        this.client = client;
        this.factory = new OkUrlFactory(client);
    }

    public ab a() {
        return client;
    }

    public HttpURLConnection a(URL url) {
        return factory.open(url);
    }
}
