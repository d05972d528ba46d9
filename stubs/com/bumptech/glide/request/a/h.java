// Stand-in for the obfuscated Glide target type the code imports (com.bumptech.glide.request.a.h):
// the real Glide Target that a request loads into, handed to the listener callbacks.
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.target.Target;

public class h<R> {
    private final Target<R> target;

    public h(Target<R> target) {
        this.target = target;
    }

    public Target<R> target() {
        return target;
    }
}
