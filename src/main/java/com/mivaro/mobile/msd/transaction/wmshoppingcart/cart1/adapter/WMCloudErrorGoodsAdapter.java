/*
 * Feeds a list view with one row per cart error entry, showing the entry's image, commodity name
 * and error message. A caller builds the adapter with a context and passes entries through
 * setErrorInfos; the list then asks getCount and getView for rows. Rows are recycled through a
 * holder stored in the view tag, so the id lookups run only once per inflated view.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 云店出错商品列表
 */

public class WMCloudErrorGoodsAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflate;

    /**
     * Owned copy of the entries. setErrorInfos replaces its contents rather than keeping the
     * caller's list, so later adds or removes on that list don't reach the rows.
     */
    private List<WMShowErrorInfosResponse> errorInfos = new ArrayList<>();


    public WMCloudErrorGoodsAdapter() {

    }

    /**
     * Only this constructor sets the context and inflater that getView needs for inflating rows
     * and loading images.
     */
    public WMCloudErrorGoodsAdapter(Context context) {
        this.mContext = context;
        inflate = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return errorInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Clears the old entries, then copies the new ones, but doesn't notify the list, so
     * notifyDataSetChanged must follow before shown rows refresh. A null list fails in addAll
     * after the old entries are already gone.
     */
    public void setErrorInfos(List<WMShowErrorInfosResponse> list) {
        errorInfos.clear();
        errorInfos.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.error_cart1_goods_list_layout, null);
            holder = new ViewHolder();

            holder.goodsItemView = convertView.findViewById(R.id.cart1_goods_item_view);
            holder.goodsPic = convertView.findViewById(R.id.goods_pic);
            holder.goodsName = convertView.findViewById(R.id.cart1_goods_name);
            holder.salePoint = convertView.findViewById(R.id.goods_sale_point);
            holder.noInventory = convertView.findViewById(R.id.no_inventory);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WMShowErrorInfosResponse errorInfo = errorInfos.get(position);
        holder.goodsItemView.setVisibility(View.VISIBLE);
        // The default resource is handed to the image loader as the fallback picture.
        Meteor.with(mContext).loadImage(errorInfo.getNewImageUrl(), holder.goodsPic, R.mipmap.default_backgroud);
        holder.goodsName.setText(errorInfo.getCmmdtyName());
        holder.noInventory.setText(errorInfo.getErrorMessage());

        return convertView;
    }

    private class ViewHolder {
        RelativeLayout goodsItemView;
        ImageView goodsPic;
        TextView goodsName;
        TextView salePoint;
        TextView noInventory;
    }
}
