/*
 * Lists the goods in a Cart2Model's data, one row per item with name, quantity and price. The
 * price form depends on the adapter-wide cloud-diamond flag first and then on each item's VIP
 * price flag. setGoodsList copies the item list out of the model and refreshes. setCloudDiamond
 * only stores the flag, so rows already on screen keep their old price text until the next
 * refresh. getView recycles rows through a tag-held holder and hides the divider under the last
 * row.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfoItems;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;

import java.util.ArrayList;
import java.util.List;

/**
 * [多商品信息]adapter
 *
 */
public class Cart2GoodsAdapter extends BaseAdapter {
    /**
     * Only cleared and refilled, never replaced, so the list returned by getCmmdtyInfoItems stays
     * the live backing list.
     */
    private List<CmmdtyInfoItems> cmmdtyInfoItems = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private int lastLine;
    /**
     * When true, every row shows the diamond amount, and the VIP flag and sales price are not
     * consulted at all.
     */
    private boolean isCloudDiamond;

    public Cart2GoodsAdapter() {
    }

    public Cart2GoodsAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.mInflater = inflater;
    }

    public boolean isCloudDiamond() {
        return isCloudDiamond;
    }

    public void setCloudDiamond(boolean cloudDiamond) {
        isCloudDiamond = cloudDiamond;
    }

    /**
     * 商品列表
     *
     * @param model
     */
    public void setGoodsList(Cart2Model model) {
        // A null model, null data, or a null or empty item list leaves the old rows in place and
        // fires no refresh.
        if (model != null && model.getData() != null && model.getData().getCmmdtyInfoItems() != null && model.getData().getCmmdtyInfoItems().size() > 0) {
            this.cmmdtyInfoItems.clear();
            this.cmmdtyInfoItems.addAll(model.getData().getCmmdtyInfoItems());
            notifyDataSetChanged();
        }
    }

    public List<CmmdtyInfoItems> getCmmdtyInfoItems() {
        return cmmdtyInfoItems;
    }

    @Override
    public int getCount() {
        return cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0 ? cmmdtyInfoItems.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cart2_goods_list_layout, null);
            holder = new GoodsViewHolder();
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.vipSign = (ImageView) convertView.findViewById(R.id.iv_vip_sign);

            holder.line = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        if (cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0) {
            int size = cmmdtyInfoItems.size();
            CmmdtyInfoItems cmmdtyInfoItems = this.cmmdtyInfoItems.get(position);
            holder.goodsName.setText(cmmdtyInfoItems.getCmmdtyName());
            // The quantity gets an "x" prefix, so a quantity of 2 shows as "x2".
            holder.goodsNum.setText("x" + cmmdtyInfoItems.getCmmdtyQty());
            // Hidden first so that a recycled row which last showed a VIP item does not keep the
            // mark. Only the VIP branch turns it back on.
            holder.vipSign.setVisibility(View.GONE);
            if (isCloudDiamond) {
                // The diamond amount is formatted with formatPrice3 and inserted into the
                // diamond_price format string.
                holder.goodsPrice.setText(mContext.getString(R.string.diamond_price, StringUtil.formatPrice3(cmmdtyInfoItems.getCloudDiamondAmt())));
            } else if (TransactionConstants.enabledFlags[1].equals(cmmdtyInfoItems.getVipPriceFlag())) {
                holder.goodsPrice.setText(mContext.getResources().getString(R.string.app_money_rmb_preunit) + StringUtil.formatPrice(cmmdtyInfoItems.getSalesPrice()));
                holder.vipSign.setVisibility(View.VISIBLE);
            } else {
                holder.goodsPrice.setText(mContext.getResources().getString(R.string.app_money_rmb_preunit) + StringUtil.formatPrice(cmmdtyInfoItems.getSalesPrice()));
                holder.vipSign.setVisibility(View.GONE);
            }

            // The divider is hidden only under the final row and shown on every other row, since
            // recycled rows can arrive in either state.
            if (position == size - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private class GoodsViewHolder {
        TextView goodsName;
        TextView goodsNum;
        TextView goodsPrice;
        ImageView vipSign;
        View line;
    }
}
