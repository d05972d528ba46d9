/*
 * Binds a list of product items to the rows of a category product list, one row per item, showing
 * image, name, spec, price and the quantity already in the cart. Rows are recycled through a view
 * holder stored as the view's tag, so every bind sets each piece of visible state again. Button
 * taps are not handled here: the plus and minus buttons pass the bound item to the
 * ShopcartCallback, which also decides whether the first row shows its top view. The adapter reads
 * the list it was given on each call, so changes to that list appear after notifyDataSetChanged.
 */
package com.mivaro.mobile.msd.selfshopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.history.SearchHistory;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.selfshopping.callback.ShopcartCallback;

import java.util.List;

/**
 * 分类集货商品列表Adapter
 */

public class CategoryProductAdapter extends BaseAdapter {
    public static final String TAG = "CategoryProductAdapter";
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept by reference, not copied; getCount, getItem and getView read it on
     * every call.
     */
    private List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> mProductList;
    /**
     * Application context taken from SuningApplication rather than from the inflater; used for
     * strings, colors and image loading.
     */
    private Context mContext;
    /**
     * Receives plus and minus taps and answers the top-view question for the first row; set
     * through setShopcartCallback.
     */
    private ShopcartCallback mCallback;

    public CategoryProductAdapter(LayoutInflater inflater, List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productList) {
        mContext = SuningApplication.getInstance().getApplicationContext();
        mLayoutInflater = inflater;
        mProductList = productList;
    }

    public void setShopcartCallback(ShopcartCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled view already has its holder in its tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_self_category_product, parent, false);
        }

        // A freshly inflated view has no tag yet, so the holder is built once per view, cached
        // with setTag, and reused on later binds.
        CategoryProductViewHolder CategoryProductViewHolder = (CategoryProductViewHolder) convertView.getTag();
        if (CategoryProductViewHolder == null) {
            CategoryProductViewHolder = new CategoryProductViewHolder();
            CategoryProductViewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_product_img);
            CategoryProductViewHolder.productName = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            CategoryProductViewHolder.productSpec = (TextView) convertView.findViewById(R.id.tv_cart1_product_spec);
            CategoryProductViewHolder.productPrice = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            CategoryProductViewHolder.priceLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_edit_num);
            CategoryProductViewHolder.subButton = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt); // 减
            CategoryProductViewHolder.productNum = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            CategoryProductViewHolder.addButton = (ImageView) convertView.findViewById(R.id.no_edit_add_bt); // 增加
            CategoryProductViewHolder.topView = convertView.findViewById(R.id.top_view);
            convertView.setTag(CategoryProductViewHolder);
        }

        final SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem = mProductList.get(position);
        if (productItem != null) {
            // Builds the image address at 400 by 400 through SNImageURIBuilder and loads it into
            // the row together with the default background mipmap.
            String productImagUrl = SNImageURIBuilder.buildImgURI(productItem.getImageUrl(), 400, 400);
            Meteor.with(mContext).loadImage(productImagUrl, CategoryProductViewHolder.productImage,
                    R.mipmap.default_backgroud);

            CategoryProductViewHolder.productName.setText(productItem.getCmmdtyName());
            StringBuilder stringBuilder = new StringBuilder();
            // The spec line is standard and unit joined by a slash, for example standard "500g"
            // and unit "bag" give "500g/bag"; a null part is appended by StringBuilder as the text
            // "null".
            stringBuilder.append(productItem.getCmmdtyStandard()).append("/").append(productItem.getCmmdtyUnit());
            CategoryProductViewHolder.productSpec.setText(stringBuilder.toString());

            // Because of the short-circuit, the callback is only asked for position 0. It is
            // called without a null check, so the callback must be set before the first row is
            // bound. Every other row, and row 0 when the callback says no, gets GONE so a recycled
            // row does not carry the view over.
            if (position == 0 && mCallback.shouldShowTopView()) {
                // 第一项是否显示顶部视图由回调决定
                CategoryProductViewHolder.topView.setVisibility(View.VISIBLE);
            } else {
                CategoryProductViewHolder.topView.setVisibility(View.GONE);
            }
            // A price is shown only when inventory data exists, the price type is non-empty and
            // neither "0" nor "-1", and the price is non-empty and not "-1". For example type "1"
            // with price "12.5" shows the global_yuan string followed by
            // SearchHistory.formatPrice("12.5") in orange, while type "0" goes to the no-price
            // branch.
            if (productItem.getInvData() != null
                    && !TextUtils.isEmpty(productItem.getInvData().getPriceType())
                    && !"0".equals(productItem.getInvData().getPriceType())
                    && !"-1".equals(productItem.getInvData().getPriceType())
                    && !TextUtils.isEmpty(productItem.getInvData().getPrice())
                    && !"-1".equals(productItem.getInvData().getPrice())) {// 有价
                CategoryProductViewHolder.productPrice.setText(new StringBuilder(mContext.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(productItem.getInvData().getPrice())));
                CategoryProductViewHolder.productPrice.setTextColor(this.mContext.getResources().getColor(R.color.pub_color_FF782D));
                // priceLayout is made visible again here because a recycled row may have had it
                // hidden by the no-price branch.
                CategoryProductViewHolder.priceLayout.setVisibility(View.VISIBLE);
            } else { // 无价
                CategoryProductViewHolder.productPrice.setText(mContext.getString(R.string.goods_no_price));
                CategoryProductViewHolder.productPrice.setTextColor(this.mContext.getResources().getColor(R.color.pub_color_999999));
                CategoryProductViewHolder.priceLayout.setVisibility(View.GONE);
            }

            // The count text is dark when the cart holds the item and light grey otherwise.
            if (productItem.getShopcartNum() > 0) { // 数量颜色
                CategoryProductViewHolder.productNum.setTextColor(mContext.getResources().getColor(R.color.pub_color_444));
            } else {
                CategoryProductViewHolder.productNum.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            }

            final ImageView addButton = CategoryProductViewHolder.addButton;
            final ImageView subButton = CategoryProductViewHolder.subButton;

            // The minus button and the count appear only for a positive cart quantity; zero or a
            // negative value hides both.
            if (productItem.getShopcartNum() > 0) {
                subButton.setVisibility(View.VISIBLE);
                CategoryProductViewHolder.productNum.setVisibility(View.VISIBLE);
                subButton.setImageResource(R.mipmap.self_shop_bg_minus_goods);
                CategoryProductViewHolder.productNum.setText(String.valueOf(productItem.getShopcartNum()));
            } else {
                CategoryProductViewHolder.productNum.setVisibility(View.GONE);
                subButton.setVisibility(View.GONE);
            }

            // From 99 upward the plus button shows a grey icon, but its listener is still attached
            // below, so any limit on adding is up to the callback. A quantity of 98 shows the
            // normal icon and 99 the grey one.
            if (productItem.getShopcartNum() >= 99) {
                addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
            } else {
                addButton.setImageResource(R.mipmap.self_shop_bg_add_goods);
            }

            // Listeners are replaced on every bind so that a recycled row's buttons act on the
            // item bound to it now, captured through the final productItem. The plus callback also
            // receives the button view.
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onPlusClick(addButton, productItem);
                    }
                }
            });

            subButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onMinusClick(productItem);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * One instance per inflated row view, cached in the view's tag and filled with direct field
     * access.
     */
    private static class CategoryProductViewHolder {
        ImageView productImage;
        TextView productName;
        TextView productSpec;
        TextView productPrice;
        LinearLayout priceLayout;
        ImageView subButton; //减
        TextView productNum;
        ImageView addButton; //增加
        View topView;
    }
}
