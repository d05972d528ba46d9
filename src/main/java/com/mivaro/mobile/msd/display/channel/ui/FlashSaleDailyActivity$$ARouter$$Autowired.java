/*
 * Fills the four string fields of FlashSaleDailyActivity from same-named extras of its launching
 * intent when ARouter injects into it. A patch proxy is consulted first and may handle the call
 * instead.
 */
package com.mivaro.mobile.msd.display.channel.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ARouter自动注入
 */
public class FlashSaleDailyActivity$$ARouter$$Autowired implements ISyringe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // When the proxy reports the call as supported, the patched code has done the work and no
        // field is touched.
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 27345, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes the target is a FlashSaleDailyActivity. An extra that is absent leaves
        // its field null.
        FlashSaleDailyActivity substitute = (FlashSaleDailyActivity) target;
        substitute.cmsUrl = substitute.getIntent().getStringExtra("cmsUrl");
        substitute.poiId = substitute.getIntent().getStringExtra("poiId");
        substitute.stationLongitude = substitute.getIntent().getStringExtra("stationLongitude");
        substitute.stationLatitude = substitute.getIntent().getStringExtra("stationLatitude");
    }
}
