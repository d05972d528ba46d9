/*
 * Keeps the device screen size in static fields and offers aspect-ratio helpers that scale an
 * image to a given width or height. A lazily created single instance reads the screen size through
 * the application's device info service, and calling init again refreshes it.
 */
package moblie.msd.transcart.cart1.utils;

import android.content.Context;
import android.util.Pair;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class ImageUtils {
    private static ImageUtils mInstance = null;
    private static float screenWidth;
    private static float screenHeight;


    /**
     * @return ImageUtils的单例对象
     * @Description 获取屏幕宽度高度和返回ImageUtils的单例对象
     */

    public static ImageUtils getInstance(Context contextt) {
        // Only the first call's context is used; later calls return the existing instance without
        // rereading the screen size.
        if (null == mInstance) {
            mInstance = new ImageUtils(contextt);
        }
        return mInstance;
    }

    private ImageUtils(Context context) {
        this.init(context);

    }

    public void init(Context context) {
        screenWidth = SuningApplication.getInstance().getDeviceInfoService().getScreenWidth(context);
        screenHeight = SuningApplication.getInstance().getDeviceInfoService().getScreenHeight(context);

    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScrrentHeight() {
        return screenHeight;
    }

    /**
     * 已知宽度为srcWidth，参照宽高分别为w，h，按相同宽高比计算高度：
     * g=srcWidth/(w/h)，参数为0时返回-1
     */
    public float getHeightByWidth(float srcWidth, float w, float h) {
        float g = -1;
        if (srcWidth == 0 || w == 0 || h == 0) {
            SuningLog.e("ImageUtils - error width or height!");
            return g;
        }

        // Dividing by the width-to-height ratio keeps the proportions: srcWidth 360 with a 750 by
        // 375 reference gives 360 / 2 = 180.
        g = srcWidth / (w / h);

        return g;
    }

    /**
     * 已知高度为srcWidth，参照宽高分别为w，h，按相同宽高比计算宽度：
     * g=srcWidth*(w/h)，参数为0时返回-1
     */
    public float getWidthByHeight(float srcWidth, float w, float h) {
        float g = -1;
        if (srcWidth == 0 || w == 0 || h == 0) {
            SuningLog.e("ImageUtils - error width or height!");
            return g;
        }
        // For example, srcWidth 180 with a 750 by 375 reference gives 180 * 2 = 360.
        g = srcWidth * (w / h);
        return g;
    }

    public Pair<Integer, Integer> getWidthAndHeightByImageInfo(float marginLeftRight, ImageInfo info) {
        if (null == info)
            return null;

        int w = info.imageWidth;
        int h = info.imageHeight;
        float mWidth = 0;
        float mHeight = 0;
        // The local screenWidth shadows the field and holds the screen width minus both side
        // margins, for example 1080 - 2 * 20 = 1040.
        float screenWidth = getScreenWidth() - 2 * marginLeftRight;


        if (h != 0 && w != 0 && screenWidth != 0) {
            mWidth = screenWidth;
            float r = (float) w / h;
            if (r == 0)
                return null;
            // An 800 by 400 image has r = 2, so at 1040 wide the result is (1040, 520), with both
            // values truncated to int.
            mHeight = mWidth / r;

            if (mHeight == 0)
                return null;
            return new Pair<>((int) mWidth, (int) mHeight);
        }

        return null;
    }

}
