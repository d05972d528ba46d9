/*
 * Feeds a list of goods entries into one section of a virtual-layout RecyclerView and hands the
 * section's LayoutHelper back to the DelegateAdapter host. Each entry binds into a
 * LimitGoodsHolder row with name, image, selling point, corner label images, a price span and a
 * buy button. When the last entry has a non-empty show-more value, that position becomes a
 * CountingViewHolder row instead, and its click passes that value to the callback. updateGoods
 * swaps the list through the supplied Handler, so the swap and notifyDataSetChanged run on that
 * Handler's thread in posting order. Row and button clicks report supplier code, commodity code
 * and a four-digit position code to HomeGoodsCallback.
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

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.CountingViewHolder;
import com.mivaro.mobile.msd.base.home.holder.LimitGoodsHolder;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class HomeGoodsAdapter2 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Replaced as a whole by updateGoods; getItemCount counts null and empty alike as zero rows.
     */
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    /**
     * Template copied into each bound row's params; when it is null, goods rows keep the params
     * they were inflated with, while the show-more row still gets its own params in
     * onBindViewHolder.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;
    private HomeGoodsCallback callback;
    /**
     * Thread that list swaps are posted to; it must be non-null before updateGoods is called, or
     * the post call throws.
     */
    private Handler handler;
    /**
     * Only stored and returned by the accessors; nothing else in this class reads it.
     */
    private String title;

    /**
     * MATCH_PARENT width and WRAP_CONTENT height, applied to every goods row.
     */
    public HomeGoodsAdapter2(Context context, LayoutHelper layoutHelper, Handler handler, List<HomeGoodsWithLabelBaseInfo> goodsList, HomeGoodsCallback callback) {
        this(context, layoutHelper, handler, goodsList, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), callback);
    }

    /**
     * Stores each argument as given, so the list is kept by reference and not copied.
     */
    public HomeGoodsAdapter2(Context context, LayoutHelper layoutHelper, Handler handler, List<HomeGoodsWithLabelBaseInfo> goodsList, VirtualLayoutManager.LayoutParams layoutParams, HomeGoodsCallback callback) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
        this.goodsList = goodsList;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The assignment is deferred into the posted Runnable together with notifyDataSetChanged, so
     * the field and the change notice move together; binds that run before the Runnable still see
     * the old list.
     */
    public void updateGoods(final List<HomeGoodsWithLabelBaseInfo> goodsList){
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeGoodsAdapter2.this.goodsList = goodsList;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero, so the host lays out nothing for this section.
        return goodsList != null && !goodsList.isEmpty() ? goodsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can become the show-more row, and only when its entry's
        // show-more value is non-empty; with three entries and a show-more value on the third,
        // positions 0 and 1 return 111 and position 2 returns 110.
        if (position == goodsList.size() - 1 && !TextUtils.isEmpty(goodsList.get(position).getShowMore())) {
            return 110;
        }
        return 111;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, the same instance on every call.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The two types match the values returned by getItemViewType: 111 inflates a goods row and
        // 110 the show-more row.
        if (viewType == 111) {
            holder = new LimitGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_limit_goods_floor_item, null));
        }else if (viewType == 110) {
            holder = new CountingViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.home_load_more_goods_item, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Returns without binding when the list is null or empty or has no entry at this position,
        // leaving the view's previous content in place.
        if (goodsList == null || goodsList.isEmpty()
                || goodsList.size() <= position) {
            return;
        }
        if (layoutParams != null) {
            // A new LayoutParams is built from the template for each row, so rows never share one
            // params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }

        final HomeGoodsWithLabelBaseInfo item = goodsList.get(position);
        if (item == null) {
            return;
        }

        if(holder instanceof LimitGoodsHolder){
            final LimitGoodsHolder limitGoodsHolder = (LimitGoodsHolder)holder;
            // The sale area is hidden on every bind; the tips and progress bar inside it are not
            // filled here.
            limitGoodsHolder.saleArea.setVisibility(View.GONE);
            // Quantity and price are parsed from strings; whether the price is above zero decides
            // which branch below sets the price text and the buy button.
            final int surplusQty = StringUtil.getIntFromStr(item.getAvailableQty());
            final double doublePrice = StringUtil.getDoubleFromStr(item.getPrice());
            limitGoodsHolder.goodsName.setText(item.getCmmdtyName());
            // With an empty commodity code, the image is reset to the placeholder and hidden, so
            // the view never keeps what the recycled holder last showed.
            if (!TextUtils.isEmpty(item.getCmmdtyCode())){
                limitGoodsHolder.goodsImage.setVisibility(View.VISIBLE);
                // The URL is passed through SNImageURIBuilder with 400 by 400 before loading, and
                // visibility is set back to visible because an earlier bind of this holder may
                // have hidden the image.
                Meteor.with(context)
                        .loadImage(SNImageURIBuilder.buildImgURI(item.getImageUrl(), 400, 400), limitGoodsHolder.goodsImage,
                                R.mipmap.default_backgroud_home_goods);
            } else {
                limitGoodsHolder.goodsImage.setImageResource(R.mipmap.default_backgroud_home_goods);
                limitGoodsHolder.goodsImage.setVisibility(View.INVISIBLE);
            }
            limitGoodsHolder.salePoint.setText(item.getSalePoint());
            // All four corners are reset to the transparent image first, so a recycled row keeps
            // none of its previous entry's labels when the new entry has fewer or none.
            limitGoodsHolder.labelLeftTop.setImageResource(R.mipmap.default_transparent);
            limitGoodsHolder.labelLeftBottom.setImageResource(R.mipmap.default_transparent);
            limitGoodsHolder.labelRightTop.setImageResource(R.mipmap.default_transparent);
            limitGoodsHolder.labelRightBottom.setImageResource(R.mipmap.default_transparent);
            // Entries whose commodity type is "20" keep all four corners transparent.
            if (!"20".equals(item.getCmmdtyType())){
                bindLabels(limitGoodsHolder, item.getLabelBean());
            }
            if (doublePrice > 0) {
                // 售价,基础价不同时附加划线价
                final double basePrice = StringUtil.getDoubleFromStr(item.getBasePrice());
                final String priceType = item.getPriceType();
                final String cmmdtyType = item.getCmmdtyType();
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.renmingbi) + StringUtil.formatePrice(item.getPrice()));
                // The size span runs from index 1 to the end, so the first character, which starts
                // the R.string.renmingbi prefix, keeps the view's default size.
                ssb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px)), 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Besides a differing value, the base price is appended only when the price type
                // is not "10" and the base price parses above zero; a price of 59 with a base of
                // 79 shows 59 then a grey struck-out 79, while equal values show the price alone.
                if (!"10".equals(priceType) && basePrice > 0 && doublePrice != basePrice) {
                    ssb.append(" ");
                    // startIndex marks where the base-price text begins, after the space, so the
                    // three spans below cover only that text.
                    int startIndex = ssb.length();
                    ssb.append(String.format(context.getString(R.string.price_value), item.getBasePrice()));

                    ssb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)), startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_AAAAAA)), startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StrikethroughSpan(), startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                limitGoodsHolder.price.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                limitGoodsHolder.price.setText(ssb);

                // 可售数量为0或者不可售时,显示售罄

                final String saleType = item.getSaleType();
                // Any non-zero quantity, negative included, together with a sale type other than
                // "1" gives the enabled buy button.
                if (surplusQty == 0 || "1".equals(saleType)) {
                    limitGoodsHolder.panicPurchase.setText(context.getResources().getString(R.string.advert_subject_recommend_soldout));
                    limitGoodsHolder.panicPurchase.setEnabled(false);
                }else{
                    limitGoodsHolder.panicPurchase.setText(context.getString(R.string.buy_now));
                    limitGoodsHolder.panicPurchase.setEnabled(true);
                }
            }else{
                // A price that parses to zero or below shows the no-price text in grey and
                // disables the button, whatever the quantity or sale type.
                limitGoodsHolder.price.setText(context.getString(R.string.goods_no_price));
                limitGoodsHolder.price.setTextColor(context.getResources().getColor(R.color.pub_color_AAAAAA));
                limitGoodsHolder.panicPurchase.setText(context.getString(R.string.advert_subject_recommend_soldout));
                limitGoodsHolder.panicPurchase.setEnabled(false);
            }
            if (!TextUtils.isEmpty(item.getSendFlagStr())) {
                limitGoodsHolder.label.setText(item.getSendFlagStr());
                limitGoodsHolder.label.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text as well as hiding the view keeps a recycled row from carrying
                // the previous entry's text.
                limitGoodsHolder.label.setText("");
                limitGoodsHolder.label.setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind and hold this bind's item and position; the
            // track code is position plus 1301, zero-padded to four digits, so position 0 gives
            // "1301" and position 12 gives "1313".
            limitGoodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null) {
                        callback.onTrackEvent(item.getSupplierCode(), item.getCmmdtyCode(), String.format("%04d", position + 1301));
                    }
                }
            });
            // Sends the same three values as the row click, so the callback cannot tell the two
            // apart.
            limitGoodsHolder.panicPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null) {
                        callback.onTrackEvent(item.getSupplierCode(), item.getCmmdtyCode(), String.format("%04d", position + 1301));
                    }
                }
            });
        }else if(holder instanceof CountingViewHolder){

            final CountingViewHolder loadMoreHolder = (CountingViewHolder)holder;
            // The show-more row overrides any template params with a fixed height from
            // public_space_80px and a top margin from public_space_2px.
            VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.public_space_80px));
            layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.public_space_2px), 0, 0);
            loadMoreHolder.itemView.setLayoutParams(layoutParams);
            loadMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null) {
                        // Passes the last entry's show-more value with an empty second argument.
                        callback.onTagSelected(item.getShowMore(),"");
                    }
                }
            });
        }

    }
    /**
     * Each label's place picks a corner: 1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom,
     * and any other place is skipped. Labels sharing a place each issue a load into the same view,
     * in list order. A null bean or an empty list leaves the transparent corners set by
     * onBindViewHolder.
     */
    private void bindLabels(LimitGoodsHolder viewHolder, LabelBean labelBean) {
        if (labelBean != null) {
            List<LabelListBean> labelList = labelBean.getLabelList();
            if (labelList != null && labelList.size() != 0) {
                int size = labelList.size();
                for (int i = 0; i < size; i++) {
                    LabelListBean label = labelList.get(i);
                    int labelPlace = label.getLabelPlace();
                    switch (labelPlace) {
                        case 1:
                            loadLabelImage(viewHolder.labelLeftTop, label);
                            break;
                        case 2:
                            loadLabelImage(viewHolder.labelRightTop, label);
                            break;
                        case 3:
                            loadLabelImage(viewHolder.labelLeftBottom, label);
                            break;
                        case 4:
                            loadLabelImage(viewHolder.labelRightBottom, label);
                            break;
                    }
                }

            }
        }
    }

    /**
     * Used for all four corners; unlike the goods image, the label path is loaded as given, with
     * no size added through SNImageURIBuilder.
     */
    private void loadLabelImage(ImageView imageView, LabelListBean label) {
        Meteor.with(context).loadImage(label.getLabelPath(), imageView, R.mipmap.default_transparent);
    }

}
