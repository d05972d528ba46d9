/*
 * Copies launch extras into a ReceiveAddrChangeActivity instance. canBack comes from the boolean
 * extra "canBack" and keeps the field's current value when that extra is absent. fromPage comes
 * from the string extra "fromPage". When the Robust patch proxy reports the call as supported,
 * inject returns without touching the target.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReceiveAddrChangeActivity$$ARouter$$Autowired implements ISyringe {
	public static ChangeQuickRedirect changeQuickRedirect;
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 38661, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ReceiveAddrChangeActivity substitute = (ReceiveAddrChangeActivity)target;
        substitute.canBack = substitute.getIntent().getBooleanExtra("canBack", substitute.canBack);
		substitute.fromPage = substitute.getIntent().getStringExtra("fromPage");
	}
}
