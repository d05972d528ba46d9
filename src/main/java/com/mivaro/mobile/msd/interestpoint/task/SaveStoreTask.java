package com.mivaro.mobile.msd.interestpoint.task;

/**
 * 记下用户选的自提点（门店和城市），不等回答。
 */
public class SaveStoreTask extends PoiJsonTask {

    public SaveStoreTask(String storeCode, String cityCode) {
        addParam("storeCode", storeCode);
        addParam("cityCode", cityCode);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/pickup/saveStore.do";
    }

    @Override
    protected Object parseData(String data) {
        return data;
    }
}
