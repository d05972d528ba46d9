/*
 * Runs the order confirmation screen for the cart named by the cart2No intent extra. It finds a
 * delivery address, loads the cart, shows the address, arrival time, goods, prices and coupon
 * hint, and then submits the order. Every request goes out through executeNetTask and comes back
 * through onNetResult, which routes it by task id: 3 is the address lookup by location, 18 records
 * delivery, 17 queries the cart, 23 queries coupons and 22 submits. At startup a saved address
 * goes straight to 18; otherwise 3 chooses between 18 and a plain 17, and a successful 17 starts
 * 23. The fields cart2Response, keepDeliveryInfo and addressType carry state between these steps,
 * and pages opened for a result re-enter the chain through onActivityResult.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart2.ui;

import android.app.Activity;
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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMCart2CloudCouponListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单信息主页面
 */
public class SXSConfirmOrderInfoActivity extends SuningActivity implements View.OnClickListener {

    /**
     * Holds every widget found in initViews; the other methods reach widgets only through it, so
     * initViews must run before any of them.
     */
    private AddressAndPriceViews views;

    private class AddressAndPriceViews {
        RelativeLayout normalAddressView;//正常的地址布局
        RelativeLayout abnormalAddressView;//不正常的地址

        TextView addressInfoText;
        TextView addressNameText;
        TextView userNameText;
        TextView userPhoneText;

        RelativeLayout arriveView;
        /**
         * Its text doubles as state: onClick treats empty text, or text equal to the choose-time
         * prompt, as no time picked yet.
         */
        TextView arriveTimeText;//送达时间

        RelativeLayout couponView;
        TextView couponPromptText;//优惠券提醒
        TextView couponAvailText;//有优惠券，点击使用
        EditText remarkEdit;//备注

        Cart2GoodsListView goodsListView;//商品列表

        TextView couponPriceText;
        TextView deliveryPriceText;
        TextView goodsCouponText;//商品券金额
        TextView totalPriceText;//费用和金额
        Button goAccountButton;
    }

    /**
     * Adapter behind goodsListView; fillArriveTimeAndGoods hands it the cart items after each
     * successful cart query.
     */
    private WMCart2GoodsAdapter goodsAdapter;

    private LayoutInflater inflater;

    /**
     * Identifies the cart in every request this screen sends; set once in initData, and null when
     * the launching intent lacks the extra.
     */
    private String cart2No = "";
    /**
     * Set from the coupon query or from the coupon page result; showCouponInfo reads it to choose
     * between the no-coupon prompt and the count.
     */
    private int availableCouponCount;

    /**
     * Written by queryCart2 and read by fillAddressInfo when the answer arrives: false drops the
     * delivery info from the response, so the address area falls back to the no-match prompt.
     */
    private boolean keepDeliveryInfo = false;//是否保存用户选择的配送地址 

    /**
     * Latest cart state. It starts empty and is replaced by each successful cart query and by the
     * coupon page result, and it is passed on to the time dialog, the coupon page and the error
     * dialog.
     */
    private WMCart2QueryResponse cart2Response = new WMCart2QueryResponse();
    private List<CouponList> coupons = new ArrayList<CouponList>();
    /**
     * Replaced by the coupon ids returned under request code 6 in onActivityResult.
     */
    private ArrayList<String> checkedCouponIds = new ArrayList<String>();

    /**
     * Reused across coupon queries. The helpers overwrite a list only when the cart has that list,
     * so a null list in a newer response leaves the earlier values in place.
     */
    private WMCouponQueryParamModel couponQueryParam = new WMCouponQueryParamModel();
    /**
     * Created once in initViews; both the arrive row and the submit button use it, and both check
     * isShowing so it is never shown twice.
     */
    private ArriveTimeDialog arrivalTimeDialog;
    /**
     * Outcome of the address lookup, "2", "1" or "0". Set by handleAddressResult and consumed by
     * the next handleQueryResult, which resets it to "" so later cart queries leave the address
     * prompt alone.
     */
    private String addressType = "";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxs_cart2_layout, true);
        // Order matters: initData sets the context and inflater that initViews uses, and the views
        // must exist before listeners are bound and before the address load updates them.
        initData();
        setupHeader();
        initViews();
        bindClickListeners();
        loadAddressData();
    }

    private void initData() {
        context = this;
        inflater = LayoutInflater.from(context);
        cart2No = getIntent() == null ? "" : getIntent().getStringExtra("cart2No");
    }

    private void setupHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initViews() {
        views = new AddressAndPriceViews();
        views.normalAddressView = (RelativeLayout) findViewById(R.id.normal_adress_view);
        views.abnormalAddressView = (RelativeLayout) findViewById(R.id.unnormal_adress_view);
        views.addressInfoText = (TextView) findViewById(R.id.finish_adress_info);
        views.addressNameText = (TextView) findViewById(R.id.adress_name);
        views.userNameText = (TextView) findViewById(R.id.user_name);
        views.userPhoneText = (TextView) findViewById(R.id.user_phone);
        views.arriveView = (RelativeLayout) findViewById(R.id.arrive_view);
        views.arriveTimeText = (TextView) findViewById(R.id.arrive_time);
        views.couponView = (RelativeLayout) findViewById(R.id.coupon_view);
        views.remarkEdit = (EditText) findViewById(R.id.cart2_ps);
        views.goodsListView = (Cart2GoodsListView) findViewById(R.id.goods_list);
        // Built with the inflater from initData, before it is attached to the list view below.
        goodsAdapter = new WMCart2GoodsAdapter(context, inflater);
        views.couponPriceText = (TextView) findViewById(R.id.coupon_price);
        views.totalPriceText = (TextView) findViewById(R.id.total_price);
        views.goAccountButton = (Button) findViewById(R.id.go_account);
        views.couponPromptText = (TextView) findViewById(R.id.tv_coupon_prompt);
        views.couponAvailText = (TextView) findViewById(R.id.tv_coupon_avail);
        // The listener writes the chosen time into arriveTimeText, and that text is what later
        // lets go_account move on to submit.
        arrivalTimeDialog = new ArriveTimeDialog(context, new DeliveryTimeSelectListener());
        views.goodsListView.setAdapter(goodsAdapter);
        views.deliveryPriceText = (TextView) findViewById(R.id.delivery_price);
        views.goodsCouponText = (TextView) findViewById(R.id.goods_coupon);
        goodsAdapter.notifyDataSetChanged();
    }

    private void bindClickListeners() {
        views.normalAddressView.setOnClickListener(this);
        views.abnormalAddressView.setOnClickListener(this);
        views.arriveView.setOnClickListener(this);
        views.couponView.setOnClickListener(this);
        views.goAccountButton.setOnClickListener(this);
        // Tapping the remark field only logs a statistic; the text itself is read at submit time.
        views.remarkEdit.setOnClickListener(this);
    }

    private void loadAddressData() {
        // Starts the startup chain; see requestAddress.
        requestAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_account:
                // Logged on every tap, before any check runs.
                statisticsOnClick(EventCodes.freshSubmitOrder);
                // Checks run in order: an address row must be shown, then a time must be chosen,
                // and only then is the order submitted. A missing time opens the picker instead of
                // showing a message.
                if (views.normalAddressView.getVisibility() == View.GONE) {
                    ToastUtil.showMessage(getResources().getString(R.string.please_finsh_receice_adress));
                } else if (TextUtils.isEmpty(views.arriveTimeText.getText()) || context.getResources().getString(R.string.please_choose_arrival_time).equals(views.arriveTimeText.getText())) {
                    if (!arrivalTimeDialog.isShowing()) {
                        // Same dialog arguments as the arrive row; the dialog gets the current
                        // cart2Response.
                        arrivalTimeDialog.loadServiceInfo(cart2No, "02", "", "", cart2Response);
                        arrivalTimeDialog.show();
                    }
                } else {
                    submitOrder();
                }
                break;
            case R.id.normal_adress_view:
                openAddressList();
                break;
            case R.id.arrive_view:
                if (!arrivalTimeDialog.isShowing()) {
                    arrivalTimeDialog.loadServiceInfo(cart2No, "02", "", "", cart2Response);
                    arrivalTimeDialog.show();
                    statisticsOnClick(EventCodes.freshDeliveryTime);
                }
                break;
            case R.id.coupon_view:
                // The coupon page gets the cart and the query params; its result comes back under
                // request code 24 and is applied by applyCart2Intent.
                Intent intent = new Intent();
                intent.putExtra("cart2_info", cart2Response);
                intent.putExtra("couponQueryParamModel", couponQueryParam);
                intent.setClass(this, WMCart2CloudCouponListActivity.class);
                startActivityForResult(intent, 24);
                statisticsOnClick(EventCodes.freshCoupon);
                break;
            case R.id.cart2_ps:
                statisticsOnClick(EventCodes.freshOrderNote);
                break;
            case R.id.unnormal_adress_view:
                // Tag "1" means addresses exist but none matches, so the list page opens; tag "0",
                // or any other tag, opens the add page.
                if ("1".equals(views.addressInfoText.getTag())) {
                    openAddressList();
                } else {
                    openAddressAdd();
                }
                break;
        }
    }

    /**
     * 送达时间选择
     */
    private class DeliveryTimeSelectListener implements OnTimeChosenListener {

        @Override
        public void onTimeChosen(String deliveryDate, String deliveryTime) {
            // Joined with a space, the same form fillArriveTimeAndGoods uses for a time supplied
            // by the server.
            views.arriveTimeText.setText(deliveryDate + " " + deliveryTime);
        }

    }

    /**
     * 开启查询地址页
     */
    private void openAddressList() {
        Intent intent = new Intent(this, ReceiveAddrListActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        // Request code 1 returns through onActivityResult, which reloads the address even when
        // this page was cancelled.
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.freshSwitchAddress);

    }

    private void openAddressAdd() {
        Intent intent = new Intent(this, ReceiveAddrAddActivity.class);
        intent.putExtra("fromPage", "page_cart2");
        // Same request code 1 as the list page, so both pages return through the same reload path.
        startActivityForResult(intent, 1);
        statisticsOnClick(EventCodes.freshSwitchAddress);
    }

    /**
     * 获取地址
     */
    private void requestAddress() {
        AddressService addressService = SuningApplication.getInstance().getAddressService();
        // When isNeedLoadData returns false, nothing is requested and the screen keeps what it
        // shows.
        if (isNeedLoadData()) {
            // A saved address skips the location lookup and goes straight to recording delivery;
            // otherwise the POI id is used to look up an address first.
            if (addressService.isSavedAddress) {
                requestDelivery("01");
            } else {
                requestAddressByLocation(SuningApplication.getInstance().getPoiService().getPoiId());
            }
        }
    }

    /**
     * Shows exactly one of the two address rows. For the abnormal row it writes the tag that
     * onClick reads and the prompt text. An empty tag falls back to "0" and a prompt of -1 to
     * no_address, so (false, null, -1) shows the no-address prompt and opens the add page on tap.
     */
    private void setAddressVisible(boolean isNormal, String tag, int addressPrompt) {
        views.normalAddressView.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        views.abnormalAddressView.setVisibility(!isNormal ? View.VISIBLE : View.GONE);
        if (!isNormal) {
            tag = TextUtils.isEmpty(tag) ? "0" : tag;
            addressPrompt = addressPrompt == -1 ? R.string.no_address : addressPrompt;
            views.addressInfoText.setTag(tag);
            views.addressInfoText.setText(addressPrompt);
        }
    }

    /**
     * Fills address, then time and goods, then prices, all from cart2Response.
     */
    private void refreshViews() {
        if (null != cart2Response) {
            fillAddressInfo();
            fillArriveTimeAndGoods();
            fillPriceInfo();
        }
    }

    private void fillAddressInfo() {
        // Runs first. When keepDeliveryInfo is false the delivery info is cleared in the stored
        // response itself, so every later reader of cart2Response, such as the coupon page, also
        // sees no address.
        cart2Response.setDeliveryInfo(keepDeliveryInfo ? cart2Response.getDeliveryInfo() : null);
        if (cart2Response == null || cart2Response.getDeliveryInfo() == null) {
            setAddressVisible(false, "1", R.string.no_match_address);
        } else {
            setAddressVisible(true, null, -1);
            WMQueryCartDeliveryInfoResponse deliveryInfo = cart2Response.getDeliveryInfo();
            // quickName and floor are passed empty, so only the region parts and the detail
            // address appear.
            views.addressNameText.setText(joinAddress(deliveryInfo.getProvinceName(), deliveryInfo.getCityName(), deliveryInfo.getDistrictName(),
                    deliveryInfo.getTownName(), "", deliveryInfo.getDetailAddress(), ""));
            views.userNameText.setText(deliveryInfo.getReceiverName());
            views.userPhoneText.setText(maskPhoneNumber(deliveryInfo.getReceiverMobile()));
        }
    }

    private void fillArriveTimeAndGoods() {
        if (cart2Response.getCartHeadBasicInfo() != null) {
            String arriveTime = cart2Response.getCartHeadBasicInfo().getDeliveryDate() + " " + cart2Response.getCartHeadBasicInfo().getDeliveryTime();
            // An empty delivery date shows the choose-time prompt, and onClick later compares the
            // text against this exact string.
            views.arriveTimeText.setText(TextUtils.isEmpty(cart2Response.getCartHeadBasicInfo().getDeliveryDate()) ? context.getResources().getString(R.string.please_choose_arrival_time) : arriveTime);
        }
        // The goods list is refreshed even when the head info is missing.
        goodsAdapter.setGoodsList(cart2Response.getCmmdtyInfoItems());
    }

    /**
     * Masks characters 4 to 7 of a value with at least 11 characters, e.g. "12345678901" gives
     * "123****8901". Characters after the eleventh are dropped, and shorter or empty values come
     * back unchanged.
     */
    private String maskPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            String xx = new String(phoneNumber);
            phoneNumber = xx.substring(0, 3) + "****" + xx.substring(7, 11);
        }
        return phoneNumber;
    }

    /**
     * Concatenates the non-empty parts in a fixed order with no separator, e.g. province "A", city
     * "B" and detail "C 5" give "ABC 5"; if every part is empty the result is "".
     */
    private String joinAddress(String provinceName, String cityName, String countyName, String townName, String quickName, String detailAddr, String floor) {
        StringBuffer addrBuf = new StringBuffer();
        if (!TextUtils.isEmpty(provinceName)) {
            addrBuf.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            addrBuf.append(cityName);
        }
        if (!TextUtils.isEmpty(countyName)) {
            addrBuf.append(countyName);
        }
        if (!TextUtils.isEmpty(townName)) {
            addrBuf.append(townName);
        }
        if (!TextUtils.isEmpty(quickName)) {
            addrBuf.append(quickName);
        }
        if (!TextUtils.isEmpty(detailAddr)) {
            addrBuf.append(detailAddr);
        }
        if (!TextUtils.isEmpty(floor)) {
            addrBuf.append(floor);
        }
        return addrBuf.toString();
    }

    /**
     * Writes four amounts from the head info. The total goes to couponPriceText, the coupon amount
     * to deliveryPriceText and the voucher amount to goodsCouponText, the last two with a leading
     * minus. The pay amount goes to totalPriceText after the currency prefix. Nothing changes when
     * the head info is missing.
     */
    private void fillPriceInfo() {
        if (null != cart2Response && cart2Response.getCartHeadBasicInfo() != null) {
            WMQueryCartHeadInfoResponse infoResponse = cart2Response.getCartHeadBasicInfo();
            StringBuffer amt = new StringBuffer();
            String totalAmount = StringUtil.formatPrice4(infoResponse.getTotalAmount());
            views.couponPriceText.setText(totalAmount);
            String couponAmount = StringUtil.formatPrice4(infoResponse.getCouponAmount());
            views.deliveryPriceText.setText("-" + couponAmount);
            String voucherAmount = StringUtil.formatPrice4(infoResponse.getVoucherTotalAmount());
            views.goodsCouponText.setText("-" + voucherAmount);
            amt.delete(0, amt.length());
            String payAmount = amt.append(getResources().getString(R.string.app_money_rmb_preunit)).append(StringUtil.formatPrice(infoResponse.getPayAmount())).toString();
            views.totalPriceText.setText(payAmount);
        }
    }

    /**
     * 购物车2查询
     *
     * @param refreshDelivery 是否保留配送地址信息
     */
    private void queryCart2(boolean refreshDelivery) {
        // Stored before the request, so fillAddressInfo sees the value that belongs to this query
        // when its result arrives.
        keepDeliveryInfo = refreshDelivery;
        QueryCartTask task = new QueryCartTask();
        task.setCartParams(cart2No, "07");
        // Id 17 routes the answer to handleQueryResult.
        task.setId(17);
        // Loading type 1 is shared by the cart, delivery and submit requests; the coupon query
        // uses 0.
        task.setLoadingType(1);
        executeNetTask(task);
    }

    /**
     * 记录配送信息
     *
     * @param operationTerminal 操作终端
     */
    private void requestDelivery(String operationTerminal) {
        RecordDeliveryTask task = new RecordDeliveryTask();
        // Sends the address id currently held by the address service, which handleAddressResult
        // fills before calling this.
        task.setDeliveryParams(cart2No, SuningApplication.getInstance().getAddressService().getAddressId(), operationTerminal);
        // Id 18 routes to handleDeliveryResult, and every path there ends in a cart query.
        task.setId(18);
        task.setLoadingType(1);
        executeNetTask(task);
    }

    /**
     * 根据lbs数据设置地址
     *
     * @param poiId 商圈信息
     */
    private void requestAddressByLocation(String poiId) {
        QueryAddressTask task = new QueryAddressTask();
        task.setPoiInfo(poiId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        // Id 3 routes to handleAddressResult; no loading type is set for this request.
        task.setId(3);
        executeNetTask(task);
    }

    /**
     * 拉取云超优惠券列表
     */
    private void requestCouponList() {
        // Coupons are queried only while the normal address row is shown.
        if (views.normalAddressView.getVisibility() != View.GONE) {
            // The lists are built first and the fixed fields are set after them.
            buildCouponParams();
            couponQueryParam.setCart2No(cart2No);
            couponQueryParam.setDeliveryMode("1");
            couponQueryParam.setOrderType("0");
            couponQueryParam.setOperationTerminal("07");
            QueryCouponTask task = new QueryCouponTask();
            task.setQueryParams(couponQueryParam);
            task.setId(23);
            task.setLoadingType(0);
            executeNetTask(task);
        }
    }

    /**
     * Copies cart items, shop infos and discount infos into couponQueryParam. Each helper attaches
     * its list itself, and only when the cart has the matching list.
     */
    private void buildCouponParams() {
        if (null != cart2Response) {
            List<WMQueryCouponProductList> productList = new ArrayList<WMQueryCouponProductList>();
            fillProductList(productList);
            List<WMQueryCouponShopInfos> shopInfo = new ArrayList<WMQueryCouponShopInfos>();
            fillShopInfos(shopInfo);
            List<WMQueryCouponDiscountInfos> discountInfos = new ArrayList<WMQueryCouponDiscountInfos>();
            fillDiscountInfos(discountInfos);
        }
    }

    /**
     * Adds one product entry per cart item in cart order; a null item still gets an entry, with an
     * empty header and main product. Sub-product and warranty lists are always empty, and the list
     * price is always "".
     */
    private void fillProductList(List<WMQueryCouponProductList> productList) {
        if (null != cart2Response.getCmmdtyInfoItems()) {
            for (int i = 0; i < cart2Response.getCmmdtyInfoItems().size(); i++) {
                WMQueryCartCmmdtyInfoItemsResponse cmmdtyInfo = cart2Response.getCmmdtyInfoItems().get(i);
                WMQueryCouponProductList queryCouponProductList = new WMQueryCouponProductList();
                WMQueryCouponProductHeader productHeader = new WMQueryCouponProductHeader();
                WMQueryCouponMainProduct mainProduct = new WMQueryCouponMainProduct();
                List<WMQueryCouponWarrantyList> warrantyList = new ArrayList<WMQueryCouponWarrantyList>();
                List<WMQueryCouponSubProductList> subProductList = new ArrayList<WMQueryCouponSubProductList>();

                if (null != cmmdtyInfo) {
                    if (null != cmmdtyInfo.getCmmdtyHeadInfo()) {
                        productHeader.setItemNo(cmmdtyInfo.getCmmdtyHeadInfo().getItemNo());
                        productHeader.setActivityId(cmmdtyInfo.getCmmdtyHeadInfo().getActivityId());
                        productHeader.setActivityType(cmmdtyInfo.getCmmdtyHeadInfo().getActivityType());
                        productHeader.setSubActivityType(cmmdtyInfo.getCmmdtyHeadInfo().getSubActivityType());
                    }
                    if (null != cmmdtyInfo.getMainCmmdtyHeadInfo()) {
                        mainProduct.setItemNo(cmmdtyInfo.getMainCmmdtyHeadInfo().getItemNo());
                        mainProduct.setCmmdtyCode(cmmdtyInfo.getMainCmmdtyHeadInfo().getCmmdtyCode());
                        mainProduct.setShopCode(cmmdtyInfo.getMainCmmdtyHeadInfo().getShopCode());
                        mainProduct.setCmmdtyQty(cmmdtyInfo.getMainCmmdtyHeadInfo().getCmmdtyQty());
                        mainProduct.setSalesPrice(cmmdtyInfo.getMainCmmdtyHeadInfo().getSalesPrice());
                        mainProduct.setListPrice("");
                        mainProduct.setSalesAmount(cmmdtyInfo.getMainCmmdtyHeadInfo().getSalesAmount());
                        mainProduct.setLocatCode(cmmdtyInfo.getMainCmmdtyHeadInfo().getLocatCode());
                        mainProduct.setSaleOrg(cmmdtyInfo.getMainCmmdtyHeadInfo().getSaleOrg());
                        mainProduct.setSupplierCode(cmmdtyInfo.getMainCmmdtyHeadInfo().getSupplierCode());
                        mainProduct.setOverSeasFlag(cmmdtyInfo.getMainCmmdtyHeadInfo().getOverSeasFlag());
                        // Service flag and type come from the item itself, not from its main head
                        // info.
                        mainProduct.setServiceFlag(cmmdtyInfo.getServiceFlag());
                        mainProduct.setServiceType(cmmdtyInfo.getServiceType());
                    }
                }
                queryCouponProductList.setProductHeader(productHeader);
                queryCouponProductList.setMainProduct(mainProduct);
                queryCouponProductList.setSubProductList(subProductList);
                queryCouponProductList.setWarrantyList(warrantyList);
                productList.add(queryCouponProductList);

            }
            // Attached after the loop, so an empty item list sets an empty list.
            couponQueryParam.setProductList(productList);
        }
    }

    /**
     * One shop entry per cart shop, with its code and delivery fee; a null shop becomes an empty
     * entry.
     */
    private void fillShopInfos(List<WMQueryCouponShopInfos> shopInfo) {
        if (null != cart2Response.getShopInfos()) {
            for (int i = 0; i < cart2Response.getShopInfos().size(); i++) {
                WMQueryCartShopInfosResponse shopInfos = cart2Response.getShopInfos().get(i);
                WMQueryCouponShopInfos queryCouponShopInfos = new WMQueryCouponShopInfos();
                if (null != shopInfos) {
                    queryCouponShopInfos.setShopCode(shopInfos.getShopCode());
                    queryCouponShopInfos.setShopDeliveryFee(shopInfos.getShopDeliveryFee());
                }
                shopInfo.add(queryCouponShopInfos);

            }
            couponQueryParam.setShopInfos(shopInfo);
        }
    }

    private void fillDiscountInfos(List<WMQueryCouponDiscountInfos> discountInfos) {
        if (null != cart2Response.getDiscountInfos()) {
            // Copies the entries into the new list, so the param does not hold the response's own
            // list object.
            discountInfos.addAll(cart2Response.getDiscountInfos());
            couponQueryParam.setDiscountInfos(discountInfos);
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        String deviceId = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        SubmitOrderTask task = new SubmitOrderTask();
        // Sends the remark as typed and the shop infos from the last cart query.
        task.setSubmitParams(deviceId, cart2No, cart2Response.getShopInfos(), views.remarkEdit.getText().toString());
        task.setLoadingType(1);
        // Id 22 routes to handleSubmitResult.
        task.setId(22);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // Ids not listed here get only the parent's handling.
        switch (task.getId()) {
            case 17:
                handleQueryResult(result);
                break;
            case 18:
                handleDeliveryResult(result);
                break;
            case 3:
                handleAddressResult(result);
                break;
            case 22:
                handleSubmitResult(result);
                break;
            case 23:
                handleCouponResult(result);
                break;
        }
    }

    /**
     * Type "2" with an address fills the address service and records delivery. Type "1", meaning
     * addresses exist but none fits, and every other outcome, a failed request included, query the
     * cart without delivery info. The fallback cases set the type to "0" so handleQueryResult can
     * restore the no-address prompt.
     */
    private void handleAddressResult(SuningNetResult result) {
        if (result.isSuccess()) {
            QueryAdressDataModel response = (QueryAdressDataModel) result.getData();
            addressType = response.getType();
            if ("2".equals(addressType) && null != response.getUserAddressInfo()) {
                setAddressVisible(true, null, -1);
                UserAddressInfo userAddressInfo = response.getUserAddressInfo();
                // Must come before requestDelivery, which reads the address id from the service.
                SuningApplication.getInstance().getAddressService().setAddressFromInfo(userAddressInfo);
                requestDelivery("01");
            } else if ("1".equals(addressType)) {
                setAddressVisible(false, "1", R.string.no_match_address);
                queryCart2(false);
            } else {
                addressType = "0";
                setAddressVisible(false, "0", R.string.no_address);
                queryCart2(false);
            }
        } else {
            addressType = "0";
            setAddressVisible(false, "0", R.string.no_address);
            queryCart2(false);
        }
    }

    /**
     * Every path ends in a cart query. Only a successful record keeps the delivery info (true);
     * each failure shows the no-match prompt and queries with false.
     */
    private void handleDeliveryResult(SuningNetResult result) {
        if (result.isSuccess()) {
            WMCart2DeliveryResponse response = (WMCart2DeliveryResponse) result.getData();
            if (!response.isSuccess()) {
                hideLoadingView();
                setAddressVisible(false, "1", R.string.no_match_address);
                String error = response.getErrorMessage();
                if (TextUtils.isEmpty(error)) {
                    displayToast(R.string.act_cart2_error_default);
                } else {
                    displayToast(error);
                }
                queryCart2(false);
            } else {
                queryCart2(true);
            }
        } else {
            hideLoadingView();
            displayToast(R.string.act_cart2_error_default);
            setAddressVisible(false, "1", R.string.no_match_address);
            queryCart2(false);
        }
    }

    /**
     * Hides the loading view first, whatever the outcome. A successful response refreshes all
     * views and then starts the coupon query; a failure shows the server message or a default text
     * and leaves the views as they were.
     */
    private void handleQueryResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            cart2Response = (WMCart2QueryResponse) result.getData();
            if (cart2Response.isSuccess()) {
                refreshViews();
                requestCouponList();
            } else {
                String error = cart2Response.getErrorMessage();
                if (TextUtils.isEmpty(error)) {
                    displayToast(R.string.act_cart2_error_default);
                } else {
                    displayToast(error);
                }
            }
        } else {
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.act_cart2_error_default);
            } else {
                displayToast(result.getErrorMessage());
            }
        }
        // fillAddressInfo has just forced the "no match" prompt with tag "1". For an address query
        // that found no address, this restores the "no address" prompt and tag "0", so a tap
        // opens the add page instead of the list.
        if ("1".equals(addressType)) {
            setAddressVisible(false, "1", R.string.no_match_address);
        } else if ("0".equals(addressType)) {
            setAddressVisible(false, "0", R.string.no_address);
        }
        addressType = "";
    }

    /**
     * A failed coupon query changes nothing. A null payload keeps the previous count but still
     * redraws the hint.
     */
    private void handleCouponResult(SuningNetResult result) {
        if (result.isSuccess()) {
            WMQueryCouponModel response = (WMQueryCouponModel) result.getData();
            if (response != null) {
                availableCouponCount = response.getAvailSize();
            }
            showCouponInfo();
        }
    }

    /**
     * Priority order: a double-coupon amount above zero shows the used count and the coupon
     * amount; otherwise a count of 0 shows the no-coupon prompt; otherwise the count is shown,
     * e.g. 3 gives the has-coupon text with "3". Html.fromHtml lets the prompt strings carry
     * markup.
     */
    private void showCouponInfo() {
        if (cart2Response.getCartHeadBasicInfo() != null && cart2Response.getCartHeadBasicInfo().getDoubleCouponAmount() > 0) {
            views.couponPromptText.setVisibility(View.VISIBLE);
            views.couponAvailText.setVisibility(View.GONE);
            views.couponPromptText.setText(Html.fromHtml(getString(R.string.act_cart2_discount_coupon,
                    String.valueOf(cart2Response.getUsedCouponNum()), cart2Response.getCartHeadBasicInfo().getCouponAmount())));
        } else if (availableCouponCount == 0) {
            views.couponPromptText.setVisibility(View.VISIBLE);
            views.couponAvailText.setVisibility(View.GONE);
            views.couponPromptText.setText(Html.fromHtml(getString(R.string.shoppingcart_no_coupon)));
        } else {
            views.couponPromptText.setVisibility(View.GONE);
            views.couponAvailText.setVisibility(View.VISIBLE);
            views.couponAvailText.setText(getString(R.string.shoppingcart_has_coupon, String.valueOf(availableCouponCount)));
        }
    }

    private void handleSubmitResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            WMCart2CloudSubmitResponse response = (WMCart2CloudSubmitResponse) result.getData();
            if (response.isSuccess()) {
                // Disabled as soon as the server accepts the order, so a second tap cannot submit
                // it again; it stays disabled if no order info comes back.
                views.goAccountButton.setEnabled(false);
                List<WMCart2SubmitOrderItems> orderItems = response.getOrderItems();
                if (null != orderItems && !orderItems.isEmpty() && orderItems.get(0).getOrderInfo() != null) {
                    String cartNum = SuningSP.getInstance().getPreferencesVal("sxs_cloudy_cart_count", "0");
                    // Lowers the stored cart badge count by this cart's count, e.g. a stored "5"
                    // and a cart count of 3 store "2".
                    SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", String.valueOf(StringUtils.parseIntByString(cartNum) - cart2Response.getCartCount()));
                    String orderId = orderItems.get(0).getOrderInfo().getOrderId();
                    String omsId = orderItems.get(0).getOrderInfo().getOmsId();
                    // Orders that need no payment go to the success page; the rest go to the pay
                    // page with both ids. Either way this screen finishes, so Back does not return
                    // to it.
                    if (response.unNeedPay()) {
                        Intent intent = new Intent(this, SXSPaySuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        this.finish();
                    } else {
                        Intent intent = new Intent(this, SXSConfirmPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("omsOrderId", omsId);
                        startActivity(intent);
                        this.finish();
                    }
                }
            } else {
                // The code from nextToDo is tested against each check in order, and the first
                // match wins.
                int code = response.nextToDo();
                //需绑定身份证
                if (response.showIdDialog(code)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.pwdCheck(code)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.msgCheck(code)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                }
                //需绑定手机
                else if (response.mobileBind(code)) {
                    displayToast(R.string.flight_info_submit_failure_please_retry);
                } else if (response.bvMobileCheck(code)) {
                    // The only branch that navigates, to an account check page.
                    new IntentNavigator(this).gotoAccountCheck();
                }
                //无库存
                else if (response.noStock(code)) {
                    // Out of stock shows the dialog of failed goods; a null or empty list shows
                    // nothing.
                    showErrorInfoDialog(response.getErrorInfos());
                } else {
                    String error = response.getErrorMessage();
                    if (TextUtils.isEmpty(error)) {
                        displayToast(R.string.flight_info_submit_failure_please_retry);
                    } else {
                        displayToast(error);
                    }
                }
            }
        } else {
            // Transport-level failure: shows the result's message, or the retry text when it has
            // none.
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.flight_info_submit_failure_please_retry);
            } else {
                displayToast(result.getErrorMessage());
            }
        }
    }

    /**
     * 显示失败商品dialog
     */
    private void showErrorInfoDialog(List<WMCart2ErrorInfo> infos) {
        // Attaches the failed items to cart2Response so the dialog can render them from it.
        // Confirming always closes this screen, whatever mayDiscard says.
        if (null != cart2Response && null != infos && !infos.isEmpty()) {
            cart2Response.setErrorInfos(infos);
            WMErrorInfoDialog dialog = new WMErrorInfoDialog(this, cart2Response);
            dialog.setConfirmListener(new WMErrorInfoDialog.ConfirmListener() {

                @Override
                public void onConfirm(boolean mayDiscard) {
                    SXSConfirmOrderInfoActivity.this.finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Applies the coupon page result: the returned cart replaces cart2Response, and the count
     * defaults to 0 when missing. Only the coupon hint and prices are redrawn here, before
     * onActivityResult runs a fresh cart query.
     */
    private void applyCart2Intent(Intent data) {
        if (data != null && data.hasExtra("cart2_info")) {
            cart2Response = data.getParcelableExtra("cart2_info");
            availableCouponCount = data.getIntExtra("cart2_coupon_num", 0);
            showCouponInfo();
            fillPriceInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d(TAG, " " + requestCode + " " + resultCode);
        // Goes on for RESULT_OK, for result 62, or for a cancelled page under request 1; every
        // other result is ignored, so backing out of an address page still reloads the address.
        if (resultCode != Activity.RESULT_OK && resultCode != 62) {
            if (resultCode != Activity.RESULT_CANCELED || requestCode != 1) {
                return;
            }
        }

        switch (requestCode) {
            case 1:
                // Restarts the whole address chain.
                requestAddress();
                break;
            case 6:
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("checkCouponList");
                    checkedCouponIds.clear();
                    checkedCouponIds.addAll(list);
                    requestCouponList();
                    // Keeps the current delivery choice when querying the cart again.
                    queryCart2(keepDeliveryInfo);
                }
                break;
            case 24:
                applyCart2Intent(data);
                // Queries again after applying the returned cart, so the screen ends on the
                // server's state.
                queryCart2(keepDeliveryInfo);
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics name is formatted with the store code.
        return getResources().getString(R.string.sxs_page_shopcat2_statistic, getStatisticsStoreCode());
    }
}
