// Stand-in for the obfuscated Glide disk cache strategy the code imports
// (com.bumptech.glide.load.engine.g). The callers use only the constant d, whose strategy they
// don't show; it hands on to the real DiskCacheStrategy.AUTOMATIC, Glide's default.
package com.bumptech.glide.load.engine;

public class g {
    public static final g d = new g(DiskCacheStrategy.AUTOMATIC);

    private final DiskCacheStrategy strategy;

    private g(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy strategy() {
        return strategy;
    }
}
