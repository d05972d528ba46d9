/*
 * Builds the order summary for the exchange confirmation screen from a Cart2QueryResponse: a
 * product section followed by a delivery section, stacked through the base class's addSection.
 * bind must come before updateDelivery, since both sections read the stored response. The activity
 * passed to bind must be a ConfirmExchangeActivity, because the click handlers call its
 * openProductList. The product section is a thumbnail strip for several items or one detailed row
 * for a single item. The delivery section picks its texts from whether the order ships or is
 * picked up and whether it holds Sn goods, CShop goods or both.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ProductSet;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartMainCmmdtyHeadInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmExchangeActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.List;

public class Cart2OrderView extends Cart2ShopOrderView {
    private ConfirmExchangeActivity exchangeActivity;
    private Cart2QueryResponse queryResponse;

    public Cart2OrderView(Context context) {
        super(context);
    }

    public Cart2OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Activity activity, Cart2QueryResponse response) {
        // The cast throws ClassCastException for any other activity type.
        this.exchangeActivity = (ConfirmExchangeActivity) activity;
        this.queryResponse = response;
        buildContent();
    }

    public void updateDelivery(Cart2QueryResponse response) {
        queryResponse = response;
        // Two children means both sections exist and the delivery view sits at index 1. With no
        // products, only the delivery view is present, the count is 1, and the refresh is skipped.
        if (getChildCount() == 2) {
            removeViewAt(1);
            addDeliverySection();
        }
    }

    @Override
    protected View buildContent() {
        // priceViews gathers views during createProductView, so it is cleared before the children
        // are rebuilt to drop entries for views being removed.
        if (priceViews != null) {
            priceViews.clear();
        }
        removeAllViews();
        addProductSection();
        addDeliverySection();
        return this;
    }

    private void addProductSection() {
        List<QueryCartCmmdtyInfoItemsResponse> products = queryResponse.getCmmdtyInfoItems();
        int nums = products.size();
        // An empty product list adds no section, leaving the delivery view as the only child.
        if (nums > 1) {
            addSection(createMoreProductsView(products));
        } else if (nums == 1) {
            addSection(createProductView(products.get(0).getMainCmmdtyHeadInfo()));
        }
    }

    private void addDeliverySection() {
        addSection(createDeliveryView());
    }

    private View createMoreProductsView(final List<QueryCartCmmdtyInfoItemsResponse> products) {
        final int nums = products.size();
        View view = inflateLayout(R.layout.public_product_info_item_more, null);
        view.findViewById(R.id.info_divider_one).setVisibility(View.GONE);
        LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.product_layout_cart2);
        View moreImg = view.findViewById(R.id.product_more_img);
        TextView allNum = (TextView) view.findViewById(R.id.all_product_nums);
        // The more arrow appears only past three items, matching the three-thumbnail cap in the
        // loop below.
        moreImg.setVisibility(nums > 3 ? View.VISIBLE : View.GONE);
        allNum.setVisibility(View.VISIBLE);
        // The total shown comes from getProdcutSize on the response, not from the list size used
        // for the cap.
        allNum.setText(formatResString(R.string.act_cart2_opm_num, String.valueOf(queryResponse.getProdcutSize())));

        // 最多展示 3 个商品
        for (int i = 0; i < nums && i != 3; i++) {
            QueryCartCmmdtyInfoItemsResponse product = products.get(i);
            QueryCartMainCmmdtyHeadInfo commodity = product.getMainCmmdtyHeadInfo();
            // A null head info skips the item but still uses up one of the three slots. With five
            // items where the second is null, only the first and third are shown.
            if (commodity == null) {
                continue;
            }
            View item = inflateLayout(R.layout.product_item_self_deliver, null);
            ImageView iv = (ImageView) item.findViewById(R.id.public_item_product_img_more);
            loadImage(Cart2Util.buildImageUrl(product.getMainCmmdtyHeadInfo().getImageUrl()), iv);
            TextView tv = (TextView) item.findViewById(R.id.product_item_more);
            int quantity = StringUtils.parseIntByString(product.getMainCmmdtyHeadInfo().getCmmdtyQty());
            // A quantity of exactly 1 hides the count label; any other parsed value is shown
            // through act_cart2_opm_pnum.
            if (quantity == 1) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(formatResString(R.string.act_cart2_opm_pnum, quantity));
            }
            productLayout.addView(item);
        }
        // Tapping anywhere on the strip opens the product list in the exchange activity.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeActivity.openProductList();
            }
        });
        return view;
    }

    private View createProductView(QueryCartMainCmmdtyHeadInfo commodity) {
        View view = inflateLayout(R.layout.cart2_order_product, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(commodity.getCmmdtyName());
        // A price containing E (exponent form such as 1.5E3) is first passed through
        // convertToNormal before formatPriceString; other prices are formatted directly.
        String price = commodity.getSalesPrice();
        price = price.contains("E") ? SuningTextUtil.formatPriceString(SuningTextUtil.convertToNormal(price)) :
                SuningTextUtil.formatPriceString(commodity.getSalesPrice());
        ((TextView) view.findViewById(R.id.tv_price)).setText(formatResString(R.string.act_cart2_rmb_prefix, price));
        ((TextView) view.findViewById(R.id.tv_num)).setText(formatResString(R.string.cart_quntity_flag,
                commodity.getCmmdtyQty()));
        TextView tvColorClutser = (TextView) view.findViewById(R.id.tv_color_cluster);
        tvColorClutser.setVisibility(View.GONE);
        // priceViews is an IdentityHashMap, so this entry is found only with the same String
        // instance, not with an equal string obtained elsewhere.
        priceViews.put(commodity.getNumColorsKey(), tvColorClutser);
        ImageView imgProduct = (ImageView) view.findViewById(R.id.iv_img);
        // R.mipmap.default_backgroud is handed to the image loader as the default for this
        // thumbnail.
        loadImageWithDefault(Cart2Util.buildImageUrl(commodity.getImageUrl()), imgProduct, R.mipmap.default_backgroud);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeActivity.openProductList();
            }
        });
        return view;
    }

    private View createDeliveryView() {
        View view = inflateLayout(R.layout.cart2_order_time, null);
        TextView tvDeliver = (TextView) view.findViewById(R.id.tv_deliver);
        RelativeLayout deliveryTimeArea = ((RelativeLayout) view.findViewById(R.id.tv_delivery_time_area));
        // The time area is shown by default and hidden only in the two CShop-only branches.
        deliveryTimeArea.setVisibility(View.VISIBLE);
        TextView tvDelivery = (TextView) view.findViewById(R.id.tv_delivey_type);
        TextView tvText = (TextView) view.findViewById(R.id.tv_delivery_time_text);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_delivery_time);
        // isShip selects the shipped texts; otherwise the pickup texts are used. Within each mode,
        // hasCShop and hasSn choose one of three cases: both, CShop only, or neither flag set for
        // CShop.
        if (queryResponse.isShip()) {
            tvDelivery.setVisibility(View.GONE);
            boolean hasCShop = queryResponse.hasCShop();
            boolean hasSn = queryResponse.hasSn();
            if (hasCShop && hasSn) {
                tvDeliver.setText(R.string.act_cart2_sn_cshop_delivery);
                List<Cart2ProductSet> productSets = queryResponse.parseProductList();
                // With no product sets the view is returned as is, before the click listener at
                // the end is attached, so tapping it does nothing.
                if (productSets == null || productSets.isEmpty()) {
                    return view;
                }
                // Several product sets cannot share one time, so a remark text replaces it and the
                // time view is hidden. A single set shows either the quick-delivery label or its
                // chosen arrival time.
                if (productSets.size() > 1) {
                    tvText.setText(R.string.act_cart2_sn_cshop_remark);
                    tvTime.setVisibility(View.GONE);
                } else {
                    // Only this case shows the delivery-type label again after it was hidden
                    // above.
                    tvDelivery.setVisibility(View.VISIBLE);
                    tvDelivery.setText(R.string.suning_deliver);
                    Cart2ProductSet productSet = productSets.get(0);
                    if (productSet.isSelectedQuickDel()) {
                        tvTime.setText(R.string.act_shopping_cart2_deliver_quick);
                    } else {
                        tvTime.setText(productSet.getSelectedArrivalTime());
                    }
                }
            } else if (hasCShop) {
                // CShop-only orders show no delivery time at all.
                tvDeliver.setText(R.string.act_cart2_cshop_delivery);
                deliveryTimeArea.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            } else {
                tvDeliver.setText(R.string.act_cart2_sn_delivery);
                List<Cart2ProductSet> productSets = queryResponse.parseProductList();
                if (productSets == null || productSets.isEmpty()) {
                    return view;
                }
                if (productSets.size() > 1) {
                    tvText.setText(R.string.act_cart2_sn_time);
                    tvTime.setVisibility(View.GONE);
                } else {
                    Cart2ProductSet productSet = productSets.get(0);
                    if (productSet.isSelectedQuickDel()) {
                        tvTime.setText(R.string.act_shopping_cart2_deliver_quick);
                    } else {
                        tvTime.setText(productSet.getSelectedArrivalTime());
                    }
                }
            }
        } else {
            tvDelivery.setVisibility(View.GONE);
            tvDeliver.setText(R.string.act_cart2_pick_delivery);
            boolean hasCShop = queryResponse.hasCShop();
            boolean hasSn = queryResponse.hasSn();
            if (hasCShop && hasSn) {
                List<Cart2ProductSet> productSets = queryResponse.parseProductList();
                if (productSets == null || productSets.isEmpty()) {
                    return view;
                }
                if (productSets.size() > 1) {
                    tvText.setText(R.string.act_cart2_sn_cshop_remark);
                    tvTime.setVisibility(View.GONE);
                } else {
                    // In pickup mode the mixed case shows the selected arrival time without
                    // checking for quick delivery.
                    tvTime.setText(productSets.get(0).getSelectedArrivalTime());
                }
            } else if (hasCShop) {
                deliveryTimeArea.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            } else {
                List<Cart2ProductSet> productSets = queryResponse.parseProductList();
                if (productSets == null || productSets.isEmpty()) {
                    return view;
                }
                if (productSets.size() > 1) {
                    tvText.setText(R.string.act_cart2_sn_time);
                    tvTime.setVisibility(View.GONE);
                } else {
                    Cart2ProductSet productSet = productSets.get(0);
                    // canQuickPick yields text to display; an empty or null result falls back to
                    // the selected arrival time.
                    String pickTime = productSet.canQuickPick();
                    if (TextUtils.isEmpty(pickTime)) {
                        tvTime.setText(productSet.getSelectedArrivalTime());
                        applyQuickPick(productSet, view);
                    } else {
                        tvTime.setText(pickTime);
                    }
                }
            }
        }
        // Attached only when no early return above has fired.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeActivity.openProductList();
            }
        });
        return view;
    }

    private void applyQuickPick(Cart2ProductSet productSet, View view) {
        if (productSet.productList.size() > 1) {

        }
    }

    public void onDataChanged() {
    }
}
