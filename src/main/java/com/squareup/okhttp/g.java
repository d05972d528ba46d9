/*
 * One link of an interceptor chain: each call passes control to the interceptor at index with a
 * link for index + 1, until the list is used up and the call's own a(request, forWebSocket) runs.
 */
package com.squareup.okhttp;

import java.io.IOException;

class g implements x {
    private final int index;
    final f call;
    private final ad request;
    private final boolean forWebSocket;

    g(f call, int index, ad request, boolean forWebSocket) {
        this.call = call;
        this.index = index;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    @Override
    public ag a(ad request) throws IOException {
        // If there's another interceptor in the chain, call that.
        if (index < call.d.u().size()) {
            g chain = new g(call, index + 1, request, forWebSocket);
            w interceptor = call.d.u().get(index);
            ag interceptedResponse = interceptor.a(chain);

            return interceptedResponse;
        }

        // No more interceptors. Do HTTP.
        return call.a(request, forWebSocket);
    }
}
