/*
 * Lists the recently visited shelves stored on the device. Tapping one asks the server for that
 * shelf's store location and group name. On success the cart is pointed at the shelf (and emptied
 * if the store or shelf differs), the shelf is saved again as recent, and the screen either opens
 * the shelf product page or, when opened from a product page, posts a "store_shelf" event and
 * closes. The tap handler sets selectedShelf, sameShelf and pendingTask, and onNetResult reads
 * them, so a result only makes sense after a tap. Any failure shows an alert that closes the
 * screen.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.event.ShelvesEvent;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStore;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.mobile.msd.shelves.request.ShelfGroupNameTask;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

/**
 * 便利店最近访问货架界面
 */
public class RecentlyShelvesActivity extends SuningActivity {

    /**
     * Set on each tap from whether the tapped shelf is the cart's current shelf; it decides
     * whether the cart survives the new location.
     */
    private boolean sameShelf = false;
    /**
     * Read from the "come_from_product" intent extra (default false); it decides whether a located
     * shelf opens the product screen or returns an event to the caller.
     */
    private boolean comeFromProduct = false;
    private ListView listView;
    private Handler handler = new Handler();
    /**
     * One reused object. Each tap overwrites its store and shelf ids, and a successful result adds
     * the shelf name before it is saved as recent.
     */
    private RecentlyShelvesData selectedShelf;
    /**
     * The latest request sent. A reply for an older tap is dropped, so with quick taps only the
     * last one acts.
     */
    private ShelfGroupNameTask pendingTask;
    private List<RecentlyShelvesData> shelves;
    private RecentShelvesStore shelfRepository;
    private ShelvesCartService cartService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_shelves, true);
        comeFromProduct = getIntent().getBooleanExtra("come_from_product", false);
        setHeaderTitle(R.string.recently_shelves);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        listView = (ListView) findViewById(R.id.list_view);
        // Created before loadShelves so the click listener always has an object to fill.
        selectedShelf = new RecentlyShelvesData();
        shelfRepository = RecentShelvesStoreImpl.getInstance();
        cartService = SuningApplication.getInstance().getShelvesCartService();

        loadShelves();
    }

    /**
     * 加载本地最近货架
     */
    private void loadShelves() {
        // Read once; shelves saved later on this screen do not refresh the list.
        this.shelves = shelfRepository.queryRecentShelves();
        listView.setAdapter(new BaseAdapter() {
            // Example: 14 stored shelves show rows 0 to 9; 3 stored shelves show 3 rows.
            @Override
            public int getCount() {
                // 最多显示10条
                return shelves.size() <= 10 ? shelves.size() : 10;
            }

            @Override
            public Object getItem(int position) {
                return shelves.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // The name TextView is kept as the row's tag, so a recycled row skips findViewById.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView nameView;
                if (convertView == null) {
                    convertView = LayoutInflater.from(RecentlyShelvesActivity.this)
                            .inflate(R.layout.item_recently_shelves, null);
                    nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(nameView);
                } else {
                    nameView = (TextView) convertView.getTag();
                }
                nameView.setText(shelves.get(position).getShelfName());
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentlyShelvesData shelfData = shelves.get(position);
                // The tapped shelf's id must be non-null. If the cart has no shelf id, equals
                // returns false and the cart will be cleared.
                sameShelf = shelfData.getShelfId().equals(cartService.getShelfId());
                selectedShelf.setStoreId(shelfData.getStoreId());
                selectedShelf.setShelfId(shelfData.getShelfId());
                requestLocateStore(shelfData.getStoreId(), shelfData.getShelfId());
                // 点击统计
                statisticsOnClick(EventCodes.selectShelfTrigger);
            }
        });
    }

    /**
     * 根据点击货架货架区域信息请求定位店的区域名称
     */
    private void requestLocateStore(String storeCode, String shelfId) {
        ShelfGroupNameTask shelfGroupNameTask = new ShelfGroupNameTask(storeCode, shelfId);
        // Id 4 routes the reply to the locate branch in onNetResult; the scan screen uses the same
        // id for the same task.
        shelfGroupNameTask.setId(4);
        pendingTask = shelfGroupNameTask;
        executeNetTask(shelfGroupNameTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (null == task || null == result) {
            return;
        }
        if (4 == task.getId()) {
            // A reply from a task that is no longer pending is ignored.
            if (task != pendingTask) {
                return;
            }
            if (result.isSuccess()) {
                LocateStoreInfo locateStoreInfo = (LocateStoreInfo) result.getData();
                if (null != locateStoreInfo) {
                    // The cart is kept only when both the store and the shelf match. Example: same
                    // store but a different shelf still clears it.
                    if (!locateStoreInfo.getStoreLocation().equals(cartService.getStoreCode()) || !sameShelf) {
                        cartService.clearCart();
                    }
                    // The shelf id comes from the tapped shelf and is set before the info is
                    // stored in the cart, so the cart holds both location and shelf.
                    locateStoreInfo.setShelfId(selectedShelf.getShelfId());
                    cartService.setStoreInfo(locateStoreInfo);
                    selectedShelf.setShelfName(locateStoreInfo.getShelfGroupName());
                    //存入最近扫描货架记录
                    shelfRepository.addRecentShelf(selectedShelf);
                    // Opens the product screen with request code 1021, then posts ShelvesEvent; a
                    // scan screen that handles it finishes itself.
                    if (!comeFromProduct) {
                        new IntentNavigator(this, true).gotoScanShelfProduct(1021);
                        // 发送货架事件
                        EventBusProvider.postEvent(new ShelvesEvent());
                    } else {
                        // The value is "storeId_shelfId", e.g. "S01_A3". The receiver splits on
                        // "_" and takes the first two parts, so ids must not contain underscores.
                        StringBuilder sb = new StringBuilder(selectedShelf.getStoreId());
                        sb.append("_");
                        sb.append(selectedShelf.getShelfId());
                        EventBusProvider.postEvent(new ShelvesValueEvent(sb.toString()));
                        finish();
                    }
                } else {
                    // A success with no data is handled the same as a failed request.
                    showErrorDialog3();
                }
            } else {
                showErrorDialog3();
            }
        }
    }

    /**
     * massageError：Code3,定位店区域失败
     */
    public void showErrorDialog3() {
        // Tapping the single button closes the screen, because the list would still point at a
        // shelf that could not be located.
        displayAlertMessag(getString(R.string.error_scan_store_code3),
                getString(R.string.pub_i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public String getPagerStatistics() {
        return "0053";
    }
}
