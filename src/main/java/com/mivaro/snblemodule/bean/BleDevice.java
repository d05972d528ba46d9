package com.mivaro.snblemodule.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A found Bluetooth device with what the app knows of it: its name, model and kind.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private String deviceName;
    private String modelCode;
    private String deviceType;

    @SuppressWarnings("MissingPermission")
    public BleDevice(BluetoothDevice device) {
        this.device = device;
        this.deviceName = device == null ? null : device.getName();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
