/*
 * Abstract base for one shop's block of an order. bind stores the shop info and product list, then
 * calls the subclass's buildContent. buildContent assembles child sections with the shared helpers
 * here for inflating, adding full-width sections, reading string resources and loading images.
 * Subclasses read shopInfo, products and priceViews, so the fields must be set before buildContent
 * uses them. createDeliveryDialog turns a displayed delivery text back into list indexes for a
 * DeliverTimeDialog.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.DeliverTimeDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ProductSet;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartShopInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ProductListActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class Cart2ShopOrderView extends LinearLayout {
    protected List<QueryCartCmmdtyInfoItemsResponse> products;
    protected ProductListActivity productListActivity;
    protected QueryCartShopInfosResponse shopInfo;
    protected LayoutInflater inflater;
    /**
     * An IdentityHashMap, so String keys are matched by reference, not by content.
     */
    protected Map<String, TextView> priceViews;

    public Cart2ShopOrderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);
        priceViews = new IdentityHashMap<>();
    }

    public Cart2ShopOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // In the layout editor, inflater and priceViews stay null, so the inflating and price
        // helpers would throw there.
        if (!isInEditMode()) {
            inflater = LayoutInflater.from(context);
            priceViews = new IdentityHashMap<>();
        }
    }

    public void setActivity(Activity activity) {
        // Throws ClassCastException unless the activity is a ProductListActivity.
        this.productListActivity = (ProductListActivity) activity;
    }

    /**
     * Final so every subclass follows the same store-then-build order; the returned view is
     * whatever buildContent returns.
     */
    public final View bind(QueryCartShopInfosResponse shopInfo, List<QueryCartCmmdtyInfoItemsResponse> products) {
        this.shopInfo = shopInfo;
        this.products = products;
        return buildContent();
    }

    protected View inflateLayout(int resource, ViewGroup root) {
        return inflater.inflate(resource, root);
    }

    protected void addSection(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected void addSectionWithMargin(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top margin is set, from public_space_30px, which separates this section from
        // the one above it.
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.public_space_30px), 0, 0);
        addView(view, lp);
    }

    protected String getResString(int resType) {
        return getResources().getString(resType);
    }

    protected String formatResString(int resType, Object... values) {
        // values fill the resource's format placeholders through Resources.getString.
        return getResources().getString(resType, values);
    }

    protected void loadImage(String url, ImageView view) {
        // Images load through the application context rather than this view's context.
        Meteor.with(SuningApplication.getInstance().getApplicationContext()).loadImage(url, view);
    }

    protected void loadImageWithDefault(String url, ImageView view, int defaultId) {
        Meteor.with(SuningApplication.getInstance().getApplicationContext()).loadImage(url, view, defaultId);
    }

    protected abstract View buildContent();

    protected void buildShopTitle() {
        View shopTitle = inflateLayout(R.layout.layout_cart2_shop_title, null);
        ((TextView) shopTitle.findViewById(R.id.tv_shopname)).setText(shopInfo.getShopName());
        TextView tvPrice = (TextView) shopTitle.findViewById(R.id.tv_ship_price);
        // A fee that parses to zero shows a free-shipping label, with a separate string for the Sn
        // shop; any other fee is formatted into fare_rmb.
        if (Cart2Util.parseDouble(shopInfo.getShopDeliveryFee()) == 0) {
            if (shopInfo.isSnShop()) {
                tvPrice.setText(getResString(R.string.sn_free_fare));
            } else {
                tvPrice.setText(getResString(R.string.free_fare));
            }
        } else {
            tvPrice.setText(formatResString(R.string.fare_rmb, SuningTextUtil.formatPriceString(shopInfo.shopDeliveryFee)));
        }
        addSectionWithMargin(shopTitle);
    }

    protected DeliverTimeDialog createDeliveryDialog(Cart2ProductSet productSet, String deliverText) {
        String[] splits = null;

        if (deliverText != null) {
            // The expected form is three space-separated tokens, with the second wrapped in square
            // brackets.
            splits = deliverText.split(" ");
        }

        // 前两段为日期（去掉方括号），第三段为时间
        String deliverDate = "";
        String deliverTime = "";
        // Null text, or fewer than three tokens, leaves both parts empty and both indexes at 0.
        // Example: "d1 [d2] t1" gives the date "d1 d2" and the time "t1".
        if (splits != null && splits.length >= 3) {
            deliverDate = splits[0] + " " + splits[1].replaceAll("[\\[\\]]", "");
            deliverTime = splits[2];
        }

        int deliveryDateIndex = 0;
        // An unmatched date keeps index 0, the first available date.
        if (!TextUtils.isEmpty(deliverDate)) {
            for (int i = 0; i < productSet.availableDeliverDateList.size(); i++) {
                if (deliverDate.equals(productSet.availableDeliverDateList.get(i))) {
                    deliveryDateIndex = i;
                    break;
                }
            }
        }

        int deliveryTimeIndex = 0;
        if (!TextUtils.isEmpty(deliverTime)) {
            // The time is searched only within the list for the chosen date; with no such list or
            // no match, index 0 is used.
            if (productSet.availableDeliverTimeList.size() > deliveryDateIndex) {
                List<String> times = productSet.availableDeliverTimeList.get(deliveryDateIndex);
                for (int i = 0; i < times.size(); i++) {
                    if (deliverTime.equals(times.get(i))) {
                        deliveryTimeIndex = i;
                        break;
                    }
                }
            }
        }

        return new DeliverTimeDialog(getContext(), productSet.availableDeliverDateList,
                productSet.availableDeliverTimeList, deliveryDateIndex, deliveryTimeIndex);
    }
}
