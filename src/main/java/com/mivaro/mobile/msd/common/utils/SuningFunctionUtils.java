/*
 * Static helpers for a home screen and for payments: decoding a raw resource into a bitmap,
 * reading a stream fully, passing payment data to the pay SDK singleton, hiding the soft keyboard,
 * and making the status bar transparent. The main flow is driven by scrolling. updateSearchBar
 * estimates how far a RecyclerView has scrolled with getScrollYH and maps that distance to one of
 * five stages. updateSearchBarState then sets the bar background alpha, the status bar color, the
 * icons and the search box background for that stage. Hot keyword visibility is carried between
 * calls in one static flag, so hiding them at stage 5 and showing them again depend on the order
 * of scroll events.
 */
package com.mivaro.mobile.msd.common.utils;

import moblie.msd.transcart.cart3.utils.JniUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SuningFunctionUtils {
    /**
     * 搜索历史 database文件名称
     */
    public final static String DATABASE_NAME = "search_history.db";
    /**
     * 搜索历史 databasetable名称
     */
    public final static String TABLE_SEARCHHISTORY = "searchhistory";
    /**
     * 搜索历史 database表id
     */
    public final static String IDS = "id";
    /**
     * 搜索历史 database 版本
     */
    public final static int DATABASE_VERSION = 1;
    public final static String ADDR_CITY_NAME = "cityName";
    public final static String ADDR_DIST_NAME = "distName";
    public final static String ADDR_MDMCITYCODE = "mdmCityCode";
    public final static String POI_NAME = "poiName";
    /**********首页价格标签********/
    /**最好的价格标签*/
    public final static String BEST_PRICE = "10000_10-1.png";
    public final static String TONGMA__BEST_PRICE = "20000_10-1.png";
    /**更低的价格标签*/
    public final static String LOW_PRICE = "10002_10-1.png";
    public final static String TONGMA__LOW_PRICE = "20002_10-1.png";
    /**苏宁的价格标签*/
    public final static String SUNING_PRICE = "10052_10-1.png";

    private final static String TAG = "SuningFunctionUtils";

    private final static long ZOOM_PIC_SIZE = 1024 * 500;

    /**
     * True while the hot keywords are hidden by stage 5, so scrolling back shows only what stage 5
     * hid.
     */
    private static boolean hotKeywordsHiddenByScroll;

    /**
     * Decodes a raw resource as RGB_565, which uses two bytes per pixel with no alpha channel,
     * half the memory of ARGB_8888; transparency in the source is lost. The finally block closes
     * the stream whether or not decoding throws, and a close failure is only logged. BitmapFactory
     * returns null for data it cannot decode.
     */
    public static Bitmap readBitmap(int resId, Context context) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                SuningLog.e(TAG, e);
            }
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, then closes both
     * streams, including the caller's. If read throws, the exception propagates and neither stream
     * is closed here.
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
     * 易付宝支付
     */
    public static void turnToYfbSDKPay(String result, CashierInterface mCashierInterface,
                                       Activity mContext) {
        // The callback is set on the shared singleton before pay, so the interface passed here is
        // the one registered when pay runs; any later call replaces it.
        SNPay.getInstance().setCashierInterface(mCashierInterface);
        Bundle bundle = new Bundle();
        // The regex \\\\ matches a single backslash, so every backslash is removed; for example
        // a\"b becomes a"b. result must not be null.
        bundle.putString("authInfo", result.replaceAll("\\\\", ""));
        bundle.putString("appId", JniUtils.getPayEbuySdk2AppId());
        SNPay.getInstance().pay(bundle, mContext);
    }

    /**
     * 易付宝支付
     */
    public static void turnToYfbSDKPay2(String result, boolean isPayNow2, CashierInterface mCashierInterface,
                                        Activity mContext) {
        // Same flow as turnToYfbSDKPay, but the cleaned string goes under orderInfo instead of
        // authInfo.
        SNPay.getInstance().setCashierInterface(mCashierInterface);
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", result.replaceAll("\\\\", ""));
        String appid = JniUtils.getPayEbuySdk2AppId();
        bundle.putString("appId", appid);
        // order_two_pairs is put only when isPayNow2 is true; otherwise the bundle holds just
        // orderInfo and appId.
        if (isPayNow2) {
            bundle.putString("order_two_pairs", "");
        }

        SNPay.getInstance().pay(bundle, mContext);
    }

    /**
     * 获取字符串常量
     */
    public static String getString(int ResId) {
        // Resolves the string through the application instance, so it works without an Activity.
        return SuningApplication.getInstance().getString(ResId);
    }

    /**
     * 隐藏手机软键盘
     */
    public static void hideImm(Activity mActivity) {
        // Nothing happens when no view has focus or when the focused view has no window token.
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            IBinder iBinder = view.getWindowToken();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (iBinder != null) {
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * 是否获取高质量图片
     */
    public static boolean isGetHighQuality() {
        // Fixed at true, so any caller that branches on it always takes the high-quality path.
        return true;
    }


    /**
     * @param window       窗口
     * @param mRecyclerView   RecyclerView
     * @param mSearchBar   标题栏背景View
     * @param mIconLbs     定位图标
     * @param mIconMsg     信息图标
     * @param mSearchBox   搜索框
     * @param mHotKeywords 搜索热词
     * @param barRgbStr    Rgb颜色字符串(支持透明Rgb各种颜色设置) 如#000000 不设置默认传空字符串
     *                     此接口主要用于滑动RecyclerView时 实时变化颜色和alpha的显示状态
     */
    public static void updateSearchBar(Window window,
                                       RecyclerView mRecyclerView,
                                       RelativeLayout mSearchBar,
                                       ImageView mIconLbs,
                                       ImageView mIconMsg,
                                       RelativeLayout mSearchBox,
                                       LinearLayout mHotKeywords,
                                       String barRgbStr) {
        // A null RecyclerView returns before any view is touched. The other views, apart from
        // window, must be non-null because updateSearchBarState dereferences them.
        if (mRecyclerView == null) {
            return;
        }
        // Stages by estimated scroll: 0 or less is stage 1, 74 to 147 is stage 2, 148 to 221 is
        // stage 3, 222 to 295 is stage 4, and 296 or more is stage 5; for example, 200 falls in
        // stage 3. A value from 1 to 73 matches no branch, so the bar keeps whatever state the
        // last call set.
        int scrollY = getScrollYH(mRecyclerView);
        if (scrollY <= 0) {//初始状态为透明
            updateSearchBarState(window, mSearchBar, mIconLbs, mIconMsg, mSearchBox, mHotKeywords, barRgbStr, 1);
        } else if (scrollY >= 74 && scrollY < 148) {//阶级1
            updateSearchBarState(window, mSearchBar, mIconLbs, mIconMsg, mSearchBox, mHotKeywords, barRgbStr, 2);
        } else if (scrollY >= 148 && scrollY < 222) {//阶级2
            updateSearchBarState(window, mSearchBar, mIconLbs, mIconMsg, mSearchBox, mHotKeywords, barRgbStr, 3);
        } else if (scrollY >= 222 && scrollY < 296) {//阶级3
            updateSearchBarState(window, mSearchBar, mIconLbs, mIconMsg, mSearchBox, mHotKeywords, barRgbStr, 4);
        } else if (scrollY >= 296) {//阶级4
            updateSearchBarState(window, mSearchBar, mIconLbs, mIconMsg, mSearchBox, mHotKeywords, barRgbStr, 5);
        }
    }

    /**
     * 滑动不同阶级处理方式
     *
     * @param window       窗口
     * @param mSearchBar   标题栏背景View
     * @param mIconLbs     定位图标
     * @param mIconMsg     信息图标
     * @param mSearchBox   搜索框
     * @param mHotKeywords 搜索热词
     * @param mBarRgbStr   Rgb颜色字符串(支持透明Rgb各种颜色设置 如#000000 不设置默认传空字符串
     * @param scrollStage  滑动阶级 1/2/3/4共4个阶级 5特殊处理为第四阶级的最后状态
     */
    private static void updateSearchBarState(Window window,
                                             RelativeLayout mSearchBar,
                                             ImageView mIconLbs,
                                             ImageView mIconMsg,
                                             RelativeLayout mSearchBox,
                                             LinearLayout mHotKeywords,
                                             String mBarRgbStr,
                                             int scrollStage) {
        // White is the default. An empty string keeps it, and a string Color.parseColor rejects,
        // such as ff0000 without a leading #, is logged and also falls back to white.
        int rgb = Color.WHITE;
        try {//try catch段防止颜色解析异常
            if (!TextUtils.isEmpty(mBarRgbStr)) {
                rgb = Color.parseColor(mBarRgbStr);//设置背景
            }
        } catch (Exception e) {
            SuningLog.e("updateSearchBarState", e);
        }
        // Runs before the stage branch, so leaving stage 5 for any other stage brings the hot
        // keywords back. The flag check keeps keywords hidden by other code from being shown here.
        if (scrollStage != 5 && hotKeywordsHiddenByScroll) {
            hotKeywordsHiddenByScroll = false;
            mHotKeywords.setVisibility(View.VISIBLE);
        }
        if (scrollStage == 2) {
            // Stage 2 applies the color with background alpha 0, so the bar still looks
            // transparent, and the light icons and transparent search box stay.
            mSearchBar.setBackgroundColor(rgb);
            mSearchBar.getBackground().setAlpha(0);
            if (window != null) {
                // setStatusBarColor exists only from API 21, hence the version guard repeated in
                // every stage; color 0 is fully transparent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(0);
                }
            }
            mIconLbs.setImageResource(R.mipmap.ic_lbs);
            mIconMsg.setImageResource(R.mipmap.ic_home_msg);
            mSearchBox.setBackgroundResource(R.drawable.bg_home_search_transparent);
        } else if (scrollStage == 3) {
            mSearchBar.setBackgroundColor(rgb);
            // Alpha 128 of 255 is about half opacity; the icons stay the same as in stage 2.
            mSearchBar.getBackground().setAlpha(128);

            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(SuningApplication.getInstance().getResources().getColor(R.color.pub_color_666666));
                }
            }
            mIconLbs.setImageResource(R.mipmap.ic_lbs);
            mIconMsg.setImageResource(R.mipmap.ic_home_msg);
            mSearchBox.setBackgroundResource(R.drawable.bg_home_search_transparent);
        } else if (scrollStage == 4) {
            mSearchBar.setBackgroundColor(rgb);
            // Alpha 191 of 255 is about three quarters. From this stage on, the icons switch to
            // their 1 variants and the search box to the gray background.
            mSearchBar.getBackground().setAlpha(191);

            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(SuningApplication.getInstance().getResources().getColor(R.color.pub_color_666666));
                }
            }
            mIconLbs.setImageResource(R.mipmap.ic_lbs1);
            mIconMsg.setImageResource(R.mipmap.ic_home_msg1);
            mSearchBox.setBackgroundResource(R.drawable.bg_home_search_gray);
        } else if (scrollStage == 5) {
            mSearchBar.setBackgroundColor(rgb);
            // Alpha 255 makes the bar fully opaque in the parsed color.
            mSearchBar.getBackground().setAlpha(255);
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(SuningApplication.getInstance().getResources().getColor(R.color.pub_color_666666));
                }
            }
            mIconLbs.setImageResource(R.mipmap.ic_lbs1);
            mIconMsg.setImageResource(R.mipmap.ic_home_msg1);
            mSearchBox.setBackgroundResource(R.drawable.bg_home_search_gray);
            // Only stage 5 hides the hot keywords; scrolling back to another stage shows them
            // again if they were visible when stage 5 hid them.
            if (mHotKeywords.getVisibility() == View.VISIBLE) {
                hotKeywordsHiddenByScroll = true;
            }
            // Repeated stage 5 calls find the keywords already GONE, so they leave the flag as the
            // first stage 5 call set it.
            mHotKeywords.setVisibility(View.GONE);
        } else {
            //滑动到顶部恢复透明
            mSearchBar.setBackgroundColor(Color.TRANSPARENT);
            // Covers stage 1 and any other stage value: transparent color with alpha 0, a
            // transparent status bar, and the light icon set.
            mSearchBar.getBackground().setAlpha(0);
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(0);
                }
            }
            mIconLbs.setImageResource(R.mipmap.ic_lbs);
            mIconMsg.setImageResource(R.mipmap.ic_home_msg);
            mSearchBox.setBackgroundResource(R.drawable.bg_home_search_transparent);
        }
    }


    /**
     * 计算RecyclerView滑动高度距离
     *
     * @param recyclerView recyclerView
     * @return scrollYh 滑动距离
     */
    private static int getScrollYH(RecyclerView recyclerView) {
        int scrollYh = 0;
        // The cast needs a LinearLayoutManager or a subclass, and any other layout manager throws
        // ClassCastException. A null manager leaves the result at 0.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            int firstPos = manager.findFirstVisibleItemPosition();
            // With no visible item, the position is RecyclerView.NO_POSITION and no view is found,
            // so the result stays 0.
            View firstView = manager.findViewByPosition(firstPos);
            if (firstView != null) {
                // 计算偏移量
                int top = firstView.getTop();
                int eachHeight = firstView.getHeight();
                // Treats every item above the first visible one as having that item's height. For
                // example, items 100 px high with first visible position 2 and its top at -30 give
                // 100*2 - (-30) = 230, which is stage 4.
                scrollYh = (eachHeight * firstPos) - top;
            }
        }
        return scrollYh;
    }

    /**
     * 设置沉静模式状态 5.0以上设置全透明
     */
    public static void setImmersionStateMode(Activity activity) {
        // Does nothing below API 21.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The translucent flags are cleared first because, while set, they override
            // setStatusBarColor. The two layout flags let content draw under the status bar, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the bar in the color set
            // last.
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // 设置状态栏/导航栏透明
            window.clearFlags(flag);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStateBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // it is absent, and the result is then 0 pixels.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
