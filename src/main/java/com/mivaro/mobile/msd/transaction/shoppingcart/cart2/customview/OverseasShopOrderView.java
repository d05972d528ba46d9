/*
 * Builds the order section for one overseas shop: a shop title, one row per product and a remarks
 * box, using the shopInfo, products, priceViews and productListActivity fields inherited from
 * Cart2ShopOrderView. buildContent runs these steps in that order and returns this view; it adds
 * nothing when the shop or product data is missing. Each product row registers its
 * tv_color_cluster TextView in priceViews under the product's getNumColorsKey value. The remarks
 * box writes every edit straight back into shopInfo.remarks, with angle brackets stripped and
 * input capped at 85 characters.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

public class OverseasShopOrderView extends Cart2ShopOrderView {

    public OverseasShopOrderView(Context context) {
        super(context);
    }

    @Override
    protected View buildContent() {
        if (shopInfo == null || products == null || products.isEmpty()) {
            return this;
        }
        // priceViews is emptied before the rows register their TextViews again, so a rebuild keeps
        // no entries from an earlier product list.
        if (priceViews != null)
            priceViews.clear();

        buildShopTitle();
        addProductViews();
        addRemarksView();
        return this;
    }

    private void addProductViews() {

        // With several products, null entries are skipped; a single product is passed on even when
        // null, and createProductView then returns the bare inflated row.
        if (products.size() > 1) {
            for (int i = 0; i < products.size(); i++) {
                if (null == products.get(i)) {
                    continue;
                }
                addSection(createProductView(i));
            }
        }else{
            addSection(createProductView(0));
        }
    }

    private View createProductView(int index) {
        final QueryCartCmmdtyInfoItemsResponse product = products.get(index);
        View productView = inflateLayout(R.layout.public_product_info_item, (ViewGroup) null);

        // A missing product or head info leaves the row as inflated, with no name, price or image.
        if (product == null || product.getMainCmmdtyHeadInfo() == null) {
            return productView;
        }

        // The first row hides its top divider.
        if (index == 0)
            productView.findViewById(R.id.info_divider_one).setVisibility(View.GONE);
        TextView productNameView = (TextView) productView.findViewById(R.id.public_item_product_name);
        productNameView.setText(product.getMainCmmdtyHeadInfo().getCmmdtyName());
        TextView productPriceView = (TextView) productView.findViewById(R.id.public_item_product_price);
        String cmmdtyPrice = product.getMainCmmdtyHeadInfo().getSalesPrice();
        // A price string that contains "E" goes through convertToNormal before formatPriceString
        // and the act_cart2_rmb_prefix format.
        if (cmmdtyPrice.contains("E")) {
            cmmdtyPrice = SuningTextUtil.convertToNormal(cmmdtyPrice);
        }
        productPriceView.setText(formatResString(R.string.act_cart2_rmb_prefix,
                new Object[]{SuningTextUtil.formatPriceString(cmmdtyPrice)}));
        TextView productQuntityView = (TextView) productView.findViewById(R.id.public_item_product_num);
        productQuntityView.setText(formatResString(R.string.cart_quntity_flag, new Object[]{product.getMainCmmdtyHeadInfo().getCmmdtyQty()}));
        TextView clusterBtn = (TextView) productView.findViewById(R.id.tv_color_cluster);
        priceViews.put(product.getMainCmmdtyHeadInfo().getNumColorsKey(), clusterBtn);
        LinearLayout noReasonLayout = (LinearLayout) productView.findViewById(R.id.ll_product_service);
        // The service row starts hidden and is shown only when there is no-reason text; products
        // for which isSFresh is true never show it.
        noReasonLayout.setVisibility(View.GONE);
        TextView noReasonView = (TextView) productView.findViewById(R.id.public_item_product_return);
        String noReason = product.noReasonText();
        if (product.isSFresh())
            noReason = "";
        if (TextUtils.isEmpty(noReason)) {
            noReasonView.setVisibility(View.GONE);
        } else {
            noReasonLayout.setVisibility(View.VISIBLE);
            noReasonView.setVisibility(View.VISIBLE);
            noReasonView.setText(noReason);
            // The label is marked selected unless its text contains the act_cart2_reason_tui
            // string.
            noReasonView.setSelected(!noReason.contains(getResString(R.string.act_cart2_reason_tui)));
        }

        // The product info and energy views are always hidden in this row.
        productView.findViewById(R.id.public_item_product_info).setVisibility(View.GONE);
        productView.findViewById(R.id.tv_energy_icon).setVisibility(View.GONE);
        productView.findViewById(R.id.rl_energy_sub).setVisibility(View.GONE);
        ImageView productIcon = (ImageView) productView.findViewById(R.id.public_item_product_img);
        String keyValue = product.getMainCmmdtyHeadInfo().getImageUrl();
        String iconUrl = Cart2Util.buildImageUrl(keyValue);
        // default_backgroud is the fallback image used for the built URL.
        loadImageWithDefault(iconUrl, productIcon, R.mipmap.default_backgroud);

        return productView;
    }

    private void addRemarksView() {
        View shopRemarkView = inflateLayout(R.layout.layout_cart2_attach_overseas_shop, (ViewGroup) null);
        EditText shopRemarkEdit = (EditText) shopRemarkView.findViewById(R.id.et_cart2_oshop);
        if (!TextUtils.isEmpty(shopInfo.remarks))
            shopRemarkEdit.setText(shopInfo.remarks);
        shopRemarkEdit.addTextChangedListener(remarkWatcher);
        // The filters run in order: angle brackets are removed first, and the result is then cut
        // to 85 characters.
        shopRemarkEdit.setFilters(new InputFilter[]{angleBracketFilter, new InputFilter.LengthFilter(85)});
        addSection(shopRemarkView);
    }


    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit is stored in shopInfo.remarks at once, so the shop info holds the current
            // text without a separate save step.
            shopInfo.remarks = s.toString();
            // 85 matches the LengthFilter cap, so the toast appears each time an edit leaves the
            // text at the limit, for example when typing the 85th character.
            if (s.length() == 85) {
                productListActivity.displayToast(R.string.act_shopping_cart2_msg_most_word);
            }
        }
    };

    /**
     * 过滤输入特殊字符
     */
    InputFilter angleBracketFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted range is filtered: typing "a<b>" inserts "ab". Deletions, where
            // start equals end, return null so that the edit goes through as is.
            if (start < end) {
                char[] acceptedChars = new char[end - start];
                TextUtils.getChars(source, start, end, acceptedChars, 0);
                String filteredText = new String(acceptedChars);
                String punctuationCN = "[<>]";
                filteredText = filteredText.replaceAll(punctuationCN, "");
                if (source instanceof Spanned) {
                    SpannableString spannableString = new SpannableString(filteredText);
                    try {
                        // If copying the spans throws IndexOutOfBoundsException, the filtered text
                        // is still returned, without those spans.
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, spannableString, 0);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    return spannableString;
                } else {
                    return filteredText;
                }
            }
            return null;
        }
    };
}
