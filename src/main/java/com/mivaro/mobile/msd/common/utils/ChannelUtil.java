package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mivaro.mobile.msd.SuningApplication;

/**
 * The distribution channel of the app: the meta-data CHANNEL of the manifest, else "".
 */
public final class ChannelUtil {

    private static String channelId;

    private ChannelUtil() {
    }

    public static String getChannelID() {
        return getChannelID(SuningApplication.getInstance());
    }

    public static String getChannelID(Context context) {
        if (channelId == null && context != null) {
            String id = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get("CHANNEL");
                    id = value == null ? null : String.valueOf(value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                id = null;
            }
            channelId = id == null ? "" : id;
        }
        return channelId == null ? "" : channelId;
    }
}
