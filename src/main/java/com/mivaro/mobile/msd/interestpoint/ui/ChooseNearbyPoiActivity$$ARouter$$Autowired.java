/*
 * Injects the target activity's selectedCity field from the launching intent's "selectedCity"
 * serializable extra when ARouter's inject is called on it.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

public class ChooseNearbyPoiActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChooseNearbyPoiActivity t = (ChooseNearbyPoiActivity)target;
        // Cast to CityBean; the field stays null when the intent has no such extra.
        t.selectedCity = (CityBean)t.getIntent().getSerializableExtra("selectedCity");
    }
}
