/*
 * Feeds a RecyclerView with one card per goods entry from a caller-supplied list, all using a
 * single layout and view holder type. onCreateViewHolder hands off to createGoodsHolder, and
 * onBindViewHolder hands off to bindGoods. bindGoods fills the title, loads the product image
 * through the ImageLoader, builds a styled price line and sets a marker image. It then wires a
 * click that reports the supplier code, goods code and a four-digit position tag to the
 * HomeEventListener. The list is kept by reference as given, so edits to it appear only once the
 * caller notifies the adapter.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.base.home.viewholder.CompactItemViewHolder;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class GoodsAdapter3 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with the caller as passed; null and empty are both treated as having no items.
     */
    private List<HomeGoodsBaseInfo> goods;
    private ImageLoader imageLoader;
    /**
     * May be null, in which case card clicks do nothing.
     */
    HomeEventListener itemClickListener;

    public GoodsAdapter3(Context context, ImageLoader imageLoader, List<HomeGoodsBaseInfo> goods, HomeEventListener itemClickListener) {
        this.context = context;
        this.goods = goods;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so bindGoods is never asked to bind anything for
        // it.
        if (goods != null && !goods.isEmpty()) {
            return goods.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so all holders come from one recycling
        // pool and onCreateViewHolder can ignore the type.
        return 112;
    }

    public CompactItemViewHolder createGoodsHolder(ViewGroup parent, int viewType) {

        // Inflating without a parent drops the root's XML layout parameters, leaving RecyclerView
        // to give the view default ones.
        return new CompactItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_goods_item_layout3, null));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CompactItemViewHolder.
        bindGoods((CompactItemViewHolder) holder, position);
    }

    public void bindGoods(CompactItemViewHolder holder, final int position) {
        if (goods == null || goods.isEmpty()) {
            return;
        }
        // A position at or past the end, such as 5 in a five-item list, binds nothing and leaves
        // the holder as it was.
        if (goods.size() <= position) {
            return;
        }

        // The first card gets the 36px-dimension padding on both sides and later cards only on the
        // right, which puts a gap at the row's start and one after each card; every card gets the
        // same bottom padding.
        if (position == 0) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.public_space_36px),
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen.public_space_36px),
                    context.getResources().getDimensionPixelSize(R.dimen.public_space_44px));
        } else {
            holder.itemView.setPadding(0,
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen.public_space_36px),
                    context.getResources().getDimensionPixelSize(R.dimen.public_space_44px));
        }


        final HomeGoodsBaseInfo info = goods.get(position);
        if (info == null) {
            return;
        }

        // Price and stock arrive as strings and are parsed here; what unparsable text yields is
        // decided by StringUtil.
        double price = StringUtil.getDoubleFromStr(info.getPrice());
        int inventory = StringUtil.getIntFromStr(info.getAvailableQty());


        holder.titleText.setText(info.getCmmdtyName());

        String saleType = info.getSaleType();
        // Without a goods code no URL can be built, so the placeholder is set directly instead of
        // starting a load.
        if (!TextUtils.isEmpty(info.getCmmdtyCode())) {
            holder.iconImage.setVisibility(View.VISIBLE);
            String imgVersion = "0";
            // A missing or blank image source gives version 0; other text is read as an integer.
            if (info.getCmmdtyImageSrc() != null && !TextUtils.isEmpty(info.getCmmdtyImageSrc().trim())) {
                imgVersion = info.getCmmdtyImageSrc().trim();
            }
            // Requests a 400x400 image whose URL combines the goods code, the parsed image version
            // and the version timestamp; the placeholder shows until the load completes.
            imageLoader.loadImage(ImageURIBuilder.getImageUrl(info.getCmmdtyCode(), "400", "400", StringUtil.getIntFromStr(imgVersion), info.getImageVersionTimestamp())
                    , holder.iconImage, R.mipmap.default_background_small);
        } else {
            holder.iconImage.setImageResource(R.mipmap.default_background_small);
        }
        // A price of zero or below, including text that parses to zero, takes the invalid-goods
        // branch with grey text and a visible marker image.
        if (price > 0) {


            double basePrice = StringUtil.getDoubleFromStr(info.getBasePrice());
            // The base price string goes into the currency format as received, whereas the current
            // price below goes through formatePrice first.
            String basePriceRetail = String.format(context.getString(R.string.price_sign_format), info.getBasePrice());

            String priceType = info.getPriceType();  //priceType =10 不显示划线价格
            String cmmdtyType = info.getCmmdtyType();

            StringBuilder sb = new StringBuilder(context.getString(R.string.home_price_sign)).append(StringUtil.formatePrice(info.getPrice()));
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sb);
            int dimenPrice = context.getResources().getDimensionPixelSize(R.dimen.sp15px);
            // The size span starts at index 1, so the first character of the sign text keeps the
            // view's default size while the rest of the price is enlarged.
            spanBuilder.setSpan(new AbsoluteSizeSpan(dimenPrice), 1, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!"10".equals(priceType)) {
                // The struck base price is appended only when it is positive, differs from the
                // price and its formatted text has at most seven characters; longer text leaves
                // just the current price.
                if (basePrice > 0 && price != basePrice && basePriceRetail.length() <= 7) {
                    spanBuilder.append(" ");
                    // start marks where the base price begins, so the size, grey colour and
                    // strikethrough spans cover only that part.
                    int start = spanBuilder.length();
                    spanBuilder.append(basePriceRetail);
                    int BasePriceRetailSize = context.getResources().getDimensionPixelSize(R.dimen.sp14px);
                    spanBuilder.setSpan(new AbsoluteSizeSpan(BasePriceRetailSize), start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)), start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StrikethroughSpan redSpan = new StrikethroughSpan();
                    spanBuilder.setSpan(redSpan, start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            holder.subtitleText.setTextColor(context.getResources().getColor(R.color.color_f66d5b));
            holder.subtitleText.setText(spanBuilder);
            // The marker image is hidden only for goods with nonzero stock whose sale type is not
            // "1"; zero stock or sale type "1" shows it.
            if (inventory != 0 && !"1".equals(saleType)) {
                holder.thumbImage.setVisibility(View.GONE);
            } else {

                holder.thumbImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.subtitleText.setText(context.getString(R.string.first_price_invalid_goods));
            holder.subtitleText.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.thumbImage.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the value captured at bind time and is zero-padded to four
                    // digits; position 3 gives the tag "1403".
                    itemClickListener.onClickEventDetail(info.getSupplierCode(), info.getCmmdtyCode(), String.format("%04d", 1400 + position));
                }
            }
        });
    }
}
