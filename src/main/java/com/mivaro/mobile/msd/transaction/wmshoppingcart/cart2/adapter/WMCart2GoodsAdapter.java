/*
 * Shows the cart's goods as rows in a list. setGoodsList copies a non-empty item list into the
 * adapter's own list and triggers a refresh. getView then fills a recycled row from each item's
 * main head info: its name, quantity, price and a shortened service note. The divider line is
 * hidden on the last row only. A null or empty list passed to setGoodsList is ignored, so the rows
 * already shown stay on screen.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartMainCmmdtyHeadInfo;

import java.util.ArrayList;
import java.util.List;

public class WMCart2GoodsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows owned by the adapter. setGoodsList replaces them as a whole, and getCount and getView
     * read them.
     */
    List<WMQueryCartCmmdtyInfoItemsResponse> cmmdtyInfoItems = new ArrayList();
    private boolean isCloudDiamond;
    private int lastLine;

    /**
     * Leaves mContext and mInflater unset, but getView uses both, so rows can only be built after
     * the two-argument constructor.
     */
    public WMCart2GoodsAdapter() {

    }

    public WMCart2GoodsAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.mInflater = inflater;
    }

    public boolean isCloudDiamond() {
        return isCloudDiamond;
    }

    public void setCloudDiamond(boolean cloudDiamond) {
        isCloudDiamond = cloudDiamond;
    }

    public void setGoodsList(List<WMQueryCartCmmdtyInfoItemsResponse> cartItems) {
        // Null or empty input is ignored rather than treated as a clear, so the old rows and count
        // remain.
        if (cartItems != null && cartItems.size() > 0) {
            this.cmmdtyInfoItems.clear();
            this.cmmdtyInfoItems.addAll(cartItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0) ? cmmdtyInfoItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder goodsViewHolder = null;
        if (convertView == null) {
            // A new row inflates its layout and caches its child views in a holder kept in the
            // tag; a recycled row takes the holder back from the tag instead of searching again.
            convertView = mInflater.inflate(R.layout.cart2_goods_list_layout, null);
            goodsViewHolder = new GoodsViewHolder();
            goodsViewHolder.goodsName = convertView.findViewById(R.id.goods_name);
            goodsViewHolder.goodsNum = convertView.findViewById(R.id.goods_num);
            goodsViewHolder.goodsPrice = convertView.findViewById(R.id.goods_price);
            goodsViewHolder.cartService = convertView.findViewById(R.id.cart_service);
            goodsViewHolder.line = convertView.findViewById(R.id.line);
            convertView.setTag(goodsViewHolder);
        } else {
            goodsViewHolder = (GoodsViewHolder) convertView.getTag();
        }

        // Hidden first because a recycled row may still show the previous item's service note. It
        // stays hidden when the item or its head info is null.
        goodsViewHolder.cartService.setVisibility(View.GONE);
        if (cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0) {
            int totalSize = cmmdtyInfoItems.size();
            WMQueryCartCmmdtyInfoItemsResponse cartItemsResponse = cmmdtyInfoItems.get(position);
            if (cartItemsResponse != null) {
                WMQueryCartMainCmmdtyHeadInfo headInfo = cartItemsResponse.getMainCmmdtyHeadInfo();
                if (headInfo != null) {
                    goodsViewHolder.goodsName.setText(headInfo.getCmmdtyName());
                    goodsViewHolder.goodsNum.setText("x" + headInfo.getCmmdtyQty());
                    goodsViewHolder.goodsPrice.setText(mContext.getResources().getString(R.string.app_money_rmb_preunit) + StringUtil.formatPrice(headInfo.getSalesPrice()));
                    goodsViewHolder.cartService.setVisibility(TextUtils.isEmpty(headInfo.getServicesdesc()) ? View.GONE : View.VISIBLE);
                    String servicesdesc = headInfo.getServicesdesc();
                    // Notes longer than four characters are cut to four plus an ellipsis; for
                    // example, a 6-character note shows its first 4 characters followed by "...".
                    if (!TextUtils.isEmpty(servicesdesc) && servicesdesc.length() > 4) {
                        servicesdesc = headInfo.getServicesdesc().substring(0, 4) + "...";
                    }
                    goodsViewHolder.cartService.setText(servicesdesc);
                }
            }

            // The divider only separates rows. With 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            if (position == (totalSize - 1)) {
                goodsViewHolder.line.setVisibility(View.GONE);
            } else {
                goodsViewHolder.line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views so getView need not look them up on every bind.
     */
    private class GoodsViewHolder {
        TextView goodsName;
        TextView goodsNum;
        TextView goodsPrice;
        TextView cartService;
        View line;
    }
}
