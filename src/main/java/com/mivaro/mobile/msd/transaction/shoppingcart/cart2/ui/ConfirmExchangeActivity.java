/*
 * Drives an order-confirmation screen for one cart number: it resolves an address, loads the cart,
 * fills pickup, price, coupon and invoice sections, and submits the order. Requests chain through
 * onNetResult by task id: an address lookup (3) or delivery query (18) leads to a cart query (17),
 * whose success sends pay-type (19), invoice (20) and coupon (23) queries. Fields such as
 * cart2Response, addressType and keepDeliveryInfo carry state between steps. Other pages answer
 * through onActivityResult, which reruns the chain or patches shown values; submission (22) ends
 * on a success page, payment or an error path.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrAddActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.transaction.order.customview.SelfGetDialog;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CouponQueryTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.Cart2QueryTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CloudSubmitTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.RecDeliveryRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.RecPayTypeRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.InvoiceInfoRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.QueryAddressTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2ObservableScrollView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2OrderView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.ErrorInfoDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.AvailInvoiceTypes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.AvailableInvoiceTypes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2CloudSubmitResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DeliveryCartHeadInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DeliveryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ErrorInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2SubmitOrderInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CartQueryInvoiceResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryAdressDataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartDeliveryInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartHeadInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartShopInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponDiscountInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponMainProduct;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponProductHeader;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponProductList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponShopInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponSubProductList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponWarrantyList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SavedInvoiceInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UserAddressInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui.CloudPaySuccessActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the click and scroll listener interfaces, so this one activity handles every
 * registered view click and the scroll events of the scroll view it registers with in initViews.
 */
public class ConfirmExchangeActivity extends SuningActivity implements
        View.OnClickListener, Cart2ObservableScrollView.OnScrollChangedListener {

    /**
     * Tag for the debug logs written in refreshPickUpView, onActivityResult and
     * applyProductResult.
     */
    private static final String TAG = ConfirmOrderInfoActivity.class.getSimpleName();
    /**
     * Filled once by initViews; every later method reads its views from here, so initViews must
     * run before listeners are attached, requests are sent or any callback arrives.
     */
    private ConfirmExchangeViews views;
    /**
     * Scroll offset in pixels at which the floating address bar appears; refreshAddress sets it
     * from the measured address block plus a fixed dimension, and it is 0 until then.
     */
    private int addressBlockHeight;
    /**
     * Whether the last successful delivery response allowed pickup; only applyDeliveryInfo sets
     * it, so it stays false until such a response arrives and keeps its value through later failed
     * delivery queries.
     */
    private boolean canPickUp;
    /**
     * Starts as an empty response so methods that read it before the first cart query have an
     * object; it is replaced by each cart result and by the data returned from the coupon and
     * product pages.
     */
    private Cart2QueryResponse cart2Response = new Cart2QueryResponse();
    /**
     * Title and type of the invoice shown in the voucher label; set from the saved invoice in
     * refreshInvoice or from the voucher page result, and sent back to that page on click.
     */
    private String invoiceTitle = "";
    private String invoiceType = CartConstants.flagValues[0];
    /**
     * Saved invoice details from the invoice query, forwarded to the voucher page; only
     * refreshInvoice replaces it.
     */
    private SavedInvoiceInfo savedInvoiceInfo = new SavedInvoiceInfo();
    /**
     * Cart number read from the launching intent; every cart, delivery, pay-type, invoice, coupon
     * and submit request carries it.
     */
    private String cart2No = "";
    /**
     * Usable coupon count from the coupon query or the coupon page; zero makes refreshCouponText
     * show the no-coupon prompt.
     */
    private int couponAvailCount;
    /**
     * One request model reused for every coupon query and passed to the coupon page;
     * refreshCouponLists rebuilds its product, shop and discount lists before each query.
     */
    private CouponQueryParamModel couponQueryParam = new CouponQueryParamModel();
    /**
     * Three "1"/"0" flags in the order common, electric, not-open, built by refreshInvoice and
     * passed to the voucher page; it stays empty until an invoice response lists available types.
     */
    private ArrayList<String> supportInvoiceList = new ArrayList<>();
    /**
     * Set by queryCart2 and read by refreshAddress: when false, the cart's delivery info is
     * dropped so the address block shows a hint instead of that data.
     */
    private boolean keepDeliveryInfo = false;
    /**
     * Result of the address lookup: "2" when it returned usable address details, "1" or "0" for
     * the two hint states, and "" when no lookup result is pending; handleCart2Result reapplies
     * the hint from it and then clears it.
     */
    private String addressType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_exchange, true);
        // Order matters: the cart number must be read before loadData sends requests, and the
        // views must exist before listeners are attached or responses come back.
        initIntentData();
        initHeader();
        initViews();
        initListeners();
        loadData();
    }

    private void initIntentData() {
        // getIntent() is checked for null; if the extra is missing, getStringExtra returns null
        // and that null is what later requests carry.
        cart2No = getIntent() == null ? "" : getIntent().getStringExtra(
                "cart2No");
    }

    private void initHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * Looks up every view once into the holder; the pickup checkbox starts unchecked and the
     * floating address bar starts hidden, and refreshPickUpView and onScrollChanged2 change them
     * later.
     */
    private void initViews() {
        views = new ConfirmExchangeViews();
        // common views
        views.scrollView = (Cart2ObservableScrollView) findViewById(R.id.sv_root);
        // Lets onScrollChanged2 show or hide the floating address bar as the page scrolls.
        views.scrollView.setScrollListener(this);
        views.modifyPayWayView = (TextView) findViewById(R.id.modify_pay_way);
        views.normalAddressView = (RelativeLayout) findViewById(R.id.normal_adress_view);
        views.finishAddressView = (RelativeLayout) findViewById(R.id.finish_adress_view);
        views.finishAddressInfo = (TextView) findViewById(R.id.finish_adress_info);
        views.addressNameView = (TextView) findViewById(R.id.adress_name);
        views.userNameView = (TextView) findViewById(R.id.user_name);
        views.userPhoneView = (TextView) findViewById(R.id.user_phone);
        views.payWayView = (RelativeLayout) findViewById(R.id.pay_way_view);
        views.couponView = (RelativeLayout) findViewById(R.id.coupon_view);
        views.couponAvailView = (TextView) findViewById(R.id.tv_coupon_avail);
        views.couponPromptView = (TextView) findViewById(R.id.tv_coupon_prompt);
        views.goAccountButton = (Button) findViewById(R.id.go_account);
        views.deliveryPriceView = (TextView) findViewById(R.id.delivery_price);
        views.goodsCouponView = (TextView) findViewById(R.id.goods_coupon);
        views.couponPriceView = (TextView) findViewById(R.id.coupon_price);
        views.totalPriceView = (TextView) findViewById(R.id.total_price);
        views.deliveryPriceIcon = (TextView) findViewById(R.id.delivery_price_icon);

        views.voucherView = (RelativeLayout) findViewById(R.id.voucher_view);
        views.voucherNameView = (TextView) findViewById(R.id.voucher_name);

        // store tick
        views.tickHeadView = (RelativeLayout) findViewById(R.id.tick_head_view);
        views.storeTickHelp = (ImageView) findViewById(R.id.store_tick_help);
        views.storeTickCheck = (CheckBox) findViewById(R.id.check_store_tick);
        // Starts unchecked so the first coupon query and price refresh treat the order as
        // delivered unless the cart response selects pickup.
        views.storeTickCheck.setChecked(false);
        views.storeTickLine = findViewById(R.id.store_tick_line);
        views.tickDetailView = (LinearLayout) findViewById(R.id.tick_detail_view);
        views.tickPhoneView = (TextView) findViewById(R.id.tick_phone);
        views.tickAddressView = (TextView) findViewById(R.id.tick_adress);
        views.tickServerTimeView = (TextView) findViewById(R.id.tick_server_time);
        // common view
        views.cart2OrderView = (Cart2OrderView) findViewById(R.id.solv_cart2);

        views.popAddressLayout = (RelativeLayout) findViewById(R.id.rl_cart2_pop_address);
        views.popAddressView = (TextView) findViewById(R.id.tv_cart2_pop_delivery_address);
        // Stays hidden until the page is scrolled past addressBlockHeight while a filled address
        // is shown.
        views.popAddressLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        // Starting point of the request chain; the cart itself is only queried after the address
        // step resolves one way or the other.
        loadAddress();
    }

    private void initListeners() {
        // All clicks go through onClick; the registered views are the two address blocks, pay way,
        // coupon, submit button, delivery fee icon, voucher and the two pickup controls.
        views.normalAddressView.setOnClickListener(ConfirmExchangeActivity.this);
        views.finishAddressView.setOnClickListener(this);
        views.payWayView.setOnClickListener(ConfirmExchangeActivity.this);
        views.couponView.setOnClickListener(ConfirmExchangeActivity.this);
        views.goAccountButton.setOnClickListener(ConfirmExchangeActivity.this);
        views.deliveryPriceIcon.setOnClickListener(ConfirmExchangeActivity.this);
        views.voucherView.setOnClickListener(this);
        views.storeTickCheck.setOnClickListener(this);
        views.storeTickHelp.setOnClickListener(this);
    }


    /**
     * Asks for delivery options for the shared service's current address id and an address type:
     * "01" from loadAddress, handleDeviceResult and requestByPickUp when not picking up, "02" for
     * pickup. The answer arrives as id 18.
     */
    private void queryDeliveryInfo(String addressType) {
        RecDeliveryRequest task = new RecDeliveryRequest();
        // The address id is read at call time, so handleDeviceResult must store the looked-up
        // address in this service before calling here.
        task.setParams(cart2No, SuningApplication.getInstance().getAddressService().getAddressId(),
                addressType);
        // Each task id is the key onNetResult switches on and must match a case there to reach its
        // handler.
        task.setId(18);
        task.setLoadingType(1);
        executeNetTask(task);
    }

    /**
     * Queries the full cart as id 17. The keep flag is stored first because refreshAddress reads
     * it when the answer arrives: true after a successful delivery step, false when the address
     * could not be resolved.
     */
    private void queryCart2(boolean keep) {
        keepDeliveryInfo = keep;
        Cart2QueryTask task = new Cart2QueryTask();
        task.setCart2No(cart2No);
        task.setId(17);
        task.setLoadingType(1);
        executeNetTask(task);
    }

    private void queryPayType() {
        RecPayTypeRequest task = new RecPayTypeRequest();
        task.setCart2No(cart2No);
        task.setId(19);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    /**
     * Sent after each successful cart query; the answer arrives as id 20 and goes to
     * handleInvoiceResult.
     */
    private void queryInvoiceInfo() {
        InvoiceInfoRequest task = new InvoiceInfoRequest();
        task.setCart2No(cart2No);
        task.setId(20);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    /**
     * Rebuilds the coupon request from the current cart, then sends it as id 23. Delivery mode
     * follows the pickup checkbox, "2" when checked and "1" otherwise; the order type is always
     * "0" here.
     */
    private void queryCoupons() {
        // 拼装订单优惠包接口参数
        refreshCouponLists();
        couponQueryParam.setCart2No(cart2No);
        String deliveryMode = views.storeTickCheck.isChecked() ? "2" : "1";
        couponQueryParam.setDeliveryMode(deliveryMode);
        couponQueryParam.setOrderType("0");

        CouponQueryTask task = new CouponQueryTask();
        task.setQueryParam(couponQueryParam);
        task.setId(23);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    /**
     * Looks up an address for the location code together with the app version name; the answer
     * arrives as id 3 and goes to handleDeviceResult.
     */
    private void queryAddress(String poiCode) {
        QueryAddressTask task = new QueryAddressTask();
        task.setParams(poiCode, SuningApplication.getInstance().getDeviceInfoService().versionName);
        task.setId(3);
        executeNetTask(task);
    }

    /**
     * With a saved address it goes straight to the delivery query; otherwise it asks the server
     * for an address for the current location code. isNeedLoadData comes from the superclass, and
     * when it is false nothing is sent.
     */
    private void loadAddress() {
        AddressService service = SuningApplication.getInstance().getAddressService();
        if (isNeedLoadData()) {
            if (service.isSavedAddress) {
                queryDeliveryInfo("01");
            } else {
                queryAddress(SuningApplication.getInstance().getPoiService().getPoiCode());
            }
        }
    }

    /**
     * Sends the device id and cart number as id 22; onClick only reaches this when the normal
     * address block is visible.
     */
    private void submitOrder() {
        String deviceId = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        CloudSubmitTask submitTask = new CloudSubmitTask();
        submitTask.setParams(deviceId, cart2No);
        submitTask.setLoadingType(1);
        submitTask.setId(22);
        executeNetTask(submitTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The superclass sees every result before the switch dispatches on the id set when each
        // request was built; ids without a case here get nothing beyond that superclass call.
        super.onNetResult(task, result);
        switch (task.getId()) {
            case 3:
                handleDeviceResult(result);
                break;
            case 18:
                handleDeliveryResult(result);
                break;
            case 17:
                handleCart2Result(result);
                break;
            case 23:
                handleCouponResult(result);
                break;
            case 20:
                handleInvoiceResult(result);
                break;
            case 22:
                handleSubmitResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * Only type "2" with address details counts as found: the address is copied into the shared
     * service and the delivery query follows. Type "1" shows the no-match hint; any other type,
     * "2" without details, or a failed call becomes "0" with the no-address hint. Both hint paths
     * go straight to the cart query without keeping delivery info.
     */
    private void handleDeviceResult(SuningNetResult result) {
        if (result.isSuccess()) {
            QueryAdressDataModel qadm = (QueryAdressDataModel) result.getData();
            addressType = qadm.getType();
            if ("2".equals(addressType)
                    && qadm.getUserAddressInfo() != null) {
                // Shows the normal address block before the delivery data arrives.
                setAddressState(true, null, -1);
                UserAddressInfo deviceAddrInfo = qadm.getUserAddressInfo();
                AddressService service = SuningApplication.getInstance().getAddressService();
                // Must come before queryDeliveryInfo, which reads the address id from this
                // service.
                service.setAddressFromInfo(deviceAddrInfo);
                queryDeliveryInfo("01");
            } else if ("1".equals(addressType)) {
                setAddressState(false, "1",
                        R.string.no_match_address);
                queryCart2(false);
            } else {
                addressType = "0";
                setAddressState(false, "0",
                        R.string.no_address);
                queryCart2(false);
            }
        } else {
            addressType = "0";
            setAddressState(false, "0", R.string.no_address);
            queryCart2(false);
        }
    }

    /**
     * On success the pickup data is applied and the cart is queried keeping the delivery info. On
     * either kind of failure the loading view is hidden, the no-match hint with tag "1" is shown
     * along with the server message or a default text, and the cart is still queried without
     * delivery info so the rest of the page fills in.
     */
    private void handleDeliveryResult(SuningNetResult result) {
        if (result.isSuccess()) {
            Cart2DeliveryResponse response = (Cart2DeliveryResponse) result.getData();
            if (response.isSuccess()) {
                applyDeliveryInfo(response);
                queryCart2(true);
            } else {
                hideLoadingView();
                setAddressState(false, "1",
                        R.string.no_match_address);
                String errorMsg = response.getErrorMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    displayToast(R.string.act_cart2_error_default);
                } else {
                    displayToast(errorMsg);
                }
                queryCart2(false);
            }
        } else {
            hideLoadingView();
            displayToast(R.string.act_cart2_error_default);
            setAddressState(false, "1",
                    R.string.no_match_address);
            queryCart2(false);
        }
    }

    /**
     * A successful cart triggers refreshPage and the three follow-up queries. Whatever the
     * outcome, the pending addressType from handleDeviceResult is reapplied afterwards, because a
     * refresh without kept delivery info always sets the "1" hint; for "0" this swaps the tag so
     * the address click opens the add page. Clearing addressType stops later cart results from
     * repeating it.
     */
    private void handleCart2Result(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            cart2Response = (Cart2QueryResponse) result.getData();
            if (cart2Response.isSuccess()) {
                refreshPage();
                queryPayType();
                queryInvoiceInfo();
                queryCoupons();
            } else {
                String errorMsg = cart2Response.getErrorMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    displayToast(R.string.act_cart2_error_default);
                } else {
                    displayToast(errorMsg);
                }
            }
        } else {
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.act_cart2_error_default);
            } else {
                displayToast(result.getErrorMessage());
            }
        }
        if ("1".equals(addressType)) {
            setAddressState(false, "1", R.string.no_match_address);
        } else if ("0".equals(addressType)) {
            setAddressState(false, "0", R.string.no_address);
        }
        addressType = "";
    }

    /**
     * The count is updated only when the model is present, then the coupon text is redrawn; a
     * failed call leaves both as they were.
     */
    private void handleCouponResult(SuningNetResult result) {
        if (result.isSuccess()) {
            QueryCouponModel couponModel = (QueryCouponModel) result.getData();
            if (couponModel != null) {
                couponAvailCount = couponModel.getAvailSize();
            }
            refreshCouponText();
        }
    }

    /**
     * Results without data are ignored, so the previous invoice label and support flags stay.
     */
    private void handleInvoiceResult(SuningNetResult result) {
        if (result.isSuccess() && result.getData() != null) {
            CartQueryInvoiceResponse response = (CartQueryInvoiceResponse) result.getData();
            refreshInvoice(response);
        }
    }

    /**
     * On success the submit button is disabled so this screen cannot send the same order again;
     * orders needing no payment open the success page and this screen closes, others go to
     * payment. On failure the code from nextToDo is tested against each check in turn and only the
     * first match acts.
     */
    private void handleSubmitResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            Cart2CloudSubmitResponse response = (Cart2CloudSubmitResponse) result.getData();
            if (response.isSuccess()) {
                views.goAccountButton.setEnabled(false);
                if (response.unNeedPay()) {
                    Intent intent = new Intent(ConfirmExchangeActivity.this,
                            CloudPaySuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showPayment(response);
                }
            } else { // failure
                // This code is what each of the checks below interprets.
                int errorCode = response.nextToDo();
                if (response.showIdDialog(errorCode)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.pwdCheck(errorCode)) {
                    onPasswordCheck();
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.msgCheck(errorCode)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.mobileBind(errorCode)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.bvMobileCheck(errorCode)) {
                    // This error opens the account check page instead of showing a toast.
                    new IntentNavigator(ConfirmExchangeActivity.this).gotoAccountCheck();
                } else if (response.noStock(errorCode)) {
                    // Out-of-stock errors are listed in a dialog, and any choice in that dialog
                    // closes the screen.
                    showErrorInfos(response.getErrorInfos());
                } else {
                    String errorMsg = response.getErrorMessage();
                    if (TextUtils.isEmpty(errorMsg)) {
                        displayToast(R.string.flight_info_submit_failure_please_retry);
                    } else {
                        displayToast(errorMsg);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.flight_info_submit_failure_please_retry);
            } else {
                displayToast(result.getErrorMessage());
            }
        }
    }

    /**
     * Rebuilds the product, shop and discount lists of couponQueryParam from the current cart.
     * Each filler replaces its list in the request only when the cart has the matching source
     * list; otherwise the request keeps what it held before.
     */
    private void refreshCouponLists() {
        if (cart2Response != null) {
            List<QueryCouponProductList> queryCouponProductList = new ArrayList<>();
            List<QueryCouponShopInfos> shopInfos = new ArrayList<>();
            List<QueryCouponDiscountInfos> discountInfos = new ArrayList<>();

            fillProductList(queryCouponProductList);
            fillShopInfos(shopInfos);
            fillDiscountInfos(discountInfos);
        }
    }

    /**
     * Adds one coupon product per cart item in cart order, even for a null item, which gets an
     * empty header and main product; three cart items always give three entries. Sub-product and
     * warranty lists are always empty and the list price always blank.
     */
    private void fillProductList(List<QueryCouponProductList> queryCouponProductList) {
        if (cart2Response.getCmmdtyInfoItems() != null) {
            for (int i = 0; i < cart2Response.getCmmdtyInfoItems().size(); i++) {
                QueryCartCmmdtyInfoItemsResponse cmmdtInfoItemsResponse =
                        cart2Response.getCmmdtyInfoItems().get(i);
                QueryCouponProductList couponProductList = new QueryCouponProductList();
                QueryCouponProductHeader productHeader = new QueryCouponProductHeader();
                QueryCouponMainProduct mainProduct = new QueryCouponMainProduct();
                List<QueryCouponWarrantyList> warrantyList = new ArrayList<>();
                List<QueryCouponSubProductList> subProductList =
                        new ArrayList<>();
                if (cmmdtInfoItemsResponse != null) {
                    if (cmmdtInfoItemsResponse.getCmmdtyHeadInfo() != null) {
                        productHeader.setItemNo(
                                cmmdtInfoItemsResponse.getCmmdtyHeadInfo().getItemNo());
                        productHeader.setActivityId(
                                cmmdtInfoItemsResponse.getCmmdtyHeadInfo().getActivityId());
                        productHeader.setActivityType(
                                cmmdtInfoItemsResponse.getCmmdtyHeadInfo().getActivityType());
                        productHeader.setSubActivityType(
                                cmmdtInfoItemsResponse.getCmmdtyHeadInfo().getSubActivityType());
                    }
                    if (cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo() != null) {
                        mainProduct.setItemNo(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getItemNo());
                        mainProduct.setCmmdtyCode(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getCmmdtyCode());
                        mainProduct.setShopCode(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getShopCode());
                        mainProduct.setCmmdtyQty(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getCmmdtyQty());
                        mainProduct.setSalesPrice(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getSalesPrice());
                        mainProduct.setListPrice(
                                "");
                        mainProduct.setSalesAmount(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getSalesAmount());
                        mainProduct.setLocatCode(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getLocatCode());
                        mainProduct.setSaleOrg(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getSaleOrg());
                        mainProduct.setSupplierCode(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo()
                                        .getSupplierCode());
                        mainProduct.setOverSeasFlag(
                                cmmdtInfoItemsResponse.getMainCmmdtyHeadInfo().getOverSeasFlag());
                        // The service flag and type come from the item itself, not its main head
                        // info, yet are only copied when that head info exists.
                        mainProduct.setServiceFlag(cmmdtInfoItemsResponse.getServiceFlag());
                        mainProduct.setServiceType(cmmdtInfoItemsResponse.getServiceType());
                    }
                }
                couponProductList.setProductHeader(productHeader);
                couponProductList.setMainProduct(mainProduct);
                couponProductList.setSubProductList(subProductList);
                couponProductList.setWarrantyList(warrantyList);

                queryCouponProductList.add(couponProductList);
            }
            couponQueryParam.setProductList(queryCouponProductList);
        }
    }

    /**
     * One shop entry per cart shop with its code and delivery fee; a null shop still adds an empty
     * entry, so the count matches the cart's shop list.
     */
    private void fillShopInfos(List<QueryCouponShopInfos> shopInfos) {
        if (cart2Response.getShopInfos() != null) {
            for (int i = 0; i < cart2Response.getShopInfos().size(); i++) {
                QueryCartShopInfosResponse shopInfosResponse =
                        cart2Response.getShopInfos().get(i);
                QueryCouponShopInfos queryCouponShopInfos = new QueryCouponShopInfos();
                if (shopInfosResponse != null) {
                    queryCouponShopInfos.setShopCode(shopInfosResponse.getShopCode());
                    queryCouponShopInfos.setShopDeliveryFee(shopInfosResponse.getShopDeliveryFee());
                }
                shopInfos.add(queryCouponShopInfos);
            }
            couponQueryParam.setShopInfos(shopInfos);
        }
    }

    /**
     * The request gets its own new list object, but the discount entries in it are the same
     * objects as in the cart response.
     */
    private void fillDiscountInfos(List<QueryCouponDiscountInfos> discountInfos) {
        if (cart2Response.getDiscountInfos() != null) {
            discountInfos.addAll(cart2Response.getDiscountInfos());
            couponQueryParam.setDiscountInfos(discountInfos);
        }
    }

    /**
     * Receives payment results from the flow started in showPayment. Failure with a message and
     * cancellation both end in showPayError, whose confirm button opens the order list and closes
     * this screen.
     */
    private PayAssistant.PayListener payListener = new PayAssistant.PayListener() {
        @Override
        public boolean onPaySuccess(PayAssistant s) {
            return false;
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String phoneNum, String errorCode,
                              Object checkOrderBean) {
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String phoneNum, String errorMsg) {
            // An empty message falls back to the generic pay failure text.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.pay_order_fail);
            }
            showPayError(errorMsg);
        }


        @Override
        public void onPayCancel(PayAssistant payAssistant) {
            showPayError(getString(R.string.act_cart2_pay_sdk_canceled));
        }

        @Override
        public void onPayCheckSuccess(PayAssistant payAssistant) {

        }
    };


    /**
     * Joins the order ids of all returned items into one comma-separated string, skipping items
     * without order info; ids "A1" and "B2" give "A1,B2". Payment starts only when at least one id
     * was collected.
     */
    private void showPayment(Cart2CloudSubmitResponse response) {
        StringBuffer orderBuffer = new StringBuffer();
        if (response != null && response.getOrderItems() != null) {
            for (int i = 0; i < response.getOrderItems().size(); i++) {
                Cart2SubmitOrderInfo orderInfo = response.getOrderItems().get(i).getOrderInfo();

                if (orderInfo != null) {
                    // The first id goes in bare; every later one gets a leading comma.
                    if (orderBuffer.length() == 0) {
                        orderBuffer.append(orderInfo.getOrderId());
                    } else {
                        orderBuffer.append("," + orderInfo.getOrderId());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(orderBuffer.toString())) {
            new IntentNavigator(ConfirmExchangeActivity.this).startPay(ConfirmExchangeActivity.this,
                    orderBuffer.toString(), payListener);
        }
    }

    /**
     * Opens the user's order list; called from the payment error dialog just before this screen
     * closes.
     */
    private void cancelOrder() {
        IntentNavigator navigator = new IntentNavigator(ConfirmExchangeActivity.this);
        navigator.gotoMyOrderList();
    }

    private void onPasswordCheck() {
    }

    /**
     * The errors are stored on the current cart so the dialog can show them against it; nothing
     * appears if cart2Response is null.
     */
    private void showErrorInfos(List<Cart2ErrorInfo> errorInfos) {
        if (cart2Response != null) {
            cart2Response.setErrorInfos(errorInfos);
            ErrorInfoDialog dialog = new ErrorInfoDialog(ConfirmExchangeActivity.this, cart2Response);
            dialog.setGoOnListener(new ErrorInfoDialog.GoOnListener() {
                @Override
                public void onGoOn(boolean goOn) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Redraws address, products, pickup section and prices in that order; prices come last so the
     * delivery fee text follows the checkbox state refreshPickUpView has just set.
     */
    private void refreshPage() {
        if (cart2Response != null) {
            refreshAddress();
            refreshProductView();
            refreshPickUpView();
            refreshPrices();
        }
    }

    private void refreshAddress() {
        // When keepDeliveryInfo is false the delivery info is removed from the response first, so
        // the else branch shows the no-match hint with tag "1".
        cart2Response.setDeliveryInfo(keepDeliveryInfo
                ? cart2Response.getDeliveryInfo() : null);
        if (cart2Response != null && cart2Response.getDeliveryInfo() != null) {
            setAddressState(true, null, -1);
            QueryCartDeliveryInfoResponse deliveryInfos = cart2Response.getDeliveryInfo();
            // Parts are joined with no separator; street and the last part are passed blank, so
            // only province, city, district, town and detail can appear.
            String address = joinAddress(deliveryInfos.getProvinceName(),
                    deliveryInfos.getCityName(), deliveryInfos.getDistrictName(),
                    deliveryInfos.getTownName(),
                    "",
                    deliveryInfos.getDetailAddress(), "");
            views.addressNameView.setText(address);
            views.userNameView.setText(deliveryInfos.getReceiverName());

            // 处理收件人电话号码，中间四位用****表示。
            String phoneNum = deliveryInfos.getReceiverMobile();
            phoneNum = maskPhone(phoneNum);
            views.userPhoneView.setText(phoneNum);

            // The block is measured with unconstrained specs since it may not be laid out yet,
            // then a fixed dimension is added; a 120px block and a 36px dimension would give a
            // threshold of 156px. The same address text goes into the floating bar.
            if (!TextUtils.isEmpty(views.addressNameView.getText())) {
                final int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                views.normalAddressView.measure(specWidth, specHeight);
                addressBlockHeight = views.normalAddressView.getMeasuredHeight()
                        + getResources().getDimensionPixelSize(R.dimen.public_space_36px);
                String s = views.addressNameView.getText().toString();
                String info = getString(R.string.cart2_pop_address_deliver_to, s);
                views.popAddressView.setText(info);
            }
        } else {
            setAddressState(false, "1",
                    R.string.no_match_address);
        }
    }

    /**
     * Fills the four price fields from the cart head info and changes nothing if that info is
     * absent; the buffer is cleared after each field so the next one starts empty.
     */
    private void refreshPrices() {
        if (cart2Response != null
                && cart2Response.getCartHeadBasicInfo() != null) {
            QueryCartHeadInfoResponse cartHeadBasicInfo =
                    cart2Response.getCartHeadBasicInfo();
            StringBuffer priceSb = new StringBuffer();

            String price = cartHeadBasicInfo.getTotalAmount();
            price = StringUtil.formatPrice4(price);
            // The total amount goes to this view, while payAmount further down goes to the total
            // price view.
            views.couponPriceView.setText(price);
            priceSb.delete(0, priceSb.length());

            // With pickup checked, the fee shown is formatted from an empty string instead of the
            // transport fee.
            price = views.storeTickCheck.isChecked() ? "" :
                    cartHeadBasicInfo.getTransportFee();
            price = StringUtil.formatPrice4(price);
            views.deliveryPriceView.setText(price);
            priceSb.delete(0, priceSb.length());

            // A positive discount is shown negated with two decimals: 12.5 becomes "-" followed by
            // the prefixed "12.50". Zero or a negative value shows "-¥0.00".
            double discount = cartHeadBasicInfo.getDiscount();
            if (discount > 0) {
                String formatPrice = getString(R.string.act_cart2_rmb_prefix,
                        String.format("%.2f", discount));
                price = priceSb.append("-").append(formatPrice).toString();
            } else {
                price = priceSb.append("-").append("¥0.00").toString();
            }
            views.goodsCouponView.setText(price);
            priceSb.delete(0, priceSb.length());

            price = priceSb.append(StringUtil.formatPrice4(
                    cartHeadBasicInfo.getPayAmount())).toString();
            views.totalPriceView.setText(price);
        }
    }

    /**
     * The pickup section shows only when pickup was allowed by the delivery step, the cart
     * supports it, and hasCShop() returns false; the cart's ship flag then decides whether the
     * checkbox, its icon and the detail block show pickup as chosen.
     */
    private void refreshPickUpView() {
        boolean isCmmdtyPickUp = cart2Response.isPickUp();
        boolean hasCShop = cart2Response.hasCShop();
        // All three must hold; canPickUp on its own keeps the section hidden if the cart has no
        // pickup support.
        boolean isSupportPickUp = canPickUp && isCmmdtyPickUp && !hasCShop;
        boolean isSelectPickUp = !cart2Response.isShip();
        SuningLog.d(TAG, "updatePickView(): isCmmdtyPickUp=" + isCmmdtyPickUp
                + " , canPickUp= " + canPickUp
                + ", hasCShop= " + hasCShop
                + ", isSupportPickUp= " + isSupportPickUp
                + ", isSelectPickUp= " + isSelectPickUp);
        if (isSupportPickUp) {
            views.tickHeadView.setVisibility(View.VISIBLE);
            views.storeTickLine.setVisibility(View.VISIBLE);
            if (isSelectPickUp) {
                views.tickDetailView.setVisibility(View.VISIBLE);
                views.storeTickCheck.setChecked(true);
                views.storeTickCheck.setBackgroundResource(
                        R.mipmap.icon_checked_store_tick);

                // No fee is shown while pickup is chosen; refreshPrices writes this field again
                // right after.
                String price = "";
                views.deliveryPriceView.setText(price);
            } else {
                views.tickDetailView.setVisibility(View.GONE);
                views.storeTickCheck.setChecked(false);
                views.storeTickCheck.setBackgroundResource(
                        R.mipmap.icon_unchecked_store_tick);
                if (cart2Response.getCartHeadBasicInfo() != null) {
                    QueryCartHeadInfoResponse cartHeadBasicInfo =
                            cart2Response.getCartHeadBasicInfo();
                    String price = cartHeadBasicInfo.getTransportFee();
                    price = StringUtil.formatPrice4(price);
                    views.deliveryPriceView.setText(price);
                }
            }
        } else {
            views.tickHeadView.setVisibility(View.GONE);
            views.tickDetailView.setVisibility(View.GONE);
            views.storeTickLine.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checkbox state to "02" for pickup and "01" otherwise and re-runs the delivery
     * query, whose handler then reloads the cart and redraws the pickup section from the server's
     * answer.
     */
    private void requestByPickUp(boolean isPickUp) {
        String addressType;
        if (isPickUp) {
            addressType = "02";
        } else {
            addressType = "01";
        }
        queryDeliveryInfo(addressType);
    }

    /**
     * The order view takes the whole cart response and renders the product list from it.
     */
    private void refreshProductView() {
        views.cart2OrderView.bind(this, cart2Response);
    }

    /**
     * The label shows the common or electric voucher name plus the title, or the not-open text; a
     * type matching none of the first three sourceCodes leaves the label unchanged. Without a
     * saved invoice the whole method does nothing, even if available types were sent.
     */
    private void refreshInvoice(CartQueryInvoiceResponse response) {
        if (response != null && response.getSavedInvoiceInfo() != null) {
            savedInvoiceInfo = response.getSavedInvoiceInfo();
            invoiceTitle = savedInvoiceInfo.getInvoiceTitle();
            invoiceType = savedInvoiceInfo.getInvoiceType();
            if (CartConstants.sourceCodes[0].equals(invoiceType)) {

                views.voucherNameView.setText(getResources().getString(
                        R.string.common_voucher) + "-" + invoiceTitle);
            } else if (CartConstants.sourceCodes[1].equals(invoiceType)) {
                views.voucherNameView.setText(getResources().getString(
                        R.string.electric_voucher) + "-" + invoiceTitle);
            } else if (CartConstants.sourceCodes[2].equals(invoiceType)) {
                views.voucherNameView.setText(getResources().getString(
                        R.string.not_open_voucher));
            }

            // 对支持的发票类型进行处理
            List<AvailableInvoiceTypes> availableInvoiceTypes =
                    response.getAvailableInvoiceTypes();
            // A type counts as supported only if every group lists it. Groups listing
            // sourceCodes[0] and [1], then only [0], give ["1","0","0"]. A group with a null or
            // empty list turns all three off. If no groups come back, supportInvoiceList keeps its
            // previous contents.
            if (availableInvoiceTypes != null && !availableInvoiceTypes.isEmpty()) {
                boolean supportCommon = true;
                boolean supportElectric = true;
                boolean supportNotOpen = true;
                for (int i = 0; i < availableInvoiceTypes.size(); i++) {
                    boolean supportCommonFlag = false;
                    boolean supportElectricFlag = false;
                    boolean supportNotOpenFlag = false;
                    List<AvailInvoiceTypes> availInvoiceTypesList =
                            availableInvoiceTypes.get(i).getAvailInvoiceTypes();
                    if (availInvoiceTypesList != null && availInvoiceTypesList.size() > 0) {
                        for (int j = 0; j < availInvoiceTypesList.size(); j++) {
                            AvailInvoiceTypes availInvoiceTypes = availInvoiceTypesList.get(j);
                            if (availInvoiceTypes != null) {
                                if (CartConstants.sourceCodes[0].equals(
                                        availInvoiceTypes.getAvailableInvoiceType())) {
                                    supportCommonFlag = true;
                                }
                                if (CartConstants.sourceCodes[1].equals(
                                        availInvoiceTypes.getAvailableInvoiceType())) {
                                    supportElectricFlag = true;
                                }
                                if (CartConstants.sourceCodes[2].equals(
                                        availInvoiceTypes.getAvailableInvoiceType())) {
                                    supportNotOpenFlag = true;
                                }
                            }
                        }
                    }
                    // Once a flag is false it stays false for all remaining groups.
                    supportNotOpen = supportNotOpen ? supportNotOpenFlag : false;
                    supportCommon = supportCommon
                            ? supportCommonFlag : false;
                    supportElectric = supportElectric
                            ? supportElectricFlag : false;
                }
                supportInvoiceList.clear();
                String common = supportCommon ? "1" : "0";
                String electric = supportElectric ? "1" : "0";
                String notOpen = supportNotOpen ? "1" : "0";
                supportInvoiceList.add(common);
                supportInvoiceList.add(electric);
                supportInvoiceList.add(notOpen);
            }
        }
    }

    /**
     * Pickup is allowed when the head info matches the second stateFlags entry; then the pickup
     * address, time and phone are filled and the checkbox reset to unchecked, which
     * refreshPickUpView may change after the cart reloads. Otherwise the pickup details are
     * hidden.
     */
    private void applyDeliveryInfo(Cart2DeliveryResponse response) {
        if (response != null) {
            Cart2DeliveryCartHeadInfo cartHeadInfo = response.getCartHeadInfo();
            canPickUp = CartConstants.stateFlags[1].equals(cartHeadInfo.getCanPickUp());
            if (canPickUp) {
                views.tickAddressView.setText(cartHeadInfo.getPickUpAddress());
                views.tickServerTimeView.setText(cartHeadInfo.getPickUpTime());
                views.tickPhoneView.setText(cartHeadInfo.getPickUpTel());
                views.storeTickCheck.setChecked(false);
                views.storeTickCheck.setBackgroundResource(
                        R.mipmap.icon_unchecked_store_tick);
            } else {
                views.tickDetailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches between the filled address block and the hint line. For the hint, an empty type
     * becomes "0" and -1 becomes the no-address text; the type is stored as the hint view's tag,
     * which onClick reads to open the address list for "1" or the add page otherwise. Hiding the
     * normal block also blocks submission in onClick.
     */
    private void setAddressState(boolean isNormal, String addressType, int hintRes) {
        views.normalAddressView.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        views.finishAddressInfo.setVisibility(isNormal ? View.GONE : View.VISIBLE);
        if (!isNormal) {
            if (TextUtils.isEmpty(addressType)) {
                addressType = "0";
            }
            if (hintRes == -1) {
                hintRes = R.string.no_address;
            }
            views.finishAddressInfo.setTag(addressType);
            views.finishAddressInfo.setText(hintRes);
        }
    }

    /**
     * Appends each non-empty part in parameter order with no separator; all-empty input gives an
     * empty string.
     */
    private String joinAddress(String province, String city, String county,
                               String town, String street, String detail, String address) {
        StringBuffer address_sb = new StringBuffer();
        if (!TextUtils.isEmpty(province)) {
            address_sb.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            address_sb.append(city);
        }
        if (!TextUtils.isEmpty(county)) {
            address_sb.append(county);
        }
        if (!TextUtils.isEmpty(town)) {
            address_sb.append(town);
        }
        if (!TextUtils.isEmpty(street)) {
            address_sb.append(street);
        }
        if (!TextUtils.isEmpty(detail)) {
            address_sb.append(detail);
        }
        if (!TextUtils.isEmpty(address)) {
            address_sb.append(address);
        }
        return address_sb.toString();
    }

    /**
     * If the cart already applies a double coupon amount above zero, the prompt shows the used
     * coupon count and coupon amount as HTML. Otherwise a zero count shows the no-coupon prompt,
     * and any other count, such as 3, is shown in the second view. Exactly one of the two views is
     * visible afterwards.
     */
    private void refreshCouponText() {
        if (cart2Response.getCartHeadBasicInfo() != null &&
                cart2Response.getCartHeadBasicInfo().getDoubleCouponAmount() > 0) {
            views.couponPromptView.setVisibility(View.VISIBLE);
            views.couponAvailView.setVisibility(View.GONE);
            views.couponPromptView.setText(Html.fromHtml(
                    getString(R.string.act_cart2_discount_coupon,
                            String.valueOf(cart2Response.getUsedCouponNum()),
                            cart2Response.getCartHeadBasicInfo().getCouponAmount())));
        } else {
            if (couponAvailCount == 0) {
                views.couponPromptView.setVisibility(View.VISIBLE);
                views.couponAvailView.setVisibility(View.GONE);
                views.couponPromptView.setText(Html
                        .fromHtml(getString(R.string.shoppingcart_no_coupon)));
            } else {
                views.couponPromptView.setVisibility(View.GONE);
                views.couponAvailView.setVisibility(View.VISIBLE);
                views.couponAvailView.setText(getString(
                        R.string.shoppingcart_has_coupon, String.valueOf(couponAvailCount)));
            }
        }
    }


    /**
     * Both address pages use request code 1, and onActivityResult reloads the address for that
     * code whether the page returned OK or was canceled.
     */
    private void openAddressList() {
        Intent intent = new Intent(ConfirmExchangeActivity.this, ReceiveAddrListActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.warehouseSwitchAddress);
    }

    private void openAddressAdd() {
        Intent intent = new Intent(ConfirmExchangeActivity.this, ReceiveAddrAddActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.warehouseSwitchAddress);
    }

    /**
     * One switch over view ids; each case opens a page, sends a request or shows a dialog, and
     * most also record a statistics event.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_account:
                statisticsOnClick(EventCodes.warehouseSubmitOrder);
                // The normal address block is hidden whenever setAddressState shows a hint, so an
                // unresolved address stops submission here.
                if (views.normalAddressView.getVisibility() == View.GONE) {
                    ToastUtil.showMessage(getResources().
                            getString(R.string.please_finsh_receice_adress));
                    return;
                }
                submitOrder();
                break;
            case R.id.coupon_view:// 商品券
                Intent intent = new Intent();
                // The coupon page gets the cart and the current coupon request and answers with
                // request code 24, handled by applyCouponResult.
                intent.putExtra("cart2_info", cart2Response);
                intent.putExtra("couponQueryParamModel", couponQueryParam);
                intent.setClass(this, Cart2CloudCouponListActivity.class);
                startActivityForResult(intent, 24);
                statisticsOnClick(EventCodes.warehouseCoupon);
                break;
            case R.id.arrive_view:// 送达时间
                // The product list answers with request code 1004, handled by applyProductResult.
                openProductList();
                statisticsOnClick(EventCodes.warehouseDeliveryTime);
                break;
            case R.id.voucher_view:// 电子增票和普票
                // Passes the invoice state, the C-shop flag from the cart and the support flags;
                // the voucher page answers with request code 7.
                if (savedInvoiceInfo != null) {
                    intent = new Intent(ConfirmExchangeActivity.this, CloudVoucherInfoActivity.class);
                    intent.putExtra("cart2No", cart2No);
                    intent.putExtra("VOUCHER_TITLE", invoiceTitle);
                    intent.putExtra("VOUCHER_TYPE", invoiceType);
                    intent.putExtra("SAVEDINVOICEINFO", savedInvoiceInfo);
                    intent.putExtra("hasC", cart2Response != null
                            ? cart2Response.hasCShop() : false);
                    intent.putStringArrayListExtra("SUPPORTINVOICELIST",
                            supportInvoiceList);
                    startActivityForResult(intent, 7);
                    statisticsOnClick(EventCodes.warehouseInvoiceInfo);
                }
                break;
            case R.id.cart2_ps:// 订单备注
                statisticsOnClick(EventCodes.warehouseOrderNote);
                break;
            case R.id.delivery_price_icon:
                // 显示运费说明
                if (cart2Response != null && cart2Response.getCartHeadBasicInfo() != null) {
                    // The explanation uses the blank fee while pickup is checked, and formats it
                    // with a different helper than the price line.
                    String delivery = views.storeTickCheck.isChecked() ? ""
                            : cart2Response.getCartHeadBasicInfo().getTransportFee();
                    String price = StringUtil.formatPrice5(delivery);
                    displayAlertMessag(price, getString(R.string.pub_i_know));
                }
                break;
            case R.id.finish_adress_view:
                // The tag comes from setAddressState: "1" means an address exists but did not
                // match, so the list opens; "0" or anything else opens the add page.
                Object addressTag = views.finishAddressInfo.getTag();
                boolean hasAddress = false;
                if ("1".equals(addressTag)) {
                    hasAddress = true;
                }
                if (hasAddress) {
                    openAddressList();
                } else {
                    openAddressAdd();
                }
                break;
            case R.id.normal_adress_view:
                openAddressList();
                break;
            case R.id.store_tick_help:
                new SelfGetDialog(ConfirmExchangeActivity.this).show();
                break;
            case R.id.check_store_tick:
                // A CheckBox toggles its own state before its click listener runs, so this is the
                // state the user has just chosen.
                boolean isChecked = views.storeTickCheck.isChecked();
                requestByPickUp(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling the superclass.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d(TAG, " " + requestCode + " " + resultCode);
        // Results are applied for RESULT_OK or the code 62; a canceled address page also reloads
        // the address, so returning from either address page always reruns the chain.
        if (resultCode == Activity.RESULT_OK || resultCode == 62) {
            switch (requestCode) {
                case 1:
                    reloadAddress();
                    break;
                case 1004:
                    applyProductResult(resultCode, data);
                    break;
                case 24:
                    applyCouponResult(data);
                    break;
                case 7:
                    if (data != null) {
                        // The voucher page's choice replaces title and type only; savedInvoiceInfo
                        // and the support flags stay as they were.
                        invoiceTitle = data.getStringExtra("voucher_title");
                        invoiceType = data.getStringExtra("voucher_type");
                        if (CartConstants.sourceCodes[0].equals(invoiceType)) {
                            views.voucherNameView.setText(getResources().getString(
                                    R.string.common_voucher) + "-" + invoiceTitle);
                        } else if (CartConstants.sourceCodes[1].equals(invoiceType)) {
                            views.voucherNameView.setText(getResources().getString(
                                    R.string.electric_voucher) + "-" + invoiceTitle);
                        } else if (CartConstants.sourceCodes[2].equals(invoiceType)) {
                            views.voucherNameView.setText(getResources().getString(
                                    R.string.not_open_voucher));
                        }
                    }
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            reloadAddress();
        }
    }

    /**
     * Replaces the whole cart with the one returned by the coupon page, takes its coupon count
     * with 0 as the default, and redraws only the coupon text and prices.
     */
    private void applyCouponResult(Intent data) {
        if (data != null && data.hasExtra("cart2_info")) {
            cart2Response = data.getParcelableExtra("cart2_info");
            couponAvailCount = data.getIntExtra("cart2_coupon_num", 0);
            refreshCouponText();
            refreshPrices();
        }
    }

    /**
     * Re-runs the full request chain from the address step, ending in a new cart query.
     */
    private void reloadAddress() {
        loadAddress();
    }

    /**
     * Numbers of at least 11 characters keep the first three and the 8th to 11th characters around
     * four stars: "12345678901" becomes "123****8901", and anything after the eleventh character
     * is dropped. Shorter, empty or null input is returned unchanged.
     */
    private String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            String copy = new String(phone);
            phone = copy.substring(0, 3) + "****" + copy.substring(7, 11);
        }
        return phone;
    }

    @Override
    public void onScrollChanged2(Cart2ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Acts only while the normal block shows a non-empty address, which means refreshAddress
        // has measured addressBlockHeight.
        if (views.normalAddressView.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(views.addressNameView.getText())) {
            // With the 156px example from refreshAddress, the bar shows from scroll position 156
            // on; visibility is only changed when it differs from the wanted state.
            boolean needShowPopAddress = (scrollView.getScrollY() >= addressBlockHeight);
            int curVisible = views.popAddressLayout.getVisibility();
            if (needShowPopAddress) {
                if (curVisible == View.GONE) {
                    views.popAddressLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (curVisible == View.VISIBLE) {
                    views.popAddressLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the order view when the screen is torn down.
        if (views.cart2OrderView != null) {
            views.cart2OrderView.onDataChanged();
        }
    }

    @Override
    public String getPagerStatistics() {
        String pagerName = getString(R.string.page_shopcat2_statistic, getStatisticsStoreCode());
        return pagerName;
    }

    /**
     * Sends the cart number and cart to the product list and waits on request code 1004.
     */
    public void openProductList() {
        Intent intent = new Intent(ConfirmExchangeActivity.this, ProductListActivity.class);
        intent.putExtra("cart2No", cart2No);
        intent.putExtra("cart2_info", cart2Response);
        startActivityForResult(intent, 1004);
    }

    /**
     * Replaces the cart with the one returned from the product list and updates the order view's
     * delivery part and the prices; address, pickup and coupon sections are not redrawn.
     */
    private void applyProductResult(int resultCode, Intent data) {
        SuningLog.d(TAG, "fromProductList(" + resultCode + ")");
        if (data != null && data.hasExtra("cart2_info")) {
            cart2Response = data.getParcelableExtra("cart2_info");
            views.cart2OrderView.updateDelivery(cart2Response);
            refreshPrices();
        }
    }

    /**
     * Shows the payment error in an alert; confirming opens the order list and closes this screen.
     */
    private void showPayError(String errorMsg) {
        View.OnClickListener onConfirmListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelOrder();
                finish();
            }
        };
        displayAlertMessag(errorMsg, getString(R.string.pub_confirm), onConfirmListener);
    }

    /**
     * Plain holder of the screen's views, grouped into address, price, invoice, pickup, order and
     * floating-address parts; initViews fills every field.
     */
    private class ConfirmExchangeViews {
        Cart2ObservableScrollView scrollView;
        RelativeLayout normalAddressView;
        RelativeLayout finishAddressView;
        TextView finishAddressInfo;
        TextView addressNameView;
        TextView userNameView;
        TextView userPhoneView;
        RelativeLayout payWayView;
        RelativeLayout couponView;
        TextView couponAvailView;
        TextView couponPromptView;
        TextView deliveryPriceView;
        TextView goodsCouponView;
        TextView couponPriceView;
        TextView totalPriceView;
        TextView deliveryPriceIcon;
        Button goAccountButton;
        TextView modifyPayWayView;
        RelativeLayout voucherView;
        TextView voucherNameView;
        // store tick
        RelativeLayout tickHeadView;
        ImageView storeTickHelp;
        CheckBox storeTickCheck;
        View storeTickLine;
        LinearLayout tickDetailView;
        TextView tickAddressView;
        TextView tickPhoneView;
        TextView tickServerTimeView;
        // common view
        Cart2OrderView cart2OrderView;

        // pop address
        RelativeLayout popAddressLayout;
        TextView popAddressView;
    }


}
