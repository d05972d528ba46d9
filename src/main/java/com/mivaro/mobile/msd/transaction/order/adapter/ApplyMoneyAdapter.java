/*
 * Lists order items that may be returned for a refund. notifyData appends batches, reLoadData
 * clears them, and getView fills each recycled row with the name, order item id, order time,
 * picture, a currency-prefixed sales price and an "x"-prefixed quantity. Items whose expiry flag
 * is "0" show the apply button; every other value shows a cannot-apply label in its place. Tapping
 * apply opens OrderApplyDetailActivity with a RefundHeader built from the item, but only when the
 * paid price parses above zero; otherwise a one-button dialog is shown.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.model.QueryApplyItem;
import com.mivaro.mobile.msd.transaction.order.model.RefundHeader;
import com.mivaro.mobile.msd.transaction.order.ui.OrderApplyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货
 */
public class ApplyMoneyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Accumulates across notifyData calls and is emptied only by reLoadData.
     */
    private List<QueryApplyItem> orderItems = new ArrayList<>();

    public ApplyMoneyAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        this.inflater = inflater;
    }

    /**
     * Clears without notifying, so the view keeps its old rows until a later non-empty notifyData.
     */
    public void reLoadData() {
        orderItems.clear();
    }

    /**
     * Null or empty batches are ignored entirely, including the redraw.
     */
    public void notifyData(List<QueryApplyItem> dataItems) {
        if (null == dataItems || dataItems.isEmpty()) {
            return;
        }
        orderItems.addAll(dataItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return  orderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_apply_service_layout, null);
            holder = new ViewHolder();
            holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
            holder.cmmdtyName = (TextView) convertView.findViewById(R.id.tv_cmmdty_name);
            holder.orderDate = (TextView) convertView.findViewById(R.id.order_date);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic);
            holder.price = (TextView) convertView.findViewById(R.id.tv_cmmdty_price);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_cmmdty_spec);
            holder.cannotApplyService = (TextView) convertView.findViewById(R.id.tv_cannot_apply_service);
            holder.applyButton = (TextView) convertView.findViewById(R.id.tv_apply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Price and quantity views are set visible on each bind; the history adapter inflates the
        // same item_apply_service_layout without touching them.
        holder.price.setVisibility(View.VISIBLE);
        holder.spec.setVisibility(View.VISIBLE);
        final QueryApplyItem item = orderItems.get(position);
        if (null != item) {
            holder.cmmdtyName.setText(item.getCmmdtyName());
            holder.orderId.setText(item.getOrderItemId());
            holder.orderDate.setText(item.getOrderItemTime());
            Meteor.with(mContext).loadImage(item.getNewImageUrl(), holder.image);
            StringBuffer stringBuffer = new StringBuffer();
            // For example, a sales price of "59.90" renders as the renmingbi string followed by
            // "59.90".
            stringBuffer.append(mContext.getString(R.string.renmingbi)).append(item.getSalesPrice());
            holder.price.setText(stringBuffer.toString());
            StringBuffer qtyBuffer = new StringBuffer();
            // A quantity of 3 renders as "x3".
            qtyBuffer.append("x").append(String.valueOf(item.getCmmdtyQty()));
            holder.spec.setText(qtyBuffer.toString());
            // Only an exact "0" enables applying; null or any other value hides the button and
            // shows the cannot-apply label. Both views are set on every bind so recycled rows stay
            // consistent.
            if ("0".equals(item.getIsExpired())) {
                holder.applyButton.setVisibility(View.VISIBLE);
                holder.applyButton.setText(mContext.getString(R.string.want_to_apply_money));
                holder.applyButton.setBackgroundResource(R.drawable.bg_apply_money_to_detail);
                holder.cannotApplyService.setVisibility(View.INVISIBLE);
            } else {
                holder.applyButton.setVisibility(View.INVISIBLE);
                holder.cannotApplyService.setVisibility(View.VISIBLE);
            }
            holder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paid price is parsed with 0.0 as the fallback passed to StringUtil. For
                    // example, "12.5" goes to the detail screen, while "0.00" shows the dialog.
                    if (StringUtil.stringToDouble(item.getPaidPrice(), 0.0) > 0.0) {
                        Intent intent = new Intent(mContext,OrderApplyDetailActivity.class);
                        RefundHeader refundHeader = new RefundHeader();
                        // The header is filled from the item and sent as the "params" extra;
                        // putExtra accepts an object only as a Parcelable or Serializable value.
                        refundHeader.setParams(item);
                        intent.putExtra("orderItemId", item.getOrderItemId());
                        intent.putExtra("params", refundHeader);
                        mContext.startActivity(intent);
                    } else {
                        showOverApplyMoney();
                    }

                }
            });
        }
        return convertView;
    }

    /**
     * Requires mContext to be a SuningActivity because it is cast directly; any other context
     * throws ClassCastException when the dialog is triggered.
     */
    private void showOverApplyMoney() {
        String buttonName = mContext.getResources().getString(R.string.act_cart2_confirm);
        String title = mContext.getResources().getString(R.string.order_unapply_for_money);
        ((SuningActivity)mContext).displayDialog("", title, false,"", null, buttonName,
                new View.OnClickListener() {
                    // The confirm button's listener does nothing beyond the dialog's own handling.
                    @Override
                    public void onClick(View v) {

                    }
                });
    }


    private class ViewHolder{
        TextView orderId;
        TextView cmmdtyName;
        TextView orderDate;
        ImageView image;
        TextView price;
        TextView spec;
        TextView cannotApplyService;
        TextView applyButton;
    }
}
