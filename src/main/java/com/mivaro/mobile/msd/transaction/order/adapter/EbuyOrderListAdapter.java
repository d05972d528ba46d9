/*
 * Renders order cards in a list. For each OrderListBean it fills in the store name, status text,
 * order time, formatted amount and item count, and rebuilds the product area with a fresh
 * OrderProductView, passing mWaitPay through. The pay, logistics, reminder and delete controls
 * appear only when the order's matching flag equals "1". The button bar is hidden when none of
 * pay, logistics or reminder shows. One OrderButtonClickListener per bind routes taps by view id:
 * pay, follow and call go to OnItemClickListener with the view id and the order, and delete passes
 * the order id to OnOrderDeleteListener. Call and delete also report an event code through
 * OnButtonClickListener.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.order.customview.OrderProductView;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 订单列表adapter
 */

public class EbuyOrderListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this default, so the list it receives must be non-null, because
     * getCount and getItem call it directly.
     */
    private List<OrderListBean> mDataList = new ArrayList<OrderListBean>();
    private boolean mWaitPay;
    /**
     * Called without a null check for reminder and delete taps, so it must be set whenever those
     * controls can show.
     */
    private OnButtonClickListener mItemBtnOnClcik;
    private OnOrderDeleteListener mOrderDeleteListener;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClick;

    /**
     * Groups thousands and forces two decimals, so 1234567.5 formats as 1,234,567.50 and 0.5 as
     * 0.50.
     */
    String stylePrice = "###,###,##0.00";
    DecimalFormat df = new DecimalFormat(stylePrice);

    public EbuyOrderListAdapter(Context context, List<OrderListBean> list, boolean waitPay,
                                OnButtonClickListener itemBtnOnClcik,
                                OnOrderDeleteListener orderDeleteListener, OnItemClickListener onItemClick,
                                LayoutInflater li) {
        this.mContext = context;
        this.mDataList = list;
        this.mWaitPay = waitPay;
        this.mItemBtnOnClcik = itemBtnOnClcik;
        this.mOrderDeleteListener = orderDeleteListener;
        this.mOnItemClick = onItemClick;
        this.inflater = li;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout parameters of the item's root
            // element.
            convertView = inflater.inflate(R.layout.layout_order_list_item, null);
            holder = new OrderViewHolder();
            holder.storeName = (TextView) convertView.findViewById(R.id.view_store_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_order_product_statue);
            holder.productContainer = (LinearLayout) convertView.findViewById(R.id.layout_product_container);
            holder.numLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_product_num);
            holder.productNum = (TextView) convertView.findViewById(R.id.tv_order_product_num);
            holder.price = (TextView) convertView.findViewById(R.id.tv_order_product_price);
            holder.bottomButtonLayout = (LinearLayout) convertView.findViewById(R.id.layout_order_bottom_btn);
            holder.payButton = (TextView) convertView.findViewById(R.id.btn_order_pay);
            holder.followButton = (TextView) convertView.findViewById(R.id.tv_follow);
            holder.callButton = (TextView) convertView.findViewById(R.id.tv_call);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.im_delete);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_icon);
            holder.orderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final OrderListBean orderListBean = mDataList.get(position);
        if (orderListBean != null) {
            // The item count label appears only for orders with more than one item. getOrderItems
            // must return a non-null list.
            if (orderListBean.getOrderItems().size() > 1) {
                holder.productNum.setVisibility(View.VISIBLE);
            } else {
                holder.productNum.setVisibility(View.GONE);
            }
            // Clearing first stops a recycled row from piling up product views of earlier orders.
            // A new OrderProductView is built on each bind.
            holder.productContainer.removeAllViews();
            OrderProductView productView = new OrderProductView(orderListBean, mContext, mWaitPay, null, false);
            holder.productContainer.addView(productView);
            showOrderInfo(orderListBean, holder);
        }
        return convertView;
    }

    /**
     * 显示订单具体信息
     * @param order
     */
    private void showOrderInfo(OrderListBean order, OrderViewHolder holder) {
        holder.orderDate.setText(order.getOrderTime());
        // OrderUtil.formatRewardText combines the paid amount and the diamond amount into one
        // text.
        holder.price.setText(OrderUtil.formatRewardText(mContext, order.getPayAmt(), order.getDiamondAmount()));
        holder.productNum.setText(mContext.getString(R.string.order_item_nums, order.getTotalCount()));
        holder.storeName.setText(order.getStoreName());
        holder.icon.setImageResource(R.mipmap.center_order_title_img);

        holder.statusText.setText(order.getStatusDesc());

        upDataBottomButton(holder, order);

        // A new listener is made on each bind, so taps on a recycled row act on the order it now
        // shows rather than the one it showed before.
        OrderButtonClickListener listener = new OrderButtonClickListener(order, holder);
        holder.payButton.setOnClickListener(listener);
        holder.followButton.setOnClickListener(listener);
        holder.callButton.setOnClickListener(listener);
        holder.deleteIcon.setOnClickListener(listener);
    }

    /**
     * 根据订单中按钮是否显示刷新按钮
     */
    private void upDataBottomButton(OrderViewHolder holder, OrderListBean mOrder) {
        // Every control is hidden first, so a recycled row never keeps buttons from a previous
        // order. Only the exact string "1" shows a control.
        boolean hasButton = false;
        holder.payButton.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.GONE);
        holder.callButton.setVisibility(View.GONE);
        holder.deleteIcon.setVisibility(View.GONE);
        if ("1".equals(mOrder.getShowPay())) {
            holder.payButton.setVisibility(View.VISIBLE);
            hasButton = true;
        }

        // The delete icon does not set hasButton. An order that shows only delete keeps the bottom
        // bar hidden while the icon stays visible.
        if ("1".equals(mOrder.getShowDelete())) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }

        if ("1".equals(mOrder.getShowLogistics())) {
            holder.followButton.setVisibility(View.VISIBLE);
            hasButton = true;
        }

        if ("1".equals(mOrder.getShowReminder())) {
            holder.callButton.setVisibility(View.VISIBLE);
            hasButton = true;
        }

        // Example: showPay "0", showLogistics "1" and showReminder "0" show only the follow
        // button, and the bar is visible.
        if (hasButton) {
            holder.bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomButtonLayout.setVisibility(View.GONE);

        }
    }

    class OrderViewHolder {
        TextView statusText;
        TextView storeName;
        LinearLayout productContainer;
        LinearLayout numLayout;
        TextView productNum;
        TextView price;
        LinearLayout bottomButtonLayout;
        TextView payButton;
        TextView followButton;
        TextView callButton;
        ImageView deleteIcon;
        ImageView icon;
        TextView orderDate;
    }

    class OrderButtonClickListener implements View.OnClickListener {
        private OrderViewHolder holder;
        private OrderListBean order;

        OrderButtonClickListener(OrderListBean orderListBean, OrderViewHolder orderHolder) {
            this.order = orderListBean;
            this.holder = orderHolder;
        }

        @Override
        public void onClick(View v) {
            // Ids other than the four handled here fall through with no action.
            switch (v.getId()) {
                case R.id.btn_order_pay:
                    if(mOnItemClick != null) {
                        mOnItemClick.onItemClick4(v.getId(), order);
                    }
                    break;
                case R.id.tv_follow:
                    if(mOnItemClick != null) {
                        mOnItemClick.onItemClick4(v.getId(), order);
                    }
                    break;
                // A reminder tap first notifies the item listener and then reports
                // EventCodes.urgeOrder. Delete does the same with the order id and
                // EventCodes.deleteOrder.
                case R.id.tv_call:
                    if(mOnItemClick != null) {
                        mOnItemClick.onItemClick4(v.getId(), order);
                    }
                    mItemBtnOnClcik.onButtonClick(EventCodes.urgeOrder);
                    break;
                case R.id.im_delete:
                    if(mOrderDeleteListener != null) {
                        mOrderDeleteListener.onOrderDelete(order.getB2cOrderId());
                    }
                    mItemBtnOnClcik.onButtonClick(EventCodes.deleteOrder);
                    break;

            }
        }
    }

    /**
     * Receives an event code array taken from EventCodes.
     */
    public interface OnButtonClickListener {
        void onButtonClick(String[] type);
    }

    public interface OnOrderDeleteListener {
        void onOrderDelete(String orderId);
    }

    /**
     * Despite the parameter name, the first argument is the id of the tapped view, not a list
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick4(int pos, OrderListBean order);
    }
}
