/*
 * Runs the order confirmation screen for the shelf cart: it lists the cart lines held by the cart
 * service, asks the server for coupons, applies the best coupons it returns, lets the user pick
 * coupons on a separate screen, and submits the order. Every network task reports back through
 * onNetResult, which routes the response by task id, so the page moves forward as a chain of
 * requests and callbacks. requestCouponList merges weight products by their weight grade key into
 * three maps, and saveBestCoupons and submitOrder read those maps later. submitParams is shared
 * state that gathers pay type and coupon numbers across the callbacks until the order is
 * submitted.
 */
package com.mivaro.mobile.msd.shelves.cart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.shelves.cart.adapter.CmmdtyListAdapter;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.task.CouponListTask;
import com.mivaro.mobile.msd.shelves.cart.task.SaveCouponTask;
import com.mivaro.mobile.msd.shelves.cart.task.SubmitOrderTask;
import com.mivaro.mobile.msd.shelves.cart.model.CouponCmmdtysModel;
import com.mivaro.mobile.msd.shelves.cart.model.CouponParamas;
import com.mivaro.mobile.msd.shelves.cart.model.PayTypeModel;
import com.mivaro.mobile.msd.shelves.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.shelves.cart.model.SelfCmmdty;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesSubmitOrderParams;
import com.mivaro.mobile.msd.shelves.cart.model.SubmitOrderModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.PayTypeCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.PayChooseDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.BestCouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货架确认订单页
 */
public class ShelvesOrderConfirmActivity extends SuningActivity {
    /**
     * Set to this activity in initViews and used for string lookups, the adapter and navigation.
     */
    private Context context;
    private OrderViews views;
    private PayChooseDialog payTypeDialog;
    /**
     * Supplies the cart lines, city code, store code, shelf id and total price, and clears the
     * cart after a submit.
     */
    private ShelvesCartService cartService;
    private List<ShelvesCart1Model> cartModels;
    private CmmdtyListAdapter cmmdtyAdapter;
    private List<CouponList> couponList;
    private List<BestCouponList> bestCouponList;
    /**
     * Created once in initViews and changed by the pay type callbacks, coupon results and
     * submitOrder; openCouponList and updateCouponView read its coupon numbers.
     */
    private ShelvesSubmitOrderParams submitParams;
    /**
     * Available coupon count from the coupon response; updateCouponView shows the no-coupon text
     * when it is 0 and nothing is applied.
     */
    private int availableCouponSize;
    /**
     * Coupon selection returned by the coupon list screen and passed back to it on the next open
     * so it can restore the checks.
     */
    private ArrayList<String> checkedCouponNumbers = new ArrayList<>();
    /**
     * Starts empty, is replaced by the coupon response and by the coupon screen result, and is
     * then forwarded to the save coupon task, the coupon screen and the submit request.
     */
    private String sourceSystemNo = "";
    /**
     * Total weight per weight grade key, rounded to three decimals; it is filled only in
     * requestCouponList.
     */
    private Map<String, Double> weightQtyMap = new HashMap<>();
    /**
     * Total price per weight grade key, with each line rounded to two decimals before it is added.
     */
    private Map<String, Double> weightPriceMap = new HashMap<>();
    /**
     * First cart line seen for each weight grade key; it supplies the code and grade fields of the
     * merged entry.
     */
    private Map<String, ShelvesCart1Model> weightProductMap = new HashMap<>();
    /**
     * Last payable total formatted by updateTotalPrice; it is handed to the pay success screen.
     */
    private String payableAmount;

    /**
     * Task ids let onNetResult tell the responses apart.
     */
    private static final int PAY_TYPE_TASK_ID = 1;
    private static final int COUPON_TASK_ID = 2;
    private static final int SUBMIT_ORDER_TASK_ID = 3;
    private static final int SAVE_COUPON_TASK_ID = 4;
    /**
     * Request code for the coupon screen, matched in onActivityResult; it does not clash with
     * SAVE_COUPON_TASK_ID because task ids and request codes are checked in separate callbacks.
     */
    private static final int REQUEST_CODE_COUPON = 4;

    /**
     * Order matters: initViews creates views, submitParams and cartService before the listeners
     * use them, and initCmmdtyList fills cartModels before loadCartData reads them to build the
     * coupon request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_confirm_order, true);
        initHeader();
        initViews();
        bindListeners();
        initCmmdtyList();
        loadCartData();
    }

    private void initHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * Binds the view holder, creates shared objects and shows the totals before any coupon result
     * arrives; updateTotalPrice needs context and cartService, so it stays last.
     */
    private void initViews() {
        views = new OrderViews();
        context = this;
        submitParams = new ShelvesSubmitOrderParams();
        cartService = SuningApplication.getInstance().getShelvesCartService();
        views.rootView = (LinearLayout) findViewById(R.id.root_view);
        views.goodsListView = (Cart2GoodsListView) findViewById(R.id.goods_list);
        views.payWayView = (RelativeLayout) findViewById(R.id.pay_way_view);
        views.payTypeView = (TextView) findViewById(R.id.pay_type);
        views.modifyPayWayArrow = (TextView) findViewById(R.id.modify_pay_way_arrow);
        views.couponHeadView = (RelativeLayout) findViewById(R.id.coupon_head_view);
        views.couponCountView = (TextView) findViewById(R.id.coupon_count);
        views.couponView = (TextView) findViewById(R.id.coupon);
        views.totalAmountView = (TextView) findViewById(R.id.total_amount);
        views.goodsCouponView = (TextView) findViewById(R.id.goods_coupon);
        views.totalPriceView = (TextView) findViewById(R.id.total_price);
        views.goAccountButton = (Button) findViewById(R.id.go_account);
        // The dialog reports the user's choice to PayTypeListener.
        payTypeDialog = new PayChooseDialog(this, new PayTypeListener(), this);
        payTypeDialog.setStatisticsEnabled(true);
        updateTotalPrice(0.0);
    }

    /**
     * Wires submit, coupon entry and pay type selection.
     */
    private void bindListeners() {
        views.goAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.goPay);
                submitOrder();
            }
        });
        views.couponHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.couponEntry);
                openCouponList();
            }
        });
        views.payWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while the arrow is visible, which handlePayTypeResult
                // allows only when both channel codes are offered.
                if (views.modifyPayWayArrow.getVisibility() == View.VISIBLE) {
                    payTypeDialog.show();
                }
            }
        });
    }

    /**
     * Takes the cart lines from the cart service and shows them in the goods list.
     */
    private void initCmmdtyList() {
        cartModels = cartService.getCartList();
        cmmdtyAdapter = new CmmdtyListAdapter(context);
        views.goodsListView.setAdapter(cmmdtyAdapter);
        cmmdtyAdapter.notifyData(cartModels);
    }

    /**
     * Shows the loading view and starts the coupon request; the page continues in onNetResult.
     */
    private void loadCartData() {
        showLoadingView();
        requestCouponList();
    }

    /**
     * Builds a coupon item for a graded line, with the line price equal to sales price times
     * quantity; an unparsable price counts as 0. For example, price "12.5" and quantity 3 give
     * "37.5".
     */
    private CouponCmmdtysModel getCouponCmmdtysModel(ShelvesCart1Model cartModel) {
        CouponCmmdtysModel couponCmmdtysModel = new CouponCmmdtysModel();
        double qty = cartModel.cmmdtyQty;
        double price = StringUtil.stringToDouble(cartModel.getSalesPrice(), 0) * qty;
        couponCmmdtysModel.setIsWeightCmmdty(cartModel.isWeightProduct() ? "1" : "0");
        couponCmmdtysModel.setGradeParams(cartModel.getCmmdtyCode(), String.valueOf(cartModel.getCmmdtyQty()), String.valueOf(price), cartModel.getGradeCode(), cartModel.getGradeName(), cartModel.getCmmdtyMark());
        return couponCmmdtysModel;
    }

    /**
     * Builds the coupon query. Weight products are merged per weight grade key, graded lines are
     * sent with price and grade, and other lines are sent with code and quantity only. For
     * example, two weight lines with the same key, weight "0.25" × 2 and "0.3" × 1, both at price
     * "10", give weight 0.8 and price 30.
     */
    private void requestCouponList() {
        SuningApplication application = SuningApplication.getInstance();
        CouponParamas couponParamas = new CouponParamas();
        couponParamas.setApp("android");
        couponParamas.setCityId(cartService.getCityCode());
        couponParamas.setAppVersion(application.getDeviceInfoService().versionName);
        couponParamas.setStoreCode(cartService.getStoreCode());
        // Sent empty here; the value returned in the response is stored in sourceSystemNo.
        couponParamas.setSourceSystemNo("");
        List<CouponCmmdtysModel> cmmdtys = new ArrayList<CouponCmmdtysModel>();
        if (cartModels != null && cartModels.size() > 0) {
            for (ShelvesCart1Model cartModel : cartModels) {
                if (cartModel.isWeightProduct()) {

                    // Line weight is unit weight times quantity; an unparsable weight counts as 0.
                    double weight = StringUtil.stringToDouble(cartModel.getWeight(), 0) * cartModel.cmmdtyQty;

                    // Key presence is checked on the price map; in this method the quantity map
                    // and the price map are always written together for a key, so either map gives
                    // the same answer.
                    if (weightPriceMap.containsKey(cartModel.getWeightGradeKey())) {
                        // Rounds to three decimals before adding, e.g. 0.12345 becomes 0.123.
                        weightQtyMap.put(cartModel.getWeightGradeKey(), weightQtyMap.get(cartModel.getWeightGradeKey()) + ((double) Math.round(weight * 1000) / 1000));

                        // The line price uses the formatted sales price and is rounded to cents
                        // before it is added to the key's total.
                        double price = cartModel.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(cartModel.getSalesPrice()), 0);
                        weightPriceMap.put(cartModel.getWeightGradeKey(), ArithUtil.add(weightPriceMap.get(cartModel.getWeightGradeKey()), ((double) Math.round(price * 100) / 100)));
                    } else {
                        // The first line for a new key becomes the representative entry used when
                        // the merged item is built.
                        weightProductMap.put(cartModel.getWeightGradeKey(), cartModel);

                        weightQtyMap.put(cartModel.getWeightGradeKey(), (double) Math.round(weight * 1000) / 1000);

                        double price = cartModel.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(cartModel.getSalesPrice()), 0);
                        weightPriceMap.put(cartModel.getWeightGradeKey(), ((double) Math.round(price * 100) / 100));
                    }
                } else if (cartModel.isGradeProduct()) {
                    cmmdtys.add(getCouponCmmdtysModel(cartModel));

                } else {
                    CouponCmmdtysModel modelCMDTY = new CouponCmmdtysModel();
                    modelCMDTY.setCmmdtyQty(String.valueOf(cartModel.getCmmdtyQty()));
                    modelCMDTY.setCmmdtyCode(cartModel.getCmmdtyCode());
                    cmmdtys.add(modelCMDTY);
                }
            }
            // Adds one merged entry per weight grade key after the per-line entries; HashMap order
            // means the merged entries have no fixed order.
            for (String key : weightQtyMap.keySet()) {
                ShelvesCart1Model custommerCartModel = weightProductMap.get(key);
                CouponCmmdtysModel model = new CouponCmmdtysModel();
                if (custommerCartModel != null) {
                    // The representative always comes from the weight branch, so this flag is "1".
                    model.setIsWeightCmmdty(custommerCartModel.isWeightProduct() ? "1" : "0");
                    if (custommerCartModel.isGradeProduct()) {
                        model.setGradeParams(custommerCartModel.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightPriceMap.get(key)), custommerCartModel.getGradeCode(), custommerCartModel.getGradeName(), custommerCartModel.getCmmdtyMark());
                    } else {
                        model.setWeightParams(custommerCartModel.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightPriceMap.get(key)));
                    }
                }
                cmmdtys.add(model);
            }
        }
        couponParamas.setCmmdtys(cmmdtys);
        CouponListTask couponListTask = new CouponListTask();
        // This id routes the response to handleCouponResult.
        couponListTask.setId(COUPON_TASK_ID);
        couponListTask.prepareParams(couponParamas);
        executeNetTask(couponListTask);
    }

    /**
     * Rebuilds the order items: non-weight lines one by one and weight products from the merged
     * maps built in requestCouponList, so that method must have run first. The graded line price
     * here uses the formatted sales price.
     */
    private void submitOrder() {
        SuningApplication application = SuningApplication.getInstance();
        SelfCmmdty modelCMDTY;
        List<SelfCmmdty> selfcmmdtys = new ArrayList<SelfCmmdty>();
        if (cartModels != null && cartModels.size() > 0) {
            for (ShelvesCart1Model cartModel : cartModels) {
                if (!cartModel.isWeightProduct()) {
                    modelCMDTY = new SelfCmmdty();
                    modelCMDTY.setIsWeightCmmdty("0");
                    if (cartModel.isGradeProduct()) {
                        double qty = cartModel.getCmmdtyQty();
                        double price = StringUtil.stringToDouble(StringUtil.formatPrice(cartModel.getSalesPrice()), 0) * qty;
                        modelCMDTY.setGradeParams(cartModel.getCmmdtyCode(), String.valueOf(cartModel.getCmmdtyQty()), String.valueOf(price), cartModel.getGradeCode(), cartModel.getGradeName(), cartModel.getCmmdtyMark());
                        selfcmmdtys.add(modelCMDTY);
                    } else {
                        modelCMDTY.setCmmdtyQty(String.valueOf(cartModel.getCmmdtyQty()));
                        modelCMDTY.setCmmdtyCode(cartModel.getCmmdtyCode());
                        selfcmmdtys.add(modelCMDTY);
                    }
                }
            }
            // Keys without a representative line are skipped here.
            for (String key : weightQtyMap.keySet()) {
                ShelvesCart1Model custommerCartModel = weightProductMap.get(key);
                modelCMDTY = new SelfCmmdty();
                if (custommerCartModel != null) {
                    modelCMDTY.setIsWeightCmmdty(custommerCartModel.isWeightProduct() ? "1" : "0");
                    if (custommerCartModel.isGradeProduct()) {
                        modelCMDTY.setGradeParams(custommerCartModel.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightPriceMap.get(key)), custommerCartModel.getGradeCode(), custommerCartModel.getGradeName(), custommerCartModel.getCmmdtyMark());
                    } else {
                        modelCMDTY.setWeightParams(custommerCartModel.getCmmdtyCode(), String.valueOf(weightQtyMap.get(key)), String.valueOf(weightPriceMap.get(key)));
                    }
                    selfcmmdtys.add(modelCMDTY);
                }
            }
        }
        submitParams.setPayType(CartConstants.channelCodes[0]);
        submitParams.setOrderSource("android");
        submitParams.setPhoneModel(SystemUtils.getSystemModel());
        submitParams.setCityCode(cartService.getCityCode());
        submitParams.setStoreCode(cartService.getStoreCode());
        submitParams.setApp("android");
        submitParams.setAppVersion(application.getDeviceInfoService().versionName);
        submitParams.setCmmdtys(selfcmmdtys);
        submitParams.setSourceSystemNo(sourceSystemNo);
        // Order type comes from shared preferences; when the key is missing, -1 is sent as "-1".
        submitParams.setOrderType(String.valueOf(SuningSP.getInstance().getPreferencesVal("sp_innovation_order_type", -1)));
        String shelfId = cartService.getShelfId();
        // The shelf id is set only when non-empty; otherwise submitParams keeps whatever it held.
        if (!TextUtils.isEmpty(shelfId)) {
            submitParams.setShelfId(shelfId);
        }
        SubmitOrderTask submitOrderTask = new SubmitOrderTask();
        submitOrderTask.setParams(submitParams);
        submitOrderTask.setId(SUBMIT_ORDER_TASK_ID);
        executeNetTask(submitOrderTask);
    }

    /**
     * Stores the best coupons and copies their numbers into submitParams, so they go with the
     * order and updateCouponView counts them. It then sends the save coupon request with the
     * merged weight maps; handleSaveCouponResult applies the discount.
     */
    private void saveBestCoupons(List<BestCouponList> bestList) {
        this.bestCouponList = bestList;
        String[] couponNumbers = new String[bestList.size()];
        for (int i = 0; i < bestList.size(); i++) {
            couponNumbers[i] = bestList.get(i).getCouponNumber();
        }
        submitParams.setCouponNumbers(couponNumbers);
        SaveCouponParams saveCouponParams = new SaveCouponParams();
        saveCouponParams.setRequestParams(bestList, cartModels, weightQtyMap, weightPriceMap, weightProductMap);
        SaveCouponTask saveCouponTask = new SaveCouponTask();
        saveCouponTask.prepareParams(saveCouponParams, sourceSystemNo);
        saveCouponTask.setId(SAVE_COUPON_TASK_ID);
        executeNetTask(saveCouponTask);
    }

    /**
     * Opens the coupon screen with the current selection, the applied coupon numbers and
     * sourceSystemNo; the result arrives in onActivityResult under REQUEST_CODE_COUPON.
     */
    private void openCouponList() {
        String[] couponNumbers = submitParams.getCouponNumbers();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("checkCouponList", checkedCouponNumbers);
        intent.putExtra("couponNumbers", couponNumbers);
        intent.putExtra("sourceSystemNo", sourceSystemNo);
        intent.setClass(this, ShelvesCouponListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    /**
     * Fills the cart total, the discount line and the payable line. Payable is the cart total
     * minus the discount, floored at 0. For example, total "50" and discount 8.5 give 41.5,
     * formatted with formatPrice2 and stored in payableAmount.
     */
    private void updateTotalPrice(double allUseAmt) {
        StringBuffer stringBuffer = new StringBuffer().append(context.getString(R.string.global_yuan)).append(cartService.getTotalPrice());
        views.totalAmountView.setText(stringBuffer.toString());

        StringBuffer couponSB = new StringBuffer();
        StringBuffer priceSB = new StringBuffer();
        // A positive discount shows with a minus sign; zero or a negative value shows as a zero
        // amount.
        if (allUseAmt > 0) {
            couponSB.append("-");
            couponSB.append(context.getString(R.string.global_yuan));
            couponSB.append(StringUtil.formatPrice2(String.valueOf(allUseAmt)));
        } else {
            couponSB.append(context.getString(R.string.global_yuan));
            couponSB.append("0.00");
        }
        views.goodsCouponView.setText(couponSB.toString());

        priceSB.append(context.getString(R.string.global_yuan));
        priceSB.append(" ");
        double total = StringUtil.stringToDouble(cartService.getTotalPrice(), 0) - allUseAmt;
        // The negated check also turns NaN into 0, not just negative totals.
        if (!(total > 0.0)) {
            total = 0.0;
        }
        payableAmount = StringUtil.formatPrice2(String.valueOf(total));
        priceSB.append(payableAmount);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(priceSB);
        // Holds the index of the decimal point. The span starts at 2, just after the currency text
        // and the space when that text is one character, so only the whole part is enlarged. For
        // "41.50", the point sits at 4 and characters 2 to 3 get the 34px size.
        int currencySymbolIndex = priceSB.indexOf(".");
        // An index of at least 2 keeps the span start no greater than its end.
        if (currencySymbolIndex != -1 && currencySymbolIndex > 1) {
            AbsoluteSizeSpan sp34 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px));
            spannableBuilder.setSpan(sp34, 2, currencySymbolIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        views.totalPriceView.setText(spannableBuilder);
    }

    /**
     * Sets the pay label, arrow and pay type from the server's list. The arrow appears only when
     * both channel codes are present. A failure, null model or empty list falls back to the first
     * channel code. A non-empty list containing neither code leaves everything unchanged. The
     * codes are found by substring match.
     */
    private void handlePayTypeResult(SuningNetResult netResult) {
        if (null != netResult && netResult.isSuccess()) {
            PayTypeModel payTypeModel = (PayTypeModel) netResult.getData();
            if (null == payTypeModel) {
                views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
                views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                submitParams.setPayType(CartConstants.channelCodes[0]);
            } else {
                String payTypes = payTypeModel.getPayTypes();
                if (!TextUtils.isEmpty(payTypes)) {
                    if (payTypes.contains(CartConstants.channelCodes[0]) && payTypes.contains(CartConstants.channelCodes[1])) {
                        views.modifyPayWayArrow.setVisibility(View.VISIBLE);
                        views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
                        submitParams.setPayType(CartConstants.channelCodes[0]);
                    } else if (payTypes.contains(CartConstants.channelCodes[0])) {
                        views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
                        views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                        submitParams.setPayType(CartConstants.channelCodes[0]);
                    } else if (payTypes.contains(CartConstants.channelCodes[1])) {
                        views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                        views.payTypeView.setText(context.getString(R.string.act_cart2_ali_pay_online));
                        submitParams.setPayType(CartConstants.channelCodes[1]);
                    }
                } else {
                    views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
                    views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
                    submitParams.setPayType(CartConstants.channelCodes[0]);
                }
            }
        } else {
            views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
            views.modifyPayWayArrow.setVisibility(View.INVISIBLE);
            submitParams.setPayType(CartConstants.channelCodes[0]);
        }
    }

    /**
     * On success the cart is cleared first, even if no model is returned. unNeedPay goes to the
     * pay success screen with payableAmount; otherwise it goes to confirm-to-pay. On failure a
     * dialog shows the server message or a default text: cancel keeps the page, and OK clears the
     * cart and closes it.
     */
    private void handleSubmitResult(SuningNetResult netResult) {
        if (netResult != null && netResult.isSuccess()) {
            cartService.clearCart();
            SubmitOrderModel submitOrderModel = (SubmitOrderModel) netResult.getData();
            if (null != submitOrderModel) {
                String orderTyp = String.valueOf(SuningSP.getInstance().getPreferencesVal("sp_innovation_order_type", -1));
                if (submitOrderModel.unNeedPay()) {
                    IntentNavigator intentNavigator = new IntentNavigator(this);
                    intentNavigator.gotoShelvesPaySuccess(submitOrderModel.getOrderId(), orderTyp, payableAmount);
                } else {
                    IntentNavigator intentNavigator = new IntentNavigator(context);
                    intentNavigator.gotoConfirmToPay(submitOrderModel.getOrderId(), "4", orderTyp);
                }
            }
        } else {
            displayDialog(null, !TextUtils.isEmpty(netResult.getErrorMessage()) ? netResult.getErrorMessage() : getString(R.string.commit_order_failed_des),
                    getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, getString(R.string.btn_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cartService.clearCart();
                            finish();
                        }
                    });
        }
    }

    /**
     * Coupon data goes to handleCouponModel; any other result refreshes the coupon view with a
     * zero discount.
     */
    private void handleCouponResult(SuningNetResult netResult) {
        double allUseAmt = 0.0;
        if (netResult.isSuccess() && null != netResult.getData()) {
            handleCouponModel((CouponModel) netResult.getData());
        } else {
            updateCouponView(allUseAmt);
        }
    }

    /**
     * Updates the total only when header info is present, and always refreshes the coupon view,
     * with the discount or with 0.
     */
    private void handleSaveCouponResult(SuningNetResult netResult) {
        double allUseAmt = 0.0;
        if (netResult.isSuccess() && null != netResult.getData()) {
            SaveCouponModel saveCouponModel = (SaveCouponModel) netResult.getData();
            if (saveCouponModel.getData() != null && saveCouponModel.getData().getHeaderInfo() != null) {
                allUseAmt = saveCouponModel.getData().getHeaderInfo().getAllUseAmt();
                updateTotalPrice(allUseAmt);
            }
        }
        updateCouponView(allUseAmt);
    }

    /**
     * Applied coupon numbers take precedence and show the count with the discount. Otherwise the
     * no-coupon text shows when none are available, or the count of available coupons.
     */
    private void updateCouponView(double allUseAmt) {
        if (submitParams.getCouponNumbers().length > 0) {
            int couponCount = submitParams.getCouponNumbers().length;
            views.couponView.setVisibility(View.VISIBLE);
            views.couponCountView.setVisibility(View.GONE);
            views.couponView.setText(Html.fromHtml(getString(R.string.act_self_cart2_discount_coupon, String.valueOf(couponCount), StringUtil.formatPrice2(String.valueOf(allUseAmt)))));
        } else if (availableCouponSize == 0) {
            views.couponView.setVisibility(View.VISIBLE);
            views.couponCountView.setVisibility(View.GONE);
            views.couponView.setText(Html.fromHtml(getString(R.string.self_shoppingcart_no_coupon)));
        } else {
            views.couponView.setVisibility(View.GONE);
            views.couponCountView.setVisibility(View.VISIBLE);
            views.couponCountView.setText(getString(R.string.shoppingcart_has_coupon, String.valueOf(availableCouponSize)));
        }
    }

    /**
     * Stores the coupon response. When best coupons exist, it chains into saveBestCoupons;
     * otherwise it refreshes the view with no discount. A null model or null data updates nothing.
     */
    private void handleCouponModel(CouponModel couponModel) {
        if (null != couponModel && null != couponModel.getData()) {
            couponList = couponModel.getData().getCouponList();
            sourceSystemNo = couponModel.getData().getSourceSystemNo();
            availableCouponSize = couponModel.getData().getAvailSize();
            List<BestCouponList> bestList = couponModel.getData().getBestCouponInfoList();
            if (bestList != null && bestList.size() > 0) {
                saveBestCoupons(bestList);
            } else {
                updateCouponView(0.0);
            }
        }
    }

    /**
     * Handles only RESULT_OK with data. It replaces the checked selection, coupon numbers and
     * sourceSystemNo with the screen's result, then redraws the totals with the returned discount,
     * which defaults to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COUPON:
                    if (data != null) {
                        ArrayList<String> checkCouponList = data.getStringArrayListExtra("checkCouponList");
                        sourceSystemNo = data.getStringExtra("sourceSystemNo");
                        // The selection is cleared before the new list is copied, so an absent
                        // list leaves nothing checked.
                        checkedCouponNumbers.clear();
                        if (checkCouponList != null) {
                            checkedCouponNumbers.addAll(checkCouponList);
                        }

                        List<String> couponNoList = data.getStringArrayListExtra("couponNoList");
                        if (null != couponNoList && couponNoList.size() > 0) {
                            String[] couponNumbers = new String[couponNoList.size()];
                            for (int i = 0; i < couponNoList.size(); i++) {
                                couponNumbers[i] = couponNoList.get(i);
                            }
                            submitParams.setCouponNumbers(couponNumbers);
                        } else {
                            // An empty array rather than null keeps updateCouponView's length
                            // check working and sends no coupons.
                            String[] couponNumbers = new String[0];
                            submitParams.setCouponNumbers(couponNumbers);
                        }
                        double allUseAmt = data.getDoubleExtra("allUseAmt", 0.0);
                        updateTotalPrice(allUseAmt);
                        updateCouponView(allUseAmt);
                    }
                    break;
            }
        }
    }

    /**
     * Lets the base class see the result first, then routes it by task id.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        switch (task.getId()) {
            case PAY_TYPE_TASK_ID: {
                handlePayTypeResult(result);
                break;
            }
            case COUPON_TASK_ID: {
                handleCouponResult(result);
                break;
            }
            case SUBMIT_ORDER_TASK_ID: {
                handleSubmitResult(result);
                break;
            }
            case SAVE_COUPON_TASK_ID: {
                handleSaveCouponResult(result);
                break;
            }
        }
    }

    /**
     * Supplies a fixed page code to the base class statistics hook.
     */
    @Override
    public String getPagerStatistics() {
        return "0055";
    }

    /**
     * Stores the chosen pay type. The label changes only for "01" and "04"; other codes keep the
     * current label. The dialog is dismissed afterwards.
     */
    private class PayTypeListener implements PayTypeCallback {

        @Override
        public void onPayTypeSelected(String payType) {
            submitParams.setPayType(payType);
            if ("01".equals(payType)) {
                views.payTypeView.setText(context.getString(R.string.act_cart2_pay_online));
            } else if ("04".equals(payType)) {
                views.payTypeView.setText(context.getString(R.string.act_cart2_ali_pay_online));
            }
            if (payTypeDialog != null) {
                payTypeDialog.dismiss();
            }
        }
    }

    /**
     * Holds the page's views, filled in initViews.
     */
    private class OrderViews {
        private LinearLayout rootView;
        private Cart2GoodsListView goodsListView;
        private RelativeLayout payWayView;
        private TextView payTypeView;
        private TextView modifyPayWayArrow;
        private RelativeLayout couponHeadView;
        private TextView couponCountView;
        private TextView couponView;
        private TextView totalAmountView;
        private TextView goodsCouponView;
        private TextView totalPriceView;
        private Button goAccountButton;

        OrderViews() {
        }
    }
}
