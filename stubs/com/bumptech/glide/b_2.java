// Stand-in for the obfuscated Glide entry point the code imports (com.bumptech.glide.b_2): it hands
// every call on to the real Glide (com.github.bumptech.glide:glide). c(context) is Glide.with;
// its c() is asBitmap and a(url) is load; the request's a(options), a(listener) and a(view) are
// apply, listener and into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.a.h;
import com.bumptech.glide.request.e;
import com.bumptech.glide.request.f;
import com.bumptech.glide.request.target.Target;

public class b_2 {

    public static Manager c(Context context) {
        return new Manager(Glide.with(context));
    }

    /** The requests of one context (Glide's RequestManager). */
    public static class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        /** Loads as a Bitmap. */
        public Request<android.graphics.Bitmap> c() {
            return new Request<>(manager.asBitmap());
        }

        public Request<Drawable> a(String url) {
            return new Request<>(manager.load(url));
        }
    }

    /** One image request (Glide's RequestBuilder). */
    public static class Request<T> {
        private RequestBuilder<T> builder;

        Request(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public Request<T> a(String url) {
            builder = builder.load(url);
            return this;
        }

        public Request<T> a(f options) {
            builder = builder.apply(options.options());
            return this;
        }

        public Request<T> a(final e<T> listener) {
            builder = builder.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(GlideException ex, Object model, Target<T> target, boolean isFirstResource) {
                    return listener.onLoadFailed(ex, model, new h<>(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return listener.onResourceReady(resource, model, new h<>(target), dataSource, isFirstResource);
                }
            });
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
