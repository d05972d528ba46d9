/*
 * Renders a grid of top-up amounts from GoodsPriceInfo items. Each cell shows the face price
 * without its last two characters, plus a price line built from the promotion or sale price. A
 * badge appears when a promotion exists. Each cell takes one of three looks: selected, unselected,
 * or unavailable when showPromotion is false. Selection lives in each item's selected flag, which
 * clearSelected resets; the caller must then refresh the adapter.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.AmountFormatter;

import java.util.List;

public class MobileCashAdapter extends BaseAdapter{
    
	@Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if(view == null){
            // Inflates through the Activity that the constructor cast from the context.
            view = activity.getLayoutInflater().inflate(R.layout.epaplugin_adapter_mobile_cash, null);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.subtitleView = (TextView) view.findViewById(R.id.cash_price);
            itemViewHolder.priceView = (TextView) view.findViewById(R.id.yuan);
            itemViewHolder.titleView = (TextView) view.findViewById(R.id.cash_amount);
            itemViewHolder.iconView = (ImageView) view.findViewById(R.id.item_bounce);
            itemViewHolder.containerLayout = (RelativeLayout) view.findViewById(R.id.item_bg);
            view.setTag(itemViewHolder);
        }else{
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // Every branch sets visibility and colour explicitly, because recycled cells keep the
        // previous item's state.
        GoodsPriceInfo goodsPriceInfo = list.get(position);
        if(!(TextUtils.isEmpty(goodsPriceInfo.promotion))){
        	itemViewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
        	itemViewHolder.iconView.setVisibility(View.INVISIBLE);
        }
		// Drops the last two characters, so "5000" shows as "50". facePrice needs at least two
		// characters, or substring throws.
		itemViewHolder.titleView.setText(goodsPriceInfo.facePrice.substring(0, goodsPriceInfo.facePrice.length() - 2));
        String showPrice = "";   
		// The promotion price wins over the sale price. With neither, showPrice stays empty, which
		// hides the subtitle in the available branch.
		if(!(TextUtils.isEmpty(goodsPriceInfo.promotion))){
			// The amount is formatted by AmountFormatter and wrapped between a fixed label and a
			// currency suffix.
			showPrice = "优惠价" +
							AmountFormatter.format(goodsPriceInfo.promotion)
							+ "元";
		} else if(!(TextUtils.isEmpty(goodsPriceInfo.salePrice))){
			showPrice = "售价"
					+ AmountFormatter.format(goodsPriceInfo.salePrice)
					+ "元";
		}
		itemViewHolder.subtitleView.setText(showPrice);
		// When showPromotion is false, the cell ignores selection. The price line is replaced by a
		// grey "暂无" and the cell gets its own background.
		if (goodsPriceInfo.showPromotion) {
			// Selected cells are orange and unselected cells blue. priceView is only recoloured,
			// and its text comes from the layout.
			if (goodsPriceInfo.selected) {
				itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape_selected);
				itemViewHolder.subtitleView.setTextColor(Color.parseColor("#ff7700"));
				itemViewHolder.priceView.setTextColor(Color.parseColor("#ff7700"));
				itemViewHolder.titleView.setTextColor(Color.parseColor("#ff7700"));
			} else {
				itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape);
				itemViewHolder.subtitleView.setTextColor(Color.parseColor("#3399ff"));
				itemViewHolder.priceView.setTextColor(Color.parseColor("#3399ff"));
				itemViewHolder.titleView.setTextColor(Color.parseColor("#3399ff"));
			}
			if(!TextUtils.isEmpty(showPrice)) {
			    itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
			} else {
			    itemViewHolder.subtitleView.setVisibility(View.GONE);
			}
		} else {
			itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape_quehuo);
			itemViewHolder.subtitleView.setText("暂无");
			itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
			itemViewHolder.subtitleView.setTextColor(Color.parseColor("#cacaca"));
			itemViewHolder.priceView.setTextColor(Color.parseColor("#cacaca"));
			itemViewHolder.titleView.setTextColor(Color.parseColor("#cacaca"));
		}
        
        return view;
    }

    
    List<GoodsPriceInfo> list;
    Activity activity;
    
    public MobileCashAdapter(Context context, List<GoodsPriceInfo> list) {
        // The cast throws ClassCastException if the context is not an Activity. The list is kept
        // by reference, so changes to it show after a refresh.
        activity = (Activity) context;
        this.list = list;
    }
    
    /**
     * Clears the flag on every item but does not notify observers.
     */
    public void clearSelected() {
        for(GoodsPriceInfo goodsPriceInfo : list){
            goodsPriceInfo.selected = false;
        }
    }
}
