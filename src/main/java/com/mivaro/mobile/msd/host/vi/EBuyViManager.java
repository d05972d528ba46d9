package com.mivaro.mobile.msd.host.vi;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.SuningEBuyApplication;

/**
 * Process-wide singleton that passes view sizing on to ViExecutor, which works from the screen
 * data in ViDataDelivery.
 * <p>
 * 单例模式创建{@link EBuyViManager}实例
 * <p>默认适配手机尺寸,如果需要修改为平板则需要更改窗口大小以及标准线的值{@link ViSettingConstants#HIFI_WIDTH}
 * {@link ViSettingConstants#HIFI_HEIGHT}
 * <p>结构模式{PHONE,PAD}指明窗口类型，以便程序正常运行{@link ViSettingConstants#SCREEN_TYPE}
 * <p/>
 * <p>适配手机,通过参数把window设置为{@link ViSettingConstants#HIFI_WIDTH}*{@link ViSettingConstants#HIFI_HEIGHT}</p>
 *
 */
public final class EBuyViManager {

    private ViDataDelivery mDataDelivery;
    private ViExecutor mExecutor;

    /**
     * Holder idiom: the instance is built on the first getManager call, and class initialisation
     * makes that happen once across threads. The application instance must already exist by then.
     */
    private static class EBuyViManagerHolder {
        static EBuyViManager sManager = new EBuyViManager(SuningEBuyApplication.getInstance());

        private EBuyViManagerHolder() {
        }
    }

    public static EBuyViManager getManager() {
        return EBuyViManagerHolder.sManager;
    }

    /**
     * Package-private, so other code goes through getManager. The executor is built after the data
     * delivery it is given.
     */
    EBuyViManager(Context mContext) {
        mDataDelivery = new ViDataDelivery(mContext);
        mExecutor = new ViExecutor(mDataDelivery);
    }

    /**
     * vi设置宽度
     *
     * @param view
     * @param width
     */
    public void viWidth(View view, double width) {
        mExecutor.viWidth(view, width);
    }

    /**
     * vi设置高度
     *
     * @param view
     * @param height
     */
    public void viHeight(View view, double height) {
        mExecutor.viHeight(view, height);
    }

    /**
     * 宽高vi
     *
     * @param view
     * @param width
     * @param height
     */
    public void viWidthHeight(View view, double width, double height) {
        mExecutor.viWidth(view, width);
        mExecutor.viHeight(view, height);
    }

    /**
     * vi设置宽度
     *
     * @param view
     * @param widthScale 宽度百分比
     */
    public void viWidthByScale(View view, double widthScale) {
        mExecutor.viWidthByScale(view, widthScale);
    }

    /**
     * vi设置高度
     *
     * @param view
     * @param heightScale 高度百分比
     */
    public void viHeightByScale(View view, double heightScale) {
        mExecutor.viHeightByScale(view, heightScale);
    }

    /**
     * 宽高百分比vi
     *
     * @param view
     * @param widthScale  x轴百分比
     * @param heightScale y轴百分比
     */
    public void viWidthHeightByScale(View view, double widthScale, double heightScale) {
        mExecutor.viWidthByScale(view, widthScale);
        mExecutor.viHeightByScale(view, heightScale);
    }

    /**
     * 布局完成后按宽高比设置高度
     *
     * @param view
     * @param ratio 宽高比,如1:2等于0.5
     */
    public void viHeightOnLayouted(View view, double ratio) {
        mExecutor.viHeightOnLayouted(view, ratio);
    }

    /**
     * vi计算后字体大小采用映射处理，如{@link ViSettingConstants#TEXT_SIZE_MAPPING}
     *
     * @param textView
     * @param eBuyTextSize
     */
    @Deprecated
    public void viTextSize(TextView textView, ViSettingConstants.EBuyTextSize eBuyTextSize) {
        mExecutor.viTextSize(textView, eBuyTextSize);
    }

    /**
     * 字体修改为设计线上标准字体
     *
     * @param textView
     * @param defSize  vi标稿字体大小值
     */
    public void viTextSize(TextView textView, int defSize) {
        mExecutor.viTextSize(textView, defSize);
    }

    /**
     * Vi计算后的尺寸
     *
     * @param origin
     * @return
     */
    public double getViDimens(double origin) {
        return mExecutor.getViDimens(origin);
    }

    /**
     * Reads the screen size field held by ViDataDelivery directly on each call.
     */
    public int getScreenWidth() {
        return mDataDelivery.mScreenWidth;
    }

    public int getScreenHeight() {
        return mDataDelivery.mScreenHeight;
    }

    public double dp2px(final double v) {
        return mExecutor.dp2px(v);
    }
}
