package com.mivaro.mobile.msd.host.vi;

/**
 * 单例模式创建{@link EBuyViManager}实例
 * <p>默认适配手机尺寸,如果需要修改为平板则需要更改窗口大小以及标准线的值{@link ViSettingConstants#HIFI_WIDTH}
 * {@link ViSettingConstants#HIFI_HEIGHT}
 * <p>结构模式{PHONE,PAD}指明窗口类型，以便程序正常运行{@link ViSettingConstants#SCREEN_TYPE}
 * <p/>
 * <p>适配手机,通过参数把window设置为{@link ViSettingConstants#HIFI_WIDTH}*{@link ViSettingConstants#HIFI_HEIGHT}</p>
 *
 */
