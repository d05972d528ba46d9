package com.mivaro.mobile.sdk.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.mivaro.mobile.sdk.webview.plugin.PluginManager;

import java.util.Locale;

/** Answers questions about the resources that the pages name. */
public class ResourceApi {

    private final Context context;
    private final PluginManager pluginManager;

    public ResourceApi(Context context, PluginManager pluginManager) {
        this.context = context;
        this.pluginManager = pluginManager;
    }

    /** The mime type of a uri: what its content provider says, else what its extension says. */
    public String getMimeType(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
