/*
 * Shows the logged-in user's receiving addresses in a list and lets them pick a city, delete an
 * address or follow up on address changes made elsewhere. onCreate wires the views, listeners and
 * adapter, then starts loaders that report back to mHandler, and handleMessage switches between
 * the list, empty and retry views by message code. When a city-list message arrives, location
 * lookup starts. Deleting the address that matches the application's current address clears that
 * address and tells other registered screens. The activity registers as an AddressCallback in
 * onCreate and unregisters in onDestroy, where it also stops any location service it started.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.host.location.LocationService;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressManager2;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressInitLoader;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressListLoader;
import com.mivaro.mobile.msd.myebuy.addressmanager.adapter.ReceiveAddrChangeAdapter;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.CityPicker;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddrChangeListActivity extends BaseFragmentActivity implements AddressCallback {
    static final String TAG;
    AddressListLoader addressListLoader;
    private ConfirmDialog confirmDialog;
    AddressManager2 addressOperation;
    Context context;
    DefaultAddress defaultAddress;
    String fromPage;
    private ListView addressListView;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private Button confirmButton;
    private Button manageButton;
    private Button actionButton;
    private LinearLayout listLayout;
    TextView cityTextView;
    private TextView locationTextView;
    private LinearLayout cityLayout;
    private TextView addressTextView;
    private ReceiveAddrChangeAdapter addressAdapter;
    DefaultAddress selectedAddress;
    private LocationService locationService;
    List<CityBean> cityList;
    CityBean defaultCity;
    CityBean currentCity;
    boolean isLocating = false;
    /**
     * The adapter is built on this exact list instance, so updateAddressList clears and refills it
     * in place instead of replacing it; assigning a new list here would leave the adapter showing
     * stale rows.
     */
    List<DefaultAddress> addressList = new ArrayList<>();
    boolean hasLocated = false;
    // fallback coordinates used when no location is available
    String defaultLongitude = "118.898702";
    String defaultLatitude = "32.094472";
    /**
     * These listeners are created in field initializers, so they already exist when initViews and
     * bindListeners attach them during onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AddressItemLongClickListener(this);
    private View.OnClickListener cityClickListener = new CityClickListener(this);
    private View.OnClickListener actionClickListener = new ActionClickListener(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                hideInnerLoadView();
                showRetryView();
                break;
            case 1:
                hideInnerLoadView();
                // The cast is unchecked, and updateAddressList calls size() on it, so this case
                // expects msg.obj to hold a non-null list.
                List<DefaultAddress> addressList = (List<DefaultAddress>) msg.obj;
                updateAddressList(addressList);
                break;
            case 3:
                showEmptyView();
                hideInnerLoadView();
                break;
            case 269:
                hideInnerLoadView();
                // mHandler is passed along so the outcome of the login attempt can arrive back
                // through this method.
                autoLogin(this.mHandler);
                break;
            case 285:
                // Reloads only for a logged-in user; otherwise the message is ignored.
                if (Login.isLogin()) {
                    displayInnerLoadView();
                    this.addressListLoader.load();
                    break;
                }
                break;
            case 291:
                finish();
                LogX.i(this, "MSG_JUMPACTIVITY finish");
                break;
            case 328:
                showLoginView(this.mHandler);
                break;
            case 4102:
                hideInnerLoadView();
                if (Login.isLogin()) {
                    displayInnerLoadView();
                    // The double negative means this branch runs only when defaultAddress is
                    // non-null and its addId equals the application's current address id. For
                    // example, ids "A1" and "A1" clear the shared address and keep only its
                    // coordinates, while "A1" and "B2" skip straight to the reload.
                    if (!(this.defaultAddress == null || !this.defaultAddress.getAddId().equals(SuningEBuyApplication.getInstance().mAddressInfo.getAddId()))) {
                        AddressInfo mAdressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
                        mAdressInfo.clearAddress();
                        // Double.parseDouble throws on a null or non-numeric coordinate string, so
                        // both coordinates must be numeric text.
                        mAdressInfo.setLongitude(Double.parseDouble(this.defaultAddress.getBaiduX()));
                        mAdressInfo.setLatitude(Double.parseDouble(this.defaultAddress.getBaiduY()));
                        ActivityCallbackRegistry.getInstance().notifyAddressChanged();
                    }
                    // The list is reloaded after every delete by a logged-in user, whether or not
                    // the shared address was cleared.
                    this.addressListLoader.load();
                }
                // The success toast is shown even when the user is not logged in and nothing was
                // reloaded.
                displayToast(R.string.address_delete_success01);
                break;
            case 4103:
                hideInnerLoadView();
                displayToast(R.string.address_delete_fail);
                break;
            case 4104:
                hideInnerLoadView();
                displayToast(2131167106);
                break;
            case 4106:
                this.cityList = (List) msg.obj;
                // Location lookup starts only after the city list has been received and stored.
                startLocation();
                break;
            case 4107:
                hideInnerLoadView();
                break;
            case 32768:
                // arg1 carries the code that onAddressChanged packed into the message.
                handleUpdateResult(msg.arg1);
                break;
            default:
                hideInnerLoadView();
                break;
        }
    }

    /**
     * Maps a change code to an outcome: 39 copies the application's address into the header and
     * closes, 40 shows a no-data text and stays open, 33 shows a toast then closes, and 32 and 34
     * close. Any other code only hides the loading view.
     */
    private void handleUpdateResult(int what) {
        LogX.d(TAG, " updFindIDData(): " + what);
        hideInnerLoadView();
        if (39 == what) {
            if (this.addressTextView != null) {
                this.addressTextView.setText(SuningEBuyApplication.getInstance().mAddressInfo.getAddress());
            }
            finish();
        } else if (40 == what) {
            if (this.addressTextView != null) {
                this.addressTextView.setText(getString(R.string.step_address_nodata));
            }
        } else if (34 == what) {
            finish();
        } else if (33 == what) {
            ToastUtil.showMessage(R.string.find_no_res);
            finish();
        } else if (32 == what) {
            finish();
        }
    }

    private void startLocation() {
        // The service is kept in a field so onDestroy can stop it.
        this.locationService = LocationService.getInstance();
        this.locationService.setLocationListener(new LocationResultListener(this));
        this.locationService.startLocation(this.context);
    }

    /**
     * Builds a fixed fallback city and makes it current. cityTextView must already be set by
     * initViews, or the last line throws.
     */
    final void setDefaultCity() {
        this.defaultCity = new CityBean();
        this.defaultCity.setCityName("南京市");
        this.defaultCity.setMdmCityCode("1000173");
        this.defaultCity.setLesCityCode("025");
        this.defaultCity.setB2cCityCode("9173");
        this.defaultCity.setProvCode("100");
        this.defaultCity.setProvName("江苏");
        this.currentCity = this.defaultCity;
        this.cityTextView.setText(this.defaultCity.getCityName());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // initViews must run before bindListeners and initAdapter, because both use the views it
        // looks up. initAdapter must also run before the load below, since it creates
        // addressListLoader.
        setContentView(R.layout.module_addresmanager_receiveaddrchang_list);
        addInnerLoadView((RelativeLayout) findViewById(R.id.rll_father));
        setPageTitle(R.string.my_address_item);
        setIsUseSatelliteMenu(false);
        backToLastPage(this, false);
        readFromPage();
        initViews();
        bindListeners();
        initAdapter();
        if (Login.isLogin()) {
            displayInnerLoadView();
            this.addressListLoader.load();
        }
        // Callbacks that arrive while the activity is not resumed are dropped by onAddressChanged,
        // not queued.
        ActivityCallbackRegistry.getInstance().register((AddressCallback) this);
        // This init load runs whether or not the user is logged in, unlike the list load above.
        loadAddressList();
    }

    private void readFromPage() {
        // fromPage is null when the extra is missing. The equals checks in onActivityResult are
        // written constant-first, so a null value just takes their else branch.
        this.fromPage = getIntent().getStringExtra("fromPage");
    }

    private void loadAddressList() {
        displayInnerLoadView();
        new AddressInitLoader(this.mHandler).load();
    }

    protected void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "购物流程-购物-地址清单");
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.locationService != null) {
            this.locationService.stop();
        }
        // Unregistering stops the registry from calling back into a destroyed activity.
        ActivityCallbackRegistry.getInstance().unregister(this);
    }

    public void initViews() {
        this.actionButton = (Button) findViewById(R.id.button1);
        this.listLayout = (LinearLayout) findViewById(R.id.linear_llayout);
        this.emptyLayout = (LinearLayout) findViewById(R.id.emply_layout);
        this.emptyTextView = (TextView) findViewById(R.id.get_address_nodata);
        this.confirmButton = (Button) findViewById(R.id.get_address_confirm);
        this.cityTextView = (TextView) findViewById(R.id.curr_city);
        this.locationTextView = (TextView) findViewById(R.id.location_city);
        this.manageButton = (Button) findViewById(R.id.fourth_nav_button);
        this.manageButton.setText(R.string.edit);
        this.manageButton.setVisibility(View.GONE);
        this.manageButton.setBackgroundDrawable(null);
        this.manageButton.setTextColor(getResources().getColor(R.color.act_new_header_btn));
        // This second setText overrides R.string.edit, so the hidden button shows the add-address
        // text if it is ever made visible.
        this.manageButton.setText(R.string.add_address);
        this.manageButton.setTextSize(16.0f);
        this.manageButton.setOnClickListener(this.actionClickListener);
        this.cityLayout = (LinearLayout) findViewById(R.id.third_nav_layout);
        this.addressTextView = (TextView) findViewById(R.id.third_nav_text);
        this.cityLayout.setVisibility(View.VISIBLE);
        this.addressTextView.setText(R.string.recommend_area);
        this.addressListView = (ListView) findViewById(R.id.address_listview);
    }

    protected void bindListeners() {
        this.addressListView.setOnItemClickListener(this.itemClickListener);
        this.addressListView.setOnItemLongClickListener(this.itemLongClickListener);
        this.actionButton.setOnClickListener(this.actionClickListener);
        this.confirmButton.setOnClickListener(this.actionClickListener);
        this.cityTextView.setOnClickListener(this.cityClickListener);
        this.locationTextView.setOnClickListener(this.cityClickListener);
        this.cityLayout.setOnClickListener(this.cityClickListener);
        setBackBtnOnClickListener(null);
    }

    protected boolean backRecycle() {
        return super.backRecycle();
    }

    private void initAdapter() {
        this.addressAdapter = new ReceiveAddrChangeAdapter(this, this.addressList);
        this.addressAdapter.setFromPage(this.fromPage);
        this.addressListView.setAdapter(this.addressAdapter);
        this.addressListLoader = new AddressListLoader(this.mHandler);
        this.addressOperation = new AddressManager2(this.mHandler);
    }

    private void showRetryView() {
        // The retry view replaces the loading view, and RetryClickListener receives this activity
        // so it can act on it.
        displayInnerLoadView(R.string.load_fail_text, R.string.retry_text, true, new RetryClickListener(this));
    }

    private void showEmptyView() {
        this.addressListView.setVisibility(View.GONE);
        this.emptyTextView.setText(R.string.get_address_nodata);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.listLayout.setVisibility(View.GONE);
    }

    private void updateAddressList(List<DefaultAddress> addressList) {
        // An empty result switches to the empty view but leaves the previous contents of
        // addressList in the adapter.
        if (addressList.size() == 0) {
            showEmptyView();
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.listLayout.setVisibility(View.VISIBLE);
        this.addressListView.setVisibility(View.VISIBLE);
        this.addressList.clear();
        this.addressList.addAll(addressList);
        this.addressAdapter.notifyDataSetChanged();
    }

    public void showDeleteDialog(int position) {
        // The dialog is created for any position but only shown when position is within
        // addressList. The confirm listener carries the position for the delete.
        this.confirmDialog = DialogUtils.createConfirmDialog(this, new DeleteConfirmListener(this, position), new DeleteCancelListener(this));
        if (this.addressList != null && this.addressList.size() > position) {
            DialogUtils.showConfirmDialog(this, this.confirmDialog, null, getResources().getString(R.string.address_delete_confirm), getResources().getString(R.string.cancle), getResources().getString(R.string.confirm));
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // For requestCode 10 from "page_home" or "page_cart1", resultCode 11 reloads the list
            // (if logged in) and any other result closes the screen. For example, resultCode 0
            // from "page_home" finishes. From any other page the list reloads for a logged-in user
            // whatever the result.
            if ("page_home".equals(this.fromPage) || "page_cart1".equals(this.fromPage)) {
                if (resultCode == 11) {
                    if (Login.isLogin()) {
                        displayInnerLoadView();
                        this.addressListLoader.load();
                        return;
                    }
                    return;
                }
                finish();
                return;
            } else if (Login.isLogin()) {
                displayInnerLoadView();
                this.addressListLoader.load();
                return;
            } else {
                return;
            }
        }
        // Apart from requestCode 10, requestCode 60 always closes the screen, and any other
        // request closes it only when resultCode is 1001.
        if (requestCode == 60) {
            finish();
        } else if (resultCode == 1001) {
            finish();
        }
    }

    final void requestLocation() {
        // Marks a city choice as in progress before showing the picker. The chosen city is
        // delivered to CityPickedListener, which is attached after show().
        this.isLocating = true;
        CityPicker<CityBean> cp = new CityPicker();
        cp.init(this, this.context);
        cp.show();
        cp.setOnCityPickedListener(new CityPickedListener(this));
    }

    @Override
    public void onAddressChanged(int what) {
        LogX.d(TAG, "backResult() what :  " + what + " isOnResume: " + isOnResume());
        // Only acts while the activity is resumed. The code travels to handleUpdateResult through
        // arg1 of message 32768.
        if (isOnResume()) {
            // hand the result over to the UI thread
            this.mHandler.sendMessage(this.mHandler.obtainMessage(32768, what, 0));
        }
    }

    static {
        // TAG is the simple class name and is used for the debug logs in this class.
        TAG = ReceiveAddrChangeListActivity.class.getSimpleName();
    }
}
