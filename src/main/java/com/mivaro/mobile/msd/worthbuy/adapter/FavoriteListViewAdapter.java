/*
 * Lays out a list of Commodity items two per row. Row p shows item 2p on the left and item 2p+1 on
 * the right, and the right half is hidden when that item does not exist. Each bind fills both
 * halves with image, name, spec and unit, and cart count. When a PriceModel with entries is set,
 * it also fills price and stock state and writes each item's requested quantity back onto it. It
 * then asks the PriceLoader to load prices from the row's left index and attaches fresh click
 * listeners. On lists of more than three items, a "more" layout is shown on the row holding the
 * last item. getView calls the PriceLoader on every bind, so setmLoadPrice has to be called before
 * rows are drawn.
 */
package com.mivaro.mobile.msd.worthbuy.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.mixsearch.helper.CartDataManager;
import com.mivaro.mobile.msd.mixsearch.helper.PriceLoader;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.CartAnimateModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListViewAdapter extends BaseAdapter {
    Context mContext;

    View cartView;

    TextView cartNumView;

    CartAnimateModel animateModel;

    Handler mHandler;

    private LayoutInflater mInflater;

    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so getView's
     * setCommNum calls reach the caller's objects.
     */
    private List<Commodity> mDataList = new ArrayList<Commodity>();

    /**
     * getCount divides by this, and loadPrice is passed this divided by 2. The left and right
     * indexes in getView use a literal 2, so changing this value alone changes the row count but
     * not which items a row shows.
     */
    public static final int COLUMN_COUNT = 2;

    private int mTotalPageNum;

    private PriceLoader mLoadPrice;

    /**
     * May be replaced with null through setPriceModel, which makes getView skip all price and
     * stock handling for both halves.
     */
    private PriceModel priceModel = new PriceModel();

    private ImageLoader mImageLoader;

    /**
     * getView calls loadPrice on this without a null check, so it must be set before the adapter
     * is attached.
     */
    public void setmLoadPrice(PriceLoader mLoadPrice) {
        this.mLoadPrice = mLoadPrice;
    }

    /**
     * Only stores the model. Rows show its prices the next time they are bound, e.g. after
     * notifyDataSetChanged.
     */
    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
    }

    /**
     * Returns 0 for any string Integer.parseInt rejects, such as "abc" or null.
     */
    final int parseIntByString(String integerString) {
        int result = 0;
        try {
            result = Integer.parseInt(integerString);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /* 同步购物车数据 */
    public void synCartData() {
        // notifyDataSetChanged rebinds visible rows so both halves reread goodsCount after the
        // sync.
        CartDataManager.syncCartNum(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and creates an image loader and cart animation model
     * tied to this context.
     */
    public FavoriteListViewAdapter(Context context, List<Commodity> list, Handler mHandler,
            View cartView, TextView cartNumView) {
        this.mContext = context;
        this.mDataList = list;
        this.mHandler = mHandler;
        this.cartNumView = cartNumView;
        this.cartView = cartView;
        mImageLoader = new ImageLoader(mContext);
        animateModel = new CartAnimateModel(context);
    }

    @Override
    public int getCount() {
        int count = mDataList.size();
        // The row count is the item count divided by 2, rounded up. For example, 5 items gives 5 /
        // 2 + 1 = 3 rows and 4 items gives 2 rows.
        return count % COLUMN_COUNT == 0 ? count / COLUMN_COUNT : count / COLUMN_COUNT + 1;
    }

    public int getTotalCount() {
        // The number of items, as opposed to getCount, which counts rows.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is used as an index into the item list, while a row in getView covers items
        // 2p and 2p+1.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ListViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row does not take layout params from the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_list_goodslist_item_liner, null);
            holder = new ListViewHolder();
            holder.rightItemLayout = (RelativeLayout) convertView.findViewById(R.id.favorite_item_left);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.list_img_left);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.list_img_right);
            holder.leftAddCartView = (TextView) convertView.findViewById(R.id.list_add_market_left);
            holder.rightAddCartView = (TextView) convertView.findViewById(R.id.favotite_left_add_market);
            holder.leftReduceView = (TextView) convertView.findViewById(R.id.list_shoppingcart_num_left);
            holder.rightReduceView = (TextView) convertView.findViewById(R.id.favotite_left_shoppingcart_num);
            holder.leftNameView = (TextView) convertView.findViewById(R.id.grid_goodname_left);
            holder.rightNameView = (TextView) convertView.findViewById(R.id.grid_goodname_right);
            holder.leftSpecView = (TextView) convertView.findViewById(R.id.grid_ordinary_left);
            holder.rightSpecView = (TextView) convertView.findViewById(R.id.grid_ordinary_right);
            holder.leftPriceView = (TextView) convertView.findViewById(R.id.grid_price_left);
            holder.rightPriceView = (TextView) convertView.findViewById(R.id.grid_price_right);
            holder.leftCartCountView = (TextView) convertView.findViewById(R.id.list_shoppingcart_num_right);
            holder.rightCartCountView = (TextView) convertView.findViewById(R.id.favotite_right_shoppingcart_num);
            holder.leftOutOfStockView = (ImageView) convertView.findViewById(R.id.grid_outof_stock_left);
            holder.rightOutOfStockView = (ImageView) convertView.findViewById(R.id.grid_outof_stock_right);
            holder.leftAddCartLayout = (LinearLayout) convertView.findViewById(R.id.good_left_add_market_layout);
            holder.rightAddCartLayout = (LinearLayout) convertView.findViewById(R.id.good_right_add_market_layout);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.favorite_more_layout);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        // Row position 2 shows items 4 and 5. Because getCount rounds up, leftIndex is always
        // below the list size, but rightIndex may equal it.
        int leftIndex = position * 2;
        int rightIndex = position * 2 + 1;

        // The "more" layout goes only on the row holding the last item, and only when there are
        // more than 3 items.
        if (getTotalCount() > 3) {
            // With 6 items, the last row is position 2: left 4 equals 6 - 2 and right 5 equals 6 -
            // 1, so both tests pick the same row.
            if (getTotalCount() % 2 == 0) {
                if (getTotalCount() - 1 == rightIndex || getTotalCount() - 2 == leftIndex) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                // With 7 items, the last row is position 3, whose left index 6 equals 7 - 1 and
                // whose right half is empty.
                if (getTotalCount() - 1 == leftIndex) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }

        // Made visible first because a recycled row may have been hidden earlier as a last row
        // with only a left item.
        holder.rightItemLayout.setVisibility(View.VISIBLE);
        Commodity leftCommodity = mDataList.get(leftIndex);

        Commodity rightCommodity = null;
        // With 5 items, row 2 has rightIndex 5, which is not below the size, so the right half is
        // hidden. rightCommodity stays null and every right-side fill below is skipped. When the
        // item exists, it is put on the right add and reduce views' tags.
        if (mDataList.size() > rightIndex) {
            rightCommodity = mDataList.get(rightIndex);
            holder.rightAddCartView.setTag(rightCommodity);
            holder.rightReduceView.setTag(rightCommodity);
        } else {
            holder.rightItemLayout.setVisibility(View.INVISIBLE);
        }
        if (leftCommodity != null) {
            mImageLoader.loadImage(
                    getImageUrl(leftCommodity.getCommCode(),
                            CommodityUtils.parseInt(leftCommodity.getImageFlag())), holder.leftImage,
                    R.drawable.ic_pdshop_empty_loading);

            // The name, and the spec and unit below, are only written when non-empty. Otherwise
            // the text view keeps what an earlier bind left.
            if (!TextUtils.isEmpty(leftCommodity.getCommName())) {
                holder.leftNameView.setText(leftCommodity.getCommName());
            }

            // Both parts must be non-empty. For example, spec "500g" and unit "bag" show
            // "500g/bag".
            if (!TextUtils.isEmpty(leftCommodity.getCommUnit()) && !TextUtils.isEmpty(leftCommodity.getCommSpec())) {
                holder.leftSpecView.setText(leftCommodity.getCommSpec() + "/" + leftCommodity.getCommUnit());
            }

            // The image view is tagged with the item code.
            holder.leftImage.setTag(leftCommodity.getCommCode());
            // The count is always written. With goodsCount 0 or less, the count and reduce views
            // become INVISIBLE and keep their space.
            holder.leftCartCountView.setText(String.valueOf(leftCommodity.goodsCount));
            if (leftCommodity.goodsCount > 0) {
                holder.leftCartCountView.setVisibility(View.VISIBLE);
                holder.leftReduceView.setVisibility(View.VISIBLE);
            } else {
                holder.leftCartCountView.setVisibility(View.INVISIBLE);
                holder.leftReduceView.setVisibility(View.INVISIBLE);
            }
        }

        // Fills the right half in the same way as the left, but only when the row has a right
        // item.
        if (rightCommodity != null) {
            mImageLoader.loadImage(
                    getImageUrl(rightCommodity.getCommCode(),
                            CommodityUtils.parseInt(rightCommodity.getImageFlag())), holder.rightImage,
                    R.drawable.ic_pdshop_empty_loading);
            if (!TextUtils.isEmpty(rightCommodity.getCommName())) {
                holder.rightNameView.setText(rightCommodity.getCommName());
            }
            if (!TextUtils.isEmpty(rightCommodity.getCommUnit()) && !TextUtils.isEmpty(rightCommodity.getCommSpec())) {
                holder.rightSpecView.setText(rightCommodity.getCommSpec() + "/" + rightCommodity.getCommUnit());
            }
            holder.rightImage.setTag(rightCommodity.getCommCode());
            holder.rightCartCountView.setText(String.valueOf(rightCommodity.goodsCount));
            if (rightCommodity.goodsCount > 0) {
                holder.rightCartCountView.setVisibility(View.VISIBLE);
                holder.rightReduceView.setVisibility(View.VISIBLE);
            } else {
                holder.rightCartCountView.setVisibility(View.INVISIBLE);
                holder.rightReduceView.setVisibility(View.INVISIBLE);
            }
        }

        // The left half's price lookup uses the commodity code with "000000000" in front as the
        // key. It stores the requested quantity as commNum, or 0 with no entry. It then shows
        // either the red price with add-cart or out-of-stock, or the goodsinfo_book text with both
        // hidden.
        if (priceModel != null && priceModel.getPrice().size() > 0) {
            PriceItem priceItem = (PriceItem) priceModel.getPriceMap().get("000000000" + leftCommodity.getCommCode());
            if (priceItem != null) {
                leftCommodity.setCommNum(CommodityUtils.parseInt(priceItem.getRequestQty()));
            } else {
                leftCommodity.setCommNum(0);
            }
            // A non-empty list price and a parsed quantity above 0 show the add-cart layout. A
            // quantity of 0 or less shows the out-of-stock image. No entry, or no list price,
            // hides both.
            if (priceItem != null) {
                if (!TextUtils.isEmpty(priceItem.getListPrice())) {
                    holder.leftPriceView.setText(mContext.getResources().getString(R.string.price_sign)
                            + priceItem.getListPrice());
                    holder.leftPriceView.setTextColor(mContext.getResources().getColor(R.color.home_red));

                    if (CommodityUtils.parseInt(priceItem.getRequestQty()) > 0) {
                        holder.leftOutOfStockView.setVisibility(View.GONE);
                        holder.leftAddCartLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftOutOfStockView.setVisibility(View.VISIBLE);
                        holder.leftAddCartLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.leftPriceView.setText(R.string.goodsinfo_book);
                    holder.leftPriceView.setTextColor(mContext.getResources().getColor(
                            R.color.commodity_detail_offsaleprice));
                    holder.leftOutOfStockView.setVisibility(View.GONE);
                    holder.leftAddCartLayout.setVisibility(View.GONE);
                }
            } else {
                holder.leftPriceView.setText(R.string.goodsinfo_book);
                holder.leftPriceView.setTextColor(mContext.getResources().getColor(
                        R.color.commodity_detail_offsaleprice));
                holder.leftOutOfStockView.setVisibility(View.GONE);
                holder.leftAddCartLayout.setVisibility(View.GONE);
            }
        }

        // The same price handling for the right half, skipped when the row has no right item.
        if (priceModel != null && priceModel.getPrice().size() > 0 && rightCommodity != null) {
            PriceItem rightPriceItem = (PriceItem) priceModel.getPriceMap()
                    .get("000000000" + rightCommodity.getCommCode());
            if (rightPriceItem != null) {
                rightCommodity.setCommNum(CommodityUtils.parseInt(rightPriceItem.getRequestQty()));
            } else {
                rightCommodity.setCommNum(0);
            }
            if (rightPriceItem != null) {
                if (!TextUtils.isEmpty(rightPriceItem.getListPrice())) {
                    holder.rightPriceView.setText(mContext.getResources().getString(R.string.price_sign)
                            + rightPriceItem.getListPrice());
                    holder.rightPriceView.setTextColor(mContext.getResources().getColor(R.color.home_red));
                    if (CommodityUtils.parseInt(rightPriceItem.getRequestQty()) > 0) {
                        holder.rightOutOfStockView.setVisibility(View.GONE);
                        holder.rightAddCartLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightOutOfStockView.setVisibility(View.VISIBLE);
                        holder.rightAddCartLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.rightPriceView.setText(R.string.goodsinfo_book);
                    holder.rightPriceView.setTextColor(mContext.getResources().getColor(
                            R.color.commodity_detail_offsaleprice));
                    holder.rightOutOfStockView.setVisibility(View.GONE);
                    holder.rightAddCartLayout.setVisibility(View.GONE);
                }
            } else {
                holder.rightPriceView.setText(R.string.goodsinfo_book);
                holder.rightPriceView.setTextColor(mContext.getResources().getColor(
                        R.color.commodity_detail_offsaleprice));
                holder.rightOutOfStockView.setVisibility(View.GONE);
                holder.rightAddCartLayout.setVisibility(View.GONE);
            }
        }
        // Passes the row's left index, COLUMN_COUNT / 2, which is 1, and the whole list. This runs
        // on every bind of every row.
        mLoadPrice.loadPrice(leftIndex, COLUMN_COUNT / 2, mDataList);

        // The left listeners get the current left commodity. The right add and reduce listeners
        // get only the adapter and holder, and the right item sits on those views' tags, set when
        // it exists.
        holder.leftAddCartView.setOnClickListener(new ListLeftImageClickListener(this, holder, leftCommodity));
        holder.rightAddCartView.setOnClickListener(new ListLeftNameClickListener(this, holder));
        holder.leftReduceView.setOnClickListener(new ListLeftCountClickListener(this, holder, leftCommodity));
        holder.rightReduceView.setOnClickListener(new ListRightCountClickListener(this, holder));
        // The image listeners are built with only the adapter. The images carry the item code in
        // their tags, set above.
        holder.leftImage.setOnClickListener(new ListLeftItemClickListener(this));
        holder.rightImage.setOnClickListener(new ListRightItemClickListener(this));

        return convertView;

    }

    /**
     * Builds a URL for the item code with size "400" and the given image flag.
     */
    private String getImageUrl(String code, int isnewpic) {
        String url = "";
        // Both branches call buildUrl with the same arguments, so the result does not depend on
        // the quality setting.
        if (SuningFunctionUtils.isGetHighQuality()) {
            url = ImageUrlBuilder.buildUrl(code, 1, "400", isnewpic);
        } else {
            url = ImageUrlBuilder.buildUrl(code, 1, "400", isnewpic);
        }
        return url;
    }
}
