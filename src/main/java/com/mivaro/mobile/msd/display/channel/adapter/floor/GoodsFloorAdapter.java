package com.mivaro.mobile.msd.display.channel.adapter.floor;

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
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.GlobalLabel;
import com.mivaro.mobile.msd.display.channel.bean.PromotionInfo;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.listener.OnCartClickListener;
import com.mivaro.mobile.msd.display.channel.listener.OnGoodsClickListener;
import com.mivaro.mobile.msd.display.channel.listener.OnUpdateCartGoodsListener;
import com.mivaro.mobile.msd.display.channel.listener.SaleStateProvider;
import com.mivaro.mobile.msd.display.channel.widget.MainPicCouponView;
import com.mivaro.mobile.msd.display.channel.widget.PriceDiscountView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A flash sale floor's goods, one a row: picture (with its coupon tag), name, price tags, price and
 * the add-to-cart button, which is hidden while the store doesn't sell.
 */
public class GoodsFloorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
        implements OnUpdateCartGoodsListener<SaleGoods> {

    private final Context context;
    private final List<SaleGoods> goodsList = new ArrayList<>();
    private List<PromotionInfo> promotionInfos;
    private LinkedHashMap<String, GlobalLabel> globalLabels;
    private OnCartClickListener<SaleGoods> cartClickListener;
    private OnGoodsClickListener<SaleGoods> goodsClickListener;
    private SaleStateProvider saleStateProvider;

    public GoodsFloorAdapter(Context context) {
        this.context = context;
    }

    public void setCartClickListener(OnCartClickListener<SaleGoods> cartClickListener) {
        this.cartClickListener = cartClickListener;
    }

    public void setGoodsClickListener(OnGoodsClickListener<SaleGoods> goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void setSaleStateProvider(SaleStateProvider saleStateProvider) {
        this.saleStateProvider = saleStateProvider;
    }

    public void setGoodsList(List<SaleGoods> goods) {
        goodsList.clear();
        if (goods != null) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public void setPromotionInfos(List<PromotionInfo> promotionInfos) {
        this.promotionInfos = promotionInfos;
        notifyDataSetChanged();
    }

    public void setGlobalLabels(LinkedHashMap<String, GlobalLabel> globalLabels) {
        this.globalLabels = globalLabels;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 121;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaleGoods goods = goodsList.get(position);
        View view = holder.itemView;
        final ImageView picture = (ImageView) view.findViewById(R.id.channel_goods_image);
        Meteor.with(context).loadImage(goods.getGoodsImgUrl(), picture);
        ((TextView) view.findViewById(R.id.channel_goods_name)).setText(goods.getGoodsName());
        ((TextView) view.findViewById(R.id.channel_goods_price)).setText(context.getString(R.string.channel_price, goods.getSalePrice()));
        ((TextView) view.findViewById(R.id.channel_goods_promotion)).setText(promotionOf(goods));
        GlobalLabel label = globalLabels == null ? null : globalLabels.get(goods.getGoodsCode());
        ((MainPicCouponView) view.findViewById(R.id.channel_goods_coupon)).showCoupon(label == null ? null : label.getMainPicCoupon());
        ((PriceDiscountView) view.findViewById(R.id.channel_goods_price_tags)).showPriceTags(label == null ? null : label.getPriceTabList());
        View cart = view.findViewById(R.id.channel_goods_cart);
        cart.setVisibility(saleStateProvider == null || saleStateProvider.isOnSale() ? View.VISIBLE : View.GONE);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartClickListener != null) {
                    cartClickListener.addGoodsToCart(0, goods, picture, GoodsFloorAdapter.this);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.openGoodsDetail(0, goods, GoodsFloorAdapter.this);
                }
            }
        });
    }

    private String promotionOf(SaleGoods goods) {
        if (promotionInfos == null) {
            return "";
        }
        for (PromotionInfo info : promotionInfos) {
            if (info != null && goods.getGoodsCode() != null && goods.getGoodsCode().equals(info.getGoodsCode())) {
                return info.getActivityDesc() == null ? "" : info.getActivityDesc();
            }
        }
        return "";
    }

    @Override
    public void onUpdateCartGoods(SaleGoods goods, int cartQty) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
