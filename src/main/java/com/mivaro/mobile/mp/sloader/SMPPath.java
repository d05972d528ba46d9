/*
 * Builds the file paths a mini program uses, all under one root folder named smp that
 * getSMPFilePath picks. It uses the app-specific external files directory when Android provides
 * one, and otherwise falls back to the shared storage root. Apart from the cache path, every path
 * here extends that root by plain string concatenation. Each app gets a subfolder named by its app
 * id, holding the unzipped bundle, its icon and an assets folder, while downloaded zips sit
 * directly in the root. No directory is created here. Every method first lets a redirect in
 * changeQuickRedirect return its own result instead.
 */
package com.mivaro.mobile.mp.sloader;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.facebook.react.bridge.ReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.SMPManager;

import java.io.File;

/**
 * Description:小程序文件目录工具类。
 */
public class SMPPath {

    /**
     * Name of the root folder appended to whichever base directory is chosen; every path built
     * here lives under it.
     */
    private static final String ROOT_PATH_NAME = "smp";

    private static final String ASSETS_PATH_NAME = "assets";

    /**
     * Static hook shared by all methods of the class; when a redirect placed here supports a
     * method, its result is returned in place of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //文件存放在SD卡上
    public static String getSMPFilePath(Context context) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17084,
                new Class[]{Context.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // Android returns null for the app-specific external files directory when shared storage
        // is unavailable, which sends control to the fallback below.
        File file = context.getExternalFilesDir(null);
        String path = null;
        if (file == null) {
            String state = Environment.getExternalStorageState();
            //检查是否有SD卡
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // The fallback root is the storage root, then the host app's package name from
                // SMPManager, then smp; for example, package p gives <storage>/p/smp/.
                path = Environment.getExternalStorageDirectory().toString() + File.separator
                        + SMPManager.getInstance().getAppPackageName() + File.separator + ROOT_PATH_NAME + File.separator;
            } else {
                // With no mounted storage the user is asked to insert an SD card and an empty
                // string is returned, so callers then build bare relative names such as abc.zip.
                Toast.makeText(context, "请确认SD卡已插入!", Toast.LENGTH_SHORT).show();
                path = "";
            }
        } else {
            // In the normal case the result is <externalFilesDir>/smp/, ending in a separator so
            // that names can be appended directly.
            path = file.getAbsolutePath() + File.separator + ROOT_PATH_NAME + File.separator;
        }
        return path;
    }

    //缓存目录
    public static String getSMPCachePath(Context context) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17085,
                new Class[]{Context.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // The base is the internal cache directory, but a null result falls back to the same
        // external-storage path and empty-string result as getSMPFilePath.
        File file = context.getCacheDir();
        String path = null;
        if (file == null) {
            String state = Environment.getExternalStorageState();
            //检查是否有SD卡
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                path = Environment.getExternalStorageDirectory().toString() + File.separator
                        + SMPManager.getInstance().getAppPackageName() + File.separator + ROOT_PATH_NAME + File.separator;
            } else {
                Toast.makeText(context, "请确认SD卡已插入!", Toast.LENGTH_SHORT).show();
                path = "";
            }
        } else {
            path = file.getAbsolutePath() + File.separator + ROOT_PATH_NAME + File.separator;
        }
        return path;
    }

    //获取小程序文件路径，文件夹存放在/smp/appid下
    public static String getSMPPath(ReactContext reactContext) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{reactContext}, null, changeQuickRedirect, true, 17086,
                new Class[]{ReactContext.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // The per-app folder is the root plus the current app id from SMPContext; for example,
        // root .../smp/ and id abc give .../smp/abc/.
        return getSMPFilePath(reactContext) + SMPContext.getCurrentAppId(reactContext) + File.separator;
    }

    public static String getAssetsFilePath(ReactContext reactContext, String fileName) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{reactContext, fileName}, null, changeQuickRedirect, true, 17087,
                new Class[]{ReactContext.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // fileName is appended straight after "assets" with no separator, so it must start with
        // one: /logo.png gives .../smp/abc/assets/logo.png.
        return getSMPPath(reactContext) + ASSETS_PATH_NAME + fileName;
    }

    //zip文件下载目录，文件夹存放在/smp下
    public static String getSMPDownloadPath(Context context, String name) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 17088,
                new Class[]{Context.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // Zips go directly in the root, not in an app folder: name pkg gives .../smp/pkg.zip.
        return getSMPFilePath(context) + name + ".zip";
    }

    //zip文件包的解压目录
    public static String getSMPBundlePath(Context context, String appId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 17089,
                new Class[]{Context.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // The unzipped bundle's entry file sits inside the app folder, for example
        // .../smp/abc/index.android.bundle.
        return getSMPFilePath(context) + appId + File.separator + "index.android.bundle";
    }

    //下载的小程序图标
    public static String getSMPIconPath(Context context, String appId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 17090,
                new Class[]{Context.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // The icon file is named after the app id inside that app's own folder: id abc gives
        // .../smp/abc/abc.
        return getSMPFilePath(context) + appId + File.separator + appId;
    }
}
