/*
 * Binds floor commodities into rows that use one of two layouts: the on-sale layout when the
 * commodity's trimmed original price is non-empty and not "0", otherwise the off-sale layout.
 * getView picks or recycles the layout and fills in the label, name, spec and image. When the
 * price model set through setPriceModel holds prices, it then finds the commodity's price item,
 * writes the sellable quantity back with setCommNum, and shows a price, an out-of-stock text or a
 * stock image. The list and the image loader come from the caller and are kept by reference.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.model.home.FloorCommodityBean;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;

public class FloorGoodsAdapter extends BaseAdapter {

    public static final String TAG = "FloorGoodsAdapter";

    private List<FloorCommodityBean> mListData = new ArrayList<FloorCommodityBean>();
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Replaced through setPriceModel. While it is null or its price list is empty, getView skips
     * the whole price block and leaves the price views as the layout or the recycled row left
     * them.
     */
    private PriceModel priceModel = new PriceModel();

    /**
     * Indexed by label color minus one, so a parsed color from 1 to 4 picks one of these four
     * backgrounds.
     */
    private int[] mLabelColors = new int[]{R.drawable.promotion_label_blue, R.drawable.promotion_label_red, R.drawable.promotion_label_yellow, R.drawable.promotion_label_purple};

    /**
     * Indexed by the current price color minus one, for colors 1 and 2.
     */
    private int[] mPriceColors = new int[]{R.drawable.home_floor_price_red_bg, R.drawable.home_floor_price_white_bg};

    public FloorGoodsAdapter(Context context, List<FloorCommodityBean> listData, ImageLoader imageLoader) {
        this.mContext = context;
        this.mListData = listData;
        this.mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final FloorGoodsViewHolder holder;

        final FloorCommodityBean commodity = mListData.get(position);
        LogX.d(TAG, "sub--getView--");
        String mOriginalPrice = commodity.getOriginalPrice().toString().trim();
        // When true, selects the on-sale layout; the value decides which holder fields the rest of
        // the method uses.
        boolean flag = false;
        if (!TextUtils.isEmpty(mOriginalPrice) && !mOriginalPrice.equals("0")) {
            flag = true;
        }
        // holder.imageView is set only for the on-sale layout, so whether it is present tells
        // which layout a recycled row has. For example, an off-sale row offered for a commodity
        // priced "12.5" has a null imageView, so the test gives false != true and a fresh on-sale
        // view is inflated instead of the row being reused.
        if (convertView == null || (((FloorGoodsViewHolder) convertView.getTag()).imageView != null) != flag) {
            holder = new FloorGoodsViewHolder();
            view = createViewByGood(flag);
            // Only the views of the chosen layout are looked up; the other group stays null in
            // this holder, and the reuse test above depends on that.
            if (flag) {
                holder.imageView = (ImageView) view.findViewById(R.id.goods_icon_iv);
                holder.labelView = (TextView) view.findViewById(R.id.goods_label_tv);

                holder.priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
                holder.listPriceView = (TextView) view.findViewById(R.id.list_price_tv);
                holder.originalPriceView = (TextView) view.findViewById(R.id.original_price_tv);

                holder.nameView = (TextView) view.findViewById(R.id.goods_name_tv);
                holder.specView = (TextView) view.findViewById(R.id.goods_desp_tv);
                holder.stockImageView = (ImageView) view.findViewById(R.id.goods_stock_img);

            } else {
                holder.offSaleImageView = (ImageView) view.findViewById(R.id.offGoodsIcon);
                holder.offSaleLabelView = (TextView) view.findViewById(R.id.offGoodsLable);
                holder.offSalePriceView = (TextView) view.findViewById(R.id.offListPrice);
                holder.noPriceView = (TextView) view.findViewById(R.id.offNoPriceTxt);

                holder.offSaleNameView = (TextView) view.findViewById(R.id.offGoodName);
                holder.offSaleSpecView = (TextView) view.findViewById(R.id.offGoodSpec);
                holder.offSaleStockImageView = (ImageView) view.findViewById(R.id.stock_img);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FloorGoodsViewHolder) view.getTag();

        }
        // An empty image flag becomes "0" so that the Integer.parseInt passed to buildImageUrl has
        // a number to read.
        String mImageFlag = commodity.getImageFlag().trim();
        if (TextUtils.isEmpty(mImageFlag)) {
            mImageFlag = "0";
        } else {
            mImageFlag = commodity.getImageFlag().trim();
        }
        int labelFlag = 0;
        if (flag) {
            if (!TextUtils.isEmpty(commodity.getCommLabel().trim())) {
                holder.labelView.setVisibility(View.VISIBLE);
                String label = commodity.getCommLabel().trim();
                // Labels are cut to 8 characters, so "LimitedOffer" shows as "LimitedO".
                if (label.length() > 8) {
                    label = label.substring(0, 8);
                }
                holder.labelView.setText(label);

                try {
                    // A color above 4, or one that does not parse, becomes 0. With 0 the label is
                    // made INVISIBLE and keeps its space, whereas an empty label is GONE. For "3"
                    // the background is mLabelColors[2].
                    labelFlag = Integer.parseInt(commodity.getCommLabelColor());
                    if (labelFlag > 4) {
                        labelFlag = 0;
                    }
                } catch (Exception e) {
                    labelFlag = 0;
                }

                if (labelFlag == 0) {
                    holder.labelView.setVisibility(View.INVISIBLE);
                } else {
                    holder.labelView.setVisibility(View.VISIBLE);
                    holder.labelView.setBackgroundResource(mLabelColors[labelFlag - 1]);
                }

            } else {
                holder.labelView.setVisibility(View.GONE);
            }

            holder.nameView.setText(commodity.getCommName());
            holder.specView.setText(commodity.getCommSpec());
            // With no code the image is cleared, so a recycled row does not keep the previous
            // commodity's picture.
            if (!TextUtils.isEmpty(commodity.getCommCode())) {
                String imageUrl = ImageUrlBuilder.buildImageUrl(
                        commodity.getCommCode(), "400", "400", Integer.parseInt(mImageFlag));
                mImageLoader.loadImage(imageUrl, holder.imageView);
            } else {
                holder.imageView.setImageDrawable(null);
            }
        } else {
            // Follows the same label rules as the on-sale branch: trimmed, at most 8 characters,
            // colors 1 to 4, otherwise invisible.
            if (!TextUtils.isEmpty(commodity.getCommLabel().trim())) {
                holder.offSaleLabelView.setVisibility(View.VISIBLE);
                String label = commodity.getCommLabel().trim();
                if (label.length() > 8) {
                    label = label.substring(0, 8);
                }
                holder.offSaleLabelView.setText(label);

                try {
                    labelFlag = Integer.parseInt(commodity.getCommLabelColor());
                    if (labelFlag > 4) {
                        labelFlag = 0;
                    }
                } catch (Exception e) {
                    labelFlag = 0;
                }

                if (labelFlag == 0) {
                    holder.offSaleLabelView.setVisibility(View.INVISIBLE);
                } else {
                    holder.offSaleLabelView.setVisibility(View.VISIBLE);
                    holder.offSaleLabelView.setBackgroundResource(mLabelColors[labelFlag - 1]);
                }

            } else {
                holder.offSaleLabelView.setVisibility(View.GONE);
            }

            holder.offSaleNameView.setText(commodity.getCommName());
            holder.offSaleSpecView.setText(commodity.getCommSpec());
            if (!TextUtils.isEmpty(commodity.getCommCode())) {
                String imageUrl = ImageUrlBuilder.buildImageUrl(
                        commodity.getCommCode(), "400", "400", Integer.parseInt(mImageFlag));
                mImageLoader.loadImage(imageUrl, holder.offSaleImageView);
            } else {
                holder.offSaleImageView.setImageDrawable(null);
            }
        }


        // All stock and price display depends on the price model. Without prices, the method
        // returns with only the label, name, spec and image bound.
        if ((priceModel != null) && (priceModel.getPrice().size() > 0)) {
            // Price items are keyed by the commodity code with nine zeros in front, so code
            // "102345" is looked up as "000000000102345".
            PriceItem item = priceModel.getPriceMap().get("000000000" + commodity.getCommCode());
            String stockThreshold = "";
            int actual = 0;
            if (item == null) {
                commodity.setCommNum(0);
            } else {
                if (commodity != null) {
                    stockThreshold = commodity.getStockThreshold();
                }
                // Sellable quantity is the requested quantity minus the commodity's stock
                // threshold, for example 10 - 3 = 7. It is stored on the commodity whatever its
                // sign, and later decides between the price and the stock image.
                actual = CommodityUtils.parseInt(item.getRequestQty()) - CommodityUtils.parseInt(stockThreshold);
                commodity.setCommNum(actual);
            }

            // A commodity with no price item shows the out-of-stock text and returns early,
            // skipping the price branches below.
            if (item == null) {
                if (flag) {
                    holder.listPriceView.setText(R.string.tv_product_out_stock);
                    // Resource id 0 removes any price background left on this recycled view by an
                    // earlier bind.
                    holder.listPriceView.setBackgroundResource(0);
                    holder.listPriceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                    holder.stockImageView.setVisibility(View.GONE);
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    holder.originalPriceView.setVisibility(View.INVISIBLE);
                } else {
                    holder.noPriceView.setVisibility(View.VISIBLE);
                    holder.offSalePriceView.setVisibility(View.INVISIBLE);

                    holder.offSaleStockImageView.setVisibility(View.GONE);
                }
                return view;
            }
            if (!TextUtils.isEmpty(item.getListPrice())) {
                if (flag) {
                    StringBuffer sb = new StringBuffer(mContext.getResources().getString(R.string.goodlistprice));
                    sb.append(item.getListPrice());
                    holder.listPriceView.setText(sb.toString());
                    // Price color defaults to 1. A value outside 1 to 2, or one that fails to
                    // parse, also becomes 1, the first entry of mPriceColors.
                    int priceFlag = 1;
                    try {
                        priceFlag = Integer.parseInt(commodity.getCurrentPriceColor());
                        if (priceFlag > 2 || priceFlag < 1) {
                            priceFlag = 1;
                        }
                    } catch (Exception e) {
                        priceFlag = 1;
                    }
                    holder.listPriceView.setVisibility(View.VISIBLE);
                    holder.listPriceView.setBackgroundResource(mPriceColors[priceFlag - 1]);

                    StringBuffer sb1 = new StringBuffer(mContext.getResources()
                            .getString(R.string.price));
                    sb1.append(commodity.getOriginalPrice());
                    holder.originalPriceView.setText(sb1.toString());
                    holder.originalPriceView.setVisibility(View.VISIBLE);
                    holder.originalPriceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                    // The strike-through marks the original price.
                    // setFlags replaces the paint's other flags rather than adding to them.
                    holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // With a positive quantity the price layout shows. At 0 or below, for example
                    // requested 3 with threshold 5, the stock image replaces it.
                    if (actual > 0) {
                        holder.stockImageView.setVisibility(View.GONE);
                        holder.priceLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.stockImageView.setVisibility(View.VISIBLE);
                        holder.priceLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Off-sale rows show the list price in the activity price color and hide the
                    // no-price text. The same quantity rule decides between the price and the
                    // stock image.
                    StringBuffer sb = new StringBuffer(mContext.getResources()
                            .getString(R.string.goodlistprice));
                    sb.append(item.getListPrice());
                    holder.offSalePriceView.setText(sb.toString());
                    holder.offSalePriceView.setTextColor(mContext.getResources().getColor(R.color.act_price_color));
                    holder.offSalePriceView.setVisibility(View.VISIBLE);
                    holder.noPriceView.setVisibility(View.GONE);

                    if (actual > 0) {
                        holder.offSaleStockImageView.setVisibility(View.GONE);
                        holder.offSalePriceView.setVisibility(View.VISIBLE);
                    } else {
                        holder.offSaleStockImageView.setVisibility(View.VISIBLE);
                        holder.offSalePriceView.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty list price is shown the same way as a missing price item, but the
                // quantity computed above has already been stored on the commodity.
                if (flag) {
                    holder.listPriceView.setText(R.string.tv_product_out_stock);
                    holder.listPriceView.setBackgroundResource(0);
                    holder.listPriceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                    holder.stockImageView.setVisibility(View.GONE);
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    holder.originalPriceView.setVisibility(View.INVISIBLE);
                } else {
                    holder.offSalePriceView.setVisibility(View.INVISIBLE);
                    holder.noPriceView.setVisibility(View.VISIBLE);
                    holder.offSalePriceView.setTextColor(mContext.getResources().getColor(R.color.black_txt_color));
                    holder.offSaleStockImageView.setVisibility(View.GONE);
                    holder.offSalePriceView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * Inflates without a parent, so the layout root's own layout_ attributes are not applied
     * against a parent at inflate time.
     */
    private View createViewByGood(boolean flag) {
        int layoutId = flag ? R.layout.home_divide_onsale_item : R.layout.home_divide_notonsale_item;
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * Does not call notifyDataSetChanged; callers must refresh the list to show the new prices.
     */
    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
    }
}
