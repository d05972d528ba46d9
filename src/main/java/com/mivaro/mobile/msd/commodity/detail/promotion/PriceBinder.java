/*
 * Renders a commodity's price area on the detail screen from a CommodityInfoSet and sets the
 * add-to-cart button to match. updatePrice chooses one of three layouts: VIP price shown, plain
 * price with an optional struck-through base price, or no price. It does this in two
 * near-identical branches, split on a stored "vip" setting and the login state. Only the second
 * branch makes the VIP tip clickable, leading through openVipPage to login and then a web page.
 * updatePrice stores the info set in a field that updateBuyButton reads, and resetPrice returns
 * the same views to a no-price state with an enabled button.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * The holder's views are reused across updatePrice calls, so each branch sets the visibility of
 * the VIP price layout, the VIP tip area and both type tags explicitly rather than relying on what
 * an earlier call left.
 */
public class PriceBinder {
    /**
     * Used by openVipPage for login and navigation; when null, a click on the VIP tip does
     * nothing.
     */
    private GoodsDetailActivity activity;
    /**
     * Application context, used here only to look up strings, colours and dimensions.
     */
    private Context context;
    /**
     * Last info set accepted by updatePrice; updateBuyButton reads it without a null check, so
     * updatePrice must have stored it first.
     */
    private CommodityInfoSet commodityInfo;
    private GoodsDetailHolder viewHolder;

    public PriceBinder(GoodsDetailActivity activity, GoodsDetailHolder viewHolder) {
        this.activity = activity;
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.viewHolder = viewHolder;
    }

    /**
     * Returns without touching any view when the info set or its price info is null, so the
     * previous display stays. Otherwise mProductInfo must be non-null, because the sale point and
     * the buy button read it unchecked.
     */
    public void updatePrice(CommodityInfoSet commodityInfo) {
        if (commodityInfo == null || commodityInfo.mCommdtyPriceInfo == null) {
            return;
        }
        this.commodityInfo = commodityInfo;

        // 隐藏库存信息
        viewHolder.storeInventory.setVisibility(View.GONE);
        viewHolder.storeInventory.setText("");

        // The parsed numbers only choose the branch. The text shown uses the raw strings, so a
        // price of "99.00" is displayed as "99.00".
        double storePrice = StringUtil.getDoubleFromStr(this.commodityInfo.mCommdtyPriceInfo.getPrice());
        double vipPrice = StringUtil.getDoubleFromStr(this.commodityInfo.mCommdtyPriceInfo.getVipPrice());

        // The stored "vip" value reads as "1" when absent. Only a value that parses to 0, together
        // with a logged-in user, takes the first branch. "1", an unset value, or text such as "x"
        // (which leaves vipSignal at -1 because the catch is empty) all take the else branch.
        String vipSettings = SuningSP.getInstance().getPreferencesVal("vip", "1");
        int vipSignal = -1;

        try {
            vipSignal = Integer.parseInt(vipSettings);
        } catch (Exception e) {

        }
        if (vipSignal == 0 && SuningApplication.getInstance().getUserService().isLogin()) {
            //登录状态，有vip价时显示会员标志，没有vip价时不显示会员标志
            if (vipPrice > 0 && vipPrice < storePrice) {
                // The VIP price is shown only when it is positive and strictly below the store
                // price. Price 99 with VIP 89 lands here, while VIP 0 or VIP 120 falls through to
                // the plain-price branch.
                SpannableStringBuilder vipPriceValue = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getVipPrice());
                viewHolder.smallVipPriceLayout.setVisibility(View.VISIBLE);
                viewHolder.vipPrice.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                viewHolder.vipPrice.setText(vipPriceValue);
                viewHolder.vipPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_limit_buy_vip_icon, 0);

                //动态设置vip价格
                viewHolder.vipTipsArea.setVisibility(View.VISIBLE);
                // The diff price string is passed unparsed as the format argument of
                // vip_have_price.
                viewHolder.vipHavePrice.setText(context.getString(R.string.vip_have_price, commodityInfo.mCommdtyPriceInfo.getDiffPrice()));
                // This branch shows no open-VIP prompt. Clearing the listener also removes one the
                // else branch may have attached on an earlier call with the same holder.
                viewHolder.openVip.setVisibility(View.GONE);
                viewHolder.vipTipsArea.setOnClickListener(null);
                viewHolder.commodityTypeTag.setVisibility(View.GONE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.VISIBLE);


                //商品售价
                SpannableStringBuilder vipStorePriceSpannableString = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getPrice());
                // The span starts at 2 to skip the currency string and its space, which assumes
                // that string is one character. Only the digits are resized.
                vipStorePriceSpannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_30px)),
                        2, vipStorePriceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Beside a VIP price the store price uses 30px digits; standing alone it uses
                // 44px.
                viewHolder.storePrice.setText(vipStorePriceSpannableString);
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
            } else if (storePrice > 0) {
                // There is no usable VIP price but the store price is positive, so the VIP views
                // are hidden and only the store price is shown.
                viewHolder.smallVipPriceLayout.setVisibility(View.GONE);
                viewHolder.vipTipsArea.setVisibility(View.GONE);
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                viewHolder.commodityTypeTag.setVisibility(View.VISIBLE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.GONE);
                SpannableStringBuilder priceValue = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getPrice());
                priceValue.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)),
                        2, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String basePrice = this.commodityInfo.mCommdtyPriceInfo.getBasePrice();

                // The base price is appended only when it is present, not "-1" and different from
                // the price text. The test compares strings, so "99" and "99.00" count as
                // different. For price "99.00" and base "129.00", the text becomes the currency
                // string, a space, "99.00", two spaces, then the price_value rendering of
                // "129.00", grey and struck through.
                if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice) && !this.commodityInfo.mCommdtyPriceInfo.getPrice().equals(basePrice)) {
                    priceValue.append("  ");
                    // start is taken after the two spaces, so the strike and the grey colour cover
                    // only the base price text.
                    int start = priceValue.length();
                    priceValue.append(String.format(context.getString(R.string.price_value), basePrice));
                    priceValue.setSpan(new StrikethroughSpan(), start, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceValue.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)), start, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.storePrice.setText(priceValue);
            } else {
                // The store price is not positive, so the no-price text is shown in grey and both
                // VIP views are hidden.
                viewHolder.commodityTypeTag.setVisibility(View.VISIBLE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.GONE);
                viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
                viewHolder.smallVipPriceLayout.setVisibility(View.GONE);
                viewHolder.vipTipsArea.setVisibility(View.GONE);
            }
        } else {
            //未登录或会员开关未开启，点击会员提示可去开通会员
            if (vipPrice > 0 && vipPrice < storePrice) {
                // Same VIP rule as the first branch, but here the open-VIP prompt is visible and
                // the whole tip area is clickable.
                SpannableStringBuilder vipPriceValue = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getVipPrice());
                viewHolder.smallVipPriceLayout.setVisibility(View.VISIBLE);
                viewHolder.vipPrice.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                viewHolder.vipPrice.setText(vipPriceValue);
                viewHolder.vipPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_limit_buy_vip_icon, 0);

                //动态设置vip价格
                viewHolder.vipTipsArea.setVisibility(View.VISIBLE);
                viewHolder.vipHavePrice.setText(context.getString(R.string.vip_have_price, commodityInfo.mCommdtyPriceInfo.getDiffPrice()));
                viewHolder.openVip.setVisibility(View.VISIBLE);
                viewHolder.vipTipsArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes through openVipPage, which asks for login before opening
                        // anything.
                        openVipPage();
                    }
                });
                viewHolder.commodityTypeTag.setVisibility(View.GONE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.VISIBLE);


                //商品售价
                SpannableStringBuilder vipStorePriceSpannableString = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getPrice());
                vipStorePriceSpannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_30px)),
                        2, vipStorePriceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.storePrice.setText(vipStorePriceSpannableString);
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
            } else if (storePrice > 0) {
                viewHolder.smallVipPriceLayout.setVisibility(View.GONE);
                viewHolder.vipTipsArea.setVisibility(View.GONE);
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                viewHolder.commodityTypeTag.setVisibility(View.VISIBLE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.GONE);
                // Removes any compound drawables from the store price view.
                viewHolder.storePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                SpannableStringBuilder priceValue = new SpannableStringBuilder(context.getString(R.string.renmingbi) + " " + this.commodityInfo.mCommdtyPriceInfo.getPrice());
                priceValue.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)),
                        2, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String basePrice = this.commodityInfo.mCommdtyPriceInfo.getBasePrice();

                // Same base-price rule as above, except that the comparison with the price ignores
                // letter case.
                if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice) && !basePrice.equalsIgnoreCase(this.commodityInfo.mCommdtyPriceInfo.getPrice())) {
                    priceValue.append("  ");
                    int start = priceValue.length();
                    priceValue.append(String.format(context.getString(R.string.price_value), basePrice));
                    priceValue.setSpan(new StrikethroughSpan(), start, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceValue.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)), start, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.storePrice.setText(priceValue);
            } else {
                viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
                viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
                viewHolder.storePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.smallVipPriceLayout.setVisibility(View.GONE);
                viewHolder.vipTipsArea.setVisibility(View.GONE);
                viewHolder.commodityTypeTag.setVisibility(View.VISIBLE);
                viewHolder.vipCommodityTypeTag.setVisibility(View.GONE);
            }
        }
        // The sale point is cleared as well as hidden when empty, and shown only when it has text.
        String basicSalePoint = this.commodityInfo.mProductInfo.getBasicSalePoint();
        if (TextUtils.isEmpty(basicSalePoint)) {
            viewHolder.storeSalePoint.setText("");
            viewHolder.storeSalePoint.setVisibility(View.GONE);
        } else {
            viewHolder.storeSalePoint.setText(basicSalePoint);
            viewHolder.storeSalePoint.setVisibility(View.VISIBLE);
        }

        // Runs last, once the commodityInfo field holds this commodity.
        updateBuyButton();
    }

    /**
     * Requests login through the activity. When the callback fires, the VIP page opens only if the
     * activity then reports a logged-in user; the result code is not consulted.
     */
    private void openVipPage() {
        if (activity != null) {
            activity.gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (activity.isLogin()) {
                        boolean showOpenVip = false;
                        String url = "";
                        // The OPEN_VIP switch's direct URL is used only when the switch exists,
                        // its isOpen is "1" and the URL is non-empty. In every other case,
                        // including a null switch service, UrlConfig.OPEN_VIP_URL is opened.
                        SwitchManager2 sm = SuningApplication.getInstance().getSwitchService();
                        if (sm != null) {
                            SwitchInfo info = sm.getSwitchInfo("OPEN_VIP");
                            showOpenVip = null != info && "1".equals(info.getIsOpen());
                            url = info != null ? info.getDirectUrl() : "";
                        }
                        IntentNavigator navigator = new IntentNavigator(activity);
                        navigator.openWebView(showOpenVip && !TextUtils.isEmpty(url) ? url : UrlConfig.OPEN_VIP_URL);
                    }
                }
            });
        }

    }


    /**
     * Disables the button with the no-sale label when the quantity is zero or below, the price is
     * empty or "-1", or the sale type is "1"; otherwise the button is enabled. 0 is passed as the
     * fallback when converting the quantity text.
     */
    private void updateBuyButton() {
        int available_num = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        if (available_num <= 0 || TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice()) || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            viewHolder.addCartButton.setText(R.string.no_sale);
            viewHolder.addCartButton.setEnabled(false);
            viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
            viewHolder.addCartButton.setText(R.string.no_sale);
            viewHolder.addCartButton.setEnabled(false);
            viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else {
            // Among sellable items, commodity type "11" gets the reserve label instead of
            // add-to-cart.
            if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                viewHolder.addCartButton.setText(R.string.immediately_reserve);
            } else {
                viewHolder.addCartButton.setText(R.string.add_cart_init);
            }
            viewHolder.addCartButton.setEnabled(true);
            viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        }

    }

    /**
     * Returns the views that updatePrice and updateBuyButton drive to a blank state: no-price
     * text, VIP views hidden, the tip listener cleared, sale point and inventory cleared, and the
     * button enabled with the add-to-cart label. The stored info set is left untouched.
     */
    public void resetPrice() {
        viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
        viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        viewHolder.storePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.smallVipPriceLayout.setVisibility(View.GONE);
        viewHolder.vipTipsArea.setVisibility(View.GONE);
        viewHolder.vipTipsArea.setOnClickListener(null);
        viewHolder.storeSalePoint.setText("");
        viewHolder.storeSalePoint.setVisibility(View.GONE);
        viewHolder.addCartButton.setText(R.string.add_cart_init);
        viewHolder.addCartButton.setEnabled(true);
        viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));

        viewHolder.storeInventory.setVisibility(View.GONE);
        viewHolder.storeInventory.setText("");
    }
}
