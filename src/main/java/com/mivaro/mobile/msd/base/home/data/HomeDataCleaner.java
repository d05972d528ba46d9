package com.mivaro.mobile.msd.base.home.data;

import com.mivaro.mobile.msd.base.home.cache.HomeCacheManager;

/**
 * The home cache cleaner under the name the splash uses: {@link HomeCacheManager#clearCache()}
 * removes the home data kept in the preferences.
 */
public class HomeDataCleaner extends HomeCacheManager {

    private static final HomeDataCleaner INSTANCE = new HomeDataCleaner();

    public static HomeDataCleaner getInstance() {
        return INSTANCE;
    }
}
