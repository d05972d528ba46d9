/*
 * Binds a list of searched products to shelf rows that show an image, name, spec, price and an
 * add/remove quantity stepper. getView reuses rows through a holder kept in the view tag and sets
 * every changing view on each bind. That way a recycled row does not keep an earlier product's
 * state. Taps on the plus and minus buttons go to a ProductActionListener that the owner passes in
 * through setShopcartCallback, and that listener also decides whether the first row shows its top
 * view. The adapter only reads the product list it was given and changes no quantities itself.
 */
package com.mivaro.mobile.msd.shelves.adapter;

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
import com.mivaro.mobile.msd.shelves.callback.ProductActionListener;

import java.util.List;

/**
 * 智能货架列表
 */
public class CategoryProductAdapter extends BaseAdapter {
    public static final String TAG = "CategoryProductAdapter";

    /**
     * Application-wide context taken from the application singleton; used for strings, colors and
     * the image loader.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list, held by reference; getCount and getView read it directly, so it must not
     * be null, and changes appear only after notifyDataSetChanged.
     */
    private List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> mProductList;
    private ProductActionListener mCallback;

    public CategoryProductAdapter(LayoutInflater layoutInflater, List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productList) {
        mContext = SuningApplication.getInstance().getApplicationContext();
        mLayoutInflater = layoutInflater;
        mProductList = productList;
    }

    /**
     * getView asks this callback, without a null check, whether row 0 shows its top view, so set
     * it before the adapter is attached; the button listeners do check it for null at tap time.
     */
    public void setShopcartCallback(ProductActionListener callback) {
        mCallback = callback;
    }

    /**
     * Row count is the list size; null entries still count as rows.
     */
    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    /**
     * Ids are plain positions, so they change when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is offered, and the holder is built only when
     * the view's tag has none, so each row looks up its child views once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_self_category_product, parent, false);
        }
        ProductViewHolder productViewHolder = (ProductViewHolder) convertView.getTag();
        if (productViewHolder == null) {
            productViewHolder = new ProductViewHolder();
            productViewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_product_img);
            productViewHolder.productName = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            productViewHolder.productSpec = (TextView) convertView.findViewById(R.id.tv_cart1_product_spec);
            productViewHolder.productPrice = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            productViewHolder.numLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_edit_num);
            productViewHolder.subButton = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            productViewHolder.numView = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            productViewHolder.addButton = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            productViewHolder.topView = convertView.findViewById(R.id.top_view);
            convertView.setTag(productViewHolder);
        }
        SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem product = mProductList.get(position);
        if (product != null) {
            Meteor.with(mContext).loadImage(getImageUrl(product.getImageUrl()), productViewHolder.productImage, R.mipmap.default_backgroud);
            productViewHolder.productName.setText(product.getCmmdtyName());
            StringBuilder mStringBuilder = new StringBuilder();
            mStringBuilder.append(product.getCmmdtyStandard()).append("/").append(product.getCmmdtyUnit());
            productViewHolder.productSpec.setText(mStringBuilder.toString());
            // The top view appears only on the first row and only while the callback reports
            // available; every other case sets it GONE, so a recycled first row does not keep it.
            if (position == 0 && mCallback.isAvailable()) {
                productViewHolder.topView.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.topView.setVisibility(View.GONE);
            }
            // A product counts as unpriced when its inventory data is missing, its price type is
            // empty, "0" or "-1", or its price is empty or "-1"; such rows show the grey no-price
            // text and hide the quantity layout. For example, price type "1" with price "12.5"
            // takes the else branch, which shows the currency string followed by the value
            // formatted by SearchHistory.formatPrice, in orange.
            if (product.getInvData() == null ||
                    TextUtils.isEmpty(product.getInvData().getPriceType()) ||
                    "0".equals(product.getInvData().getPriceType())
                    || "-1".equals(product.getInvData().getPriceType()) ||
                    TextUtils.isEmpty(product.getInvData().getPrice()) ||
                    "-1".equals(product.getInvData().getPrice())) {
                productViewHolder.productPrice.setText(mContext.getString(R.string.goods_no_price));
                productViewHolder.productPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                productViewHolder.numLayout.setVisibility(View.GONE);
            } else {
                productViewHolder.productPrice.setText(new StringBuilder(mContext.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(product.getInvData().getPrice())));
                productViewHolder.productPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                productViewHolder.numLayout.setVisibility(View.VISIBLE);
            }
            //数量小于0不能减，等于99，不能加;（购买的数量 请从0 开始）
            if (product.getShopcartNum() > 0) {
                // A positive cart count draws the number in the darker color; zero or less uses
                // the lighter grey.
                productViewHolder.numView.setTextColor(mContext.getResources().getColor(R.color.pub_color_444));
            } else {
                productViewHolder.numView.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            }
            final ImageView addButton = productViewHolder.addButton;
            final ImageView subButton = productViewHolder.subButton;
            //设置商品数量
            if (product.getShopcartNum() > 0) {
                // The minus button and the count are shown only for a positive quantity; at zero
                // both are GONE and only the plus button remains.
                subButton.setVisibility(View.VISIBLE);
                productViewHolder.numView.setVisibility(View.VISIBLE);
                subButton.setImageResource(R.mipmap.self_shop_bg_minus_goods);
                productViewHolder.numView.setText(String.valueOf(product.getShopcartNum()));
            } else {
                productViewHolder.numView.setVisibility(View.GONE);
                subButton.setVisibility(View.GONE);
            }
            // At 99 or more only the plus icon turns grey; its click listener is still set below,
            // so the tap still reaches the callback.
            if (product.getShopcartNum() >= 99) {
                addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
            } else {
                addButton.setImageResource(R.mipmap.self_shop_bg_add_goods);
            }
            // Final copies let the anonymous listeners capture this row's product; the listeners
            // are replaced on every bind, so a recycled row reports the product it currently
            // shows.
            final SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item = product;
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plus tap passes the button view together with the product to
                    // loadProductImage; the minus tap below sends only the product to
                    // onProductClick.
                    if (mCallback != null) {
                        //加按钮点击
                        mCallback.loadProductImage(addButton, item);
                    }
                }
            });
            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        //减按钮点击
                        mCallback.onProductClick(item);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 获取图片大小拼接
     */
    private String getImageUrl(String imageUrl) {
        // Asks the image URL builder for a 400 by 400 version of the product image.
        return SNImageURIBuilder.buildImgURI(imageUrl, 400, 400);
    }

    /**
     * Child views of one row, looked up once when the row is first bound and stored in its tag.
     */
    private static class ProductViewHolder {
        ImageView productImage;
        TextView productName;
        TextView productSpec;
        TextView productPrice;
        ImageView subButton;
        ImageView addButton;
        TextView numView;
        LinearLayout numLayout;
        View topView;
    }
}
