/*
 * Holds the parts of a scanned device record named by its field comments: manufacturer, protocol
 * version, release flag, reserved area, scale type, MAC and network-reset flag, all kept as
 * strings. No parsing or validation happens here; values are stored and returned as given.
 * toString lists every field in braces, and PatchProxy may replace it when it reports the call as
 * supported.
 */
package com.mivaro.ble.scale.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScanRecordData {
    private String manufacturer;// 制造商
    private String version;// 协议版本 - 设备版本号
    private String configFlag;//  - 发布标志
    private String remainData;//  - 预留区
    private String modelId;// 称类型
    private String deviceMac;// MAC区
    private String resetFlag; // 蓝牙配网复位标志

    /**
     * Static hook used only by toString's PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getConfigFlag() {
        return configFlag;
    }

    public void setConfigFlag(String configFlag) {
        this.configFlag = configFlag;
    }

    public String getRemainData() {
        return remainData;
    }

    public void setRemainData(String remainData) {
        this.remainData = remainData;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getResetFlag() {
        return resetFlag;
    }

    public void setResetFlag(String resetFlag) {
        this.resetFlag = resetFlag;
    }

    @Override
    public String toString() {
        // A supported patch result is returned in place of the built text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: manufacturer "AB" and nothing else set gives
            // ScanRecordData{manufacturer='AB', version='null', ...}; a null field prints as
            // 'null', the same as the string "null".
            return "ScanRecordData{" +
                    "manufacturer='" + manufacturer + '\'' +
                    ", version='" + version + '\'' +
                    ", configFlag='" + configFlag + '\'' +
                    ", remainData='" + remainData + '\'' +
                    ", modelId='" + modelId + '\'' +
                    ", deviceMac='" + deviceMac + '\'' +
                    ", resetFlag='" + resetFlag + '\'' +
                    '}';
        }
    }
}
