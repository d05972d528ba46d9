/*
 * Binds recommended commodities into a single row layout with a name, a "spec/unit" text, a 400 by
 * 400 image and a price area. When the price model set through setPriceModel holds prices, getView
 * finds each commodity's price item and stores the sellable quantity on the commodity with
 * setCommNum. It then shows the list price, an out-of-stock text or a stock image. synCartData
 * hands the list to CartDataManager.syncCartNum and redraws.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.mixsearch.helper.CartDataManager;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendGoodsAdapter extends BaseAdapter {

    public static final String TAG = "HomeRecommendGoodsAdapter";

    private List<Commodity> mListData = new ArrayList<Commodity>();

    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Replaced through setPriceModel. When it is null or has no prices, getView binds only the
     * name, spec and image.
     */
    private PriceModel priceModel = new PriceModel();
    /**
     * 构造方法
     *
     * @param context
     * @param listData
     */
    public HomeRecommendGoodsAdapter(Context context, List<Commodity> listData) {
        this.mContext = context;
        this.mListData = listData;
        this.mImageLoader = new ImageLoader(mContext);
        // Images are cached in memory and on the SD card.
        mImageLoader.setBitmapCacheType(CacheType.MEMORY_SDCARD);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int index) {
        return mListData.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        RecommendGoodsViewHolder holder;
        Commodity commodity;
        if (view == null) {
            holder = new RecommendGoodsViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_recommend_goods_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.offGoodsIcon);
            holder.priceView = (TextView) view.findViewById(R.id.offListPrice);
            holder.nameView = (TextView) view.findViewById(R.id.offGoodName);
            holder.specView = (TextView) view.findViewById(R.id.offGoodSpec);
            holder.stockImageView = (ImageView) view.findViewById(R.id.stock_img);

            view.setTag(holder);
        } else {
            holder = (RecommendGoodsViewHolder) view.getTag();
        }
        commodity = mListData.get(index);

        holder.nameView.setText(commodity.getCommName());
        // Spec and unit are joined with a slash, so "500g" and "bag" give "500g/bag".
        holder.specView.setText(commodity.getCommSpec()+"/"+commodity.getCommUnit());
        // The image flag goes through CommodityUtils.parseInt rather than Integer.parseInt, and
        // default_background_ad is passed to the loader along with the URL.
        mImageLoader.loadImage(ImageUrlBuilder.buildImageUrl(commodity.getCommCode(), "400", "400", CommodityUtils.parseInt(commodity.getImageFlag())), holder.imageView, R.drawable.default_background_ad);
        if ((priceModel != null) && (priceModel.getPrice().size() > 0)) {
            // Price items are keyed by the commodity code with nine zeros in front, so code
            // "102345" becomes "000000000102345".
            PriceItem item = priceModel.getPriceMap().get("000000000" + commodity.getCommCode());
            String stockThreshold = "";
            int actual = 0;
            if (item == null) {
                commodity.setCommNum(0);
            } else {
                if (commodity != null) {
                    stockThreshold = commodity.getStockThreshold();
                }
                // Sellable quantity is the requested quantity minus the stock threshold, for
                // example 8 - 2 = 6. This value is stored on the commodity and decides between the
                // price and the stock image below.
                actual = CommodityUtils.parseInt(item.getRequestQty()) - CommodityUtils.parseInt(stockThreshold);
                commodity.setCommNum(actual);
            }

            // A commodity without a price item shows the out-of-stock text in black and returns
            // early, so the list-price branch is not reached.
            if (item == null) {
                holder.priceView.setText(R.string.tv_product_out_stock);
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                holder.stockImageView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);
                return view;
            }
            if (!TextUtils.isEmpty(item.getListPrice())) {
                StringBuffer sb = new StringBuffer(mContext.getResources()
                                                                   .getString(R.string.goodlistprice));
                sb.append(item.getListPrice());
                holder.priceView.setText(sb.toString());
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.act_price_color));
                // A positive quantity shows the price. Zero or less, for example requested 2 with
                // threshold 2, hides the price and shows the stock image instead.
                if (actual > 0) {
                    holder.stockImageView.setVisibility(View.GONE);
                    holder.priceView.setVisibility(View.VISIBLE);
                }else {
                    holder.stockImageView.setVisibility(View.VISIBLE);
                    holder.priceView.setVisibility(View.GONE);
                }
            } else {
                // An empty list price is shown the same way as a missing price item, although the
                // quantity is already stored on the commodity.
                holder.priceView.setText(R.string.tv_product_out_stock);
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                holder.stockImageView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Does not redraw; call notifyDataSetChanged or synCartData afterwards so that rows pick up
     * the new prices.
     */
    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
    }
    /**
     * Runs syncCartNum over the same list the adapter shows, then redraws so that rows reflect
     * whatever it changed.
     */
    public void synCartData() {
        CartDataManager.syncCartNum(mListData);
        notifyDataSetChanged();
    }
}
