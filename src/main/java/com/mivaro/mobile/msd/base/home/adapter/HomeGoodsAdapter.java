/*
 * Binds recommended goods into a RecyclerView, one RecommendGoodsHolder per entry. getItemCount
 * may cap how many entries show, using a number parsed from the first entry's special flag.
 * bindGoodsItem fills each cell from one HomeGoodsWithLabelBaseInfo: name, image, price text,
 * sold-out marker, corner labels and add-to-cart button. The price takes one of three forms (VIP
 * price below the regular price, a positive regular price, or no price) and is drawn as spannable
 * text with a larger integer part. Taps on a cell or its add-to-cart button go to the
 * HomeGoodsCallback given to the constructor.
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

/**
 * 首页秒杀推荐商品列表
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Held by reference, not copied, and read at count and bind time, so changes made by the
         * caller show up after a notify.
         */
        private List<HomeGoodsWithLabelBaseInfo> goodsList;
        /**
         * May be null; both click handlers check it before calling.
         */
        private HomeGoodsCallback clickListener;

        public HomeGoodsAdapter(Context context, List<HomeGoodsWithLabelBaseInfo> goodsList,
                                HomeGoodsCallback listener) {
            this.context = context;
            this.goodsList = goodsList;
            this.clickListener = listener;
        }

        @Override
        public int getItemCount() {
            if (goodsList == null || goodsList.isEmpty()) {
                return 0;
            }
            // Only the first entry's flag is read, and its part before the first underscore is
            // parsed as a cap. With a flag of "3_x" and five goods, 3 items show. With "8_x" and
            // five goods the cap is not below the size, so all 5 show.
            String specialFlag = goodsList.get(0).getProductSpecialFlag();
            int specialCount = 0;
            if (!TextUtils.isEmpty(specialFlag)) {
                specialCount = StringUtil.getIntFromStr(specialFlag.split("_")[0]);
                if (specialCount < goodsList.size()) {
                    return specialCount;
                }
            }
            return goodsList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A single constant view type means every holder is a RecommendGoodsHolder, which the
            // cast in onBindViewHolder relies on.
            return 109;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGoodsHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindGoodsItem((RecommendGoodsHolder) holder, position);
        }

        public RecommendGoodsHolder createGoodsHolder(ViewGroup parent, int viewType) {
            return new RecommendGoodsHolder(LayoutInflater.from(context).inflate(
                    R.layout.home_limit_goods_item, null));
        }

        public void bindGoodsItem(final RecommendGoodsHolder holder, final int position) {
            // A position outside the list returns before anything is set, so the holder keeps
            // whatever it showed before.
            if (goodsList == null || goodsList.isEmpty()
                    || goodsList.size() <= position) {
                return;
            }
            // Every cell gets the trailing padding from the 10px dimension, and only the first
            // cell also gets the leading padding from the 16px dimension.
            if (position == 0) {
                holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.public_space_16px), 0,
                        context.getResources().getDimensionPixelSize(R.dimen.public_space_10px), 0);
            } else {
                holder.itemView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.public_space_10px), 0);
            }
            final HomeGoodsWithLabelBaseInfo recommendGoods = goodsList.get(position);
            if (recommendGoods == null) {
                return;
            }
            // These parsed numbers only choose branches; the displayed text is built from the
            // entry's original strings.
            int availableQty = StringUtil.getIntFromStr(recommendGoods.getAvailableQty());
            double price = StringUtil.getDoubleFromStr(recommendGoods.getPrice());
            double vipPrice = StringUtil.getDoubleFromStr(recommendGoods.getVipPrice());
            String saleType = recommendGoods.getSaleType();
            String title = recommendGoods.getCmmdtyName();
            holder.recommendName.setText(title);
            // The image is loaded only when the goods code is present; otherwise the placeholder
            // drawable is set directly. The URL goes through SNImageURIBuilder with 400 by 400.
            if (!TextUtils.isEmpty(recommendGoods.getCmmdtyCode())) {
                holder.goodsImage.setVisibility(View.VISIBLE);
                Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(recommendGoods.getImageUrl(), 400, 400),
                        holder.goodsImage, R.mipmap.default_backgroud_home_goods);
            } else {
                holder.goodsImage.setImageResource(R.mipmap.default_backgroud_home_goods);
            }

            // 普通价格信息
            double basePrice = StringUtil.getDoubleFromStr(recommendGoods.getBasePrice());
            // Built from the raw base-price string and used by both priced branches.
            String baesPriceTag = String.format(context.getString(R.string.price_value), recommendGoods.getBasePrice());
            String taohuaPrice = "";
            // The VIP case needs a positive VIP price strictly below the regular price. Price 12
            // with vipPrice 10 lands here, while vipPrice 0 or 12 falls through to the
            // regular-price check.
            if (vipPrice > 0 && vipPrice < price) { // VIP价格类型
                taohuaPrice = String.format(context.getString(R.string.price_value), recommendGoods.getPrice());
                String displayPrice = StringUtil.formatePrice(recommendGoods.getVipPrice());
                // 富文本
                String[] priceArr = displayPrice.split("\\.");
                // The formatted price is split at the decimal point. If formatePrice returns
                // "10.50", the text becomes the currency string, then "10" in the 28px-dimension
                // size, then ".50" in the 22px-dimension size.
                SpannableStringBuilder formattePrice = new SpannableStringBuilder(
                        new StringBuilder(context.getString(R.string.renmingbi)));
                if (priceArr.length > 0) {
                    formattePrice.append(priceArr[0]);
                    // The integer span starts at index 1, just past the currency prefix, so it
                    // assumes that prefix is one character long.
                    formattePrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)),
                            1, formattePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Marks where the decimal part starts; with no decimal part nothing is appended
                // and no second span is set.
                int dianIdx = formattePrice.length();
                if (priceArr.length > 1) {
                    formattePrice.append(".").append(priceArr[1]);
                    formattePrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            dianIdx, formattePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The regular price shows beside the VIP price as a plain tag.
                if (price > 0 && vipPrice < price) {
                    holder.basePrice.setText(taohuaPrice);
                } else if (basePrice > 0 && vipPrice < basePrice) {
                    holder.basePrice.setText(baesPriceTag);
                } else {
                    holder.basePrice.setText("");
                }
                // Strike-through is cleared because the holder may be reused from a regular-price
                // cell that set it.
                holder.basePrice.getPaint().setFlags(holder.basePrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                // The VIP icon is drawn to the right of the price; the other branches clear it for
                // the same reuse reason.
                holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cmmdty_vip_icon, 0);
                // 设置价格
                holder.price.setText(formattePrice);
                // 库存标志
                if (availableQty == 0 || "1".equals(saleType)) {
                    holder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    holder.soldOutImage.setVisibility(View.GONE);
                }
            } else if (price > 0) {//普通类型
                recommendGoods.getPriceType();
                recommendGoods.getCmmdtyType();
                // The regular-price case uses the same split-and-span formatting as the VIP case.
                String displayPrice = StringUtil.formatePrice(recommendGoods.getPrice());
                String[] priceArr = displayPrice.split("\\.");
                SpannableStringBuilder formattePrice = new SpannableStringBuilder(
                        new StringBuilder(context.getString(R.string.renmingbi)));
                if (priceArr.length > 0) {
                    formattePrice.append(priceArr[0]);
                    formattePrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)),
                            1, formattePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int dianIdx = formattePrice.length();
                if (priceArr.length > 1) {
                    formattePrice.append(".").append(priceArr[1]);
                    formattePrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            dianIdx, formattePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A positive base price that differs from the price is shown struck through. Price
                // 8 with base 10 shows the base tag crossed out, while equal prices leave the tag
                // empty.
                if (basePrice > 0 && price != basePrice) {
                    holder.basePrice.setText(baesPriceTag);
                    holder.basePrice.getPaint().setFlags(holder.basePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.basePrice.setText("");
                }
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                holder.price.setText(formattePrice);
                holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (availableQty == 0 || "1".equals(saleType)) {
                    holder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    holder.soldOutImage.setVisibility(View.GONE);
                }
            } else {//无价格
                //显示无价格
                holder.price.setText(context.getString(R.string.goods_no_price));
                //库存暂时设置为无货
                holder.soldOutImage.setVisibility(View.VISIBLE);
                // With no positive price, the sold-out marker shows whatever the stock. Colour,
                // icon, base tag and strike-through are all reset so nothing carries over from a
                // recycled cell.
                holder.price.setTextColor(context.getResources().getColor(R.color.pub_color_bbbbbb));
                holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.basePrice.setText("");
                holder.basePrice.getPaint().setFlags(holder.basePrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // 标签暂时设置为空
            holder.labelLeftTop.setImageResource(R.mipmap.default_transparent);
            // All four corner labels are reset to the transparent image before bindLabels runs, so
            // a reused holder never keeps a previous item's label.
            holder.labelLeftBottom.setImageResource(R.mipmap.default_transparent);
            holder.labelRightTop.setImageResource(R.mipmap.default_transparent);
            holder.labelRightBottom.setImageResource(R.mipmap.default_transparent);
            // Entries whose type is "20" get neither labels nor the add-to-cart button; every
            // other entry gets both.
            if ("20".equals(recommendGoods.getCmmdtyType())) {
                holder.addToCart.setVisibility(View.GONE);
            } else {
                bindLabels(holder, recommendGoods.getLabelBean());
                holder.addToCart.setVisibility(View.VISIBLE);
            }

            // The position is captured at bind time and sent as position+501 in four digits, so
            // position 0 sends "0501" and position 12 sends "0513".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onTrackEvent(recommendGoods.getCmmdtyCode(), recommendGoods.getSupplierCode(),
                                String.format("%04d", position + 501));
                    }
                }
            });
            // Hands the callback both the goods entry and its image view.
            holder.addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.bindGoodsImage(recommendGoods, holder.goodsImage);
                    }
                }
            });
        }

        /**
         * Places each label by its place value: 1 top-left, 2 top-right, 3 bottom-left, 4
         * bottom-right. Other values are ignored, and a later entry with the same place starts
         * another load into the same view.
         */
        private void bindLabels(RecommendGoodsHolder holder, LabelBean labelBean) {
            if (labelBean == null) {
                return;
            }
            List<LabelListBean> mLabelList = labelBean.getLabelList();
            if (mLabelList == null || mLabelList.size() == 0) {
                return;
            }
            for (LabelListBean bean : mLabelList) {
                switch (bean.getLabelPlace()) {
                    case 1:
                        loadLabelImage(holder.labelLeftTop, bean);
                        break;
                    case 2:
                        loadLabelImage(holder.labelRightTop, bean);
                        break;
                    case 3:
                        loadLabelImage(holder.labelLeftBottom, bean);
                        break;
                    case 4:
                        loadLabelImage(holder.labelRightBottom, bean);
                        break;
                }
            }
        }

        private void loadLabelImage(ImageView imageView, LabelListBean bean) {
            // Uses the transparent drawable as the placeholder, the same one bindGoodsItem resets
            // the corners to.
            Meteor.with(context).loadImage(bean.getLabelPath(), imageView, R.mipmap.default_transparent);
        }
    }
