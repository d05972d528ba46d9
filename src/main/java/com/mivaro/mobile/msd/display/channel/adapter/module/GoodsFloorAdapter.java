package com.mivaro.mobile.msd.display.channel.adapter.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.GoodsLabelMeta;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.listener.GoodsActionListener;
import com.mivaro.mobile.msd.display.channel.listener.GoodsCartCallback;
import com.mivaro.mobile.msd.display.channel.listener.GoodsClickListener;
import com.mivaro.mobile.msd.display.channel.widget.ChannelCartActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods floor of the activity set page (one, two or three a row: its type): picture, name, price
 * and the quantity control that adds to or takes from the cart.
 */
public class GoodsFloorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements GoodsCartCallback<SaleGoods> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int goodsType;
    private final List<SaleGoods> goodsList = new ArrayList<>();
    private List<GoodsLabelMeta> labelMetas;
    private GoodsClickListener<SaleGoods> clickListener;
    private GoodsActionListener<SaleGoods> actionListener;

    public GoodsFloorAdapter(Context context, LayoutHelper layoutHelper, int goodsType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goodsType = goodsType;
    }

    public void setClickListener(GoodsClickListener<SaleGoods> clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(GoodsActionListener<SaleGoods> actionListener) {
        this.actionListener = actionListener;
    }

    /** The floor's goods and the goods to label; manual when they were picked by hand in CMS. */
    public void updateGoods(List<SaleGoods> goods, List<GoodsLabelMeta> labels, boolean manual) {
        goodsList.clear();
        if (goods != null) {
            for (SaleGoods item : goods) {
                if (item != null) {
                    item.setManual(manual);
                    goodsList.add(item);
                }
            }
        }
        labelMetas = labels;
        notifyDataSetChanged();
    }

    public List<GoodsLabelMeta> getLabelMetas() {
        return labelMetas;
    }

    @Override
    public void onGoodsCartQtyChanged(SaleGoods goods, int cartQty) {
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return goodsType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_module_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaleGoods goods = goodsList.get(position);
        View view = holder.itemView;
        final ImageView picture = (ImageView) view.findViewById(R.id.channel_module_goods_image);
        Meteor.with(context).loadImage(goods.getGoodsImgUrl(), picture);
        ((TextView) view.findViewById(R.id.channel_module_goods_name)).setText(goods.getGoodsName());
        ((TextView) view.findViewById(R.id.channel_module_goods_price)).setText(context.getString(R.string.channel_price, goods.getSalePrice()));
        ChannelCartActionView cartAction = (ChannelCartActionView) view.findViewById(R.id.channel_module_goods_cart);
        cartAction.setNumber(actionListener == null ? 0 : actionListener.getGoodsCartQty(goods));
        cartAction.setQuantityChangeListener(new ChannelCartActionView.QuantityChangeListener() {
            @Override
            public void onAdd(int beforeNumber, int number) {
                if (actionListener != null) {
                    actionListener.addGoodsToCart(goodsType, goods, picture, GoodsFloorAdapter.this);
                }
            }

            @Override
            public void onReachMax(int beforeNumber, int number) {
            }

            @Override
            public void onMinus(int beforeNumber, int number) {
                if (actionListener != null) {
                    actionListener.removeGoodsFromCart(goodsType, goods, picture, GoodsFloorAdapter.this);
                }
            }

            @Override
            public void onReachMin(int beforeNumber, int number) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(goodsType, goods, GoodsFloorAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
