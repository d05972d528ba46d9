/*
 * Binds a list of labelled goods into item cards: a title, a product image built from the
 * commodity code, a price line with an optional struck-through base price, a sold-out or limited
 * marker, and up to four label images. getItemCount can cap the list by a number read from the
 * first item's productSpecialFlag, and bindGoods leaves positions past the list untouched.
 * Clicking a card reports the supplier code, commodity code and a four-digit position tag to the
 * HomeEventListener.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.viewholder.ItemViewHolder;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<HomeGoodsWithLabelBaseInfo> goods;
    HomeEventListener listener;

    @Override
    public int getItemCount() {
        // Starts from the list size and can only lower it, to the number before the first
        // underscore of the first item's productSpecialFlag. For six goods, flag "4_x" shows four
        // items, while "9_x" still shows six.
        int itemCount = 0;
        if (goods != null && !goods.isEmpty()) {
            itemCount = goods.size();
            String itemNum = goods.get(0).getProductSpecialFlag();
            if (!TextUtils.isEmpty(itemNum)) {
                int itemCountFinal = StringUtil.getIntFromStr(itemNum.split("_")[0]);
                if (itemCountFinal < itemCount) {
                    itemCount = itemCountFinal;
                }
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so createGoodsHolder ignores its type argument.
        return 109;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoods((ItemViewHolder) holder, position);
    }

    public GoodsAdapter2(Context context, ImageLoader imageLoader,
                         List<HomeGoodsWithLabelBaseInfo> goodsList, HomeEventListener listener) {
        this.context = context;
        this.goods = goodsList;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public ItemViewHolder createGoodsHolder(ViewGroup parent, int itemType) {
        ItemViewHolder vh = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_child_item_goods_with_labels,
                null));

        return vh;
    }

    public void bindGoods(final ItemViewHolder itemHolder, final int position) {
        if (goods != null && !goods.isEmpty()) {
            // Positions past the list end leave the holder as it was.
            if (goods.size() <= position) {
                return;
            }

            // Only the first card gets left padding. Every card has right and bottom padding, so
            // the row starts with an inset and the right padding spaces the cards apart.
            if (position == 0) {
                itemHolder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.public_dimen_24px), 0, context.getResources().getDimensionPixelSize(R.dimen.public_dimen_24px), context.getResources().getDimensionPixelSize(R.dimen.public_dimen_58px));
            } else {
                itemHolder.itemView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.public_dimen_24px), context.getResources().getDimensionPixelSize(R.dimen.public_dimen_58px));
            }

            final HomeGoodsWithLabelBaseInfo good = goods.get(position);
            if (good != null) {
                // Quantity and price arrive as text and are parsed here. A price that is not above
                // zero sends the card to the sold-out branch below.
                int availableQty = StringUtil.getIntFromStr(good.getAvailableQty());
                double price = StringUtil.getDoubleFromStr(good.getPrice());
                String saleType = good.getSaleType();
                itemHolder.titleText.setText(good.getCmmdtyName());
                // The image is loaded only when a commodity code exists. Otherwise the icon shows
                // the default goods image.
                if (!TextUtils.isEmpty(good.getCmmdtyCode())) {
                    itemHolder.iconImage.setVisibility(View.VISIBLE);
                    // A missing or blank image source becomes version "0". Any other value is
                    // read as integer text.
                    String imageSrc = good.getCmmdtyImageSrc() == null ? "" : good.getCmmdtyImageSrc().trim();
                    String picVersion = TextUtils.isEmpty(imageSrc) ? "0" : imageSrc;
                    // Requests a 400 by 400 image for the commodity code, passing the parsed
                    // picture version and the image timestamp.
                    imageLoader.loadImage(ImageURIBuilder.getImageUrl(good.getCmmdtyCode(), "400", "400", StringUtil.getIntFromStr(picVersion), good.getImageVersionTimestamp()), itemHolder.iconImage, R.mipmap.ic_goods_default);
                } else {
                    itemHolder.iconImage.setVisibility(View.VISIBLE);
                    itemHolder.iconImage.setImageResource(R.mipmap.ic_goods_default);
                }
                if (price > 0) {
                    double basePrice = StringUtil.getDoubleFromStr(good.getBasePrice());
                    String discount = String.format(context.getString(R.string.home_full_dicount), good.getBasePrice());

                    String vipPrice = good.getPriceType();
                    String goodsType = good.getCmmdtyType();
                    // The text is the currency prefix string followed by the formatted price.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.goods_yuan_price)).append(StringUtil.formatePrice(good.getPrice())));

                    // The larger size spans from index 1 to the end, so the first character of the
                    // prefix keeps the default size.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_dimen_48px)), 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The base price is appended only when it is positive, differs from the price,
                    // and its formatted text is at most seven characters. For example, price 59
                    // with base price 79 adds a smaller, grey, struck-through base price after a
                    // space.
                    if (basePrice > 0 && price != basePrice
                            && discount.length() <= 7) {
                        spannableStringBuilder.append(" ");
                        // Start of the appended base-price text, after the space; all three spans
                        // below run from here to the end.
                        int dicountTailIndex = spannableStringBuilder.length();
                        spannableStringBuilder.append(discount);
                        spannableStringBuilder
                                .setSpan(
                                        new AbsoluteSizeSpan(
                                                context.getResources()
                                                        .getDimensionPixelSize(
                                                                R.dimen.public_dimen_42px)),
                                        dicountTailIndex,
                                        spannableStringBuilder.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder
                                .setSpan(
                                        new ForegroundColorSpan(context.getResources().getColor(R.color.public_color_666666)),
                                        dicountTailIndex, spannableStringBuilder.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new StrikethroughSpan(),
                                dicountTailIndex, spannableStringBuilder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The sold-out branch switches this text to grey, so each bind sets the colour
                    // again for recycled holders.
                    itemHolder.subtitleText.setTextColor(context.getResources().getColor(R.color.text_red_color));
                    itemHolder.subtitleText.setText(spannableStringBuilder);
                    // 无库存或抢购商品时显示 firstImage
                    if (availableQty != 0 && !"1".equals(saleType)) {
                        itemHolder.firstImage.setVisibility(View.GONE);
                    } else {
                        itemHolder.firstImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No positive price: the card shows the sold-out text in grey, and the marker
                    // image is always visible.
                    itemHolder.subtitleText.setText(context.getString(R.string.home_goods_sold_out));
                    itemHolder.firstImage.setVisibility(View.VISIBLE);
                    itemHolder.subtitleText.setTextColor(context.getResources().getColor(R.color.public_color_666666));
                }

                // All four label slots are reset first, so a recycled holder does not keep the
                // labels of the goods it showed before.
                itemHolder.secondImage.setImageResource(R.mipmap.default_transparent);
                itemHolder.fourthImage.setImageResource(R.mipmap.default_transparent);
                itemHolder.thirdImage.setImageResource(R.mipmap.default_transparent);
                itemHolder.fifthImage.setImageResource(R.mipmap.default_transparent);

                // Commodity type "20" gets no labels; its slots stay transparent.
                if (!"20".equals(good.getCmmdtyType())) {
                    bindLabels(itemHolder, good.getLabelBean());
                }

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The tag is the position plus 501 in four digits, so the first card
                            // sends "0501".
                            listener.onClickEventDetail(good.getSupplierCode(), good.getCmmdtyCode(), String.format("%04d", position + 501));
                        }
                    }
                });
            }

        }
    }

    /**
     * Each label goes to the slot its label place names, with places 1 to 4 mapping to the second
     * through fifth image. Other places are ignored. A later label with the same place is loaded
     * into the same view after the earlier one.
     */
    private void bindLabels(ItemViewHolder itemHolder, LabelBean labelBean) {
        if (labelBean != null) {
            List<LabelListBean> labelList = labelBean.getLabelList();
            if (labelList != null && labelList.size() != 0) {
                for (LabelListBean labelListBean : labelList) {
                    switch (labelListBean.getLabelPlace()) {
                        case 1:
                            loadLabelImage(itemHolder.secondImage, labelListBean);
                            break;
                        case 2:
                            loadLabelImage(itemHolder.thirdImage, labelListBean);
                            break;
                        case 3:
                            loadLabelImage(itemHolder.fourthImage, labelListBean);
                            break;
                        case 4:
                            loadLabelImage(itemHolder.fifthImage, labelListBean);
                            break;
                    }
                }
            }
        }
    }

    private void loadLabelImage(ImageView img, LabelListBean labelListBean) {
        // The label path goes to the loader as given, with the transparent image as placeholder.
        imageLoader.loadImage(labelListBean.getLabelPath(), img, R.mipmap.default_transparent);
    }
}
