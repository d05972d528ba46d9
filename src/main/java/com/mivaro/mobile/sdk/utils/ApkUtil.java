/*
 * Android package helpers built on PackageManager, ActivityManager, intents and reflection into
 * hidden framework classes. One group reads a package archive on disk: getApkFileInfo fills an
 * ApkInfo with label, version and names, and getSignatureByApk hashes the archive's first signing
 * certificate. Another group queries installed packages for version, signature, presence, intent
 * resolution and foreground state. The install paths build a VIEW intent with the package-archive
 * MIME type and a URI from getInstallUri; installApk first loosens file and directory modes by
 * running chmod through execMethod. The class keeps no state.
 */
package com.mivaro.mobile.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ApkUtil {
    private final static String TAG = "ApkUtil";

    /**
     * Returns null in four cases: the path does not exist, it lacks a case-insensitive .apk
     * suffix, parsing yields no package, or the parsed package has no applicationInfo. Any
     * reflection or parsing failure is logged and rethrown. Version code and name come from
     * getPackageArchiveInfo and stay unset if that returns null. The label is read from the
     * archive's own resources.
     */
    public static ApkInfo getApkFileInfo(Context ctx, String sApkFilePath) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        File file = new File(sApkFilePath);
        if (!(file.exists() && sApkFilePath.toLowerCase().endsWith(".apk"))) {
            return null;
        }
        try {
            final String PACKAGE_PARSER_CLAZZ = "android.content.pm.PackageParser";
            Class<?> packageParserClazz = Class.forName(PACKAGE_PARSER_CLAZZ);
            Constructor<?> packageParserContructor = packageParserClazz.getConstructor(String.class);
            Object obj = packageParserContructor.newInstance(sApkFilePath);
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            localDisplayMetrics.setToDefaults();
            String parsePackageMethodName = "parsePackage";

            // parsePackage is looked up by the exact signature (File, String, DisplayMetrics, int)
            // and called with flags 0. If the runtime's PackageParser lacks that signature, a
            // NoSuchMethodException is thrown and reaches the catch below.
            Method localMethod = packageParserClazz.getDeclaredMethod(parsePackageMethodName, File.class, String.class, DisplayMetrics.class, Integer.TYPE);
            Object pkgParserPkg = localMethod.invoke(obj, new File(sApkFilePath), sApkFilePath, localDisplayMetrics, Integer.valueOf(0));
            if (pkgParserPkg == null) {
                return null;
            }
            // The applicationInfo field is read from the parsed package object by reflection. A
            // null value ends the method with null before any resources are built.
            Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");
            if (appInfoFld.get(pkgParserPkg) == null) {
                return null;
            }
            ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkgParserPkg);

            // 通过反射构造apk的Resources，用于读取应用名
            String ASSET_MANAGER_CLAZZ_NAME = "android.content.res.AssetManager";
            Class<?> assetMagCls = Class.forName(ASSET_MANAGER_CLAZZ_NAME);
            // A fresh AssetManager with the archive path added resolves resource IDs against that
            // file rather than against the calling app.
            Object assetMagCt = assetMagCls.newInstance();
            String ADD_ASSET_PATH_METHOD_NAME = "addAssetPath";
            //noinspection JavaReflectionMemberAccess
            Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(ADD_ASSET_PATH_METHOD_NAME, String.class);
            assetMag_addAssetPathMtd.invoke(assetMagCt, sApkFilePath);
            Resources res = ctx.getResources();
            Class<Resources> resClass = Resources.class;
            // The Resources constructor is found by the runtime classes of the asset manager,
            // display metrics and configuration. The new instance reuses the caller's metrics and
            // configuration, so text resolves for the current device settings.
            Constructor<Resources> resCt = resClass.getConstructor(assetMagCt.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass());
            res = resCt.newInstance(assetMagCt, res.getDisplayMetrics(), res.getConfiguration());
            // load apk info into instance
            ApkInfo apkInfo = new ApkInfo();
            PackageManager pkm = ctx.getPackageManager();
            PackageInfo packInfo = pkm.getPackageArchiveInfo(sApkFilePath, PackageManager.GET_ACTIVITIES);
            if (packInfo != null) {
                apkInfo.setVersionCode(packInfo.versionCode);
                apkInfo.setVersionName(packInfo.versionName);
            }

            if (info != null) {
                // A nonzero labelRes means the manifest label is a resource reference, which is
                // resolved against the archive's resources. Otherwise PackageManager derives the
                // label from the ApplicationInfo itself, for example a literal label string or the
                // package name.
                if (info.labelRes != 0) {
                    apkInfo.setApkName((String) res.getText(info.labelRes));
                } else {
                    apkInfo.setApkName((pkm.getApplicationLabel(info)).toString());
                }
                apkInfo.setFilePath(file.getAbsolutePath());
                String fileName = file.getName();
                // Only the last extension is stripped: "app.v2.apk" gives "app.v2", and a name
                // with no dot is kept whole.
                if (fileName.contains(".")) {
                    apkInfo.setFileName(fileName.substring(0, fileName.lastIndexOf(".")));
                } else {
                    apkInfo.setFileName(fileName);
                }
                apkInfo.setPackageName(info.packageName);
            } else {
                return null;
            }

            return apkInfo;
        } catch (Exception e) {
            LogX.je(TAG, e);
            throw e;
        }
    }


    /**
     * 判断此app是否在手机前台运行--有权限
     *
     * @param context
     * @return true, if the context app is on the top of the running tasks; else, return false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. The app counts as foreground when that task's top
        // activity belongs to this context's package.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (appProcesses.size() > 0) {
            LogX.i(context, "top Activity package = " + appProcesses.get(0).topActivity.getPackageName());
            if (context.getPackageName().equals(appProcesses.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断此activity（或其父activity）是否在手机前台运行--有权限
     *
     * @param activity
     * @return true, if the activity or its parent is the top activity; else, return false.
     */
    public static boolean isActivityOnForeground(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (appProcesses.size() > 0) {
            String topActivityClassName = appProcesses.get(0).topActivity.getClassName();
            LogX.i(activity, "top Activity name = " + topActivityClassName);
            // An activity embedded in a parent activity group also counts as foreground when the
            // parent's class is the top activity.
            Activity actGroup = activity.getParent();
            if (activity.getClass().getName().equals(topActivityClassName)
                    || (actGroup != null && actGroup.getClass().getName().equals(topActivityClassName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 安装apk
     *
     * @param ctx
     * @param apkFile
     */
    public static void install(final Context ctx, File apkFile) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK is needed because ctx may be a non-Activity context. The installer may read
        // the install URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The data URI comes from getInstallUri, so the file-provider branch and the granted read
        // permission line up.
        intent.setDataAndType(getInstallUri(ctx, apkFile), "application/vnd.android.package-archive");
        ctx.startActivity(intent);
    }

    /**
     * The URI that hands a package file to the installer: from Android 7 a file URI may not leave
     * the app, so it is the file provider's URI, which the intent must grant read access to.
     */
    public static Uri getInstallUri(Context context, File apkFile) {
        // The authority is the package name plus ".fileprovider", for example
        // "com.example.app.fileprovider". It must match a provider declared in the manifest whose
        // paths cover apkFile, or getUriForFile throws IllegalArgumentException.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
    }

    /**
     * @param action：如  com.tel.activity.MAIN
     */
    public static boolean isExistAction(Context context, String action) {
        PackageManager pm = context.getPackageManager();

        Intent pickIntent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are
        // the ones an implicit startActivity with this action could launch.
        List<ResolveInfo> resolvd = pm.queryIntentActivities(pickIntent, PackageManager.MATCH_DEFAULT_ONLY);

        return resolvd.size() > 0;
    }

    public static boolean isExistActivity(Context context, String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        // Explicit component lookup: true only when that package declares an activity with that
        // exact class name.
        return context.getPackageManager().resolveActivity(intent, 0) == null ? false : true;
    }

    public static void OpenSoftware(Activity context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher entry, and then nothing starts. Start failures are logged, not thrown.
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            if (it != null) {
                context.startActivity(it);
            }
        } catch (Exception e) {
            LogX.je(TAG, e);
        }
    }


    public static boolean isAppInstall(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Linear scan over the full list of installed packages, comparing package names exactly.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0, isize = pinfo.size(); i < isize; i++) {
            String pn = pinfo.get(i).applicationInfo.packageName;
            if (pn.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isExistPackageName(Context context, String packageName) {
        boolean flag = false;
        // A null or empty name short-circuits to false without a lookup.
        if (packageName == null || "".equals(packageName))
            return flag;

        try {
            // MATCH_UNINSTALLED_PACKAGES also matches packages that were uninstalled with their
            // data kept, so those report true as well.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }
        return flag;
    }

    public static void execMethod(Context context, String perfix) {
        // Only paths under /data/data/ are touched; any other path returns without running a
        // command.
        if (!perfix.startsWith("/data/data/"))
            return;
        String packageName = context.getPackageName();
        final String cho = "chmod";
        // Mode 644 makes the file readable by everyone and writable only by its owner. Mode 711
        // lets other users traverse a directory without listing it, so another process can reach
        // the file by its full path.
        final String fileMode = "644";
        final String dirMode = "711";
        String[] args = new String[3];
        args[0] = cho;
        args[1] = fileMode;
        args[2] = perfix;
        try {
            runAndRelease(args);
            // From here on every call applies the directory mode. The args array is reused, and
            // its mode and path slots are overwritten in place after the previous process has
            // finished.
            args[1] = dirMode;
            // Example: for /data/data/com.example.app/files/a.apk, the walk chmods
            // /data/data/com.example.app/files and then /data/data/com.example.app. It stops at
            // /data/data because that path no longer contains the package name.
            File file = new File(perfix).getParentFile();
            while (true) {
                // The test is a substring match on the path. The walk ends at the first ancestor
                // whose path lacks the package name, or at the root, where getParentFile returns
                // null.
                if (file != null && file.getPath().contains(packageName)) {
                    args[2] = file.getPath();
                    // Each chmod is waited for and released before the next starts. Failures
                    // are only logged.
                    runAndRelease(args);
                    file = file.getParentFile();
                    continue;
                }
                break;
            }
        } catch (Throwable e) {
            LogX.je(TAG, e);
        }
    }

    private static void runAndRelease(String[] args) throws IOException, InterruptedException {
        // exec with an argument array runs chmod directly, without a shell, so the path needs no
        // quoting.
        Process process = Runtime.getRuntime().exec(args);
        try {
            process.waitFor();
        } finally {
            // destroy runs in finally, so the process is released even when waitFor throws.
            process.destroy();
        }
    }

    /**
     * 安装apk
     */
    public static void installApk(final Context context, final File file) {

        // 对apk文件执行chmod 644，并对其所在的应用私有目录逐级执行chmod 711
        execMethod(context, file.getAbsolutePath());


        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces any existing flags. NEW_TASK allows a non-Activity context. The
        // installer may read the install URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getInstallUri(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void uninstallAPK(Context ctx, String pkgName) {
        // ACTION_DELETE with a "package:" URI opens the system uninstall confirmation; it does not
        // remove the package itself.
        Uri uri = Uri.parse("package:" + pkgName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        ctx.startActivity(intent);
    }


    /**
     * @param context
     * @return int　
     * @Title: getVersionCode
     * @Description:　获取versionCode
     */
    public static int getVersionCode(Context context) {
        // Uses the calling app's own package name.
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * @param context
     * @return int
     * @Title: getVersionCode
     * @Description:　获取versionCode
     */
    public static int getVersionCode(Context context, String pkgName) {

        // -1 is returned for a null or empty name and when the package is not found, so callers
        // should treat -1 as "no version available".
        int versionCode = -1;
        if (pkgName == null || "".equals(pkgName))
            return versionCode;
        PackageInfo packInfo = getPackageInfo(context, pkgName);
        if (packInfo != null)
            versionCode = packInfo.versionCode;
        return versionCode;
    }

    /**
     * @param context
     * @return String　
     * @Title: getVersionName
     * @Description:　获取versionName
     */
    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * @param context
     * @return String　
     * @Title: getVersionName
     * @Description:　获取versionName
     */
    public static String getVersionName(Context context, String pkgName) {
        // The string "-1" plays the same not-found role. A package that is found but has no
        // versionName yields null instead.
        String versionName = "-1";
        if (pkgName == null || "".equals(pkgName))
            return versionName;
        PackageInfo packInfo = getPackageInfo(context, pkgName);
        if (packInfo != null)
            versionName = packInfo.versionName;
        return versionName;
    }

    /**
     * @param context
     * @return PackageInfo，找不到该包时返回null
     * @Title: getPackageInfo
     * @Description:　获取指定包名的PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName) {

        PackageInfo pi = null;
        try {
            // Flags 0 fetch only the basic fields. A missing package is logged and reported as
            // null rather than thrown.
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.je("APKUtils", e);
        }
        return pi;
    }

    public static String getSignature(Context context, String packageName) {
        // 签名信息
        String sign = "";
        try {
            if (packageName == null || "".equals(packageName))
                return sign;
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES fills pi.signatures. An absent package is logged and leaves sign as
            // the empty string.
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = pi.signatures;
            byte[] signsBys = null;
            // Only the first certificate is hashed: a package with several signers yields the MD5
            // of signs[0] alone, as 32 lowercase hex characters.
            if (signs != null && signs.length > 0)
                signsBys = signs[0].toByteArray();

            // 对呀签名,md5后在进行16进制转换
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signsBys);
            sign = toHex(md.digest());
        } catch (PackageManager.NameNotFoundException e) {
            LogX.je(TAG, e);
        } catch (NoSuchAlgorithmException e) {
            LogX.je(TAG, e);
        }
        return sign;
    }

    /**
     * @param sApkFilePath
     * @return String 签名信息
     * @Title: getSignatureByApk
     * @Description:　通过apk获取签名信息
     */
    public static String getSignatureByApk(Context ctx, String sApkFilePath) {
        //签名信息
        String sign = "";

        try {
            //通过反射 获取签名信息
            final String PACKAGE_PARSER_CLAZZ = "android.content.pm.PackageParser";
            // Parses the archive with the same PackageParser reflection as getApkFileInfo.
            // collectCertificates then attaches the archive's certificates to the parsed package,
            // so that generatePackageInfo can put them into the PackageInfo.
            Class<?> packageParserClazz = Class.forName(PACKAGE_PARSER_CLAZZ);
            Constructor<?> packageParserContructor = packageParserClazz.getConstructor(String.class);
            Object obj = packageParserContructor.newInstance(sApkFilePath);
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            localDisplayMetrics.setToDefaults();

            String parsePackageMethodName = "parsePackage";
            Method localMethod = packageParserClazz.getDeclaredMethod(parsePackageMethodName, File.class, String.class, DisplayMetrics.class, Integer.TYPE);
            Object pkgParserPkg = localMethod.invoke(obj, new File(sApkFilePath), sApkFilePath, localDisplayMetrics, Integer.valueOf(0));

            Class<?> packageClazz = null;
            // getClasses lists the public member classes. The one whose simple name is "Package"
            // types the parsed package in both method lookups below.
            Class[] ownerClasses = packageParserClazz.getClasses();
            for (Class ownerCls : ownerClasses) {
                String clzName = ownerCls.getSimpleName();
                if (clzName.equals("Package")) {
                    packageClazz = ownerCls;
                }
            }
            // collect cert

            Method collectCertsMdt = packageParserClazz.getDeclaredMethod("collectCertificates", packageClazz, int.class);
// need PackageParser$Package
            collectCertsMdt.invoke(obj, pkgParserPkg, 0);

            //generate PackageInfo
            Method generatePackageInfoMdt = packageParserClazz.getDeclaredMethod("generatePackageInfo", packageClazz, int[].class,
                    int.class, long.class, long.class);
//需要 PackageParser$Package
            PackageInfo pkgInf = (PackageInfo) generatePackageInfoMdt.invoke(obj, pkgParserPkg, null, PackageManager.GET_SIGNATURES, 0, 0);

            Signature[] signs = pkgInf.signatures;
            byte[] signsBys = null;
            if (signs != null && signs.length > 0)
                signsBys = signs[0].toByteArray();

            //对呀签名,md5后在进行16进制转换
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signsBys);

            sign = toHex(md.digest());
        } catch (Exception e) {
            LogX.je(TAG, e);
        }
        return sign;
    }


    /**
     * Each byte becomes two lowercase hex digits, high nibble first, so a 16-byte MD5 digest
     * becomes 32 characters. Masking before shifting avoids sign extension: byte -1 gives -1 &
     * 0xf0 = 0xf0, shifted to 15, or 'f', then -1 & 0x0f = 15, or 'f', so "ff". Byte 0x3A gives
     * "3a".
     */
    public static String toHex(byte input[]) {

        StringBuffer output = new StringBuffer(input.length * 2);

        for (int i = 0; i < input.length; i++) {
            output.append(Character.forDigit((input[i] & 0xf0) >> 4, 16));
            output.append(Character.forDigit(input[i] & 0x0f, 16));
        }
        return output.toString();
    }


}
