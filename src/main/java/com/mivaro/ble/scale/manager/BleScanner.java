package com.mivaro.ble.scale.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.ble.scale.constants.ScaleDeviceModel;
import com.mivaro.ble.scale.constants.SnBleDiscoveryError;
import com.mivaro.ble.scale.listener.BleDiscoveryListener;
import com.mivaro.snblemodule.bean.BleDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class: 搜索体脂秤。用 BLE 扫描 scanPeriod 毫秒，名字是已知型号（ScaleDeviceModel）的设备
 * 算作秤，逐个回调 onDiscovery，结束时回调 onDiscoveryComplete。蓝牙未开时：autoEnable 为
 * true 就打开蓝牙，等待最多 openTimeout 毫秒（打开后回调 BT_ENABLED 并开始扫描，超时回调
 * BT_OPEN_TIME_OUT）；否则回调 BT_NOT_ENABLED。
 */
@SuppressLint("MissingPermission")
public class BleScanner {

    private static final long DEFAULT_SCAN_PERIOD = 10000L;
    private static final long DEFAULT_OPEN_TIMEOUT = 30000L;
    private static final long POLL_MS = 500L;

    private final Context context;
    private final long scanPeriod;
    private final long openTimeout;
    private final boolean autoEnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> found = new LinkedHashMap<>();
    private BleDiscoveryListener listener;
    private BluetoothLeScanner leScanner;
    private boolean scanning;
    private long openStart;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onFound(result.getDevice());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onFound(result.getDevice());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            handler.removeCallbacks(scanEnd);
            if (listener != null) {
                listener.onDiscoveryError(SnBleDiscoveryError.UNKNOWN);
            }
        }
    };

    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            stopScan(true);
        }
    };

    private final Runnable waitEnabled = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null && adapter.isEnabled()) {
                if (listener != null) {
                    listener.onDiscoveryError(SnBleDiscoveryError.BT_ENABLED);
                }
                scan(adapter);
            } else if (System.currentTimeMillis() - openStart >= openTimeout) {
                if (listener != null) {
                    listener.onDiscoveryError(SnBleDiscoveryError.BT_OPEN_TIME_OUT);
                }
            } else {
                handler.postDelayed(this, POLL_MS);
            }
        }
    };

    public BleScanner(Context context) {
        this(context, DEFAULT_SCAN_PERIOD, DEFAULT_OPEN_TIMEOUT, false);
    }

    public BleScanner(Context context, long scanPeriod, long openTimeout, boolean autoEnable) {
        this.context = context.getApplicationContext();
        this.scanPeriod = scanPeriod;
        this.openTimeout = openTimeout;
        this.autoEnable = autoEnable;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public void startScan(BleDiscoveryListener listener) {
        this.listener = listener;
        if (scanning) {
            return;
        }
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            listener.onDiscoveryError(SnBleDiscoveryError.BLE_NOT_SUPPORTED);
            return;
        }
        if (!adapter.isEnabled()) {
            if (autoEnable && adapter.enable()) {
                openStart = System.currentTimeMillis();
                handler.removeCallbacks(waitEnabled);
                handler.postDelayed(waitEnabled, POLL_MS);
            } else {
                listener.onDiscoveryError(SnBleDiscoveryError.BT_NOT_ENABLED);
            }
            return;
        }
        scan(adapter);
    }

    private void scan(BluetoothAdapter adapter) {
        leScanner = adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            listener.onDiscoveryError(SnBleDiscoveryError.BLE_NOT_SUPPORTED);
            return;
        }
        found.clear();
        scanning = true;
        listener.onDiscoveryStart();
        leScanner.startScan(scanCallback);
        handler.postDelayed(scanEnd, scanPeriod);
    }

    private void onFound(BluetoothDevice device) {
        if (device == null || found.containsKey(device.getAddress())) {
            return;
        }
        ScaleDeviceModel model = modelOf(device.getName());
        if (model == null) {
            return;
        }
        BleDevice bleDevice = new BleDevice(device);
        bleDevice.setDeviceName(model.getName());
        bleDevice.setModelCode(model.getPid());
        bleDevice.setDeviceType(model.getModel());
        found.put(device.getAddress(), bleDevice);
        if (listener != null) {
            listener.onDiscovery(bleDevice);
        }
    }

    private static ScaleDeviceModel modelOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (ScaleDeviceModel model : ScaleDeviceModel.values()) {
            if (name.startsWith(model.getModel())) {
                return model;
            }
        }
        return null;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * @param notify 为 true 时回调 onDiscoveryComplete
     */
    public void stopScan(boolean notify) {
        handler.removeCallbacks(scanEnd);
        if (scanning && leScanner != null) {
            leScanner.stopScan(scanCallback);
        }
        scanning = false;
        if (notify && listener != null) {
            listener.onDiscoveryComplete(new ArrayList<>(found.values()));
        }
    }

    public void destroy() {
        handler.removeCallbacks(waitEnabled);
        stopScan(false);
        listener = null;
    }
}
