/*
 * Recycler adapter that shows an order's goods in one of two modes, picked by how many items the
 * order has. With exactly one item it inflates a detail row with name, quantity, unit price, order
 * total and image. With several items it inflates one fixed-size image per item. Item count, view
 * type, holder creation and binding all read the same bean, so the item count must not change
 * between creating and binding a row. A null bean, a null list or an empty list gives zero rows.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;

public class GoodsImageAdapter extends RecyclerView.Adapter {


    public GoodsImageAdapter(Context context, OrderListBean orderBean, ImageLoader imageLoader) {
        this.context = context;
        this.orderBean = orderBean;
        this.imageLoader = imageLoader;
    }

    private Context context;
    private OrderListBean orderBean;
    private ImageLoader imageLoader;


    @Override
    public int getItemCount() {
        // Null bean, null list and empty list all give 0, so no holder is ever created or bound.
        return orderBean != null && (orderBean.getOrderItems() != null && !orderBean.getOrderItems().isEmpty()) ? orderBean.getOrderItems().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID because no stable ids are
        // set up.
        return super.getItemId(position);
    }

    /**
     * The view type comes in as itemViewType but is passed to getItemViewType as if it were a
     * position; this still gives the right type because that method ignores its argument. Layouts
     * are inflated without a parent, so bindGoods has to set the layout params itself.
     */
    public GoodsViewHolder createGoodsHolder(ViewGroup parent, int itemViewType) {
        GoodsViewHolder holder;
        if (getItemViewType(itemViewType) == 1) {
            holder = new GoodsViewHolder(this, LayoutInflater.from(context).inflate(R.layout.sugoo_layout_order_info, null), 1);
        } else {
            holder = new GoodsViewHolder(this, LayoutInflater.from(context).inflate(R.layout.sugoo_layout_order_item_image, null), 0);
        }
        return holder;
    }

    public void bindGoods(GoodsViewHolder holder, int position) {
        // Same emptiness test as getItemCount, so a bind against an empty or null list changes
        // nothing.
        if (orderBean != null && (orderBean.getOrderItems() != null && !orderBean.getOrderItems().isEmpty())) {
            if (getItemViewType(position) == 1) {
                //单个item展示方式商品大图
                int width = SuningApplication.getInstance().getSCREEN_W()
                        - context.getResources().getDimensionPixelOffset(R.dimen.dp_44);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_69));
                holder.itemView.setLayoutParams(lp);
                //显示具体参数
                holder.nameText.setText(orderBean.getOrderItems().get(0).getCommdtyName());
                holder.quantityText.setText("x" + orderBean.getOrderItems().get(0).getQuantity());
                // The unit price and the item's cloud-diamond amount are formatted together by
                // OrderDialogs.formatPriceText; the total uses the order-level pay and diamond
                // amounts.
                holder.priceText.setText(OrderDialogs.formatPriceText(context,orderBean.getOrderItems().get(0).getPrice(),orderBean.getOrderItems().get(0).getCloudDiamond()));
                holder.totalText.setText(OrderDialogs.formatPriceText(context,orderBean.getPayAmt(),orderBean.getDiamondAmount()));
                // The spec text view found by the holder is left as inflated.
                imageLoader.loadImage(orderBean.getOrderItems().get(0).getImageUrl(), holder.imageView);
            } else {
                //多个商品多个图片展示
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        context.getResources().getDimensionPixelSize(R.dimen.dp_69),
                        context.getResources().getDimensionPixelSize(R.dimen.dp_69));
                holder.itemView.setLayoutParams(lp);
                // The item view is cast straight to ImageView, so the root of the multi-item
                // layout must itself be an ImageView; position indexes the goods list.
                imageLoader.loadImage(orderBean.getOrderItems().get(position).getImageUrl(), (ImageView)holder.itemView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored and every row gets the same type: 1 when the order has exactly one
        // item, otherwise 0. For example, 3 items give type 0 for all three rows.
        return getItemCount() == 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a GoodsViewHolder.
        bindGoods((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }
}
