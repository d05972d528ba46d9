// Stand-in for the obfuscated Glide request options the code imports (com.bumptech.glide.request.f),
// handing on to the real RequestOptions: a(id) is the placeholder, b(strategy) the disk cache
// strategy. h() is an option of the obfuscated build that the callers chain first and whose
// meaning they don't show; it leaves the options as they are.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.g;

public class f {
    private final RequestOptions options = new RequestOptions();

    public f h() {
        return this;
    }

    public f a(int placeholderResId) {
        options.placeholder(placeholderResId);
        return this;
    }

    public f b(g strategy) {
        options.diskCacheStrategy(strategy.strategy());
        return this;
    }

    public RequestOptions options() {
        return options;
    }
}
