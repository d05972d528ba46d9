/*
 * Builds the settlement-page block for one shop from the base class fields shopInfo and
 * productItems: a shop header, one row per product, then a remark box. Each product row registers
 * its colour-id TextView in textViewsByKey under the product's getNumColorsKey, and the map is
 * cleared on every build. Text typed in the remark box passes through a bracket-stripping filter
 * and an 85-character cap, and is written back into shopInfo.remarks on each change. Nothing is
 * added unless shopInfo is set and productItems is non-empty.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

/**
 * 结算页店铺下的详细信息（商品，备注）
 */
public class ShopOrderDetailView extends Cart2ShopOrderView {
    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // shopInfo.remarks is updated on every change, so it matches the edit box without an
            // explicit save step.
            shopInfo.remarks = editable.toString();
            // 85 equals the LengthFilter cap set in addRemarkView, so the toast appears whenever a
            // change leaves the text exactly at the limit.
            if (editable.length() == 85) {
                productActivity.displayToast(R.string.cart2_comment_tips);
            }
        }
    };
    /**
     * Strips every '<' and '>' from inserted text, e.g. typing "a<b>" inserts "ab". Spans on the
     * source are copied onto the shorter result, and a span that falls out of range is dropped by
     * catching the exception.
     */
    InputFilter htmlFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (start < end) {
                char[] charArray = new char[end - start];
                TextUtils.getChars(source, start, end, charArray, 0);
                String character = new String(charArray).replaceAll("[<>]", "");
                if (source instanceof Spanned) {
                    SpannableString spannableString = new SpannableString(character);
                    try {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, spannableString, 0);
                    } catch (IndexOutOfBoundsException e) {
                        // 过滤后长度变短时 span 可能越界，忽略
                    }
                    return spannableString;
                } else {
                    return character;
                }
            } else {
                // An empty insertion, as in a pure deletion, returns null, which tells the
                // framework to accept the change unchanged.
                return null;
            }
        }
    };

    public ShopOrderDetailView(Context context) {
        super(context);
    }

    @Override
    protected View buildView() {
        if (shopInfo != null && productItems != null && !productItems.isEmpty()) {
            // Entries from a previous build are removed so stale rows are not kept as targets.
            if (textViewsByKey != null) {
                textViewsByKey.clear();
            }
            addShopHeader();
            addProductViews();
            addRemarkView();
        }
        return this;
    }

    private void addProductViews() {
        // With several products, null items are skipped; with exactly one, index 0 is built even
        // if it is null, which yields the bare layout.
        if (productItems.size() > 1) {
            for (int i = 0; i < productItems.size(); i++) {
                QueryCartCmmdtyInfoItemsResponse item = productItems.get(i);
                if (item != null) {
                    addFullWidth(createProductView(i));
                }
            }
        } else {
            addFullWidth(createProductView(0));
        }

    }

    private View createProductView(int index) {
        QueryCartCmmdtyInfoItemsResponse item = productItems.get(index);
        View itemView = inflate(R.layout.cart2_product_with_price_item, null);

        // Fields are filled only when both the item and its head info exist; otherwise the
        // unfilled layout is returned. A price string containing "E" is passed through
        // convertToNormal before formatting.
        if (item != null && item.getMainCmmdtyHeadInfo() != null) {
            // The first row hides its top divider, so dividers appear only between rows.
            if (index == 0) {
                itemView.findViewById(R.id.view_divider_horizontal).setVisibility(View.GONE);
            }
            ((TextView) itemView.findViewById(R.id.tv_product_name)).setText(item.getMainCmmdtyHeadInfo().getCmmdtyName());
            ((TextView) itemView.findViewById(R.id.tv_product_price))
                    .setText(getFormattedString(R.string.cart_pp_price_per_product,
                            item.getMainCmmdtyHeadInfo().getSalesPrice().contains("E")
                                    ? SuningTextUtil.formatPriceString(SuningTextUtil.convertToNormal(item.getMainCmmdtyHeadInfo().getSalesPrice()))
                                    : SuningTextUtil.formatPriceString(item.getMainCmmdtyHeadInfo().getSalesPrice())));

            TextView qty = (TextView) itemView.findViewById(R.id.tv_product_unit);
            qty.setText(getFormattedString(R.string.product_num, item.getMainCmmdtyHeadInfo().getCmmdtyQty()));
            // The colour-id view is registered under the product's key so that it can be found
            // later by that key.
            textViewsByKey.put(item.getMainCmmdtyHeadInfo().getNumColorsKey(),
                    (TextView) itemView.findViewById(R.id.tv_product_color_ids));

            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_pt_reason);
            // The reason row starts hidden and is shown only for a non-empty reason; items where
            // isSFresh is true never show one.
            layout.setVisibility(View.GONE);
            TextView reasonText = (TextView) itemView.findViewById(R.id.tv_pt_reason);
            String reason = item.noReasonText();
            if (item.isSFresh()) {
                reason = "";
            }
            if (TextUtils.isEmpty(reason)) {
                reasonText.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(reason);
                // The view is marked selected when the reason text does not contain the productACC
                // string.
                reasonText.setSelected(!reason.contains(getResString(R.string.productACC)));
            }

            // Bonus, uniform-price and free-tag sections of the shared layout are hidden for this
            // row.
            itemView.findViewById(R.id.fl_pp_bonus).setVisibility(View.GONE);

            //main product
            itemView.findViewById(R.id.ll_pp_price_uniformed).setVisibility(View.GONE);
            itemView.findViewById(R.id.fl_pp_free_tag).setVisibility(View.GONE);
            ImageView mainImage = (ImageView) itemView.findViewById(R.id.iv_product_image);
            // The image URL is built from shop code, product code, image flag and version
            // timestamp, with a placeholder drawable for loading.
            loadImageWithPlaceholder(Cart2Util.buildImageUrl(item.getMainCmmdtyHeadInfo().getShopCode(),
                    item.getMainCmmdtyHeadInfo().getCmmdtyCode(),
                    item.getMainCmmdtyHeadInfo().getImageFlag(),
                    item.getMainCmmdtyHeadInfo().getImageVersionTimestamp()), mainImage, R.drawable.cart2_product_image_holder);
        }
        return itemView;
    }

    private void addRemarkView() {
        View view = inflate(R.layout.cart2_shop_remark_view, null);
        EditText et = (EditText) view.findViewById(R.id.cart_comment);
        if (!TextUtils.isEmpty(shopInfo.remarks)) {
            // The saved remark is restored before the watcher is attached, so restoring it does
            // not write back to shopInfo or raise the toast.
            et.setText(shopInfo.remarks);
        }
        et.addTextChangedListener(remarkWatcher);
        // The bracket filter runs first, so the 85-character cap counts the cleaned text.
        et.setFilters(new InputFilter[]{htmlFilter, new InputFilter.LengthFilter(85)});
        addFullWidth(view);
    }
}
