// Stand-in for the obfuscated Glide request listener the code imports (com.bumptech.glide.request.e):
// the two callbacks of the real Glide RequestListener, with the target wrapped as request.a.h.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.a.h;

public interface e<R> {
    boolean onLoadFailed(GlideException e, Object model, h<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, h<R> target, DataSource dataSource, boolean isFirstResource);
}
