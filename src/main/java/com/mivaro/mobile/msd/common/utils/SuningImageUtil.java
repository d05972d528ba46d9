/*
 * Fetches pictures and turns them into bitmaps, byte arrays, files and cache file names.
 * returnBitmap opens an HTTP connection, lets an optional filter rewrite the URL, reads the whole
 * body with readStream and decodes it. cacheImage builds a file name from the URL with
 * getImageName, downloads through returnBitmap only when that file is absent, saves the bitmap and
 * returns the local path. The GIF helpers load bytes through a loader object or read and write
 * them as plain files, with no decoding.
 */
package com.mivaro.mobile.msd.common.utils;

import com.mivaro.dl.ebuy.utils.FilesUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivaro.mobile.ebuy.snsdk.cache.loader.AddBankCardRequests;
import com.mivaro.mobile.ebuy.snsdk.cache.loader.QuickAuthResponse;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.utils.Paths;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Picture helpers of the app; reading a picture from storage is the library's class of the same
 * simple name (com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil).
 */
public class SuningImageUtil {

    /**
     * When DITHER_DECODE is true, the options decode with RGB_565 and a 12 KB temp buffer; when it
     * is false, decodeByteArray runs without options.
     */
    public static Bitmap returnBitmap(String url, boolean DITHER_DECODE) {
        Bitmap mBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inTempStorage = new byte[12 * 1024];
        if (DITHER_DECODE) {
            // RGB_565: 每个像素16位，没有透明度
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        URL imageUrl = null;
        try {
            // A malformed URL is logged and leaves imageUrl null, which the next block turns into
            // a null result. The filter may rewrite the URL, and a null from it gives the same
            // outcome.
            imageUrl = new URL(url);
            SuningHurlStack.UrlFilter urlFilter = SuningCaller.getInstance().getTaskUrlFilter();
            if (null != urlFilter) {
                imageUrl = urlFilter.performFiltering(imageUrl);
            }
        } catch (MalformedURLException e) {
            SuningLog.e("SuningImageUtil MalformedURLException", e);
        }
        try {
            if (imageUrl == null) {
                return null;
            }
            connection = HttpUrlConnectionUtils.openConnection(imageUrl);
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            // The whole body is held in memory before decoding. readStream already closes the
            // input stream, and the finally block closes it again and disconnects.
            byte[] data = readStream(inputStream);
            if (DITHER_DECODE) {
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

        } catch (Throwable e) {
            // Catching Throwable also turns an OutOfMemoryError from a large image into a null
            // result.
            SuningLog.e("returnBitmapFail", e);
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                SuningLog.e("IOException", e.getMessage());
            }
        }
        return mBitmap;
    }

    /**
     * 获取gif图 转成byte 返回
     */
    public static byte[] returnGifByte(String destUrl) {
        // A null from load, or a response whose isSuccess is false, gives null; otherwise the
        // response's data array is returned.
        Object tempObject = new AddBankCardRequests().load(destUrl);
        if (null == tempObject) {
            return null;
        }
        // load must return a QuickAuthResponse here, or the cast throws ClassCastException.
        QuickAuthResponse responseTag = (QuickAuthResponse) tempObject;
        if (responseTag == null || !responseTag.isSuccess()) {
            return null;
        }
        return responseTag.data;
    }

    /**
     * Creates or overwrites the file at path. Any failure, including a null array or a missing
     * parent directory, is printed and swallowed, so callers cannot tell whether the file was
     * written.
     */
    public static void saveGif(String path, byte[] gifByte) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            fos.write(gifByte);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reads to the end in 1024-byte chunks, then closes both streams, the caller's included; a
     * read exception propagates before either is closed.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * A missing file throws FileNotFoundException, while a read error is logged and gives null.
     */
    public static byte[] toGifArray(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, bufSize))) {
                bos.write(buffer, 0, len);
            }
            // This return runs before the finally block, which still closes both streams.
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e("SuningImageUtil", e);
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                SuningLog.e("SuningImageUtil", e);
            }
            bos.close();
        }
        return null;
    }

    /**
     * Splitting on / gives pieces such as "https:", "", host, a, b, c.jpg. With more than four
     * pieces the last three are joined as a_b_c.jpg; with exactly four the last two are joined;
     * with fewer, the whole trimmed URL is kept and logged.
     */
    private static String getImageName(String imageUrl, boolean isKeepSuffix) {
        String[] subItems = imageUrl.trim().split("/");
        int len = subItems.length;
        if (len > 4) {
            imageUrl = new StringBuffer(subItems[len - 3]).append("_").append(subItems[len - 2]).append("_").append(subItems[len - 1]).toString();
        } else if (len > 3) {
            imageUrl = new StringBuffer(subItems[len - 2]).append("_").append(subItems[len - 1]).toString();
        } else {
            SuningLog.e("SuningImageUtil", "illegal url:" + imageUrl);
        }

        String lowerName = imageUrl.toLowerCase(Locale.ENGLISH);
        // A query after the first ? moves to the front, so c.jpg?w=1 becomes w=1_c.jpg and the
        // extension stays at the end. A ? at index 0 is left alone.
        int pos = lowerName.indexOf("?");
        if (pos > 0) {
            imageUrl = lowerName.substring(pos + 1);
            lowerName = new StringBuffer(imageUrl).append("_").append(lowerName.substring(0, pos)).toString();
        }

        // Cuts at the first .jpg, or else at the first .png, so w=1_c.jpg becomes w=1_c. A name
        // that starts with the extension, or has neither, is kept whole.
        if(!isKeepSuffix){
            pos = -1;
            if (lowerName.contains(".jpg")) {
                pos = lowerName.indexOf(".jpg");
            } else if (lowerName.contains(".png")) {
                pos = lowerName.indexOf(".png");
            } else {
                SuningLog.w("SuningImageUtil", "illegal image name:" + lowerName);
            }

            if (pos > 0) {
                lowerName = lowerName.substring(0, pos);
            }
        }

        // Spaces, line feeds and carriage returns are removed from the name.
        if (lowerName.contains(" ")) {
            lowerName = lowerName.replaceAll(" ", "");
        }
        if (lowerName.contains("\n")) {
            lowerName = lowerName.replaceAll("\n", "");
        }
        if (lowerName.contains("\r")) {
            lowerName = lowerName.replaceAll("\r", "");
        }
        return lowerName;
    }

    public static String getImageName(String imageUrl) {
        return getImageName(imageUrl, false);
    }

    public static String cacheImage(String imageUrl) {
        String localImapath;
        // Without external storage, the empty path is returned and nothing is downloaded.
        if (!FilesUtils.isExistSdCard()) {
            localImapath = "";
            return localImapath;
        }
        String fileName = getImageName(imageUrl, true);
        localImapath = Paths.networkCacheDirectory() + File.separator + fileName;
        // Downloads only when no file exists at the path, so a cached name is not fetched again.
        // The path is returned whether or not the download and save succeeded.
        if (!FilesUtils.isExsitPic(localImapath)) {
            // 判断文件是否存在如果不存在则下载图片
            Bitmap mBitmapTemp = returnBitmap(imageUrl, false);
            try {
                FilesUtils.saveMyBitmap(localImapath, mBitmapTemp, true, Bitmap.CompressFormat.JPEG);
                SuningLog.d("---dm---", "save Dm bitmap Sucess!");
                if (mBitmapTemp != null && !mBitmapTemp.isRecycled()) {
                    // Recycled after saving, because the bitmap is needed only to write the file.
                    mBitmapTemp.recycle();
                }
            } catch (IOException e) {
                SuningLog.d("---dm---", "save Dm bitmap error " + e);
            } catch (Exception e) {
                SuningLog.d("---dm---", "download Dm bitmap error " + e);
            }
        }
        return localImapath;
    }

}
