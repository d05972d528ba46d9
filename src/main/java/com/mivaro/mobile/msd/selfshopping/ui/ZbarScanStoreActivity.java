/*
 * Runs a ZBar camera view that scans a store or shelf QR code, resolves the store and moves the
 * user on to the matching shopping screen. Decoded text containing "snstoreTypeCode=" is handed to
 * the page router; anything else shows an error after 800 ms and restarts recognition.
 * onSuningEvent receives a MessageEvent2 whose message is split on "_" and whose id (1021, 1023 or
 * 1024) is kept in eventId. It records shelf and order-type state and sends a store query (task id
 * 5). The reply updates either the shelves cart or the self-shop cart according to eventId. It
 * then either shows a success dialog that navigates after 2 s or, for 1024, sends an open-door
 * request (task id 10) whose success shows the same dialog.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.dialog.ScanStoreDialog;
import com.mivaro.mobile.msd.selfshopping.event.MessageEvent2;
import com.mivaro.mobile.msd.selfshopping.model.OpenShelfInfo;
import com.mivaro.mobile.msd.selfshopping.network.OpenShelfTask;
import com.mivaro.mobile.msd.selfshopping.network.QueryStoreInfoTask;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStore;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.ui.ScanShelfProductActivity;

/**
 * 扫描货架二维码，跳转到商品扫描界面
 *
 */
public class ZbarScanStoreActivity extends SuningActivity implements QRCodeView.Delegate {
    private ZBarView zbarView;
    private ImageView backButton, flashButton;
    private CartView selfCartService;
    /**
     * Cart used by the shelf flows (1021 and 1024), while selfCartService serves the store flow
     * (1023).
     */
    private ShelvesCartService shelvesCartService;
    /**
     * Shelf code from the latest 1021 or 1024 event, copied onto the store info whenever the
     * shelves cart is reset.
     */
    private String shelfId;
    private RecentlyShelvesData recentShelves;
    private RecentShelvesStore shelvesDao;
    /**
     * Set to true in the 1023 branch of onSuningEvent when the scanned store equals the cart's
     * store and no shelf id is saved. When true and the store is unchanged, the self-shop cart is
     * kept rather than cleared.
     */
    private boolean storeLocated = false;
    /**
     * True when the scanned shelf equals the shelves cart's shelf. Together with an unchanged
     * store, this keeps the shelves cart instead of clearing it.
     */
    private boolean shelfMatched = false;
    /**
     * Zero until the first event arrives. It selects the branch for the task 5 reply, the loading
     * type of the query and the screen opened after the success dialog.
     */
    private int eventId = 0;
    /**
     * Carries the delayed error and success-dialog callbacks; onDestroy removes any still pending.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbar_scan_store);
        selfCartService = SuningApplication.getInstance().getSelfShopService();
        shelvesCartService = SuningApplication.getInstance().getShelvesCartService();
        shelvesDao = RecentShelvesStoreImpl.getInstance();
        recentShelves = new RecentlyShelvesData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are bound and the camera started on every start, pairing with onStop, which stops
        // the camera.
        bindViews();
    }

    @Override
    protected void onStop() {
        Log.d("ZbarScanStoreActivity", "onStop: ");
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        zbarView.onDestroy();
        super.onDestroy();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.capture_back_area);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zbarView = (ZBarView) findViewById(R.id.zbarview);
        zbarView.setDelegate(this);
        zbarView.startCamera();
        zbarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        flashButton = (ImageView) findViewById(R.id.enable_flash_content);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The button's selected state tracks the flashlight. If toggling throws, the
                    // exception is only logged and both the icon and the state stay as they were.
                    if (flashButton.isSelected()) {
                        zbarView.closeFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_normal);
                        flashButton.setSelected(false);
                    } else {
                        zbarView.openFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_open);
                        flashButton.setSelected(true);
                    }
                } catch (Exception e) {
                    Log.e("ZbarScanStoreActivity", "onClick: mZBarView openFlashlight closeFlashlight Exception");
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("ZbarScanStoreActivity", "onScanQRCodeSuccess: " + result);
        if (!isFinishing()) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // 震动200ms
            vibrator.vibrate(200);
            zbarView.stopSpot();

            if (!TextUtils.isEmpty(result)) {
                if (result.contains("snstoreTypeCode=")) {
                    SingletonPageRouter.getInstance().routeUri(this, result);
                } else {
                    showStoreCodeError();
                }
            } else {
                showStoreCodeError();
            }
        }
    }

    /**
     * 显示扫货架码失败
     */
    private void showStoreCodeError() {
            // The error appears 800 ms after the decode rather than immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showErrorAndReset(getResources().getString(R.string.error_scan_store_code));
                }
            }, 800);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ZbarScanStoreActivity", "打开相机出错");
    }

    @Override
    public String getPagerStatistics() {
        return "0052";
    }

    /**
     * 查询定位的门店信息
     */
    private void queryLocateStore(String storeCode, String shelfCode) {
        // Id 5 routes the reply to the store branch of onNetResult. The 1024 door flow requests
        // loading type 2.
        QueryStoreInfoTask queryStoreInfoTask = new QueryStoreInfoTask(storeCode, shelfCode);
        queryStoreInfoTask.setId(5);
        if (eventId == 1024) {
            queryStoreInfoTask.setLoadingType(2);
        }
        executeNetTask(queryStoreInfoTask);
    }


    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task == null || result == null) {
            // A missing task or result is counted as a failed shelf scan with no alert and no
            // restart of recognition.
            statisticsOnClick(EventCodes.shelfScanFailure);//扫货架码失败
            return;
        }

        if (5 == task.getId()) {
            if (result.isSuccess()) {
                Object object = result.getData();
                if (object != null) {
                    switch (eventId) {
                        // Shelf flow: the shelves cart is cleared and given the new store and
                        // shelf when the store location differs from the cart's store code or the
                        // shelf changed. The scanned shelf is then recorded in the recent-shelves
                        // store, even when the cart is kept.
                        case 1021:
                            if (object instanceof LocateStoreInfo) {
                                LocateStoreInfo locateInfo = (LocateStoreInfo) object;
                                if (!locateInfo.getStoreLocation().equals(shelvesCartService.getStoreCode()) ||
                                        !shelfMatched) {
                                    // 清空购物车，并设置门店和货架信息
                                    shelvesCartService.clearCart();
                                    locateInfo.setShelfId(shelfId);
                                    shelvesCartService.setStoreInfo(locateInfo);
                                }
                                // 记录到最近扫描货架到本地
                                recentShelves.setShelfName(locateInfo.getShelfGroupName());
                                shelvesDao.addRecentShelf(recentShelves);
                            }

                            showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                            break;
                        // Store flow: it uses the self-shopping LocateStoreInfo type and clears
                        // the self-shop cart unless the store is unchanged and storeLocated was
                        // set by the event.
                        case 1023:
                            if (object instanceof com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) {
                                com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo locateInfo = (com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) object;
                                if (!locateInfo.getStoreLocation().equals(selfCartService.getStoreLocation()) ||
                                        !storeLocated) {
                                    selfCartService.clearCart();
                                    selfCartService.setStoreInfo(locateInfo);
                                }
                            }
                            showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                            break;
                        // Door flow: it resets the shelves cart under the same rule as 1021 but
                        // records no recent shelf, then asks to open the door using the store code
                        // now held by the cart.
                        case 1024:
                            if (object instanceof LocateStoreInfo) {
                                LocateStoreInfo locateInfo = (LocateStoreInfo) object;
                                if (!locateInfo.getStoreLocation().equals(shelvesCartService.getStoreCode()) ||
                                        !shelfMatched) {
                                    // 清空购物车，并设置门店和货架信息
                                    shelvesCartService.clearCart();
                                    locateInfo.setShelfId(shelfId);
                                    shelvesCartService.setStoreInfo(locateInfo);
                                }
                            }
                            openDoor(shelvesCartService.getStoreCode());
                            break;
                    }
                    // Counted as a success for any non-null data, including an eventId that
                    // matches no case, which shows nothing further.
                    statisticsOnClick(EventCodes.shelfScanSuccess);//扫货架码成功
                } else {
                    showErrorAndReset(getResources().getString(R.string.error_scan_store_code1));
                }
            } else {
                showErrorAndReset(getResources().getString(R.string.error_scan_store_code1));
            }
        } else if (10 == task.getId()) {
            // A code of 0 means the door opened. Any other code shows the server message when
            // present, or a generic system error otherwise.
            if (result.isSuccess()) {
                OpenShelfInfo shelfInfo = (OpenShelfInfo) result.getData();
                if (shelfInfo != null) {
                    // 成功
                    if (shelfInfo.getCode() == 0) {
                        showSuccessDialog(getResources().getString(R.string.self_shop_scan_door_success));

                    } else if (!TextUtils.isEmpty(shelfInfo.getMsg())) {
                        // 返回错误信息
                        showErrorAndReset(shelfInfo.getMsg());
                    } else {
                        showErrorAndReset(getString(R.string.self_shop_scan_door_fail_system_error));
                    }
                } else {
                    showErrorAndReset(getString(R.string.self_shop_scan_door_fail_system_error));
                }
            } else {
                showErrorAndReset(getString(R.string.self_shop_scan_door_fail_system_error));
            }
        }

    }



    private void restartSpot() {
        // A delay of 0 restarts recognition at once.
        zbarView.startSpotDelay(0);
    }

    /**
     * 扫到货架码的消息
     */
    public void onSuningEvent(MessageEvent2 event) {
        if (event != null) {
            String message = event.getMessage();
            if (!TextUtils.isEmpty(message)) {
                // The message is split on "_", and messages with fewer than two parts are ignored.
                // For example, "S01_A12" with id 1021 or 1024 gives store "S01" and shelf "A12".
                // For 1023 the store is the second part and the shelf is empty.
                String[] msgArray = message.split("_");
                if (msgArray.length >= 2) {
                    String storeCode = "";
                    String shelfCode = "";
                    eventId = event.id;
                    switch (eventId) {
                        case 1021:
                            storeCode = msgArray[0];
                            shelfCode = msgArray[1];
                            recentShelves.setStoreId(storeCode);
                            recentShelves.setShelfId(shelfCode);
                            // The saved order type marks a shelf order for 1021 and a scan-door
                            // order for 1024.
                            SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type", Constants.EOrderType.ORDER_TYPE_SHELVES.getId());
                            shelfMatched = shelfCode.equals(shelvesCartService.getShelfId());
                            shelfId = shelfCode;
                            break;
                        case 1023:
                            storeCode = msgArray[1];
                            shelfCode = "";
                            // storeLocated is set only when the cart already holds this store and
                            // the saved shelf id is empty. The saved shelf id is then cleared in
                            // every 1023 case.
                            if (selfCartService.getStoreLocation().equals(storeCode)
                                    && SuningSP.getInstance().getPreferencesVal("sp_self_shelf_id", "").equals("")) {
                                storeLocated = true;
                            }
                            // 记录货架码为空
                            SuningSP.getInstance().putPreferencesVal("sp_self_shelf_id", "");
                            break;
                        case 1024:
                            storeCode = msgArray[0];
                            shelfCode = msgArray[1];
                            SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type", Constants.EOrderType.ORDER_TYPE_SCAN_DOOR.getId());
                            shelfMatched = shelfCode.equals(shelvesCartService.getShelfId());
                            shelfId = shelfCode;
                            break;
                    }
                    // Runs for any id, including unknown ones, which send empty store and shelf
                    // codes.
                    queryLocateStore(storeCode, shelfCode);

                }
            }
        }

    }

    /**
     * 调用服务开门
     */
    private void openDoor(String storeId) {
        // The shelf id comes from the shelves cart, not from the event, and the reply is routed by
        // id 10.
        OpenShelfTask openShelfTask = new OpenShelfTask(storeId, shelvesCartService.getShelfId());
        openShelfTask.setId(10);
        executeNetTask(openShelfTask);
    }

    public void showSuccessDialog(String message) {
        // The dialog stays up for 2000 ms. Then 1021 and 1024 open the shelf product list with
        // eventId as an extra, 1023 opens SelfShopScanActivity, and in each of those cases this
        // screen finishes. Any other eventId only dismisses the dialog.
        final Dialog dialog = ScanStoreDialog.createScanStoreDialog(this, message);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = null;
                if (eventId == 1021
                        || eventId == 1024) {
                    // 进入逛超列表页
                    intent = new Intent(ZbarScanStoreActivity.this, ScanShelfProductActivity.class);
                    intent.putExtra("eventId", eventId);
                } else if (eventId == 1023) {
                    intent = new Intent(ZbarScanStoreActivity.this, SelfShopScanActivity.class);
                }

                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    public void showErrorAndReset(String message) {
        statisticsOnClick(EventCodes.shelfScanFailure);//扫货架码失败
        // Clears the self-shop cart's store info. Recognition restarts immediately, without
        // waiting for the alert to be dismissed.
        selfCartService.setStoreInfo((com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) null);
        displayAlertMessag(message, getString(R.string.pub_i_know));
        restartSpot(); // 结束后，重新启动二维码识别
    }
}
