package com.mivaro.mobile.msd.display.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import com.mivaro.mobile.msd.display.search.callback.CategoryActionCallback;
import com.mivaro.mobile.msd.service.trans.ShopcartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of the selected category, under their third-level category's name: picture, name,
 * price (the member price where the price type says so), promotion and labels, the quantity in the
 * cart and the add button. Goods with specs, service goods and group buys take their own ways.
 */
public class RightGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final CategoryActionCallback callback;
    private final List<ChildGoodsModel> goodsList = new ArrayList<>();
    private ShopcartService shopcartService;
    private String priceType = "";
    private boolean storeSale;
    private Map<String, Object> extraParams = new HashMap<>();

    public RightGoodsAdapter(Context context, CategoryActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setShopcartService(ShopcartService shopcartService) {
        this.shopcartService = shopcartService;
    }

    /** Which price the list shows ("3": the member price when the goods has one). */
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams == null ? new HashMap<String, Object>() : extraParams;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void clearData() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    public List<ChildGoodsModel> getData() {
        return goodsList;
    }

    public boolean isStoreSale() {
        return storeSale;
    }

    /** The goods to list (appended or in place of the old), and whether they are the store's own sale. */
    public void setData(List<ChildGoodsModel> data, boolean storeSale, boolean append) {
        this.storeSale = storeSale;
        if (!append) {
            goodsList.clear();
        }
        if (data != null) {
            goodsList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_search_right_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ChildGoodsModel goods = goodsList.get(position);
        View view = holder.itemView;
        TextView header = (TextView) view.findViewById(R.id.tv_goods_category_header);
        boolean firstOfCategory = position == 0 || !TextUtils.equals(goods.getCategoryCode(), goodsList.get(position - 1).getCategoryCode());
        header.setVisibility(firstOfCategory && !TextUtils.isEmpty(goods.getCategoryName()) ? View.VISIBLE : View.GONE);
        header.setText(goods.getCategoryName());
        final ImageView picture = (ImageView) view.findViewById(R.id.iv_goods_picture);
        Meteor.with(context).loadImage(goods.getGoodsImgUrl(), picture);
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        boolean memberPrice = "3".equals(priceType) && !TextUtils.isEmpty(goods.getVipPrice())
                && ("1".equals(goods.getVipPriceType()) || "2".equals(goods.getVipPriceType()));
        ((TextView) view.findViewById(R.id.tv_goods_price)).setText(context.getString(R.string.search_price,
                memberPrice ? goods.getVipPrice() : (goods.getPrice() == null ? "" : goods.getPrice())));
        ((TextView) view.findViewById(R.id.tv_goods_promotion)).setText(promotionText(goods));
        TextView cartNum = (TextView) view.findViewById(R.id.tv_goods_cart_num);
        cartNum.setVisibility(goods.getCartNum() > 0 ? View.VISIBLE : View.GONE);
        cartNum.setText(String.valueOf(goods.getCartNum()));
        view.findViewById(R.id.iv_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(goods, picture, position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position, storeSale);
            }
        });
        callback.exposure(goods, position);
    }

    private String promotionText(ChildGoodsModel goods) {
        StringBuilder text = new StringBuilder(goods.getPromotionDesc() == null ? "" : goods.getPromotionDesc());
        if (goods.getLabelList() != null) {
            for (String label : goods.getLabelList()) {
                text.append(text.length() == 0 ? "" : "  ").append(label);
            }
        }
        return text.toString();
    }

    private void addToCart(final ChildGoodsModel goods, final ImageView picture, int position) {
        callback.jugeWifi();
        if (callback.jugeLogin(goods)) {
            return;
        }
        if ("1".equals(goods.getIsServiceGoods())) {
            callback.onBuyServiceGood(goods, position);
            return;
        }
        if (goods.isGroupBuy()) {
            callback.onGoGroupOnclick(goods, position);
            return;
        }
        if ("1".equals(goods.getIsSpec())) {
            callback.onClickSpec(goods, picture, position);
            return;
        }
        callback.plusOnClick(goods, storeSale, position);
        if (shopcartService == null) {
            return;
        }
        JSONObject item = new JSONObject();
        item.put("cmmdtyCode", goods.getGoodsCode());
        item.put("storeCode", goods.getGoodsStoreCode());
        item.put("merchantCode", goods.getGoodsMerchantCode());
        item.put("cmmdtyQty", "1");
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject params = new JSONObject();
        params.put("cmmdtyInfos", items);
        params.put("pageCode", "ns532");
        params.put("source", "category");
        shopcartService.addShopcartAndQueryDetail2(params.toJSONString(), new ShopcartService.OnCartResult2() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(Object result) {
                callback.hideLoading("", picture, goods.getGoodsStoreCode(), true);
                callback.onshowToatalNum();
            }

            @Override
            public void onFailed(String error, int type) {
                callback.hideLoading(error, picture, goods.getGoodsStoreCode(), false);
            }

            @Override
            public void onError(String errorInfo, int errorCode) {
                callback.hideLoading(errorInfo, picture, goods.getGoodsStoreCode(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
