/*
 * Injects routed parameters into a CategoryFoodMarketActivity: ARouter calls inject with the
 * activity as target, and the body copies the launch intent's "salesCategory" string extra into
 * its mSalesCategory field.
 */
package com.mivaro.mobile.msd.display.search.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CategoryFoodMarketActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 32358, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);

        // The cast requires target to be a CategoryFoodMarketActivity; an absent extra leaves the
        // field null.
        CategoryFoodMarketActivity substitute = (CategoryFoodMarketActivity)target;
        substitute.mSalesCategory = substitute.getIntent().getStringExtra("salesCategory");
    }
}
