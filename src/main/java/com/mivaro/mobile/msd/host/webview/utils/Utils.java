/*
 * Helpers for web-view image and request work. They read a picture's file path from a content Uri
 * and save a Bitmap to the media store. They turn a Bitmap into JPEG bytes, Base64 text or a data
 * URI, and extract file names and extensions from paths. They also build a Cookie header value
 * from the network manager's cookie store and pick an on-disk image cache directory by platform
 * version.
 */
package com.mivaro.mobile.msd.host.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.msd.common.utils.ExternalUnderFroyoUtils;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.utils.AndroidVersionCheckUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class Utils {
    /**
     * 通过Uri获取图片路径
     */
    public static String getBitmapPath(Activity context, Uri uri) {
        String picPath = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        // Takes the DATA column of the first row. Returns null when there is no cursor or no rows;
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
        Cursor cursor = context.managedQuery(uri, proj, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                picPath = cursor.getString(columnIndex);
            }
        }
        return picPath;
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        // insertImage gives the new image's content URI as a string, or null when the insert
        // fails; null is then returned.
        String urlString = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, null, null);
        LogX.d(" == SuningWebViewActivity saveBitmap == urlString ", urlString);
        return urlString == null ? null : Uri.parse(urlString);
    }

    public static String bitmap2Base64( Bitmap bitmap ) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, baos );
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT wraps its output into lines with newline characters; any exception
            // leaves result null.
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String geBitmaptSrcStr(Bitmap bitmap, String type){
        // For example, type "png" gives "data:image/png;base64," followed by the encoded JPEG
        // bytes.
        String srcStr = "data:image/" + type + ";base64," + bitmap2Base64(bitmap);
        return srcStr;
    }

    public static String getFileType(String srcType){
        String result = "";
        if(srcType != null){
            // Uses the last dot: "Photo.JPG" gives "jpg" and "a.tar.gz" gives "gz"; a name with no
            // dot, or null, gives "".
            int index = srcType.lastIndexOf(".");
            if(index != -1){
                result = srcType.substring(index+1).toLowerCase();
            }
        }
        return result;
    }

    public static String getBitmapName(String path) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return result;
        }
        // The query is cut first, but a '?' at index 0 is kept because of ind > 0. Then everything
        // up to the last '/' is dropped, so "/img/a.jpg?w=1" gives "a.jpg". With no '/',
        // lastIndexOf is -1 and the whole string is kept, and a path ending in '/' gives "".
        int ind = path.indexOf("?");
        if (ind > 0) {
            result = path.substring(0, ind);
        } else {
            result = path;
        }
        ind = result.lastIndexOf("/");
        if (ind < result.length()) {
            result = result.substring(ind + 1, result.length());
        }
        return result;
    }

    public static byte[] bitmap2byteArr( Bitmap bitmap ) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality stays at 100 with no size cap, unlike compressImage in UploadUtils.
        bitmap.compress( Bitmap.CompressFormat.JPEG, 100, baos );
        byte[] result = baos.toByteArray();
        return result;
    }

    /**
     * Joins cookies as name=value; with no spaces, so cookies a=1 and b=2 give "a=1;b=2;". Returns
     * null when there is no store or no list, and "" for an empty list.
     */
    public static String getCookieStr(){
        String result = null;
        CookieStore cookieStore = NetworkManager.getInstance(SuningEBuyApplication.getInstance().getApplicationContext()).getCookieStore();
        if(null != cookieStore){
            List<Cookie> cookies = cookieStore.getCookies();
            if(null != cookies){
                Iterator<Cookie> iterator = cookies.iterator();
                if(null != iterator){
                    StringBuilder sb = new StringBuilder();
                    while (iterator.hasNext()) {
                        Cookie cookie = iterator.next();
                            sb.append(cookie.getName())
                                    .append("=")
                                    .append(cookie.getValue()).append(";");
                    }
                    result = sb.toString();
                }
            }
        }
        return result;
    }

    public static File getImageFilePath(Context context){
        File path;
        // Picks the disk cache helper by whether the platform is Gingerbread or newer, then
        // creates the "image" directory if it is missing.
        if (AndroidVersionCheckUtils.hasGingerbread()) {
            path = ExternalOverFroyoUtils.getDiskCacheDir(context, "image");
        } else {
            path = ExternalUnderFroyoUtils.getDiskCacheDir(context, "image");
        }
        if(!path.exists()){
            path.mkdirs();
        }
        return path;
    }
}
