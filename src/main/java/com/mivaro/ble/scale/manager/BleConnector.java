package com.mivaro.ble.scale.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.ble.scale.bean.BodyFatBean;
import com.mivaro.ble.scale.constants.SnBleLinkError;
import com.mivaro.ble.scale.listener.BleConnectListener;
import com.mivaro.snblemodule.bean.BleDevice;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * Class: 连接体脂秤并接收称重数据。秤按蓝牙标准的体重秤服务（0x181D，体重测量 0x2A9D）和
 * 身体成分服务（0x181B，身体成分测量 0x2A9C）发数据：连接后打开这两个特征的通知，
 * 体重测量回调 onGetChangingData；身体成分测量（带阻抗）到来时回调 onGetStableData。
 * 秤没有身体成分服务时，体重测量就是稳定数据。回调都在主线程。
 */
@SuppressLint("MissingPermission")
public class BleConnector {

    private static final UUID WEIGHT_SERVICE = uuid16(0x181D);
    private static final UUID WEIGHT_MEASUREMENT = uuid16(0x2A9D);
    private static final UUID BODY_SERVICE = uuid16(0x181B);
    private static final UUID BODY_MEASUREMENT = uuid16(0x2A9C);
    private static final UUID CLIENT_CONFIG = uuid16(0x2902);

    private final Context context;
    private final boolean autoConnect;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<BluetoothGattDescriptor> pendingConfigs = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BleDevice device;
    private BleConnectListener listener;
    private boolean hasBodyService;
    private String lastWeight;

    public BleConnector(Context context, boolean autoConnect) {
        this.context = context.getApplicationContext();
        this.autoConnect = autoConnect;
    }

    private static UUID uuid16(int value) {
        return UUID.fromString(String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", value));
    }

    public void connect(BleDevice device, BleConnectListener listener) {
        this.device = device;
        this.listener = listener;
        BluetoothDevice remote = device == null ? null : device.getDevice();
        if (remote == null) {
            listener.onFail(SnBleLinkError.BLE_MAC_ERROR);
            return;
        }
        disconnect();
        listener.onStartConnect();
        gatt = remote.connectGatt(context, autoConnect, gattCallback);
        if (gatt == null) {
            listener.onFail(SnBleLinkError.BLE_CONNECT_GATT_FAIL);
        }
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        pendingConfigs.clear();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDisConnected(device, g);
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic weight = characteristic(g, WEIGHT_SERVICE, WEIGHT_MEASUREMENT);
            BluetoothGattCharacteristic body = characteristic(g, BODY_SERVICE, BODY_MEASUREMENT);
            hasBodyService = body != null;
            pendingConfigs.clear();
            if (weight != null) {
                enable(g, weight);
            }
            if (body != null) {
                enable(g, body);
            }
            if (pendingConfigs.isEmpty()) {
                fail(SnBleLinkError.BLE_NOTIFY_FAILURE);
            } else {
                writeNextConfig(g);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(SnBleLinkError.BLE_NOTIFY_FAILURE);
                return;
            }
            pendingConfigs.poll();
            if (!pendingConfigs.isEmpty()) {
                writeNextConfig(g);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConnectSuccess(device);
                        }
                    }
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            if (value == null) {
                return;
            }
            if (WEIGHT_MEASUREMENT.equals(c.getUuid())) {
                onWeight(value);
            } else if (BODY_MEASUREMENT.equals(c.getUuid())) {
                onBodyComposition(value);
            }
        }
    };

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt g, UUID service, UUID uuid) {
        BluetoothGattService s = g.getService(service);
        return s == null ? null : s.getCharacteristic(uuid);
    }

    private void enable(BluetoothGatt g, BluetoothGattCharacteristic c) {
        g.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor config = c.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            config.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            pendingConfigs.add(config);
        }
    }

    private void writeNextConfig(BluetoothGatt g) {
        if (!g.writeDescriptor(pendingConfigs.peek())) {
            fail(SnBleLinkError.BLE_NOTIFY_FAILURE);
        }
    }

    /** 体重测量：flags 第 0 位为 1 时单位是磅（0.01），否则公斤（0.005）。 */
    private void onWeight(byte[] value) {
        if (value.length < 3) {
            return;
        }
        boolean imperial = (value[0] & 0x01) != 0;
        double weight = uint16(value, 1) * (imperial ? 0.01 * 0.45359237 : 0.005);
        lastWeight = format(weight);
        final BodyFatBean bean = new BodyFatBean();
        bean.setChangingWeight(lastWeight);
        if (!hasBodyService) {
            bean.setWeight(lastWeight);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasBodyService) {
                    listener.onGetChangingData(bean);
                } else {
                    listener.onGetStableData(bean);
                }
            }
        });
    }

    /**
     * 身体成分测量：flags（2 字节）、体脂率，之后按 flags 依次是可选字段；
     * 第 9 位阻抗（0.1 欧），第 10 位体重。
     */
    private void onBodyComposition(byte[] value) {
        if (value.length < 4) {
            return;
        }
        int flags = uint16(value, 0);
        boolean imperial = (flags & 0x0001) != 0;
        int offset = 4;
        int[] sizes = {0, 7, 1, 2, 2, 2, 2, 2, 2};
        for (int bit = 1; bit <= 8; bit++) {
            if ((flags & (1 << bit)) != 0) {
                offset += sizes[bit];
            }
        }
        String impedance = null;
        if ((flags & (1 << 9)) != 0 && value.length >= offset + 2) {
            impedance = format(uint16(value, offset) * 0.1);
            offset += 2;
        }
        String weight = lastWeight;
        if ((flags & (1 << 10)) != 0 && value.length >= offset + 2) {
            weight = format(uint16(value, offset) * (imperial ? 0.01 * 0.45359237 : 0.005));
        }
        final BodyFatBean bean = new BodyFatBean();
        bean.setWeight(weight);
        bean.setImpedance(impedance);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetStableData(bean);
                }
            }
        });
    }

    private void fail(final SnBleLinkError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static int uint16(byte[] value, int offset) {
        return (value[offset] & 0xFF) | ((value[offset + 1] & 0xFF) << 8);
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
