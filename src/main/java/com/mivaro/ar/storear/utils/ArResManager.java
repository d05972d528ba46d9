/*
 * Keeps on-device resources for AR activities under an arres folder in the app's data directory.
 * restoreActivity decides, per activity, whether an unpacked package already exists, whether it
 * can be rebuilt from a leftover folder by re-fetching its template and missing pictures on worker
 * threads, or whether the whole zip must be fetched through DownloadHelper. Results travel as
 * LocalBroadcastManager broadcasts on the action ebuy_argame_action. downloadReceiver unzips a
 * finished whole-package download, while the worker threads broadcast status 4097 after a
 * successful unzip or finished pictures, 4098 after a failed unzip and 9 on an I/O error. State
 * shared across threads lives in static fields.
 */
package com.mivaro.ar.storear.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.ar.storear.model.KeyValue;
import com.mivaro.ar.storear.model.StoreItem;
import com.mivaro.mobile.download.DownloadHelper;
import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.download.request.DownloadRequest;
import com.mivaro.mobile.download.util.DownloadIdUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.vfast.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资源管理类
 */
public class ArResManager {

    /**
     * Root folder for all activity packages; createResHome sets it on the first getResHome call.
     */
    private static String resHome;
    /**
     * Sequence fed to DownloadIdUtils for whole-package downloads; startDownload keeps it within
     * 1001 to 1999.
     */
    private static int downloadSeq = 1000;
    /**
     * Set from restoreTemplate's result. While it is true, finished picture downloads do not
     * broadcast, so the template download's broadcast is the only completion signal.
     */
    private static boolean templateRestored;
    /**
     * Maps each picture URL to its finished flag for the current syncResources round. Each call
     * replaces the map with a new one, and puts are made under the class lock.
     */
    private static HashMap<String, Boolean> downloadStatus;

    public static String getResHome(Context context) {
        if (TextUtils.isEmpty(resHome)) {
            createResHome(context);
        }
        return resHome;
    }

    private static void createResHome(Context context) {
        // Example: package com.a.b gives /data/data/com.a.b/arres. The mkdirs result is not
        // checked; the log below records whether the folder exists afterwards.
        resHome = String.format("/data/data/%s/arres", context.getPackageName());
        File file = new File(resHome);
        if (!file.exists()) {
            ArLog.log("ArResManager", "AR_RES_HOME no exist, mkdirs");
            file.mkdirs();
        }
        ArLog.log("ArResManager", "after mkdirs file exist = " + file.exists());
    }

    //注册资源更新监听
    private static void registerUpdateReceiver(Context context) {
        ArLog.log("ArResManager", "registerUpdate");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        // Unregistering first keeps repeated calls from registering the same receiver twice.
        // LocalBroadcastManager ignores removal of a receiver that was never registered.
        localBroadcastManager.unregisterReceiver(downloadReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ebuy_argame_action");
        localBroadcastManager.registerReceiver(downloadReceiver, filter);

    }

    private static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadInfo mDownloadInfo = intent.getParcelableExtra(DownloadHelper.EXTRA_DOWNLOAD_INFO);
            // A null DownloadInfo or context means there is nothing to do. Only status 5 starts
            // unzipDownloaded, so this class's own result broadcasts (4097, 4098, 9) pass through
            // without triggering another unzip.
            if (mDownloadInfo != null && context != null) {
                String noticeAction = mDownloadInfo.getNoticeAction();
                SuningLog.i("ArResManager", "---ArGameDownloadReceiver-noticeAction-:" + noticeAction);
                if ("ebuy_argame_action".equals(noticeAction)) {
                    SuningLog.i("ArResManager", "---ArGameDownloadReceiver-status-:" + mDownloadInfo.getStatus());
                    if (mDownloadInfo.getStatus() == 5) {
                        ArResManager.unzipDownloaded(mDownloadInfo, context);
                    }
                }
            }
        }
    };

    //判断所需package是否存在
    public static String findCompletePackage(Context context, String actId) {
        // Returns an empty string when the activity folder is missing, is empty or has no matching
        // directory. With several matches, the first one in listFiles order wins, and that order
        // is unspecified.
        String ret = "";
        String pkgPath = getResHome(context) + "/activity_" + actId;
        File pkgFile = new File(pkgPath);
        if (pkgFile.exists() && pkgFile.isDirectory()) {
            //查找以"_completepackage"结尾的文件夹，返回该路径
            File[] completePkgFiles = pkgFile.listFiles();
            if (completePkgFiles != null && completePkgFiles.length > 0) {
                for (File pkg : completePkgFiles) {
                    if (pkg.isDirectory() && pkg.getName().endsWith("_completepackage")) {
                        return pkg.getAbsolutePath();
                    }
                }
            }
        }
        return ret;
    }

    //解析结构判断是否需要下载，需要则开始下载
    public static boolean restoreActivity(List<StoreItem> actGroup, Context context, boolean need2download) {
        boolean needDownload = false;
        if (actGroup != null && actGroup.size() > 0) {
            StoreItem mainAct = actGroup.get(0);
            String actId = mainAct.getName();

            KeyValue modelDir = mainAct.getSecondaryTag();
            if (modelDir == null) {
                return false;
            }
            String zipUrl = modelDir.getName();
            if (TextUtils.isEmpty(zipUrl)) {
                return false;
            }

            String zipName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1, zipUrl.lastIndexOf("."));
            String modelPkgPath = getResHome(context) + "/activity_" + actId;
            String unzipTargetPath = modelPkgPath + "/" + zipName;
            File unzipFile = new File(unzipTargetPath);
            String zipFileName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1);

            File zipFile = new File(modelPkgPath + "/" + zipFileName);
            // Nothing is fetched when the unpacked folder already exists. A zip that is present
            // but not unpacked sets needDownload, which registers the receiver without starting a
            // new download.
            if (!FileUtils.exists(unzipFile)) { //压缩包解压文件不存在
                if (!FileUtils.exists(zipFile)) { //zip压缩文件不存在
                    File pkgFile = new File(modelPkgPath);
                    //尝试用已有目录恢复资源，删除zip包以外的其他文件
                    if (pkgFile.exists()) {
                        File[] files = pkgFile.listFiles();
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Recovery path: with need2download false, each leftover directory
                                // in turn is tried as the package folder by renaming it. It is
                                // kept only if it holds both picture and template folders. With
                                // need2download true this branch is skipped, so directories fall
                                // through and are deleted like any entry whose name differs from
                                // the zip's.
                                if (!need2download && file.isDirectory()) {
                                    if (file.renameTo(unzipFile)) {
                                        //遍历是否有picture 和 template
                                        File pictureDir = new File(unzipFile.getAbsolutePath() + "/picture");
                                        File templateDir = new File(unzipFile.getAbsolutePath() + "/template");
                                        if (pictureDir.exists() && pictureDir.isDirectory() && templateDir.exists()
                                                && templateDir.isDirectory()) {
                                            // restoreTemplate returns true only when it started a
                                            // template download, and that value then holds back
                                            // the picture completion broadcast.
                                            templateRestored = restoreTemplate(mainAct.getPrimaryTag(), templateDir, context);
                                            syncResources(mainAct.getTags(), pictureDir, context);
                                            // Marks the recovery as pending, so startDownload is
                                            // skipped below and the receiver is still registered.
                                            needDownload = true;
                                        } else {
                                            FileUtils.deleteFile(unzipFile);
                                        }
                                    }
                                } else if (TextUtils.equals(file.getName(), zipFileName)) {
                                    SuningLog.e("ArResManager", "restore file: " + file.getPath());
                                } else {
                                    FileUtils.deleteFile(file);
                                    SuningLog.e("ArResManager", "delete file: " + file.getPath());
                                }
                            }
                        }
                    }
                } else {
                    needDownload = true;
                }
                // Reached when no zip is present and the folder recovery did not run or did not
                // succeed; a whole-package download is requested.
                if (!needDownload) {
                    needDownload = startDownload(context, modelPkgPath, zipUrl);
                }
            }
            // Runs regardless of download state: for sort order 3 the shop name text is saved
            // under ar_activity_<id> in the ar_activities_playmode preferences.
            if (mainAct.getSortOrder() == 3) {
                String initActText = mainAct.getShopName();
                SharedPreferences.Editor editor = context.getSharedPreferences("ar_activities_playmode", Context.MODE_PRIVATE).edit();
                editor.putString("ar_activity_" + actId, initActText);
                editor.apply();
            }
            if (needDownload) {
                registerUpdateReceiver(context);
            }
            return !needDownload;
        }
        return needDownload;
    }

    /**
     * Scans template entries in listFiles order and deletes each whose name differs from the
     * primary tag's name. On the first match it returns false, leaving that entry and any later
     * ones untouched. If nothing matches, every entry has been deleted; the tag's name is then
     * downloaded as a URL into templateDir and unzipped there, and the method returns true.
     */
    private static boolean restoreTemplate(KeyValue modelDir, File templateDir, Context context) {
        File[] files = templateDir.listFiles();
        String modelFolerName = modelDir.getName();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (TextUtils.equals(file.getName(), modelFolerName)) {
                    return false;
                } else {
                    FileUtils.deleteFile(file);
                }
            }
        }
        //下载template
        downloadFile(modelDir.getName(), templateDir, true, context);
        return true;
    }

    /**
     * Example: fileList names .../a.png and .../b.png while pictureDir holds a.png and c.png.
     * b.png is marked unfinished and downloaded, c.png is deleted and a.png is kept. pictureDir
     * must be a listable directory, because a null listing makes Arrays.asList throw.
     */
    public static void syncResources(List<KeyValue> fileList, File pictureDir, Context context) {
        downloadStatus = new HashMap<>();
        if (fileList != null && fileList.size() > 0) {
            List<String> pictuers = Arrays.asList(pictureDir.list());
            List<String> activityPictures = new ArrayList<>();
            for (KeyValue picture : fileList) {
                String picUrl = picture.getName();
                if (!TextUtils.isEmpty(picUrl)) {
                    String picName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
                    activityPictures.add(picName);
                    if (!pictuers.contains(picName)) {
                        // Each URL is marked unfinished before its thread starts, so
                        // downloadFile's all-finished check also waits for that URL.
                        synchronized (ArResManager.class) {
                            downloadStatus.put(picUrl, false);
                        }
                        downloadFile(picUrl, pictureDir, false, context);
                    }
                }
            }
            //遍历所有图片，如果有图片已经不存在了就删除
            if (pictuers.size() > 0) {
                for (String pic : pictuers) {
                    if (!activityPictures.contains(pic)) {
                        FileUtils.deleteFile(new File(pictureDir.getAbsolutePath() + "/" + pic));
                    }
                }
            }
        }
    }

    /**
     * Fetches one URL on a new thread into dir and names the file after the last path segment.
     * Results go out as broadcasts on the shared action. Templates are unzipped and then report
     * 4097 or 4098. Pictures report 4097 once every URL in downloadStatus is finished. An
     * IOException reports 9.
     */
    private static void downloadFile(final String url, final File dir, final boolean isTemplate, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setNoticeAction("ebuy_argame_action");
                Intent intent = new Intent("ebuy_argame_action");
                intent.putExtra(DownloadHelper.EXTRA_DOWNLOAD_INFO, downloadInfo);
                InputStream inStream = null;
                OutputStream outStream = null;
                HttpURLConnection httpConnection = null;
                File partFile = null;
                try {
                    URL imgUrl = new URL(url);
                    String savePath = dir.getAbsolutePath() + "/" + url.substring(url.lastIndexOf("/") + 1);
                    File saveFile = new File(savePath);
                    // An existing file is taken as already present, and the thread ends with no
                    // download and no broadcast.
                    if (!saveFile.createNewFile()) {
                        return;
                    }
                    partFile = saveFile;
                    httpConnection = (HttpURLConnection) imgUrl.openConnection();
                    // Only a read timeout is set, 10 s per read.
                    httpConnection.setReadTimeout(10 * 1000);
                    httpConnection.setAllowUserInteraction(true);
                    inStream = httpConnection.getInputStream();
                    outStream = new FileOutputStream(saveFile);
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    outStream.flush();
                    if (isTemplate) {
                        boolean ret = unzip(savePath, dir.getAbsolutePath());
                        FileUtils.deleteFile(saveFile);
                        if (ret) {
                            downloadInfo.setStatus(4097);
                        } else {
                            downloadInfo.setStatus(4098);
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        // While a template is being restored, picture completion is not broadcast.
                        if (!templateRestored) {
                            synchronized (ArResManager.class) {
                                downloadStatus.put(url, true);
                                if (!downloadStatus.containsValue(false)) {
                                    downloadInfo.setStatus(4097);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // The partly written file is removed so a later attempt can create it again. A
                    // malformed URL also lands here, before any file exists, with partFile still
                    // null.
                    if (partFile != null) {
                        FileUtils.deleteFile(partFile);
                    }
                    downloadInfo.setStatus(9);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Example: downloadSeq 1999 becomes 2000 and is reset to 1001, so ids come from sequences 1001
     * to 1999. The download library is told to unzip and install on completion and to notify on
     * the action downloadReceiver listens for. Returns false only for an empty path or URL.
     */
    private static boolean startDownload(Context context, String path, String url) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url)) {
            return false;
        }
        DownloadRequest downloadBean = new DownloadRequest();
        downloadBean.setUrl(url);
        downloadBean.setSavePath(path);
        downloadSeq++;
        if (downloadSeq >= 2000) {
            downloadSeq = 1001;
        }
        downloadBean.setDownloadId(DownloadIdUtils.generateId(downloadSeq, 9000));
        downloadBean.setUnzipOnComplete(true);
        downloadBean.setInstallOnComplete(true);
        downloadBean.setNetworkTypes("2G,3G,4G");
        DownloadHelper.download(context, downloadBean, "ebuy_argame_action");
        return true;
    }


    /**
     * 功能：下载解压
     */
    public static void unzipDownloaded(final DownloadInfo downloadInfo, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String zipFile = downloadInfo.getFileName();
                String zipPath = downloadInfo.getFiledir();
                SuningLog.e("ArResManager", "zipPath = " + zipPath + ", downloadInfo.getFileName() = " + zipFile);
                boolean unzipResult = false;
                DownloadInfo tempInfo = new DownloadInfo();
                tempInfo.setNoticeAction("ebuy_argame_action");
                tempInfo.setFileName(zipFile);
                tempInfo.setFiledir(zipPath);
                Intent intent = new Intent("ebuy_argame_action");
                intent.putExtra(DownloadHelper.EXTRA_DOWNLOAD_INFO, tempInfo);
                if (!TextUtils.isEmpty(zipFile) && !TextUtils.isEmpty(zipPath)) {
                    File unzipTempFile = new File(zipPath + "/" + zipFile);
                    unzipResult = unzip(zipPath + "/" + zipFile, zipPath);
                    SuningLog.e("ArResManager", "unzip result:" + unzipResult);
                    FileUtils.deleteFile(unzipTempFile);
                }
                if (unzipResult) {
                    tempInfo.setStatus(4097);
                } else {
                    tempInfo.setStatus(4098);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }).start();
    }

    /**
     * 功能：解压zip文件
     *
     * @param zipPath  zip文件路径
     * @param descDir  解压到哪个路径
     */
    private static boolean unzip(String zipPath, String descDir) {
        long startMili = System.currentTimeMillis();// 当前时间对应的毫秒数
        if (!TextUtils.isEmpty(zipPath) && !TextUtils.isEmpty(descDir)) {
            boolean flag = false;
            File pathFile = null;
            FileInputStream fis = null;
            ZipInputStream zis = null;
            FileOutputStream fos = null;
            ZipEntry entry;
            try {
                String zipFolderName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.lastIndexOf("."));
                String basePath = descDir + File.separator + zipFolderName;
                pathFile = new File(basePath);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                fis = new FileInputStream(zipPath);
                zis = new ZipInputStream(fis);
                while ((entry = zis.getNextEntry()) != null) {
                    String dirstr = entry.getName();
                    if (dirstr.contains("../")) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        // Directory entry names end in a slash, so a/b/ becomes a/b.
                        dirstr = dirstr.substring(0, dirstr.length() - 1);
                        File tempFile = new File(basePath + File.separator + dirstr);
                        if (!isWithinDir(pathFile, tempFile)) {
                            continue;
                        }
                        tempFile.mkdirs();

                    } else {
                        File file = new File(basePath + File.separator + dirstr);
                        if (!isWithinDir(pathFile, file)) {
                            continue;
                        }
                        if (!file.getParentFile().exists()) {
                            if (!file.getParentFile().mkdirs()) {

                            }
                        }
                        // Only newly created files are written, so a file that already exists is
                        // never overwritten.
                        if (file.createNewFile()) {
                            fos = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while ((len = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                fos.flush();
                            }
                            fos.close();
                        }

                    }
                }
                flag = true;
            } catch (IOException e) {
                SuningLog.e("UNZIP FILE FAIL", e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (zis != null) {
                        zis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    SuningLog.e("UNZIP FILE FAIL", e);
                }
            }

            long endMili = System.currentTimeMillis();// 当前时间对应的毫秒数
            float usingTime = (endMili - startMili) / 1000.0f;
            SuningLog.i("total unzip time:", "" + usingTime + "s by" + zipPath);

            return flag;
        }
        return false;
    }

    /**
     * Canonical paths resolve .. and symbolic links, and appending the separator stops /x/pkg2
     * from passing as inside /x/pkg. An IOException from canonicalization propagates and fails the
     * whole unzip.
     */
    private static boolean isWithinDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

}
