/*
 * Locates and loads the assets of a downloaded AR resource package. ArResManager gives the package
 * directory for an ident, and findTemplateDir picks its template subdirectory. Bitmaps under its
 * res folder and the animation config are read from there, and the image helpers decode those
 * bitmaps and put them on views. The config path lookup sets the shared static encryptedConfig
 * flag that parseConfig later reads, so findConfigPath must run before parseConfig for the decrypt
 * choice to match the file found; loadConfig does both in that order. Parsing maps the JSON keys
 * onto a ConditionPage, with one SearchCondition per playList entry.
 */
package com.mivaro.ar.storear.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mivaro.ar.storear.model.ConditionPage;
import com.mivaro.ar.storear.model.SearchCondition;
import com.mivaro.mobile.vfast.util.FileUtils;

public class StoreArAssets {

    private static final String TEMPLATE_DIR_NAME = "template";
    private static final String CONFIG_FILE_NAME = "aranimation.json";
    private static final String CONFIG_ENCRYPT_FILE_NAME = "encrypt_aranimation.json";

    /**
     * Shared by every call; true means parseConfig decrypts the file text with ArCipher before
     * parsing it as JSON.
     */
    private static boolean encryptedConfig = true; /* 解析配置文件时使用同一个标记判断是否要解密 */

    private static ConditionPage cachedConfig = null;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, so 28.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isEbuyApp(Context context) {
        return TextUtils.equals("com.mivaro.mobile.ebuy", context.getPackageName());
    }

    public static boolean isMsdApp(Context context) {
        return TextUtils.equals("com.mivaro.mobile.msd", context.getPackageName());
    }

    /**
     * Looks in resDir/template and returns the absolute path of the first entry that is a
     * directory, in the order listFiles gives, which File does not guarantee to be sorted. Returns
     * null when resDir is empty, when the template folder is missing or unreadable (listFiles
     * returns null), or when it holds only files.
     */
    public static String findTemplateDir(String resDir) {
        if (!TextUtils.isEmpty(resDir)) {
            File root = new File(resDir + File.separator + TEMPLATE_DIR_NAME);
            File[] roots = root.listFiles();
            if (roots != null && roots.length > 0) {
                for (File rt : roots) {
                    /* 返回第一个子目录 */
                    if (rt.isDirectory()) {
                        return rt.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves ident to its package directory, then decodes template/res/bitmapName from the
     * chosen template directory. Returns null when any step finds nothing or when BitmapFactory
     * cannot decode the file.
     */
    public static Bitmap loadResBitmap(Context context, String ident, String bitmapName) {
        String resDir = ArResManager.findCompletePackage(context, ident);
        if (!TextUtils.isEmpty(resDir)) {
            String tempDir = findTemplateDir(resDir);
            if (!TextUtils.isEmpty(tempDir)) {
                String filePath = tempDir + File.separator + "res" + File.separator + bitmapName;
                if (!TextUtils.isEmpty(tempDir)) {
                    return BitmapFactory.decodeFile(filePath);
                }
            }
        }
        return null;
    }

    public static BitmapDrawable loadResDrawable(Context context, String ident, String bitmapName) {
        Bitmap bitmap = loadResBitmap(context, ident, bitmapName);
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    /**
     * Returns false and leaves the background unchanged when the bitmap cannot be loaded.
     */
    public static boolean setViewBackground(View view, Context context, String ident, String bitmapName) {
        BitmapDrawable drawable = loadResDrawable(context, ident, bitmapName);
        if (drawable != null) {
            // setBackground exists from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
            return true;
        }
        return false;
    }

    public static boolean setImageFromRes(ImageView view, Context context, String ident, String bitmapName) {
        Bitmap bitmap = loadResBitmap(context, ident, bitmapName);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept: a 200x100 source scaled to
     * 100x100 gives factors 0.5 and 1.0. Filtering is off, and null input yields null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap res = null;
        if (bitmap != null) {
            int sourceHeight = bitmap.getHeight(); /* 原图高 */
            int sourceWidth = bitmap.getWidth(); /* 原图宽 */

            /* 计算缩放因子 */
            float scaleHeight = ((float) newHeight) / sourceHeight;
            float scaleWidth = ((float) newWidth) / sourceWidth;

            /* 新建立矩阵 */
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            res = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, false);
        }
        return res;
    }

    /**
     * Prefers the encrypted config file and falls back to the plain one, setting encryptedConfig
     * to match. The fallback path is returned even if the plain file does not exist either.
     */
    private static String findConfigPath(Context context, String ident) {
        String resDir = ArResManager.findCompletePackage(context, ident);
        if (!TextUtils.isEmpty(resDir)) {
            String tempDir = findTemplateDir(resDir);
            if (!TextUtils.isEmpty(tempDir)) {
                String jsonPath = tempDir + File.separator + CONFIG_ENCRYPT_FILE_NAME;
                File jsonFile = new File(jsonPath);
                encryptedConfig = true; /* 默认配置已加密 */
                if (!jsonFile.exists()) {
                    /* 加密的配置不存在时读未加密的配置 */
                    jsonPath = tempDir + File.separator + CONFIG_FILE_NAME;
                    // The flag is static and set on each lookup here, so it also governs later
                    // parseConfig calls until the next lookup.
                    encryptedConfig = false; /* 标记配置未加密 */
                }
                return jsonPath;
            } else { /* 没找到模板目录 */
                // A package with no template directory is treated as unusable, so its whole
                // directory is deleted and null is returned.
                File dir = new File(resDir);
                if (dir.exists()) {
                    FileUtils.deleteFile(dir); /* 找不到模板目录时删除资源目录 */
                }
            }
        }
        return null;
    }

    /**
     * Returns any page already held in cachedConfig without touching disk. Otherwise it finds the
     * path, which also sets encryptedConfig, and parses it; it returns null when no config path is
     * found.
     */
    public static ConditionPage loadConfig(Context context, String ident) {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        String configPath = findConfigPath(context, ident);
        if (!TextUtils.isEmpty(configPath)) {
            return parseConfig(configPath);
        }
        return null;
    }

    public static ConditionPage parseConfig(String jsonPath) {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        // The encrypted name also ends with aranimation.json, so both paths from findConfigPath
        // pass unchanged; any other path is treated as a directory and aranimation.json is
        // appended.
        if (!jsonPath.endsWith(CONFIG_FILE_NAME)) {
            jsonPath = jsonPath + File.separator + CONFIG_FILE_NAME;
        }
        // The page is returned even when reading, decrypting or parsing throws, and it keeps
        // whatever fields were set before the failure. An unreadable file yields empty text and so
        // a JSON error.
        ConditionPage page = new ConditionPage();
        try {
            String json = readFileText(jsonPath);
            if (encryptedConfig) {
                // The key is derived by ArCipher from the config path itself.
                json = ArCipher.decrypt(json, ArCipher.getActCode(jsonPath));
            }
            JSONObject root = new JSONObject(json);
            // Missing keys fall back to the opt defaults: 0, false or an empty string.
            page.setPageNum(root.optInt("entryMode"));
            page.setPageSize(root.optInt("exitMode"));
            page.setLast(root.optBoolean("enableARSwitch"));
            page.setSuccess(root.optBoolean("enableARFunction"));
            page.setMessage(root.optString("enableARbgimg")); /* 欢迎页背景图 */
            page.setDescription(root.optString("prizeTag")); /* 中奖文字说明 */
            page.setYear(root.optString("year"));

            JSONArray playlist = root.optJSONArray("playList");
            if (playlist != null) {
                List<SearchCondition> arItems = new ArrayList<>();
                for (int i = 0; i < playlist.length(); i++) {
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than playList.
                    JSONObject item = playlist.optJSONObject(i);
                    if (item != null) {
                        SearchCondition arItem = new SearchCondition();
                        int animType = item.optInt("animType");
                        int operateMode = item.optInt("operateMode");
                        // Any entry with animType 3 and operateMode 2 marks the page through
                        // setHasMore; other combinations leave it as is.
                        if (animType == 3 && operateMode == 2) {
                            page.setHasMore(true);
                        }
                        arItem.setType(animType);
                        arItem.setIndex(operateMode);
                        arItem.setVisible(item.optBoolean("isSupportTrack"));
                        arItem.setCount(item.optInt("playTimes"));
                        arItem.setKeyword(item.optString("filePath"));
                        arItem.setValid(item.optBoolean("imuable"));
                        arItems.add(arItem);
                    }
                }
                page.setConditions(arItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return page;
    }

    /**
     * Joins lines with no separator, dropping the line breaks, which JSON tolerates. On an
     * IOException it returns the text read so far, or an empty string.
     */
    private static String readFileText(String jsonPath) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            //读取文件的方法
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(jsonPath)));
            String text = null;
            while ((text = reader.readLine()) != null) {
                buffer.append(text);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
}
