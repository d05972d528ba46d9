package com.mivaro.snblemodule;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The device's Bluetooth as the smart device pages use it: whether it has Bluetooth LE, whether
 * Bluetooth is on, and the adapter.
 */
public class BleManager {

    private static final BleManager instance = new BleManager();

    private Application application;
    private BluetoothAdapter bluetoothAdapter;

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        return application != null && bluetoothAdapter != null
                && application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @SuppressWarnings("MissingPermission")
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }
}
