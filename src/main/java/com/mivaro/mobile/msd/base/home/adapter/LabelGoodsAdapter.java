/*
 * Supplies goods rows, plus an optional footer row, to a virtual-layout RecyclerView section
 * placed by the given LayoutHelper. getItemViewType makes the last entry a footer when it carries
 * a show-more value; onCreateViewHolder builds a LoadingViewHolder for goods and a
 * CountedViewHolder for the footer, and onBindViewHolder fills each by holder class. Goods rows
 * show the name, image, selling point, up to four label images, a price line with an optional
 * struck base price, a cart or out-of-stock tag and an optional send-flag text. updateGoods swaps
 * the list inside a runnable posted to the Handler, and clicks are reported to the
 * HomeEventListener.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.os.Handler;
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
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.viewholder.CountedViewHolder;
import com.mivaro.mobile.msd.base.home.viewholder.LoadingViewHolder;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class LabelGoodsAdapter extends BaseDelegateAdapter<RecyclerView.ViewHolder> {


    /**
     * Replaced by updateGoods' posted runnable; getItemViewType indexes it directly, relying on
     * RecyclerView to ask only for positions below getItemCount.
     */
    List<HomeGoodsWithLabelBaseInfo> goods;
    private Context context;
    /**
     * The thread whose queue runs list swaps; it must be non-null before updateGoods is called.
     */
    private Handler handler;
    private LayoutHelper layoutHelper;
    /**
     * Template applied to every row on bind; the footer branch then replaces it with its own
     * fixed-height parameters.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;
    private ImageLoader imageLoader;
    /**
     * Stored for callers through the getter and setter; no binding code here reads it.
     */
    private String title;
    HomeEventListener itemClickListener;

    public LabelGoodsAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, Handler handler, List<HomeGoodsWithLabelBaseInfo> goods, HomeEventListener itemClickListener) {
        // The shorter constructor defaults rows to full width and content height.
        this(context, layoutHelper, imageLoader, handler, goods, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),itemClickListener);
    }

    public LabelGoodsAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, Handler handler, List<HomeGoodsWithLabelBaseInfo> goods, VirtualLayoutManager.LayoutParams layoutParams, HomeEventListener itemClickListener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
        this.goods = goods;
        this.imageLoader = imageLoader;
        this.layoutParams = layoutParams;
        this.itemClickListener=itemClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void updateGoods(final List<HomeGoodsWithLabelBaseInfo> goods) {
        // Running the assignment and notifyDataSetChanged in one posted runnable puts them back to
        // back on the handler's thread; the passed list is kept as given.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LabelGoodsAdapter.this.goods = goods;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (goods != null && !goods.isEmpty()) {
            return goods.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and only when its entry has a non-empty
        // show-more value; with six entries and show-more set on the sixth, position 5 gets the
        // footer type and positions 0 to 4 the goods type.
        if (position == goods.size() - 1 && !TextUtils.isEmpty(goods.get(position).getShowMore())) {
            return 110;
        }
        return 111;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without a parent, so their XML root layout parameters are dropped and
        // the ones set in onBindViewHolder take effect instead.
        if (viewType==111){
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.home_goods_item_layout_s, null));
        }else if (viewType == 110) {
            return new CountedViewHolder(LayoutInflater.from(context).inflate(R.layout.home_tile_footer, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (goods == null || goods.isEmpty()) {
            return;
        }
        if (goods.size() <= position) {
            return;
        }
        if (layoutParams != null) {
            // Each row gets its own parameters object built from the template rather than sharing
            // the field's instance.
            holder.itemView.setLayoutParams(
                    new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeGoodsWithLabelBaseInfo info = goods.get(position);
        if (info == null) {
            return;
        }
        // The holder's class, not the view type number, picks which binding branch runs.
        if (holder instanceof  LoadingViewHolder){
            LoadingViewHolder holder1=(LoadingViewHolder)holder;
            holder1.container.setVisibility(View.GONE);
            int inventory = StringUtil.getIntFromStr(info.getAvailableQty());
            double price = StringUtil.getDoubleFromStr(info.getPrice());
            holder1.titleText.setText(info.getCmmdtyName());
            if (!TextUtils.isEmpty(info.getCmmdtyCode())) {
                holder1.iconImage.setVisibility(View.VISIBLE);
                String imgVersion = "0";
                if (info.getCmmdtyImageSrc() != null && !TextUtils.isEmpty(info.getCmmdtyImageSrc().trim())) {
                    imgVersion = info.getCmmdtyImageSrc().trim();
                }
                imageLoader.loadImage(ImageURIBuilder.getImageUrl(info.getCmmdtyCode(), "400", "400", StringUtil.getIntFromStr(imgVersion), info.getImageVersionTimestamp())
                        , holder1.iconImage, R.mipmap.default_background_small);
            } else {
                holder1.iconImage.setImageResource(R.mipmap.default_background_small);
            }
            holder1.subtitleText.setText(info.getSalePoint());
            // All four label slots are reset to transparent before labels are bound, so a recycled
            // row does not keep the previous goods' labels; rows with no labels, or of type "20",
            // end with every slot blank.
            holder1.firstImage.setImageResource(R.mipmap.icon_transparent);
            holder1.thirdImage.setImageResource(R.mipmap.icon_transparent);
            holder1.secondImage.setImageResource(R.mipmap.icon_transparent);
            holder1.fourthImage.setImageResource(R.mipmap.icon_transparent);
            if (!"20".equals(info.getCmmdtyType())) {
                bindLabels(holder1, info.getLabelBean());
            }
            if (price > 0) {
                double basePrice = StringUtil.getDoubleFromStr(info.getBasePrice());

                String priceType = info.getPriceType();  //priceType =10 不显示划线价格
                String cmmdtyType = info.getCmmdtyType();

                StringBuilder sb = new StringBuilder(context.getString(R.string.home_price_sign)).append(StringUtil.formatePrice(info.getPrice()));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sb);
                int dimenPrice = context.getResources().getDimensionPixelSize(R.dimen.sp17px);
                // The span starts at index 1, so the first character of the sign text stays at
                // default size; this row uses larger sizes than the compact card, sp17px for the
                // price and sp16px for the base price.
                spanBuilder.setSpan(new AbsoluteSizeSpan(dimenPrice), 1, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (!"10".equals(priceType)) {
                    // Unlike the compact card, no length limit applies to the base price text
                    // here.
                    if (basePrice > 0 && price != basePrice) {
                        spanBuilder.append(" ");
                        int start = spanBuilder.length();
                        String basePriceRetail = String.format(context.getString(R.string.price_sign_format), info.getBasePrice());
                        spanBuilder.append(basePriceRetail);
                        int BasePriceRetailSize = context.getResources().getDimensionPixelSize(R.dimen.sp16px);
                        spanBuilder.setSpan(new AbsoluteSizeSpan(BasePriceRetailSize), start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.public_color_999999)), start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StrikethroughSpan redSpan = new StrikethroughSpan();
                        spanBuilder.setSpan(redSpan, start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder1.priceText.setTextColor(context.getResources().getColor(R.color.color_f66d5b));
                holder1.priceText.setText(spanBuilder);
                String saleType = info.getSaleType();
                // The tag reads add-to-cart and is enabled only for nonzero stock with sale type
                // other than "1"; zero stock, sale type "1" or a non-positive price all give a
                // disabled out-of-stock tag.
                if (inventory!=0&&!"1".equals(saleType)){
                    holder1.tagText.setText(context.getString(R.string.add_toshoppingcart));
                    holder1.tagText.setEnabled(true);
                }else{
                    holder1.tagText.setText(context.getResources().getString(R.string.out_of_stock));
                    holder1.tagText.setEnabled(false);
                }
            }else{
                holder1.priceText.setText(context.getString(R.string.first_price_invalid_goods));
                holder1.priceText.setTextColor(context.getResources().getColor(R.color.public_color_999999));
                holder1.tagText.setText(context.getString(R.string.out_of_stock));
                holder1.tagText.setEnabled(false);
            }
            // An empty send flag clears and hides the text view, so a recycled row does not show
            // the previous goods' text.
            if (!TextUtils.isEmpty(info.getSendFlagStr())) {
                holder1.originalPriceText.setText(info.getSendFlagStr());
                holder1.originalPriceText.setVisibility(View.VISIBLE);
            } else {
                holder1.originalPriceText.setText("");
                holder1.originalPriceText.setVisibility(View.GONE);
            }
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        // position is captured at bind time; position 0 gives the tag "1301" and
                        // position 12 gives "1313".
                        itemClickListener.onClickEventDetail(info.getSupplierCode(),info.getCmmdtyCode(),String.format("%04d", 1301+position));
                    }
                }
            });
        }else if (holder instanceof  CountedViewHolder){
            CountedViewHolder holder1=(CountedViewHolder) holder;
            // This local shadows the field: the footer replaces the template parameters with full
            // width, a fixed height from public_space_79px and a top margin from
            // public_space_25px.
            VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(
                    VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.public_space_79px));
            layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.public_space_25px),
                    0, 0);
            holder1.itemView.setLayoutParams(layoutParams);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        // info is the last entry, whose non-empty show-more value made this row a
                        // footer; it is sent with an empty second argument.
                        itemClickListener.onClickEvent(info.getShowMore(),"");
                    }
                }
            });

        }
    }

    private void bindLabels(LoadingViewHolder holder, LabelBean labelBean) {
        // A null label bean or an empty label list leaves all four slots transparent as reset by
        // the caller.
        if (labelBean == null) {
            return;
        }
        List<LabelListBean> labelList = labelBean.getLabelList();
        if (labelList == null || labelList.size() == 0) {
            return;
        }
        for (LabelListBean label : labelList) {
            int labelPlace = label.getLabelPlace();
            // Label places 1 to 4 select a slot and any other place is ignored; if two labels
            // share a place, both loads target the same view.
            switch (labelPlace) {
                case 1:
                    loadLabelImage(holder.firstImage, label);
                    break;
                case 2:
                    loadLabelImage(holder.secondImage, label);
                    break;
                case 3:
                    loadLabelImage(holder.thirdImage, label);
                    break;
                case 4:
                    loadLabelImage(holder.fourthImage, label);
                    break;
            }
        }
    }

    private void loadLabelImage(ImageView imageView, LabelListBean labelListBean) {
        // The transparent placeholder keeps the slot blank until the label image arrives.
        imageLoader.loadImage(labelListBean.getLabelPath(), imageView, R.mipmap.icon_transparent);
    }
}
