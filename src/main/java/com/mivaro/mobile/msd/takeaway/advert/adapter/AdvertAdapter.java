/*
 * Shows a banner row with two images followed by one row per goods item, drawing each row from the
 * list passed to setData and from cart quantities in the shared HomeDataCache product map. setData
 * only stores the URLs and the list and does not refresh the view itself. onCreateViewHolder picks
 * a layout by the view type from getItemViewType, and onBindViewHolder fills the row. Count
 * changes on a goods row's buy view go to the OnBuyClickListener together with the item's supplier
 * code and the row's holder.
 */
package com.mivaro.mobile.msd.takeaway.advert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.ImageURIBuilder;
import com.mivaro.mobile.msd.takeaway.home.cache.HomeDataCache;
import com.mivaro.mobile.msd.takeaway.home.utils.PriceUtils;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;

import java.util.List;
import java.util.Map;

public class AdvertAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate row layouts and to read colours and format strings while binding.
     */
    private Context context;
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    private String firstImageUrl;
    private String secondImageUrl;
    private final ImageLoader imageLoader;
    /**
     * May be null, in which case count changes on the buy view are ignored.
     */
    OnBuyClickListener clickListener;

    public AdvertAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setData(String firstImageUrl, String secondImageUrl, List<HomeGoodsWithLabelBaseInfo> goodsList) {
        this.firstImageUrl = firstImageUrl;
        this.secondImageUrl = secondImageUrl;
        this.goodsList = goodsList;
    }

    public void setClickListener(OnBuyClickListener onBuyClickListener) {
        this.clickListener = onBuyClickListener;
    }

    @Override
    public int getItemCount() {
        // The banner row always counts, so a null or empty list gives 1 and three goods give 4.
        return goodsList == null || goodsList.isEmpty() ? 1 : (goodsList.size() + 1);
    }

    // Position 0 is the banner, the rest are goods.
    @Override
    public int getItemViewType(int position) {
        // The values 1 and 2 are the codes that onCreateViewHolder branches on.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = null;
        RecyclerView.ViewHolder itemViewHolder = null;

        // getItemViewType only returns 1 or 2, so one of these two branches matches.
        if (1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.hm_nz_advert_banner_item, parent, false);
            itemViewHolder = new BannerViewHolder(view);
        } else if (2 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.hm_nz_advert_item_layout, parent, false);
            itemViewHolder = new GoodsViewHolder(context, view);
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Each banner image is loaded only when its URL is set, and the URL is appended to the
            // image base URL; a null URL leaves the image as it was.
            if (imageLoader != null && firstImageUrl != null) {
                imageLoader.loadImage(UrlConfig.IMAGE_BASE_URL + firstImageUrl, bannerViewHolder.firstImage, R.drawable.nonwm_default);
            }
            if (imageLoader != null && secondImageUrl != null) {
                imageLoader.loadImage(UrlConfig.IMAGE_BASE_URL + secondImageUrl, bannerViewHolder.secondImage, R.drawable.nonwm_default);
            }
        }
        if (holder instanceof GoodsViewHolder) {
            // Adapter position 1 maps to list index 0 because the banner takes position 0.
            if (goodsList == null || goodsList.isEmpty() || position < 1) {
                return;
            }
            final HomeGoodsWithLabelBaseInfo info = goodsList.get(position - 1);
            if (null == info) {
                return;
            }

            final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows through the captured info and holder.
            goodsViewHolder.buyView.setOnCountChangeListener(new com.mivaro.mobile.msd.takeaway.advert.view.CustomBuyView.OnCountChangeListener() {
                @Override
                public boolean onCountChange(boolean isAdd, int type, float left, float top) {
                    if (clickListener != null) {
                        clickListener.onBuyClick(isAdd, type, info.getSupplierCode(), goodsViewHolder);
                    }
                    // The callback always returns false after passing the change on.
                    return false;
                }
            });

            final String productCode = info.getCmmdtyCode();
            // Storing the code lets a listener find the product through getGoodsCode on the holder
            // it receives.
            goodsViewHolder.goodsCode = productCode;
            final int unavailableColor = context.getResources().getColor(R.color.color_9b9b9b);

            // An available quantity of exactly "0" marks the item sold out: the name is greyed,
            // price and unit are hidden and the buy view is locked. The tag image is hidden in
            // both branches.
            if (TextUtils.equals("0", info.getAvailableQty())) {
                goodsViewHolder.nameText.setTextColor(unavailableColor);
                goodsViewHolder.priceText.setVisibility(View.GONE);
                goodsViewHolder.unitText.setVisibility(View.GONE);
                goodsViewHolder.buyView.setSoldOut(true);
                goodsViewHolder.tagImage.setVisibility(View.GONE);
            } else {
                goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                goodsViewHolder.unitText.setVisibility(View.VISIBLE);
                goodsViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
                goodsViewHolder.buyView.setSoldOut(false);
                goodsViewHolder.tagImage.setVisibility(View.GONE);
            }


            // The image source string is parsed with parseIntSafe before it is passed to the image
            // URI builder along with the product code and the image timestamp.
            final int imageSource = PriceUtils.parseIntSafe(info.getCmmdtyImageSrc());
            if (imageLoader != null) {
                imageLoader.loadImage(ImageURIBuilder.buildImgURI(productCode, 1, "200", imageSource, info.getImageVersionTimestamp()), goodsViewHolder.productImage, R.drawable.nonwm_default);
            }

            goodsViewHolder.nameText.setText(info.getCmmdtyName() == null ? "" : info.getCmmdtyName());
            // A price type of "0" swaps the price layout for the point text and greys the name,
            // even when the item is in stock.
            if (TextUtils.equals("0", info.getPriceType())) {
                goodsViewHolder.nameText.setTextColor(unavailableColor);
                goodsViewHolder.priceLayout.setVisibility(View.GONE);
                goodsViewHolder.pointText.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.priceLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.pointText.setVisibility(View.GONE);
                if (null != info.getPrice() && !info.getPrice().isEmpty()) {
                    // The price must be a numeric string, because Float.parseFloat throws on any
                    // other text; the parsed float goes into the price format string before
                    // PriceUtils.formatPrice styles it.
                    final String s = String.format(context.getString(R.string.hm_home_product_price), Float.parseFloat(info.getPrice()));
                    goodsViewHolder.priceText.setText(PriceUtils.formatPrice(context, s));
                    goodsViewHolder.unitText.setText(String.format(context.getString(R.string.hm_home_product_unit), info.getCmmdtyUnit()));
                } else {
                    // With no price, the price and unit texts are cleared and the cart count below
                    // is still updated for this row.
                    goodsViewHolder.priceText.setText("");
                    goodsViewHolder.unitText.setText("");
                }
            }

            // This cache entry holds the overall cart count. When it is missing, empty or parses
            // to 0, the cart is taken as empty, so the row's count is set to 0 and the per-product
            // lookup is skipped.
            WMProductInfo wmProductInfo = HomeDataCache.getInstance().getProductInfoMap().get("BANLANCE_INFO");
            if (wmProductInfo == null || wmProductInfo.getCartCounts() == null || TextUtils.isEmpty(wmProductInfo.getCartCounts())
                    || PriceUtils.parseFloatSafe(wmProductInfo.getCartCounts()) == 0) {
                goodsViewHolder.buyView.setCount(0);
                return;
            }

            Map<String, WMProductInfo> productInfoMap = HomeDataCache.getInstance().getProductInfoMap();
            if (productInfoMap == null || productInfoMap.isEmpty() || productCode == null || productCode.isEmpty()) {
                return;
            }
            // The per-product entry is keyed by the commodity code, and its modifyQty becomes the
            // shown count with a cap of 99; with no entry or no quantity, the count is set to 0.
            WMProductInfo wmProductInfo1 = productInfoMap.get(productCode);
            if (null != wmProductInfo1 && wmProductInfo1.modifyQty != null && !wmProductInfo1.modifyQty.isEmpty()) {
                goodsViewHolder.buyView.setMaxCount(99);
                goodsViewHolder.buyView.setCount(PriceUtils.parseIntSafe(wmProductInfo1.modifyQty));
            } else {
                goodsViewHolder.buyView.setCount(0);
            }
        }
    }
}
