/*
 * Binds a horizontal strip of limited-offer goods, using a plain RecyclerView.Adapter with
 * RecommendGoodsHolder items inflated from home_limit_goods_item. getItemCount may cap the visible
 * count from the leading number in the first item's special flag. bindGoodsHolder fills the name
 * and image, and builds a two-size price string. It also decides whether to show a struck-through
 * base price and the sold-out mark, then resets and loads the four corner labels. A click hands
 * the goods' activity id to HomeGoodsCallback.onUrlClick.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.holder.RecommendGoodsHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class LimitGoodsAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    private HomeGoodsCallback clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindGoodsHolder((RecommendGoodsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    public LimitGoodsAdapter2(Context context, List<HomeGoodsWithLabelBaseInfo> list,
                              HomeGoodsCallback clickListener) {
        this.context = context;
        this.goodsList = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The count is the list size unless the first item's flag gives a smaller number. For
        // example, flag "3_x" with 5 goods shows 3, while "8_x" with 5 goods shows all 5.
        int itemCount = 0;
        if (goodsList != null && !goodsList.isEmpty()) {
            itemCount = goodsList.size();
            // The first item's special flag may cap how many items are shown
            String specialFlag = goodsList.get(0).getProductSpecialFlag();
            if (!TextUtils.isEmpty(specialFlag)) {
                // Only the part before the first underscore is parsed as the cap.
                itemCount = StringUtil.getIntFromStr(specialFlag.split("_")[0]);
                if (itemCount < goodsList.size()) {
                    return itemCount;
                }
                itemCount = goodsList.size();
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return 109;
    }

    public RecommendGoodsHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflated view's XML layout params are not applied.
        return new RecommendGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_limit_goods_item, null));
    }

    public void bindGoodsHolder(RecommendGoodsHolder holder, int position) {
        if (goodsList == null || goodsList.isEmpty() || goodsList.size() <= position) {
            return;
        }
        // The first item gets extra left padding so the strip starts inset. Every item gets the
        // same right padding, which spaces the cards apart.
        if (position == 0) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.public_space_16px),
                    0, context.getResources().getDimensionPixelSize(R.dimen.public_space_10px), 0);
        } else {
            holder.itemView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.public_space_10px), 0);
        }
        final HomeGoodsWithLabelBaseInfo goodsInfo = goodsList.get(position);
        if (goodsInfo != null) {
            // Available quantity and price arrive as strings and are parsed here; a quantity of 0
            // later marks the goods sold out.
            final int required = StringUtil.getIntFromStr(goodsInfo.getAvailableQty());
            final double price = StringUtil.getDoubleFromStr(goodsInfo.getPrice());
            final String saleType = goodsInfo.getSaleType();
            holder.recommendName.setText(goodsInfo.getCmmdtyName());

            // Goods with no commodity code skip the network load and show the default goods image
            // directly.
            if (!TextUtils.isEmpty(goodsInfo.getCmmdtyCode())) {
                holder.goodsImage.setVisibility(View.VISIBLE);
                // The image is requested at 400 by 400 through the URI builder.
                Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(goodsInfo.getImageUrl(), 400, 400),
                        holder.goodsImage, R.mipmap.default_backgroud_home_goods);
            } else {
                holder.goodsImage.setImageResource(R.mipmap.default_backgroud_home_goods);
            }
            if (price > 0) {
                double baseDoubleValue = StringUtil.getDoubleFromStr(goodsInfo.getBasePrice());
                String basePriceStr = String.format(context.getString(R.string.price_value), goodsInfo.getBasePrice());
                goodsInfo.getPriceType();
                goodsInfo.getCmmdtyType();
                // The formatted price is split on the decimal point into integer and fraction
                // parts.
                String[] prices = StringUtil.formatePrice(goodsInfo.getPrice()).split("\\.");
                StringBuilder sb = new StringBuilder(context.getString(R.string.renmingbi));
                SpannableStringBuilder style = new SpannableStringBuilder(sb);
                if (prices.length > 0) {
                    style.append(prices[0]);
                    // The span runs from offset 1 to the end, so it covers everything after the
                    // first character of the currency prefix. For example, "12.50" shows the
                    // prefix followed by 12 at the 28px size.
                    style.setSpan(new AbsoluteSizeSpan(context.getResources().
                                    getDimensionPixelSize(R.dimen.public_text_size_28px)),
                            1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The fraction's span starts where the integer part ended, so ".50" gets the
                // smaller 22px size.
                int index = style.length();
                if (prices.length > 1) {
                    style.append(".").append(prices[1]);
                    style.setSpan(new AbsoluteSizeSpan(context.getResources().
                                    getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            index, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The base price is shown struck through only when it is positive and differs from
                // the current price; otherwise the field is cleared.
                if (baseDoubleValue > 0 && price != baseDoubleValue) {
                    holder.basePrice.setText(basePriceStr);
                    holder.basePrice.getPaint().setFlags(holder.basePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.basePrice.setText("");
                }
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                holder.price.setText(style);
                // Goods count as sold out when no quantity is available or the sale type is "1".
                if (required == 0 || "1".equals(saleType)) {
                    holder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    holder.soldOutImage.setVisibility(View.GONE);
                }
            } else {
                // A price of zero or less shows the no-price text in grey and always shows the
                // sold-out mark.
                holder.price.setText(context.getString(R.string.goods_no_price));
                holder.soldOutImage.setVisibility(View.VISIBLE);
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_bbbbbb));
            }
            // All four corners are reset to transparent first, so a recycled holder does not keep
            // the previous goods' labels.
            holder.labelLeftTop.setImageResource(R.mipmap.default_transparent);
            holder.labelLeftBottom.setImageResource(R.mipmap.default_transparent);
            holder.labelRightTop.setImageResource(R.mipmap.default_transparent);
            holder.labelRightBottom.setImageResource(R.mipmap.default_transparent);
            // Commodity type "20" gets no labels.
            if (!"20".equals(goodsInfo.getCmmdtyType())) {
                bindLabels(holder, goodsInfo.getLabelBean());
            }
            holder.addToCart.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The click reports the activity id, not the commodity code.
                        clickListener.onUrlClick(goodsInfo.getActivityId());
                    }
                }
            });
        }
    }

    /**
     * Places each label from the bean's list into one of the holder's four corner images. A null
     * bean or an empty list leaves the corners as they were reset.
     */
    private void bindLabels(RecommendGoodsHolder holder, LabelBean labelBean) {
        if (labelBean == null) {
            return;
        }
        List<LabelListBean> list = labelBean.getLabelList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (LabelListBean labelListBean : list) {
            // Place 1 is left-top, 2 right-top, 3 left-bottom and 4 right-bottom; any other value
            // is ignored.
            switch (labelListBean.getLabelPlace()) {
                case 1:
                    loadLabelImage(holder.labelLeftTop, labelListBean);
                    break;
                case 2:
                    loadLabelImage(holder.labelRightTop, labelListBean);
                    break;
                case 3:
                    loadLabelImage(holder.labelLeftBottom, labelListBean);
                    break;
                case 4:
                    loadLabelImage(holder.labelRightBottom, labelListBean);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadLabelImage(ImageView img, LabelListBean labelListBean) {
        // The label path is loaded as given, with the transparent image as placeholder.
        Meteor.with(context).loadImage(labelListBean.getLabelPath(), img, R.mipmap.default_transparent);
    }
}
