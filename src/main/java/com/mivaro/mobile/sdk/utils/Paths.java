package com.mivaro.mobile.sdk.utils;

import android.content.Context;

import com.mivaro.mobile.sdk.network.NetworkManager;

import java.io.File;

/** Where the sdk keeps its files. */
public class Paths {

    private static final String NETWORK_CACHE = "network_cache";

    /** The folder of the downloaded images, in the app's cache folder. */
    public static String networkCacheDirectory() {
        NetworkManager manager = NetworkManager.getInstance();
        Context context = manager == null ? null : manager.getContext();
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, NETWORK_CACHE).getAbsolutePath();
    }
}
