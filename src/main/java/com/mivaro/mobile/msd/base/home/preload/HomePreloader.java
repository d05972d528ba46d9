/*
 * Holds one lazily created instance whose preloadHome call builds a fresh home cache manager and
 * clears its cache, without fetching anything.
 */
package com.mivaro.mobile.msd.base.home.preload;

import com.mivaro.mobile.msd.base.home.cache.HomeCacheManager;

/**
 * 预加载Home
 */

public class HomePreloader {
    private static HomePreloader instance;

    private HomePreloader(){}

    public static HomePreloader getInstance(){
        // The second null check under the class lock stops two racing threads from each creating
        // an instance.
        if (instance==null){
            synchronized (HomePreloader.class){
                if (instance==null){
                    instance=new HomePreloader();
                }
            }
        }
        return instance;
    }

    public void preloadHome(){
        HomeCacheManager manager=new HomeCacheManager();
        manager.clearCache();
    }
}
