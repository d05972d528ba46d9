/*
 * Feeds a RecyclerView with a header row of two images followed by one row per goods item.
 * Position 0 uses view type 1 and a HeaderViewHolder; every later position uses view type 2 and a
 * GoodsViewHolder that shows goodsList[position - 1]. setData only stores the references and does
 * not notify the RecyclerView. Binding a goods row styles it by stock and price flags and reads
 * the cart quantity from HomeDataCache. Each row's buy view forwards count changes to the shared
 * OnBuyClickListener.
 */
package com.mivaro.mobile.msd.takeaway.advert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.takeaway.advert.view.CustomBuyView;
import com.mivaro.mobile.msd.takeaway.home.data.HomeDataCache;
import com.mivaro.mobile.msd.takeaway.home.utils.FunctionUtils;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;

import java.util.List;
import java.util.Map;

/**
 * Subject recommend list: one header item followed by the goods items.
 */
public class SubjectRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private String headerImageUrl;
    private String titleImageUrl;
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    /**
     * Shared by every goods row; while it is null, count changes from the buy views are dropped.
     */
    private OnBuyClickListener buyClickListener;


    public SubjectRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the stored references, so rows redraw after the RecyclerView is notified of a
     * change.
     */
    public void setData(String headerImageUrl, String titleImageUrl, List<HomeGoodsWithLabelBaseInfo> goodsList) {
        this.headerImageUrl = headerImageUrl;
        this.titleImageUrl = titleImageUrl;
        this.goodsList = goodsList;
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.buyClickListener = onBuyClickListener;

    }

    /**
     * Example: three goods give 4 rows (header plus 3), while a null or empty list still gives 1
     * row for the header.
     */
    @Override
    public int getItemCount() {
        // The header is always shown
        if (goodsList == null || goodsList.isEmpty()) {
            return 1;
        } else {
            return goodsList.size() + 1;
        }
    }

    /**
     * The numbers 1 and 2 must match the checks in onCreateViewHolder; any position other than 0
     * is a goods row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_header_advert_subject_recommend, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_advert_subject_recommend, parent, false);
            viewHolder = new GoodsViewHolder(context, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Both URLs are relative paths appended to the image base URL; a null path leaves that
            // image untouched.
            if (headerImageUrl != null) {
                Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + headerImageUrl, headerViewHolder.headerImage, R.mipmap.default_backgroud);
            }
            if (titleImageUrl != null) {
                Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + titleImageUrl, headerViewHolder.titleImage, R.mipmap.default_backgroud);
            }

        }
        if (holder instanceof GoodsViewHolder) {
            // Rows are shifted by one for the header, so position 1 binds goodsList[0] and
            // position 3 binds goodsList[2].
            if (goodsList != null && !goodsList.isEmpty() && position >= 1) {
                final HomeGoodsWithLabelBaseInfo goods = goodsList.get(position - 1);
                if (goods == null) {
                    return;
                } else {
                    final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                    // The listener is replaced on every bind so that it captures the goods now
                    // shown; a recycled holder therefore reports the current item's supplier code,
                    // not the one it showed before.
                    goodsViewHolder.buyView.setOnCountChangeListener(new CustomBuyView.OnCountChangeListener() {
                        @Override
                        public boolean onCountChange(boolean isOutOfStock, int quatity, float price, float costPrice) {
                            if (buyClickListener != null) {
                                buyClickListener.onBuyClick(isOutOfStock, quatity, goods.getSupplierCode(), goodsViewHolder);
                            }
                            return false;
                        }
                    });
                    String productCode = goods.getCmmdtyCode();
                    // Kept on the holder so a listener that receives the holder can tell which
                    // product it belongs to, through getProductCode.
                    goodsViewHolder.productCode = productCode;
                    int INVALIADE_COLOR = context.getResources().getColor(R.color.pub_color_BBBBBB);
                    // Stock is compared as the string "0". Both branches set the title colour,
                    // price, unit, buy view and sold-out image, so a recycled row never keeps the
                    // previous item's stock styling.
                    if (TextUtils.equals("0", goods.getAvailableQty())) {
                        goodsViewHolder.titleView.setTextColor(INVALIADE_COLOR);
                        goodsViewHolder.priceView.setVisibility(View.GONE);
                        goodsViewHolder.unitView.setVisibility(View.GONE);
                        goodsViewHolder.buyView.setSoldOut(true);
                        goodsViewHolder.soldOutImage.setVisibility(View.VISIBLE);
                    } else {
                        goodsViewHolder.priceView.setVisibility(View.VISIBLE);
                        goodsViewHolder.unitView.setVisibility(View.VISIBLE);
                        goodsViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                        goodsViewHolder.buyView.setSoldOut(false);
                        goodsViewHolder.soldOutImage.setVisibility(View.GONE);
                    }

                    // The image is requested in a 400 by 400 size through the URI builder.
                    Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(goods.getImageUrl(), 400, 400), goodsViewHolder.productImage, R.mipmap.default_backgroud);
                    goodsViewHolder.titleView.setText(goods.getCmmdtyName() == null ? "" : goods.getCmmdtyName());
                    // A price type of "0" hides the whole bottom area and shows the no-price text.
                    // The title is greyed here even when the item is in stock.
                    if (TextUtils.equals("0", goods.getPriceType())) {
                        goodsViewHolder.titleView.setTextColor(INVALIADE_COLOR);
                        goodsViewHolder.bottomLayout.setVisibility(View.GONE);
                        goodsViewHolder.noPriceView.setVisibility(View.VISIBLE);
                    } else {
                        goodsViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                        goodsViewHolder.noPriceView.setVisibility(View.GONE);
                        if (goods.getPrice() != null && !goods.getPrice().isEmpty()) {
                            // The price string is parsed as a float, formatted with the resource
                            // pattern and then styled by buildPriceText. The unit text uses its
                            // own format resource.
                            String priceText = String.format(context.getString(R.string.advert_subject_price_format), Float.parseFloat(goods.getPrice()));
                            goodsViewHolder.priceView.setText(FunctionUtils.buildPriceText(context, priceText));
                            goodsViewHolder.unitView.setText(String.format(context.getString(R.string.advert_subject_standard_format), goods.getCmmdtyUnit()));

                        } else {
                            goodsViewHolder.priceView.setText("");
                            goodsViewHolder.unitView.setText("");
                        }
                    }
                    // The products cache holds a cart summary under the key "BANLANCE_INFO" next
                    // to the per-product entries, which are keyed by product code.
                    WMProductInfo wmProductInfo = HomeDataCache.getInstance().getProducts().get("BANLANCE_INFO");

                    // Show the cart quantity only when the cart is not empty
                    if (wmProductInfo != null && wmProductInfo.getCartCounts() != null && !TextUtils.isEmpty(wmProductInfo.getCartCounts()) && FunctionUtils.parseFloatSafe(wmProductInfo.getCartCounts()) != 0) {
                        Map<String, WMProductInfo> wmProductInfoMap = HomeDataCache.getInstance().getProducts();
                        // Per-item counts are looked up only when the summary reports a non-zero
                        // cart count.
                        if (wmProductInfoMap != null && !wmProductInfoMap.isEmpty() && productCode != null && !productCode.isEmpty()) {
                            WMProductInfo wmProductInfos = wmProductInfoMap.get(productCode);
                            if (wmProductInfos != null && wmProductInfos.modifyQty != null && !wmProductInfos.modifyQty.isEmpty()) {
                                // Example: a modifyQty of "3" shows a count of 3, capped at 99.
                                goodsViewHolder.buyView.setMaxCount(99);
                                goodsViewHolder.buyView.setCount(FunctionUtils.parseIntSafe(wmProductInfos.modifyQty));
                            } else {
                                // Resets the count so a recycled row does not show the quantity of
                                // the item it displayed before.
                                goodsViewHolder.buyView.setCount(0);
                            }
                        }
                    } else {
                        goodsViewHolder.buyView.setCount(0);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Looks up the banner and title images once, when the holder is created; onBindViewHolder only
     * loads URLs into them.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView headerImage, titleImage;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initViews();
        }


        private void initViews() {
            headerImage = (ImageView) rootView.findViewById(R.id.iv_header_view);
            titleImage = (ImageView) rootView.findViewById(R.id.iv_title);

        }

    }

    /**
     * Finds its child views once in the constructor. onBindViewHolder rewrites their content, the
     * product code and the buy listener on every bind.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View rootView;
        private String productCode;
        public ImageView productImage;
        private TextView titleView, priceView, unitView, noPriceView;
        private RelativeLayout bottomLayout;
        public CustomBuyView buyView;
        private ImageView soldOutImage;

        public String getProductCode() {
            return productCode;
        }

        public GoodsViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.rootView = itemView;
            initViews();
        }

        private void initViews() {

            productImage = (ImageView) rootView.findViewById(R.id.sql_picture);
            soldOutImage = (ImageView) rootView.findViewById(R.id.sql_sale_over_imageView);


            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            priceView = (TextView) rootView.findViewById(R.id.tv_price);
            buyView = (CustomBuyView) rootView.findViewById(R.id.view_buy);
            noPriceView = (TextView) rootView.findViewById(R.id.tv_no_price);
            unitView = (TextView) rootView.findViewById(R.id.tv_unit);
            bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goods_detail_bottom);
        }
    }

    /**
     * Called for every count change in a goods row, with the supplier code of the bound goods and
     * the holder itself.
     */
    public interface OnBuyClickListener {
        void onBuyClick(boolean isOutOfStock, int quatity, String supplierCode, RecyclerView.ViewHolder holder);
    }
}
