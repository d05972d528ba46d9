/*
 * Runs the order-confirmation screen for the current cart, from loading the order through to
 * payment. onCreate binds the views and shows the shared address, then requestCartInfo starts a
 * cart request; handleMessage routes the reply to handleCartInfo, which stores cartInfo and fills
 * the thumbnails, the default delivery slot and the price lines, and also requests freight. The
 * delivery-time and coupon dialogs save the user's choices in fields that the submit step reads
 * later. The pay button checks the form, submits the order, and on success passes a PayInfo to
 * PayAssistant, whose callback closes the screen or asks the user to leave. Messages that no case
 * handles go to the PayAssistant once it exists.
 */
package com.mivaro.mobile.msd.shopcart.submit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.view.JustifyTextView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.host.location.util.ToastUtil;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.myticket.model.Cart2CouponBean;
import com.mivaro.mobile.msd.myebuy.myticket.ui.CouponSelectDialog;
import com.mivaro.mobile.msd.payselect.model.PayInfo;
import com.mivaro.mobile.msd.payselect.ui.PayAssistant;
import com.mivaro.mobile.msd.payselect.ui.PayCallback;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.shopcart.submit.dialog.DeliveryTimeDialog;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2BasicInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ErrorInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2Info;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2OrderInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ProductInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.DiscountCoupon;
import com.mivaro.mobile.msd.shopcart.submit.request.CartInfoRequest;
import com.mivaro.mobile.msd.shopcart.submit.request.FreightRequest;
import com.mivaro.mobile.msd.shopcart.submit.request.OrderSubmitRequest;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.CustomDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Activity whose fields carry state between asynchronous handler replies, dialog callbacks and
 * click handlers, so each reader must allow for data that has not arrived yet.
 */
public class ConfirmOrderInfoActivity extends BaseFragmentActivity {
    /**
     * Always this activity; showAddress uses it to read string resources.
     */
    private Context thisActivity;
    /**
     * Built in bindViews; the handler, listeners and display methods all dereference it, so
     * bindViews must run before any of them.
     */
    OrderViewHolder viewHolder;
    /**
     * Null until a cart reply passes the success check in handleCartInfo; initDeliveryTime,
     * showCouponDialog, sendSubmitRequest and showProductList check it before use.
     */
    private Cart2Info cartInfo;
    /**
     * Taken from the application instance in loadData; showAddress displays it and the submit
     * request sends it.
     */
    private AddressInfo addressInfo;
    /**
     * Created only after a successful order submission, so it stays null until then.
     */
    private PayAssistant payAssistant;
    /**
     * Latest coupon list from message 1; it goes into the coupon dialog as its source list.
     */
    private List<Cart2CouponBean> couponBeans;
    private int usefulCouponCount;
    /**
     * Positions in the date list and in that date's slot list. Both start at 0, the first date and
     * first slot, which is also what initDeliveryTime shows by default.
     */
    int deliveryDateIndex = 0, deliveryTimeIndex = 0;
    private ImageLoader imageLoader;
    /**
     * Coupons chosen in the coupon dialog; while this list is non-empty, requestFreight sends
     * nothing.
     */
    List<DiscountCoupon> discountCoupons;
    private static final String TAG = "ConfirmOrderInfoActivity";

    @Override
    public void handleMessage(Message msg) {
        // Routes replies by msg.what: 1 and 2 update the coupon text, 50000 and 50001 carry the
        // cart reply with and without data, 50014 and 50015 report submit success and failure, and
        // 269 re-enables the pay button with a network toast.
        switch (msg.what) {
            case 2:
                updateCouponCount(null);
                break;
            case 1:
                // Unchecked cast; the sender must put a List of Cart2CouponBean in obj or the cast
                // fails later during iteration.
                couponBeans = (List<Cart2CouponBean>) msg.obj;
                updateCouponCount(couponBeans);
                break;
            case 50001:
                handleCartInfo(null);
                break;
            case 50000:
                handleCartInfo((Cart2Info) msg.obj);
                break;
            case 50014:
                handleSubmitResult(true, msg);
                break;
            case 50015:
                handleSubmitResult(false, msg);
                break;
            case 269:
                // sendSubmitRequest disabled the button; without this line the user could not
                // retry after the network error.
                viewHolder.layoutGoPay.setEnabled(true);
                ToastUtil.showToast(this, R.string.network_off);
                break;
            default:
                // Until an order is submitted there is no PayAssistant, so unmatched messages are
                // dropped here.
                if (payAssistant != null) {
                    payAssistant.dispatchMessage(msg);
                }
                break;
        }
    }

    private void updateCouponCount(List<Cart2CouponBean> couponInfos) {
        // A null or empty list shows the no-coupon text without touching usefulCouponCount.
        if (couponInfos == null || couponInfos.size() < 1) {
            viewHolder.tvCoupons.setText(R.string.no_available_coupon);
            return;
        }
        // Reset before counting so that a second coupon message does not add to the first total.
        // Example: flags "1", "0", "1" give 2.
        this.usefulCouponCount = 0;
        for (int i = 0; i < couponInfos.size(); i++) {
            Cart2CouponBean couponInfo = couponInfos.get(i);
            if (couponInfo.getUsefulFlag().equals("1")) {
                usefulCouponCount++;
            }
        }
        // A non-empty list where no flag is "1" still shows the no-coupon text.
        if (usefulCouponCount < 1) {
            viewHolder.tvCoupons.setText(R.string.no_available_coupon);
        } else {
            // The count is placed before a fixed literal suffix instead of a resource string.
            String useful = usefulCouponCount + "\u5f20\u53ef\u7528\u4f18\u60e0\u5238";
            viewHolder.tvCoupons.setText(useful);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit, true);
        thisActivity = this;
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.affirm_order_title);
        setBackBtnVisibility(View.VISIBLE);
        // The placeholder drawable fills each thumbnail until its image loads.
        imageLoader = new ImageLoader(this,
                R.drawable.bg_default_drawable);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Clears the stored isCPickUp preference before the base class tears the screen down.
        SuningEBuyConfig.getInstance().putPreferencesVal("isCPickUp", "");
        super.onDestroy();
    }

    private void loadData() {
        // Order matters: views are bound before showAddress writes into them, and the cart is
        // requested only for a logged-in user, so a logged-out user sees the address but no cart
        // data.
        initViewsPlaceholder();
        addressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        bindViews();
        showAddress();
        if (Login.isLogin()) {
            requestCartInfo();
        }
    }

    private void showAddress() {
        // The label pair depends on isLBS, so a location-based address and a saved address get
        // different titles.
        if (!addressInfo.isLBS()) {
            viewHolder.tvReceiveAddress.setText(thisActivity.getResources().getString(R.string.receive_address_titlse_test));
            viewHolder.tvShopsPosition.setText(thisActivity.getResources().getString(R.string.receive_address_default));
        } else {
            viewHolder.tvReceiveAddress.setText(thisActivity.getResources().getString(R.string.receive_address_title));
            viewHolder.tvShopsPosition.setText(thisActivity.getResources().getString(R.string.receive_address_default_location));
        }
        // Street address and house number are joined with no separator.
        StringBuffer shipAddress = new StringBuffer();
        shipAddress.append(addressInfo.getAddress()).append(addressInfo.getHouseNumber());
        viewHolder.tvShipAddress.setText(shipAddress.toString());
        viewHolder.tvName.setText(addressInfo.getUserName());
        String phone = addressInfo.getPhone();
        // Only an 11-character number is masked and shown, for example "12345678901" becomes
        // "123****8901"; any other length leaves tvPhone unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(phone.length() - 4, phone.length());
            viewHolder.tvPhone.setText(phone);
        }
    }


    /**
     * Empty; loadData calls it before anything else.
     */
    private void initViewsPlaceholder() {

    }


    /**
     * Parallel id arrays: index i of each array belongs to the same product slot, so they must
     * stay the same length. The screen shows at most three thumbnails.
     */
    private final static int[] productLayoutIds = {R.id.layout_item_0, R.id.layout_item_1,
            R.id.layout_item_2};
    private final static int[] productImageIds = {R.id.img_item_0, R.id.img_item_1, R.id.img_item_2};
    private final static int[] productQtyIds = {R.id.tv_qty_0, R.id.tv_qty_1, R.id.tv_qty_2};


    private void bindViews() {
        // Any touch on this area clears focus from the remarks field, through touchListener.
        findViewById(R.id.layout_no_clickable).setOnTouchListener(touchListener);

        viewHolder = new OrderViewHolder();
        // All three slots start hidden; showProductImages shows only as many slots as there are
        // products.
        for (int i = 0; i < productImageIds.length; i++) {
            viewHolder.productLayouts[i] = (RelativeLayout) findViewById(productLayoutIds[i]);
            viewHolder.productImages[i] = (ImageView) findViewById(productImageIds[i]);
            viewHolder.productQtys[i] = (TextView) findViewById(productQtyIds[i]);
            viewHolder.productLayouts[i].setVisibility(View.GONE);
            viewHolder.productImages[i].setVisibility(View.GONE);
            viewHolder.productQtys[i].setVisibility(View.GONE);
        }
        viewHolder.tvProductNum = (TextView) findViewById(R.id.tv_product_num);
        viewHolder.ivMore = (ImageView) findViewById(R.id.ic_more);

        findViewById(R.id.layout_product_info).setOnClickListener(clickListener);

        viewHolder.lineView = findViewById(R.id.line2);
        viewHolder.tvDate = (TextView) findViewById(R.id.tv_date);
        viewHolder.tvTimeDetail = (TextView) findViewById(R.id.tv_time_detail);
        findViewById(R.id.layout_time_detail).setOnClickListener(clickListener);


        viewHolder.layoutCoupons = findViewById(R.id.layout_coupons);
        viewHolder.layoutCoupons.setOnClickListener(clickListener);
        viewHolder.tvCoupons = (TextView) findViewById(R.id.tv_coupons);
        // Stays empty until the first coupon message sets its text.
        viewHolder.tvCoupons.setText("");

        // The cast requires this layout id to be a JustifyTextView.
        viewHolder.tvShopsPosition = (JustifyTextView) findViewById(R.id.tv_shops_position);
        viewHolder.tvReceiveAddress = (TextView) findViewById(R.id.tv_receive_address);
        viewHolder.tvShipAddress = (TextView) findViewById(R.id.tv_ship_address);
        viewHolder.tvName = (TextView) findViewById(R.id.my_information_name);
        viewHolder.tvPhone = (TextView) findViewById(R.id.my_information_number);
        viewHolder.tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        viewHolder.tvSendFee = (TextView) findViewById(R.id.tv_sendfee_amount);
        viewHolder.tvDiscount = (TextView) findViewById(R.id.tv_discount);
        viewHolder.tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        // The pay button is disabled while a submission is running, and a failure or network
        // message re-enables it.
        viewHolder.layoutGoPay = (RelativeLayout) findViewById(R.id.imtv_go_pay);
        viewHolder.layoutGoPay.setOnClickListener(clickListener);
        viewHolder.etRemarks = (EditText) findViewById(R.id.et_delivery_remarks);
        viewHolder.tvRemarksCount = (TextView) findViewById(R.id.tv_count);
        // Keeps tvRemarksCount in step with the remarks length as the user types.
        viewHolder.etRemarks.addTextChangedListener(textWatcher);

    }

    /**
     * Called with false after a cart load to fill the default slot, and with true on a tap to open
     * the picker. Missing or empty date-time data, or empty lists from getDateAndTime, show a data
     * toast and stop.
     */
    private void initDeliveryTime(boolean isClick) {
        if (cartInfo == null || cartInfo.getAvailableDateTimeInfo() == null ||
                cartInfo.getAvailableDateTimeInfo().isEmpty()) {
            ToastUtil.showToast(this, R.string.cart2_data_exception);
            return;
        }

        List<String> dates = new ArrayList<String>();
        List<List<String>> times = new ArrayList<>();
        // Fills two parallel lists: times.get(i) holds the slots for dates.get(i).
        cartInfo.getDateAndTime(this, dates, times);
        if (dates.isEmpty() || times.isEmpty()) {
            ToastUtil.showToast(this, R.string.cart2_data_exception);
            return;
        }

        // The default is the first date plus its first slot, written only when the field is empty,
        // so a reload does not overwrite the user's choice.
        if (TextUtils.isEmpty(viewHolder.tvTimeDetail.getText())) {
            StringBuffer er = new StringBuffer();
            er.append(dates.get(0)).append(times.get(0).get(0));
            viewHolder.tvTimeDetail.setText(er.toString());
        }

        if (isClick) {
            showDeliveryTimePicker(dates, times);
        }
    }

    private void showDeliveryTimePicker(List<String> dates, List<List<String>> times) {
        // The picker opens at the stored indexes, so reopening it shows the last confirmed choice.
        DeliveryTimeDialog dialog = new DeliveryTimeDialog(ConfirmOrderInfoActivity.this,
                dates, times, deliveryDateIndex, deliveryTimeIndex);
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeliveryTimeDialog customDialog = (DeliveryTimeDialog) dialog;
                deliveryDateIndex = customDialog.getDateIndex();
                deliveryTimeIndex = customDialog.getTimeIndex();
                viewHolder.tvTimeDetail.setText(customDialog.getDeliveryTime());
                // The event array is indexed by the chosen date, so it needs an entry for every
                // date index the picker can return.
                StatisticsProcessor.setCustomData(StatisticsConstants.DELIVERY_DATE_EVENTS[deliveryDateIndex]);
            }
        });
        dialog.show();
    }

    final void showCouponDialog() {
        // Does nothing until cart data has loaded.
        if (cartInfo != null) {
            CouponSelectDialog couponDialog = new CouponSelectDialog(this,
                    this, cartInfo.productInfoList, discountCoupons, couponBeans);
            couponDialog.showDialog();
            couponDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CouponSelectDialog customDialog = (CouponSelectDialog) dialog;
                    discountCoupons = customDialog.getSelectedCoupons();
                    // Freight is requested again only if the new selection is empty. Clearing all
                    // coupons sends the cart's transport fee again, and choosing any coupon sends
                    // nothing.
                    requestFreight(cartInfo.productInfoList, cartInfo.basicInfo.transportFee);
                }
            });
        }
    }

    /**
     * One listener handles all clickable areas, chosen by view id; unknown ids are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_time_detail: {
                    // Removes focus from the remarks field before the picker opens over it.
                    viewHolder.etRemarks.clearFocus();
                    initDeliveryTime(true);
                    break;
                }
                case R.id.layout_coupons: {
                    showCouponDialog();
                    break;
                }
                case R.id.imtv_go_pay: {
                    onSubmitClicked();
                    break;
                }
                case R.id.layout_product_info: {
                    showProductList();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the touch still reaches other handlers; the only effect is to clear
            // focus from the remarks field.
            if (viewHolder.etRemarks.hasFocus()) {
                viewHolder.etRemarks.clearFocus();
            }
            return false;
        }
    };

    /**
     * Submits only when validateForm passes; validateForm shows its own toasts on failure.
     */
    final void onSubmitClicked() {
        boolean validated = validateForm();
        if (validated) {
            submitOrder();
        }
    }

    private void submitOrder() {
        sendSubmitRequest();
    }

    private void sendSubmitRequest() {
        // With no cart loaded the tap does nothing, because there is no data to submit.
        if (cartInfo != null) {
            displayInnerLoadView();
            // Disabled so that repeated taps cannot send duplicate orders while the request is
            // running.
            viewHolder.layoutGoPay.setEnabled(false);
            OrderSubmitRequest submitRequest = new OrderSubmitRequest(mHandler);
            List<String> activityIds = new ArrayList<>();
            if (cartInfo.productInfoList != null) {
                // One activityItemNo is sent for each product, in list order.
                for (Cart2ProductInfo productInfo : cartInfo.productInfoList) {
                    activityIds.add(productInfo.activityItemNo);
                }
            }
            String isCPickUp = "";
            // If the time text contains the "disable select delivery time" string, isCPickUp is
            // "0" and date event 0 is recorded; any other text gives "1".
            if (viewHolder.tvTimeDetail.getText().toString().contains(getString(R.string.disable_select_delivery_time))) {
                isCPickUp = "0";
            } else {
                isCPickUp = "1";
            }
            if (isCPickUp.equals("0")){
                StatisticsProcessor.setCustomData(StatisticsConstants.DELIVERY_DATE_EVENTS[0]);
            }

            // If the picker was never opened, both indexes are 0, which matches the default slot
            // text.
            String delivertTime = cartInfo.getReceiverTime(deliveryDateIndex, deliveryTimeIndex);
            String buyerMessage = "";
            // Whitespace-only remarks pass the empty check and are then sent as an empty string
            // after trim.
            if (!TextUtils.isEmpty(viewHolder.etRemarks.getText().toString())) {
                buyerMessage = viewHolder.etRemarks.getText().toString().trim();
            }
            submitRequest.sendRequest(activityIds, addressInfo, delivertTime, isCPickUp, buyerMessage);
        }
    }

    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(Intent data) {
            finish();
        }

        @Override
        public void onFailure(Intent data) {
            // A failed or cancelled payment leaves the order placed, so the user only gets a
            // dialog that closes the screen.
            showConfirmDialog(getString(R.string.back_only_order));
        }

        @Override
        public void onCancel(Intent data) {
            showConfirmDialog(getString(R.string.back_only_order));
        }
    };

    /**
     * 提交订单结果
     */
    private void handleSubmitResult(boolean isSuccess, Message msg) {
        // The loading view is hidden in both branches.
        hideInnerLoadView();
        if (isSuccess) {
            CartOperationManager.getInstance().setHasCheckFlag(true);
            Cart2OrderInfo orderInfo = (Cart2OrderInfo) msg.obj;
            // cartInfo is non-null here because a submission is sent only when it is set. The pay
            // amount comes from the loaded cart, not from the submit reply.
            PayInfo payInfo = new PayInfo(orderInfo.orderId,
                    cartInfo.basicInfo.payAmount,
                    cartInfo.getshopProductCodeList(), PayInfo.PayFrom.CART2,
                    PayInfo.PayType.EPAY_SDK, orderInfo.sendTime);
            payAssistant = new PayAssistant(this, mHandler, payInfo);
            payAssistant.setResultListener(payCallback);
            payAssistant.startPay();

            // This changes the shared application address, so other screens see it as a saved
            // address, using the server's address id if one came back.
            AddressInfo mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
            if (mAddressInfo.isLBS() && mAddressInfo.isSaveAddress()) {
                mAddressInfo.setIsLBS(false);
                if (!TextUtils.isEmpty(orderInfo.addId)) {
                    mAddressInfo.setAddId(orderInfo.addId);
                }
            }
        } else {
            // The button is re-enabled so the user can retry. The first error's message is shown,
            // or a generic text if it is blank or the list is empty; a null obj gives no toast.
            viewHolder.layoutGoPay.setEnabled(true);
            if (msg.obj != null) {
                List<Cart2ErrorInfo> errorInfoList = (List<Cart2ErrorInfo>) msg.obj;
                if (!errorInfoList.isEmpty()) {
                    Cart2ErrorInfo errorInfo = errorInfoList.get(0);
                    if (!TextUtils.isEmpty(errorInfo.errorMessage)) {
                        displayToast(errorInfo.errorMessage);
                    } else {
                        displayToast(R.string.error_create_error);
                    }
                } else {
                    displayToast(R.string.error_create_error);
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
     */
    private void showConfirmDialog(String msg) {
        CustomDialog confirmDialog = (CustomDialog) DialogUtils.createConfirmDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }, null);
        confirmDialog.setCancelAllowed(false);
        DialogUtils.showDialog(this, confirmDialog, null, msg, getString(R.string.ok), null);
    }

    /**
     * Used at load and again when request 1000 returns RESULT_OK; handleMessage routes the cart
     * replies to handleCartInfo.
     */
    final void requestCartInfo() {
        displayInnerLoadView();
        CartInfoRequest cartInfoRequest = new CartInfoRequest(mHandler);
        cartInfoRequest.sendRequest();
    }

    private void handleCartInfo(Cart2Info cartInfo) {
        hideInnerLoadView();
        // Only a reply whose basicInfo reports success is stored; a previous cartInfo is kept
        // otherwise.
        if (cartInfo != null && cartInfo.basicInfo != null && cartInfo.basicInfo.isSuccess()) {
            this.cartInfo = cartInfo;
            // The freight request goes out before the screen is filled and uses the transport fee
            // from the cart reply.
            requestFreight(this.cartInfo.productInfoList, this.cartInfo.basicInfo.transportFee);
            showProductImages(this.cartInfo.productInfoList);
            initDeliveryTime(false);
            showPriceInfo(this.cartInfo.basicInfo);
        } else {
            if (cartInfo != null && cartInfo.errorInfoList != null && !cartInfo.errorInfoList.isEmpty()) {
                Cart2ErrorInfo cart2ErrorInfo = cartInfo.errorInfoList.get(0);
                if (!TextUtils.isEmpty(cart2ErrorInfo.errorMessage)) {
                    displayToast(cart2ErrorInfo.errorMessage);
                }
            }
            // Any failed cart load closes the screen, after the first error message if it has one.
            finish();
        }
    }

    private void requestFreight(List<Cart2ProductInfo> cart2ProductInfos, String oldFreight) {
        // Sends nothing for a null or empty product list, or while coupons are selected.
        if (cart2ProductInfos != null && cart2ProductInfos.size() >= 1) {
            if (discountCoupons == null || discountCoupons.size() < 1) {
                FreightRequest freightRequest = new FreightRequest(mHandler);
                freightRequest.sendRequest(cart2ProductInfos, oldFreight);
            }
        }
    }

    /**
     * Example: four items with quantities 1, 2, 1 and 3 fill all three thumbnails, show ivMore and
     * set a total of 7. The total counts every item, not only the items that are shown.
     */
    private void showProductImages(List<Cart2ProductInfo> productInfoList) {
        if (productInfoList == null || productInfoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < productImageIds.length; i++) {
            // Everything is hidden first so that a reload with fewer products leaves no stale
            // thumbnails.
            viewHolder.productLayouts[i].setVisibility(View.GONE);
            viewHolder.productImages[i].setVisibility(View.GONE);
            viewHolder.productQtys[i].setVisibility(View.GONE);
        }
        viewHolder.ivMore.setVisibility(View.GONE);
        int size = productInfoList.size();
        if (size >= 1) {
            showProductItem(0, productInfoList.get(0));
        }
        if (size >= 2) {
            showProductItem(1, productInfoList.get(1));
        }
        if (size >= 3) {
            showProductItem(2, productInfoList.get(2));
            if (size > 3) {
                viewHolder.ivMore.setVisibility(View.VISIBLE);
            }
        }
        int totalQty = 0;
        for (Cart2ProductInfo productInfo : productInfoList) {
            totalQty += productInfo.cmmdtyQty;
        }
        viewHolder.tvProductNum.setText(getString(R.string.num_of_product, totalQty));
    }

    private void showProductItem(int position, Cart2ProductInfo productInfo) {
        viewHolder.productLayouts[position].setVisibility(View.VISIBLE);
        viewHolder.productImages[position].setVisibility(View.VISIBLE);
        imageLoader.loadImage(productInfo.getImageUrl(), viewHolder.productImages[position]);
        // The quantity badge appears only above 1; single items have no badge.
        if (productInfo.cmmdtyQty > 1) {
            viewHolder.productQtys[position].setVisibility(View.VISIBLE);
            viewHolder.productQtys[position].setText(String.valueOf(productInfo.cmmdtyQty));
        } else {
            viewHolder.productQtys[position].setVisibility(View.GONE);
        }
    }

    /**
     * Lists all products in a popup anchored to lineView, with a fixed height from ui_891px and
     * the width from mWidth. Both the close button and the footer dismiss it.
     */
    final void showProductList() {
        if (cartInfo == null || cartInfo.productInfoList == null ||
                cartInfo.productInfoList.isEmpty()) {
            return;
        }
        View rootView = getLayoutInflater().inflate(
                R.layout.cart2_order_product_list, null);
        int popupHeight = (int) getResources().getDimension(R.dimen.ui_891px);
        LogX.d(TAG, " showProductListView: " + popupHeight);
        final PopupWindow popupWindow = DialogUtils.showPopupWindow(getWindow(), rootView,
                mWidth, popupHeight, viewHolder.lineView);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_product_list);
        Cart2ProductAdapter adapter = new Cart2ProductAdapter(this, cartInfo.productInfoList);
        listView.setAdapter(adapter);
        rootView.findViewById(R.id.imtv_product_list_close_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
        rootView.findViewById(R.id.layout_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Amount strings from the cart are shown as given, except the discount, which is formatted to
     * two decimals, so 5 becomes "5.00".
     */
    private void showPriceInfo(Cart2BasicInfo basicInfo) {
        viewHolder.tvTotalAmount.setText(getString(R.string.rmb_amount_slogan, basicInfo.totalAmount));
        viewHolder.tvSendFee.setText(getString(R.string.rmb_amount_slogan, basicInfo.transportFee));
        double disAmount = basicInfo.getDiscount();
        viewHolder.tvDiscount.setText(getString(R.string.pre_amount_slogan, String.format("%.2f", disAmount)));
        viewHolder.tvPayAmount.setText(getString(R.string.rmb_total_amount_slogan, basicInfo.payAmount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1000 reloads the cart; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    requestCartInfo();
                    break;
            }
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int end, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts raw characters, spaces included, so typing "a b" shows 3.
            int num = s.length();
            viewHolder.tvRemarksCount.setText(String.valueOf(num));
        }
    };

    /**
     * Checks the displayed view text, not the model. An empty delivery time stops the check before
     * the name is tested, so each call shows at most one toast.
     */
    private boolean validateForm() {
        boolean isValid = true;
        viewHolder.tvShipAddress.getText().toString();
        String receiveName = viewHolder.tvName.getText().toString();
        String receiveTelPhone = viewHolder.tvPhone.getText().toString();
        String deliveryTime = viewHolder.tvTimeDetail.getText().toString();
        if (!TextUtils.isEmpty(receiveName)) {
            receiveName = receiveName.trim();
        }
        if (!TextUtils.isEmpty(receiveTelPhone)) {
            receiveTelPhone = receiveTelPhone.trim();
        }

        if (!TextUtils.isEmpty(deliveryTime)) {
            deliveryTime = deliveryTime.trim();
        }

        if (TextUtils.isEmpty(deliveryTime)) {
            ToastUtil.showCenterToast(this, R.string.delivery_time_null);
            isValid = false;
        } else {
            // receiver name must be 2 to 6 Chinese characters
            String name = "^[\u4E00-\u9FA5]{2,6}";
            Pattern pName = Pattern.compile(name);
            // matches() needs the whole trimmed name to fit the pattern; a three-character name in
            // that range passes, while one character, seven characters or any Latin letter fails.
            if (!pName.matcher(receiveName).matches() || TextUtils.isEmpty(receiveName)) {
                displayToast(R.string.error_create_contact);
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to statistics under a fixed page-name literal.
        StatisticsProcessor.onPause(this, "\u8d2d\u7269\u6d41\u7a0b-\u8d2d\u7269-\u7ed3\u7b97\u4fe1\u606f");
    }
}
