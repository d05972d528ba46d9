package com.mivaro.dl.ebuy.dynamicload.internal;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.dl.ebuy.dynamicload.SuningDLProxyActivity;
import com.mivaro.dl.ebuy.dynamicload.utils.DLConfigs;
import com.mivaro.dl.ebuy.dynamicload.utils.DLConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads plug-ins and starts their components. The plug-ins are compiled into the app, so their
 * classes come from the app's own class loader (DLConfigs.sPluginClassloader); a plug-in file
 * shipped in the app's native library folder is still copied out and registered. A plug-in
 * activity that is a DLPlugin runs inside SuningDLProxyActivity; any other plug-in activity or
 * service is started as the app's own component.
 */
public class DLPluginManager {

    private static final String TAG = "DLPluginManager";

    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;
    public static final int START_RESULT_TYPE_ERROR = 3;

    private static DLPluginManager sInstance;
    private static int sSmallNotifDrawableId;
    private static int sLargeNotifDrawableId;

    private final Context mContext;
    /** Loaded plug-ins by file path and by package name. */
    private final Map<String, DLPluginPackage> mPackages = new HashMap<String, DLPluginPackage>();

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /** Icons plug-ins use for their notifications. */
    public static void setNotificationIconId(int smallIconId, int largeIconId) {
        sSmallNotifDrawableId = smallIconId;
        sLargeNotifDrawableId = largeIconId;
    }

    public static int getSmallNotifDrawableId() {
        return sSmallNotifDrawableId;
    }

    public static int getLargeNotifDrawableId() {
        return sLargeNotifDrawableId;
    }

    private File pluginDir(Context context) {
        return context.getDir("dl_plugins", Context.MODE_PRIVATE);
    }

    /**
     * The path a plug-in file is loaded from: the app's copy of lib/&lt;soName&gt;. The copy is
     * refreshed whenever the shipped file changed.
     */
    public String soToApk(Context context, String soName) {
        File dest = new File(pluginDir(context), soName);
        String libDir = context.getApplicationInfo().nativeLibraryDir;
        File src = libDir == null ? null : new File(libDir, soName);
        if (src != null && src.exists()) {
            long modified = src.lastModified();
            if (!dest.exists() || DLConfigs.getSoLastModifiedTime(context, soName) != modified) {
                try {
                    copy(src, dest);
                    DLConfigs.setSoLastModifiedTime(context, soName, modified);
                } catch (IOException e) {
                    Log.e(TAG, "copy " + soName + " failed: " + e);
                }
            }
        }
        return dest.getAbsolutePath();
    }

    /**
     * Registers the plug-in at path; its package name is read from the file when there is one.
     */
    public synchronized DLPluginPackage loadApk(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        DLPluginPackage pluginPackage = mPackages.get(path);
        if (pluginPackage != null) {
            return pluginPackage;
        }
        String packageName = null;
        if (new File(path).exists()) {
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(path, 0);
            packageName = info == null ? null : info.packageName;
        }
        pluginPackage = new DLPluginPackage(packageName, path, DLConfigs.sPluginClassloader);
        mPackages.put(path, pluginPackage);
        if (packageName != null) {
            mPackages.put(packageName, pluginPackage);
        }
        return pluginPackage;
    }

    /**
     * The plug-in of that package; a compiled-in plug-in is registered on first use.
     */
    public synchronized DLPluginPackage getPackage(String packageName) {
        String key = packageName == null ? "" : packageName;
        DLPluginPackage pluginPackage = mPackages.get(key);
        if (pluginPackage == null) {
            pluginPackage = new DLPluginPackage(packageName, null, DLConfigs.sPluginClassloader);
            mPackages.put(key, pluginPackage);
        }
        return pluginPackage;
    }

    /** Drops the copied plug-in files and what was loaded from them. */
    public synchronized void clearPluginOldCache() {
        File[] files = pluginDir(mContext).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        mPackages.clear();
    }

    /** Loads the plug-in shipped as soName and starts the activity the intent names. */
    public int launchPlugin(Activity activity, DLIntent dlIntent, String soName) {
        loadApk(soToApk(activity, soName));
        return startPluginActivity(activity, dlIntent);
    }

    public int startPluginActivity(Context context, DLIntent dlIntent) {
        return startPluginActivityForResult(context, dlIntent, -1);
    }

    public int startPluginActivityForResult(Context context, DLIntent dlIntent, int requestCode) {
        String className = dlIntent.getPluginClass();
        if (TextUtils.isEmpty(className)) {
            Log.e(TAG, "no plug-in class in " + dlIntent);
            return START_RESULT_NO_CLASS;
        }
        DLPluginPackage pluginPackage = getPackage(dlIntent.getPluginPackage());
        Class<?> clazz = loadPluginClass(pluginPackage.classLoader, className);
        if (clazz == null) {
            return START_RESULT_NO_CLASS;
        }
        if (DLPlugin.class.isAssignableFrom(clazz)) {
            dlIntent.putExtra(DLConstants.EXTRA_PACKAGE, pluginPackage.packageName);
            dlIntent.putExtra(DLConstants.EXTRA_CLASS, className);
            dlIntent.setClass(context, SuningDLProxyActivity.class);
        } else if (Activity.class.isAssignableFrom(clazz)) {
            dlIntent.setClassName(context, className);
        } else {
            Log.e(TAG, className + " is no activity");
            return START_RESULT_TYPE_ERROR;
        }
        if (!(context instanceof Activity)) {
            dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(dlIntent, requestCode);
        } else {
            context.startActivity(dlIntent);
        }
        return START_RESULT_SUCCESS;
    }

    /** Starts a plug-in service, which runs as one of the app's services. */
    public int startPluginService(Context context, DLIntent dlIntent) {
        String className = dlIntent.getPluginClass();
        if (TextUtils.isEmpty(className)) {
            return START_RESULT_NO_CLASS;
        }
        Class<?> clazz = loadPluginClass(getPackage(dlIntent.getPluginPackage()).classLoader, className);
        if (clazz == null) {
            return START_RESULT_NO_CLASS;
        }
        if (!Service.class.isAssignableFrom(clazz)) {
            Log.e(TAG, className + " is no service");
            return START_RESULT_TYPE_ERROR;
        }
        dlIntent.setClassName(context, className);
        context.startService(dlIntent);
        return START_RESULT_SUCCESS;
    }

    private static Class<?> loadPluginClass(ClassLoader classLoader, String className) {
        try {
            return Class.forName(className, true, classLoader);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "plug-in class " + className + " not found");
            return null;
        }
    }

    private static void copy(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
