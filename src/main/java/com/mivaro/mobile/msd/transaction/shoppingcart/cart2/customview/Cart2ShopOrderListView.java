/*
 * Builds the checkout's per-shop order sections from a Cart2QueryResponse. It creates one
 * Cart2SnShopOrderView for all Sn products, then one OverseasShopOrderView for each other shop
 * that has products. setActivity should be called before bind, because each section receives the
 * activity when it is created. The Sn section is kept in snOrderView so updateSection can later
 * rebuild it or refresh one of its delivery rows.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartShopInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.List;

public class Cart2ShopOrderListView extends LinearLayout {
    private Activity activity;
    private Cart2SnShopOrderView snOrderView;

    public Cart2ShopOrderListView(Context context) {
        super(context);
    }

    public Cart2ShopOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bind(Cart2QueryResponse response) {
        // Missing or empty shop or product lists return early and leave any previous children in
        // place.
        if (response == null || response.getShopInfos() == null || response.getShopInfos().isEmpty()
                || response.getCmmdtyInfoItems() == null || response.getCmmdtyInfoItems().isEmpty()) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addSnSection(response);
        addCShopSections(response);
    }

    private void addSnSection(Cart2QueryResponse response) {
        List<QueryCartCmmdtyInfoItemsResponse> products = response.getSnProductInfoList();
        if (products.isEmpty()) {
            return;
        }
        QueryCartShopInfosResponse snShopInfo = null;
        double fee = 0.0;
        // 累加包含苏宁商品的各店铺运费
        for (QueryCartShopInfosResponse shopInfo : response.getShopInfos()) {
            // If several shops are flagged as Sn shops, the last one in the list is used.
            if (shopInfo.isSnShop()) {
                snShopInfo = shopInfo;
            }
            // Each shop owning at least one Sn product adds its delivery fee once, because of the
            // break. With shops charging 5, 8 and 3, where only the first and third hold Sn
            // products, the fee is 8.0.
            for (QueryCartCmmdtyInfoItemsResponse product : products) {
                if (product.getMainCmmdtyHeadInfo() != null && shopInfo.shopCode.equals(
                        product.getMainCmmdtyHeadInfo().getShopCode())) {
                    fee += Cart2Util.parseDouble(shopInfo.shopDeliveryFee);
                    break;
                }
            }
        }
        // Without an Sn shop entry, a placeholder shop is made from a string resource name and the
        // summed fee. Otherwise the existing entry's fee is overwritten in the response's own
        // object. String.valueOf gives forms such as 8.0.
        if (snShopInfo == null) {
            snShopInfo = new QueryCartShopInfosResponse(getContext().getString(R.string.shoppingcart_suning_self_prompt),
                    String.valueOf(fee));
        } else {
            snShopInfo.shopDeliveryFee = String.valueOf(fee);
        }
        snOrderView = new Cart2SnShopOrderView(getContext(), response);
        snOrderView.setActivity(activity);
        addView(snOrderView.bind(snShopInfo, products), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addCShopSections(Cart2QueryResponse response) {
        for (QueryCartShopInfosResponse shopInfo : response.getShopInfos()) {
            if (shopInfo.isSnShop()) {
                continue;
            }
            List<QueryCartCmmdtyInfoItemsResponse> products = response.getCShopProductInfoList(shopInfo.shopCode);
            if (products.isEmpty()) {
                continue;
            }
            // Every non-Sn shop is shown with OverseasShopOrderView here.
            Cart2ShopOrderView orderView = new OverseasShopOrderView(getContext());
            orderView.setActivity(activity);
            addView(orderView.bind(shopInfo, products), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void updateSection(int position) {
        if (snOrderView != null) {
            // -1 clears and rebuilds the whole Sn section; any other value is passed to
            // refreshDeliveryView as the row to update. Nothing happens until an Sn section has
            // been built.
            if (position == -1) {
                snOrderView.removeAllViews();
                snOrderView.buildContent();
            } else {
                snOrderView.refreshDeliveryView(position);
            }
        }

    }

    public void reset() {
    }
}
