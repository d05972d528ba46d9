/*
 * Fills a horizontal strip of goods with one cell per product in the given list: image, name,
 * price, sold-out marker and an add-to-cart button. onCreateViewHolder and onBindViewHolder hand
 * off to createGoodsHolder and bindGoodsHolder. bindGoodsHolder chooses one of three price
 * displays by comparing the member and regular prices, and draws the integer and decimal parts at
 * different sizes. Taps on the cell and on the cart button go to the HomeGoodsCallback. When that
 * callback is null, taps do nothing.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.GoodsVipHolder;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

/**
 * 主题商品适配器
 */
public class HomeSubjectGoodsAdapter extends RecyclerView.Adapter {

    // 上下文
    private Context context;
    // 商品数据列表
    private List<HomeGoodsBaseInfo> goodsList;
    // 回调监听器
    private HomeGoodsCallback goodsClickListener;

    public HomeSubjectGoodsAdapter(Context context, List<HomeGoodsBaseInfo> goodsList, final HomeGoodsCallback clickListener) {
        this.context = context;
        // The list is kept by reference, not copied. Counts and binds always reflect whatever it
        // holds at that moment.
        this.goodsList = goodsList;
        goodsClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        int listCount = 0;
        // A null or empty list gives zero cells. There is no upper cap here, unlike the floor
        // adapters.
        if (goodsList != null && !goodsList.isEmpty()) {
            listCount = goodsList.size();
        }
        return listCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell has the same type, so every holder is a GoodsVipHolder.
        return 112;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    /**
     * 创建商品子项ViewHolder
     *
     * @param parent   父布局容器
     * @param viewType 子视图类型
     */
    public GoodsVipHolder createGoodsHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root layout's own layout params are not
        // applied.
        return new GoodsVipHolder(LayoutInflater.from(context).inflate(R.layout.home_subject_goods_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createGoodsHolder is the only holder factory in this adapter.
        bindGoodsHolder((GoodsVipHolder) holder, position);
    }

    /**
     * 页面控件的赋值
     *
     * @param holder 子项ViewHolder
     * @param position 子项下标索引
     */
    public void bindGoodsHolder(final GoodsVipHolder holder, final int position) {
        // If the data is missing or the position is out of range, the cell's views are left
        // unchanged.
        if (this.goodsList == null || this.goodsList.isEmpty() || this.goodsList.size() <= position) {
            return;
        }

        // Padding is set in both branches because holders move between positions. Only the first
        // cell adds a left inset so the strip starts indented; every cell keeps the same right and
        // bottom gaps.
        if (position == 0) {
            int paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.public_space_16px);
            int paddingRight = context.getResources().getDimensionPixelSize(R.dimen.public_space_30px);
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.public_space_24px);
            holder.itemView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
        } else {
            int paddingRight = context.getResources().getDimensionPixelSize(R.dimen.public_space_30px);
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.public_space_24px);
            holder.itemView.setPadding(0, 0, paddingRight, paddingBottom);
        }
        final HomeGoodsBaseInfo goodsInfo = this.goodsList.get(position);
        if (goodsInfo != null) {
            // Vipprice为0，表示无会员价
            double vPrice = StringUtil.getDoubleFromStr(goodsInfo.getPrice());
            double price = StringUtil.getDoubleFromStr(goodsInfo.getVipPrice());
            int availableQty = StringUtil.getIntFromStr(goodsInfo.getAvailableQty());
            holder.recommendName.setText(goodsInfo.getCmmdtyName());
            String saleStatus = goodsInfo.getSaleType();

            // The image is shown only when the product has a commodity code. Its URL is requested
            // at 400 by 400 through SNImageURIBuilder.
            if (!TextUtils.isEmpty(goodsInfo.getCmmdtyCode())) {
                holder.goodsImage.setVisibility(View.VISIBLE);
                Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(goodsInfo.getImageUrl(), 400, 400), holder.goodsImage, R.mipmap.default_backgroud_home_goods);
            } else {
                holder.goodsImage.setVisibility(View.GONE);
            }
            // The member display is chosen only when the member price is positive and below the
            // regular price. For example, regular 59.9 with member 49.9 takes this branch. Member
            // 0, or member 59.9 against regular 59.9, falls to the regular branch. Both prices at
            // zero reach the no-price branch.
            if (price > 0 && price < vPrice) {
                //会员价格的展示
                String priceText = StringUtil.formatePrice(goodsInfo.getVipPrice());
                // split takes a regular expression, so the dot is escaped; a bare dot would match
                // every character. A text such as "49.90" splits into "49" and "90".
                String all[] = priceText.split("\\.");

                holder.vipIcon.setVisibility(View.VISIBLE);
                // 人民币
                SpannableStringBuilder priceStr =
                        new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi)));
                if (all.length > 0) {// 整数部分
                    priceStr.append(all[0]);
                    // The large span runs from index 1, after the first character of the currency
                    // text, to the end of the integer digits.
                    priceStr.setSpan(new AbsoluteSizeSpan(context.getResources()
                                    .getDimensionPixelSize(R.dimen.public_text_size_28px)),
                            1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The length is taken before the decimal part is appended, so the smaller span
                // starts exactly at the dot. For "49.90", only ".90" gets the smaller size.
                int len = priceStr.length();
                if (all.length > 1) {
                    priceStr.append(".").append(all[1]);// 小数部分
                    priceStr.setSpan(new AbsoluteSizeSpan(context.getResources()
                                    .getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            len, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Text color and the vip icon are set in every branch, because the holder may
                // still carry another product's state.
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.price.setText(priceStr);
                // The item is marked sold out when its stock parses to zero or its sale type is
                // "1", so a member-priced item can still show as sold out.
                if (availableQty == 0 || "1".equals(saleStatus)) {
                    holder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    holder.soldOutImage.setVisibility(View.GONE);
                }
            } else if (vPrice > 0) {
                //非会员价格的展示
                holder.vipIcon.setVisibility(View.GONE);
                String priceType = goodsInfo.getPriceType();
                String cmmdtyType = goodsInfo.getCmmdtyType();
                // This uses the same integer and decimal split as the member branch, but it is
                // built from the regular price and colored with pub_color_FF5B00.
                String priceText = StringUtil.formatePrice(goodsInfo.getPrice());
                String all[] = priceText.split("\\.");
                // 人民币
                SpannableStringBuilder mPriceText = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi)));
                if (all.length > 0) {
                    mPriceText.append(all[0]);
                    mPriceText.setSpan(new AbsoluteSizeSpan(context.getResources()
                                    .getDimensionPixelSize(R.dimen.public_text_size_28px)),
                            1, mPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int len = mPriceText.length();
                if (all.length > 1) {
                    mPriceText.append(".").append(all[1]);// 小数部分
                    mPriceText.setSpan(new AbsoluteSizeSpan(context.getResources()
                                    .getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            len, mPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                holder.price.setText(mPriceText);
                if (availableQty == 0 || "1".equals(saleStatus)) {
                    holder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    holder.soldOutImage.setVisibility(View.GONE);
                }
            } else {
                // With no positive price, the cell shows the no-price text in a muted color and
                // always shows the sold-out marker, whatever the stock.
                holder.price.setText(context.getString(R.string.goods_no_price));
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_bbbbbb));
                holder.soldOutImage.setVisibility(View.VISIBLE);
                holder.vipIcon.setVisibility(View.GONE);
            }
            // 商品类型为"20"时不显示“+”添加购物车
            if (!"20".equals(goodsInfo.getCmmdtyType())) {
                holder.addToCart.setVisibility(View.VISIBLE);
            } else {
                holder.addToCart.setVisibility(View.GONE);
            }
            // 子项点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsClickListener != null) {
                        // The listener is reassigned on each bind so the tap reports this cell's
                        // supplier and commodity codes. The position code is position plus 1400,
                        // padded to four digits, so position 2 sends "1402".
                        goodsClickListener.onTrackEvent(goodsInfo.getSupplierCode(), goodsInfo.getCmmdtyCode(),
                                String.format("%04d", position + 1400));
                    }
                }
            });
            // 添加购物车
            holder.addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsClickListener != null) {
                        // The product and its image view are handed to the callback, and the
                        // callback implementation decides how to use them.
                        goodsClickListener.bindGoodsImage(goodsInfo, holder.goodsImage);
                    }
                }
            });
        }
    }
}
