/*
 * Backs the editable cart list. Each row shows an image, name, spec, a price whose whole-number
 * part is drawn at a set size, and a quantity with plus and minus buttons. Quantity edits change
 * the shared model objects in place, and the adapter reports them through OnCartItemListener. The
 * adapter never removes rows itself, because removal is left to the listener. notifyData replaces
 * the rows only when given a non-empty list, and clearData empties them.
 */
package com.mivaro.mobile.msd.shelves.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;

import java.util.ArrayList;
import java.util.List;

public class ShelvesCartAdapter extends BaseAdapter {

    /**
     * Holds the models passed to notifyData. Click handlers change these objects directly.
     */
    private List<ShelvesCart1Model> mProductList = new ArrayList<ShelvesCart1Model>();
    private Context mContext;
    private OnCartItemListener mListener;

    public ShelvesCartAdapter(Context context, OnCartItemListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Null or empty input leaves the current rows unchanged. Use clearData to empty the list.
     */
    public void notifyData(List<ShelvesCart1Model> productList) {

        if (productList != null && productList.size() > 0) {
            mProductList.clear();
            mProductList.addAll(productList);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mProductList.clear();
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // All rows share one layout, so there is a single view type.
        return getNormalView(position, convertView);
    }

    private View getNormalView(final int position, View convertView) {

        CartItemViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_shelves_cart_layout, null);
            holder = new CartItemViewHolder();
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
            holder.noEditNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_edit_num);
            holder.productImg = (ImageView) convertView.findViewById(R.id.iv_cart1_product_img);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.productSpec = (TextView) convertView.findViewById(R.id.tv_cart1_product_spec);
            holder.productPrice = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            holder.noEditNumText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.addButton = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.subButton = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.emptyView = convertView.findViewById(R.id.empty_view);

            convertView.setTag(holder);
        } else {
            holder = (CartItemViewHolder) convertView.getTag();
        }

        // Data and click handlers are rebound on every call. A recycled row therefore always acts
        // on the model at its current position.
        final ShelvesCart1Model model = mProductList.get(position);
        loadGoodsInfo(position, holder, model);
        initGoodsClick(position, holder, model);
        return convertView;
    }

    private void loadGoodsInfo(int position, CartItemViewHolder holder, final ShelvesCart1Model model) {
        Meteor.with(mContext).loadImage(model.getImageUrl(), holder.productImg);
        holder.productName.setText(model.isGradeProduct() ? model.getGradeName() : model.getCmmdtyName());

        // The spec is cleared first so that a recycled row never keeps the previous item's text
        // when the weight check below fails.
        if (model.isWeightProduct()) {
            holder.productSpec.setText("");
            if (model.isWeightUnitProduct()) {
                // Weight text is set only when it parses above zero. Otherwise the spec text
                // stays empty.
                if (StringUtil.stringToDouble(model.getWeight(), 0d) > 0f) {
                    holder.productSpec.setText(model.getWeight() + "件");
                }
            } else {
                // Same rule as the weight-unit branch. A weight of "0" or an unparseable weight
                // leaves the spec empty instead of showing "0Kg".
                if (StringUtil.stringToDouble(model.getWeight(), 0d) > 0f) {
                    holder.productSpec.setText(model.getWeight() + "Kg");
                }
            }
        } else {
            holder.productSpec.setText(model.getCommdtySpec());
        }

        // The text is built as the currency string, a space, then the price. Only weight products
        // pass through StringUtil.formatPrice. Other products show the raw sale price.
        StringBuffer priceBuf = new StringBuffer();
        priceBuf.append(mContext.getString(R.string.renmingbi)).append(" ");
        if (model.isWeightProduct()) {
            priceBuf.append(StringUtil.formatPrice(model.getSalesPrice()));
        } else {
            priceBuf.append(model.getSalesPrice());
        }
        SpannableStringBuilder priceSsb = new SpannableStringBuilder(priceBuf);

        // The size span runs from index 1 up to the decimal point. With a one-character currency
        // string C, "C 12.50" has its point at index 4, so the span covers " 12". Prices without a
        // point get no span.
        int pointIndex = priceBuf.indexOf(".");
        if (pointIndex != -1 && pointIndex > 1) {
            priceSsb.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spanned price is used only when the sale price parses above zero. Otherwise the row
        // shows the no-price text.
        holder.productPrice.setText((StringUtil.stringToDouble(model.getSalesPrice(), 0d) > 0d) ? priceSsb : mContext.getResources().getString(R.string.goods_no_price));

        holder.noEditNumText.setText(String.valueOf(model.getCmmdtyQty()));
        setBgAddBtn(holder, model);
    }

    /**
     * Sets the plus button's look and enabled state. Weight products always get the grey icon, and
     * their taps are ignored in the click handler. Other items get the grey icon and are disabled
     * once the quantity reaches 99.
     */
    private void setBgAddBtn(CartItemViewHolder holder, ShelvesCart1Model model) {
        if (model.isWeightProduct()) {
            holder.addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
        } else if (model.getCmmdtyQty() >= 99) {
            holder.addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
            holder.addButton.setEnabled(false);
        } else {
            // Re-enabling is needed here because a recycled row may still hold a button that
            // another item had disabled.
            holder.addButton.setEnabled(true);
            holder.addButton.setImageResource(R.mipmap.self_shop_bg_add_goods);
        }
    }

    /**
     * Wires the plus, minus and long-press actions for one row. Each action captures this row's
     * model and holder.
     */
    private void initGoodsClick(final int position, final CartItemViewHolder holder, final ShelvesCart1Model model) {

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Weight products cannot be increased with the plus button.
                if (!model.isWeightProduct()) {
                    int qty = model.getCmmdtyQty();
                    // Quantity is capped at 99. Going from 98 to 99 disables the button, and the
                    // listener is still told about the tap.
                    if (qty < 99) {
                        model.setCmmdtyQty(++qty);
                    }
                    setBgAddBtn(holder, model);
                    mListener.onAddClick(holder.addButton, model);
                }
            }
        });

        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = model.getCmmdtyQty();
                // From quantity 3, num is 2, so the model is set to 2 and onQtyDecrease fires.
                // From quantity 1, num is 0, the model keeps 1, and onItemRemove asks the listener
                // to remove the item.
                int num = --qty;
                if (num > 0) {
                    model.setCmmdtyQty(num);
                    mListener.onQtyDecrease(model);
                } else {
                    mListener.onItemRemove(model);
                }
                // Dropping below 99 re-enables the plus button.
                setBgAddBtn(holder, model);
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {

                // A long press also asks for removal. Returning false reports the long click as
                // not consumed.
                mListener.onItemRemove(model);
                return false;
            }
        });
    }

    private class CartItemViewHolder {

        View emptyView;
        LinearLayout rootView;

        ImageView productImg;
        TextView productName, productSpec, productPrice;

        LinearLayout noEditNumLayout;
        ImageView addButton;
        TextView noEditNumText;
        ImageView subButton;
    }

    /**
     * Receives every quantity change and removal request. The adapter calls it without a null
     * check, so a listener must be supplied.
     */
    public interface OnCartItemListener {

        void onAddClick(ImageView addImgView, ShelvesCart1Model model);

        void onQtyDecrease(ShelvesCart1Model model);

        void onItemRemove(ShelvesCart1Model model);

    }

    public void recycleBitmap() {
    }

}
