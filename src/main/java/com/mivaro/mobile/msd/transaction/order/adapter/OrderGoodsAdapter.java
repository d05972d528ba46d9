/*
 * Shows the goods of one order in a RecyclerView, in a form picked by the item count alone. With
 * exactly one item, getItemViewType reports type 1 for every position. createGoodsViewHolder then
 * inflates the single-goods layout and looks up its views, and bindGoodsViewHolder fills in name,
 * quantity, price and pay amount. With two or more items every row is type 0, a square picture
 * only. Both layouts are inflated without a parent, so binding sets each row's LayoutParams
 * itself.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

public class OrderGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private OrderListBean orderBean;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createGoodsViewHolder(parent, viewType);
        return holder;
    }

    public OrderGoodsAdapter(Context context, OrderListBean orderBean) {
        this.context = context;
        this.orderBean = orderBean;
    }

    
    /**
     * The viewType is passed back to getItemViewType as if it were a position; that method ignores
     * its argument, so the result equals the viewType RecyclerView asked for.
     */
    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder viewHolder;
        switch (getItemViewType(viewType)) {
            case 1:
                viewHolder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sxs_order_one_goods, null), 1);
                break;
            default:
                // Type 0 holders look up no child views; binding uses itemView itself as the
                // image.
                viewHolder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sxs_order_goods, null), 0);
                break;
        }
        return viewHolder;
    }

    
    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
        // getItemCount reports 0 for the same null or empty cases, which keeps position inside the
        // item list.
        if(orderBean!=null&&orderBean.getOrderItems()!=null&& !orderBean.getOrderItems().isEmpty()){
            switch (getItemViewType(position)) {
                case 1:
                    // Single-item row: the width is the screen width less the 28px spacing
                    // resource, and the height is the 120px resource. If the resource resolves to
                    // 28 pixels on a 1080-pixel-wide screen, the row is 1052 pixels wide.
                    RecyclerView.LayoutParams screenWidth = new RecyclerView.LayoutParams(SuningApplication.getInstance().getSCREEN_W() - context.getResources().getDimensionPixelOffset(R.dimen.public_space_28px),
                            context.getResources().getDimensionPixelSize(R.dimen.public_space_120px));
                    holder.itemView.setLayoutParams(screenWidth);
                    holder.tvName.setText(orderBean.getOrderItems().get(0).getCommdtyName());
                    holder.tvNum.setText("x" +orderBean.getOrderItems().get(0).getQuantity());
                    // The price line formats the item's price with its cloud-diamond amount; the
                    // next line formats the whole order's pay amount with its diamond amount.
                    holder.tvPrice.setText(OrderUtil.formatRewardText(context, orderBean.getOrderItems().get(0).getPrice(),orderBean.getOrderItems().get(0).getCloudDiamond()));
                    holder.tvPayPrice.setText(OrderUtil.formatRewardText(context, orderBean.getPayAmt(),orderBean.getDiamondAmount()));
                    Meteor.with(context).loadImage(orderBean.getOrderItems().get(0).getNewImageUrl(), holder.ivGoods);
                    break;
                default:
                    // Multi-item row: a square whose side is the 120px spacing resource, showing
                    // only the picture of the item at this position.
                    int size = context.getResources().getDimensionPixelSize(R.dimen.public_space_120px);
                    RecyclerView.LayoutParams defaultWh = new RecyclerView.LayoutParams(size,size);
                    holder.itemView.setLayoutParams(defaultWh);
                    // The cast needs the root of item_sxs_order_goods to be an ImageView; any
                    // other root throws ClassCastException here.
                    Meteor.with(context).loadImage(orderBean.getOrderItems().get(position).getNewImageUrl(), (ImageView) holder.itemView);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return orderBean==null||orderBean.getOrderItems()==null|| orderBean.getOrderItems().isEmpty() ? 0 : orderBean.getOrderItems().size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the count: one item gives type 1 for every position, and zero or several
        // items give type 0.
        return getItemCount() == 1 ? 1 : 0;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDesc;
        public TextView tvPrice;
        public TextView tvNum;
        public TextView tvPayPrice;
        public ImageView ivGoods;

        /**
         * When type is not 1, every view field stays null, so only type 1 holders may be filled
         * through them.
         */
        public GoodsViewHolder(View itemView, int type) {
            super(itemView);
            if(type==1){
                tvName = (TextView) itemView.findViewById(R.id.tv_order_product_name);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_order_product_des);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_order_product_price);
                tvNum = (TextView) itemView.findViewById(R.id.tv_order_product_num);
                tvPayPrice = (TextView) itemView.findViewById(R.id.tv_order_pay_price);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            }
        }
    }
}
