package com.mivaro.mobile.msd.display.search.task;

import com.mivaro.mobile.msd.display.search.bean.specModel.UniversalDowngradeSwitchModel;

import java.lang.reflect.Type;

/**
 * A page's downgrade switches: which of its features are on.
 */
public class DowngradeSwitchTask extends SearchJsonTask {

    public void setSwitchKey(String switchKey) {
        addParam("switchKey", switchKey);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/querySwitch.do";
    }

    @Override
    protected Type getDataType() {
        return UniversalDowngradeSwitchModel.class;
    }
}
