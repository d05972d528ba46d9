/*
 * Static helpers for an Android shopping client. They decode bitmaps from raw resources or from
 * HTTP downloads, which may go through a proxy chosen from the network type and may use RGB_565 or
 * half-size sampling. They also launch the payment SDK, size views, margins and text as fractions
 * of the screen width, and build price-image URLs from a base URL and the stored city code. The
 * layout helpers form a chain: init720pDimens, init640pDimens and initXDimens turn reference-pixel
 * values into fractions, then initWidgetDimens and initWidgetMargin multiply those fractions by
 * the activity width. getUiMeasureScale supplies an optional aspect-ratio correction. Shared state
 * lives in the application and config singletons, which these methods read and write.
 */
package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.statistics.HttpUrlConnectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public final class SuningFunctionUtils {

    /**
     * Log tag used by returnBitmap's general Exception and NoClassDefFoundError handlers.
     */
    private static final String TAG = SuningFunctionUtils.class.getSimpleName();

    /**
     * Price-image file names; each ends in "_10-1.png", the same suffix getCPriceUrl appends.
     */
    public static final String LOW_PRICE = "10002_10-1.png";
    public static final String BEST_PRICE = "10000_10-1.png";
    public static final String SUNING_PRICE = "10052_10-1.png";
    public static final String TONGMA__LOW_PRICE = "20002_10-1.png";
    public static final String TONGMA__BEST_PRICE = "20000_10-1.png";
    /**
     * 图片自动缩放分界线:500k
     */
    private static final long ZOOM_PIC_SIZE = 500 * 1024;

    /**
     * Decodes a raw resource as RGB_565, which uses 2 bytes per pixel instead of 4, with
     * purgeable, shareable input. The stream is closed in finally even if decoding throws, and a
     * failed close is only logged. Returns null if the data is not a decodable image.
     */
    public static Bitmap readBitmap(int resId, Context context) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                LogX.e("IOException", e.getMessage());
            }
        }
    }

    /**
     * 将输入流转化为字节数组
     *
     * @param is
     * @return
     * @throws java.io.IOException
     */
    public static byte[] readStream(InputStream is) throws IOException {
        // Copies the stream in 1 KB chunks until read returns -1. The caller's stream is closed
        // here, so callers must not reuse it. Closing the ByteArrayOutputStream does not affect
        // toByteArray.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        is.close();
        return outSteam.toByteArray();
    }

    /**
     * 根据url下载图片-抽离
     *
     * @param url
     * @param isRGB565
     */
    public static Bitmap returnBitmap(String url, boolean isRGB565) {
        // Returns null when the URL cannot be built, on any caught failure, or when the bytes are
        // not a decodable image. It does not throw for IOException, other Exceptions,
        // OutOfMemoryError or NoClassDefFoundError.
        Bitmap bitmap = null;
        URL imageUrl;
        HttpURLConnection urlConn = null;
        InputStream is = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        // 12 KB scratch buffer for the decoder; these options are passed only in the RGB_565
        // branch below.
        opts.inTempStorage = new byte[12 * 1024];
        if (isRGB565) {
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        imageUrl = HttpUrlConnectionUtils.buildURL(url);
        if (imageUrl != null) {
            try {
                urlConn = HttpUrlConnectionUtils.openConnection(imageUrl);
                // The network type decides whether a proxy is used. When getProxyStr returns a
                // host, the connection is reopened through an HTTP proxy on port 80, replacing the
                // direct one.
                String prosyt = NetUtils.getNetType(SuningEBuyApplication.getInstance());
                String proxyStr = NetUtils.getProxyStr(prosyt);
                if (proxyStr != null) {
                    Proxy proxy = new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(proxyStr, 80));
                    urlConn = HttpUrlConnectionUtils.openConnection(imageUrl, proxy);
                }
                urlConn.setDoInput(true);
                urlConn.connect();
                is = urlConn.getInputStream();
                // The whole body is buffered in memory before decoding, so a large image costs its
                // compressed size plus the decoded bitmap.
                byte[] arrayB = SuningFunctionUtils.readStream(is);
                if (isRGB565) {
                    bitmap = BitmapFactory.decodeByteArray(arrayB, 0, arrayB.length, opts);
                } else {
                    // Without isRGB565 the decoder uses its defaults, so the purgeable and
                    // temp-storage settings above do not apply.
                    bitmap = BitmapFactory.decodeByteArray(arrayB, 0, arrayB.length);
                }
            } catch (IOException e) {
                LogX.e("IOException", e.getMessage());
            } catch (Exception e) {
                LogX.je(TAG, e);
            } catch (OutOfMemoryError e) {
                // Out of memory only requests a GC; bitmap stays null and is returned.
                System.gc();
            } catch (NoClassDefFoundError e) {
                LogX.je(TAG, e);
            } finally {
                // Runs on success and failure alike; the stream is closed first, then the
                // connection is disconnected.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                } catch (IOException e) {
                    LogX.e("IOException", e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * 自动处理低流量的下载图片-抽离
     *
     * @param url
     */
    public static Bitmap returnBitmapAutoZoom(String url) {
        // Same download path as returnBitmap, but the decode mode depends on payload size rather
        // than a flag. Only IOException and Exception are caught, so Errors such as
        // OutOfMemoryError reach the caller.
        Bitmap bitmap = null;
        URL imageUrl;
        HttpURLConnection urlConn = null;
        InputStream is = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inTempStorage = new byte[12 * 1024];

        imageUrl = HttpUrlConnectionUtils.buildURL(url);
        if (imageUrl != null) {
            try {
                urlConn = HttpUrlConnectionUtils.openConnection(imageUrl);
                String prosyt = NetUtils.getNetType(SuningEBuyApplication.getInstance());
                String proxyStr = NetUtils.getProxyStr(prosyt);
                if (proxyStr != null) {
                    Proxy proxy = new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(proxyStr, 80));
                    urlConn = HttpUrlConnectionUtils.openConnection(imageUrl, proxy);
                }
                urlConn.setDoInput(true);
                urlConn.connect();
                is = urlConn.getInputStream();
                byte[] arrayB = SuningFunctionUtils.readStream(is);
                LogX.e("returnBitmap", "wc url=" + url);
                // Payloads under ZOOM_PIC_SIZE (512000 bytes) decode at full size. A 600 KB
                // payload (614400 bytes) takes the else branch.
                if (arrayB.length < ZOOM_PIC_SIZE) {
                    bitmap = BitmapFactory.decodeByteArray(arrayB, 0, arrayB.length);
                } else {
                    // A sample size of 2 halves each dimension, so a 2000x1500 image decodes as
                    // 1000x750, a quarter of the pixels.
                    opts.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeByteArray(arrayB, 0, arrayB.length,
                            opts);
                }
            } catch (IOException e) {
                LogX.e("IOException", e.getMessage());
            } catch (Exception e) {
                LogX.e("Exception", e.getMessage());
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                } catch (IOException e) {
                    LogX.e("IOException", e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * The cashier callback is registered on the SNPay singleton before pay runs. Every backslash
     * is stripped from authString, because the regex "\\\\" matches one literal backslash; for
     * example, a\"b becomes a"b. A null authString throws NullPointerException.
     */
    public static void turnToYfbSDKPay(String authString, CashierInterface cashierInterface, Activity activity) {
        //代银付SDK调用
        SNPay.getInstance().setCashierInterface(cashierInterface);
        Bundle bundle = new Bundle();
        bundle.putString("authInfo", authString.replaceAll("\\\\", ""));
        bundle.putString("appId", "YOUR_APP_ID");
        SNPay.getInstance().pay(bundle, activity);
    }

    /**
     * Same flow as turnToYfbSDKPay, but the cleaned text goes under "orderInfo"; backslashes are
     * removed the same way.
     */
    public static void turnToYfbSDKPay2(String payInfo, boolean isCheckOrder,
                                        CashierInterface cashierInterface,
                                        Activity activity) {
        //代银付SDK调用
        SNPay.getInstance().setCashierInterface(cashierInterface);
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payInfo.replaceAll("\\\\", ""));
        bundle.putString("appId", "YOUR_APP_ID");
        if (isCheckOrder) {
            // Only the key's presence is set; its value is empty.
            bundle.putString("order_two_pairs", "");
        }
        SNPay.getInstance().pay(bundle, activity);
    }

    public static void cleanDataBeforeLogonAgain() {
        // Clears the stored cookie list on the application singleton so the next login starts
        // without it.
        SuningEBuyApplication.getInstance().cookiesList = null;
    }

    public static String getString(int rid) {
        SuningEBuyApplication application = SuningEBuyApplication.getInstance();
        return application.getString(rid);
    }

    /**
     * Maps the height/width ratio to a shrink factor that callers apply when isRound is set.
     * Height 1280 and width 800 give 1.6, which falls in [1.5111, 1.6111), so the result is 0.9.
     * Height 1920 and width 1080 give about 1.778, above every band, so the default of 1 is kept.
     */
    public static double getUiMeasureScale(BaseFragmentActivity act) {
        double h = act.getHeight() * 1.0;
        double w = act.getWidth() * 1.0;
        double rate = h / w;
        double scaleUiMeasure = 1;
        if (rate >= 1.6111 && rate < 1.6778) {
            // 5:3
            scaleUiMeasure = 0.93;
        } else if (rate >= 1.5111 && rate < 1.6111) {
            // 16:10
            scaleUiMeasure = 0.9;
        } else if (rate >= 1.4444 && rate < 1.5111) {
            // 3:2
            scaleUiMeasure = 0.85;
        } else if (rate >= 1.3333 && rate < 1.4444) {
            // 4:3
            scaleUiMeasure = 0.82;
        } else if (rate < 1.3333) {
            // Any ratio below 1.3333 gets 0.80, including landscape screens where height is less
            // than width.
            scaleUiMeasure = 0.80;
        }
        return scaleUiMeasure;
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token. HIDE_NOT_ALWAYS
     * leaves the keyboard up if it was forced open.
     */
    public static void hideImm(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 是否获取高清图
     *
     * @return
     */
    public static boolean isGetHighQuality() {
        // The "imageModel" preference defaults to 1, so an unset value counts as high quality.
        // Modes 1 and 3 return true; any other value returns false.
        return SuningEBuyConfig.getInstance().getPreferencesVal("imageModel", 1) == 1
                || SuningEBuyConfig.getInstance().getPreferencesVal("imageModel", 1) == 3;
    }

    /**
     * 720P模式，不受屏幕大小变化影响
     *
     * @param activity
     * @param view
     * @param w        参照720P要显示的宽度(像素值)
     * @param h        参照720P要显示高度(像素值)
     */
    public static void init720pDimens(BaseFragmentActivity activity, View view, float w, float h) {
        // With a reference width of 720, a w of 360 means half the screen width.
        initXDimens(activity, view, 720, w, h);
    }

    public static void init640pDimens(BaseFragmentActivity activity, View view, float w, float h) {
        initXDimens(activity, view, 640, w, h);
    }

    /**
     * Converts reference-pixel sizes to fractions of the screen width. The sentinels -1 and -2 are
     * matched within 0.1 and become -0.5 and -1.5, values that initWidgetDimens reads as
     * MATCH_PARENT and WRAP_CONTENT. For example, xp 720 and w 360 give 0.5, which becomes 540 px
     * on a 1080-wide screen. An xp of 0 yields 0 instead of dividing by zero.
     */
    public static void initXDimens(BaseFragmentActivity activity, View view, int xp, float w, float h) {
        float wpercent;
        float hpercent;
        // -1 表示填满父布局，-2 表示包裹内容
        if (w < -0.9F && w > -1.1F) {
            wpercent = -0.5F;
        } else if (w < -1.9F && w > -2.1F) {
            wpercent = -1.5F;
        } else {
            wpercent = (xp == 0) ? 0 : (w / xp);
        }
        if (h < -0.9F && h > -1.1F) {
            hpercent = -0.5F;
        } else if (h < -1.9F && h > -2.1F) {
            hpercent = -1.5F;
        } else {
            hpercent = (xp == 0) ? 0 : (h * 1f / xp);
        }
        initWidgetDimens(activity, view, wpercent, hpercent, false);
    }

    /**
     * 初始化部件尺寸
     *
     * @param activity
     * @param view
     * @param wpercent
     * @param hpercent
     */
    public static void initWidgetDimens(BaseFragmentActivity activity, View view,
                                        float wpercent, float hpercent) {
        initWidgetDimens(activity, view, wpercent, hpercent, false);
    }

    /**
     * Fractions in (-1.1, 0) select MATCH_PARENT and those below -1.1 select WRAP_CONTENT. Any
     * other value is multiplied by the activity width, and by getUiMeasureScale when isRound is
     * set, then rounded by adding 0.5 before the int cast. Height also uses the width, so both
     * axes share one unit: hpercent 0.1 on a 720-wide screen gives 72 px. The final
     * setLayoutParams makes the view pick up the edited params.
     */
    public static void initWidgetDimens(BaseFragmentActivity activity, View view,
                                        float wpercent, float hpercent, boolean isRound) {
        //宽度比相对于屏幕宽度。
        if (wpercent < 0 && wpercent > -1.1F) {
            ((view).getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (wpercent < -1.1F) {
            ((view).getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            ((view).getLayoutParams()).width = (int) (activity.getWidth() * wpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
        }
        if (hpercent < 0 && hpercent > -1.1F) {
            ((view).getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (hpercent < -1.1F) {
            ((view).getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            ((view).getLayoutParams()).height = (int) (activity.getWidth() * hpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
        }
        (view).setLayoutParams((view).getLayoutParams());
    }

    /**
     * 640P模式，不受屏幕大小变化影响
     *
     * @param activity
     * @param view
     * @param mleft    参照640P要显示的左边距(像素值)
     * @param mtop     参照640P要显示的顶部边距(像素值)
     * @param mright   参照640P要显示的右边距(像素值)
     * @param mbottom  参照640P要显示的底部边距(像素值)
     */
    public static void init640pMargin(BaseFragmentActivity activity, View view,
                                      float mleft, float mtop, float mright, float mbottom) {
        initXMargin(activity, view, 640, mleft, mtop, mright, mbottom);
    }

    /**
     * Divides each margin by the reference width xp, or sets all four to 0 when xp is 0, then
     * calls initWidgetMargin without the aspect-ratio scale. For example, xp 640 and mleft 32 give
     * 0.05, which is 36 px on a 720-wide screen.
     */
    public static void initXMargin(BaseFragmentActivity activity, View view,
                                   int xp, float mleft, float mtop, float mright, float mbottom) {
        float leftpercent;
        float toppercent;
        float rightpercent;
        float bottompercent;
        if (xp != 0) {
            leftpercent = mleft / xp;
            toppercent = mtop / xp;
            rightpercent = mright / xp;
            bottompercent = mbottom / xp;
        } else {
            bottompercent = rightpercent = toppercent = leftpercent = 0;
        }
        initWidgetMargin(activity, view, leftpercent, toppercent, rightpercent, bottompercent);
    }

    /**
     * 初始化部件边距
     *
     * @param activity
     * @param view
     * @param lpercent
     * @param tpercent
     * @param rpercent
     * @param bpercent
     */
    public static void initWidgetMargin(BaseFragmentActivity activity, View view, float lpercent, float tpercent,
                                        float rpercent, float bpercent) {
        // Delegates with isRound false, so no aspect-ratio scale is applied.
        initWidgetMargin(activity, view, lpercent, tpercent, rpercent, bpercent, false);
    }

    /**
     * 初始化文本大小
     */
    public static void initTextSize(BaseFragmentActivity activity, TextView view, float hpercent) {
        // Delegates with isRound false, so the size is the plain width fraction.
        initTextSize(activity, view, hpercent, false);
    }

    /**
     * The size is in raw pixels. For example, 1080 * 0.04 +
     * 0.5 = 43.7 px, kept as a float.
     */
    public static void initTextSize(BaseFragmentActivity activity, TextView view, float hpercent, boolean isRound) {
        ((view)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (activity.getWidth() * hpercent * (isRound ? getUiMeasureScale(activity) : 1)) + 0.5F);
    }

    /**
     * Only views whose layout params are MarginLayoutParams are changed; for any other view the
     * call does nothing. Each margin is set only when its fraction lies strictly between -9.9 and
     * 9.9, so passing 10 leaves that margin unchanged while the others update. Values are
     * fractions of the screen width, rounded by adding 0.5 before the int cast.
     */
    public static void initWidgetMargin(BaseFragmentActivity activity, View view, float lpercent, float tpercent,
                                        float rpercent, float bpercent, boolean isRound) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (lpercent > -9.9F && lpercent < 9.9F) {
                params.leftMargin = (int) (activity.getWidth() * lpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
            }
            if (tpercent > -9.9F && tpercent < 9.9F) {
                params.topMargin = (int) (activity.getWidth() * tpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
            }
            if (rpercent > -9.9F && rpercent < 9.9F) {
                params.rightMargin = (int) (activity.getWidth() * rpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
            }
            if (bpercent > -9.9F && bpercent < 9.9F) {
                params.bottomMargin = (int) (activity.getWidth() * bpercent * (isRound ? getUiMeasureScale(activity) : 1) + 0.5);
            }
            (view).setLayoutParams(params);
        }
    }

    /**
     * Builds priceImagUrl + companyCode + "_" + cityCode + "_" + value, where cityCode comes from
     * preferences and falls back to "9173" when unset. With companyCode "A", value "B" and no
     * stored city, the base URL is followed by "A_9173_B".
     */
    public static String getPriceUrl(String companyCode, String value) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(SuningEBuyConfig.getInstance().priceImagUrl).append(companyCode).append("_")
                .append(SuningEBuyConfig.getInstance().getPreferencesVal("cityCode",
                                                                         "9173")).append("_").append(value);
        return strBuffer.toString();
    }

    /**
     * Same as getPriceUrl with "_10-1.png" appended, giving "A_9173_B_10-1.png" after the base URL
     * for the same inputs.
     */
    public static String getCPriceUrl(String companyCode, String value) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(SuningEBuyConfig.getInstance().priceImagUrl).append(companyCode).append("_")
                .append(SuningEBuyConfig.getInstance().getPreferencesVal("cityCode",
                                                                         "9173")).append("_").append(value).append("_").append("10-1.png");
        return strBuffer.toString();
    }

    /**
     * 设置渠道
     */
    public static void setSaleSourse(String saleSourse) {
        // Overwrites the channel type held on the application singleton; later readers see the new
        // value.
        SuningEBuyApplication suningEBuyApplication = SuningEBuyApplication.getInstance();
        suningEBuyApplication.channeltype = saleSourse;
    }


}
