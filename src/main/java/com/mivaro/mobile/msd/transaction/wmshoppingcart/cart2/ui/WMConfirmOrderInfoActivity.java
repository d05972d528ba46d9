/*
 * Runs the order confirmation screen for a cart: it settles a delivery address, loads the cart,
 * shows goods, prices, arrival time and coupon status, and then submits the order. Network calls
 * chain through onNetResult by task id. Either a saved address is recorded against the cart (18)
 * or one is first looked up by POI (3). Both paths end in a cart query (17), whose success
 * triggers a coupon query (23), and submitting sends task 22. Shared fields such as cartResponse,
 * keepDelivery, addressType and couponQueryParam carry state between these callbacks. Pages opened
 * for results (address list or add, coupon list) feed back through onActivityResult.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrAddActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.transaction.constants.OnTimeChosenListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryAdressDataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UserAddressInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.ui.SXSConfirmPayActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart4.ui.SXSPaySuccessActivity;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter.WMCart2GoodsAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview.ArriveTimeDialog;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview.WMErrorInfoDialog;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2CloudSubmitResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2DeliveryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2ErrorInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2SubmitOrderItems;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartDeliveryInfoResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartHeadInfoResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartShopInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponDiscountInfos;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponMainProduct;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponProductHeader;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponProductList;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponShopInfos;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponSubProductList;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponWarrantyList;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.QueryAddressTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.QueryCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.QueryCouponTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.RecordDeliveryTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.SubmitOrderTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks itself; every clickable row and the submit button are routed to onClick by
 * bindListeners.
 */
public class WMConfirmOrderInfoActivity extends SuningActivity implements
        View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holder for the screen's widgets, filled once in bindViews; every later bind method writes
     * through it.
     */
    private OrderViews views;
    private WMCart2GoodsAdapter goodsAdapter;

    /* Request Result Data */
    private String cart2No = "";
    /**
     * Set by requestCartQuery and read by bindDeliveryInfo when the cart result arrives, deciding
     * whether the returned delivery info is shown or discarded.
     */
    private boolean keepDelivery = false;
    /**
     * Replaced by each successful cart query and by the cart returned from the coupon page; the
     * other bind and fill methods all read from it.
     */
    private WMCart2QueryResponse cartResponse = new WMCart2QueryResponse();
    private List<CouponList> coupons = new ArrayList<CouponList>();
    /**
     * Coupon codes returned under "checkCouponList" in the request-code 6 branch of
     * onActivityResult; the list is cleared and refilled, never appended to.
     */
    private ArrayList<String> checkedCouponCodes = new ArrayList<String>();
    /**
     * Number of usable coupons, set from the coupon query or from the coupon page's result, and
     * read by bindCouponView to choose its text.
     */
    private int availableCouponCount;
    /**
     * Reused request body: fillCouponParams overwrites its lists on each coupon query, and the
     * same object is passed to the coupon list page.
     */
    private WMCouponQueryParamModel couponQueryParam = new WMCouponQueryParamModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order: views must exist before listeners are bound and before
        // loadInitialData starts requests whose callbacks write into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_cart2_layout, true);
        initData();
        initHeader();
        bindViews();
        bindListeners();
        loadInitialData();
    }

    private void initData() {
        context = this;
        inflater = LayoutInflater.from(context);
        // Reads the cart number once; later requests depend on it.
        cart2No = getIntent() == null ? "" : getIntent().getStringExtra("cart2No");
    }

    private void initHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void bindViews() {
        // Each lookup assumes the layout set in onCreate contains these ids; a missing id leaves a
        // null field that later calls would dereference.
        views = new OrderViews();
        views.normalAddressView = (RelativeLayout) findViewById(R.id.normal_adress_view);
        views.unnormalAddressView = (RelativeLayout) findViewById(R.id.unnormal_adress_view);
        views.finishAddressInfo = (TextView) findViewById(R.id.finish_adress_info);
        views.addressName = (TextView) findViewById(R.id.adress_name);
        views.userName = (TextView) findViewById(R.id.user_name);
        views.userPhone = (TextView) findViewById(R.id.user_phone);

        views.arriveView = (RelativeLayout) findViewById(R.id.arrive_view);
        views.arriveTime = (TextView) findViewById(R.id.arrive_time);
        views.couponView = (RelativeLayout) findViewById(R.id.coupon_view);
        views.psInput = (EditText) findViewById(R.id.cart2_ps);
        views.goodsList = (Cart2GoodsListView) findViewById(R.id.goods_list);
        goodsAdapter = new WMCart2GoodsAdapter(context, inflater);
        views.couponPrice = (TextView) findViewById(R.id.coupon_price);
        views.totalPrice = (TextView) findViewById(R.id.total_price);
        views.goAccountButton = (Button) findViewById(R.id.go_account);

        views.couponPrompt = (TextView) findViewById(R.id.tv_coupon_prompt);
        views.couponAvail = (TextView) findViewById(R.id.tv_coupon_avail);
        // The arrival-time picker is created once and reused by both the submit path and the
        // arrive_view row; the listener writes the chosen time into arriveTime.
        couponDialog = new ArriveTimeDialog(context,
                new ArrivalTimeListener());

        // The adapter is attached before any cart data exists; bindHeadInfo supplies the goods
        // list after the cart query returns.
        views.goodsList.setAdapter(goodsAdapter);
        views.deliveryPrice = (TextView) findViewById(R.id.delivery_price);
        goodsAdapter.notifyDataSetChanged();

    }

    private void bindListeners() {
        views.normalAddressView.setOnClickListener(this);
        views.unnormalAddressView.setOnClickListener(this);
        views.arriveView.setOnClickListener(this);
        views.couponView.setOnClickListener(this);
        views.goAccountButton.setOnClickListener(this);
        views.psInput.setOnClickListener(this);
    }

    private void loadInitialData() {
        // Loading always starts with the address, because the cart query that follows depends on
        // how the address step turned out.
        requestAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 提交订单
            case R.id.go_account:
                this.statisticsOnClick(EventCodes.takeoutSubmitOrder);
                // normalAddressView is GONE whenever showAddressState marked the address unusable,
                // so submission stops until the user fixes the address.
                if (views.normalAddressView.getVisibility() == View.GONE) {
                    ToastUtil.showMessage(getResources().getString(R.string.please_finsh_receice_adress));
                    return;
                }

                // The arrival time counts as unset when the label is empty or still shows the
                // placeholder text that bindHeadInfo writes when the cart has no delivery date.
                if (TextUtils.isEmpty(views.arriveTime.getText())
                        || context.getResources().getString(R.string.please_choose_arrival_time).equals(views.arriveTime.getText()) ) {

                    // Without a chosen time, tapping submit opens the same time picker as the
                    // arrive_view row instead of submitting; the isShowing check keeps a second
                    // show from stacking on an open dialog.
                    if(!couponDialog.isShowing()){
                        couponDialog.loadServiceInfo(cart2No, "01", "", "", cartResponse);
                        couponDialog.show();
                    }

                    return;
                } else {
                    // Reached only with a usable address and a chosen time.
                    submitOrder();
                }
                break;
            // 收货地址
            case R.id.normal_adress_view:
                openAddressList();
                break;
            // 送达时间
            case R.id.arrive_view:

                if(!couponDialog.isShowing()){
                    couponDialog.loadServiceInfo(cart2No, "01", "", "", cartResponse);
                    couponDialog.show();

                    this.statisticsOnClick(EventCodes.takeoutDeliveryTime);
                }

                break;
            // 优惠券
            case R.id.coupon_view:
                Intent couponIntent = new Intent();
                couponIntent.putExtra("cart2_info", cartResponse);
                couponIntent.putExtra("couponQueryParamModel", couponQueryParam);
                couponIntent.setClass(this, WMCart2CloudCouponListActivity.class);
                // Request code 24 is answered in onActivityResult by restoreFromIntent, which
                // takes back the cart and coupon count chosen on that page.
                startActivityForResult(couponIntent, 24);
                this.statisticsOnClick(EventCodes.takeoutCoupon);
                break;
            case R.id.cart2_ps:
                this.statisticsOnClick(EventCodes.takeoutOrderNote);
                break;
            // 未完善地址
            case R.id.unnormal_adress_view:
                // The tag was set by showAddressState: "1" means an address exists but is out of
                // range, so the list is opened to pick another; any other tag ("0") means there is
                // none yet, so the add page opens.
                if ("1".equals(views.finishAddressInfo.getTag())) {
                    openAddressList();
                } else {
                    openAddressAdd();
                }
                break;
            default:
                break;
        }

    }

    private void openAddressList() {
        Intent intent = new Intent(this, ReceiveAddrListActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        // Request code 1 makes onActivityResult call reloadAddress, so the address step runs again
        // after the list closes.
        startActivityForResult(intent, 1);
        this.statisticsOnClick(EventCodes.takeoutSwitchAddress);
    }

    private void openAddressAdd() {
        Intent intent = new Intent(this, ReceiveAddrAddActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        // Shares request code 1 with the list page, so adding an address also ends in
        // reloadAddress.
        startActivityForResult(intent, 1);
        this.statisticsOnClick(EventCodes.takeoutSwitchAddress);
    }

    private void requestAddress() {
        AddressService service = SuningApplication.getInstance().getAddressService();

        // isNeedLoadData comes from the base activity; when it returns false, no request is sent
        // and the screen stays as laid out.
        if (isNeedLoadData()) {
            // With an address already held by the address service, it is recorded against the cart
            // directly; otherwise the default address is looked up by the current POI id first.
            if (service.isSavedAddress) {
                requestDeliveryCheck("01");
            } else {
                requestAddressQuery(SuningApplication.getInstance().getPoiService()
                        .getPoiId());
            }
        }

    }

    /**
     * Shows exactly one of the two address rows. Example: (false, null, -1) shows the unusable row
     * tagged "0" with the no_address text; (true, …) only swaps visibility and leaves the tag and
     * text alone.
     */
    private void showAddressState(boolean available, String itemValue, int errorID) {

        views.normalAddressView.setVisibility(available ? View.VISIBLE : View.GONE);
        views.unnormalAddressView.setVisibility(available ? View.GONE : View.VISIBLE);
        if (!available) {
            String itemTag = TextUtils.isEmpty(itemValue) ? "0" : itemValue;
            int errorMsgID = (errorID == -1) ? R.string.no_address : errorID;
            views.finishAddressInfo.setTag(itemTag);
            views.finishAddressInfo.setText(errorMsgID);
        }
    }

    /**
     * Binding runs in the order delivery, head, then price; all three read the current
     * cartResponse.
     */
    private void refreshCart() {

        if (cartResponse != null) {
            bindDeliveryInfo();
            bindHeadInfo();
            bindPrice();
        }
    }

    private void bindDeliveryInfo() {
        // When the query was sent with keep=false, the returned delivery info is dropped here, so
        // the block below falls to the out-of-range state even if the server sent an address.
        cartResponse.setDeliveryInfo(keepDelivery ? cartResponse.getDeliveryInfo()
                : null);
        if (cartResponse != null && cartResponse.getDeliveryInfo() != null) {
            showAddressState(true, null, -1);
            WMQueryCartDeliveryInfoResponse deliveryResponse = cartResponse.getDeliveryInfo();
            // Empty strings are passed for the village and building parts, so joinAddress leaves
            // those parts out.
            views.addressName.setText(joinAddress(deliveryResponse.getProvinceName(),
                    deliveryResponse.getCityName(), deliveryResponse.getDistrictName(),
                    deliveryResponse.getTownName(), "", deliveryResponse.getDetailAddress(), ""));
            views.userName.setText(deliveryResponse.getReceiverName());
            views.userPhone.setText(maskPhone(deliveryResponse.getReceiverMobile()));
        } else {
            // Tag "1" makes a tap on the unusable row open the address list.
            showAddressState(false, "1", R.string.no_match_address);
        }
    }

    private void bindHeadInfo() {

        if (cartResponse.getCartHeadBasicInfo() != null) {
            // Date and time are joined with one space; the label keeps the placeholder whenever
            // the date is empty, so the submit check in onClick still treats the time as unset.
            String deliverTime= cartResponse.getCartHeadBasicInfo().getDeliveryDate() + " " + cartResponse.getCartHeadBasicInfo().getDeliveryTime();
            views.arriveTime.setText(TextUtils.isEmpty(cartResponse.getCartHeadBasicInfo().getDeliveryDate())?
                    context.getResources().getString(R.string.please_choose_arrival_time):deliverTime);
        }
        goodsAdapter
                .setGoodsList(cartResponse.getCmmdtyInfoItems());

    }

    private void reloadAddress() {
        requestAddress();
    }


    /**
     * Hides the middle four digits of an 11-character number. Example: "12345678901" gives
     * "123****8901". Shorter or empty values come back unchanged, and any characters past the
     * eleventh are not kept.
     */
    private String maskPhone(String receiverMobile) {
        String modelData = receiverMobile;
        if (TextUtils.isEmpty(modelData) || modelData.length() < 11) {
            return receiverMobile;
        }
        String s1 = new String(modelData);
        s1 = s1.substring(0, 3) + "****" + s1.substring(7, 11);
        return s1;
    }

    /**
     * Concatenates the non-empty parts in a fixed order with no separators. Example: ("A", "B",
     * "", "C", "", "D", "") gives "ABCD"; all parts empty gives "".
     */
    private String joinAddress(String provinceName, String cityName, String countyName,
                               String townName, String townVillage, String detailAddress, String building) {

        StringBuffer bufferAddress = new StringBuffer();
        if (!TextUtils.isEmpty(provinceName)) {
            bufferAddress.append(provinceName);
        }

        if (!TextUtils.isEmpty(cityName)) {
            bufferAddress.append(cityName);
        }

        if (!TextUtils.isEmpty(countyName)) {
            bufferAddress.append(countyName);
        }

        if (!TextUtils.isEmpty(townName)) {
            bufferAddress.append(townName);
        }

        if (!TextUtils.isEmpty(townVillage)) {
            bufferAddress.append(townVillage);
        }

        if (!TextUtils.isEmpty(detailAddress)) {
            bufferAddress.append(detailAddress);
        }

        if (!TextUtils.isEmpty(building)) {
            bufferAddress.append(building);
        }

        return bufferAddress.toString();
    }

    /**
     * Nothing is updated when the cart has no head info, so the labels keep their previous values.
     */
    private void bindPrice() {

        if (cartResponse != null && cartResponse.getCartHeadBasicInfo() != null) {
            WMQueryCartHeadInfoResponse headInfo = cartResponse.getCartHeadBasicInfo();
            StringBuffer stringBuffer = new StringBuffer();
            // couponPrice receives the head's total amount, and deliveryPrice receives the coupon
            // amount with a leading minus sign.
            String goodsPrice = StringUtil.formatPrice4(headInfo.getTotalAmount());
            views.couponPrice.setText(goodsPrice);

            String deliveryPirce = StringUtil.formatPrice4(headInfo.getCouponAmount());
            views.deliveryPrice.setText("-" + deliveryPirce);

            stringBuffer.delete(0, stringBuffer.length());
            // The pay amount is prefixed with the currency unit string from resources.
            String totalPrice = stringBuffer.append(getResources().getString(R.string.app_money_rmb_preunit))
                    .append(StringUtil.formatPrice(headInfo.getPayAmount())).toString();
            views.totalPrice.setText(totalPrice);
        }
    }

    private void requestCartQuery(boolean keep) {
        // Must be stored before sending, because bindDeliveryInfo reads it when the result for
        // this task arrives.
        keepDelivery = keep;
        QueryCartTask task = new QueryCartTask();
        task.setCartParams(cart2No,"08");
        // Id 17 routes the result to onCartQueryResult.
        task.setId(17);
        task.setLoadingType(1);
        executeNetTask(task);
    }

    private void requestDeliveryCheck(String deliveryType) {
        RecordDeliveryTask task = new RecordDeliveryTask();
        AddressService addressService = SuningApplication.getInstance().getAddressService();
        // Sends the address id currently held by the address service, which onAddressResult may
        // have just replaced.
        task.setDeliveryParams(cart2No, addressService.getAddressId(), deliveryType);
        task.setId(18);
        task.setLoadingType(1);
        executeNetTask(task);
    }

    private void requestAddressQuery(String poiId) {
        QueryAddressTask task = new QueryAddressTask();
        task.setPoiInfo(poiId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        // Id 3 routes to onAddressResult; unlike the other requests, no loading type is set here.
        task.setId(3);
        executeNetTask(task);
    }

    private void requestCouponList() {

        // Coupons are queried only while the address is usable.
        if (views.normalAddressView.getVisibility() != View.GONE) {
            // The request body is rebuilt from the latest cart before the fixed mode, type and
            // terminal codes are set.
            fillCouponParams();
            couponQueryParam.setCart2No(cart2No);
            couponQueryParam.setDeliveryMode("1");
            couponQueryParam.setOrderType("0");
            couponQueryParam.setOperationTerminal("08");
            QueryCouponTask task = new QueryCouponTask();
            task.setQueryParams(couponQueryParam);
            task.setId(23);
            // Unlike the cart, delivery and submit requests, this one uses loading type 0.
            task.setLoadingType(0);
            executeNetTask(task);
        }
    }

    private void fillCouponParams() {

        // Each fill method replaces its list in couponQueryParam only when the cart has that list;
        // a null list leaves the value from an earlier query in place.
        if (cartResponse != null) {
            fillProductList(new ArrayList<WMQueryCouponProductList>());
            fillShopInfos(new ArrayList<WMQueryCouponShopInfos>());
            fillDiscountInfos(new ArrayList<WMQueryCouponDiscountInfos>());
        }
    }

    /**
     * Adds one product entry per cart item, in cart order. A null item still adds an entry with an
     * empty header and main product, so the count always matches the cart.
     */
    private void fillProductList(ArrayList<WMQueryCouponProductList> couponProductLists) {

        if (cartResponse.getCmmdtyInfoItems() != null) {
            for (int i = 0; i < cartResponse.getCmmdtyInfoItems().size(); i++) {
                WMQueryCartCmmdtyInfoItemsResponse couponResponse = cartResponse
                        .getCmmdtyInfoItems().get(i);
                WMQueryCouponProductList couponProductList = new WMQueryCouponProductList();
                WMQueryCouponProductHeader productHeader = new WMQueryCouponProductHeader();
                WMQueryCouponMainProduct mainProduct = new WMQueryCouponMainProduct();
                ArrayList<WMQueryCouponWarrantyList> warrantyList = new ArrayList<WMQueryCouponWarrantyList>();
                ArrayList<WMQueryCouponSubProductList> subProductList = new ArrayList<WMQueryCouponSubProductList>();

                if (couponResponse != null) {
                    if (couponResponse.getCmmdtyHeadInfo() != null) {
                        productHeader.setItemNo(couponResponse.getCmmdtyHeadInfo().getItemNo());
                        productHeader.setActivityId(couponResponse.getCmmdtyHeadInfo().getActivityId());
                        productHeader.setActivityType(couponResponse.getCmmdtyHeadInfo().getActivityType());
                        productHeader.setSubActivityType(couponResponse.getCmmdtyHeadInfo().getSubActivityType());
                    }
                    if (couponResponse.getMainCmmdtyHeadInfo() != null) {
                        mainProduct.setItemNo(couponResponse.getMainCmmdtyHeadInfo().getItemNo());
                        mainProduct.setCmmdtyCode(couponResponse.getMainCmmdtyHeadInfo().getCmmdtyCode());
                        mainProduct.setShopCode(couponResponse.getMainCmmdtyHeadInfo().getShopCode());
                        mainProduct.setCmmdtyQty(couponResponse.getMainCmmdtyHeadInfo().getCmmdtyQty());
                        mainProduct.setSalesPrice(couponResponse.getMainCmmdtyHeadInfo().getSalesPrice());
                        // List price is always sent empty; every other main-product field is
                        // copied from the item's main head info, and the service flag and type
                        // come from the item itself.
                        mainProduct.setListPrice("");
                        mainProduct.setSalesAmount(couponResponse.getMainCmmdtyHeadInfo().getSalesAmount());
                        mainProduct.setLocatCode(couponResponse.getMainCmmdtyHeadInfo().getLocatCode());
                        mainProduct.setSaleOrg(couponResponse.getMainCmmdtyHeadInfo().getSaleOrg());
                        mainProduct.setSupplierCode(couponResponse.getMainCmmdtyHeadInfo().getSupplierCode());
                        mainProduct.setOverSeasFlag(couponResponse.getMainCmmdtyHeadInfo().getOverSeasFlag());
                        mainProduct.setServiceFlag(couponResponse.getServiceFlag());
                        mainProduct.setServiceType(couponResponse.getServiceType());
                    }
                }
                couponProductList.setProductHeader(productHeader);
                couponProductList.setMainProduct(mainProduct);
                // Sub-product and warranty lists are always sent empty.
                couponProductList.setSubProductList(subProductList);
                couponProductList.setWarrantyList(warrantyList);
                couponProductLists.add(couponProductList);
            }
            couponQueryParam.setProductList(couponProductLists);
        }

    }

    private void fillShopInfos(
            ArrayList<WMQueryCouponShopInfos> couponShopInfos) {
        // One shop entry per cart shop, carrying only the shop code and delivery fee; a null shop
        // still adds an empty entry.
        if (cartResponse.getShopInfos() != null) {
            for (int i = 0; i < cartResponse.getShopInfos().size(); i++) {
                WMQueryCartShopInfosResponse shopHeadResponse = cartResponse
                        .getShopInfos().get(i);
                WMQueryCouponShopInfos shopInfos = new WMQueryCouponShopInfos();
                if (shopHeadResponse != null) {
                    shopInfos.setShopCode(shopHeadResponse.getShopCode());
                    shopInfos.setShopDeliveryFee(shopHeadResponse.getShopDeliveryFee());
                }
                couponShopInfos.add(shopInfos);
            }
            couponQueryParam.setShopInfos(couponShopInfos);
        }
    }

    private void fillDiscountInfos(
            ArrayList<WMQueryCouponDiscountInfos> couponDiscountInfos) {

        // Discount infos are copied from the cart as they are.
        if (cartResponse.getDiscountInfos() != null) {
            couponDiscountInfos.addAll(cartResponse
                    .getDiscountInfos());
            couponQueryParam.setDiscountInfos(couponDiscountInfos);
        }
    }

    private void submitOrder() {
        String deviceId = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        SubmitOrderTask task = new SubmitOrderTask();
        // Sends the device id, cart number, the cart's shop infos and the note typed in the remark
        // field.
        task.setSubmitParams(deviceId, cart2No, cartResponse.getShopInfos(),
                views.psInput.getText().toString());
        task.setLoadingType(1);
        // Id 22 routes the result to onSubmitResult.
        task.setId(22);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The base class handles the result first; the switch then sends it on by the id set on
        // the task.
        super.onNetResult(task, result);
        switch (task.getId()) {
            case 3:
                onAddressResult(result);
                break;
            case 18:
                onDeliveryResult(result);
                break;
            case 17:
                onCartQueryResult(result);
                break;

            case 23:
                onCouponResult(result);
                break;

            case 22:
                onSubmitResult(result);
                break;

            default:
                break;
        }
    }

    /**
     * Records the outcome of the address lookup ("2", "1" or "0") so onCartQueryResult can put the
     * matching address state back after refreshCart; it is reset to "" there.
     */
    private String addressType = "";

    private void onAddressResult(SuningNetResult result) {

        if (result.isSuccess()) {
            QueryAdressDataModel dataModel = (QueryAdressDataModel) result.getData();
            // Type "2" with an address sets that address as current and records it on the cart;
            // type "1" marks the area as not covered; anything else, or a failed call, counts as
            // no address. Each branch ends in a cart query.
            addressType = dataModel.getType();

            if ("2".equals(addressType) && dataModel.getUserAddressInfo() != null) {//线上默认收货地址
                showAddressState(true, null, -1);
                UserAddressInfo info = dataModel.getUserAddressInfo();
                // Stored before requestDeliveryCheck, which reads the address id back from the
                // address service.
                SuningApplication.getInstance().getAddressService().setAddressFromInfo(info);
                requestDeliveryCheck("01");
            } else if ("1".equals(addressType))   {//覆盖范围
                showAddressState(false, "1", R.string.no_match_address);
                // keep=false makes bindDeliveryInfo drop any delivery info, so the out-of-range
                // state shown here stays.
                requestCartQuery(false);
            } else {//无地址
                addressType = "0";
                showAddressState(false, "0", R.string.no_address);
                requestCartQuery(false);
            }
        } else {//无地址
            addressType = "0";
            showAddressState(false, "0", R.string.no_address);
            requestCartQuery(false);
        }
    }

    private void onDeliveryResult(SuningNetResult result) {

        // Only server-side success keeps the delivery info on the next cart query; on any failure
        // the address is marked out of range, a message is shown, and the cart still loads without
        // delivery info.
        if (result.isSuccess()) {
            WMCart2DeliveryResponse response = (WMCart2DeliveryResponse) result.getData();
            if (response.isSuccess()) {
                requestCartQuery(true);
            } else {
                hideLoadingView();
                showAddressState(false, "1", R.string.no_match_address);
                String errorMsg = response.getErrorMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    displayToast(R.string.act_cart2_error_default);
                } else {
                    displayToast(errorMsg);
                }
                requestCartQuery(false);
            }
        } else {
            hideLoadingView();
            displayToast(R.string.act_cart2_error_default);
            showAddressState(false, "1", R.string.no_match_address);
            requestCartQuery(false);
        }
    }

    private void onCartQueryResult(SuningNetResult result) {
        // Hidden first so every outcome below clears the loading view.
        hideLoadingView();

        if (result.isSuccess()) {
            cartResponse = (WMCart2QueryResponse) result.getData();
            if (cartResponse.isSuccess()) {
                refreshCart();
                // The coupon query runs only after refreshCart, because it reads the fresh cart
                // and the address visibility that bindDeliveryInfo just set.
                requestCouponList();

            } else {
                String errorMsg = cartResponse.getErrorMessage();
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

        // refreshCart always shows the out-of-range state when delivery info was dropped; this
        // restores the no-address state for type "0". Example: addressType "0" moves the tag from
        // "1" back to "0", so a tap opens the add page instead of the list.
        if ("1".equals(addressType)) {//覆盖范围
            showAddressState(false, "1", R.string.no_match_address);
        } else if("0".equals(addressType)) {//无地址
            showAddressState(false, "0", R.string.no_address);
        }
        // Cleared so a later cart query, for example after choosing coupons, does not override the
        // address state again.
        addressType = "";
    }

    private void onCouponResult(SuningNetResult result) {
        if (result.isSuccess()) {
            WMQueryCouponModel couponModel = (WMQueryCouponModel) result
                    .getData();
            // A null model keeps the previous count, but the view is still rebound.
            if (couponModel != null) {
                availableCouponCount = couponModel.getAvailSize();
            }
            bindCouponView();
        }

    }

    /**
     * Three cases in priority order: a positive double coupon amount shows the used count and
     * coupon amount; otherwise a count of zero shows the no-coupon text; otherwise the available
     * count is shown. Example: amount 0 and count 3 shows the has-coupon text with "3".
     */
    private void bindCouponView() {

        if (cartResponse.getCartHeadBasicInfo() != null
                && cartResponse.getCartHeadBasicInfo().getDoubleCouponAmount() > 0) {
            views.couponPrompt.setVisibility(View.VISIBLE);
            views.couponAvail.setVisibility(View.GONE);
            views.couponPrompt.setText(Html.fromHtml(
                    getString(R.string.act_cart2_discount_coupon,
                            String.valueOf(cartResponse.getUsedCouponNum()), cartResponse.getCartHeadBasicInfo().getCouponAmount())));
        } else if (availableCouponCount == 0) {
            views.couponPrompt.setVisibility(View.VISIBLE);
            views.couponAvail.setVisibility(View.GONE);
            views.couponPrompt.setText(Html.fromHtml(getString(R.string.shoppingcart_no_coupon)));
        } else {
            views.couponPrompt.setVisibility(View.GONE);
            views.couponAvail.setVisibility(View.VISIBLE);
            views.couponAvail.setText(getString(R.string.shoppingcart_has_coupon,
                    String.valueOf(availableCouponCount)));
        }
    }

    private void onSubmitResult(SuningNetResult result) {
        hideLoadingView();

        if (result.isSuccess()) {
            WMCart2CloudSubmitResponse response = (WMCart2CloudSubmitResponse) result.getData();
            if (response.isSuccess()) {

                // Disabled as soon as the server accepts, so the same order cannot be submitted
                // again from this screen.
                views.goAccountButton.setEnabled(false);
                List<WMCart2SubmitOrderItems> orderItems = response.getOrderItems();

                // Only the first order item is read. If there are none, nothing navigates and the
                // button stays disabled.
                if (orderItems != null && !orderItems.isEmpty() && orderItems.get(0).getOrderInfo() != null) {
                    String nowCloudCount = SuningSP.getInstance().getPreferencesVal("wm_cloudy_cart_count", "0");
                    // Lowers the stored cart count by the number of items just ordered. Example:
                    // stored "5" and cart count 2 store "3".
                    SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", String.valueOf(StringUtils.parseIntByString(nowCloudCount) - cartResponse.getCartCount()));
                    String orderID = orderItems.get(0).getOrderInfo().getOrderId();
                    String omsId = orderItems.get(0).getOrderInfo().getOmsId();
                    // Orders that need no payment go to the success page; the others go to the
                    // payment page with both order ids. Either way this screen finishes.
                    if(response.unNeedPay()){//支付成功
                        Intent intent = new Intent(this, SXSPaySuccessActivity.class);
                        intent.putExtra("orderId", orderID);
                        startActivity(intent);
                        finish();
                    } else {//跳转收银台
                        Intent intent = new Intent(this, SXSConfirmPayActivity.class);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("omsOrderId", omsId);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // The failure code is checked against each case in order; the first one that
                // matches decides the response, and the generic error message is the last
                // fallback.
                int nextToDo = response.nextToDo();

                if (response.showIdDialog(nextToDo)) {

                    displayToast(R.string.flight_info_submit_failure_please_retry);

                } else if (!response.pwdCheck(nextToDo)) {

                    if (response.msgCheck(nextToDo)) {//短信
                        displayToast(R.string.flight_info_submit_failure_please_retry);
                    } else if (response.mobileBind(nextToDo)) {//绑定手机
                        displayToast(R.string.flight_info_submit_failure_please_retry);
                    } else if (response.bvMobileCheck(nextToDo)) {//修改手机号
                        new IntentNavigator(this).gotoAccountCheck();
                    } else if (response.noStock(nextToDo)) {// 库存不足
                        // Stock problems are shown in a dialog built from the returned error infos
                        // rather than a toast.
                        showErrorDialog5(response.getErrorInfos());
                    } else {
                        String errorMsg = response.getErrorMessage();
                        if (TextUtils.isEmpty(errorMsg)) {
                            displayToast(R.string.flight_info_submit_failure_please_retry);
                        } else {
                            displayToast(errorMsg);
                        }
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

    private void showErrorDialog5(List<WMCart2ErrorInfo> errorInfos) {
        // Does nothing unless the response carries error infos; they are stored on cartResponse
        // because the dialog is built from that object.
        if (cartResponse != null && errorInfos != null && !errorInfos.isEmpty()) {
            cartResponse.setErrorInfos(errorInfos);
            WMErrorInfoDialog dialog = new WMErrorInfoDialog(this, cartResponse);
            dialog.setConfirmListener(new WMErrorInfoDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean goBack) {
                    // Confirming always closes this screen, whatever goBack holds.
                    finish();
                }
            });
            dialog.show();
        }
    }

    private void restoreFromIntent(Intent data) {

        // The coupon page sends back the whole cart under "cart2_info"; only coupon status and
        // prices are rebound, not the address, time or goods.
        if (data != null && data.hasExtra("cart2_info")) {
            cartResponse = (WMCart2QueryResponse) data.getParcelableExtra("cart2_info");
            // Defaults to 0 when the count extra is absent, which shows the no-coupon text unless
            // a double coupon amount is set.
            availableCouponCount = data.getIntExtra("cart2_coupon_num", 0);
            bindCouponView();
            bindPrice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d(TAG, " " + requestCode + " " + resultCode);
        // -1 is the platform's RESULT_OK; 62 is accepted alongside it.
        if ((resultCode == -1) || (62 == resultCode)) {
            switch (requestCode) {
                case 1:
                    reloadAddress();
                    break;
                case 6: // after choose coupon
                    if (data != null) {
                        ArrayList<String> couponCodes = data
                                .getStringArrayListExtra("checkCouponList");
                        checkedCouponCodes.clear();
                        checkedCouponCodes.addAll(couponCodes);
                        requestCouponList();
                        // The coupon query and the cart query are both sent again, and the cart
                        // query reuses the current keepDelivery value so the address display is
                        // not reset.
                        requestCartQuery(keepDelivery);
                    }
                    break;
                case 24:
                    restoreFromIntent(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 0) {
            if (requestCode == 0x01) {
                reloadAddress();
            }
        }
    }

    @Override
    public String getPagerStatistics() {
        // Formats the page statistics name with the store code from the base class.
        return getResources().getString(R.string.wm_page_shopcat2_statistic,
                getStatisticsStoreCode());
    }

    /**
     * Plain holder for widgets bound in bindViews; its fields are read across the bind methods and
     * in onClick.
     */
    private class OrderViews {
        RelativeLayout normalAddressView;
        RelativeLayout unnormalAddressView;
        TextView finishAddressInfo;
        TextView addressName;
        TextView userName;
        TextView userPhone;

        RelativeLayout arriveView;
        TextView arriveTime;
        RelativeLayout couponView;

        TextView couponPrompt;
        TextView couponAvail;

        EditText psInput;
        Cart2GoodsListView goodsList;
        TextView couponPrice;
        TextView deliveryPrice;
        TextView totalPrice;
        Button goAccountButton;
    }

    /**
     * The arrival-time dialog built in bindViews.
     */
    private ArriveTimeDialog couponDialog;

    private class ArrivalTimeListener implements OnTimeChosenListener {
        @Override
        public void onTimeChosen(String date, String time) {
            // Only the label changes, which is enough to pass the submit check in onClick; the
            // next bindHeadInfo replaces it with the cart's delivery date.
            views.arriveTime.setText(date + " " + time);

        }
    }
}
