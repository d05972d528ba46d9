package com.mivaro.mobile.msd.shelves.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.dialog.ScanStoreDialog;
import com.mivaro.mobile.msd.shelves.event.ShelvesEvent;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStore;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.request.ShelfGroupNameTask;
import com.mivaro.zxing.ScanResultListener;

/**
 * Hosts a scan fragment that reads shelf codes. A scanned string that looks like a shelf URL is
 * handed to the page router. A ShelvesValueEvent with id 1021 and a "store_shelf" value starts a
 * locate request. On success the cart is updated, the shelf is saved as recent, and the product
 * screen opens, either at once when the fragment was opened from the recent list or after a
 * two-second success dialog otherwise. On error the located store info is cleared, an alert is
 * shown, and scanning restarts after one second. The event handler sets pendingShelf, sameShelf
 * and requestCode, and onNetResult and the dialog read them.
 */
public class ScanShelfActivity extends SuningActivity implements ScanResultListener {

    /**
     * Runs the delayed scan restart and the delayed navigation; onDestroy removes both, so neither
     * runs after the activity is gone.
     */
    private Handler handler = new Handler();
    private ShelvesCartService cartService;
    private RecentShelvesStore shelfRepository;
    private ScanShelfFragment scanFragment;
    private RecentlyShelvesData pendingShelf;
    private boolean sameShelf = false;
    /**
     * Taken from the event id; only 1021 leads to a request, and the same code is passed to the
     * product screen.
     */
    private int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_shelf);
        cartService = SuningApplication.getInstance().getShelvesCartService();
        shelfRepository = RecentShelvesStoreImpl.getInstance();
        pendingShelf = new RecentlyShelvesData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so a return to this screen reuses the tagged fragment instead of
        // adding another.
        showScanFragment();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 展示扫描界面
     */
    private void showScanFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // 先检查Fragment中有没有已经被点燃的Fragment
        scanFragment = (ScanShelfFragment) getSupportFragmentManager()
                .findFragmentByTag("ScanShelfFragment");
        if (null == scanFragment) {
            scanFragment = new ScanShelfFragment();
            mFragmentTransaction.replace(R.id.fl_capture_layout,
                    scanFragment, "ScanShelfFragment");
            mFragmentTransaction.commitAllowingStateLoss();
        } else {
            mFragmentTransaction.show(scanFragment);
        }
    }

    /**
     * 处理url返回的结果
     */
    @Override
    public void onScanResult(String bean) {
        // A result that arrives while finishing is ignored.
        if (isFinishing()) {
            return;
        }
        boolean effectiveUri = false;
        if (!TextUtils.isEmpty(bean)) {
            // A string is accepted only if it matches the web URL pattern, contains
            // "snstoreTypeCode=", and does not contain the excluded host text. For example, the
            // plain text "12345" shows the error and restarts scanning.
            if (Patterns.WEB_URL.matcher(bean).matches() && bean.contains("snstoreTypeCode=") && !bean.contains("app.example")) {
                effectiveUri = true;
            }
        }
        if (effectiveUri) {
            SingletonPageRouter.getInstance().routeUri(this, bean);
        } else {
            showScanError(getResources().getString(R.string.scan_shelves_toast));
        }
    }

    /**
     * 根据点击货架货架区域信息请求定位店的区域名称
     */
    private void requestLocateStore(String storeCode, String shelfId) {
        ShelfGroupNameTask shelfGroupNameTask = new ShelfGroupNameTask(storeCode, shelfId);
        shelfGroupNameTask.setId(4);
        executeNetTask(shelfGroupNameTask);
    }

    @Override
    public void onScanClose(int type, Object data) {
        finish();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A reply with no task or no result is counted as a scan failure with no message shown.
        if (null == task || null == result) {
            statisticsOnClick(EventCodes.shelfScanFailure);
            return;
        }
        if (4 == task.getId()) {
            if (result.isSuccess()) {
                LocateStoreInfo locateStoreInfo = (LocateStoreInfo) result.getData();
                if (null != locateStoreInfo) {
                    // Same rule as the recent list: the cart is kept only when both the store and
                    // the shelf match.
                    if (!locateStoreInfo.getStoreLocation().equals(cartService.getStoreCode()) || !sameShelf) {
                        cartService.clearCart();
                    }
                    locateStoreInfo.setShelfId(pendingShelf.getShelfId());
                    cartService.setStoreInfo(locateStoreInfo);
                    pendingShelf.setShelfName(locateStoreInfo.getShelfGroupName());
                    //存入最近扫描货架记录
                    shelfRepository.addRecentShelf(pendingShelf);
                    // Opened from the recent list: navigate at once. Otherwise show the success
                    // dialog first, and the dialog navigates after two seconds.
                    if (!scanFragment.isOpenedFromRecent()) {
                        showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                    } else {
                        new IntentNavigator(this, true).gotoScanShelfProduct(requestCode);
                    }
                    statisticsOnClick(EventCodes.shelfScanSuccess);
                } else {
                    showScanError(getResources().getString(R.string.error_scan_store_code1));
                }
            } else {
                // A failed request and a success with no data both show the same store-locate
                // error.
                showScanError(getResources().getString(R.string.error_scan_store_code1));
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.header_locate_store);
    }

    @Override
    public String getHintText() {
        return getResources().getString(R.string.act_scan_store_hint);
    }

    /**
     * 设置继续扫描
     */
    private void resumeScanning() {
        // Restarts only while the scanner is visible, after a one-second pause, so the alert can
        // appear first.
        if (scanFragment != null && scanFragment.isVisible()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanFragment.restartScan();
                }
            }, 1000);
        }
    }

    public void onSuningEvent(ShelvesValueEvent event) {
        if (event != null) {
            String codeValue = event.getValue();
            if (!TextUtils.isEmpty(codeValue)) {
                // Example: "S01_A3" gives store "S01" and shelf "A3". A value with no "_" is
                // ignored without any message, and parts after the second are dropped.
                String[] array = codeValue.split("_");
                if (array.length >= 2) {
                    String storeId = array[0];
                    String shelfId = array[1];
                    // Stored even when the id is not 1021, although only 1021 continues.
                    requestCode = event.id;
                    switch (requestCode) {
                        case 1021:
                            pendingShelf.setStoreId(storeId);
                            pendingShelf.setShelfId(shelfId);
                            //设置便利店单
                            SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type", Constants.EOrderType.ORDER_TYPE_SHELVES.getId());

                            // sameShelf is set again for every scanned shelf.
                            sameShelf = shelfId.equals(cartService.getShelfId());
                            requestLocateStore(storeId, shelfId);
                            break;
                        // Any other event id is treated as a bad scan.
                        default:
                            showScanError(getResources().getString(R.string.scan_shelves_toast));
                            break;
                    }
                }
            }
        }
    }

    /**
     * 结束扫描
     */
    public void onSuningEvent(ShelvesEvent event) {
        // RecentlyShelvesActivity posts this after it opens the product screen, so the scanner
        // closes too.
        finish();
    }


    /**
     * The dialog is posted on the handler, so onDestroy cancels both the dismiss and the
     * navigation if the screen closes within two seconds.
     */
    private void showSuccessDialog(String msg) {
        final Dialog dialog = ScanStoreDialog.createScanStoreDialog(ScanShelfActivity.this, msg);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                new IntentNavigator(ScanShelfActivity.this, true).gotoScanShelfProduct(requestCode);
            }
        }, 2000);
    }

    private void showScanError(String msg) {
        statisticsOnClick(EventCodes.shelfScanFailure);
        // Each error drops the cart's located store info, leaving no store set until a later
        // locate succeeds.
        cartService.setStoreInfo(null);
        displayAlertMessag(msg, getString(R.string.pub_i_know));
        resumeScanning();
    }

    @Override
    public String getPagerStatistics() {
        return "0052";
    }
}
