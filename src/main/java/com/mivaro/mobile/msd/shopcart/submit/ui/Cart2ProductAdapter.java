/*
 * Shows the product lines of a cart submission in a list, inflating one row layout per product and
 * binding name, price, quantity, spec and image. getView reuses rows through a ProductViewHolder
 * stored as the view's tag, and setCommerceProductNormal then fills that holder from the item at
 * the position. The image loader is created in the constructor, can be released by recycleBitmap,
 * and is recreated lazily on the next bind, so rows can still be bound after a release. The list
 * is held by reference, so cleanData also clears the caller's list.
 */
package com.mivaro.mobile.msd.shopcart.submit.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ProductInfo;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;

public class Cart2ProductAdapter extends BaseAdapter {
    private ImageLoader mImageLoader;
    private Context mContext;
    /**
     * A formatted price equal to this value is shown as SHOW_NULL_PRICE instead of a zero amount.
     */
    private static final String NULL_PRICE = "0";
    public List<Cart2ProductInfo> productInfoList;
    private static final String SHOW_NULL_PRICE = "--";

    public Cart2ProductAdapter(Context context, List<Cart2ProductInfo> list) {
        this.mContext = context;
        mImageLoader = new ImageLoader(mContext);
        productInfoList = list;
    }


    /**
     * Clears the passed-in list itself rather than a copy, then tells the view to redraw.
     */
    public void cleanData() {
        if (productInfoList != null)
            productInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productInfoList == null ? 0 : productInfoList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null when the list is null or the position is at or past its end.
        return productInfoList != null
                && position < productInfoList.size() ? productInfoList
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public void recycleBitmap() {
        if (this.mImageLoader != null) {
            mImageLoader.destory();
            // Nulling the field is what lets setCommerceProductNormal detect the release and build
            // a fresh loader.
            this.mImageLoader = null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getNormalView(position, convertView);
    }

    private View getNormalView(int position, View convertView) {
        ProductViewHolder holder;
        // A new row is inflated only when there is no recycled view to reuse. Its child views are
        // looked up once and cached in the holder, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ProductViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.shoppingcartsubmit_purchase_entity_item, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.img_commodity);
            holder.tagView = (TextView) convertView
                    .findViewById(R.id.tv_product_tag);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_product_name);
            holder.specView = (TextView) convertView
                    .findViewById(R.id.tv_item_product_spec);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_product_price);
            holder.qtyView = (TextView) convertView
                    .findViewById(R.id.tv_product_count);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // The item is null when the position is past the list; the bind method then does nothing
        // and the recycled row keeps its previous content.
        setCommerceProductNormal(holder,
                (Cart2ProductInfo) getItem(position), position);

        return convertView;
    }

    private final String getString(int id, Object... formatArgs) {
        return mContext.getString(id, formatArgs);
    }

    private void setCommerceProductNormal(ProductViewHolder holder,
                                          Cart2ProductInfo item, int position) {
        if (item != null) {

            holder.nameView.setText(item.cmmdtyName);
            // formatPrice runs before the comparison, so any price that formats to "0" shows "--".
            // Otherwise the formatted value fills the price format string.
            if (NULL_PRICE.equals(PasswordValidator.formatPrice(item.salesPrice))) {
                holder.priceView.setText(SHOW_NULL_PRICE);
            } else {
                holder.priceView.setText(getString(R.string.shoppingcartsubmit_product_price, PasswordValidator.formatPrice(item.salesPrice)));
            }
            // A quantity of 3, for example, shows as "x3".
            String qty = new StringBuffer().append("x").append(item.cmmdtyQty).toString();
            holder.qtyView.setText(qty);
            // The spec row is hidden when the spec is empty, but its text is still set, so a
            // recycled row never keeps a stale spec.
            holder.specView.setVisibility(TextUtils.isEmpty(item.commdtySpec) ? View.GONE : View.VISIBLE);
            holder.specView.setText(item.commdtySpec);
            // Rebuilds the loader if recycleBitmap released it earlier.
            if (mImageLoader == null) {
                mImageLoader = new ImageLoader(mContext);
            }
            mImageLoader.loadImage(item.getImageUrl(), holder.imageView);
        }
    }
}
