/*
 * Shows the user's delivery addresses in a swipe-menu list. The AddressListLoader and
 * AddressManager2 created in initAdapter both post to mHandler, whose messages reach handleMessage
 * and switch between the loader, the list and the empty view. onResume reloads the list each time
 * the screen returns while logged in, and starts auto-login otherwise. Row taps, long presses,
 * swipe-menu items and buttons are handled by the listener objects held in fields.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.addressmanager.adapter.ReceiveAddrAdapter;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressListLoader;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressManager2;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuItemListener;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuListView;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddrListActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener {

    /**************************** component ******************************/
    private Button retryButton;
    private Button titleButton;
    private ViewGroup listContainer;
    private LinearLayout emptyLayout;
    private Button addAddressButton;
    private SwipeMenuListView addressListView;
    private TextView emptyText;

    /*************************** attribute ******************************/
    List<DefaultAddress> addressList = new ArrayList<DefaultAddress>();
    AddressManager2 addressManager;
    Context context;

    private ReceiveAddrAdapter adapter;
    /**
     * Set to true after a non-empty list is shown and to false after the empty view is shown.
     */
    private boolean hasData = false;
    /**
     * Compared with the application's current address when message 4102 arrives.
     */
    DefaultAddress defaultAddress;
    public AddressListLoader addressListRequest;

    /*************************** Listener **********************************/
    private SwipeMenuItemListener swipeMenuListener = new SwipeMenuListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    private View.OnClickListener buttonClickListener = new ListButtonClickListener(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                hideInnerLoadView();
                // Replaces the plain loader with a cancelable loading dialog.
                showLoading();
                break;

            case 1:
                hideInnerLoadView();
                // The loader is expected to send a List of DefaultAddress here; the cast is
                // unchecked.
                showAddressList((List<DefaultAddress>) msg.obj);
                break;

            case 3:
                showEmpty();
                hideInnerLoadView();
                break;

            case 269:
                hideInnerLoadView();
                autoLogin(mHandler);
                break;

            case 285:
                // Reloads the list and shows the loader.
                addressListRequest.load();
                displayInnerLoadView();
                break;

            case 328:
                showLoginView(mHandler);
                break;

            case 291:
                finish();
                LogX.i(this, "MSG_JUMPACTIVITY finish");
                break;

            case 4102:
                // Reloads the list. If defaultAddress is the address the application is using,
                // that address is cleared but keeps its coordinates, and the registry refreshes
                // listeners.
                addressListRequest.load();
                if (defaultAddress != null && defaultAddress.getAddId()
                        .equals(SuningEBuyApplication.getInstance().mAddressInfo.getAddId())) {
                    // 删除的是当前使用的地址时，清空地址并保留其经纬度
                    AddressInfo mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
                    mAddressInfo.clearAddress();
                    mAddressInfo.setLongitude(Double.parseDouble(defaultAddress.getBaiduX()));
                    mAddressInfo.setLatitude(Double.parseDouble(defaultAddress.getBaiduY()));
                    ActivityCallbackRegistry.getInstance().refreshAddress();
                }
                break;

            case 4103:
                hideInnerLoadView();
                String errMsg = (String) msg.obj;
                // Falls back to a generic message when the error text is empty.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getString(R.string.exception_msg);
                }

                displayToast(errMsg);
                break;

            case 4104:
                hideInnerLoadView();
                displayToast(R.string.login_time_out);
                break;

            default:
                hideInnerLoadView();
                break;
        }
    }

    private void showLoading() {
        // The final argument lets the user cancel loading through LoadingCancelListener.
        displayInnerLoadView(R.string.loading_address, R.string.loading_locating, true, new LoadingCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list, true);
        context = this;
        // Registers the loading container before any displayInnerLoadView call.
        addInnerLoadView((RelativeLayout) findViewById(R.id.loading));
        setPageTitle(R.string.address_info);
        setIsUseSatelliteMenu(false);
        backToLastPage(this, false);
        // initViews must run before bindListeners, which attaches to the views it finds;
        // initAdapter creates the loader that onResume calls.
        initViews();
        bindListeners();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an edit screen shows fresh data.
        if (Login.isLogin()) {
            addressListRequest.load();
            displayInnerLoadView();
        } else {
            autoLogin(mHandler);
        }
    }

    public void initViews() {
        listContainer = (ViewGroup) findViewById(R.id.address_list_container);
        addAddressButton = (Button) findViewById(R.id.add_new_address);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_address_view);

        emptyText = (TextView) findViewById(R.id.no_address_text);
        retryButton = (Button) findViewById(R.id.retry_get_address_btn);
        titleButton = (Button) findViewById(R.id.tv_context);
        titleButton.setText(R.string.caption_save);
        titleButton.setVisibility(View.GONE);
        titleButton.setBackgroundDrawable(null);
        titleButton.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
        // Replaces the caption set a few lines above, so the hidden button ends up with the
        // add-address text.
        titleButton.setText(R.string.address_add);
        titleButton.setTextSize(16);
        titleButton.setOnClickListener(buttonClickListener);

        addressListView = (SwipeMenuListView) findViewById(R.id.address_list);
    }

    protected void bindListeners() {
        addressListView.setOnScrollListener(this);
        addressListView.setOnItemClickListener(itemClickListener);
        addressListView.setOnItemLongClickListener(itemLongClickListener);
        // Pull-to-refresh and load-more are off; one load fetches the whole list.
        addressListView.setRefreshEnabled(false);
        addressListView.setLoadMoreEnabled(false);
        addressListView.setMenuItemClickListener(swipeMenuListener);
        addressListView.setScrollListener(new ListScrollListener(this));
        addAddressButton.setOnClickListener(buttonClickListener);
        retryButton.setOnClickListener(buttonClickListener);
        setBackBtnOnClickListener(null);
    }

    @Override
    protected boolean backRecycle() {
        return super.backRecycle();
    }

    private void initAdapter() {
        // The adapter receives the same list instance that showAddressList fills.
        adapter = new ReceiveAddrAdapter(this, addressList);
        addressListView.setAdapter(adapter);
        addressListRequest = new AddressListLoader(mHandler);
        addressManager = new AddressManager2(mHandler);
    }

    /**
     * 显示空视图
     */
    private void showEmpty() {
        hasData = false;
        // Hides the list and its container and shows the empty layout with its message.
        addressListView.setVisibility(View.GONE);
        emptyText.setText(R.string.address_null);
        emptyLayout.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
    }

    /**
     * 刷新地址列表
     *
     * @param addressList
     */
    private void showAddressList(List<DefaultAddress> addressList) {
        // An empty result goes straight to the empty view.
        if (addressList.size() == 0) {
            showEmpty();
            addressListView.setVisibility(View.GONE);
        } else {
            // Clear and addAll keep the list instance the adapter holds, so notifyDataSetChanged
            // sees the new rows.
            this.addressList.clear();
            this.addressList.addAll(addressList);
            hasData = true;
            emptyLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * dp转px
     *
     * @param dp 初始值
     * @return px值
     */
    private int dpToPx(int dp) {
        // Scales by display density and truncates the result; at density 2.75, 5dp gives 13.75,
        // which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Required by OnScrollListener, which bindListeners registers; it does nothing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
