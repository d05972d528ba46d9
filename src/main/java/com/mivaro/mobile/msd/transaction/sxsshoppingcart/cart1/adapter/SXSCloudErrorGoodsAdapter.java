/*
 * Shows a list of cart items the server rejected, one row per SXSShowErrorInfosResponse, with the
 * item's image, name and error message. The list is filled through setErrorInfos, and getView
 * reads it by position. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.adapter;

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
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class SXSCloudErrorGoodsAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater inflate;
    /**
     * The adapter keeps its own list, so setErrorInfos copies entries into it rather than keeping
     * the caller's list.
     */
    private List<SXSShowErrorInfosResponse> errorInfos = new ArrayList<SXSShowErrorInfosResponse>();
    /**
     * Leaves mContext and inflate null, so getView can only work on an adapter built with the
     * Context constructor.
     */
    public SXSCloudErrorGoodsAdapter(){
    }
    public SXSCloudErrorGoodsAdapter(Context context){
        mContext = context;
        inflate = LayoutInflater.from(context);
    }
    /**
     * Clears, then copies, so later changes to the caller's list do not change what getCount and
     * getView see. A null argument throws from ArrayList.addAll.
     */
    public void setErrorInfos(List<SXSShowErrorInfosResponse> errorInfos){
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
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
        // The row id is simply its position, e.g. the third row has id 2.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the tag.
        if(v == null){
            // No parent is passed, so the inflated root does not get layout params from the
            // ListView.
            v = inflate.inflate(R.layout.error_cart1_goods_list_layout, null);
            holder = new ViewHolder();
            holder.goodsItemView = (RelativeLayout) v.findViewById(R.id.cart1_goods_item_view);
            holder.goodsPic     = (ImageView) v.findViewById(R.id.goods_pic);
            holder.goodsName    = (TextView) v.findViewById(R.id.cart1_goods_name);
            holder.goodsSalePoint = (TextView) v.findViewById(R.id.goods_sale_point);
            holder.noInventory  = (TextView) v.findViewById(R.id.no_inventory);
            v.setTag(holder);
        }else{
            holder = (ViewHolder)v.getTag();
        }
        // Position i must lie in 0..getCount()-1, or ArrayList.get throws.
        SXSShowErrorInfosResponse sxsShowErrorsResponse = errorInfos.get(i);
        // Every bind sets the row container back to VISIBLE, so a recycled row always shows.
        holder.goodsItemView.setVisibility(View.VISIBLE);
        Meteor.with(mContext).loadImage(sxsShowErrorsResponse.getNewImageUrl(), holder.goodsPic, R.mipmap.default_backgroud);
        holder.goodsName.setText(sxsShowErrorsResponse.getCmmdtyName());
        holder.noInventory.setText(sxsShowErrorsResponse.getErrorMessage());
        return v;
    }
    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder{
        RelativeLayout goodsItemView;
        ImageView goodsPic;
        TextView goodsName;
        TextView goodsSalePoint;
        TextView noInventory;
    }
}
