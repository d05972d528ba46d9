/*
 * Renders the goods lines of an order detail. setDateSource copies a list of GoodsModel into the
 * adapter, and getView binds the name, quantity, formatted price, picture, optional status text,
 * refund tip and self-pickup code into recycled rows. Status "08", "09" and "10" show the item's
 * status description, and "09" alone also shows the refund tip. The self-pickup label keeps its
 * layout text as a prefix captured at inflation, so each bind rebuilds prefix plus code instead of
 * appending to text left by an earlier item.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EbuyOrderDetailListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodsModel> mOrderItems = new ArrayList<>();
    /**
     * Groups thousands with commas and always keeps two decimals; for example, 1234.5 formats as
     * "1,234.50" and 0.3 as "0.30".
     */
    String stylePrice = "###,###,##0.00";
    DecimalFormat df = new DecimalFormat(stylePrice);

    public EbuyOrderDetailListAdapter(Context context, LayoutInflater mInflater) {
        this.mContext = context;
        this.mInflater = mInflater;
    }

    /**
     * Copies the given items into the adapter's own list but does not call notifyDataSetChanged,
     * so the caller must do that; null leaves the current items in place.
     */
    public void setDateSource(List<GoodsModel> mOrderItems) {
        if (mOrderItems != null) {
            this.mOrderItems.clear();
            this.mOrderItems.addAll(mOrderItems);
        }
    }

    @Override
    public int getCount() {
        return mOrderItems == null ? 0 : mOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderItems == null ? null : mOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters here, the id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the row's XML layout parameters
            // are resolved for this list.
            convertView = mInflater.inflate(R.layout.center_order_details_goods_item_view, parent, false);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.titleText = (TextView) convertView.findViewById(R.id.order_detail_title_tv);
            holder.numText = (TextView) convertView.findViewById(R.id.order_detail_num);
            holder.statusDesc = (TextView) convertView.findViewById(R.id.img_bottom_bg);
            holder.priceText = (TextView) convertView.findViewById(R.id.goods_price);
            holder.refundTips = (TextView) convertView.findViewById(R.id.refund_tips);
            holder.selfCode = (TextView) convertView.findViewById(R.id.order_get_self_code);
            // Read once from the newly inflated layout, before any code is set, so recycled rows
            // reuse the original label.
            holder.selfCodePrefix = holder.selfCode.getText();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mOrderItems != null && mOrderItems.size() > 0) {
            holder.titleText.setText(mOrderItems.get(position).getCommdtyName());
            holder.numText.setText(new StringBuilder().append("x").append(mOrderItems.get(position).getQuantity()));
            if ("09".equals(mOrderItems.get(position).getItemStatus())
                    || "10".equals(mOrderItems.get(position).getItemStatus())
                    || "08".equals(mOrderItems.get(position).getItemStatus())) {
                holder.statusDesc.setVisibility(View.VISIBLE);
                holder.statusDesc.setText(mOrderItems.get(position).getItemStatusDesc());
            } else {
                holder.statusDesc.setVisibility(View.GONE);
            }
            if ("09".equals(mOrderItems.get(position).getItemStatus())) {
                holder.refundTips.setVisibility(View.VISIBLE);
            } else {
                holder.refundTips.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mOrderItems.get(position).getVerifyCode())) {
                holder.selfCode.setText(TextUtils.concat(holder.selfCodePrefix, mOrderItems.get(position).getVerifyCode()));
                holder.selfCode.setVisibility(View.VISIBLE);
            } else {
                holder.selfCode.setVisibility(View.GONE);
            }

            StringBuffer stringBuffer = new StringBuffer();
            // The price string must parse as a float: "99" renders as the global_yuan string plus
            // "99.00", null throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            stringBuffer.append(mContext.getResources().getString(R.string.global_yuan)).append(df.format(Float.parseFloat(mOrderItems.get(position).getPrice())));
            holder.priceText.setText(stringBuffer.toString());
            Meteor.with(mContext).loadImage(mOrderItems.get(position).getNewImageUrl(), holder.goodsImage, R.mipmap.default_backgroud);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView goodsImage;
        TextView titleText;
        TextView numText;
        TextView priceText;
        TextView statusDesc;
        TextView refundTips;
        TextView selfCode;
        CharSequence selfCodePrefix;
    }

    /**
     * Returns the adapter's live list, so changes made through it alter what the rows show after
     * the next notify.
     */
    public List<GoodsModel> getDataSource() {
        return mOrderItems;
    }
}
