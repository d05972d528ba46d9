/*
 * Binds a list of home-floor goods into a virtual-layout floor. Each entry is rendered as a
 * product card, except that a last entry carrying a show-more value becomes a full-row load-more
 * cell. getItemViewType picks the cell type and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills a card with its name and image, corner labels (through bindLabels and
 * loadLabelImage), a price block chosen among the VIP, regular and no-price cases, a sold-out mark
 * and a delivery badge. Clicks go to the HomeGoodsCallback given at construction, with the card
 * position offset by baseIndex for tracking, and updateGoods swaps the backing list and redraws
 * the whole floor.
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
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.CountingViewHolder;
import com.mivaro.mobile.msd.base.home.holder.LabelGoodsHolder;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.List;

public class GoodsAdapter  extends FloorDelegateAdapter.FloorDelegate<RecyclerView.ViewHolder> {

    public static final int NORMAL_TYPE = 103;
    /**
     * View type for the trailing show-more cell; the span lookup set in the constructor gives it 2
     * spans instead of 1.
     */
    private static final int LOAD_MORE = 110;

    private LayoutHelper layoutHelper;
    /**
     * Template that is copied onto each bound item view; when null, the inflated view keeps
     * whatever params it already has.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;

    private Context context;
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    private String keyword;
    private HomeGoodsCallback clickListener;
    /**
     * Added to an item's position to form the zero-padded index sent with click tracking; e.g.
     * baseIndex 20 and position 3 give "0023".
     */
    private int baseIndex;


    /**
     * Delegates with full-width, wrap-content params for every cell.
     */
    public GoodsAdapter(Context context,LayoutHelper layoutHelper, List<HomeGoodsWithLabelBaseInfo> goodsList,
                        HomeGoodsCallback clickListener,int baseIndex) {
        this(context,layoutHelper, goodsList, new VirtualLayoutManager.LayoutParams(
                VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT),clickListener,baseIndex);
    }

    /**
     * @param layoutParams        layoutParams applied to every itemView
     * @param baseIndex           offset added to the item position for click tracking
     */

    public GoodsAdapter(Context context,LayoutHelper layoutHelper,
                                    List<HomeGoodsWithLabelBaseInfo> goodsList, VirtualLayoutManager.LayoutParams layoutParams,
                                    HomeGoodsCallback clickListener,int baseIndex) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goodsList = goodsList;
        this.layoutParams = layoutParams;
        // Only a GridLayoutHelper gets a span lookup; any other helper lays out the cells without
        // one.
        if(layoutHelper instanceof GridLayoutHelper){
            ((GridLayoutHelper)layoutHelper).setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                // The lookup receives a position in the whole layout, so the floor's start
                // position is subtracted to get an index into goodsList before the view type is
                // checked.
                @Override
                public int getSpanSize(int position) {
                    // the load more item takes the whole row
                    return getItemViewType(position - getStartPosition()) == LOAD_MORE ? 2 : 1;
                }
            });
        }
        this.clickListener = clickListener;
        this.baseIndex = baseIndex;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty floor.
        return goodsList == null ? 0 : goodsList.size();
    }

    public void updateGoods(List<HomeGoodsWithLabelBaseInfo> goodsList) {
        this.goodsList = goodsList;
        // There is no diffing, so any change to the list, even to a single item, rebinds every
        // cell of the floor.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be LOAD_MORE, and only when its show-more value is non-empty.
        // E.g. with 7 items, position 6 becomes the load-more cell if it has a show-more string,
        // while positions 0 to 5 stay cards; that last item's own card data is then not shown.
        if (position == goodsList.size() - 1
                && !TextUtils.isEmpty(goodsList.get(position).getShowMore()))
        {
            return LOAD_MORE;
        }
        return NORMAL_TYPE;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuningLog.d("GoodsAdapter","onCreateViewHolder----------------------------------------");
        // Both layouts are inflated without a parent, so their root layout params are not applied
        // here; onBindViewHolder sets params on each view instead.
        return viewType == NORMAL_TYPE ? new LabelGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_floor_goods_item, null))
                : (viewType == LOAD_MORE ? new CountingViewHolder(LayoutInflater.from(context).inflate(R.layout.home_load_more_goods_item, null))
                : null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SuningLog.d("GoodsAdapter","onBindViewHolder---------------");
        // A position past the end of the current list leaves the view as it was last bound.
        if (goodsList == null || goodsList.isEmpty() || goodsList.size() <= position )
        {
            return;
        }

        if (null != layoutParams)
        {
            // Each view gets its own copy, so no two views share one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeGoodsWithLabelBaseInfo goods = goodsList.get(position);
        // A null entry likewise leaves the recycled view showing its previous contents.
        if (null == goods)
        {
            return ;
        }
        if (holder instanceof LabelGoodsHolder)
        {
            final LabelGoodsHolder labelGoodsHolder = (LabelGoodsHolder)holder;
            // Quantity and prices arrive as strings and are parsed by StringUtil; a quantity of 0
            // later turns on the sold-out mark.
            int salableInt = StringUtil.getIntFromStr(goods.getAvailableQty());
            double productPrice = StringUtil.getDoubleFromStr(goods.getPrice());
            double vipPrice = StringUtil.getDoubleFromStr(goods.getVipPrice());
            String saleArea = goods.getSaleType();


            int mGrayColor = context.getResources().getColor(R.color.pub_color_BBBBBB);

            labelGoodsHolder.recommendName.setText(goods.getCmmdtyName());
            // The image is loaded only when the commodity code is set, although the URL comes from
            // the image field. The URL is built at 400x400 with the default goods picture as
            // placeholder.
            if (!TextUtils.isEmpty(goods.getCmmdtyCode())) {
                labelGoodsHolder.goodsImage.setVisibility(View.VISIBLE);
                Meteor.with(context)
                        .loadImage(SNImageURIBuilder.buildImgURI(goods.getImageUrl(), 400, 400)
                                , labelGoodsHolder.goodsImage, R.mipmap.default_backgroud_home_goods);
            } else {
                labelGoodsHolder.goodsImage.setImageResource(R.mipmap.default_backgroud_home_goods);
            }

            // All four corner slots are reset to transparent first because the holder is recycled;
            // bindLabels then fills only the slots that this item's labels name.
            labelGoodsHolder.labelLeftTop.setImageResource(R.mipmap.default_transparent);
            labelGoodsHolder.labelLeftBottom.setImageResource(R.mipmap.default_transparent);
            labelGoodsHolder.labelRightTop.setImageResource(R.mipmap.default_transparent);
            labelGoodsHolder.labelRightBottom.setImageResource(R.mipmap.default_transparent);
            // Items whose commodity type is "20" get neither corner labels nor the add-to-cart
            // button; every other type gets both.
            if (!"20".equals(goods.getCmmdtyType())) {
                bindLabels(labelGoodsHolder,goods.getLabelBean());
                labelGoodsHolder.addToCart.setVisibility(View.VISIBLE);
            }else{
                labelGoodsHolder.addToCart.setVisibility(View.GONE);
            }


            // The base price is kept both parsed, for comparisons, and formatted through the
            // price_value template, as a candidate for the crossed-out price.
            double bastPrice = StringUtil.getDoubleFromStr(goods.getBasePrice());
            String mBasePriceStr = String.format(context.getString(R.string.price_value), goods.getBasePrice());

            // 有vip价,且vip价小于商品价格时，按VIP价显示
            if (vipPrice > 0 && vipPrice < productPrice) {
                // The raw price string, not the parsed value, is formatted for display as the old
                // price.
                String productPriceStr = String.format(context.getString(R.string.price_value), goods.getPrice());


                // Splits the formatted VIP price at the decimal point so that the whole and
                // fractional parts can take different sizes; e.g. "12.50" gives ["12", "50"] and
                // "12" gives ["12"].
                String[] salePrices = StringUtil.formatePrice(goods.getVipPrice()).split("\\.");


                // The builder starts with the currency text from resources, and its length marks
                // where the digits begin.
                SpannableStringBuilder mSaleBuilder = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi)));

                int length = mSaleBuilder.length();
                if (salePrices.length > 0) {
                    mSaleBuilder.append(salePrices[0]);
                    // The 28px span runs from index 1 to the end of the whole part. With a
                    // one-character prefix and "12", that is indices 1 to 3.
                    mSaleBuilder.setSpan(
                            new AbsoluteSizeSpan(
                                    context.getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.public_text_size_28px)),
                            1, length + salePrices[0].length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int length2 = mSaleBuilder.length();
                if (salePrices.length > 1) {
                    // The dot and the fraction get the smaller 22px size; e.g. after a builder of
                    // length 3, ".50" spans 3 to 6.
                    mSaleBuilder.append(".").append(salePrices[1]);
                    mSaleBuilder.setSpan(
                            new AbsoluteSizeSpan(
                                    context.getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.public_text_size_22px)),
                            length2, mSaleBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 重置删除线
                if (productPrice > 0 && vipPrice < productPrice) {
                    labelGoodsHolder.basePrice.setText(productPriceStr);
                } else if (bastPrice > 0 && vipPrice < bastPrice) {
                    labelGoodsHolder.basePrice.setText(mBasePriceStr);
                } else {
                    labelGoodsHolder.basePrice.setText("");
                }
                // In the VIP case the old price is shown without strike-through, which clears the
                // flag a previous regular-price bind may have set on this reused view.
                labelGoodsHolder.basePrice.getPaint().setFlags(labelGoodsHolder.basePrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                // 显示VIP专享图标
                labelGoodsHolder.price.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                labelGoodsHolder.price.setText(mSaleBuilder);
                // The other two branches pass all zeros here, which removes the icon from a reused
                // view.
                labelGoodsHolder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cmmdty_vip_icon, 0);
                // 已经售 VIP价显示已售罄
                if (salableInt == 0 || "1".equals(saleArea)) {
                    // The sold-out mark is shown when the stock parses to 0 or the sale type
                    // equals "1"; the regular-price branch applies the same test.
                    labelGoodsHolder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    labelGoodsHolder.soldOutImage.setVisibility(View.GONE);
                }

            } else if (productPrice > 0) {
                String priceType = goods.getPriceType();
                String cmmdtyType = goods.getCmmdtyType();

                // Regular branch: a positive price with no cheaper positive VIP price. It applies
                // the same split-and-size steps to the selling price.
                String[] salePrices = StringUtil.formatePrice(goods.getPrice()).split("\\.");

                SpannableStringBuilder mSaleBuilder = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi)));

                int length = mSaleBuilder.length();
                if (salePrices.length > 0) {
                    mSaleBuilder.append(salePrices[0]);
                    mSaleBuilder.setSpan(
                            new AbsoluteSizeSpan(
                                    context.getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.public_text_size_28px)),
                            1, length + salePrices[0].length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int length2 = mSaleBuilder.length();
                if (salePrices.length > 1) {
                    mSaleBuilder.append(".").append(salePrices[1]);
                    mSaleBuilder.setSpan(
                            new AbsoluteSizeSpan(
                                    context.getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.public_text_size_22px)),
                            length2, mSaleBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 划线价存在且对应在售商品小于划线价时，显示划线价，否则，显示空
                if (bastPrice > 0 && productPrice < bastPrice) {
                    labelGoodsHolder.basePrice.setText(mBasePriceStr);
                    // Strike-through is switched on only here. E.g. a price of 8.00 with a base of
                    // 10.00 shows the base price crossed out.
                    labelGoodsHolder.basePrice.getPaint().setFlags(labelGoodsHolder.basePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    labelGoodsHolder.basePrice.setText("");
                }


                // Regular prices use the accent color and carry no trailing icon.
                labelGoodsHolder.price.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
                labelGoodsHolder.price.setText(mSaleBuilder);
                labelGoodsHolder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (salableInt == 0 || "1".equals(saleArea)) {
                    labelGoodsHolder.soldOutImage.setVisibility(View.VISIBLE);
                } else {
                    labelGoodsHolder.soldOutImage.setVisibility(View.GONE);
                }

            }else {
                // No usable price (the parsed price is not above 0 and the VIP test failed): shows
                // the no-price text in gray, marks the item sold out and clears the crossed-out
                // price.
                labelGoodsHolder.price.setText(context.getString(R.string.goods_no_price));
                labelGoodsHolder.price.setTextColor(context.getResources().getColor(R.color.pub_color_bbbbbb));
                labelGoodsHolder.soldOutImage.setVisibility(View.VISIBLE);
                labelGoodsHolder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                labelGoodsHolder.basePrice.setText("");
                labelGoodsHolder.basePrice.getPaint().setFlags(labelGoodsHolder.basePrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // At most one badge is shown, checked in this order: type "11" first, then the
            // delivery flag text against three string resources in turn; anything else hides the
            // badge.
            if ("11".equals(goods.getCmmdtyType())) {
                labelGoodsHolder.labelImage.setImageResource(R.mipmap.icon_yugou);
                labelGoodsHolder.labelImage.setVisibility(View.VISIBLE);
            } else if (context.getString(R.string.search_one_hour_up).equals(goods.getSendFlagStr())) {
                labelGoodsHolder.labelImage.setImageResource(R.mipmap.icon_home_one_hour);
                labelGoodsHolder.labelImage.setVisibility(View.VISIBLE);
            } else if (context.getString(R.string.search_half_day_up).equals(goods.getSendFlagStr())) {
                labelGoodsHolder.labelImage.setImageResource(R.mipmap.icon_home_half_day);
                labelGoodsHolder.labelImage.setVisibility(View.VISIBLE);
            } else if (context.getString(R.string.tommrow_arrive).equals(goods.getSendFlagStr())) {
                labelGoodsHolder.labelImage.setImageResource(R.mipmap.icon_home_next_day);
                labelGoodsHolder.labelImage.setVisibility(View.VISIBLE);
            } else {
                labelGoodsHolder.labelImage.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind and capture this bind's goods and position, so
            // a recycled view reports the item it currently shows.
            labelGoodsHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != clickListener)
                    {
                        // The offset position is zero-padded to at least four digits.
                        clickListener.onTrackEvent(goods.getSupplierCode(), goods.getCmmdtyCode(), String.format("%04d", ( baseIndex + position)));
                    }
                }
            });

            labelGoodsHolder.addToCart.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != clickListener)
                    {
                        // The card's image view is passed to the callback together with the goods.
                        clickListener.bindGoodsImage(goods, labelGoodsHolder.goodsImage);
                    }
                }
            });
        }else if (holder instanceof CountingViewHolder)
        {
            final CountingViewHolder moreViewHolder = (CountingViewHolder)holder;
            // The load-more cell replaces the copied params with full width and a fixed height
            // taken from public_space_80px.
            VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,context.getResources().getDimensionPixelSize(R.dimen.public_space_80px));
            moreViewHolder.itemView.setLayoutParams(layoutParams);
            moreViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != clickListener)
                    {
                        // Tapping load-more passes the item's show-more value to onTagSelected,
                        // with an empty second argument.
                        clickListener.onTagSelected(goods.getShowMore(),"");
                    }
                }
            });
        }
    }



    /**
     * Maps each label to a corner by its place: 1 left-top, 2 right-top, 3 left-bottom, 4
     * right-bottom. Any other place is ignored, and a second label with the same place loads into
     * the same slot again.
     */
    private void bindLabels(LabelGoodsHolder labelGoodsHolder, LabelBean labelBean) {
        if (labelBean != null) {
            List<LabelListBean> labels = labelBean.getLabelList();
            if (labels == null || labels.size() == 0) {
                return;
            }
            for (LabelListBean labelListBean : labels) {
                switch (labelListBean.getLabelPlace()) {
                    case 1:
                        loadLabelImage(labelGoodsHolder.labelLeftTop,labelListBean); break;
                    case 2:
                        loadLabelImage(labelGoodsHolder.labelRightTop,labelListBean); break;
                    case 3:
                        loadLabelImage(labelGoodsHolder.labelLeftBottom,labelListBean); break;
                    case 4:
                        loadLabelImage(labelGoodsHolder.labelRightBottom,labelListBean); break;
                }
            }
        }
    }

    private void loadLabelImage(ImageView imageView,LabelListBean labelListBean) {
        // The transparent placeholder keeps the slot blank until the label image arrives.
        Meteor.with(context).loadImage(labelListBean.getLabelPath(), imageView, R.mipmap.default_transparent);
    }
}
