/*
 * Extracts the signing files from an APK's META-INF directory and reads the SHA1-Digest-Manifest
 * value from its .SF signature file. It does this only after the package manager reports that the
 * archive carries the same signatures as the running app. getSHA1Fingerprint is the entry point:
 * it fixes the static extraction directory mUnZipDir, checks the signatures, then extracts and
 * parses. Extraction first pulls CERT.RSA, CERT.SF and MANIFEST.MF by name, and falls back to
 * streaming the archive for its first three META-INF files. The public path helpers read
 * mUnZipDir, so they only point at extracted files after getSHA1Fingerprint has run.
 */
package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 
 *
 * @see 签名工具类
 */
public class SignUtility {

    // META-INF目录下文件 sf后缀
    public static final int META_INF_SUFFIX_SF_SIGN = 1000;
    // META-INF目录下文件 mf后缀
    public static final int META_INF_SUFFIX_MF_SIGN = 1001;
    // META-INF目录下文件 rsa后缀
    public static final int META_INF_SUFFIX_RSA_SIGN = 1002;

    private static final String TAG = "SignUtility";
    // 解压META-INF目录的文件名称
    private static final String UNZIP_META_INF_FILE = "UNZIP_META_INF";

    // zip包解压配置地址
    private static String mUnZipDir;

    /**
     * 校验签名，并且获取签名
     * @param path
     * @return
     */
    public static String getSHA1Fingerprint(Context context, File path) {
        // Stays null when the path is empty, the signature check fails or extraction fails;
        // otherwise it is whatever the .SF parse yields, which can be an empty string.
        String fingerprint = null;
        if (path == null || TextUtils.isEmpty(path.getAbsolutePath())) {
            return null;
        }
        // mUnZipDir is static and set only once, so every later call extracts into the directory
        // derived from the first APK's location, even for APKs stored elsewhere.
        if(TextUtils.isEmpty(mUnZipDir)){
            // The parent path and folder name are joined without a separator: for
            // /data/cache/app.apk the directory becomes /data/cacheUNZIP_META_INF/.
            mUnZipDir = path.getParentFile().getAbsolutePath() + UNZIP_META_INF_FILE + "/";
        }
        // 校验合法性
        boolean isAPKLegal = checkApkLegal(context, path.getAbsolutePath());
        SuningLog.d("Avery", "-- getSHA1Fingerprint ---isAPKLegal-:" + isAPKLegal + " , mUnZipDir: " + mUnZipDir);
        if (isAPKLegal) {
            fingerprint = readSha1DigestManifest(path.getAbsolutePath());
        }
        return fingerprint;
    }

    /**
     * 校验合法性
     * @param context
     * @param apkPath
     * @return
     */
    private static boolean checkApkLegal(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES时系统会校验安装包的签名；签名者须与本应用一致
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // The check passes only when the archive parses, has at least one signature, and its
            // signature array equals this app's own array element by element in the same order; a
            // different signer, an unsigned file or any exception gives false.
            return pkgInfo != null && pkgInfo.signatures != null && pkgInfo.signatures.length > 0
                    && Arrays.equals(pkgInfo.signatures, pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取SHA1值
     * @param apkPath
     * @return
     */
    private static String readSha1DigestManifest(String apkPath) {
        // 解压
        boolean unZipMetaInf = unZipMetaFile(apkPath);
        if (unZipMetaInf) {
            // Runs only after extraction succeeded, because the .SF path is looked up inside
            // mUnZipDir.
            return readSha1DigestManifestBySF(apkPath);
        }

        return null;
    }


    /**
     * 返回特定格式文件信息
     *
     * @param apkPath
     * @return
     */
    private static String readSha1DigestManifestBySF(String apkPath) {
        String path = getMetaInfSFPath(apkPath);
        final String SHA1_Digest_Manifest="SHA1-Digest-Manifest";
        String content = parseSpecValue(path, SHA1_Digest_Manifest);
        if(content!=null){
            SuningLog.d("Avery"+"-- content.replace-before-:"  + content);
            // A line such as "SHA1-Digest-Manifest: X" becomes "X" once the key and colon are
            // removed and the rest is trimmed. A file without that line yields an empty string,
            // which passes the null check unchanged; null only comes back when no .SF path was
            // found.
            content = content.replace(SHA1_Digest_Manifest+":", "").trim();
            SuningLog.d("Avery"+"-- content.replace--after-:"  + content);
        }
        return content;
    }

    /**
     * 读取文件指定内容
     *
     * @param filePath
     * @param spec
     * @return
     */
    private static String parseSpecValue(String filePath, String spec) {
        // Three outcomes: null for a null or empty path; an empty string when the file is missing
        // or unreadable or has no matching line; otherwise the first whole line that starts with
        // the key followed by a colon.
        String SF_SHA1 = null;

        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader bufferReader = null;

        if (!TextUtils.isEmpty(filePath)) {
            SF_SHA1 = "";
            File file = new File(filePath);
            try {
                inputStream = new FileInputStream(file);
                reader = new InputStreamReader(inputStream);
                bufferReader = new BufferedReader(reader);

                String line;
                while ((line = bufferReader.readLine()) != null) {
                    // Because the colon must follow the key directly, a line starting
                    // "SHA1-Digest-Manifest-Main-Attributes:" does not match the key
                    // SHA1-Digest-Manifest.
                    if (line.startsWith(spec + ":")) {
                        SF_SHA1 = line;
                        break;
                    }
                }
                SuningLog.d(SF_SHA1);
            } catch (FileNotFoundException e) {
                SuningLog.d("找不到指定文件");
            } catch (IOException e2) {
                SuningLog.d("读取文件失败");
            } finally {
                // The readers are closed from the outermost wrapper inward; a failure while
                // closing is only logged and does not change the returned value.
                try {
                    if (bufferReader != null) {
                        bufferReader.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    SuningLog.e(TAG,e);
                }
            }
        }

        return SF_SHA1;
    }

    /**
     * 获取CERT.SF文件路径
     * @param apkPath apk文件路径
     * @return  CERT.SF文件路径
     */
    public static String getMetaInfSFPath(String apkPath) {
        // The conventional name CERT.SF is preferred, and the folder is scanned for another .SF
        // file only when that one is absent, which covers signature files with other base names.
        String sfPath = mUnZipDir + "META-INF/CERT.SF";
        if (!new File(sfPath).exists()) {
            sfPath = getSpecSuffixFilePath(apkPath, META_INF_SUFFIX_SF_SIGN);
        }
        return sfPath;
    }

    /**
     * 获取META-INF目录下下特定后缀的文件路径，该函数只获取一个
     * @param apkPath
     * @param suffixSign 后缀标记
     * @return 指定后缀的文件路径
     */
    public static String getSpecSuffixFilePath(String apkPath, int suffixSign) {
        String SF_SuffixPath = null;
        // The APK path is only checked for existence; the search itself runs over the extracted
        // copy under mUnZipDir.
        if (new File(apkPath).exists()) {

            String suffix = null;    // 后缀
            // Only the three META_INF_SUFFIX constants are handled, and the endsWith test is case
            // sensitive, so a file ending in .sf is not matched by .SF.
            switch (suffixSign) {
                case META_INF_SUFFIX_MF_SIGN:
                    suffix = ".MF";
                    break;
                case META_INF_SUFFIX_RSA_SIGN:
                    suffix = ".RSA";
                    break;
                case META_INF_SUFFIX_SF_SIGN:
                    suffix = ".SF";
                    break;
            }
            String unZipSFDirPath = mUnZipDir + "META-INF";
            File unZipSFDir = new File(unZipSFDirPath);
            if (unZipSFDir.isDirectory()) {
                // Only direct children of the folder are scanned, and the first match in listFiles
                // order wins; that order is unspecified, so with two .SF files either one may be
                // returned.
                File[] files = unZipSFDir.listFiles();
                for (File temp : files) {
                    if (temp != null && temp.getAbsolutePath().endsWith(suffix)) {
                        SF_SuffixPath = temp.getAbsolutePath();
                        break;
                    }
                }
            }

        }
        return SF_SuffixPath;
    }

    /**
     * 将META-INF中需要用到的文件，提取出来
     * @param apkPath
     */
    private static boolean unZipMetaFile(String apkPath) {
        boolean isUnzip = false;
        if (new File(apkPath).exists()) {
            // The by-name extraction runs first; if any of the three fixed entries is missing or
            // its copy fails, the streaming extraction rebuilds the folder instead.
            isUnzip = unZipMetaSpecFile(apkPath, mUnZipDir);
            SuningLog.d("---readSha1Fingerprints--" + isUnzip);
            if (!isUnzip){
                SuningLog.d("---readSha1Fingerprints-unzipMetaInf-");
                isUnzip = unzipMetaInfAllFile(apkPath, mUnZipDir);
            }
        }
        return isUnzip;
    }

    /**
     * 将META-INF目录下的三个文件解压出来
     * 1、context MANIFEST.MF; 2、CERT.SF; 3、CERT.RSA
     *
     * @param apkPath
     */
    public static boolean unzipMetaInfAllFile(String apkPath, String unZipDir) {
        boolean isUnzip = false;
        Set<String> fileSet = new HashSet<String>();
        if (new File(apkPath).exists()) {
            SuningLog.d("--unZipDir--:"+unZipDir);
            File unZipDirFile = new File(unZipDir);
            if(unZipDirFile.exists()){
                FileUtil.delFolder(unZipDir);
                unZipDirFile.mkdirs();
            } else {
                unZipDirFile.mkdirs();
            }

            ZipInputStream zin = null;
            try {
                zin = new ZipInputStream(new FileInputStream(apkPath));
                String unZipBasePath = unZipDirFile.getCanonicalPath() + File.separator;
                ZipEntry entry;
                // 跳过目录和非META-INF条目
                while ((entry = zin.getNextEntry()) != null) {
                    // The prefix test has no trailing slash, so every non-directory entry whose
                    // name begins with META-INF passes on to the path check.
                    if (entry.isDirectory() || !entry.getName().startsWith("META-INF")) {
                        zin.closeEntry();
                        continue;
                    }

                    File target = new File(unZipDir, entry.getName());
                    // Resolving against the canonical base keeps each written file inside the
                    // extraction folder; an entry named META-INF/../../x resolves outside it and
                    // is skipped.
                    if (!target.getCanonicalPath().startsWith(unZipBasePath)) {
                        zin.closeEntry();
                        continue;
                    }
                    SuningLog.d("--target.getParentFile--:"+target.getParentFile().getAbsolutePath());
                    if(!target.getParentFile().exists())
                    {
                        target.getParentFile().mkdirs();
                    }
                    // The output stream is closed in its own finally block, so a failed copy still
                    // releases the file before the IOException reaches the outer catch.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(target));
                    try {
                        byte[] buffer = new byte[1024 * 10];
                        int length = 0;
                        while ((length = zin.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, length);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }

                    // The set counts distinct entry names, and extraction stops at the third one.
                    // These are the first three META-INF files in archive order, not necessarily
                    // MANIFEST.MF, CERT.SF and CERT.RSA. Breaking here skips closeEntry, and the
                    // outer finally closes the whole stream instead.
                    fileSet.add(entry.getName());
                    if(fileSet.size() == 3){
                        break;
                    }
                    zin.closeEntry();
                }
                // Success means only that the archive was read without an IOException; the result
                // is true even when no META-INF file was written.
                isUnzip = true;
            } catch (IOException e) {
                SuningLog.e(TAG,e);
            } finally {
                if (zin != null) {
                    try {
                        zin.close();
                    } catch (IOException e) {
                        SuningLog.e(TAG,e);
                    }
                }
            }
        }
        return isUnzip;
    }

    /**
     * 将META-INF目录下的三个文件解压出来
     * 1、context MANIFEST.MF; 2、CERT.SF; 3、CERT.RSA
     *
     * @param apkPath
     */
    private static boolean unZipMetaSpecFile(String apkPath, String unZipDir) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        File infoFolder = new File(unZipDir);
        // This branch creates no folder for an existing directory; the parent folders are created
        // per file further down.
        if(infoFolder.exists()){
            FileUtil.delFolder(unZipDir);
        }else{
            infoFolder.mkdirs();
        }

        // The names are fixed and case sensitive, so an archive whose signature files have other
        // names fails here and falls back to the streaming extraction.
        ArrayList<String> resource = new ArrayList<String>();
        resource.add("CERT.RSA");//META-INF个目录下要解压的文件名称
        resource.add("CERT.SF");
        resource.add("MANIFEST.MF");

        for (String fileName : resource) {
            try {
                InputStream inputStream = upZip(apkPath, "META-INF/" + fileName);
                // A missing entry ends the method with false at once, and files already written
                // for earlier names stay on disk.
                if (inputStream == null) {
                    return false;
                }
                String str = unZipDir + "META-INF/" + fileName;
                File mFile = new File(str);

                // Any old copy is deleted first and the parent folder is created, since the folder
                // may not exist at this point.
                if (mFile.exists()) {
                    mFile.delete();
                }
                if(!mFile.getParentFile().exists()) {
                    mFile.getParentFile().mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(str);
                int tem = 0;
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((tem = inputStream.read(buffer)) != -1) {
                    len += tem;
                    fos.write(buffer, 0, tem);
                }
                fos.flush();

                inputStream.close();
                fos.close();

            } catch (Exception e) {
                // Any exception, including an IOException from opening the archive inside upZip,
                // makes the method report failure.
                SuningLog.e(TAG,e);
                return false;
            }

        }
        return true;
    }

    /**
     * 获取zip包中指定条目的输入流
     *
     * @param zipPath
     * @param descDir 条目名称
     * @return 条目的输入流，条目不存在时返回null
     */
    private static InputStream upZip(String zipPath, String descDir) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            ZipEntry entry = zipFile.getEntry(descDir);
            if (entry != null) {
                // The entry is copied into memory and returned as a ByteArrayInputStream because
                // the ZipFile is closed in finally, after which a stream read straight from the
                // entry could no longer be used.
                InputStream in = zipFile.getInputStream(entry);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                return new ByteArrayInputStream(out.toByteArray());
            }
            // null marks a missing entry, and unZipMetaSpecFile treats that as failure.
            return null;
        } finally {
            zipFile.close();
        }
    }

}
