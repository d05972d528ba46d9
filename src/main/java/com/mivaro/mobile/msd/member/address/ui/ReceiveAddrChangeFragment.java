/*
 * Shows the signed-in user's saved delivery addresses and lets them pick, delete or add one,
 * inside the hosting ReceiveAddrChangeListActivity. The list loads through AddressService in
 * onStart, and again whenever the fragment is un-hidden after that first start. When the user is
 * not logged in, the empty layout turns into a login prompt instead. Tapping an address hands it
 * to both the address service and the POI service, and then finishes the host with RESULT_OK.
 * Long-pressing an address opens a delete confirmation, and a successful delete reloads the whole
 * list. setFromPage must be called before onCreateView, because bindViews copies fromPage into the
 * adapter only once.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.NetUtils;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.tablayout.SegmentTabLayout;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.adapter.ReceiveAddrChangeAdapter;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理子View
 */
public class ReceiveAddrChangeFragment extends AddressBaseFragment implements View.OnClickListener{
    /**
     * Set by a cast in onAttach, so attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private ReceiveAddrChangeListActivity hostActivity;
    /**
     * Passed to the adapter in bindViews as the fragment reference.
     */
    private ReceiveAddrChangeFragment self;
    private Context context;
    private SegmentTabLayout tabLayout;
    private ReceiveAddrChangeAdapter addressAdapter;
    private ListView addressListView;
    private Button addNewButton;
    private LinearLayout emptyLayout;
    private TextView emptyMessage;
    private Button addButton;

    /**
     * Chooses the request type in loadAddressList and decides whether results from the add screen
     * finish the host. Only "page_home" and "page_cart2" get special handling.
     */
    private String fromPage;

    /**
     * Cleared in onStart, so onHiddenChanged reloads only after the views exist and the first load
     * has started.
     */
    private boolean firstStart = true;
    private int failCount = 0;
    /**
     * The same instance is handed to the adapter. It must be changed in place with clear/addAll
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<ReceiveAddressBean> addressList = new ArrayList<ReceiveAddressBean>();
    private ReceiveAddressBean selectedAddress;

    private InterestPointService poiService;
    private AddressService addressService;

    public ReceiveAddrChangeFragment() {}

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same host reference also serves as the Context for intents and network checks.
        hostActivity = (ReceiveAddrChangeListActivity) activity;
        context = hostActivity;
        self = this;

        // The services are fetched here because onAttach runs before onCreateView and onStart,
        // which both use them.
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the root element are not
        // resolved against the container.
        View root = inflater.inflate(R.layout.fragment_address_change_addresslist, null);
        bindViews(root);
        return root;
    }

    /**
     * 绑定view
     *
     * @param v 父view
     */
    private void bindViews(View v) {
        addNewButton = (Button) v.findViewById(R.id.btn_add_address);
        addressListView = (ListView) v.findViewById(R.id.addrListview);
        emptyLayout = (LinearLayout) v.findViewById(R.id.layout_nodata_add);
        emptyMessage = (TextView) v.findViewById(R.id.txt_address_nodata_msg);
        addButton = (Button) v.findViewById(R.id.btn_nodata_add);
        addNewButton.setText(getAppContext().getString(R.string.add_new_address));
        addressListView.setOnItemClickListener(itemClickListener);
        addressListView.setOnItemLongClickListener(itemLongClickListener);

        // The adapter gets fromPage at this moment only, so later calls to setFromPage do not
        // reach it.
        addressAdapter = new ReceiveAddrChangeAdapter(hostActivity, self, addressList);
        addressAdapter.setFromPage(fromPage);
        addressListView.setAdapter(addressAdapter);
        // Both buttons share one listener, which tells them apart by view id.
        addNewButton.setOnClickListener(addClickListener);
        addButton.setOnClickListener(addClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared before loading, so any later onHiddenChanged(false) is allowed to reload.
        firstStart = false;
        // This runs on every start, including the return from the add-address screen, so the list
        // refreshes after an address is added.
        if (isLogin()) {
            loadAddressList();
        } else {
            showNotLogin();
        }
    }

    /** onLongItemClick列表长按后弹出删除地址提示框 */
    private AdapterView.OnItemLongClickListener itemLongClickListener= new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Positions past the end of addressList, and null entries, are ignored.
            if (pos < addressList.size()
                    && addressList.get(pos) != null) {
                ReceiveAddressBean longPressAddress = addressList.get(pos);
                confirmDelete(longPressAddress);
            }
            // Returning true consumes the long press even when the position was ignored, so no
            // item click follows it.
            return true;
        }
    };

    /** onItemClick 点击列表地址 */
    private AdapterView.OnItemClickListener itemClickListener= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            if (pos < addressList.size()
                    && addressList.get(pos) != null) {
                selectedAddress = addressList.get(pos);
                // An address with no POI id is refused. The user sees a toast and the screen stays
                // open.
                if (selectedAddress != null
                        && !TextUtils.isEmpty(selectedAddress.getPoiId())) {
                    // The choice is stored in both services before finishing, so whoever receives
                    // RESULT_OK can read the new address from them.
                    addressService.setAddress(selectedAddress);
                    poiService.selectReceiveAddress(selectedAddress);
                    poiService.sendStatistic("03");
                    hostActivity.setResult(Activity.RESULT_OK);
                    hostActivity.finish();
                } else {
                    displayToast(R.string.poi_store_off);
                }
            }
        }
    };

    /** 地址列表 */
    private void loadAddressList() {
        showLoadingView();
        // Maps the origin page to a request type. "page_home" gives "1", "page_cart2" gives "2",
        // and anything else gives "0". A null fromPage also gives "0", because
        // "page_home".equals(null) is false.
        String fromType = "0";
        if ("page_home".equals(fromPage)) {
            fromType = "1";
        } else if ("page_cart2".equals(fromPage)) {
            fromType = "2";
        }
        // The callback's addressList parameter shadows the field. showAddresses copies the
        // parameter into the field.
        addressService.loadAddressList(fromType, new AddressService.AddressListCallback() {
            @Override
            public void onSuccess(List<ReceiveAddressBean> addressList) {
                hideLoadingView();
                showAddresses(addressList);
            }

            @Override
            public void onEmpty(int errorNo, String errorInfo) {
                hideLoadingView();
                // failCount is only ever increased. Every empty result clears the list and shows
                // the empty view. The first one also switches to tab 1, if a tab layout was set.
                failCount = failCount + 1;
                addressList.clear();
                addressAdapter.notifyDataSetChanged();
                showEmptyList();
                if (1 == failCount) {
                    if (null != tabLayout) {
                        tabLayout.setCurrentTab(1);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String errorInfo) {
                // The current list is left as it is, and the error dialog offers a retry.
                hideLoadingView();
                showLoadError();
            }
        });

    }

    /** 删除地址 */
    private void deleteAddress(String addressId) {
        showLoadingView();
        // On success, the reload calls showLoadingView again and its own callback hides it. On
        // error, the spinner is hidden and nothing else is shown.
        addressService.deleteAddress(addressId, new AddressService.ResultCallback() {
            @Override
            public void onSuccess() {
                loadAddressList();
            }

            @Override
            public void onError(int errorNo, String errorInfo) {
                hideLoadingView();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first showing is handled by onStart. This branch reloads only on later un-hiding.
        if (!firstStart && !hidden) {
            if (isLogin()) {
                loadAddressList();
            } else {
                showNotLogin();
            }
        }
    }

    /** onClick 添加地址的点击 */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add_address:
                    openAddAddress();
                    sendClickStatistics(EventCodes.addAddress);
                    break;
                case R.id.btn_nodata_add:
                    // The no-data button has two roles. showNotLogin sets its text to the login
                    // string and showEmptyList sets it to the add-address string, so its current
                    // text decides which action runs.
                    if (addButton.getText().equals(getAppContext().getString(R.string.logon))) {
                        if (!isLogin()) {
                            LoginListener loginListener = new LoginListener() {
                                @Override
                                public void onLoginResult(int result) {
                                    // A result of 1 reloads the list. A result of 2 calls
                                    // gotoLogin again with this same listener. Any other value
                                    // does nothing.
                                    if (1 == result) {
                                        loadAddressList();
                                    } else if(2 == result){
                                        gotoLogin(this);
                                    }
                                }
                            };
                            gotoLogin(loginListener);
                        }
                    } else {
                        openAddAddress();
                    }
                    // The add-address statistic is sent whichever branch ran, including the login
                    // branch.
                    sendClickStatistics(EventCodes.addAddress);
                    break;
            }
        }
    };

    /** 未登录的展示列表 */
    private void showNotLogin() {
        addNewButton.setVisibility(View.GONE);
        emptyMessage.setText(R.string.no_logon_address);
        emptyLayout.setVisibility(View.VISIBLE);
        addButton.setText(getAppContext().getString(R.string.logon));
    }

    /** 打开添加地址 */
    void openAddAddress() {
        Intent addAttrIntent = new Intent();
        addAttrIntent.setClass(context, ReceiveAddrAddActivity.class);
        addAttrIntent.putExtra("fromPage",fromPage);
        // Request code 60 matches the branch in onActivityResult that can finish the host when the
        // add screen returns result 62.
        startActivityForResult(addAttrIntent, 60);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only "page_home" and "page_cart2" finish the host here, for request 70 with result 72 or
        // request 60 with result 62. For other pages the fragment stays, and onStart reloads the
        // list.
        if(requestCode == 70){
            if(("page_home".equals(fromPage) ||
                    "page_cart2".equals(fromPage) ) && resultCode == 72){
                hostActivity.setResult(Activity.RESULT_OK);
                hostActivity.finish();
            }
        }else if(requestCode == 60){
            if(("page_home".equals(fromPage) || "page_cart2".equals(fromPage)) && (62 == resultCode)){
                hostActivity.setResult(Activity.RESULT_OK);
                hostActivity.finish();
            }
        }
    }

    /**
     * Replaces the contents of the shared list in place so the adapter sees the new rows.
     */
    private void showAddresses(List<ReceiveAddressBean> addressList) {
        emptyLayout.setVisibility(View.GONE);
        addNewButton.setVisibility(View.VISIBLE);
        addressListView.setVisibility(View.VISIBLE);
        this.addressList.clear();
        this.addressList.addAll(addressList);
        addressAdapter.notifyDataSetChanged();
    }

    public void setTabLayout(SegmentTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /** 删除地址提示弹窗 */
    public void confirmDelete(final ReceiveAddressBean address) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            public void onClick(View v) {}
        };

        displayDialog(null, getAppContext().getString(R.string.shoppingcart_delete_address_or_not),
                getAppContext().getString(R.string.cancel), cancelListener, getAppContext().getString(R.string.pub_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without an active network a toast is shown and nothing is deleted.
                        if (NetUtils.getActiveNetwork(context) != null) {
                            // 判断删除地址是否为当前使用地址
                            ReceiveAddressBean currentAddress = addressService.getAddress();
                            // The address currently in use cannot be deleted. Only the chosen id
                            // is trimmed before comparing, so " 12" matches a current id of "12",
                            // but "12" does not match " 12".
                            if (currentAddress != null && address.getAddressId().trim().equals(currentAddress.getAddressId())) {
                                ToastUtil.showMessage(R.string.address_manager_adds_using);
                            } else {
                                showLoadingView();
                                deleteAddress(address.getAddressId());
                            }
                        } else {
                            ToastUtil.showMessage(R.string.network_withoutnet);
                        }
                    }
                });
    }


    /** 点击事件回调 */
    @Override
    public void onClick(View view) {
    }

    /** 加载失败弹出窗口 */
    @SuppressWarnings("deprecation")
    private void showLoadError() {
        View.OnClickListener btnCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };

        View.OnClickListener btnConfirmListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The retry reloads if the user is logged in. Otherwise it opens login and reloads
                // only when the result is 1.
                if (isLogin()) {
                    showLoadingView();
                    loadAddressList();
                } else {
                    LoginListener loginListener = new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            if (1 == result) {
                                loadAddressList();
                            }
                        }
                    };
                    gotoLogin(loginListener);
                }
            }
        };

        // Fragment.getResources throws when the fragment is not attached, so the dialog is skipped
        // in that case.
        if (getHostActivity() != null && !isDetached()) {
            displayDialog(null, getResources().getString(R.string.storage_error),
                    getResources().getString(R.string.pub_cancel), btnCancelListener,
                    getResources().getString(R.string.eva_retry), btnConfirmListener);
        }
    }

    /** 显示空白列表 */
    private void showEmptyList() {
        addressListView.setVisibility(View.GONE);
        addNewButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Visibility changes are applied regardless, but the texts are updated only while a host
        // exists and the fragment is not detached.
        if (getHostActivity() != null && !isDetached()) {
            emptyMessage.setText(getAppContext().getString(R.string.no_address_list));
            addButton.setText(getAppContext().getString(R.string.add_new_address));
        }
    }
}
