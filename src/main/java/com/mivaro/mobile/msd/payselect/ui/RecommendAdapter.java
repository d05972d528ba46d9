/*
 * Binds a list of recommended products to rows showing an image, a name and a formatted price. A
 * null list is replaced by an empty one so that every list call works. getView inflates a row only
 * when none is recycled, keeps its child views in a RecommendViewHolder stored as the view tag,
 * and rebinds the data on each call.
 */
package com.mivaro.mobile.msd.payselect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1Recommand;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    private ImageLoader mImageLoader;
    private List<Cart1Recommand> mRecommendList;

    public RecommendAdapter(Context context, ImageLoader imageLoader,
                            List<Cart1Recommand> cart1Recommand) {
        this.mContext = context;
        this.mImageLoader = imageLoader;
        // With a null list, getCount returns 0 and no rows are built.
        if (cart1Recommand == null) {
            this.mRecommendList = new ArrayList<Cart1Recommand>();
        } else {
            this.mRecommendList = cart1Recommand;
        }
    }

    @Override
    public int getCount() {
        return mRecommendList.size();
    }

    @Override
    public Cart1Recommand getItem(int position) {
        return mRecommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;
        // Rows are inflated only when no recycled view is given. The holder stored in the tag
        // saves findViewById calls on reuse.
        if (convertView == null) {
            holder = new RecommendViewHolder(this);
            // Inflating with a null parent means the root layout params of the row layout are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.cart1_recommend_item, null, false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.cart1img_recommend);
            holder.name = (TextView) convertView
                    .findViewById(R.id.cart1txt_recommed_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.cart1txt_recommed_price);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        Cart1Recommand item = getItem(position);
        // The image is requested again on each bind, so a recycled ImageView gets the URL for its
        // new position.
        mImageLoader.loadImage(item.getUrl(), holder.image);
        holder.name.setText(item.getName());
        holder.price.setText(mContext.getString(R.string.price_format, item.getPrice()));
        return convertView;
    }
}
