/*
 * Hosts a barcode-scanner fragment and turns store-locate events into a store lookup for one of
 * three flows: shelf scanning (1021), self-shop (1023) and scan-to-open (1024). Scan results
 * carrying "snstoreTypeCode=" go to the page router; onSuningEvent records the event id, splits
 * its message on "_" and sends the store lookup as task 5. The task 5 result either resets the
 * shelves cart or the self-shop cart. It then shows a success dialog that opens the next screen
 * after two seconds, or, for 1024, sends an open-shelf request as task 10. Failures show an alert,
 * clear the self-shop store info and restart scanning after one second. eventType and shelfId are
 * set by the event and read when the network result and the dialog callback run, so they must be
 * set before the request goes out.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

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
import com.mivaro.mobile.msd.selfshopping.network.OpenShelfTask;
import com.mivaro.mobile.msd.selfshopping.network.QueryStoreInfoTask;
import com.mivaro.mobile.msd.selfshopping.model.OpenShelfInfo;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStore;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.ui.ScanShelfProductActivity;
import com.mivaro.mobile.msd.selfshopping.event.MessageEvent2;
import com.mivaro.zxing.CaptureResultListener;
import com.mivaro.zxing.fragment.ZxingBaseFragment;

public class ScanStoreActivity extends SuningActivity implements CaptureResultListener {

    /**
     * Found by the tag "ScanFragmentV4" or created in showScanFragment; restartScan only acts
     * while it is visible.
     */
    private ZxingBaseFragment scanFragment;
    private CartView selfShopService;
    private ShelvesCartService shelvesCartService;
    /**
     * Carries the delayed dialog hand-off and scan restart; onDestroy removes every pending post
     * on it.
     */
    private Handler handler = new Handler();
    private RecentShelvesStore shelvesDataStore;
    private RecentlyShelvesData recentlyShelvesData;
    /**
     * Set to true only in the 1023 branch of onSuningEvent; when true and the store matches, a
     * successful lookup keeps the self-shop cart as it is.
     */
    private boolean selfShopMatched = false;
    /**
     * Together with a matching store code, true keeps the shelves cart for 1021 and 1024 lookups
     * instead of clearing it.
     */
    private boolean shelfMatched = false;
    /**
     * Chooses both the branch taken in onNetResult and the screen opened by showSuccessDialog; 0
     * until an event arrives, which matches neither.
     */
    private int eventType = 0; // 1021 扫货架事件 1023 小店扫码事件 1024 扫码开门事件
    /**
     * Second part of a 1021 or 1024 message; written into LocateStoreInfo when the shelves cart is
     * reset.
     */
    private String shelfId; // 货架ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_store);
        // Both cart services come from the application object; the result handlers read and
        // replace their store info.
        selfShopService = SuningApplication.getInstance().getSelfShopService();
        shelvesCartService = SuningApplication.getInstance().getShelvesCartService();
        shelvesDataStore = RecentShelvesStoreImpl.getInstance();
        // One record per activity, filled with store and shelf ids by a 1021 event and with the
        // shelf group name by its result before being added to the recent shelves store.
        recentlyShelvesData = new RecentlyShelvesData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; the tag lookup inside makes a restart reuse the existing fragment
        // rather than add another.
        showScanFragment();
    }

    @Override
    protected void onDestroy() {
        // Removes pending dialog and restart callbacks so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showScanFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment kept across recreation is found by tag and shown again instead of being
        // replaced.
        scanFragment = (ZxingBaseFragment) fm.findFragmentByTag("ScanFragmentV4");
        if (scanFragment == null) {
            scanFragment = new ZxingBaseFragment();
            ft.replace(R.id.fl_capture_layout, scanFragment, "ScanFragmentV4");
            // commitAllowingStateLoss lets the replace go through even after state has been saved.
            ft.commitAllowingStateLoss();
        } else {
            ft.show(scanFragment);
        }

    }

    @Override
    public void onScanResult(String result) {
        // Results that arrive while the activity is closing are dropped.
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            // Only text containing the "snstoreTypeCode=" marker is routed as a URI; any other
            // text and an empty result get the same error, which also restarts the scan.
            if (result.contains("snstoreTypeCode=")) {
                SingletonPageRouter.getInstance().routeUri(this,result);
            } else {
                showErrorMessage(getResources().getString(R.string.error_scan_store_code));
            }
        } else {
            showErrorMessage(getResources().getString(R.string.error_scan_store_code));
        }
    }

    /**
     * 请求定位商店信息
     */
    private void requestLocateStore(String storeId, String shelfName) {
        // Id 5 lets onNetResult tell this store lookup from the open-shelf request (id 10).
        QueryStoreInfoTask task = new QueryStoreInfoTask(storeId, shelfName);
        task.setId(5);
        // Scan-to-open lookups use loading type 2; the other flows keep the task's default.
        if (eventType == 1024) {
            task.setLoadingType(2);
        }
        executeNetTask(task);
    }

    @Override
    public void onScanEvent(int what, Object msg) {
        // Any scan event from the capture component closes the screen, whatever its code or
        // payload.
        finish();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A missing task or result is counted as a failed shelf scan and then ignored, with no
        // alert and no restart.
        if (task == null || result == null) {
            statisticsOnClick(EventCodes.shelfScanFailure);
            return;
        }

        if (5 == task.getId()) {
            if (result.isSuccess()) {
                Object data = result.getData();
                if (null != data) {
                    // The branch comes from the eventType stored by the last onSuningEvent call.
                    switch (eventType) {
                        case 1021:
                            // Data of another type skips the cart update but still shows success.
                            if (data instanceof LocateStoreInfo) {
                                LocateStoreInfo storeInfo = (LocateStoreInfo) data;
                                // The shelves cart is cleared and bound to the new store and shelf
                                // when the store code differs or the shelf changed; the same store
                                // with shelfMatched true keeps its contents.
                                if (!storeInfo.getStoreLocation().equals(shelvesCartService.getStoreCode()) || !shelfMatched) {
                                    shelvesCartService.clearCart();
                                    storeInfo.setShelfId(shelfId);
                                    shelvesCartService.setStoreInfo(storeInfo);
                                }
                                // Adds the scan to the recent shelves using the store and shelf
                                // ids saved by onSuningEvent plus the group name from the reply.
                                recentlyShelvesData.setShelfName(storeInfo.getShelfGroupName());
                                shelvesDataStore.addRecentShelf(recentlyShelvesData);
                            }
                            showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                            break;
                        case 1023:
                            // Self-shop expects the selfshopping LocateStoreInfo, a different
                            // class from the shelves one used above.
                            if (data instanceof com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) {
                                com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo storeInfo = (com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) data;
                                // The same store with selfShopMatched true keeps the self-shop
                                // cart; otherwise it is cleared and bound to the scanned store.
                                if (!storeInfo.getStoreLocation().equals(selfShopService.getStoreLocation()) || !selfShopMatched) {
                                    selfShopService.clearCart();
                                    selfShopService.setStoreInfo(storeInfo);
                                }
                            }
                            showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                            break;
                        case 1024:
                            if (data instanceof LocateStoreInfo) {
                                LocateStoreInfo storeInfo = (LocateStoreInfo) data;
                                if (!storeInfo.getStoreLocation().equals(shelvesCartService.getStoreCode()) || !shelfMatched) {
                                    shelvesCartService.clearCart();
                                    storeInfo.setShelfId(shelfId);
                                    shelvesCartService.setStoreInfo(storeInfo);
                                }
                            }
                            // Scan-to-open shows no success yet; it follows up with an open-shelf
                            // request for the shelves cart's store, answered as task 10.
                            queryStoreLocation(shelvesCartService.getStoreCode());
                            break;
                        default:
                            break;
                    }
                    // Counted as success for any non-null data, including an eventType that
                    // matched no case.
                    statisticsOnClick(EventCodes.shelfScanSuccess);
                } else {
                    showErrorMessage(getResources().getString(R.string.error_scan_store_code1));
                }
            } else {
                showErrorMessage(getResources().getString(R.string.error_scan_store_code1));
            }
        } else if (10 == task.getId()) {
            if (result.isSuccess()) {
                OpenShelfInfo info = (OpenShelfInfo) result.getData();
                if (info != null) {
                    if (info.getCode() == 0) {
                        showSuccessDialog(getResources().getString(R.string.self_shop_scan_door_success));
                    } else {
                        if (!TextUtils.isEmpty(info.getMsg())) {
                            showErrorMessage(info.getMsg());
                        } else {
                            showErrorMessage(getString(R.string.self_shop_scan_door_fail_system_error));
                        }
                    }
                } else {
                    showErrorMessage(getString(R.string.self_shop_scan_door_fail_system_error));
                }
            } else {
                showErrorMessage(getString(R.string.self_shop_scan_door_fail_system_error));
            }
        }
    }

    @Override
    public String getScanTitle() {
        return getResources().getString(R.string.header_locate_store);
    }

    @Override
    public String getPagerStatistics() {
        return "0052";
    }


    @Override
    public String getScanTip() {
        return getResources().getString(R.string.act_scan_store_hint);
    }

    private void restartScan() {
        // Only a visible fragment is restarted, and only after a one-second delay.
        if (scanFragment != null && scanFragment.isVisible()) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    scanFragment.restartScan();
                }
            }, 1000);
        }
    }

    /**
     * 定位商店事件
     */
    public void onSuningEvent(MessageEvent2 event) {
        // A null event, an empty message or a message with fewer than two "_" parts is ignored,
        // leaving eventType unchanged.
        if (null != event) {
            String params = event.getMessage();
            if (TextUtils.isEmpty(params)) {
                return;
            }

            // For example, "S001_A3" with id 1021 gives storeId "S001" and shelfName "A3".
            String[] arr = params.split("_");
            if (arr.length >= 2) {
                String storeId = "";
                String shelfName = "";
                // Stored before the request so that onNetResult and showSuccessDialog act on this
                // event's type.
                eventType = event.id;
                switch (event.id) {
                    case 1021:
                        storeId = arr[0];
                        shelfName = arr[1];
                        recentlyShelvesData.setStoreId(storeId);
                        recentlyShelvesData.setShelfId(shelfName);
                        //标记货架购模式
                        SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type",
                                Constants.EOrderType.ORDER_TYPE_SHELVES.getId());
                        // shelfMatched is set on each scan from whether its shelf is the one the
                        // shelves cart already holds.
                        //扫的是同一个货架，则设置货架匹配的标志
                        shelfMatched = shelfName.equals(shelvesCartService.getShelfId());
                        shelfId = shelfName;
                        break;
                    case 1023:
                        // For self-shop the store id is the second part, and no shelf name is
                        // sent.
                        storeId = arr[1];
                        shelfName = "";
                        // Matches only when the self-shop cart is already on this store and the
                        // saved self shelf id is empty.
                        if (selfShopService.getStoreLocation().equals(storeId) && SuningSP.getInstance().getPreferencesVal("sp_self_shelf_id", "").equals("")) {
                            selfShopMatched = true;
                        }
                        // The saved self shelf id is cleared after the check, whether or not it
                        // matched.
                        SuningSP.getInstance().putPreferencesVal("sp_self_shelf_id", "");
                        break;
                    //扫码开门
                    case 1024:
                        storeId = arr[0];
                        shelfName = arr[1];
                        //标记扫码开门模式
                        SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type",
                                Constants.EOrderType.ORDER_TYPE_SCAN_DOOR.getId());
                        //扫的是同一个货架，则设置货架匹配的标志
                        shelfMatched = shelfName.equals(shelvesCartService.getShelfId());
                        shelfId = shelfName;
                        break;
                    // Other ids still send a lookup with empty store and shelf values, and its
                    // result then falls to the default case.
                    default:
                        break;
                }

                // 获取商店信息
                requestLocateStore(storeId, shelfName);
            }
        }
    }

    private void queryStoreLocation(String storeId) {
        // The shelf id is taken from the shelves cart, not from the shelfId field.
        OpenShelfTask task = new OpenShelfTask(storeId, shelvesCartService.getShelfId());
        // Id 10 sends the reply to the open-shelf branch of onNetResult.
        task.setId(10);
        executeNetTask(task);
    }

    public void showSuccessDialog(String dialogMessage) {
        // Shows the dialog, then after two seconds dismisses it and opens the next screen chosen
        // by eventType.
        final Dialog dialog = ScanStoreDialog.createScanStoreDialog(this, dialogMessage);
        dialog.show();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = null;
                // 1021 and 1024 go to the shelf product scanner with the event id as an extra, and
                // 1023 goes to self-shop scanning; any other type only dismisses the dialog and
                // leaves this screen open.
                if (eventType == 1021 || eventType == 1024) {
                    intent = new Intent(ScanStoreActivity.this, ScanShelfProductActivity.class);
                    intent.putExtra("eventId", eventType);
                } else if (eventType == 1023) {
                    intent = new Intent(ScanStoreActivity.this, SelfShopScanActivity.class);
                }

                if (null != intent) {
                    ScanStoreActivity.this.startActivity(intent);
                    ScanStoreActivity.this.finish();
                }
            }
        }, 2000);

    }

    public void showErrorMessage(String message) {
        statisticsOnClick(EventCodes.shelfScanFailure);
        // Every error clears the self-shop store info, whichever flow failed.
        selfShopService.setStoreInfo((com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo) null);
        displayAlertMessag(message, getString(R.string.pub_i_know));
        restartScan();
    }
}
