package com.mivaro.mobile.msd.serve.health.task;

import com.mivaro.mobile.msd.serve.health.modle.bean.params.DeleteDeviceBean;

/**
 * Binds (operateType "00") or unbinds ("01") a device to the user.
 */
public class DeleteDevicesTask extends HealthJsonTask {

    private DeleteDeviceBean params;

    public void setParams(DeleteDeviceBean params) {
        this.params = params;
    }

    @Override
    protected String getPath() {
        return "health-web/device/operateDevice.do";
    }

    @Override
    protected Object getBody() {
        return params;
    }

    @Override
    protected Object parseData(String data) {
        return data;
    }
}
