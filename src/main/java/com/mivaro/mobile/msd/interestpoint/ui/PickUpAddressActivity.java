/*
 * Lets the user choose a self-pickup station from a paged list of stations near the current map
 * location. The station is then either saved locally with RESULT_OK returned, or, when a cart
 * number was passed in, sent through the cart's unavailable-items dialog first. onCreate reads the
 * intent extras, wires up the views and sends the first query. Each query asks for 20 stations
 * starting at pageIndex*20, and onNetResult routes replies with task id 16 into storeList, which
 * backs the adapter. Pulling up to load more increments pageIndex before querying. A page with no
 * stations stops further loading, a failed page rolls pageIndex back, and returning from another
 * screen restarts from page zero.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.util.StateChecker;
import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.components.pullrefresh.NSPullRefreshListView;
import com.mivaro.mobile.msd.components.transcart.AbstractUnableCmmdtyListDialog;
import com.mivaro.mobile.msd.components.transcart.OnCartResult;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.adapter.PickQueryAddressAdapter;
import com.mivaro.mobile.msd.interestpoint.bean.PickQueryParams;
import com.mivaro.mobile.msd.interestpoint.bean.PickQueryResponse;
import com.mivaro.mobile.msd.interestpoint.bean.PickUpPointBean;
import com.mivaro.mobile.msd.interestpoint.task.PickQueryTask;
import com.mivaro.mobile.msd.interestpoint.task.SaveStoreTask;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.service.InterestPointServiceImpl;
import com.mivaro.mobile.msd.interestpoint.util.MapUtil;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 选择自提站
 */
public class PickUpAddressActivity extends SuningCBaseActivity {

    /**
     * Hot-patch hook checked at the top of each method: when PatchProxy reports the call as
     * supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to this in initIntentData; initViews reads resources through it, so initIntentData must
     * run first.
     */
    private Context context;
    /**
     * 分页索引
     */
    private int pageIndex = 0;
    /**
     * 自提业务模式标识，查询时传入
     */
    private String pickUpFlag = null;
    private ViewHolder viewHolder;
    private ListView listView;
    /**
     * Receives the whole accumulated storeList on every successful page, not just the newest page.
     */
    private PickQueryAddressAdapter pickQueryAdapter;
    /**
     * 已加载的自提站点集合
     */
    private List<PickUpPointBean> storeList = new ArrayList<>();
    /**
     * 列表末尾的结束提示
     */
    private View endFooterView;

    /**
     * Read once at entry for the city code snapshot, later to compare that snapshot in cart mode,
     * and to write the chosen station to storage.
     */
    private InterestPointServiceImpl interestPointService = new InterestPointServiceImpl();
    /**
     * 购物车编号，非空时表示从购物车选择自提站，作为cartNo回传
     */
    private String cart2No;
    /**
     * 来源标识，作为storeOrgin回传
     */
    private String fromServiceProduct;

    /**
     * Obtained lazily from the router on the first cart-mode selection and reused afterwards; the
     * save callback shows it again on failure types 4 and 2.
     */
    private AbstractUnableCmmdtyListDialog unableCmmdtyDialog;

    /**
     * 用户选择的自提站点
     */
    private PickUpPointBean selectedPickUpPoint;

    /**
     * 存储 购物车2.0 选择地址回调
     */
    private OnCartResult saveCart2Callback;
    /**
     * 存储 购物车2.0 删除不可购商品回调
     */
    private OnCartResult removeCart2Callback;
    /**
     * 城市code
     */
    private String cityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38608, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_spc_pickup_address, false);
        // Views must exist before the query is sent, because the reply handler updates the list,
        // footer and visibility.
        initIntentData();
        initViews();
        loadPickUpList();
    }

    /**
     * 返回后清空列表并重新加载自提列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 38609, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Restarting from page zero: clearing storeList and pageIndex makes the next reply fill an
        // empty list instead of appending. Re-enabling pull-load and removing the end footer
        // undoes what an empty page had set.
        storeList.clear();
        pageIndex = 0;
        viewHolder.c.setPullLoadEnabled(true);
        if (endFooterView != null) {
            listView.removeFooterView(endFooterView);
            endFooterView = null;
        }
        loadPickUpList();
    }

    private void initIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        context = this;
        if (getIntent() != null) {
            // 记录进入时自提站的城市code
            cityCode = interestPointService.getPickUpStationAttrValue("cityCode");
            // Each extra is optional. pickUpFlag stays null unless a non-empty value arrives, so
            // an empty extra sends no biz mode flag.
            cart2No = getIntent().getStringExtra("cart2No");
            fromServiceProduct = getIntent().getStringExtra("from_service_product");
            String piFla = getIntent().getStringExtra("pick_up_flag");
            if (!TextUtils.isEmpty(piFla)) {
                pickUpFlag = piFla;
            }
        }

        // Passed to the dialog's saveCart2Address. On success it persists selectedPickUpPoint,
        // which is set before every save call, then returns RESULT_OK and closes.
        saveCart2Callback = new OnCartResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38623, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                savePickUpStation(selectedPickUpPoint);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String error, int type) {
                if (PatchProxy.proxy(new Object[]{error, new Integer(type)}, this, changeQuickRedirect, false, 38624, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (StateChecker.shouldSkip()) {
                    return;
                }
                if (!TextUtils.isEmpty(error)) {
                    // 返回错误信息，有的业务错误没有提示语
                    displayToast(error);
                }
                if (unableCmmdtyDialog != null && !unableCmmdtyDialog.isVisible() && (type == 4 || type == 2)) {
                    // type为4或2时重新显示不可购弹窗
                    showDialog(unableCmmdtyDialog);
                }
                // 跳转到购物车tab
                if (type == 7) {
                    Postcard postcard = ARouter.getInstance().build("/main/main");
                    postcard.withString("main_tab_index", "ShopCart");
                    postcard.navigation();
                }
            }
        };
        // Runs after the dialog removes unavailable items. It resubmits the same
        // selectedPickUpPoint address, which registers both callbacks again.
        removeCart2Callback = new OnCartResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38625, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateCart2Address(selectedPickUpPoint);
            }

            @Override
            public void onFailed(String error, int type) {
                if (PatchProxy.proxy(new Object[]{error, new Integer(type)}, this, changeQuickRedirect, false, 38626, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(error)) {
                    displayToast(error);
                }
            }
        };
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder = new ViewHolder();
        viewHolder.a = (TextView) findViewById(R.id.include_tv_head_title);
        viewHolder.b = (ImageView) findViewById(R.id.include_iv_back);
        viewHolder.c = (NSPullRefreshListView) findViewById(R.id.ns_prlv_query_list);
        viewHolder.e = (RelativeLayout) findViewById(R.id.no_result_view);
        viewHolder.d = (RelativeLayout) findViewById(R.id.rl_query_list);
        // Item clicks, the adapter and footers all go on the inner ListView rather than on the
        // pull-refresh wrapper.
        listView = viewHolder.c.getContentView();

        viewHolder.a.setText(context.getResources().getString(R.string.interest_point_spc_choose_pick_store));
        initListeners();
        initAdapter();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.b.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38627, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatUtil.clickStatistics(StsCfg.PICK_UP_ADDRESS_TITLE);
                finish();
            }
        });
        // ListView的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 38628, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 下标在列表范围内才处理点击
                if (storeList != null && !storeList.isEmpty() && position < storeList.size()) {
                    PickUpPointBean bean = storeList.get(position);
                    onPickUpPointSelected(bean);
                }
            }
        });
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Selections made inside an adapter row go through AddressSelectedListener and take the
        // same path as a row click.
        pickQueryAdapter = new PickQueryAddressAdapter(this, new AddressSelectedListener());
        // Only pulling up is active; loadMoreListener drives paging, and refreshing from the top
        // is disabled.
        viewHolder.c.setPullRefreshEnabled(false);
        viewHolder.c.setPullLoadEnabled(true);
        viewHolder.c.setOnLoadListener(loadMoreListener);
        listView.setAdapter(pickQueryAdapter);
    }

    /**
     * 加载自提列表
     */
    private void loadPickUpList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PickQueryParams params = new PickQueryParams();
        // Offset and limit are strings. For example, pageIndex 0 gives start "0", and pageIndex 2
        // gives start "40" with limit "20".
        params.setStart(String.valueOf(pageIndex * 20));
        // Location comes from MapUtil at call time, not from the cityCode snapshot taken at entry.
        params.setCityCode(MapUtil.getCityCode());
        params.setLng(MapUtil.getLng());
        params.setLat(MapUtil.getLat());
        params.setLimit("20");
        if (!TextUtils.isEmpty(pickUpFlag)) {
            params.setBizModeFlag(pickUpFlag);
        }
        PickQueryTask task = new PickQueryTask();
        task.setParams(params);
        // The id 16 is how onNetResult recognizes this reply, so both places must use the same
        // value.
        task.setId(16);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 38615, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        // The loading view is hidden for every task, before null inputs are filtered out.
        hideLoadingView();
        if (task == null || result == null) {
            return;
        }
        if (task.getId() == 16) {
            handleStoreListResult(result);
        }
    }

    /**
     * 自提列表查询结果处理
     *
     * @param result 接口请求结果
     */
    private void handleStoreListResult(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38616, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null && result.isSuccess()) {
            PickQueryResponse response = (PickQueryResponse) result.getData();
            if (response != null && response.getResultData() != null && response.getResultData().getStoreList() != null && response.getResultData().getStoreList().size() > 0) {
                List<PickUpPointBean> list = response.getResultData().getStoreList();
                // Pages are appended, so storeList grows by up to 20 stations per successful
                // reply.
                storeList.addAll(list);
                pickQueryAdapter.setData(storeList);
            } else {
                // An empty or missing station list ends paging, even on the first page; storeList
                // then stays empty and the no-result view appears. The footer is kept in a field
                // so onActivityResult can remove it.
                viewHolder.c.setPullLoadEnabled(false);
                View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_item_ipt_common_end, null);
                listView.addFooterView(footerView);
                endFooterView = footerView;
            }
        } else if (pageIndex > 0) {
            // A failed page is rolled back so the next pull retries it. For example, pulling from
            // pageIndex 2 requests start 60; if that fails, pageIndex returns to 2 and the next
            // pull asks for start 60 again. A failure on page zero leaves it at 0.
            pageIndex--;
        }
        // Ends the load indicator on every path, failure included.
        viewHolder.c.onPullLoadCompleted();
        // Visibility depends on the total list, not the latest page, so a failed or empty later
        // page leaves loaded stations on screen.
        updateViewState(storeList != null && storeList.size() > 0, false);
    }


    private void updateViewState(boolean hasData, boolean fromSearch) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasData ? (byte) 1 : (byte) 0), new Byte(fromSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38617, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one of the list container and the no-result container ends up visible.
        viewHolder.d.setVisibility(hasData ? View.VISIBLE : View.GONE);
        viewHolder.e.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (viewHolder.e.getVisibility() == View.VISIBLE) {
            // 显示当前位置poi
            ((TextView) findViewById(R.id.tv_pickup_no_result_current_poi_name)).setText(new InterestPointServiceImpl().getPoiAttrValue("poiName"));
            // 点击无结果进入修改收货地址界面
            findViewById(R.id.ll_pickup_no_result_current_poi).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38630, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The address screen's result comes back to onActivityResult, which reloads
                    // the list whatever the request or result code.
                    ARouter.getInstance().build("/interestpoint/receiveAddrChange").navigation(PickUpAddressActivity.this, receiveAddrRequestCode);
                }
            });
        }
    }

    /**
     * Request code for the receive-address change screen; onActivityResult does not check it.
     */
    public static int receiveAddrRequestCode = 1;

    /**
     * 选择自提站牌，需要单独处理购物车2.0界面跳转
     *
     * @param pickUpPoint 自提点
     */
    private void onPickUpPointSelected(PickUpPointBean pickUpPoint) {
        if (PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38618, new Class[]{PickUpPointBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty cart2No selects cart mode; otherwise the station is saved and the screen
        // closes at once.
        if (!TextUtils.isEmpty(cart2No)) {
            // Compares the city code read at entry with the currently stored pickup-station city.
            // If they differ, a dialog appears whose confirm button opens the cart tab, and no
            // station is saved. An empty snapshot skips this check.
            if (!TextUtils.isEmpty(cityCode) && !cityCode.equals(interestPointService.getPickUpStationAttrValue("cityCode"))) {
                SuningDialogFragment dialogFragment = new CustomDialog.Builder()
                        .setMessage(getString(R.string.interest_point_pick_up_not_same_city))
                        .setLeftButton(getString(R.string.interest_point_pick_up_cancel), null)
                        .setRightButton(getString(R.string.interest_point_pick_up_change), R.color.pub_color_FF8800, View.NO_ID, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38631, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Postcard postcard = ARouter.getInstance().build("/main/main");
                                postcard.withString("main_tab_index", "ShopCart");
                                postcard.navigation();
                            }
                        })
                        .setContentTextGravity(Gravity.CENTER)
                        .create();
                dialogFragment.showAllowingStateLoss(getFragmentManager(), dialogFragment.getName());
            } else {
                showCart2UnableDialog(pickUpPoint);
            }
        } else {
            // The result Intent carries no extras; the choice is passed on only through
            // savePickUpStation.
            savePickUpStation(pickUpPoint);
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Bridges adapter-originated selections into onPickUpPointSelected.
     */
    private class AddressSelectedListener implements PickQueryAddressAdapter.OnPickAddressSelectedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAddressSelected(PickUpPointBean pickUpPoint) {
            if (PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38632, new Class[]{PickUpPointBean.class}, Void.TYPE).isSupported) {
                return;
            }
            onPickUpPointSelected(pickUpPoint);
        }
    }

    /**
     * 购物车2.0显示地址不支持弹窗
     *
     * @param pickUpPoint 自提点
     */
    private void showCart2UnableDialog(PickUpPointBean pickUpPoint) {
        if (PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38619, new Class[]{PickUpPointBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pickUpPoint == null) {
            return;
        }
        // Stored before the asynchronous save so both cart callbacks know which station they are
        // completing.
        selectedPickUpPoint = pickUpPoint;
        String address = buildAddressJson(pickUpPoint);
        if (unableCmmdtyDialog == null) {
            // Created through the router only once, then reused for later selections and by the
            // save callback's failure path.
            unableCmmdtyDialog = (AbstractUnableCmmdtyListDialog) ARouter.getInstance().build("/transcart/cart2UnablePurchaseDialog").navigation();
        }
        // Sends the address JSON with the save callback, then registers the remove callback in
        // case unavailable items must be dropped first.
        unableCmmdtyDialog.saveCart2Address(address, saveCart2Callback);
        unableCmmdtyDialog.setRemoveCallBack(removeCart2Callback);
    }

    /**
     * 更新 购物车2.0 地址
     *
     * @param pickUpPoint 自提点
     */
    private void updateCart2Address(PickUpPointBean pickUpPoint) {
        if (PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38620, new Class[]{PickUpPointBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pickUpPoint == null) {
            return;
        }
        selectedPickUpPoint = pickUpPoint;
        String address = buildAddressJson(pickUpPoint);
        // Unlike showCart2UnableDialog, this never creates the dialog; with none present, only
        // selectedPickUpPoint changes.
        if (this.unableCmmdtyDialog != null) {
            unableCmmdtyDialog.saveCart2Address(address, saveCart2Callback);
            unableCmmdtyDialog.setRemoveCallBack(removeCart2Callback);
        }
    }

    /**
     * 持久化自提站点
     *
     * @param pickUpPoint 自提点
     */
    private void savePickUpStation(PickUpPointBean pickUpPoint) {
        if (PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38621, new Class[]{PickUpPointBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 通知服务端所选门店
        new SaveStoreTask(pickUpPoint.getStoreCode(), MapUtil.getCityCode()).execute();
        // 保存城市的cityCode
        pickUpPoint.setCityCode(MapUtil.getCityCode());
        if (interestPointService != null) {
            interestPointService.savePickUpStationInfoToSp(pickUpPoint);
        }
    }

    /**
     * 组合保存购物车地址所需的简单json
     *
     * @param pickUpPoint 自提点
     */
    private String buildAddressJson(PickUpPointBean pickUpPoint) {
        // Builds the JSON handed to the cart dialog; areaMode is always "0".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickUpPoint}, this, changeQuickRedirect, false, 38622, new Class[]{PickUpPointBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject address = new JSONObject();
        try {
            address.put("locLng", pickUpPoint.getLocLng());
            address.put("locLat", pickUpPoint.getLocLat());
            address.put("distance", pickUpPoint.getDistance());
            // org.json's put drops a key whose value is null, so a null cart2No or
            // fromServiceProduct is left out rather than written as null.
            address.put("cartNo", cart2No);
            address.put("storeCode", pickUpPoint.getStoreCode());
            address.put("storeOrgin", fromServiceProduct);
            address.put("address", pickUpPoint.getAddress());
            address.put("areaMode", "0");
        } catch (JSONException e) {
            // A JSONException is only logged; the keys already added are still returned.
            e.printStackTrace();
        }
        return address.toString();
    }

    /**
     * Holds the screen's views, looked up once in initViews.
     */
    private static class ViewHolder {
        TextView a;
        ImageView b;
        NSPullRefreshListView c;
        RelativeLayout d;
        RelativeLayout e;
    }

    /**
     * 未使用的加载监听，不做处理
     */
    private IPullAction.OnLoadListener<ListView> ignoreLoadListener = new IPullAction.OnLoadListener() {

        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public void onLoad(Object obj) {
            ignoreLoad((ListView) obj);
        }

        public void ignoreLoad(ListView v) {
        }
    };

    /**
     * 上拉加载更多
     */
    private IPullAction.OnLoadListener<ListView> loadMoreListener = new IPullAction.OnLoadListener() {

        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public void onLoad(Object obj) {
            loadMore((ListView) obj);
        }

        /**
         * 上拉加载下一页
         *
         * @param v 上拉控件
         */
        public void loadMore(ListView v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38629, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                return;
            }
            // pageIndex is incremented before the query so the start offset moves forward by 20;
            // handleStoreListResult undoes this if the request fails.
            pageIndex++;
            loadPickUpList();
        }
    };

    @Override
    public String getStatisticsTitle() {
        // A fixed title that identifies this screen for statistics.
        return "PickUpAddressActivity";
    }
}
