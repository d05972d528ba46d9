/*
 * Shows the order-confirmation screen for a self-service cart, fetches and applies coupons, and
 * submits the order. On creation the cart items are read from the shared self-shop service and
 * shown in a list. A coupon query (task id 2) runs first. If it returns best coupons, a save
 * request (task id 4) follows, and its discount refreshes the prices. The go-pay button builds and
 * sends the order (task id 3), and onNetResult routes each reply by task id. Weight-sold items are
 * merged per grade key into three maps in requestCouponInfo, which submitOrder and saveCoupons
 * then reuse.
 */
package com.mivaro.mobile.msd.selfshopping.cart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.selfshopping.cart.adapter.CmmdtyListAdapter;
import com.mivaro.mobile.msd.selfshopping.cart.model.CouponCmmdtysModel;
import com.mivaro.mobile.msd.selfshopping.cart.model.CouponParamas;
import com.mivaro.mobile.msd.selfshopping.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCmmdty;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfSubmitOrderParams;
import com.mivaro.mobile.msd.selfshopping.cart.model.SubmitOrderModel;
import com.mivaro.mobile.msd.selfshopping.cart.net.CouponListTask;
import com.mivaro.mobile.msd.selfshopping.cart.net.SaveCouponTask;
import com.mivaro.mobile.msd.selfshopping.cart.net.SubmitOrderTask;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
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
 * Screen that confirms a self-checkout order, applies coupons and submits it.
 */
public class SelfConfirmOrderActivity extends SuningActivity  {

    /**
     * Filled once in initViews. Every refresh method writes through it, so it must exist before
     * any of them runs.
     */
    private ViewHolder views;
    private Context context;
    /**
     * One request object kept for the screen's lifetime. Coupon numbers are stored on it by
     * saveCoupons and onActivityResult, and refreshCouponView reads them back before submitOrder
     * sends it.
     */
    private SelfSubmitOrderParams submitParams;
    private PayChooseDialog payWayDialog;
    private CmmdtyListAdapter adapter;

    /**
     * Taken as-is from the self-shop service in onCreate and read by the VIP savings loop, both
     * request builders and the coupon save params.
     */
    private List<SelfCart1Model> cartModels;// 商品分组
    //优惠券可用数量
    private int availCouponCount;
    /**
     * Stored from the coupon query response and not read again in this class.
     */
    private List<CouponList> couponList;
    private List<BestCouponList> bestCouponList;
    /**
     * Last formatted payable total from refreshPriceViews, floored at 0.00. It is passed to the
     * pay-success screen when an order needs no payment.
     */
    private String totalPriceText;// 总金额
    /**
     * Read from preferences under "vip". The value "0" is treated as member throughout this class.
     */
    private String vipState;
    private CartView selfShopService;
    //选中的优惠券
    private ArrayList<String> checkedCouponNumbers = new ArrayList<>();
    /**
     * Empty until the coupon query answers. After that it comes from the query response or the
     * coupon list result, and it is forwarded to the save task, the coupon list screen and the
     * order submission.
     */
    private String sourceSystemNo = "";
    //记录白塑膜的购物车条目及其数量和总价
    private Map<String, Double> weightQtyMap = new HashMap<>();
    /**
     * Per weight-grade key, the summed line price, rounded to two decimals per line and added with
     * ArithUtil.
     */
    private Map<String, Double> weightPriceMap = new HashMap<>();
    /**
     * Keeps the first cart line seen for each weight-grade key; its code and grade data describe
     * the merged entry.
     */
    private Map<String, SelfCart1Model> weightModelMap = new HashMap<>();
    // 会员节省金额
    private double vipSavings = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters. The savings must be computed and the service set before
        // initViews, because initViews calls refreshPriceViews, which reads both. loadData comes
        // last because its replies update views created here.
        setContentView(R.layout.activity_self_confirm_order, true);
        vipState = SuningSP.getInstance().getPreferencesVal("vip","");
        selfShopService = SuningApplication.getInstance().getSelfShopService();
        cartModels = selfShopService.getCartItems();
        // Only members get savings computed; for others vipSavings stays 0.0, so the savings line
        // is hidden.
        if("0".equals(vipState)){// 会员
            computeVipSavings();
        }
        initHeader();
        initViews();
        initListeners();
        initAdapter();
        loadData();
    }

    private void initHeader() {
        setHeaderTitle(R.string.confirm_order);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * Looks up every view into the holder, creates the request params and pay dialog, then shows
     * prices with no discount until coupons are known.
     */
    private void initViews() {
        this.views = new ViewHolder();
        context = this;
        this.submitParams = new SelfSubmitOrderParams();
        views.rootView = (LinearLayout) findViewById(R.id.root_view);
        views.goodsListView = (Cart2GoodsListView) findViewById(R.id.goods_list);
        views.payWayView = (RelativeLayout) findViewById(R.id.pay_way_view);
        views.payTypeText = (TextView) findViewById(R.id.pay_type);
        views.modifyPayWayArrow = (TextView) findViewById(R.id.modify_pay_way_arrow);

        //优惠券
        views.couponHeadView = (RelativeLayout) findViewById(R.id.coupon_head_view);
        this.views.couponCountText = (TextView) findViewById(R.id.coupon_count);
        this.views.couponText = (TextView) findViewById(R.id.coupon);
        //订单金额
        this.views.totalAmountText = (TextView) findViewById(R.id.total_amount);
        this.views.vipAmountText = (TextView) findViewById(R.id.tv_vip_amount);

        this.views.goodsCouponText = (TextView) findViewById(R.id.goods_coupon);
        this.views.totalPriceText = (TextView) findViewById(R.id.total_price);
        this.views.promotionText = (TextView) findViewById(R.id.tv_promotion);
		// 底部区域
        views.goAccountButton = (Button) findViewById(R.id.go_account);
        // The dialog reports the chosen pay type through PayTypeListener, which stores it on
        // submitParams.
        payWayDialog = new PayChooseDialog(this, new SelfConfirmOrderActivity.PayTypeListener(), this);
        payWayDialog.setStatisticsEnabled(true);
        // Initial render with a zero discount, so the coupon row reads zero and the payable total
        // equals the cart total.
        refreshPriceViews(0);
    }

    private void initListeners() {
        //去结算
        this.views.goAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
                statisticsOnClick(EventCodes.goPay);
                submitOrder();
            }
        });
        //所有优惠券
        this.views.couponHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
                statisticsOnClick(EventCodes.couponEntry);
                openCouponList();
            }
        });
        //线上支付弹窗
        views.payWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay-way dialog opens only while the modify arrow is visible. Its visibility
                // is not changed in this class, so it follows the layout.
                if (views.modifyPayWayArrow.getVisibility() == View.VISIBLE) {
                    payWayDialog.show();
                }
            }
        });
    }

    /**
     * Binds the cart lines to the goods list once; later coupon changes do not touch the list.
     */
    private void initAdapter() {
        adapter = new CmmdtyListAdapter(context);
        this.views.goodsListView.setAdapter(adapter);
        adapter.notifyData(cartModels);
    }

    /**
     * Lines with an empty or non-positive VIP price add nothing. Both prices go through
     * formatPrice, then stringToDouble with 0 as fallback. Example: sales "10", VIP "8", quantity
     * 3 adds (10 − 8) × 3 = 6.0.
     */
    private void computeVipSavings() {
        for (SelfCart1Model cartModel : cartModels) {
            if (!TextUtils.isEmpty(cartModel.getVipPrice()) && StringUtil.getDoubleFromStr(cartModel.getVipPrice()) > 0) {
                vipSavings += (StringUtil.stringToDouble(StringUtil.formatPrice(cartModel.getSalesPrice()), 0) - StringUtil.stringToDouble(StringUtil.formatPrice(cartModel.getVipPrice()), 0)) * cartModel.getCmmdtyQty();
            }
        }
    }

    /**
     * Shows the loading view and starts the coupon query, the first step of the coupon chain
     * handled in onNetResult.
     */
    private void loadData() {
        showLoadingView();
        requestCouponInfo();
    }

    /**
     * 请求可用优惠券信息
     */
    private void requestCouponInfo() {
        // Builds one coupon-query entry per cart line, except for weight-sold lines. Those are
        // first folded into the three weight maps and then sent as one entry per grade key.
        SuningApplication application = SuningApplication.getInstance();
        CouponParamas couponParamas = new CouponParamas();
        couponParamas.setApp("android");
        couponParamas.setCityId(selfShopService.getCityCode());
        couponParamas.setAppVersion(application.getDeviceInfoService().versionName);
        couponParamas.setStoreCode(selfShopService.getStoreLocation());
        couponParamas.setSourceSystemNo("");
        List<CouponCmmdtysModel> cmmdtysModels = new ArrayList<>();
        // With an empty or null cart the commodity list goes out empty and the weight maps stay
        // empty.
        if (cartModels != null && cartModels.size() > 0) {
            for (SelfCart1Model model : cartModels) {
                if (model.isWeightProduct()) {
                    // 白塑膜&分量商品
                    double weight = model.cmmdtyQty * StringUtil.stringToDouble(model.getWeight(), 0);
                    // Presence in the price map marks a grade key already seen. The key always
                    // enters all three maps together in the else branch, so the quantity map can
                    // be read here too.
                    if (weightPriceMap.containsKey(model.getWeightGradeKey())) {
                        //在weightQtyMap和weightPriceMap中已存在
                        weightQtyMap.put(model.getWeightGradeKey(), weightQtyMap.get(model.getWeightGradeKey()) + (Math.round(weight * 1000) / 1000.0));
                        double price = model.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(model.getSalesPrice()), 0);
                        // Each line's price is rounded to two decimals before adding. Example:
                        // quantity 3 × "1.999" = 5.997, so Math.round(599.7) / 100.0 adds 6.0.
                        weightPriceMap.put(model.getWeightGradeKey(), ArithUtil.add(weightPriceMap.get(model.getWeightGradeKey()), Math.round(price * 100) / 100.0));
                    } else {
                        //在weightQtyMap和weightPriceMap中不存在
                        weightModelMap.put(model.getWeightGradeKey(), model);
                        weightQtyMap.put(model.getWeightGradeKey(), (Math.round(weight * 1000) / 1000.0));
                        double price = model.getCmmdtyQty() * StringUtil.stringToDouble(StringUtil.formatPrice(model.getSalesPrice()), 0);
                        weightPriceMap.put(model.getWeightGradeKey(), (Math.round(price * 100) / 100.0));
                    }
                } else {
                    // Non-weight graded lines carry grade code, name and mark with a computed
                    // total. Plain lines send only code and quantity.
                    if (model.isGradeProduct()) {
                        cmmdtysModels.add(buildGradeCmmdty(model));
                    } else {
                        CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
                        cmmdty.setCmmdtyQty(String.valueOf(model.getCmmdtyQty()));
                        cmmdty.setCmmdtyCode(model.getCmmdtyCode());
                        cmmdtysModels.add(cmmdty);
                    }
                }
            }
            // One entry per merged weight key. When no model is stored the entry is still added,
            // but with no fields set.
            for (String gradekey : weightQtyMap.keySet()) {
                SelfCart1Model model = weightModelMap.get(gradekey);
                CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
                if (model != null) {
                    // Every model in weightModelMap came from a weight-sold line, so this flag is
                    // "1" here.
                    cmmdty.setIsWeightCmmdty(model.isWeightProduct() ? "1" : "0");
                    if (model.isGradeProduct()) {
                        // 白塑膜&分量分级商品
                        cmmdty.setGradeParams(model.getCmmdtyCode(), String.valueOf(weightQtyMap.get(gradekey)),
                                String.valueOf(weightPriceMap.get(gradekey)), model.getGradeCode(), model.getGradeName(), model.getCmmdtyMark());
                    } else {
                        // 白塑膜普通分量
                        cmmdty.setWeightParams(model.getCmmdtyCode(), String.valueOf(weightQtyMap.get(gradekey)), String.valueOf(weightPriceMap.get(gradekey)));
                    }
                }
                cmmdtysModels.add(cmmdty);
            }
        }
        couponParamas.setCmmdtys(cmmdtysModels);
        CouponListTask couponListTask = new CouponListTask();
        // Id 2 routes the reply to handleCouponResult in onNetResult.
        couponListTask.setId(2);
        couponListTask.prepareParams(couponParamas);
        executeNetTask(couponListTask);
    }

    /**
     * 普通分级商品
     */
    private CouponCmmdtysModel buildGradeCmmdty(SelfCart1Model cart1Model) {
        CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
        double sellingPrice = cart1Model.cmmdtyQty; //数量
        double cmmdtyTotalPrice = sellingPrice * StringUtil.stringToDouble(cart1Model.getSalesPrice(), 0); //总价
        cmmdty.setIsWeightCmmdty(cart1Model.isWeightProduct() ? "1" : "0");
        cmmdty.setGradeParams(cart1Model.getCmmdtyCode(), String.valueOf(cart1Model.getCmmdtyQty()),
                String.valueOf(cmmdtyTotalPrice), cart1Model.getGradeCode(), cart1Model.getGradeName(), cart1Model.getCmmdtyMark());
        return cmmdty;
    }

    /**
     * 创建订单并提交
     */
    private void submitOrder() {
        SuningApplication application = SuningApplication.getInstance();
        List<SelfCmmdty> cmmdtys = new ArrayList<>();
        if (cartModels != null && cartModels.size() > 0) {
            for (SelfCart1Model model : cartModels) {
                // Weight-sold lines are skipped here and sent only in their merged per-key form
                // below.
                if (!model.isWeightProduct()) {
                    SelfCmmdty cmmdty = new SelfCmmdty();
                    cmmdty.setIsWeightCmmdty("0");
                    if (model.isGradeProduct()) {
                        double newPrice = model.getCmmdtyQty();
                        // Graded line total is the quantity times the sales price after
                        // formatPrice. Example: 3 × "2.00" gives "6.0".
                        double totalPrice = newPrice * StringUtil.stringToDouble(StringUtil.formatPrice(model.getSalesPrice()), 0);
                        cmmdty.setGradeParams(model.getCmmdtyCode(), String.valueOf(model.getCmmdtyQty()),
                                String.valueOf(totalPrice), model.getGradeCode(),
                                model.getGradeName(), model.getCmmdtyMark());
                        cmmdtys.add(cmmdty);
                    } else {
                        cmmdty.setCmmdtyQty(String.valueOf(model.getCmmdtyQty()));
                        cmmdty.setCmmdtyCode(model.getCmmdtyCode());
                        cmmdtys.add(cmmdty);
                    }
                }
            }
            for (String gradekey : weightQtyMap.keySet()) {
                SelfCart1Model model = weightModelMap.get(gradekey);
                SelfCmmdty cmmdty = new SelfCmmdty();
                // Unlike the coupon query, a key without a stored model adds no entry to the
                // order.
                if (model != null) {
                    cmmdty.setIsWeightCmmdty(model.isWeightProduct() ? "1" : "0");
                    if (model.isGradeProduct()) {
                        // 白塑膜&分量分级商品
                        cmmdty.setGradeParams(model.getCmmdtyCode(), String.valueOf(weightQtyMap.get(gradekey)),
                                String.valueOf(weightPriceMap.get(gradekey)), model.getGradeCode(), model.getGradeName(), model.getCmmdtyMark());
                    } else {
                        // 白塑膜普通分量
                        cmmdty.setWeightParams(model.getCmmdtyCode(), String.valueOf(weightQtyMap.get(gradekey)),
                                String.valueOf(weightPriceMap.get(gradekey)));
                    }
                    cmmdtys.add(cmmdty);
                }
            }
        }
        // Each submission resets the pay type to the first channel code, replacing any value the
        // pay dialog stored earlier.
        submitParams.setPayType(CartConstants.channelCodes[0]);
        submitParams.setOrderSource("android");
        submitParams.setPhoneModel(SystemUtils.getSystemModel());
        submitParams.setCityCode(selfShopService.getCityCode());
        submitParams.setStoreCode(selfShopService.getStoreLocation());
        submitParams.setApp("android");
        submitParams.setAppVersion(application.getDeviceInfoService().versionName);
        submitParams.setCmmdtys(cmmdtys);
        // Sends whichever source number is current: empty, from the coupon query, or from the
        // coupon list screen.
        submitParams.setSourceSystemNo(sourceSystemNo);
        submitParams.setOrderType(String.valueOf(Constants.EOrderType.ORDER_TYPE_SELF.getId()));
        // The shelf id is added only when the preference holds a non-empty value; otherwise the
        // field stays unset.
        String shelfId = SuningSP.getInstance().getPreferencesVal("sp_self_shelf_id", ""); // 货架号
        if (!TextUtils.isEmpty(shelfId)) {
            submitParams.setShelfId(shelfId);
        }
        SubmitOrderTask submitOrderTask = new SubmitOrderTask();
        submitOrderTask.setParams(submitParams);
        // Id 3 routes the reply to handleSubmitResult.
        submitOrderTask.setId(3);
        executeNetTask(submitOrderTask);
    }

    /**
     * 保存最优优惠券
     */
    private void saveCoupons(List<BestCouponList> couponList) {
        this.bestCouponList = couponList;
        String[] couponNumbers = new String[couponList.size()];
        for (int i = 0; i < couponList.size(); i++) {
            BestCouponList model = couponList.get(i);
            couponNumbers[i] = model.getCouponNumber();
        }
        submitParams.setCouponNumbers(couponNumbers);
        SaveCouponParams params = new SaveCouponParams();
        params.setRequestParams(couponList, cartModels, weightQtyMap, weightPriceMap, weightModelMap);
        SaveCouponTask task = new SaveCouponTask();
        task.prepareParams(params, sourceSystemNo);
        // Id 4 routes the reply to handleSaveCouponResult.
        task.setId(4);
        executeNetTask(task);
    }

    /**
     * 打开用户的优惠券列表
     */
    private void openCouponList() {
        String[] couponNumberArray = submitParams.getCouponNumbers();
        Intent i = new Intent();
        i.putStringArrayListExtra("checkCouponList", checkedCouponNumbers);
        i.putExtra("couponNumbers", couponNumberArray);
        i.putExtra("sourceSystemNo", sourceSystemNo);
        i.setClass(this, SelfCouponListActivity.class);
        startActivityForResult(i, 4);
    }

    /**
     * 刷新订单金额布局相关view
     *
     * @param totalPromotionAmount 优惠总金额
     */
    private void refreshPriceViews(double totalPromotionAmount) {
        //商品总价格
        StringBuffer price = new StringBuffer();
        price.append(context.getString(R.string.global_yuan));
        price.append(selfShopService.getTotalPrice());
        this.views.totalAmountText.setText(price.toString());

        // The savings line needs both member state and a positive amount; a member whose cart has
        // no VIP prices sees nothing.
        if ("0".equals(vipState) && vipSavings > 0) {// 会员
            this.views.vipAmountText.setVisibility(View.VISIBLE);
            this.views.vipAmountText.setText(String.format(getResources().getString(R.string.order_vip_total), StringUtil.formatPrice2(String.valueOf(vipSavings))));
        } else {
            this.views.vipAmountText.setVisibility(View.GONE);
        }
        StringBuffer coupon = new StringBuffer();
        StringBuffer total = new StringBuffer();
        // A positive discount is shown with a minus sign. Zero or negative amounts show the
        // currency followed by 0.00.
        if (totalPromotionAmount > 0) {
            coupon.append("-");
            coupon.append(context.getString(R.string.global_yuan));
            coupon.append(StringUtil.formatPrice2(String.valueOf(totalPromotionAmount)));
        } else {
            coupon.append(context.getString(R.string.global_yuan));
            coupon.append("0.00");
        }
        this.views.goodsCouponText.setText(coupon.toString());
        //总计：
        total.append(context.getString(R.string.global_yuan));
        total.append(" ");
        // Example: cart total "50" with a discount of 60 gives −10, so the payable text becomes
        // the formatted 0.0.
        double priceAll = StringUtil.stringToDouble(selfShopService.getTotalPrice(), 0) - totalPromotionAmount;
        if (priceAll > 0) {
            totalPriceText = StringUtil.formatPrice2(String.valueOf(priceAll));
        } else {
            totalPriceText = StringUtil.formatPrice2(String.valueOf(0.0));
        }
        total.append(totalPriceText);
        SpannableStringBuilder s = new SpannableStringBuilder(total);
        // The span starts at offset 2 to skip the currency prefix and the space when that prefix
        // is one character. Example: a payable of 12.50 puts the dot at index 4, so characters
        // 2–3, the whole-number part, are enlarged. The index > 1 check keeps the span range from
        // being inverted.
        int index = total.indexOf(".");
        if (index != -1 && index > 1) {
            s.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)),
                    2, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.views.totalPriceText.setText(s);
        //优惠金额
        if (totalPromotionAmount > 0) {
            this.views.promotionText.setVisibility(View.VISIBLE);
            this.views.promotionText.setText(String.format(getResources().getString(R.string.discount), StringUtil.formatPrice2(String.valueOf(totalPromotionAmount))));
        } else {
            this.views.promotionText.setVisibility(View.GONE);
        }
    }

    /**
     * 处理下单结果
     */
    private void handleSubmitResult(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            selfShopService.clearCart();
            SubmitOrderModel model = (SubmitOrderModel) result.getData();
            if (model != null) {
                if (model.unNeedPay()) {
                    new IntentNavigator(this).gotoSelfPaySuccess(model.getOrderId(), Constants.EOrderType.ORDER_TYPE_SELF,totalPriceText);
                } else {
                    new IntentNavigator(context).gotoConfirmToPay(model.getOrderId(), "3", String.valueOf(Constants.EOrderType.ORDER_TYPE_SELF));
                }
            }
        }else if (result.getDataType() == 0) {
            displayDialog(getString(R.string.innov_self_shop_inventory_title), "" + result.getData(), "",
                    null, getString(R.string.innov_self_shop_inventory_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        } else {
            // Other failures show the returned message, or a default text when it is empty. Cancel
            // does nothing, while OK clears the cart and closes the screen.
            String message = result.getData() == null ? "" : "" + result.getData();
            displayDialog(null,TextUtils.isEmpty(message)?getString(R.string.commit_order_failed_des):message, getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, getString(R.string.btn_ok), new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    selfShopService.clearCart();
                    finish();
                }
            });
        }
    }

    /**
     * 处理优惠券查询结果
     */
    private void handleCouponResult(SuningNetResult result) {
        if (!result.isSuccess() || result.getData() == null) {
            refreshCouponView(0);
        } else {
            handleCouponModel((CouponModel) result.getData());
        }
    }

    /**
     * 处理优惠券保存结果
     */
    private void handleSaveCouponResult(SuningNetResult result) {
        double totalPromotionAmount = 0.0;
        if (!result.isSuccess() || result.getData() == null) {
            refreshCouponView(totalPromotionAmount);
            return;
        }
        SaveCouponModel saveCouponModel = (SaveCouponModel) result.getData();
        if (saveCouponModel.getData() != null && saveCouponModel.getData().getHeaderInfo() != null) {
            // The header's total used amount becomes the discount, for both the price area and the
            // coupon row.
            double allUseAmt = saveCouponModel.getData().getHeaderInfo().getAllUseAmt();
            totalPromotionAmount = allUseAmt;
            //重新刷新订单金额
            refreshPriceViews(totalPromotionAmount);
        }
        //重新刷新优惠券
        refreshCouponView(totalPromotionAmount);
    }

    /**
     * 优惠金额模块的再次刷新
     *
     * @param totalPromotionAmt 优惠总金额
     */
    private void refreshCouponView(double totalPromotionAmt) {
        if (submitParams.getCouponNumbers().length > 0) {
            int couponCount = submitParams.getCouponNumbers().length;
            this.views.couponText.setVisibility(View.VISIBLE);
            this.views.couponCountText.setVisibility(View.GONE);
            this.views.couponText.setText(Html.fromHtml(getString(R.string.act_self_cart2_discount_coupon, String.valueOf(couponCount), StringUtil.formatPrice2(String.valueOf(totalPromotionAmt)))));
        } else {
            if (availCouponCount == 0) {
                this.views.couponText.setVisibility(View.VISIBLE);
                this.views.couponCountText.setVisibility(View.GONE);
                this.views.couponText.setText(Html.fromHtml(getString(R.string.self_shoppingcart_no_coupon)));
            } else {
                this.views.couponText.setVisibility(View.GONE);
                this.views.couponCountText.setVisibility(View.VISIBLE);
                this.views.couponCountText.setText(getString(R.string.shoppingcart_has_coupon, String.valueOf(availCouponCount)));
            }
        }
    }

    /**
     * Keeps the list, source number and available count, then either shows the count (no best
     * coupons) or saves the best ones, which leads to a price refresh.
     */
    private void handleCouponModel(CouponModel couponModel) {
        if (couponModel == null || couponModel.getData() == null) {
            return;
        }
        couponList = couponModel.getData().getCouponList();
        sourceSystemNo = couponModel.getData().getSourceSystemNo();
        //可使用优惠券的个数
        availCouponCount = couponModel.getData().getAvailSize();
        //最优优惠券信息
        List<BestCouponList> mCouponList = couponModel.getData().getBestCouponInfoList();
        if (mCouponList == null || mCouponList.size() <= 0) {//未查询到最优优惠券
            refreshCouponView(0);
        } else {
            //查询到最优优惠券，重新保存优惠券
            saveCoupons(mCouponList);
        }
    }

    /**
     * 内部支付方式监听器，实现接口用以响应选择支付方式后的事件
     */
    private class PayTypeListener implements PayTypeCallback {
        @Override
        public void onPayTypeSelected(String status) {
            submitParams.setPayType(status);
            if ("01".equals(status)) {//线上支付
                views.payTypeText.setText(context.getString(R.string.act_cart2_pay_online));
            } else if ("04".equals(status)) {//支付宝支付
                views.payTypeText.setText(context.getString(R.string.act_cart2_ali_pay_online));
            }
            // Closes the dialog after every selection, whatever status was chosen.
            if (payWayDialog != null) {
                payWayDialog.dismiss();
            }
        }
    }
    /**
     * Holds the views looked up once in initViews so the refresh methods avoid repeated lookups.
     */
    private class ViewHolder {

        // 商品列表
        Cart2GoodsListView goodsListView;

        // 支付方式
        RelativeLayout payWayView;
        TextView payTypeText;
        TextView modifyPayWayArrow;

        // 优惠券头
        RelativeLayout couponHeadView;
        // 优惠券
        TextView couponCountText;
        TextView couponText;

        TextView totalAmountText;
        // 省钱
        TextView vipAmountText;
        TextView goodsCouponText;

        // 底部结算
        TextView totalPriceText;
        TextView promotionText;
        Button goAccountButton;

        private LinearLayout rootView;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    if (data != null) {
                        //被选中的优惠券
                        ArrayList<String> checkCouponList = data.getStringArrayListExtra("checkCouponList");
                        sourceSystemNo = data.getStringExtra("sourceSystemNo");
                        // Replaces the selection rather than merging, so coupons deselected on the
                        // picker are dropped here too.
                        checkedCouponNumbers.clear();
                        if (checkCouponList != null) {
                            checkedCouponNumbers.addAll(checkCouponList);
                        }
                        //选中的优惠券号
                        List<String> couponNumberList = data.getStringArrayListExtra("couponNoList");
                        if (couponNumberList != null && couponNumberList.size() > 0) {
                            String[] coupons = new String[couponNumberList.size()];
                            for (int i = 0; i < couponNumberList.size(); i++) {
                                coupons[i] = couponNumberList.get(i);
                            }
                            submitParams.setCouponNumbers(coupons);
                        }else{
                            String[] coupons = new  String[0];
                            submitParams.setCouponNumbers(coupons);
                        }
                        //优惠总金额
                        double totalAmt = data.getDoubleExtra("allUseAmt", 0);
                        //刷新购物金额
                        refreshPriceViews(totalAmt);
                        //刷新优惠券信息
                        refreshCouponView(totalAmt);
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        switch (task.getId()) {
            case 2:
                handleCouponResult(result);
                break;
            case 3:
                handleSubmitResult(result);
                break;
            case 4:
                handleSaveCouponResult(result);
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "0055";
    }
}
