/*
 * Holds the 720x1280 design baseline, a ten-entry TEXT_SIZE_MAPPING next to the ten EBuyTextSize
 * values, and the screen type.
 */
package com.mivaro.mobile.msd.host.vi;

/**
 * Vi常用常量
 *
 */
public interface ViSettingConstants {

    /**
     * 字体大小映射
     */
    int[] TEXT_SIZE_MAPPING = new int[]{20, 22, 24, 26, 28, 30, 32, 38, 42, 52};

    /**
     * 适配高清&&手动指定,默认Hifi：720X1280
     */
    int HIFI_WIDTH = 720, HIFI_HEIGHT = 1280;

    enum EBuyTextSize {
        _18PX, _20PX, _22PX, _24PX, _26PX, _28PX, _30PX, _34PX, _38PX, _48PX
    }

    /**
     * 窗口类型标定
     * <p><strong>注意:请确保{@link #SCREEN_TYPE}配置正确(只要vi的地方)，不然会影响自适应vi的功能</strong></p>
     */
    enum ScreenType {
        PHONE, PAD
    }

    /**
     * This is a fixed constant, so moving to PAD means changing this line.
     */
    ScreenType SCREEN_TYPE = ScreenType.PHONE;
}
