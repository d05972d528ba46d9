/*
 * Shows a list of Commodity items in a grid, one item per cell, reusing inflated cells through a
 * GridViewHolder kept in each view's tag. getView fills in the name, spec, unit, cart count and
 * image. When a PriceModel with entries is set, it also looks up the item's price by code to
 * choose the price text, its colour and whether the add-to-cart controls or the out-of-stock mark
 * are shown. It writes the requested quantity back onto the Commodity. On lists of more than three
 * items it calls the registered OnLastItemVisibleListener as the last two cells are bound, so a
 * listener is expected to be set before such a list is shown. synCartData and setPriceModel change
 * the data that the next getView reads.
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
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.CartAnimateModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGridViewAdapter extends BaseAdapter {
    Context mContext;

    View cartView;

    TextView cartNumView;

    Handler mHandler;

    CartAnimateModel animateModel;

    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so
     * setCommNum calls in getView change the caller's objects. Items the caller adds appear after
     * notifyDataSetChanged.
     */
    private List<Commodity> mGoodList = new ArrayList<Commodity>();

    private OnLastItemVisibleListener mOnLastItemVisibleListener = null;

    private ImageLoader mImageLoader;

    /**
     * setPriceModel may replace this with null, in which case getView leaves every price, stock
     * and add-cart view untouched.
     */
    private PriceModel priceModel = new PriceModel();

    /**
     * Set once onLastItemVisible has fired and never cleared in this class, so that callback runs
     * at most once per adapter instance however often the last cell is rebound.
     */
    private boolean mBooOnLast = false;

    public FavoriteGridViewAdapter(Context context, List<Commodity> list, Handler mHandler,
            View cartView, TextView cartNumView) {
        this.mContext = context;
        this.mGoodList = list;
        this.mHandler = mHandler;
        this.cartNumView = cartNumView;
        this.cartView = cartView;
        this.mImageLoader = new ImageLoader(mContext);
        animateModel = new CartAnimateModel(context);
    }

    /**
     * 设置滑动到最后一个Item事件接口监听
     *
     */
    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
    }

    /**
     * Returns 0 for any string Integer.parseInt rejects, e.g. "12a" or null gives 0, while "12"
     * gives 12.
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
        // After the list's items are synced, notifyDataSetChanged rebinds the visible cells so
        // their goodsCount text and reduce button are read again.
        CartDataManager.syncCartNum(mGoodList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        GridViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the cell the grid's layout params
            // without adding it to the grid, which the adapter view does itself.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_grid_goodslist_item, viewGroup, false);
            holder = new GridViewHolder();
            holder.addCartView = (ImageView) convertView.findViewById(R.id.grid_add_market);
            holder.cartCountView = (TextView) convertView.findViewById(R.id.grid_shoppingcart_num);
            holder.reduceView = (ImageView) convertView.findViewById(R.id.grid_shoppingcart_num_bg);

            holder.goodsImage = (ImageView) convertView.findViewById(R.id.grid_img);
            holder.priceView = (TextView) convertView.findViewById(R.id.grid_price);
            holder.specView = (TextView) convertView.findViewById(R.id.grid_goodinfo);
            holder.unitView = (TextView) convertView.findViewById(R.id.grid_ordinary);
            holder.nameView = (TextView) convertView.findViewById(R.id.grid_description);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.favorite_more_layout);
            holder.outOfStockView = (ImageView) convertView.findViewById(R.id.good_outof_stock);
            holder.addCartLayout = (RelativeLayout) convertView.findViewById(R.id.grid_add_market_layout);

            // The holder stored as the tag is what the else branch reads back when the cell is
            // recycled, which saves the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // With 10 items, binding position 9 calls onLastItemVisible the first time only, and
        // binding position 8 calls onSecondLastItemVisible every time. Lists of 3 or fewer items
        // never call the listener.
        if (getCount() > 3) {
            if (position == getCount() - 1) {
                if (!mBooOnLast) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                    mBooOnLast = true;
                }
            } else {
                if (position == getCount() - 2) {
                    mOnLastItemVisibleListener.onSecondLastItemVisible();
                    // Leaves the flag as it was, so seeing the second-last cell does not rearm the
                    // last-item callback.
                    mBooOnLast = mBooOnLast ? true : false;
                }
            }
        }

        final Commodity commodity = mGoodList.get(position);
        holder.specView.setText((commodity.getCommSpec()) + "");
        holder.unitView.setText((commodity.getCommUnit()) + "");
        holder.nameView.setText(commodity.getCommName());
        // The count text is always set. With goodsCount 0 or less, the count and reduce button are
        // made INVISIBLE, which keeps their space in the cell so the layout does not shift.
        holder.cartCountView.setText(String.valueOf(commodity.goodsCount));
        if (commodity.goodsCount > 0) {
            holder.cartCountView.setVisibility(View.VISIBLE);
            holder.reduceView.setVisibility(View.VISIBLE);
        } else {
            holder.cartCountView.setVisibility(View.INVISIBLE);
            holder.reduceView.setVisibility(View.INVISIBLE);
        }

        String commNumber = commodity.getCommCode();

        // Requests a 400 by 400 image for the item code. The image flag string is turned into an
        // int by CommodityUtils.parseInt.
        String url = ImageUrlBuilder
                .buildImageUrl(commNumber, "400", "400", CommodityUtils.parseInt(commodity.getImageFlag()));
        mImageLoader.loadImage(url, holder.goodsImage);
        // A new listener is made on each bind so that it holds the commodity now shown, since a
        // recycled cell may have shown a different item before.
        holder.goodsImage.setOnClickListener(new GridImageClickListener(this, commodity));
        // 根据价格数据更新价格与库存显示
        if (priceModel != null && priceModel.getPrice().size() > 0) {
            // Price entries are keyed by the commodity code with "000000000" in front, e.g. code
            // "123456789" is looked up as "000000000123456789".
            PriceItem priceItem = priceModel.getPriceMap().get("000000000" + commodity.getCommCode());
            if (priceItem != null) {
                // The requested quantity from the price entry is stored on the item as commNum,
                // and an item with no entry gets 0.
                commodity.setCommNum(CommodityUtils.parseInt(priceItem.getRequestQty()));
            } else {
                commodity.setCommNum(0);
            }

            if (priceItem != null) {
                // A non-empty list price is shown after the price sign in the home red colour.
                // Otherwise the item gets the goodsinfo_book text in the off-sale colour and no
                // cart controls.
                if (!TextUtils.isEmpty(priceItem.getListPrice())) {
                    holder.priceView.setText(mContext.getResources().getString(R.string.price_sign)
                            + priceItem.getListPrice());
                    holder.priceView.setTextColor(mContext.getResources().getColor(R.color.home_red));
                    // A parsed requested quantity above 0 shows the add-cart layout. A quantity of
                    // 0 or less, or one that does not parse, shows the out-of-stock image in its
                    // place.
                    if (CommodityUtils.parseInt(priceItem.getRequestQty()) > 0) {
                        holder.outOfStockView.setVisibility(View.GONE);
                        holder.addCartLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.outOfStockView.setVisibility(View.VISIBLE);
                        holder.addCartLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.priceView.setText(R.string.goodsinfo_book);
                    holder.priceView.setTextColor(mContext.getResources().getColor(
                            R.color.commodity_detail_offsaleprice));
                    holder.outOfStockView.setVisibility(View.GONE);
                    holder.addCartLayout.setVisibility(View.GONE);
                }
            } else {
                // An item with no price entry is shown the same way as an entry without a list
                // price.
                holder.priceView.setText(R.string.goodsinfo_book);
                holder.priceView.setTextColor(mContext.getResources().getColor(
                        R.color.commodity_detail_offsaleprice));
                holder.outOfStockView.setVisibility(View.GONE);
                holder.addCartLayout.setVisibility(View.GONE);
            }
        }

        // The add and reduce listeners are rebuilt each bind with this cell's holder and current
        // commodity, for the same reason as the image listener.
        holder.addCartView.setOnClickListener(new GridCartClickListener(this, holder, commodity));
        holder.reduceView.setOnClickListener(new GridAnimateClickListener(this, holder, commodity));
        return convertView;
    }

    /** Told when the last cell is shown (once) and whenever the one before it is. */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();

        void onSecondLastItemVisible();
    }
}
