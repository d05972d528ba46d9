/*
 * Scans shelf QR codes with a ZBar camera view and binds the shelf cart to a scanned or recently
 * used shelf. A scanned URL that passes a pattern check goes to the page router. Any other result
 * shows an error after a delay and resumes spotting. The recent-shelf row posts a shelf event, and
 * onSuningEvent splits its value into store code and shelf id and starts a store lookup tagged 4.
 * onNetResult resets the cart when the store or shelf changed, records the shelf as recent, and
 * opens the shelf product list.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.dialog.ScanStoreDialog;
import com.mivaro.mobile.msd.shelves.event.ShelvesEvent;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStore;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.request.ShelfGroupNameTask;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

/**
 * zbar 扫描货架
 */
public class ZbarScanShelfActivity extends SuningActivity implements View.OnClickListener, QRCodeView.Delegate {
    /**
     * Runs the delayed error and success-dialog runnables; onDestroy removes all of them.
     */
    private Handler handler = new Handler();
    private ZBarView zbarView;  //二维码扫描视图

    /**
     * This is set on each event 1021 from whether its shelf is the one already in the cart.
     */
    private boolean sameShelf = false;		//是否同一个货架
    /**
     * Id of the last shelf event received. It is passed to the product-list navigation, so it is
     * set before the store lookup starts.
     */
    private int eventId = 0;
    private ImageView helpButton;   //帮助按钮
    private TextView moreButton;
    private TextView recentlyText;
    private ImageView flashButton;
    private ShelvesCartService cartService; //购物车
    private RecentShelvesStore shelvesDataManager;   //最近位置的数据缓存类
    /**
     * Created empty in onCreate. The event handler and the store lookup fill it, and the same
     * instance is then saved to the recent-shelves store.
     */
    private RecentlyShelvesData currentShelf;
    private RecentlyShelvesData recentShelf; // 最近常去&当前货架
    private boolean openedFromRecent = false; //是否从最近常去货架点击进入页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbar_scan_shelf);

        cartService = SuningApplication.getInstance().getShelvesCartService();
        shelvesDataManager = RecentShelvesStoreImpl.getInstance();
        currentShelf = new RecentlyShelvesData();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.capture_back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        helpButton = (ImageView) findViewById(R.id.iv_shelves_help);
        helpButton.setOnClickListener(this);

        recentlyText = (TextView) findViewById(R.id.tv_recently);
        moreButton = (TextView) findViewById(R.id.tv_more);

        flashButton = (ImageView) findViewById(R.id.iv_enable_flash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and selected state change after the flashlight call. A thrown
                // exception is only logged and leaves them as they were.
                try {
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
                    Log.e(TAG, "onClick: mZBarView openFlashlight closeFlashlight Exception");
                }
            }

        });
        // Listeners for the more and recent rows are attached only when a recent shelf exists, so
        // recentShelf is set whenever the tv_recently branch of onClick runs.
        List<RecentlyShelvesData> recentlyShelves = RecentShelvesStoreImpl.getInstance().queryRecentShelves();
        if (recentlyShelves != null && recentlyShelves.size() > 0) {
            recentShelf = recentlyShelves.get(0);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
            recentlyText.setVisibility(View.VISIBLE);
            recentlyText.setOnClickListener(this);
            recentlyText.setText(String.format(getString(R.string.recently_shelves1), recentShelf.getShelfName()));
        } else {
            moreButton.setVisibility(View.INVISIBLE);
            moreButton.setOnClickListener(null);
            recentlyText.setVisibility(View.INVISIBLE);
            recentlyText.setOnClickListener(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startScanner();
    }

    private void startScanner() {
        // The view is looked up again on every start, and the delegate set here receives scan
        // results. onStop stops the camera, which keeps start and stop paired across visibility
        // changes.
        zbarView = (ZBarView) findViewById(R.id.zbarview);
        zbarView.setDelegate(this);
        zbarView.startCamera();
        zbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        // zbarView is assigned only in onStart, hence the null check.
        if (zbarView != null) {
            zbarView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending runnable keeps the delayed error and the success dialog's
        // navigation from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (zbarView != null) {
            zbarView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A result that arrives while the activity is finishing is dropped. Spotting stops before
        // the result is checked. The routing branch does not restart it, while both error branches
        // do, through showScanError.
        if (!isFinishing()) {
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            zbarView.stopSpot();

            if (!TextUtils.isEmpty(result)) {
                // A result is routed only if the platform's web URL pattern matches it, it
                // contains the snstoreTypeCode= parameter, and it does not contain one excluded
                // host string. Any other result counts as a failed scan.
                if (Patterns.WEB_URL.matcher(result).matches()
                        && result.contains("snstoreTypeCode=")
                        && !result.contains("finance.shop.example")) {
                    SingletonPageRouter.getInstance().routeUri(this, result);
                } else {
                    showRetryToast();
                }
            } else {
                showRetryToast();
            }
        }
    }

    /**
     * 重试提示
     */
    private void showRetryToast() {
        // The error appears 800 ms after the scan, and showScanError then restarts spotting, so
        // scanning resumes only after that delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showScanError(getResources().getString(R.string.scan_shelves_toast));
            }
        },800);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * 请求货架所在门店信息
     *
     * @param attachedStoreCode
     * @param shelfId
     */
    private void requestLocateStore(String attachedStoreCode, String shelfId) {
        ShelfGroupNameTask shelvesTask = new ShelfGroupNameTask(attachedStoreCode, shelfId);
        shelvesTask.setId(4);
        executeNetTask(shelvesTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task != null && result != null) {
            if (4 == task.getId()) {
                if (result.isSuccess()) {
                    LocateStoreInfo locateStoreInfo = (LocateStoreInfo) result.getData();
                    if (locateStoreInfo != null) {
                        // The cart is cleared when the located store differs from the cart's
                        // store, or when the shelf is not the one already in the cart. Only a
                        // rescan of the cart's own shelf in the same store keeps its items.
                        if (!locateStoreInfo.getStoreLocation().equals(cartService.getStoreCode()) || !sameShelf) {
                            cartService.clearCart();
                        }
                        // Copies the shelf id recorded by onSuningEvent into the located info
                        // before that info is stored in the cart service.
                        locateStoreInfo.setShelfId(currentShelf.getShelfId());
                        cartService.setStoreInfo(locateStoreInfo);
                        currentShelf.setShelfName(locateStoreInfo.getShelfGroupName());
                        // The shelf is saved as recent only after the name from the response has
                        // been set on it.
                        shelvesDataManager.addRecentShelf(currentShelf);
                        if (!isOpenedFromRecent()) {
                            showSuccessDialog(getResources().getString(R.string.self_shop_scan_store_success));
                        } else {
                            //直接进商品列表
                            new IntentNavigator(this, true).gotoScanShelfProduct(eventId);
                        }
                        statisticsOnClick(EventCodes.shelfScanSuccess);
                    } else {
                        showScanError(getResources().getString(R.string.error_scan_store_code1));
                    }
                } else {
                    showScanError(getResources().getString(R.string.error_scan_store_code1));
                }
            }
        } else {
            // Reached only for a null task or result. A failed lookup goes through showScanError,
            // which records the same failure statistic.
            statisticsOnClick(EventCodes.shelfScanFailure);
        }

    }

    /**
     * 重新开启spot识别
     */
    private void restartSpot() {
        // Called after every error message, so the camera keeps looking for codes while the alert
        // is shown.
        zbarView.startSpotDelay(0);
    }

    public void onSuningEvent(ShelvesValueEvent event) {
        if (event != null) {
            String value = event.getValue();
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // Expects a value shaped as storeCode_shelfId: splitting "A_B" gives store "A" and
            // shelf "B". Values with fewer than two parts are ignored, and any parts after the
            // second are dropped.
            String str[] = value.split("_");
            if (str.length < 2) {
                return;
            }
            String storeCode = str[0];
            String shelfId = str[1];
            // Updated for every well-formed value, including ids that only lead to the error
            // branch.
            eventId = event.id;
            switch (eventId) {
                case 1021:
                    //当前货架所在门店,最近常去货架
                    currentShelf.setStoreId(storeCode);
                    currentShelf.setShelfId(shelfId);
                    SuningSP.getInstance().putPreferencesVal("sp_innovation_order_type", Constants.EOrderType.ORDER_TYPE_SHELVES.getId());
                    // Compared now, before onNetResult stores new info in the cart service, so it
                    // reflects the cart's previous shelf.
                    sameShelf = shelfId.equals(cartService.getShelfId());
                    requestLocateStore(storeCode, shelfId);
                    break;

                default:
                    showScanError(getResources().getString(R.string.scan_shelves_toast));
                    break;
            }
        }
    }

    public void onSuningEvent(ShelvesEvent event) {
        // Any ShelvesEvent closes the scanner.
        finish();
    }


    private void showSuccessDialog(String message) {
        final Dialog dialog = ScanStoreDialog.createScanStoreDialog(this, message);
        dialog.show();
        // Dismissal and navigation both run from the handler, so onDestroy cancels them if the
        // activity goes away within the two seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                new IntentNavigator(ZbarScanShelfActivity.this, true).gotoScanShelfProduct(eventId);
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shelves_help:
                statisticsOnClick(EventCodes.helpShelf);
                Intent intentHelp = new Intent(this, ShelvesHelpActivity.class);
                intentHelp.putExtra("content", this.getResources().getString(R.string.shelves_help_content));
                startActivity(intentHelp);
                break;
            case R.id.tv_more:
                statisticsOnClick(EventCodes.moreShelves);
                IntentNavigator intentNavigator = new IntentNavigator(this);
                intentNavigator.gotoRecentlyShelves(false);
                break;
            case R.id.tv_recently:
                // Set before the event is posted, so isOpenedFromRecent already reads true when
                // the resulting lookup finishes, and the success dialog is skipped.
                openedFromRecent = true;
                //出口三：点击“最近货架”进入货架
                statisticsOnClick(EventCodes.locateRecentShelf);
                EventBusProvider.postEvent(new ShelvesValueEvent(1021, recentShelf.getShelveInfo()));
                break;
        }
    }

    public boolean isOpenedFromRecent() {
        return openedFromRecent;
    }

    private void showScanError(String msg) {
        statisticsOnClick(EventCodes.shelfScanFailure);
        // A failed scan leaves the cart with no store info. The cast gives the null argument the
        // LocateStoreInfo type.
        cartService.setStoreInfo((LocateStoreInfo) null);
        displayAlertMessag(msg, getString(R.string.pub_i_know));
        restartSpot();
    }

    /**
     * 获取页面编号
     */
    @Override
    public String getPagerStatistics() {
        // Fixed page code reported to statistics for this screen.
        return "0052";
    }
}
