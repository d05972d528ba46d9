/*
 * Runs the order-confirmation screen. It loads the cart summary, finds and saves a delivery
 * address, applies coupons and stored-value cards, and lets the user choose delivery or store
 * pickup with a time slot. It then submits the order and hands off to payment. Results come back
 * through onNetResult (ids 1, 5, 9, 16, 17, 18) or onResult (ids 2, 3, 4, 8), and their handlers
 * chain further requests: an address save leads to coupon loading, which ends in a cart reload.
 * Choices collect in submitParams, which submitOrder completes and sends.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrAddActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.transaction.order.customview.SelfGetDialog;
import com.mivaro.mobile.msd.transaction.order.customview.SinglePayDialog;
import com.mivaro.mobile.msd.transaction.paytool.checkout.PayFlowController;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfoItems;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CouponUseInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.SelectTimes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.Cart2CouponInfoAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.Cart2GoodsAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.CheckedCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.ArrivalTimeCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.PayTypeCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ArrivalTimeDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ArriveTimeDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.AutoLineLinearLayout;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ErrorGoodsPopup;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.PayChooseDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.TickAddressDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.BestCouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2FreshTickResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2HeadBasicInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2TickModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2UsedAmountModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryAdressDataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressParam;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SinglePayModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SubmitOrderModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SubmitOrderParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickData;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickItem;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UserAddressInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CartInfoRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CheckSinglePayTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CouponListTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.PickTimeRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.QueryAddressTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveAddressTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveCouponTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.StoreStationListTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SubmitOrderRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, network-result listener and arrival-time listener. The
 * ArrivalTimeDialog built in applyCartInfo reports slot choices back through onTimeSelected. The
 * two pickup dialogs use separate callback objects instead.
 */
public class ConfirmOrderInfoActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener, ArrivalTimeDialog.ArrivalTimeListener {
    private static final String LOG_TAG = ConfirmOrderInfoActivity.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<CouponList> coupons = new ArrayList<CouponList>();
    private AddressService addressService;
    private LayoutHolder views;
    private Cart2GoodsAdapter goodsAdapter;
    private Cart2CouponInfoAdapter couponInfoAdapter;
    private CheckedCouponAdapter checkedCouponAdapter;
    /**
     * Holds the latest cart response. Every id-1 result replaces it, including failed ones, so
     * each reader checks data and header for null before use.
     */
    private Cart2Model cartModel = new Cart2Model();
    /**
     * Set from the coupon-list response and 0 until that arrives. updateCouponText treats 0 as "no
     * coupons available".
     */
    private int availCouponCount;
    /**
     * Becomes true only when onAddressChanged finds that the address service's current address
     * matches addressParam, and resetArrivalTime sets it back to false. While true,
     * setStoreTickVisible keeps the pickup details open, and tick responses keep an existing
     * station list unless pickup is mandatory.
     */
    boolean addressReady = false;
    /**
     * Address last applied from either the saved address or the query result. saveAddress sends
     * it, and onAddressChanged compares against it to decide whether a full address reload is
     * needed.
     */
    private SaveAdressParam addressParam = new SaveAdressParam();
    /**
     * Collects everything the order request needs. Time-slot, pickup-station, pay-type and card
     * handlers write into it as the user works, and submitOrder fills in location, memo and
     * address id just before sending.
     */
    private SubmitOrderParams submitParams = new SubmitOrderParams();

    private ErrorGoodsPopup errorPopup;
    private AbstractDialogFragment noAddressDialog;
    /**
     * Coupon codes returned by the coupon list screen (request 6). They are sent back to that
     * screen on the next open so it can show the current selection.
     */
    private ArrayList<String> checkedCouponCodes = new ArrayList<String>();
    /**
     * Starts at 1 and rises after each successful address save. While it is still 1,
     * updateStoreChangeFlag always reports no store change.
     */
    private int storeSwitchCount = 1;
    /**
     * Makes the cart-load failure message appear at most once for this activity instance.
     */
    private boolean toastShown = false;
    /**
     * Address type from the last address query; "0" when none was found or the query failed.
     * onClick opens the address list for "1", "2" or any saved address, and the add-address screen
     * for "0".
     */
    private String addressType = "0";
    private ArrivalTimeDialog arriveTimeDialog;
    private ArriveTimeDialog pickUpDateDialog;
    private TickAddressDialog pickUpStationDialog;
    /**
     * Set when the user picks a slot in the arrival dialog. While set, setStoreTickVisible does
     * not write the default slot over the label. loadCartData clears it at the start of every cart
     * request.
     */
    private boolean timeSetManually = false;
    /**
     * Allows one retry. The first failed address save falls back to a fresh address query and
     * clears this flag; a later successful save sets it again.
     */
    private boolean addressPending = true;
    private String commdtyType = "0";
    /**
     * Store location of the applied address, normalised to "" when missing. It is compared with
     * the POI service's current store to decide whether the shown address still belongs to this
     * store.
     */
    private String storeCode = "";
    private String voucherTitle = "";
    private String voucherType = CartConstants.flagValues[0];
    /**
     * Order type from the cart header. It decides whether the voucher row shows, how the default
     * arrival text is built, and which pickup request requestDelivery sends.
     */
    private String orderType = "";
    /**
     * Full-slot description kept from the last formatArrivalTime call. When it equals the
     * cart_is_full string, onGoAccountClick asks for confirmation before submitting.
     */
    private String fullTimeText = "";
    /**
     * CartConstants.stateFlags[1] while store pickup is chosen and stateFlags[0] otherwise. It is
     * copied into submitParams and also decides which placeholder formatArrivalTime shows.
     */
    private String pickUpFlag = CartConstants.stateFlags[0];
    private String addressId = "";
    /**
     * Set just before the reload caused by a coupon change. applyCartInfo then leaves pay type,
     * arrival time and pickup state as they are and hides the discount list, then clears the flag,
     * so only that one reload is affected.
     */
    private boolean skipRefresh = false;
    private boolean isCloudDiamond;
    private PayChooseDialog payWayDialog;    // 支付方式
    private PayFlowController payTool;
    /**
     * Limits the no-address dialog to one appearance for this activity instance.
     */
    private boolean needAddressPrompt = true;
    /**
     * Pickup stations from the latest accepted tick response. Index 0 is the default, and the
     * pickup date dialog shows the date list of whichever index is selected.
     */
    private List<TickData> tickDataList = new ArrayList<>();
    /**
     * Freight plus coupon discount from the last successful cart load. It is reused when card or
     * pickup changes redraw the discount summary without a new cart load.
     */
    private double totalDiscount;

    // 卡支付
    private String useCardAmount;
    /**
     * Card numbers chosen on the card screen (request 32). clearCards and every pickup toggle
     * replace it with a new empty list.
     */
    private ArrayList<String> cardNoList = new ArrayList<String>();


    /**
     * Call order matters. initData provides the context, inflater and isCloudDiamond that
     * initViews uses, and the views must exist before loadData starts requests whose handlers
     * write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_confirm_order, true);
        initData();
        initHeader();
        initViews();
        loadData();
        bindListeners();
    }

    /**
     * getStringExtra returns null when the extra is absent, so commdtyType can be null. It is only
     * put into extras and concatenated into statistics strings.
     */
    private void initData() {
        context = SuningApplication.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(this);
        addressService = SuningApplication.getInstance().getAddressService();
        commdtyType = (getIntent() == null ? "0" : getIntent().getStringExtra("commdtyType"));
        isCloudDiamond = (getIntent() == null ? false : getIntent().getBooleanExtra("isCloudDiamond", false));
    }

    private void initHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * Caches every view in a LayoutHolder. The pickup date and station dialogs are created here,
     * each with its own callback instance. The arrival-time dialog is not created until the first
     * successful cart load, so code that reads arriveTimeDialog checks it for null first.
     */
    private void initViews() {
        views = new LayoutHolder();
        views.rootView = (LinearLayout) findViewById(R.id.root_view);
        views.totalCoupon = (TextView) findViewById(R.id.total_coupon);
        views.modifyPayWay = (TextView) findViewById(R.id.modify_pay_way);
        views.normalAddressView = (RelativeLayout) findViewById(R.id.normal_adress_view);
        views.finishAddressInfo = (TextView) findViewById(R.id.finish_adress_info);
        views.addressName = (TextView) findViewById(R.id.adress_name);
        views.userName = (TextView) findViewById(R.id.user_name);
        views.userPhone = (TextView) findViewById(R.id.user_phone);
        views.arriveView = (RelativeLayout) findViewById(R.id.arrive_view);
        views.tickAddressView = (RelativeLayout) findViewById(R.id.tick_adress_view);
        views.arriveTime = (TextView) findViewById(R.id.arrive_time);
        views.payWayView = (RelativeLayout) findViewById(R.id.pay_way_view);
        views.payWayView.setOnClickListener(this);
        views.payActivityMsg = (TextView) findViewById(R.id.pay_activity_msg);
        views.couponView = (RelativeLayout) findViewById(R.id.coupon_view);
        views.couponText = (TextView) findViewById(R.id.coupon);
        views.couponCount = (TextView) findViewById(R.id.coupon_count);
        views.goodsList = (Cart2GoodsListView) findViewById(R.id.goods_list);
        views.goAccountButton = (Button) findViewById(R.id.go_account);
        views.addressView = (RelativeLayout) findViewById(R.id.adress_view);
        views.deliveryPrice = (TextView) findViewById(R.id.delivery_price);
        views.totalAmount = (TextView) findViewById(R.id.total_amount);
        views.vipPrice = (TextView) findViewById(R.id.tv_vip_price);
        views.goodsCoupon = (TextView) findViewById(R.id.goods_coupon);
        views.couponPrice = (TextView) findViewById(R.id.coupon_price);
        views.totalPrice = (TextView) findViewById(R.id.total_price);
        views.remarkEdit = (EditText) findViewById(R.id.cart2_ps);
        views.deliveryPriceIcon = (TextView) findViewById(R.id.delivery_price_icon);
        views.couponInfoList = (Cart2GoodsListView) findViewById(R.id.coupon_info_list);
        views.horizontalList = (AutoLineLinearLayout) findViewById(R.id.horizontal_list);

        // Both list adapters start empty; applyCartInfo supplies the goods and discount entries
        // once the cart arrives.
        goodsAdapter = new Cart2GoodsAdapter(context, inflater);
        views.goodsList.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();
        checkedCouponAdapter = new CheckedCouponAdapter(inflater);

        // The error popup gets a DialogCloseCallbackImpl, so choosing view id 2 or 4 in it closes
        // this screen. setLoginState needs isCloudDiamond, which initData must already have read.
        errorPopup = new ErrorGoodsPopup(context, null, null, inflater, new DialogCloseCallbackImpl());
        errorPopup.setLoginState(isCloudDiamond);

        couponInfoAdapter = new Cart2CouponInfoAdapter(context, inflater);
        views.couponInfoList.setAdapter(couponInfoAdapter);
        couponInfoAdapter.notifyDataSetChanged();

        views.voucherView = (RelativeLayout) findViewById(R.id.voucher_view);
        views.voucherName = (TextView) findViewById(R.id.voucher_name);
        views.tickHeadView = (RelativeLayout) findViewById(R.id.tick_head_view);
        views.storeTickHelp = (ImageView) findViewById(R.id.store_tick_help);
        views.storeTickCheck = (CheckBox) findViewById(R.id.check_store_tick);
        // Pickup starts unchecked; applyCartInfo later checks it when the cart says pickup is the
        // only option.
        views.storeTickCheck.setChecked(false);
        views.storeTickLine = findViewById(R.id.store_tick_line);
        views.tickDetailView = (LinearLayout) findViewById(R.id.tick_detail_view);
        views.tickPhone = (TextView) findViewById(R.id.tick_phone);
        views.tickAddress = (TextView) findViewById(R.id.tick_adress);
        views.tickServerTime = (TextView) findViewById(R.id.tick_server_time);
        views.payWayText = (TextView) findViewById(R.id.pay_way_txt);
        views.payDiamond = (TextView) findViewById(R.id.pay_diamond);

        pickUpDateDialog = new ArriveTimeDialog(this, new ArrivalTimeCallbackImpl());
        pickUpStationDialog = new TickAddressDialog(this, new ArrivalTimeCallbackImpl());

        // 支付方式
        views.modifyPayWayArrow = (TextView) findViewById(R.id.modify_pay_way_arrow);
        views.payType = (TextView) findViewById(R.id.pay_type);
        payWayDialog = new PayChooseDialog(this, new PayTypeCallbackImpl(), this);
        // One pay controller serves both the single-click payment after submission and the
        // single-pay availability check in case 16.
        payTool = new PayFlowController(this, this, views.rootView);
        views.accountText = (TextView) findViewById(R.id.account);
        views.payLeftAccountLayout = (RelativeLayout) findViewById(R.id.rl_pay_left_account);
        views.payLeftAccountLine = findViewById(R.id.v_pay_left_account);

        // 闪付入口
        views.singlePayView = (LinearLayout) findViewById(R.id.single_pay_view);
        views.singlePayIcon = (ImageView) findViewById(R.id.iv_single_pay);
        views.singlePayCheck = (CheckBox) findViewById(R.id.cb_single_pay);
    }

    /**
     * The cart load and the address chain run side by side. The address chain later triggers
     * another cart load once the address and coupons are saved.
     */
    private void loadData() {
        loadCartData();
        loadAddress();
    }

    /**
     * Every clickable view is routed to the single onClick switch, keyed by view id.
     */
    private void bindListeners() {
        views.normalAddressView.setOnClickListener(this);
        views.addressView.setOnClickListener(this);
        views.arriveView.setOnClickListener(this);
        views.tickAddressView.setOnClickListener(this);
        views.payWayView.setOnClickListener(this);
        views.couponView.setOnClickListener(this);
        views.normalAddressView.setOnClickListener(this);
        views.goAccountButton.setOnClickListener(this);
        views.horizontalList.setOnClickListener(this);
        views.remarkEdit.setOnClickListener(this);
        views.deliveryPriceIcon.setOnClickListener(this);
        views.voucherView.setOnClickListener(this);
        views.storeTickCheck.setOnClickListener(this);
        views.storeTickHelp.setOnClickListener(this);

        views.singlePayIcon.setOnClickListener(this);
        views.singlePayCheck.setOnClickListener(this);
        views.payLeftAccountLayout.setOnClickListener(this);
    }

    /**
     * Clears timeSetManually before sending, so a slot picked earlier no longer protects the
     * arrival label once a new cart load starts. The request carries the store location, MDM city
     * code, device version name and POI id from the application services, and is handled as id 1
     * in onNetResult.
     */
    private void loadCartData() {
        timeSetManually = false;
        InterestPointService poiSer = SuningApplication.getInstance().getPoiService();
        CartInfoRequest cartInfoRequest = new CartInfoRequest();

        String mdmCity = poiSer.getMdmCityCode();
        String city = poiSer.getStoreLocation();
        String poiId = poiSer.getPoiId();
        String userId = SuningApplication.getInstance().getDeviceInfoService().versionName;

        cartInfoRequest.setParams(city, mdmCity, userId, poiId);
        cartInfoRequest.setId(1);
        cartInfoRequest.setOnResultListener(this);
        executeNetTask(cartInfoRequest);
    }

    /**
     * Runs as id 2; onResult handles the result and either saves the best coupons or reloads the
     * cart.
     */
    private void loadCoupons() {
        InterestPointService poiSer = SuningApplication.getInstance().getPoiService();
        CouponListTask couponListTask = new CouponListTask();
        couponListTask.setParams(poiSer.getStoreLocation(), poiSer.getMdmCityCode(), SuningApplication.getInstance().getDeviceInfoService().versionName);
        couponListTask.setOnResultListener(this);
        couponListTask.setId(2);
        couponListTask.execute();
    }

    /**
     * The store-change flag must be written into addressParam before the task reads it. The result
     * arrives in onResult as id 4.
     */
    private void saveAddress() {
        updateStoreChangeFlag();
        SaveAddressTask saveAddressTask = new SaveAddressTask();
        saveAddressTask.setId(4);
        saveAddressTask
                .setParams(addressParam, SuningApplication.getInstance().getPoiService().getMdmCityCode(), SuningApplication.getInstance().getDeviceInfoService().versionName);
        saveAddressTask.setOnResultListener(this);
        saveAddressTask.execute();
    }

    /**
     * Worked example: the first save runs with storeSwitchCount 1 and sends "0". After it
     * succeeds, the count becomes 2 and locateStore takes the saved store, say A. A later address
     * in store B sends "1", while another address in store A sends "0".
     */
    private void updateStoreChangeFlag() {
        if (storeSwitchCount == 1) {
            addressParam.setStoreChangeFlah("0");
        } else if (addressParam.getStoreCode().equals(addressParam.getLocateStore())) {
            addressParam.setStoreChangeFlah("0");
        } else {
            addressParam.setStoreChangeFlah("1");
        }
    }

    /**
     * addressParam is filled even for a null bean, since that is delegated. The storeCode and
     * addressId fields change only for a non-null bean and are normalised to "", so the equals
     * checks elsewhere never meet null.
     */
    private void applyReceiveAddress(ReceiveAddressBean address) {
        this.addressParam.setAdressParamByRec(address);
        if (address != null) {
            this.storeCode = TextUtils.isEmpty(address.getStoreLocation()) ? "" : address.getStoreLocation();
            this.addressId = TextUtils.isEmpty(address.getAddressId()) ? "" : address.getAddressId();
        }
    }

    /**
     * Same handling as applyReceiveAddress, for the server's UserAddressInfo returned by the
     * address query.
     */
    private void applyUserAddress(UserAddressInfo address) {
        this.addressParam.setAdressParamByUser(address);
        if (address != null) {
            this.storeCode = TextUtils.isEmpty(address.getStoreLocation()) ? "" : address.getStoreLocation();
            this.addressId = TextUtils.isEmpty(address.getAddressId()) ? "" : address.getAddressId();
        }
    }

    /**
     * Asks the server for an address matching this POI; onResult handles the result as id 3.
     */
    private void queryAddress(String poiId) {
        QueryAddressTask queryAddressTask = new QueryAddressTask();
        queryAddressTask.setParams(poiId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        queryAddressTask.setOnResultListener(this);
        queryAddressTask.setId(3);
        queryAddressTask.execute();
    }

    /**
     * When isNeedLoadData is false, only the no-address dialog is shown. With a saved address, it
     * is drawn at once and then saved to the server (id 4). Otherwise the server is asked for one
     * (id 3). Both paths end by re-entering the save and coupon chain in onResult.
     */
    private void loadAddress() {
        addressType = "0";
        AddressService addressService = SuningApplication.getInstance().getAddressService();

        if (this.isNeedLoadData()) {
            if (addressService.isSavedAddress) {
                ReceiveAddressBean address = addressService.getAddress();

                SuningLog.d(LOG_TAG, " queryAdress() address: " + address);
                // The phone number is masked by maskPhone before display.
                views.addressName.setText(formatAddress(address.getProvName(), address.getCityName(), address.getDistName(), address.getTownName(), address.getPoiName(), address.getPathName(), address.getHouseNumber()));
                views.userName.setText(address.getUserName());
                views.userPhone.setText(maskPhone(address.getPhone()));
                setAddressVisible(true);
                views.finishAddressInfo.setVisibility(View.GONE);

                applyReceiveAddress(address);
                saveAddress();
            } else {
                queryAddress(SuningApplication.getInstance().getPoiService().getPoiId());
            }
        } else {
            showNoAddressDialog();
        }
    }

    /**
     * needAddressPrompt limits this dialog to one showing. Confirm copies the service's address
     * id, opens the add-address screen as request 1 and dismisses the dialog; cancel has no action
     * of its own.
     */
    private void showNoAddressDialog() {
        addressType = "0";
        if (needAddressPrompt) {
            needAddressPrompt = false;
            View.OnClickListener confirmListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The id is taken before the new screen opens, so it refers to the address
                    // service's state at the moment of the click.
                    addressId = SuningApplication.getInstance().getAddressService().getAddressId();
                    openAddAddress();
                    if (noAddressDialog != null) {
                        noAddressDialog.dismiss();
                    }
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };
            noAddressDialog = getDisplayDialog("", getString(R.string.pub_poiid_no_adress_txt), false, getString(R.string.pub_cancel), cancelListener,
                    getString(R.string.pub_go_setting), confirmListener);
        }
    }

    private void submitOrder() {

        // The checkbox state is read again here, so pickUpFlag matches what is on screen at submit
        // time rather than the last toggle handler.
        pickUpFlag = views.storeTickCheck.isChecked() ? CartConstants.stateFlags[1] : CartConstants.stateFlags[0];

        // Pickup always sends strategy "3"; delivery keeps the strategy that formatArrivalTime
        // last stored.
        String strategy = views.storeTickCheck.isChecked() ? "3" : submitParams.getSelectStrategy();
        submitParams.setIsPickUp(pickUpFlag);
        submitParams.setSelectStrategy(strategy);
        // In delivery mode the pickup fields are blanked, so a station chosen earlier is not sent
        // with a delivery order.
        if (CartConstants.stateFlags[0].equals(pickUpFlag)) {
            submitParams.setPickUpId("");
            submitParams.setPickUpPhone("");
            submitParams.setPickUpAddress("");
        }
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        submitParams.setCityId(poiService.getMdmCityCode());
        submitParams.setOperationStoreCode(poiService.getStoreLocation());
        submitParams.setPoiId(SuningApplication.getInstance().getPoiService().getPoiId());
        // The remark text is sent as the order memo; the result arrives in onNetResult as id 5.
        submitParams.setOrderMemoJson(views.remarkEdit.getText().toString());
        submitParams.setAddressId(addressId);
        SubmitOrderRequest submitOrderRequest = new SubmitOrderRequest();
        submitOrderRequest.setParams(submitParams, SuningApplication.getInstance().getDeviceInfoService().versionName);
        submitOrderRequest.setOnResultListener(this);
        submitOrderRequest.setId(5);
        executeNetTask(submitOrderRequest);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        switch (task.getId()) {
            case 1:// 加载购物车
                // Assigned before the success check so the failure branch can still show the
                // message the failed response carried.
                cartModel = (Cart2Model) result.getData();
                if (result.isSuccess() && result.getData() != null) {
                    applyCartInfo();
                } else {
                    // On failure the address block is hidden and the "finish address" prompt
                    // shown, which also makes onGoAccountClick refuse to submit.
                    views.finishAddressInfo.setVisibility(View.VISIBLE);
                    setAddressVisible(false);
                    if (cartModel != null) {
                        if (!toastShown) {
                            toastShown = true;
                            ToastUtil.showMessage(cartModel.getMsg());
                        }
                    }
                }
                break;
            case 5: // 提交订单

                // Statistics are reported before onOrderSubmitted navigates away, while the goods
                // adapter still holds the submitted items.
                if (result.isSuccess() && result.getData() != null) {
                    SubmitOrderModel submitOrderModel = (SubmitOrderModel) result.getData();
                    reportOrderStatistics(submitOrderModel);
                    onOrderSubmitted(submitOrderModel);
                } else {
                    String msg = "";
                    SubmitOrderModel data = (SubmitOrderModel) result.getData();
                    // Per-item error infos take priority and open the error popup. Only when there
                    // are none is the response code checked to pick a toast and any recovery.
                    if (data != null && data.getData() != null && data.getData().getErrorInfos().size() > 0) {
                        showErrorDialog4(getString(R.string.cart2_error_title), data.getData().getErrorInfos());
                    } else {
                        if (data != null) {
                            msg = data.getMsg();
                            String code = data.getCode();
                            if (!TextUtils.isEmpty(code)) {
                                // For these two response codes the page shows the message, resets
                                // the arrival selection and reloads the cart so the user must
                                // choose a time again. The second code also wipes time, strategy
                                // and pickup fields when not in pickup mode.
                                if ("SYS-20-03-0007".equals(code)) {
                                    ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.commit_order_failed_des) :
                                            msg);
                                    resetArrivalTime();
                                    loadCartData();
                                } else if ("SYS-20-03-0003".equals(code)) {
                                    ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.commit_order_failed_des) :
                                            msg);
                                    if (CartConstants.stateFlags[0].equals(pickUpFlag)) {
                                        submitParams.setSelectedArrivalTime("");
                                        submitParams.setSelectStrategy("");
                                        submitParams.setPickUpId("");
                                        submitParams.setPickUpPhone("");
                                        submitParams.setPickUpAddress("");
                                    }
                                    resetArrivalTime();
                                    loadCartData();
                                } else {
                                    // Any other code just shows the server message, or the generic
                                    // failure text when the message is empty.
                                    msg = TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.commit_order_failed_des) : msg;
                                    ToastUtil.showMessage(msg);
                                }
                            } else {
                                ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.commit_order_failed_des) : msg);
                            }
                        } else {
                            ToastUtil.showMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(R.string.commit_order_failed_des) : msg);
                        }
                    }
                }
                break;
            case 9:// 门店自提
                handleTickResult(result);
                break;
            case 16:
                // 判断是否展示闪付入口
                if (result != null && result.isSuccess()) {
                    SinglePayModel singleModel = (SinglePayModel) result.getData();
                    if (singleModel != null && singleModel.getData() != null && !TextUtils
                            .isEmpty(singleModel.getData().getSdkString())) {
                        // payTool reports back through singlePayCallback, and that callback
                        // decides whether the entry is shown.
                        payTool.runPayment(singleModel.getData().getSdkString(), singlePayCallback);
                    } else {
                        views.singlePayView.setVisibility(View.GONE);
                    }
                }
                break;
            case 17: {
                // A response with data replaces the total with its payable amount, and the summary
                // line names both the discount and the card amount. Otherwise the summary shows
                // only totalDiscount from the last cart load.
                String usedCardAmount;
                boolean isUseCardAmount;
                if (result != null && result.isSuccess()) {
                    Cart2UsedAmountModel usedAmountModel = (Cart2UsedAmountModel) result.getData();
                    if (usedAmountModel != null && usedAmountModel.getData() != null) {
                        views.totalPrice.setText(StringUtil.formatPrice4(usedAmountModel.getData().getPayAmount()));
                        usedCardAmount = usedAmountModel.getData().getUseCardAmount();
                        isUseCardAmount = true;
                    } else {
                        usedCardAmount = "";
                        isUseCardAmount = false;
                    }
                } else {
                    usedCardAmount = "";
                    isUseCardAmount = false;
                }

                if (isUseCardAmount) {
                    views.totalCoupon.setText(String.format(context.getString(R.string.pay_coupon_minus_des), StringUtil.formatPrice4(String.valueOf
                            (totalDiscount)), StringUtil.formatPrice4(String.valueOf(usedCardAmount))));
                } else {
                    views.totalCoupon.setText(String.format(context.getString(R.string.total_coupon_minus_des), StringUtil.formatPrice4(String.valueOf
                            (totalDiscount))));
                }
                break;
            }
            case 18:
                handleFreshTickResult(result);
                break;
        }
    }

    /**
     * Requires a non-empty tickDataList; both callers check the response size first. Station 0
     * becomes the default and its first date and first slot become the time sent. Example: date
     * "D" with slots ["9:00-10:00"] gives "D 9:00-10:00", and an empty slot array gives just "D".
     */
    private void applyPickUpStation(boolean onlyPickUp) {
        setStoreTickVisible(true);
        selectTickStation(0);
        loadTickDates(0);
        TickData stationData = tickDataList.get(0);
        if (stationData != null) {
            submitParams.setPickUpId(stationData.getStationId());
            submitParams.setPickUpPhone(stationData.getStationPhone());
            submitParams.setPickUpAddress(stationData.getStationAddress());
            if (stationData.getDateList() != null && stationData.getDateList().size() > 0) {
                TickItem item = stationData.getDateList().get(0);
                if (item != null) {
                    String date = item.getDate();
                    String[] times = item.getSelectTimes();
                    StringBuffer timeBuf = new StringBuffer();
                    timeBuf.append(date);
                    if (times.length > 0) {
                        timeBuf.append(" ").append(times[0]);
                    }
                    submitParams.setSelectedArrivalTime(timeBuf.toString());
                }
            }
        }
        // The pickup row shows the station address and phone taken from submitParams, so it
        // matches what will be submitted.
        views.tickAddress.setText(submitParams.getPickUpAddress());
        views.tickPhone.setText(submitParams.getPickUpPhone());
        // The visible pickup time still shows the choose-time prompt even though a default was
        // written to submitParams above.
        views.tickServerTime.setText(context.getResources().getString(R.string.choose_store_tick_time));
        // When the cart allows only pickup, the page is switched straight into pickup mode.
        if (onlyPickUp) {
            applyStoreTick(true);
        }
    }

    /**
     * Handles the station list for id 9. A new list replaces the current one only when the address
     * is not yet confirmed, no stations are loaded, or pickup is mandatory. So returning to the
     * page with the same address keeps the station the user already picked.
     */
    private void handleTickResult(SuningNetResult result) {
        if (result.isSuccess() && result.getData() != null) {
            Cart2TickModel tickModel = (Cart2TickModel) result.getData();
            if (tickModel != null && tickModel.getData() != null && tickModel.getData().size() > 0) {
                boolean onlyPickUp = false;
                if (cartModel != null && cartModel.getData() != null && cartModel.getData().getCartHeadBasicInfo() != null) {
                    if ("1".equals(cartModel.getData().getCartHeadBasicInfo().getOnlyPickupFlag())) {
                        onlyPickUp = true;
                    }
                }
                if (!addressReady || tickDataList.size() <= 0 || onlyPickUp) {
                    tickDataList = tickModel.getData();
                    applyPickUpStation(onlyPickUp);
                }
            } else {
                showTickError();
            }
        } else {
            showTickError();
        }
    }

    /**
     * Same replacement rule as handleTickResult, for the id-18 response whose station list is
     * nested one level deeper under resultData.
     */
    private void handleFreshTickResult(SuningNetResult result) {
        if (result.isSuccess() && result.getData() != null) {
            Cart2FreshTickResponse tickModel = (Cart2FreshTickResponse) result.getData();
            if (tickModel != null && tickModel.getResultData() != null && tickModel.getResultData().getData() != null && tickModel.getResultData().getData()
                    .size() > 0) {
                boolean onlyPickUp = false;
                if (cartModel != null && cartModel.getData() != null && cartModel.getData().getCartHeadBasicInfo() != null) {
                    if ("1".equals(cartModel.getData().getCartHeadBasicInfo().getOnlyPickupFlag())) {
                        onlyPickUp = true;
                    }
                }
                if (!addressReady || tickDataList.size() <= 0 || onlyPickUp) {
                    tickDataList = tickModel.getResultData().getData();
                    applyPickUpStation(onlyPickUp);
                }
            } else {
                showTickError();
            }
        } else {
            showTickError();
        }
    }

    /**
     * Also clears addressReady, so the next tick response is allowed to replace the station list.
     */
    private void resetArrivalTime() {
        views.payWayText.setText(context.getResources().getString(R.string.order_send_time));
        views.arriveTime.setText(context.getResources().getString(R.string.please_choose_arrival_time));
        views.storeTickCheck.setChecked(false);
        addressReady = false;
    }

    /**
     * Handles the tasks started with execute(): coupons (2), address query (3), address save (4)
     * and coupon save (8).
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        SuningLog.d(LOG_TAG, " onResult: " + task.getId());
        switch (task.getId()) {
            // A failed coupon load still reloads the cart, so the chain always ends in a cart
            // refresh.
            case 2:
                if (result.isSuccess() && result.getData() != null) {
                    CouponModel couponModel = (CouponModel) result.getData();
                    handleCouponResult(couponModel);
                } else {
                    loadCartData();
                }
                break;
            // Reloads whether or not the save succeeded, so the totals reflect whatever coupons
            // the server now holds.
            case 8:
                loadCartData();
                break;
            case 3:
                if (result.isSuccess() && result.getData() != null) {

                    QueryAdressDataModel adressDataModel = (QueryAdressDataModel) result.getData();
                    UserAddressInfo address;
                    // A successful result is also pushed into the address service, so later
                    // isSameAddress and getAddressId calls use it.
                    if (adressDataModel != null) {
                        address = adressDataModel.getUserAddressInfo();
                        addressType = adressDataModel.getType();

                        addressService.setAddressFromInfo(address);
                    } else {
                        // With no model, an empty UserAddressInfo stands in; its empty id leads to
                        // the no-address branch below.
                        address = new UserAddressInfo();
                        addressType = "0";
                    }
                    views.finishAddressInfo.setVisibility(View.GONE);
                    showUserAddress(address);
                    applyUserAddress(address);
                    // Only an address with an id is saved to the server; otherwise the address
                    // block is hidden and the user is prompted.
                    if (address == null || TextUtils.isEmpty(address.getAddressId())) {
                        setAddressVisible(false);
                        showNoAddressDialog();
                    } else {
                        saveAddress();
                    }
                } else {
                    addressType = "0";
                    views.finishAddressInfo.setVisibility(View.VISIBLE);
                    setAddressVisible(false);
                    showNoAddressDialog();
                }
                break;
            case 4:
                if (result.isSuccess() && result.getData() != null) {
                    // Recording the saved store as locateStore makes the next
                    // updateStoreChangeFlag compare against this save.
                    storeSwitchCount++;
                    addressPending = true;
                    addressParam.setLocateStore(addressParam.getStoreCode());
                    views.finishAddressInfo.setVisibility(View.GONE);
                    setAddressVisible(true);
                    loadCoupons();
                } else {
                    SaveAdressModel data = (SaveAdressModel) result.getData();
                    if (data != null && data.getData() != null && data.getData().getErrorInfos().size() > 0) {
                        showErrorDialog4(getString(R.string.cart2_error_title), data.getData().getErrorInfos());
                    } else if (addressPending) {
                        addressPending = false;
                        queryAddress(SuningApplication.getInstance().getPoiService().getPoiId());
                    } else {
                        setAddressVisible(false);
                        showNoAddressDialog();
                    }
                }
                break;
        }
    }

    /**
     * Before leaving, the purchased goods codes are passed to the shopping service and an update
     * broadcast is sent. If isCouponAllPay equals levelCodes[1] or [2], the success page opens
     * directly. Otherwise payment starts through payTool when single-click pay is on, or through
     * the confirm-to-pay screen.
     */
    private void onOrderSubmitted(SubmitOrderModel submitOrderData) {
        String orderid = "";
        String isCouponAllPay = "";
        if (submitOrderData != null && submitOrderData.getData() != null && submitOrderData.getData().getCartHeadInfo() != null) {
            isCouponAllPay = submitOrderData.getData().getCartHeadInfo().getIsCouponAllPay();
            orderid = submitOrderData.getData().getCartHeadInfo().getOrderId();
        }
        SuningApplication.getInstance().getShoppingService().hasCmmdtyIds(getCommodityCodes());
        sendUpdReceiver("confirmOrderInfoActivity", false);

        Intent intent = new Intent();
        intent.putExtra("orderId", orderid);
        intent.putExtra("commdtyType", commdtyType);
        // Both the order id and the order type go to the payment flow, whichever path is taken.
        if (!CartConstants.levelCodes[1].equals(isCouponAllPay) && !CartConstants.levelCodes[2].equals(isCouponAllPay)) {
            if (payTool.isSingleClickPay()) {
                payTool.initPayInfo(orderid, CartConstants.channelCodes[0], "");
                payTool.setPayScene(0);
                payTool.setOrderType(orderType);
                payTool.startPay();
            } else {
                new IntentNavigator(context).gotoConfirmToPay(orderid, "", orderType);
            }
        } else {
            intent.setClass(this, PaySuccessActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until a cart header exists. Pay type "04" overrides the singleClickPay argument
     * to false. In pickup mode the button is always enabled. In delivery mode a positive remaining
     * amount disables it, greys it out and shows that amount instead of a pay label.
     */
    private void updatePayButton(Cart2Model cartModel, boolean checkedStoreTick, boolean singleClickPay) {
        if (cartModel != null && cartModel.getData() != null && cartModel.getData().getCartHeadBasicInfo() != null) {
            if ("04".equals(submitParams.getPayType())) {
                singleClickPay = false;
            }
            if (checkedStoreTick) {
                if (singleClickPay) {
                    views.goAccountButton.setText(context.getString(R.string.single_fast_pay));
                } else {
                    views.goAccountButton.setText(context.getString(R.string.go_to_pay));
                }
                views.goAccountButton.setBackgroundResource(R.color.pub_color_FF7C33);
                views.goAccountButton.setEnabled(true);
                views.goAccountButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                String diffAmout = StringUtil.formatPrice(cartModel.getData().getCartHeadBasicInfo().getDiffDeliveryAmount());
                // Example: a remaining amount of 0 enables the button; any positive amount blocks
                // submission until the free-delivery threshold is met.
                if (Cart2Util.parseDouble(diffAmout) > 0.0) {
                    views.goAccountButton.setText(context.getString(R.string.remains_free_fare_trans, diffAmout));
                    views.goAccountButton.setBackgroundResource(R.color.pub_color_E8E8E8);
                    views.goAccountButton.setEnabled(false);
                    views.goAccountButton.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                } else {
                    if (singleClickPay) {
                        views.goAccountButton.setText(context.getString(R.string.single_fast_pay));
                    } else {
                        views.goAccountButton.setText(context.getString(R.string.go_to_pay));
                    }
                    views.goAccountButton.setBackgroundResource(R.color.pub_color_FF7C33);
                    views.goAccountButton.setEnabled(true);
                    views.goAccountButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Runs as id 16; the result decides whether payTool checks single-pay availability or the
     * entry is hidden.
     */
    private void querySinglePay(String cart2No) {
        CheckSinglePayTask checkSinglePayTask = new CheckSinglePayTask();
        checkSinglePayTask.setParams(cart2No);
        checkSinglePayTask.setId(16);
        checkSinglePayTask.setOnResultListener(this);
        executeNetTask(checkSinglePayTask);
    }

    /**
     * Redraws the whole page from cartModel in this order: cards, pay type, pay button and single
     * pay, price summary, address block, coupons and goods. When skipRefresh is false it then
     * rebuilds the arrival dialog and pickup state.
     */
    private void applyCartInfo() {
        if (cartModel != null && cartModel.getData() != null) {
            if (cartModel.getData().getCartHeadBasicInfo() != null) {
                // Passing needRequest true makes updateCardInfo use the server's card count
                // instead of the local list size.
                updateCardInfo(cartModel.getData().getCartHeadBasicInfo(), cardNoList, true);
                orderType = cartModel.getData().getCartHeadBasicInfo().getOrderType();
                if (CartConstants.typeCodes[3].equals(orderType)) {
                    views.voucherView.setVisibility(View.VISIBLE);

                } else {
                    views.voucherView.setVisibility(View.GONE);
                }

                String payType = cartModel.getData().getCartHeadBasicInfo().getPayType();
                // When both channel codes are offered, the online label shows and the arrow lets
                // the user switch. A single code fixes the pay type, and an empty value falls back
                // to channelCodes[0].
                if (!skipRefresh) {
                    if (!TextUtils.isEmpty(payType)) {
                        if (payType.contains(CartConstants.channelCodes[0]) && payType.contains(CartConstants.channelCodes[1])) {
                            // 两种都有
                            views.modifyPayWayArrow.setVisibility(View.VISIBLE);
                            views.payType.setText(context.getString(R.string.act_cart2_pay_online));
                            submitParams.setPayType(CartConstants.channelCodes[0]);
                        } else if (payType.contains(CartConstants.channelCodes[0])) {
                            views.payType.setText(context.getString(R.string.act_cart2_pay_online));
                            views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                            submitParams.setPayType(CartConstants.channelCodes[0]);
                        } else if (payType.contains(CartConstants.channelCodes[1])) {
                            views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                            views.payType.setText(context.getString(R.string.act_cart2_ali_pay_online));
                            submitParams.setPayType(CartConstants.channelCodes[1]);
                        }
                    } else {
                        views.payType.setText(context.getString(R.string.act_cart2_pay_online));
                        views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                        submitParams.setPayType(CartConstants.channelCodes[0]);
                    }

                }

                // The button is drawn with the current single-click state first; the single-pay
                // check may redraw it later through updateSingleClickPay.
                updatePayButton(cartModel, views.storeTickCheck.isChecked(), payTool.isSingleClickPay());
                // Only a header flag of "1" triggers the server check. Otherwise the entry is
                // hidden and single-click pay is turned off both in payTool and on the checkbox.
                if ("1".equals(cartModel.getData().getCartHeadBasicInfo().getSingleClickPay())) {
                    querySinglePay(cartModel.getData().getCartHeadBasicInfo().getCart2No());
                } else {
                    views.singlePayView.setVisibility(View.GONE);
                    payTool.setSingleClickPay("0");
                    updateSingleClickPay(false);
                }

            }
            // This local storeCode hides the field; it holds the cart's store code and is what
            // requestDelivery receives below.
            String storeCode = "";
            Cart2HeadBasicInfo info = cartModel.getData().getCartHeadBasicInfo();
            if (info != null) {
                storeCode = info.getStoreCode();
                StringBuffer priceBuf = new StringBuffer();
                String couponPrice = StringUtil.formatPrice4(info.getCouponAmount());
                // A formatted zero is shown without a minus sign. Any other amount is prefixed
                // with "-", for example a formatted 5 becomes "-" followed by that text.
                if (!"\u00a50.00".equals(couponPrice)) {
                    priceBuf.append("-").append(couponPrice);
                    couponPrice = priceBuf.toString();
                }
                views.couponPrice.setText(couponPrice);
                priceBuf.delete(0, priceBuf.length());

                // In pickup mode an empty string is formatted in place of the transport fee.
                String deliveryPrice = StringUtil.formatPrice4((views.storeTickCheck.isChecked() ? "" : info.getTransportFee()));
                views.deliveryPrice.setText(deliveryPrice);
                priceBuf.delete(0, priceBuf.length());

                views.totalAmount.setText(StringUtil.formatPrice4(info.getTotalAmount()));
                String vipPrice = Cart2Util.parseDouble(info.getVipPriceSave()) > 0.0 ? getString(R.string.vip_price, StringUtil.formatPrice(info.getVipPriceSave())) : "";
                views.vipPrice.setText(vipPrice);
                views.vipPrice.setVisibility(Cart2Util.parseDouble(info.getVipPriceSave()) > 0.0 ? View.VISIBLE : View.GONE);
                priceBuf.delete(0, priceBuf.length());

                String goodsCoupon = StringUtil.formatPrice4((info.getTotalFreight()));
                if (!"\u00a50.00".equals(goodsCoupon)) {
                    priceBuf.append("-").append(goodsCoupon);
                    goodsCoupon = priceBuf.toString();
                }
                views.goodsCoupon.setText(goodsCoupon);
                priceBuf.delete(0, priceBuf.length());

                // Example: freight 3 and coupon amount 5 give 8.0, which is formatted for the
                // summary line and kept for later redraws.
                totalDiscount = ArithUtil.add(StringUtil.stringToDouble(StringUtil.formatPrice(info.getTotalFreight()), 0.0), StringUtil.stringToDouble(StringUtil.formatPrice(info.getCouponAmount()), 0.0));
                views.totalCoupon.setText(String.format(context.getString(R.string.total_coupon_minus_des), StringUtil.formatPrice4(String.valueOf(totalDiscount))));

                String priceDisplay = priceBuf.append(StringUtil.formatPrice4(views.storeTickCheck.isChecked() ? info.getPickUpPayAmount() : info.getPayAmount())).toString();
                views.totalPrice.setText(priceDisplay);
                views.payWayText.setText(views.storeTickCheck.isChecked() ? context.getResources().getString(R.string.store_tick_time) : context.getResources()
                        .getString(R.string.order_send_time));

                views.couponInfoList.setVisibility(info.getDiscountInfos() == null || info.getDiscountInfos().isEmpty() || skipRefresh ? View.GONE : View.VISIBLE);
                couponInfoAdapter.setCouponInfoList(info.getDiscountInfos());
                // For cloud-diamond orders with a zero cash total, the price text is cleared and
                // the diamond amount shown alone. With a cash total, the diamond amount is shown
                // as an extra line.
                if (isCloudDiamond) {
                    if ("\u00a50.00".equals(priceDisplay) || "\u00a50".equals(priceDisplay)) {
                        views.totalPrice.setText("");
                        views.payDiamond.setText(getString(R.string.diamond_price, StringUtil.formatPrice3(info.getDiamondAmount())));
                    } else {
                        views.payDiamond.setText(getString(R.string.diamond_price_des, StringUtil.formatPrice3(info.getDiamondAmount())));
                    }
                } else {
                    views.payDiamond.setText("");
                }

                // A remark already typed survives reloads; only an empty box gets the server's
                // hint or the default hint.
                if (!TextUtils.isEmpty(views.remarkEdit.getText().toString())) {
                    views.remarkEdit.setText(views.remarkEdit.getText().toString());
                } else {
                    if (TextUtils.isEmpty(info.getCommentTips())) {
                        views.remarkEdit.setHint(context.getResources().getString(R.string.cart2_ps_hint_info));
                    } else {
                        views.remarkEdit.setHint(info.getCommentTips());
                    }
                }

                views.payActivityMsg.setText(TextUtils.isEmpty(info.getActivityMsg()) ? "" : info.getActivityMsg());
                // The promotion text is only visible when it is non-empty and the pay type is
                // channelCodes[0]. INVISIBLE keeps its space in the layout.
                int visible = (!TextUtils.isEmpty(info.getActivityMsg()) && CartConstants.channelCodes[0].equals
                        (submitParams.getPayType())) ? View.VISIBLE : View.INVISIBLE;
                views.payActivityMsg.setVisibility(visible);
            }
            SaveAdressParam delivery = cartModel.getData().getDeliveryInfo();

            // If the applied address belongs to the current store, the address service's address
            // is shown. Otherwise the cart's delivery info is shown when it has a POI id. Failing
            // both, pickup is unchecked and the finish-address prompt appears.
            boolean sameStore = this.storeCode.equals(SuningApplication.getInstance().getPoiService().getStoreLocation());
            if (sameStore) {
                ReceiveAddressBean address = SuningApplication.getInstance().getAddressService().getAddress();
                views.addressName.setText(address == null ? "" : formatAddress(address.getProvName(), address.getCityName(), address.getDistName(), address.getTownName(), address.getPoiName(), address.getPathName(), address
                        .getHouseNumber()));
                views.userName.setText(address == null ? "" : address.getUserName());
                views.userPhone.setText(address == null ? "" : maskPhone(address.getPhone()));
                setAddressVisible(address != null);
                views.finishAddressInfo.setVisibility(address == null ? View.VISIBLE : View.GONE);
            } else if (delivery != null && !TextUtils.isEmpty(delivery.getInterestPointId())) {
                views.finishAddressInfo.setVisibility(View.GONE);
                setAddressVisible(true);
                views.addressName.setText(formatAddress(delivery.getProvinceName(), delivery.getCityName(), delivery.getDistrictName(), delivery.getTownName
                        (), delivery.getInterestPointName(), delivery.getDetailAddress(), ""));
                views.userName.setText(delivery.getReceiverName());
                views.userPhone.setText(maskPhone(delivery.getReceiverMobile()));
            } else {// 门店不一致，地址为空
                views.storeTickCheck.setChecked(false);
                views.storeTickCheck.setBackgroundResource(R.mipmap.icon_unchecked_store_tick);
                views.finishAddressInfo.setVisibility(View.VISIBLE);
                setAddressVisible(false);
            }

            updateCouponText();
            goodsAdapter.setCloudDiamond(isCloudDiamond);
            goodsAdapter.setGoodsList(cartModel);

            // Runs after a full reload only. After a coupon-triggered reload, skipRefresh skips
            // this part once and is then cleared.
            if (!skipRefresh) {
                // The default slot is written only in delivery mode, only when the user has not
                // picked a slot, and only when the address is not from the current store.
                if (!timeSetManually && !views.storeTickCheck.isChecked() && !sameStore) {
                    views.arriveTime.setText(getDefaultArrivalText());
                }
                List<ArrivalTimeInfos> arrivalTimes = new ArrayList<ArrivalTimeInfos>();
                if (cartModel.getData().getArrivalTimeInfos() != null && cartModel.getData().getArrivalTimeInfos().size() > 0) {
                    arrivalTimes.addAll(cartModel.getData().getArrivalTimeInfos());
                }

                // A new arrival dialog is built on each full reload with a copy of the cart's slot
                // list, opened in delivery mode.
                arriveTimeDialog = new ArrivalTimeDialog(this);
                arriveTimeDialog.setArrivalTimes(arrivalTimes, false);

                // Mandatory pickup hides the checkbox but leaves it checked and requests stations.
                // Otherwise stations are requested only when the delivery info allows pickup
                // ("1"), and the pickup section is hidden when it does not.
                if (!TextUtils.isEmpty(info.getOnlyPickupFlag()) && "1".equals(info.getOnlyPickupFlag())) {
                    views.storeTickCheck.setVisibility(View.INVISIBLE);
                    views.storeTickCheck.setChecked(true);
                    requestDelivery(storeCode);
                } else {
                    views.storeTickCheck.setVisibility(View.VISIBLE);
                    views.storeTickCheck.setChecked(false);
                    if (delivery != null && "1".equals(delivery.getCanPickUp())) {
                        requestDelivery(storeCode);
                    } else {
                        setStoreTickVisible(false);
                    }
                }
            } else {
                skipRefresh = false;
            }
        }
    }

    /**
     * The card row shows only when useCardFlag is "1". The count comes from the checked list when
     * it is non-empty and needRequest is false, otherwise from the server. Example: two chosen
     * cards from request 32 give "2" and the discount text with useCardAmount. A null list, as
     * from applyStoreTick, shows the server's count with the has-card text.
     */
    private void updateCardInfo(Cart2HeadBasicInfo cart2BasicInfo, ArrayList<String> checkedCoupons, boolean needRequest) {
        if (cart2BasicInfo != null) {
            if (!TextUtils.isEmpty(cart2BasicInfo.getUseCardFlag()) && "1".equals(cart2BasicInfo.getUseCardFlag())) {
                views.payLeftAccountLayout.setVisibility(View.VISIBLE);
                views.payLeftAccountLine.setVisibility(View.VISIBLE);
                String couponNum;
                if (checkedCoupons != null && checkedCoupons.size() > 0 && !needRequest) {
                    couponNum = String.valueOf(checkedCoupons.size());
                } else {
                    couponNum = cart2BasicInfo.getUseCardNum();
                }
                // A non-positive or unparsable count shows the no-card text.
                if (StringUtil.parseIntByString(couponNum) > 0) {
                    if (checkedCoupons != null && checkedCoupons.size() > 0) {
                        views.accountText.setText(Html.fromHtml(getString(R.string.act_cart2_discount_card, String.valueOf(couponNum), StringUtil
                                .formatPrice2(useCardAmount))));
                    } else {
                        views.accountText.setText(Html.fromHtml(getString(R.string.shoppingcart_has_card, String.valueOf(couponNum))));
                    }
                } else {
                    views.accountText.setText(Html.fromHtml(getString(R.string.shoppingcart_no_card)));
                }
            } else {
                views.payLeftAccountLayout.setVisibility(View.GONE);
                views.payLeftAccountLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding the pickup section, or showing it before the address is confirmed, also collapses its
     * details, unchecks pickup and resets the arrival label to the default slot unless the user
     * picked one.
     */
    private void setStoreTickVisible(boolean visible) {
        views.tickHeadView.setVisibility(visible ? View.VISIBLE : View.GONE);
        views.storeTickLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible || !addressReady) {
            views.tickDetailView.setVisibility(View.GONE);
            views.tickAddressView.setVisibility(View.GONE);
            views.storeTickCheck.setChecked(false);
            views.storeTickCheck.setBackgroundResource(R.mipmap.icon_unchecked_store_tick);
            if (!timeSetManually) {
                views.arriveTime.setText(getDefaultArrivalText());
            }
        }
    }

    /**
     * Keeps the pickup header visible but collapses its details, leaving the label on the grey
     * choose-time prompt.
     */
    private void showTickError() {
        views.tickHeadView.setVisibility(View.VISIBLE);
        views.storeTickLine.setVisibility(View.VISIBLE);
        views.tickDetailView.setVisibility(View.GONE);
        views.tickAddressView.setVisibility(View.GONE);
        views.payWayText.setText(context.getResources().getString(R.string.store_tick_time));
        views.arriveTime.setText(context.getResources().getString(R.string.choose_store_tick_time));
        views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
    }

    /**
     * A null address hides the address block and shows the prompt instead, which blocks submission
     * in onGoAccountClick.
     */
    private void showUserAddress(UserAddressInfo address) {
        if (address != null) {
            views.addressName.setText(formatAddress(address.getProvName(), address.getCityName(), address.getDistName(), address.getTownName
                    (), address.getPoiName(), address.getPathName(), address.getHouseNumber()));
            views.userName.setText(address.getUserName());
            views.userPhone.setText(maskPhone(address.getPhone()));
            setAddressVisible(true);
        } else {
            views.finishAddressInfo.setVisibility(View.VISIBLE);
            setAddressVisible(false);
        }
    }

    /**
     * onGoAccountClick uses the visibility of this view as the test for whether an address is set.
     */
    private void setAddressVisible(boolean visible) {
        if (visible) {
            views.normalAddressView.setVisibility(View.VISIBLE);
        } else {
            views.normalAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the default label from the first slot of the first day; for order type typeCodes[3]
     * the date is placed before the description. With no slots, every argument is empty, so
     * formatArrivalTime clears the time and returns a placeholder.
     */
    private String getDefaultArrivalText() {
        if (cartModel != null && cartModel.getData() != null) {
            List<ArrivalTimeInfos> arrivalTimeInfoList = cartModel.getData().getArrivalTimeInfos();
            if (arrivalTimeInfoList != null && arrivalTimeInfoList.size() > 0) {
                ArrivalTimeInfos timeList = arrivalTimeInfoList.get(0);
                if (timeList != null && timeList.getSelectTimes() != null && timeList.getSelectTimes().size() > 0) {
                    SelectTimes times = timeList.getSelectTimes().get(0);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (CartConstants.typeCodes[3].equals(orderType)) {
                        stringBuffer.append(timeList.getDate()).append(timeList.getDesc());
                    } else {
                        stringBuffer.append(timeList.getDesc());
                    }
                    return formatArrivalTime(stringBuffer.toString(), timeList.getDate(), times.getTime(), times.getFlag(), true, times.getFull(context), times.getTimeFlag());
                }
            }
        }
        return formatArrivalTime("", "", "", "", true, "", "");
    }

    /**
     * Both builds the label and writes the matching time and strategy into submitParams. With
     * defaultValue true, flag "0" sends "date time", flag "2" sends "date time" plus the full-slot
     * text, and any other flag clears the time. With defaultValue false, an empty time clears it.
     * Otherwise flag "0" sends "date time", and any other flag sends "date time" with a "desc
     * (time)" label.
     */
    private String formatArrivalTime(String desc, String date, String time, String flag, boolean defaultValue, String fullTimeDesc, String timeFlag) {
        String text;
        if (CartConstants.typeCodes[3].equals(orderType)) {
            // The time flag is stored only for order type typeCodes[3].
            submitParams.setTimeFlag(timeFlag);
        }
        fullTimeText = fullTimeDesc;
        if (defaultValue) {
            if ("0".equals(flag)) {
                submitParams.setSelectedArrivalTime(date + " " + time);
                text = context.getResources().getString(R.string.cart2_receiver_time_one_hours) + fullTimeDesc;
            } else if ("2".equals(flag)) {
                // Example: desc "X" and time "10:00-11:00" give the label "X (10:00-11:00)".
                text = desc + " (" + time + ")";
                submitParams.setSelectedArrivalTime(date + " " + time + fullTimeDesc);
            } else {
                submitParams.setSelectedArrivalTime("");
                if (CartConstants.stateFlags[1].equals(pickUpFlag) && views.storeTickCheck.isChecked()) {
                    text = context.getResources().getString(R.string.choose_store_tick_time);
                } else {
                    text = context.getResources().getString(R.string.please_choose_arrival_time);
                }
            }
        } else {
            if (TextUtils.isEmpty(time)) {
                submitParams.setSelectedArrivalTime("");
                if (CartConstants.stateFlags[1].equals(pickUpFlag) && views.storeTickCheck.isChecked()) {
                    text = context.getResources().getString(R.string.choose_store_tick_time);
                } else {
                    text = context.getResources().getString(R.string.please_choose_arrival_time);
                }
            } else {
                if ("0".equals(flag)) {
                    submitParams.setSelectedArrivalTime(date + " " + time);
                    text = context.getResources().getString(R.string.cart2_receiver_time_one_hours) + fullTimeText;
                } else {
                    text = desc + " (" + time + ")" + fullTimeText;
                    submitParams.setSelectedArrivalTime(date + " " + time);
                }
            }

        }
        // The flag becomes the select strategy even when the time was cleared, so submitOrder
        // sends it for delivery orders.
        submitParams.setSelectStrategy(flag);
        // Placeholder text is drawn grey and a real choice in the highlight colour;
        // onGoAccountClick later compares the label with these same placeholders.
        if (context.getResources().getString(R.string.please_choose_arrival_time).equals(text) || context.getResources().getString(R.string
                .choose_store_tick_time).equals(text)) {
            views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        } else {
            views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_FFAA00));
        }
        return text;
    }

    /**
     * Joins the non-empty parts with no separators. Example: "P", "C", "", "T" followed by empty
     * parts gives "PCT".
     */
    private String formatAddress(String province, String city, String district, String town, String poi, String path, String houseNumber) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(province)) {
            buffer.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            buffer.append(city);
        }
        if (!TextUtils.isEmpty(district)) {
            buffer.append(district);
        }
        if (!TextUtils.isEmpty(town)) {
            buffer.append(town);
        }
        if (!TextUtils.isEmpty(poi)) {
            buffer.append(poi);
        }
        if (!TextUtils.isEmpty(path)) {
            buffer.append(path);
        }
        if (!TextUtils.isEmpty(houseNumber)) {
            buffer.append(houseNumber);
        }
        return buffer.toString();
    }

    /**
     * The coupon-list response stores the available count. Best coupons are saved first (id 8,
     * which reloads the cart); without any, the cart is reloaded directly.
     */
    private void handleCouponResult(CouponModel couponModel) {
        if (couponModel != null && couponModel.getData() != null) {
            availCouponCount = couponModel.getData().getAvailSize();
            List<BestCouponList> bestCoupons = couponModel.getData().getBestCouponInfoList();
            if (bestCoupons != null && bestCoupons.size() > 0) {
                saveBestCoupons(bestCoupons);
            } else {
                loadCartData();
            }
        } else {
            loadCartData();
        }
    }

    /**
     * Only the coupon numbers are sent; each becomes one SaveCouponParams entry in list order.
     */
    private void saveBestCoupons(List<BestCouponList> bestCoupons) {
        List<SaveCouponParams> couponCodes = new ArrayList<SaveCouponParams>();
        for (int index = 0; index < bestCoupons.size(); index++) {
            SaveCouponParams code = new SaveCouponParams();
            code.setCouponNo(bestCoupons.get(index).getCouponNumber());
            couponCodes.add(code);
        }
        SaveCouponTask saveCouponTask = new SaveCouponTask();
        saveCouponTask.setId(8);
        saveCouponTask.setOnResultListener(this);
        saveCouponTask.setParams(couponCodes, SuningApplication.getInstance().getPoiService().getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        saveCouponTask.execute();
    }

    /**
     * When the header reports a positive coupon amount, the text shows how many coupons are in use
     * and their total. Otherwise it shows the available count from the coupon list, or the
     * no-coupon text when that count is 0.
     */
    private void updateCouponText() {
        if (cartModel != null && cartModel.getData() != null && cartModel.getData().getCartHeadBasicInfo() != null && cartModel.getData().getCartHeadBasicInfo().getDoubleCouponAmount() > 0.0) {
            int checkedCouponSize = 0;
            List<CouponUseInfos> checkedCoupons = cartModel.getData().getCouponUseInfos();
            if (checkedCoupons != null && checkedCoupons.size() > 0) {
                checkedCouponSize = checkedCoupons.size();
            }
            views.couponText.setVisibility(View.VISIBLE);
            views.couponCount.setVisibility(View.GONE);
            views.couponText.setText(Html.fromHtml(getString(R.string.act_cart2_discount_coupon, String.valueOf(checkedCouponSize), StringUtil.formatPrice2(cartModel.getData().getCartHeadBasicInfo().getCouponAmount()))));
        } else {
            if (availCouponCount == 0) {
                views.couponText.setVisibility(View.VISIBLE);
                views.couponCount.setVisibility(View.GONE);
                views.couponText.setText(Html.fromHtml(getString(R.string.shoppingcart_no_coupon)));
            } else {
                views.couponText.setVisibility(View.GONE);
                views.couponCount.setVisibility(View.VISIBLE);
                views.couponCount.setText(getString(R.string.shoppingcart_has_coupon, String.valueOf(availCouponCount)));
            }
        }
    }

    /**
     * Collects the codes of every item in the goods adapter in list order, including null or empty
     * codes.
     */
    private List<String> getCommodityCodes() {
        List<String> commodityCodes = new ArrayList<String>();
        List<CmmdtyInfoItems> items = goodsAdapter.getCmmdtyInfoItems();
        for (int index = 0; index < items.size(); index++) {
            commodityCodes.add(items.get(index).getCmmdtyCode());
        }
        return commodityCodes;
    }

    /**
     * The popup is refreshed with the current cart before the errors are set; it only appears when
     * showNamedErrors reports something to show.
     */
    private void showErrorDialog4(String title, List<ErrorInfos> errorList) {
        errorPopup.updateCmmdtyItems(cartModel);
        errorPopup.setErrorInfos(errorList);
        if (errorPopup.showNamedErrors(title)) {
            errorPopup.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The from-cart flag lets the address screens know the caller; onActivityResult clears it on
     * return. Request code 1 routes the result to onAddressChanged.
     */
    private void openReceiveAddrList() {
        Cart2Util.setFromCart2Address(true);
        Intent intent = new Intent(context, ReceiveAddrListActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.shopSwitchAddress, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
    }

    /**
     * Same as openReceiveAddrList but opens the add-address screen; its result also arrives as
     * request 1.
     */
    private void openAddAddress() {
        Cart2Util.setFromCart2Address(true);
        Intent intent = new Intent(context, ReceiveAddrAddActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.shopSwitchAddress, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
    }

    /**
     * Shown when the chosen slot is full. The modify button reopens the arrival dialog, and the
     * other button submits the order anyway and logs the submit event.
     */
    private void showFullHeadDialog() {
        String modify = context.getResources().getString(R.string.retry_choose_time);
        String confirm = context.getResources().getString(R.string.go_to_order);
        displayDialog("", context.getResources().getString(R.string.is_full_head_des), false, modify, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                arriveTimeDialog.show();
            }
        }, confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitOrder();
                statisticsOnClick(EventCodes.shopSubmitOrder);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_account:
                onGoAccountClick();
                break;
            case R.id.adress_view:
            case R.id.normal_adress_view:
                boolean savedAddress = SuningApplication.getInstance().getAddressService().isSavedAddress;
                // Any address already on record opens the list screen; the add screen opens only
                // for type "0" with no saved address, with addressId cleared.
                if ("2".equals(addressType) || savedAddress || "1".equals(addressType)) {
                    addressId = SuningApplication.getInstance().getAddressService().getAddressId();
                    openReceiveAddrList();
                } else if ("0".equals(addressType)) {
                    addressId = "";
                    openAddAddress();
                }
                break;
            case R.id.store_tick_help:
                SelfGetDialog selfGetDialog = new SelfGetDialog(this);
                selfGetDialog.show();
                break;
            // The checkbox has already toggled when the click arrives, so isChecked is the new
            // state.
            case R.id.check_store_tick:
                applyStoreTick(views.storeTickCheck.isChecked());
                break;
            case R.id.tick_adress_view:
                if (pickUpStationDialog != null && !pickUpStationDialog.isShowing()) {
                    pickUpStationDialog.show();
                }
                break;
            // Nothing happens until the first successful cart load creates arriveTimeDialog.
            // Delivery mode opens it with the order type, and pickup mode opens the date dialog.
            // Either opens only when it has entries, and an already showing dialog stops the
            // statistics call.
            case R.id.arrive_view:
                if (arriveTimeDialog != null) {
                    if (!views.storeTickCheck.isChecked()) {
                        if (arriveTimeDialog.isShowing()) {
                            return;
                        }
                        if (arriveTimeDialog.hasArrivalTimes()) {
                            arriveTimeDialog.setDeliveryType(orderType);
                            arriveTimeDialog.show();
                        }
                    } else {
                        if (pickUpDateDialog.isShowing()) {
                            return;
                        }
                        if (pickUpDateDialog.hasTickItems()) {
                            pickUpDateDialog.show();
                        }
                    }
                    statisticsOnClick(EventCodes.shopDeliveryTime, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
                }
                break;
            case R.id.pay_way_view:  // 支付方式
                // The arrow is visible only when both pay channels are offered, so a fixed pay
                // type cannot be changed.
                if (views.modifyPayWayArrow.getVisibility() == View.VISIBLE) {
                    payWayDialog.show();
                }
                break;
            case R.id.iv_single_pay:
                SinglePayDialog singlePayDialog = new SinglePayDialog(this);
                singlePayDialog.show();
                break;
            case R.id.cb_single_pay:
                updateSingleClickPay(views.singlePayCheck.isChecked());
                break;
            case R.id.coupon_view:
                Intent intent = new Intent();
                // isQuery is "1" when the finish-address prompt is showing, meaning no address is
                // currently in place.
                intent.putExtra("isQuery", views.finishAddressInfo.getVisibility() == View.VISIBLE ? "1" : "0");
                intent.putStringArrayListExtra("checkCouponList", checkedCouponCodes);
                intent.setClass(this, Cart2CouponListActivity.class);
                intent.putExtra("commdtyType", commdtyType);
                startActivityForResult(intent, 6);
                statisticsOnClick(EventCodes.shopCoupon, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
                break;
            case R.id.rl_pay_left_account: // 选卡
                Intent intentCard = new Intent(this, Cart2SuningCardActivity.class);
                intentCard.putStringArrayListExtra("CARD_NO_LIST", cardNoList);
                // The card screen gets the current card list, the cart number and the pickup
                // state; its result comes back as request 32.
                intentCard.putExtra("cart2No", getCart2No2());
                intentCard.putExtra("isPickUp", views.storeTickCheck.isChecked() ? CartConstants.stateFlags[1] :
                        CartConstants.stateFlags[0]);
                startActivityForResult(intentCard, 32);
                break;
            case R.id.voucher_view:
                Intent voucherIntent = new Intent(this, VoucherInfoActivity.class);
                voucherIntent.putExtra("voucher_title", voucherTitle);
                voucherIntent.putExtra("voucher_type", voucherType);
                startActivityForResult(voucherIntent, 7);
                break;
            case R.id.cart2_ps:
                statisticsOnClick(EventCodes.shopOrderNote, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
                break;
            case R.id.delivery_price_icon:
                // The fee rule dialog appears only when the cart has shop info with a non-empty
                // rule text.
                if (cartModel != null && cartModel.getData() != null) {
                    if (cartModel.getData().getShopInfo() != null && !TextUtils.isEmpty(cartModel.getData().getShopInfo().getShopDeliveryFeeRule())) {
                        displayAlertMessag(cartModel.getData().getShopInfo().getShopDeliveryFeeRule(), getString(R.string.pub_i_know));
                    }
                }
                break;
        }
    }

    /**
     * Returns "" until a cart header exists.
     */
    private String getCart2No2() {
        String cart2No2 = "";
        if (cartModel != null && cartModel.getData() != null) {
            Cart2HeadBasicInfo info = cartModel.getData().getCartHeadBasicInfo();
            if (info != null) {
                cart2No2 = info.getCart2No();
            }
        }
        return cart2No2;
    }

    /**
     * Checks run in order: an address must be shown, then a time must be chosen for the current
     * mode, then a full slot needs confirmation. A missing time opens the matching dialog instead
     * of submitting.
     */
    private void onGoAccountClick() {
        statisticsOnClick(EventCodes.shopSubmitOrder, new StringBuffer("cmmdtyType@").append(commdtyType).toString());
        submitParams.setIsPickUp(pickUpFlag);
        if (views.normalAddressView.getVisibility() == View.GONE) {
            ToastUtil.showMessage(context.getResources().getString(R.string.please_finsh_receice_adress));
        } else {
            if (views.storeTickCheck.isChecked() ? true : false) {
                // A label still equal to the placeholder string is treated as "no time chosen";
                // the date dialog opens only if it has items.
                if (context.getResources().getString(R.string.choose_store_tick_time).equals(views.arriveTime.getText().toString())) {
                    if (pickUpDateDialog != null && pickUpDateDialog.hasTickItems()) {
                        pickUpDateDialog.show();
                    }
                    return;
                }
            } else if (context.getResources().getString(R.string.please_choose_arrival_time).equals(views.arriveTime.getText().toString())) {
                if (arriveTimeDialog != null && arriveTimeDialog.hasArrivalTimes()) {
                    arriveTimeDialog.show();
                }
                return;
            }
            SuningLog.d(LOG_TAG, " " + submitParams.getSelectedArrivalTime());
            if (!TextUtils.isEmpty(fullTimeText) && fullTimeText.equals(context.getResources().getString(R.string.cart_is_full))) {
                showFullHeadDialog();
            } else {
                submitOrder();
            }
        }
    }

    /**
     * Keeps the checkbox image, payTool's flag and the button label in step; payTool holds "1" or
     * "0".
     */
    private void updateSingleClickPay(boolean isChecked) {
        views.singlePayCheck.setBackgroundResource(isChecked ? R.mipmap.icon_checked_store_tick : R.mipmap.icon_unchecked_store_tick);
        payTool.setSingleClickPay(isChecked ? "1" : "0");
        updatePayButton(cartModel, views.storeTickCheck.isChecked(), payTool.isSingleClickPay());
    }

    /**
     * Switches between pickup and delivery without a reload. It redraws the button and card row,
     * sets pickUpFlag, and shows or hides the pickup rows. It also picks the arrival text (the
     * pickup time label or the default slot), updates fee and totals from pickup or delivery
     * amounts, and hands the arrival dialog the matching mode.
     */
    private void applyStoreTick(boolean isChecked) {
        updatePayButton(cartModel, isChecked, payTool.isSingleClickPay());

        if (cartModel != null && cartModel.getData() != null) {
            updateCardInfo(cartModel.getData().getCartHeadBasicInfo(), null, false);
        }
        pickUpFlag = isChecked ? CartConstants.stateFlags[1] : CartConstants.stateFlags[0];
        StringBuffer priceBuf = new StringBuffer();
        views.storeTickCheck.setBackgroundResource(isChecked ? R.mipmap.icon_checked_store_tick : R.mipmap.icon_unchecked_store_tick);
        views.storeTickCheck.setChecked(isChecked);
        views.tickDetailView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        views.tickAddressView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        views.payWayText.setText(isChecked ? context.getResources().getString(R.string.store_tick_time) : context.getResources()
                .getString(R.string.order_send_time));
        String arrivalTime;
        if (CartConstants.stateFlags[1].equals(pickUpFlag) && isChecked) {
            arrivalTime = views.tickServerTime.getText().toString();
        } else {
            arrivalTime = getDefaultArrivalText();
        }
        // Pickup sends strategy "3" with the pickup label's text. Leaving pickup clears time and
        // strategy only when orderType is non-empty and not "0".
        if (isChecked) {
            submitParams.setSelectedArrivalTime(views.tickServerTime.getText().toString());
            submitParams.setSelectStrategy("3");
        } else {
            if (!TextUtils.isEmpty(orderType) && !orderType.equals("0")) {
                submitParams.setSelectedArrivalTime("");
                submitParams.setSelectStrategy("");
            }
        }
        views.arriveTime.setText(arrivalTime);
        if (context.getResources().getString(R.string.please_choose_arrival_time).equals(arrivalTime) || context.getResources().getString(R.string
                .choose_store_tick_time).equals(arrivalTime)) {
            views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        } else {
            views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_FFAA00));
        }

        if (cartModel != null && cartModel.getData() != null) {
            if (cartModel.getData().getCartHeadBasicInfo() != null) {
                Cart2HeadBasicInfo info = cartModel.getData().getCartHeadBasicInfo();
                if (info == null) {
                    return;
                }
                String deliveryPrice = StringUtil.formatPrice4((isChecked ? "" : info.getTransportFee()));
                views.deliveryPrice.setText(deliveryPrice);
                // The pickup total comes from the pickup pay amount and the delivery total from
                // the pay amount; the fee line is blank in pickup.
                String priceDisplay = priceBuf.append(StringUtil.formatPrice4(isChecked ? info.getPickUpPayAmount() : info.getPayAmount())).toString();
                priceBuf.delete(0, priceBuf.length());
                String goodsCoupon = priceBuf.append("-").append(StringUtil.formatPrice4((info.getTotalFreight()))).toString();
                views.goodsCoupon.setText(goodsCoupon);

                views.totalCoupon.setText(String.format(context.getString(R.string.total_coupon_minus_des), StringUtil.formatPrice4(String.valueOf(totalDiscount))));
                views.totalPrice.setText(priceDisplay);

                if (isCloudDiamond) {
                    if ("\u00a50.00".equals(priceDisplay) || "\u00a50".equals(priceDisplay)) {
                        views.totalPrice.setText("");
                        views.payDiamond.setText(getString(R.string.diamond_price, StringUtil.formatPrice3(info.getDiamondAmount())));
                    } else {
                        views.payDiamond.setText(getString(R.string.diamond_price_des, StringUtil.formatPrice3(info.getDiamondAmount())));
                    }
                } else {
                    views.payDiamond.setText("");
                }
                arriveTimeDialog.setArrivalTimes(cartModel.getData().getArrivalTimeInfos(), isChecked);
            }
        }

        // The discount list hides in pickup. Any chosen cards are dropped from the local list, so
        // the user must pick cards again after switching.
        views.couponInfoList.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        cardNoList = new ArrayList<String>();
    }

    /**
     * Marks the choice as manual and formats it with defaultValue false, so the label shows "desc
     * (time)" plus the full-slot text and submitParams gets "date time".
     */
    @Override
    public void onTimeSelected(String desc, String date, String time, String flag, String fullTime, String timeFlag) {
        timeSetManually = true;
        views.arriveTime.setText(formatArrivalTime(desc, date, time, flag, false, fullTime, timeFlag));
        arriveTimeDialog.dismiss();
    }

    @Override
    public void onTypeSelected(int type, String text) {
    }

    /**
     * Back first closes an open arrival dialog; only a second press, or no open dialog, finishes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (arriveTimeDialog != null && arriveTimeDialog.isShowing()) {
            arriveTimeDialog.dismiss();
        } else {
            finish();
        }
    }

    /**
     * The from-cart address flag is cleared for every returning request. Both RESULT_OK and 62
     * count as results; a cancelled address screen (request 1) still triggers an address re-check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d(LOG_TAG, " " + requestCode + " " + resultCode);
        Cart2Util.setFromCart2Address(false);
        if (resultCode == Activity.RESULT_OK || resultCode == 62) {
            switch (requestCode) {
                case 1:
                    onAddressChanged();
                    break;
                case 6:
                    if (null != data) {
                        // The screen's selection replaces the stored codes. Cards are cleared and
                        // skipRefresh is set before the reload, so the reload keeps pay type and
                        // time choices.
                        ArrayList<String> checkeds = data.getStringArrayListExtra("checkCouponList");
                        checkedCouponCodes.clear();
                        checkedCouponCodes.addAll(checkeds);
                        skipRefresh = true;
                        clearCards();
                        loadCartData();
                    }
                    break;
                case 7: {
                    if (data != null) {
                        // An empty title shows the not-opened text; otherwise the common voucher
                        // label is joined with the title by "-".
                        voucherTitle = data.getStringExtra("voucher_title");
                        voucherType = data.getStringExtra("voucher_type");
                        if (TextUtils.isEmpty(voucherTitle)) {
                            views.voucherName.setText(context.getResources().getString(R.string.not_open_voucher));
                        } else {
                            views.voucherName.setText(context.getResources().getString(R.string.common_voucher) + "-" + voucherTitle);
                        }
                    }
                    break;
                }
                case 32: {
                    if (data != null) {
                        // With cards chosen, the returned payable amount replaces the total, and
                        // the summary adds the card amount when it is positive. With no cards, the
                        // cart is reloaded to restore the normal totals.
                        useCardAmount = data.getStringExtra("USE_CARD_AMOUNT");
                        cardNoList = data.getStringArrayListExtra("CARD_NO_LIST");
                        String payAmount = data.getStringExtra("PAY_AMOUNT");
                        submitParams.setCardNoList(cardNoList);
                        if (cardNoList != null && cardNoList.size() > 0) {
                            if (cartModel != null && cartModel.getData() != null) {
                                updateCardInfo(cartModel.getData().getCartHeadBasicInfo(), cardNoList, false);
                                views.totalPrice.setText(StringUtil.formatPrice4(payAmount));
                                if (Cart2Util.parseDouble(useCardAmount) > 0.0) {
                                    views.totalCoupon.setText(String.format(context.getString(R.string.pay_coupon_minus_des), StringUtil.formatPrice4
                                            (String.valueOf(totalDiscount)), StringUtil.formatPrice4(String.valueOf(useCardAmount))));
                                } else {
                                    views.totalCoupon.setText(String.format(context.getString(R.string.total_coupon_minus_des), StringUtil.formatPrice4
                                            (String.valueOf(totalDiscount))));
                                }
                            }
                        } else {
                            // 不用卡
                            loadCartData();
                        }
                    }
                    break;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            onAddressChanged();
        }
    }

    /**
     * When the applied address still belongs to the current store and matches the service's
     * address, only the cart is reloaded. Otherwise cards and time are reset and the address chain
     * runs again from loadAddress.
     */
    private void onAddressChanged() {
        addressReady = SuningApplication.getInstance().getAddressService().isSameAddress(addressParam);
        if (storeCode.equals(SuningApplication.getInstance().getPoiService().getStoreLocation()) && addressReady) {
            loadCartData();
        } else {
            clearCards();
            resetArrivalTime();
            loadAddress();
        }
    }

    /**
     * 格式化电话号码
     */
    private String maskPhone(String phone) {
        // Shows the first three and the characters at positions 7 to 10. Example: "12345678901"
        // becomes "123****8901"; characters after the eleventh are dropped, and shorter or empty
        // values are returned unchanged.
        if (!TextUtils.isEmpty(phone) && 11 <= phone.length()) {
            String s = new String(phone);
            return s.substring(0, 3) + "****" + s.substring(7, 11);
        }
        return phone;
    }

    @Override
    protected void onDestroy() {
        // Clears both lists after the framework teardown.
        super.onDestroy();
        if (coupons != null) {
            coupons.clear();
        }
        if (checkedCouponCodes != null) {
            checkedCouponCodes.clear();
        }
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics name includes the store code that the base activity supplies.
        return getString(R.string.page_shopcat2_statistic, getStatisticsStoreCode());
    }

    /**
     * Reports the order id with the item codes joined by "_", each shortened by formatCmmdtyCode.
     * Example: codes "A" and "B" give "A_B". Nothing is reported without a header or goods.
     */
    private void reportOrderStatistics(SubmitOrderModel data) {
        if (null == data || null == data.getData() || null == data.getData().getCartHeadInfo()) {
            return;
        }
        List<CmmdtyInfoItems> cmmdtyInfoItems = goodsAdapter.getCmmdtyInfoItems();
        if (null == cmmdtyInfoItems || cmmdtyInfoItems.isEmpty()) {
            return;
        }

        StringBuffer codeBuffer = new StringBuffer();
        for (int i = 0, size = cmmdtyInfoItems.size(); i < size; i++) {
            String cmmdtyCode = cmmdtyInfoItems.get(i).getCmmdtyCode();
            if (!TextUtils.isEmpty(cmmdtyCode)) {
                codeBuffer.append(formatCmmdtyCode(cmmdtyCode));
                if (i < size - 1) {
                    codeBuffer.append("_");
                }
            }
        }
        StatisticsTools.order(data.getData().getCartHeadInfo().getOrderId(), codeBuffer.toString());
    }

    /**
     * 截取商品编码
     */
    private String formatCmmdtyCode(String cmmdtyCode) {
        // Strips exactly nine leading zeros. Example: "000000000123456789" becomes "123456789";
        // null becomes "".
        if (null == cmmdtyCode) {
            cmmdtyCode = "";
        } else if (cmmdtyCode.startsWith("000000000")) {
            cmmdtyCode = cmmdtyCode.substring(9);
        }
        return cmmdtyCode;
    }

    /**
     * Shows the date list of the station at this index; the index must be within tickDataList.
     */
    private void loadTickDates(int position) {
        pickUpDateDialog.setTickItems(tickDataList.get(position).getDateList());
    }

    private void selectTickStation(int position) {
        // Resets the date dialog's time index to 0 and hands the station dialog the whole list;
        // ArrivalTimeCallbackImpl later reads that index as the current station.
        pickUpDateDialog.setTimeIndex(0);
        pickUpStationDialog.setTickData(tickDataList);
    }

    private void requestDelivery(String storeCode) {
        // Order type "2" asks for pickup times with the cart's goods codes (id 18); any other type
        // asks for the store's station list (id 9). Both end in applyPickUpStation when accepted.
        if ("2".equals(orderType)) {
            String cmmdtyCodes = "";
            if (cartModel != null && cartModel.getData() != null) {
                cmmdtyCodes = cartModel.getData().getCmmdtyCodes();
            }
            PickTimeRequest pickTimeRequest = new PickTimeRequest();
            pickTimeRequest.setParams(orderType, storeCode, cmmdtyCodes);
            pickTimeRequest.setId(18);
            pickTimeRequest.setOnResultListener(this);
            executeNetTask(pickTimeRequest);
        } else {
            StoreStationListTask queryTickTask = new StoreStationListTask();
            queryTickTask.setStoreParams(orderType, storeCode);
            queryTickTask.setId(9);
            queryTickTask.setOnResultListener(this);
            executeNetTask(queryTickTask);
        }
    }

    private void clearCards() {
        // Resets card choice locally and in submitParams.
        cardNoList = new ArrayList<String>();
        useCardAmount = "";
        submitParams.setUsedCards("");
    }

    /**
     * Receives payTool's single-pay query. Status "1" shows the entry and pre-checks it when the
     * cart header's flag is "1"; any other status or null hides it.
     */
    private com.mivaro.mobile.paysdk.pay.FastPayQuery.QueryCallback singlePayCallback = new com.mivaro.mobile.paysdk.pay.FastPayQuery.QueryCallback() {

        @Override
        public void onQueryResult(PaySdkFPQueryResult paySdkFPQueryResult) {
            if (paySdkFPQueryResult != null && "1".equals(paySdkFPQueryResult.getStatus())) {
                views.singlePayView.setVisibility(View.VISIBLE);
                if (cartModel != null && cartModel.getData() != null && cartModel.getData().getCartHeadBasicInfo() != null) {
                    Cart2HeadBasicInfo info = cartModel.getData().getCartHeadBasicInfo();
                    if (!TextUtils.isEmpty(info.getSingleClickPayFlag()) && "1".equals(info.getSingleClickPayFlag())) {
                        updateSingleClickPay(true);
                    }
                }
            } else {
                views.singlePayView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shared by the pickup date and station dialogs. A date choice updates both the arrival label
     * and the pickup time label.
     */
    private class ArrivalTimeCallbackImpl implements ArrivalTimeCallback {

        @Override
        public void onArrivalTimeSelected(String time) {
            submitParams.setSelectedArrivalTime(time);
            views.arriveTime.setText(time);
            views.tickServerTime.setText(time);
            views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_FFAA00));
        }

        @Override
        public void onPickUpStationSelected(String stationId, String address, String phone, int position) {
            submitParams.setPickUpId(stationId);
            submitParams.setPickUpAddress(address);
            submitParams.setPickUpPhone(phone);
            views.tickAddress.setText(address);
            views.tickPhone.setText(phone);
            // Choosing a different station loads that station's dates and clears the chosen time,
            // since the old slot belongs to the previous station; reselecting the same one keeps
            // it.
            if (position != pickUpDateDialog.getTimeIndex()) {
                pickUpDateDialog.setTimeIndex(position);
                loadTickDates(position);
                submitParams.setSelectedArrivalTime("");
                views.arriveTime.setText(context.getResources().getString(R.string.choose_store_tick_time));
                views.tickServerTime.setText(context.getResources().getString(R.string.choose_store_tick_time));
                views.arriveTime.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    /**
     * "01" and "04" set the label and redraw the button; "04" always shows the plain pay label.
     * The promotion text is shown only for channelCodes[0] and only when it has text.
     */
    private class PayTypeCallbackImpl implements PayTypeCallback {
        @Override
        public void onPayTypeSelected(String type) {
            submitParams.setPayType(type);
            if ("01".equals(type)) {
                views.payType.setText(context.getString(R.string.act_cart2_pay_online));
                updatePayButton(cartModel, views.storeTickCheck.isChecked(), payTool.isSingleClickPay());
            } else if ("04".equals(type)) {
                views.payType.setText(context.getString(R.string.act_cart2_ali_pay_online));
                updatePayButton(cartModel, views.storeTickCheck.isChecked(), false);
            }
            int visible = (TextUtils.isEmpty(views.payActivityMsg.getText().toString()) || !CartConstants.channelCodes[0].equals(submitParams.getPayType())) ? View.INVISIBLE : View.VISIBLE;
            views.payActivityMsg.setVisibility(visible);
            if (payWayDialog != null) {
                payWayDialog.dismiss();
            }
        }
    }

    /**
     * Closes the confirmation screen when the error popup reports view id 2 or 4; other ids leave
     * it open.
     */
    private class DialogCloseCallbackImpl implements SelectionCallback {
        @Override
        public void onSelected(int viewId) {
            if (2 == viewId || 4 == viewId) {
                finish();
            }
        }
    }

    /**
     * Caches every view looked up in initViews so handlers do not repeat findViewById calls.
     */
    private class LayoutHolder {
        LinearLayout rootView;
        RelativeLayout normalAddressView;
        TextView finishAddressInfo;
        TextView addressName;
        TextView userName;
        TextView userPhone;
        RelativeLayout arriveView;
        RelativeLayout tickAddressView;
        TextView arriveTime;
        RelativeLayout payWayView;
        RelativeLayout couponView;
        TextView couponText;
        TextView couponCount;
        Cart2GoodsListView goodsList;
        Button goAccountButton;
        RelativeLayout addressView;
        TextView deliveryPrice;
        TextView totalAmount;
        TextView totalPrice;
        TextView couponPrice;
        TextView goodsCoupon;
        EditText remarkEdit;
        TextView deliveryPriceIcon;
        Cart2GoodsListView couponInfoList;
        AutoLineLinearLayout horizontalList;
        TextView voucherName;
        RelativeLayout voucherView;
        RelativeLayout tickHeadView;
        ImageView storeTickHelp;
        CheckBox storeTickCheck;
        View storeTickLine;
        LinearLayout tickDetailView;
        TextView tickPhone;
        TextView tickAddress;
        TextView tickServerTime;
        TextView payWayText;
        TextView payActivityMsg;
        TextView modifyPayWayArrow;
        TextView modifyPayWay;
        TextView payType;
        TextView accountText;
        RelativeLayout payLeftAccountLayout;
        View payLeftAccountLine;
        TextView totalCoupon;
        TextView payDiamond;
        TextView vipPrice;

        LinearLayout singlePayView;
        ImageView singlePayIcon;
        CheckBox singlePayCheck;
    }
}
