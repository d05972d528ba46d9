/*
 * Links a Bluetooth body scale to a member and takes weighings from it. checkEquipment picks the
 * path: with a known equipment MAC it connects through connectByMac and connectDevice; without one
 * it scans, registers the first device found with network task 1, and rebuilds equipment from the
 * reply. A stable reading goes through uploadMeasureResult to BodyFatAnalyzer and opens
 * HealthMeasureReportActivity, while a typed weight is saved with task 3. The fields equipment and
 * deviceId and the flags bindSuccess, reportOpened and connectStarted carry state between
 * callbacks, and uiHandler message 0 polls each second while Bluetooth is off.
 */
package com.mivaro.mobile.msd.serve.health.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.ble.scale.bean.BodyFatBean;
import com.mivaro.ble.scale.bean.BodyInfoBean;
import com.mivaro.ble.scale.constants.SnBleDiscoveryError;
import com.mivaro.ble.scale.constants.SnBleLinkError;
import com.mivaro.ble.scale.listener.BleConnectListener;
import com.mivaro.ble.scale.listener.BleDiscoveryListener;
import com.mivaro.ble.scale.listener.BodyInfoCallback;
import com.mivaro.ble.scale.manager.BleConnector;
import com.mivaro.ble.scale.manager.BleScanner;
import com.mivaro.ble.scale.manager.BodyFatAnalyzer;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.event.HealthHomeRefreshEvent;
import com.mivaro.mobile.msd.serve.health.listener.OnValueListener;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.CategorysBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.DeleteDeviceBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.MeasureCompareBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportComputeBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportIndicatorsBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.EquipmentBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;
import com.mivaro.mobile.msd.serve.health.task.DeleteDevicesTask;
import com.mivaro.mobile.msd.serve.health.task.ReportDataTask;
import com.mivaro.mobile.msd.serve.health.utils.DateUtils;
import com.mivaro.mobile.msd.serve.health.utils.StatisticsConstants;
import com.mivaro.mobile.msd.serve.health.utils.StatisticsUtils;
import com.mivaro.mobile.msd.serve.health.widget.waveview.WaveView;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.snblemodule.BleManager;
import com.mivaro.snblemodule.bean.BleDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindDevicesActivity extends SuningCBaseActivity implements View.OnClickListener {

    /**
     * Every method in this class and in its nested proxies starts with PatchProxy.proxy on this
     * field. When that call reports isSupported, the method returns at once, handing back the
     * supplied result where it returns a value, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 绑定成功
    private boolean bindSuccess = false;
    // 称重后，打开过报告生成页面
    private boolean reportOpened = false;
    // 是否开始了连接，已开始连接需要关闭连接，未开始则不用
    private boolean connectStarted = false;
    /**
     * These values are stored as the tag of statusButton by showSearchFailed (0), showBindSuccess
     * (1) and showConnectFailed (2), and onClick reads them back. The three must stay distinct,
     * because onClick compares them in a fixed order and acts on the first match.
     */
    private static int weighNowStatusTag = 1;
    private static int retryStatusTag = 0;
    // 连接失败重试
    private static int connectRetryStatusTag = 2;

    private ImageView backImage;
    private TextView titleText;
    private RelativeLayout centerLayout;
    private ScrollView scrollView;
    private WaveView waveView;
    private TextView titleStatusText;
    private LinearLayout deviceTopLayout;
    private TextView deviceValueText;
    private TextView deviceUnitText;
    private TextView deviceNoteText;
    private TextView deviceNameText;
    private ImageView successImage;
    private TextView statusText;
    private TextView statusNoteText1;
    private TextView statusNoteText2;
    private TextView statusButton;
    private LinearLayout buyLayout;
    private TextView buyText;
    private LinearLayout bottomButtonLayout;
    private TextView bottomButton1;
    private TextView bottomButton2;

    /**
     * All of these are read from the launching intent in initViews. equipment is replaced in
     * handleBindResult after a successful bind, and whether its MAC is empty decides if
     * checkEquipment and the Bluetooth poll connect or search.
     */
    private MemberInfoBean memberInfo;
    private EquipmentBean equipment;
    private String unit;
    private String categoryCode;
    private String indicatorCode;
    /**
     * This defaults to -1 when the intent has no "position". It is only passed along, in refresh
     * events and in the report intent.
     */
    private int position;
    // 购买图片和链接
    private String imageUrl;
    /**
     * linkUrl picks the buy button's route in onClick. showSearching shows the buy row only when
     * both imageUrl and linkUrl are non-empty.
     */
    private String linkUrl;
    /**
     * The first tap of bottom button 2 creates this dialog, and later taps reopen the same
     * instance. handleWeightSaveResult dismisses it after a successful save.
     */
    private MeasureDialog weightDialog;
    /**
     * This is looked up through ARouter on the first buy tap with a link, then cached.
     */
    private IPageRouter pageRouter;

    /**
     * initViews creates this during onCreate with the no-argument Handler constructor, so it runs
     * on the main thread. Only message 0, the Bluetooth poll, is ever sent to it.
     */
    private Handler uiHandler;
    // 设备id
    private String deviceId;
    // 蓝牙扫描器
    private BleScanner bleScanner;
    // 蓝牙扫描监听器
    private BleDiscoveryListener scanListener;
    /**
     * startScan uses this listener when binding a new device; scanListener belongs to the
     * connectByMac scan. Both, and connectListener, are created once and reused. onDestroy clears
     * them so that nothing here keeps them reachable.
     */
    private BleDiscoveryListener discoveryListener;
    private BleConnectListener connectListener;
    // 蓝牙连接器
    private BleConnector bleConnector;
    /**
     * initViews starts this thread and onDestroy quits it.
     */
    private HandlerThread handlerThread;
    private LinearLayout backLayout;
    private LinearLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49901, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(this, true);
        // BleManager must be initialised before startScan or connectByMac query it for Bluetooth
        // state, support or the adapter.
        BleManager.getInstance().init(getApplication());
        setContentView(R.layout.activity_service_health_bind_devices, true);
        // initHeader and initViews need the layout set just above. checkEquipment must come last
        // because it reads equipment and scrollView, which initViews fills in.
        initHeader();
        initViews();
        checkEquipment();
    }

    /**
     * With a non-empty equipment MAC this goes straight to connectEquipment. Otherwise it hides
     * the content behind BindDeviceDialog. An empty value from the dialog finishes the activity;
     * any other value, whose text is not used, reveals the content and starts the search.
     * onSuningEvent runs this again for refresh type "2".
     */
    private void checkEquipment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (equipment != null && !TextUtils.isEmpty(equipment.getEquipMac())) {
            connectEquipment();
        } else {
            final BindDeviceDialog dialog = new BindDeviceDialog();
            scrollView.setVisibility(View.GONE);
            dialog.setOnValueListener(new OnValueListener() {
                @Override
                public void onValue(String value) {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 49932, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(value)) {
                        finish();
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                        startSearch();
                    }
                }
            });
            showDialog(dialog);
        }
    }

    /**
     * This shows the connecting state and connects only when the MAC is non-empty and BleManager
     * reports BLE support. In every other case it goes straight to the failed state, whose retry
     * button (tag 2) calls back here. equipment must be non-null.
     */
    private void connectEquipment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(equipment.getEquipMac()) && BleManager.getInstance().isSupportBle()) {
            showConnecting();
            connectByMac(equipment.getEquipMac());
        } else {
            showConnectFailed();
        }
    }

    /**
     * This is the entry point for binding a new device. The bind dialog uses it, as do the retry
     * button with tag 0 and the Bluetooth poll when no MAC is known.
     */
    private void startSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showSearching();
        startScan();
    }

    private void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With Bluetooth off it shows the disabled state and arms the poll. cancelCountdown first
        // removes any pending message 0, so repeated calls keep one one-second timer instead of
        // stacking several.
        if (!BleManager.getInstance().isBluetoothEnabled()) {
            showBleDisabled();
            cancelCountdown();
            uiHandler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        cancelCountdown();
        // The scanner is created once. connectByMac may later reuse this same instance, so
        // whichever path runs first decides which constructor built it.
        if (bleScanner == null) {
            bleScanner = new BleScanner(SuningApplication.getInstance().getApplicationContext());
        }
        // The listener is built once and kept in a field. The scanner only gets a
        // DiscoveryListenerProxy that holds the listener weakly, so this field is what keeps it
        // alive.
        if (discoveryListener == null) {
            discoveryListener = new BleDiscoveryListener() {
                @Override
                public void onDiscoveryStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49933, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Each callback first checks isFinishing, so results that arrive while the
                    // activity is closing change nothing.
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                }

                @Override
                public void onDiscovery(BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49934, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                }

                @Override
                public void onDiscoveryComplete(List<BleDevice> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 49935, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    // Only the finished list matters here. A non-empty list binds its first
                    // element, whichever device that is. A null or empty list shows the
                    // search-failed state with its retry button.
                    if (list != null && !list.isEmpty()) {
                        BleDevice device = list.get(0);
                        bindDevice(device);

                    } else {
                        showSearchFailed();
                    }
                }

                @Override
                public void onDiscoveryError(SnBleDiscoveryError e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49936, new Class[]{SnBleDiscoveryError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    // Every discovery error ends in the search-failed state, whatever its kind.
                    showSearchFailed();
                }
            };
        }
        // Each call wraps the same listener in a new proxy.
        bleScanner.startScan(new DiscoveryListenerProxy(discoveryListener));
    }

    /**
     * This connects to a known MAC. With Bluetooth off it arms the one-second poll, which calls
     * connectEquipment, and so this method, once Bluetooth is on. With no adapter it shows the
     * failed state. scanListener is built on the first scan here and keeps the address passed in
     * at that time.
     */
    private void connectByMac(final String address) {
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 49906, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BleManager.getInstance().isBluetoothEnabled()) {
            showBleDisabled();
            cancelCountdown();
            uiHandler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter();
        if (bluetoothAdapter != null) {
            // The address must be a well-formed MAC, because BluetoothAdapter.getRemoteDevice
            // throws IllegalArgumentException for a malformed one.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            cancelCountdown();
            showConnecting();
            if (device != null) {
                // The wrapper copies name and model code from equipment. onConnectSuccess later
                // reads that model code back as deviceId.
                BleDevice bleDevice = new BleDevice(device);
                bleDevice.setDeviceName(equipment.getEquipName());
                bleDevice.setModelCode(equipment.getModelCode());
                connectDevice(bleDevice);
            } else {
                // This path scans for the address instead of connecting directly. If startScan
                // already created bleScanner, that instance is reused and the three-argument
                // constructor here is skipped.
                if (bleScanner == null) {
                    bleScanner = new BleScanner(SuningApplication.getInstance().getApplicationContext(), 15000L, 30000L, true);
                }
                if (scanListener == null) {
                    scanListener = new BleDiscoveryListener() {
                        @Override
                        public void onDiscoveryStart() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49937, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (BindDevicesActivity.this.isFinishing()) {
                                return;
                            }
                        }

                        @Override
                        public void onDiscovery(BleDevice device) {
                            if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49938, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (BindDevicesActivity.this.isFinishing()) {
                                return;
                            }
                            // Only a device whose address equals the target is taken. If the
                            // scanner is still scanning, it is stopped and bleScanner cleared
                            // before connecting, so a later scan builds a fresh scanner.
                            if (device != null && device.getDevice() != null && address.equals(device.getDevice().getAddress())) {
                                Log.d("SnBleConnectManager", "deviceName:" + device.getDeviceName());
                                if (bleScanner != null && bleScanner.isScanning()) {
                                    bleScanner.stopScan(false);
                                    bleScanner = null;
                                }
                                connectDevice(device);
                            }
                        }

                        @Override
                        public void onDiscoveryComplete(List<BleDevice> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 49939, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (BindDevicesActivity.this.isFinishing()) {
                                return;
                            }
                            // The scan ended without a match. Calling connectByMac again starts
                            // another attempt, so a miss leads to a retry rather than to a failure
                            // state.
                            connectByMac(address);
                        }

                        @Override
                        public void onDiscoveryError(SnBleDiscoveryError e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49940, new Class[]{SnBleDiscoveryError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (BindDevicesActivity.this.isFinishing()) {
                                return;
                            }
                            if (e == null) {
                                return;
                            }
                            // BT_NOT_ENABLED shows the disabled state without arming the poll.
                            // BT_ENABLED returns to the connecting state. Every other error shows
                            // the failed state with its retry button.
                            switch (e) {
                                case BT_NOT_ENABLED:
                                    showBleDisabled();
                                    break;
                                case BT_ENABLED:
                                    showConnecting();
                                    break;
                                default:
                                    showConnectFailed();
                                    break;

                            }
                        }
                    };
                }
                bleScanner.startScan(new DiscoveryListenerProxy(scanListener));
            }
        } else {
            showConnectFailed();

        }
    }

    /**
     * The connector and the listener are each created once and reused by every connect and retry.
     * onStartConnect sets connectStarted, which onStop and onDestroy require before they
     * disconnect. Failure and disconnection both show the failed state, whose retry button calls
     * connectEquipment.
     */
    private void connectDevice(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49907, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bleConnector == null) {
            bleConnector = new BleConnector(SuningApplication.getInstance().getApplicationContext(), false);
        }
        if (connectListener == null) {
            connectListener = new BleConnectListener() {
                @Override
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49941, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    connectStarted = true;
                }

                @Override
                public void onConnectSuccess(BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49942, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    showConnecting();
                    // The connected device's model code becomes deviceId, the key passed to
                    // BodyFatAnalyzer. Until it is set, uploadMeasureResult drops every stable
                    // reading.
                    deviceId = device.getModelCode();
                }

                @Override
                public void onFail(SnBleLinkError e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49943, new Class[]{SnBleLinkError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    Log.d(TAG, "onFail:" + e);
                    showConnectFailed();
                }

                @Override
                public void onDisConnected(BleDevice device, BluetoothGatt gatt) {
                    if (PatchProxy.proxy(new Object[]{device, gatt}, this, changeQuickRedirect, false, 49944, new Class[]{BleDevice.class, BluetoothGatt.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    Log.d(TAG, "onDisConnected......");
                    showConnectFailed();
                }

                @Override
                public void onGetChangingData(BodyFatBean bodyFatBean) {
                    if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49945, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    Log.d(TAG, "onGetChangingData:" + bodyFatBean.toString());
                    // Changing readings are shown as they arrive. Only the stable reading below is
                    // analysed.
                    deviceValueText.setText(bodyFatBean.getChangingWeight());
                }

                @Override
                public void onGetStableData(BodyFatBean bodyFatBean) {
                    if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49946, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    Log.d(TAG, "onGetStableData:" + bodyFatBean.toString());
                    deviceValueText.setText(bodyFatBean.getWeight());
                    // Every stable reading calls uploadMeasureResult, so each one can open another
                    // report screen.
                    uploadMeasureResult(bodyFatBean);
                }

                @Override
                public void onGetBalanceData(BodyFatBean bodyFatBean) {
                    if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49947, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (BindDevicesActivity.this.isFinishing()) {
                        return;
                    }
                    // Balance data is only logged.
                    Log.d(TAG, "onGetBalanceData:" + bodyFatBean.toString());

                }
            };
        }
        bleConnector.connect(device, new ConnectListenerProxy(connectListener));
    }

    /**
     * The reading is dropped, and stays on screen, when deviceId is missing, when the reading is
     * null, or when the member lacks height, sex or birthday. Otherwise weight, impedance, height
     * and age go to BodyFatAnalyzer. A non-empty result opens the report screen, and a failure is
     * only logged.
     */
    private void uploadMeasureResult(final BodyFatBean bodyFatBean) {
        if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49908, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (bodyFatBean == null) {
            return;
        }
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getHeight()) || TextUtils.isEmpty(memberInfo.getSex()) || TextUtils.isEmpty(memberInfo.getBirthday())) {
            return;
        }
        String memberType;
        // Sex "0" selects the man label, and any other value selects the woman label. The analyzer
        // receives this localized label text, not the code.
        if ("0".equals(memberInfo.getSex())) {
            memberType = getResources().getString(R.string.service_health_edit_info_sex_man);
        } else {
            memberType = getResources().getString(R.string.service_health_edit_info_sex_woman);
        }
        // Age is the result of DateUtils.getAge on the stored birthday, turned into a string.
        // Height is passed as the stored string.
        BodyFatAnalyzer.getInstance().analyze(deviceId, bodyFatBean.getWeight(), bodyFatBean.getImpedance(), memberInfo.getHeight(), "" + DateUtils.getAge(memberInfo.getBirthday()), memberType, new BodyInfoCallback() {
            @Override
            public void onSuccess(String s, List<BodyInfoBean> list) {
                if (PatchProxy.proxy(new Object[]{s, list}, this, changeQuickRedirect, false, 49948, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BindDevicesActivity.this.isFinishing()) {
                    return;
                }
                Log.d(TAG, "result:" + s);
                // A null or empty indicator list, or a member or equipment that has become null,
                // ends here without a report.
                if (list != null && !list.isEmpty() && memberInfo != null && equipment != null) {
                    ReportComputeBean reportComputeBean = new ReportComputeBean();
                    reportComputeBean.setEquipCode(equipment.getEquipMac());
                    reportComputeBean.setEquipName(equipment.getEquipName());
                    reportComputeBean.setModelCode(equipment.getModelCode());
                    reportComputeBean.setMemberCode(memberInfo.getMemberCode());
                    ArrayList<ReportIndicatorsBean> indicatorsBeanArrayList = new ArrayList<>();
                    // Each analyzer indicator becomes one ReportIndicatorsBean with source "0";
                    // saveWeight marks manual entries with source "1".
                    for (BodyInfoBean bodyInfoBean : list) {
                        ReportIndicatorsBean reportIndicatorsBean = new ReportIndicatorsBean();
                        reportIndicatorsBean.setCode(bodyInfoBean.getIndicatorKey());
                        reportIndicatorsBean.setDesc(bodyInfoBean.getIndicatorDesc());
                        reportIndicatorsBean.setLine(bodyInfoBean.getIndicatorLine());
                        reportIndicatorsBean.setName(bodyInfoBean.getIndicatorName());
                        reportIndicatorsBean.setNote(bodyInfoBean.getIndicatorNote());
                        reportIndicatorsBean.setUnit(bodyInfoBean.getIndicatorUnit());
                        reportIndicatorsBean.setValue(bodyInfoBean.getIndicatorValue());
                        reportIndicatorsBean.setResult(bodyInfoBean.getIndicatorResult());
                        reportIndicatorsBean.setSource("0");
                        indicatorsBeanArrayList.add(reportIndicatorsBean);
                    }
                    reportComputeBean.setIndicators(indicatorsBeanArrayList);
                    // The compare bean pairs the stable weight with the unit, category code and
                    // indicator code from the launching intent.
                    MeasureCompareBean measureCompareBean = new MeasureCompareBean();
                    measureCompareBean.setMeasureValue(bodyFatBean.getWeight());
                    measureCompareBean.setMeasureUnit(unit);
                    measureCompareBean.setCategoryCode(categoryCode);
                    measureCompareBean.setIndicatorCode(indicatorCode);

                    // The report receives the computed bean, the member, the compare bean, the
                    // position, the raw impedance and weight, and deviceId as "pid".
                    Intent intent = new Intent(BindDevicesActivity.this, HealthMeasureReportActivity.class);
                    intent.putExtra("reportComputeBean", reportComputeBean);
                    intent.putExtra("memberInfoBean", memberInfo);
                    intent.putExtra("measureCompareBean", measureCompareBean);
                    intent.putExtra("position", position);
                    if (bodyFatBean != null) {
                        String impedance = bodyFatBean.getImpedance();
                        String weight = bodyFatBean.getWeight();
                        intent.putExtra("impedance", impedance);
                        intent.putExtra("weight", weight);
                    }
                    intent.putExtra("pid", deviceId);
                    // This flag is set before startActivity so that onStop, which runs when the
                    // report screen covers this one, disconnects the scale.
                    reportOpened = true;
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 49949, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.d(TAG, "onFailure:" + s);
            }
        });
    }

    /**
     * This registers the scanned device with the server. A device with no underlying Android
     * device shows the search-failed state instead. The request has id 1, which onNetResult routes
     * to handleBindResult, and operate type "00". The same bean is set as the tag so that the
     * reply handler can rebuild equipment from it.
     */
    private void bindDevice(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49909, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }

        if (device.getDevice() == null) {
            showSearchFailed();
            return;
        }

        DeleteDeviceBean deleteDeviceBean = new DeleteDeviceBean();
        deleteDeviceBean.setEquipName(device.getDeviceName());
        deleteDeviceBean.setEquipType(device.getDeviceType());
        deleteDeviceBean.setModelCode(device.getModelCode());
        deleteDeviceBean.setEquipMac(device.getDevice().getAddress());
        deleteDeviceBean.setOperateType("00");

        DeleteDevicesTask deleteDevicesTask = new DeleteDevicesTask();
        deleteDevicesTask.setId(1);
        deleteDevicesTask.setLoadingType(0);
        deleteDevicesTask.setParams(deleteDeviceBean);
        deleteDevicesTask.setTag(deleteDeviceBean);
        // executeNetTask sends the request, and the reply comes back through onNetResult.
        executeNetTask(deleteDevicesTask);
    }


    /**
     * This saves a manually entered weight as one category holding one indicator with source "1".
     * Nothing is sent without a member, a category code and an indicator code. The request has id
     * 3, which handleWeightSaveResult handles.
     */
    private void saveWeight(String weight) {
        if (PatchProxy.proxy(new Object[]{weight}, this, changeQuickRedirect, false, 49910, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (memberInfo == null || TextUtils.isEmpty(categoryCode) || TextUtils.isEmpty(indicatorCode)) {
            return;
        }
        ReportSaveBean reportSaveBean = new ReportSaveBean();
        reportSaveBean.setMemberCode(memberInfo.getMemberCode());

        // The point-of-interest service is looked up by route path on each save. Location fields
        // are filled only when the lookup returns a service.
        InterestPointService poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        if (poiService != null) {
            reportSaveBean.setPoiId(poiService.getPoiAttrValue("poiId"));
            reportSaveBean.setPoiName(poiService.getPoiAttrValue("poiName"));
            reportSaveBean.setLocLat(poiService.getPoiAttrValue("gcjLat"));
            reportSaveBean.setLocLng(poiService.getPoiAttrValue("gcjLng"));
        }

        ArrayList<CategorysBean> categorysBeanArrayList = new ArrayList<>();
        CategorysBean categorysBean = new CategorysBean();

        ArrayList<ReportIndicatorsBean> indicatorsBeanArrayList = new ArrayList<>();
        ReportIndicatorsBean reportIndicatorsBean = new ReportIndicatorsBean();
        reportIndicatorsBean.setCode(indicatorCode);
        reportIndicatorsBean.setValue(weight);
        reportIndicatorsBean.setSource("1");
        indicatorsBeanArrayList.add(reportIndicatorsBean);

        categorysBean.setCategoryCode(categoryCode);
        categorysBean.setIndicators(indicatorsBeanArrayList);
        categorysBeanArrayList.add(categorysBean);

        reportSaveBean.setCategorys(categorysBeanArrayList);

        ReportDataTask reportDataTask = new ReportDataTask();
        reportDataTask.setId(3);
        reportDataTask.setLoadingType(0);
        reportDataTask.setReportSaveBean(reportSaveBean);
        executeNetTask(reportDataTask);

    }

    /**
     * This dispatches on task id: 1 is the bind request from bindDevice and 3 is the weight save
     * from saveWeight. The base class always sees the reply first. After that, a null task, a null
     * result or any other id is ignored.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 49911, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                handleBindResult(result, task);
                break;
            case 3:
                handleWeightSaveResult(result, task);
                break;
            default:
                break;
        }

    }

    private void handleBindResult(SuningNetResult result, SuningJsonTask task) {


        if (PatchProxy.proxy(new Object[]{result, task}, this, changeQuickRedirect, false, 49912, new Class[]{SuningNetResult.class, SuningJsonTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed reply, a missing tag, or a tag that is not the DeleteDeviceBean set in
        // bindDevice all lead to the search-failed state with its retry button.
        if (result == null || !result.isSuccess() || task == null || task.getTag() == null || !(task.getTag() instanceof DeleteDeviceBean)) {
            showSearchFailed();
        } else {
            DeleteDeviceBean bean = (DeleteDeviceBean) task.getTag();
            // equipment is replaced with only the model code, name and MAC from the tag, and its
            // other fields stay unset. With the MAC set, the weigh-now button and the poll now
            // connect instead of searching.
            equipment = new EquipmentBean();
            equipment.setModelCode(bean.getModelCode());
            equipment.setEquipName(bean.getEquipName());
            equipment.setEquipMac(bean.getEquipMac());
            showBindSuccess();
            // Refresh type "3" carries member, position and category code. onSuningEvent in this
            // class acts only on types "1" and "2".
            HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("3");
            event.setMemberInfoBean(memberInfo);
            event.setPosition(position);
            event.setCategoryCode(categoryCode);
            EventBusProvider.postEvent(event);

        }

    }

    /**
     * On success this dismisses the weight dialog and posts refresh type "1" with member, position
     * and category code. On failure it shows the server's error message as a toast without
     * dismissing the dialog. A null result is ignored.
     */
    private void handleWeightSaveResult(SuningNetResult result, SuningJsonTask task) {


        if (PatchProxy.proxy(new Object[]{result, task}, this, changeQuickRedirect, false, 49913, new Class[]{SuningNetResult.class, SuningJsonTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            if (weightDialog != null) {
                weightDialog.dismissAllowingStateLoss();
            }
            HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("1");
            event.setMemberInfoBean(memberInfo);
            event.setPosition(position);
            event.setCategoryCode(categoryCode);
            EventBusProvider.postEvent(event);
        } else {
            displayToast(result.getErrorMessage());
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49914, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_back) {
            // After a successful bind, leaving posts refresh type "1" with member and position but
            // no category code, then finishes. Without a bind it just finishes.
            if (bindSuccess) {
                StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.BIND_SUCCESS_BACK);
                HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("1");
                event.setMemberInfoBean(memberInfo);
                event.setPosition(position);
                EventBusProvider.postEvent(event);
                finish();
            } else {
                finish();
            }
        } else if (id == R.id.tv_bottom_button1) {
            // This opens device management with request code 0, which onActivityResult matches.
            // deviceType and deviceIdCode both carry the model code. Nothing happens while
            // equipment is null.
            if (equipment != null) {
                Intent intent = new Intent(BindDevicesActivity.this, HealthDeviceManagerActivity.class);
                intent.putExtra("deviceName", equipment.getEquipName());
                intent.putExtra("deviceBrand", equipment.getEquipBrand());
                intent.putExtra("deviceType", equipment.getModelCode());
                intent.putExtra("deviceIdCode", equipment.getModelCode());
                intent.putExtra("deviceMacAddress", equipment.getEquipMac());
                startActivityForResult(intent, 0);
                StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.DEVICE_MANAGE);
            }
        } else if (id == R.id.tv_bottom_button2) {
            // The dialog and its listener are set up only on the first tap. Later taps show the
            // same instance, and each value it returns goes to saveWeight.
            if (weightDialog == null) {
                weightDialog = new MeasureDialog();
                weightDialog.setData(getString(R.string.service_health_weight_title), getString(R.string.service_health_kg_unit), 0, 9990);
                weightDialog.setStep(0.1f);
                weightDialog.setDefaultValue(700);
                weightDialog.setIntegerMode(false);
                weightDialog.setOnValueListener(new OnValueListener() {
                    @Override
                    public void onValue(String value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 49950, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        saveWeight(value);
                    }
                });
            }
            showDialog(weightDialog);
            StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.MANUAL_INPUT);
        } else if (id == R.id.tv_status_button) {
            // The last failure or success state set this tag. States that hide the button leave
            // the old tag in place. Tag 0 restarts the search. Tags 1 and 2 both call
            // connectEquipment and differ only in the statistics event.
            if (v.getTag() == null) {
                return;
            }
            if (!(v.getTag() instanceof Integer)) {
                return;
            }
            int tag = (int) v.getTag();
            if (tag == retryStatusTag) {
                startSearch();
                StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.SEARCH_RETRY);
            } else if (tag == weighNowStatusTag) {
                connectEquipment();
                StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.WEIGH_NOW);
            } else if (tag == connectRetryStatusTag) {
                connectEquipment();
                StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.CONNECT_RETRY);
            }
        } else if (id == R.id.tv_buy) {
            if (!TextUtils.isEmpty(linkUrl)) {
                if (pageRouter == null) {
                    // 获取路由服务
                    pageRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
                }
                // A link containing "snstoreTypeCode=" goes through the two-argument routePage.
                // Any other non-empty link uses the five-argument form with 100005. The buy click
                // is counted even when linkUrl is empty.
                if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("snstoreTypeCode=")) {
                    pageRouter.routePage("", linkUrl);
                } else if (!TextUtils.isEmpty(linkUrl)) {
                    pageRouter.routePage("", 100005, "", "", linkUrl);
                }
            }
            StatisticsUtils.clickStatistics(StatisticsConstants.BindDevices.BUY);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 49915, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from device management (request code 0) posts refresh type "1"
        // and closes this screen. Other results leave it unchanged.
        if (resultCode == RESULT_OK && requestCode == 0) {
            HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("1");
            event.setMemberInfoBean(memberInfo);
            event.setPosition(position);
            event.setCategoryCode(categoryCode);
            EventBusProvider.postEvent(event);
            finish();
        }
    }

    /**
     * This finds every view, wires the click listeners, reads the intent extras and creates
     * uiHandler. With no intent, all extras stay null and position keeps its field default of 0.
     */
    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backImage = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        centerLayout = (RelativeLayout) findViewById(R.id.rl_center);
        scrollView = (ScrollView) findViewById(R.id.sv_content);
        waveView = (WaveView) findViewById(R.id.wv_view);
        titleStatusText = (TextView) findViewById(R.id.tv_title_status);
        deviceTopLayout = (LinearLayout) findViewById(R.id.ll_device_top);
        deviceValueText = (TextView) findViewById(R.id.tv_device_value);
        deviceUnitText = (TextView) findViewById(R.id.tv_device_unit);
        deviceNoteText = (TextView) findViewById(R.id.tv_device_note);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        successImage = (ImageView) findViewById(R.id.iv_success);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusNoteText1 = (TextView) findViewById(R.id.tv_status_note1);
        statusNoteText2 = (TextView) findViewById(R.id.tv_status_note2);
        statusButton = (TextView) findViewById(R.id.tv_status_button);
        statusButton.setOnClickListener(this);
        buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
        buyText = (TextView) findViewById(R.id.tv_buy);
        buyText.setOnClickListener(this);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottom_button);
        bottomButton1 = (TextView) findViewById(R.id.tv_bottom_button1);
        bottomButton1.setOnClickListener(this);
        bottomButton2 = (TextView) findViewById(R.id.tv_bottom_button2);
        bottomButton2.setOnClickListener(this);


        Intent intent = getIntent();
        if (intent != null) {
            memberInfo = (MemberInfoBean) intent.getSerializableExtra("memberInfoBean");
            equipment = (EquipmentBean) intent.getSerializableExtra("equipmentBean");
            unit = intent.getStringExtra("unit");
            categoryCode = intent.getStringExtra("categoryCode");
            indicatorCode = intent.getStringExtra("indicatorCode");
            position = intent.getIntExtra("position", -1);
            imageUrl = intent.getStringExtra("image");
            linkUrl = intent.getStringExtra("linkUrl");
        }


        // This thread is started here and quit in onDestroy.
        handlerThread = new HandlerThread("countTime");
        handlerThread.start();
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 49951, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Message 0 is the only one handled. While Bluetooth stays off, this reposts
                // itself every 1000 ms. Once Bluetooth is on, it resumes the search when no
                // equipment MAC is known, and the connection otherwise.
                if (msg.what == 0) {
                    if (BleManager.getInstance().isBluetoothEnabled()) {
                        if (equipment == null || TextUtils.isEmpty(equipment.getEquipMac())) {
                            startSearch();
                        } else {
                            connectEquipment();
                        }
                    } else {
                        if (equipment == null || TextUtils.isEmpty(equipment.getEquipMac())) {
                            showBleClosedNoDevice();
                        } else {
                            showBleDisabled();
                        }

                        // Removing any pending message 0 first keeps a single one-second timer,
                        // even if startScan or connectByMac armed one in the meantime.
                        cancelCountdown();
                        uiHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        };

    }


    /**
     * Type "1" finishes this screen. Type "2" clears reportOpened, so a later onStop no longer
     * disconnects, and runs checkEquipment again. That reconnects when a MAC is known and reopens
     * the bind dialog otherwise. Every other type is ignored.
     */
    public void onSuningEvent(HealthHomeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 49917, new Class[]{HealthHomeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if ("1".equals(event.getRefreshType())) {
            finish();
        }
        if ("2".equals(event.getRefreshType())) {
            // 刷新连接
            reportOpened = false;
            checkEquipment();
        }


    }


    /**
     * This removes only pending message 0, the Bluetooth poll. It does nothing while uiHandler has
     * not been created yet.
     */
    public void cancelCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
        }
    }


    /**
     * Each show* method sets the visibility of every view in the status area, so the result does
     * not depend on the previous state. All of them except showBindSuccess set bindSuccess to
     * false. This one resets the reading to "0.0" kg, also when onConnectSuccess calls it. It
     * reads equipment's name, so equipment must be non-null, and an empty name leaves the previous
     * device name text.
     */
    private void showConnecting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.startAnim();
        waveView.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices_connecting);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.VISIBLE);
        deviceValueText.setText("0.0");
        deviceUnitText.setText("kg");
        deviceNoteText.setText(R.string.service_health_bind_devices_connect_now_weight);
        deviceNoteText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(equipment.getEquipName())) {
            deviceNameText.setText("「" + equipment.getEquipName() + "」");
        }
        deviceNameText.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_devices_conntect_stand_up);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setText(R.string.service_health_bind_devices_conntect_stand_up_note);
        statusNoteText1.setVisibility(View.VISIBLE);
        statusNoteText2.setVisibility(View.INVISIBLE);
        statusButton.setVisibility(View.INVISIBLE);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        // Both bottom-button exposure events are logged each time this state is shown.
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.DEVICE_MANAGE);
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.MANUAL_INPUT);
    }

    /**
     * This uses the connecting layout with the wave stopped, the failure texts, and the retry
     * button tagged 2, which calls connectEquipment. It reads equipment's name, so equipment must
     * be non-null.
     */
    private void showConnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices_connecting);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.VISIBLE);
        deviceValueText.setText("0.0");
        deviceUnitText.setText("kg");
        deviceNoteText.setText(R.string.service_health_bind_devices_connect_now_weight);
        deviceNoteText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(equipment.getEquipName())) {
            deviceNameText.setText("「" + equipment.getEquipName() + "」");
        }
        deviceNameText.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_devices_failed);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setText(R.string.service_health_bind_devices_failed_note1);
        statusNoteText1.setVisibility(View.VISIBLE);
        statusNoteText2.setText(R.string.service_health_bind_devices_failed_note2);
        statusNoteText2.setVisibility(View.VISIBLE);
        statusButton.setText(R.string.service_health_bind_devices_retry);
        statusButton.setVisibility(View.VISIBLE);
        statusButton.setTag(connectRetryStatusTag);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.CONNECT_RETRY);
    }

    /**
     * This state is shown when a MAC is known and Bluetooth is off. It hides the reading and every
     * status-area button, so the screen waits for the poll or for the user to leave.
     */
    private void showBleDisabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices_connecting);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.INVISIBLE);
        deviceNoteText.setVisibility(View.INVISIBLE);
        deviceNameText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_open_ble);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setVisibility(View.INVISIBLE);
        statusNoteText2.setVisibility(View.INVISIBLE);
        statusButton.setVisibility(View.INVISIBLE);
        bottomButtonLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.GONE);
    }

    /**
     * This is the search state. The buy row appears only when imageUrl and linkUrl are both set,
     * but the buy exposure event is logged either way.
     */
    private void showSearching() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.startAnim();
        waveView.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setText(R.string.service_health_bind_devices_search);
        titleStatusText.setVisibility(View.VISIBLE);
        deviceTopLayout.setVisibility(View.INVISIBLE);
        deviceNoteText.setVisibility(View.INVISIBLE);
        deviceNameText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_devices_stand_up);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setText(R.string.service_health_bind_devices_stand_up_note);
        statusNoteText1.setVisibility(View.VISIBLE);
        statusNoteText2.setVisibility(View.INVISIBLE);
        statusButton.setVisibility(View.INVISIBLE);
        bottomButtonLayout.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl)) {
            buyLayout.setVisibility(View.VISIBLE);
        } else {
            buyLayout.setVisibility(View.GONE);
        }
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.BUY);
    }

    /**
     * In this state the retry button is tagged 0 and restarts the search. The bottom buttons stay
     * hidden because no device is bound.
     */
    private void showSearchFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.INVISIBLE);
        deviceNoteText.setVisibility(View.INVISIBLE);
        deviceNameText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_devices_failed);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setText(R.string.service_health_bind_devices_failed_note1);
        statusNoteText1.setVisibility(View.VISIBLE);
        statusNoteText2.setText(R.string.service_health_bind_devices_failed_note2);
        statusNoteText2.setVisibility(View.VISIBLE);
        statusButton.setVisibility(View.VISIBLE);
        statusButton.setText(R.string.service_health_bind_devices_retry);
        statusButton.setTag(retryStatusTag);
        bottomButtonLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.GONE);
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.SEARCH_RETRY);
    }

    /**
     * The Bluetooth-off state used by the poll when no equipment MAC is known. showBleDisabled
     * covers the case with one.
     */
    private void showBleClosedNoDevice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = false;
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        backImage.setImageResource(R.mipmap.icon_service_title_back);
        titleText.setText(R.string.service_health_bind_devices);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_health_weight);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.INVISIBLE);
        deviceNoteText.setVisibility(View.INVISIBLE);
        deviceNameText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.GONE);
        statusText.setText(R.string.service_health_bind_open_ble);
        statusText.setVisibility(View.VISIBLE);
        statusNoteText1.setVisibility(View.INVISIBLE);
        statusNoteText2.setVisibility(View.INVISIBLE);
        statusButton.setVisibility(View.INVISIBLE);
        bottomButtonLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.GONE);
    }

    /**
     * This is the only state that sets bindSuccess, which changes what the back button does. The
     * back icon switches to the close image, and the status button, tagged 1, connects to the
     * newly bound equipment.
     */
    private void showBindSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindSuccess = true;
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        backImage.setImageResource(R.mipmap.bg_service_health_close);
        titleText.setText(R.string.service_health_bind_devices_success);
        titleText.setVisibility(View.VISIBLE);
        centerLayout.setBackgroundResource(R.mipmap.bg_service_bind_devices_success);
        titleStatusText.setVisibility(View.INVISIBLE);
        deviceTopLayout.setVisibility(View.INVISIBLE);
        deviceNoteText.setVisibility(View.INVISIBLE);
        deviceNameText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.VISIBLE);
        statusText.setText(R.string.service_health_bind_devices_success);
        statusText.setVisibility(View.VISIBLE);
        if (equipment != null && !TextUtils.isEmpty(equipment.getEquipName())) {
            statusNoteText1.setText("「" + equipment.getEquipName() + "」");
        }
        statusNoteText1.setVisibility(View.VISIBLE);
        statusNoteText2.setVisibility(View.INVISIBLE);
        statusButton.setVisibility(View.VISIBLE);
        statusButton.setText(R.string.service_health_bind_devices_weigh_now);
        statusButton.setTag(weighNowStatusTag);
        bottomButtonLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.GONE);
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.WEIGH_NOW);
        StatisticsUtils.exposureStatistics(StatisticsConstants.BindDevices.BIND_SUCCESS_BACK);
    }

    /**
     * This hides the base header and wires the custom back row and root layout.
     * adjustStatusBarPadding needs rootLayout, so it runs last.
     */
    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderVisibility(View.GONE);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root_view);
        adjustStatusBarPadding();
    }

    private void adjustStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int statusBarHeight = TranslucentBarUtil.getStatusBarOffsetPx(this);
        // With a translucent bar the root is padded by the status bar height so that content
        // starts below the bar. Otherwise a fixed 16px dimension is used.
        if (TranslucentBarUtil.isTranslucentBar()) {
            rootLayout.setPadding(0, statusBarHeight, 0, 0);
        } else {
            rootLayout.setPadding(0, (int) getResources().getDimension(R.dimen.public_space_16px), 0, 0);
        }

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), hence the version check. The
        // fullscreen layout flag lets the content extend under the status bar, which the padding
        // above offsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * This disconnects only once a report has been opened and a connection was started. Until
     * then, stops such as opening device management keep the scale connected. bleConnector is kept
     * so connectDevice can reuse it.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (reportOpened) {
            if (bleConnector != null && connectStarted) {
                bleConnector.disconnect();
            }
        }
    }

    /**
     * Resources are released in order: disconnect the connector if a connection was started,
     * destroy the scanner, drop every uiHandler message and callback, and quit handlerThread. Then
     * the three listeners are cleared so the weak proxies can lose their targets, and
     * super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bleConnector != null && connectStarted) {
            bleConnector.disconnect();
            bleConnector = null;
        }

        if (bleScanner != null) {
            bleScanner.destroy();
            bleScanner = null;
        }

        cancelCountdown();
        // removeCallbacksAndMessages(null) clears everything still queued on uiHandler, not just
        // the message 0 that cancelCountdown removes.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        scanListener = null;
        discoveryListener = null;
        connectListener = null;
        super.onDestroy();
    }

    /**
     * Page statistics are built from fixed layer values plus a single poiid entry.
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49930, new Class[0], StatisticsData.class);
        if (result.isSupported) {
            return (StatisticsData) result.result;
        }
        PageStatisticsData statisticsData = new PageStatisticsData();
        statisticsData.setLayer1("10009");
        statisticsData.setLayer2("null");
        statisticsData.setLayer3("100043/null");
        statisticsData.setLayer4("ns497");
        statisticsData.setLayer5("null");
        statisticsData.setLayer6("");
        statisticsData.setLayer7("");
        Map<String, String> eventPair = new HashMap<>(1);
        eventPair.put("poiid", getPoiId());
        statisticsData.setEventPair(eventPair);
        return statisticsData;
    }

    /**
     * This returns the poiId attribute from the ARouter point-of-interest service, or an empty
     * string when that service cannot be resolved.
     */
    private String getPoiId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49931, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        InterestPointService pointService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        if (pointService != null) {
            return pointService.getPoiAttrValue("poiId");
        }
        return "";
    }


    /**
     * This class forwards each discovery callback to a weakly held listener. The scanner keeps
     * only this proxy, so it never holds the listener, or the activity that listener captures,
     * strongly. Once the listener is collected, every callback is dropped without effect.
     */
    private static class DiscoveryListenerProxy implements BleDiscoveryListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<BleDiscoveryListener> listenerRef;

        public DiscoveryListenerProxy(BleDiscoveryListener listener) {
            listenerRef = new WeakReference<BleDiscoveryListener>(listener);
        }


        @Override
        public void onDiscoveryStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49959, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDiscoveryStart();
            }
        }

        @Override
        public void onDiscovery(BleDevice device) {
            if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49960, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDiscovery(device);
            }
        }

        @Override
        public void onDiscoveryComplete(List<BleDevice> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 49961, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDiscoveryComplete(list);
            }
        }

        @Override
        public void onDiscoveryError(SnBleDiscoveryError e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49962, new Class[]{SnBleDiscoveryError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDiscoveryError(e);
            }
        }
    }

    /**
     * This class does the same weak forwarding for the seven connection callbacks. The activity's
     * connectListener field keeps the target alive until onDestroy clears it; after that,
     * callbacks may stop reaching the activity.
     */
    private static class ConnectListenerProxy implements BleConnectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<BleConnectListener> listenerRef;

        public ConnectListenerProxy(BleConnectListener listener) {
            listenerRef = new WeakReference<BleConnectListener>(listener);
        }

        @Override
        public void onStartConnect() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49952, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onStartConnect();
            }
        }

        @Override
        public void onConnectSuccess(BleDevice device) {
            if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 49953, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onConnectSuccess(device);
            }
        }

        @Override
        public void onFail(SnBleLinkError e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49954, new Class[]{SnBleLinkError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onFail(e);
            }
        }

        @Override
        public void onDisConnected(BleDevice device, BluetoothGatt gatt) {
            if (PatchProxy.proxy(new Object[]{device, gatt}, this, changeQuickRedirect, false, 49955, new Class[]{BleDevice.class, BluetoothGatt.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDisConnected(device, gatt);
            }
        }

        @Override
        public void onGetChangingData(BodyFatBean bodyFatBean) {
            if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49956, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGetChangingData(bodyFatBean);
            }
        }

        @Override
        public void onGetStableData(BodyFatBean bodyFatBean) {
            if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49957, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGetStableData(bodyFatBean);
            }
        }

        @Override
        public void onGetBalanceData(BodyFatBean bodyFatBean) {
            if (PatchProxy.proxy(new Object[]{bodyFatBean}, this, changeQuickRedirect, false, 49958, new Class[]{BodyFatBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGetBalanceData(bodyFatBean);
            }
        }
    }
}
