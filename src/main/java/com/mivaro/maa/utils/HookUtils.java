package com.mivaro.maa.utils;

/**
 * Remembers whether the native hook libraries loaded.
 */
public final class HookUtils {

    private static volatile boolean hookLoaded = false;

    private HookUtils() {
    }

    public static void setHookLoaded(boolean loaded) {
        hookLoaded = loaded;
    }

    public static boolean isHookLoaded() {
        return hookLoaded;
    }
}
