/*
 * Renders data-package cells from ProductPriceInfo items, using the same cell layout as the cash
 * grid. The title shows facePrice with its unit in priceView; the unit switches to G when the
 * amount is a whole multiple of 1024. The badge appears when any of the two promotion or two
 * explanation strings is non-empty. showPrice chooses between the available look, coloured by the
 * selected flag, and a grey unavailable look. clearSelected resets selection without notifying
 * observers.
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
import com.mivaro.epa_plugin.utils.Logger;

import java.util.List;

public class MobileGPRSAdapter extends BaseAdapter{
    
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
            // Uses the same layout and view ids as MobileCashAdapter, so both adapters fill
            // ItemViewHolder the same way.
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
        ProductPriceInfo gprsInfo = list.get(position);
        // The badge is hidden only when all four strings are empty.
        if (TextUtils.isEmpty(gprsInfo.promotion1)
        		&& TextUtils.isEmpty(gprsInfo.promotion2)
        			&& TextUtils.isEmpty(gprsInfo.explanation1)
        				&& TextUtils.isEmpty(gprsInfo.explanation2)) {
        	itemViewHolder.iconView.setVisibility(View.INVISIBLE);
        } else {
        	itemViewHolder.iconView.setVisibility(View.VISIBLE);
        }
        itemViewHolder.titleView.setText(gprsInfo.facePrice);
		// Amounts given in MB are shown in GB when they are a whole multiple of 1024
		if (itemViewHolder.titleView.length() <= 3) {
			// Texts of up to three characters, such as "500", stay in M without parsing, since
			// none of them can reach 1024.
			itemViewHolder.priceView.setText("M");
		} else {
			try {
				// Parses the text just set: "2048" becomes 2 with G, and "1500" stays 1500 with M.
				int value = Integer.parseInt(itemViewHolder.titleView.getText().toString());
				if (value % 1024 == 0) {
					itemViewHolder.titleView.setText(value / 1024 + "");
					itemViewHolder.priceView.setText("G");
				} else {
					// Sets the title back to facePrice so the number and unit stay consistent.
					itemViewHolder.titleView.setText(gprsInfo.facePrice);
					itemViewHolder.priceView.setText("M");
				}
			} catch (Exception e) {
				// Non-numeric or overflowing text lands here and falls back to the raw value in M.
				Logger.log("gps 不是1024整数倍");
				itemViewHolder.titleView.setText(gprsInfo.facePrice);
				itemViewHolder.priceView.setText("M");
			}
		}
		
        // When available, the subtitle is hidden entirely, unlike in the cash grid.
        if(gprsInfo.showPrice) {
        	itemViewHolder.subtitleView.setVisibility(View.GONE);
            // Selection only recolours the unit and the title.
            if(gprsInfo.selected) {
        	    itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape_selected);
        	    itemViewHolder.priceView.setTextColor(Color.parseColor("#ff7700"));
        	    itemViewHolder.titleView.setTextColor(Color.parseColor("#ff7700"));
            } else {
                itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape);
                itemViewHolder.priceView.setTextColor(Color.parseColor("#3399ff"));
                itemViewHolder.titleView.setTextColor(Color.parseColor("#3399ff"));
            }
        } else {
        	// Unavailable cells show a grey "暂无" subtitle, grey text and their own background.
        	itemViewHolder.subtitleView.setText("暂无");
        	itemViewHolder.subtitleView.setTextColor(Color.parseColor("#cacaca"));
        	itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
        	itemViewHolder.containerLayout.setBackgroundResource(R.drawable.item_bg_shape_quehuo);
        	itemViewHolder.priceView.setTextColor(Color.parseColor("#cacaca"));
        	itemViewHolder.titleView.setTextColor(Color.parseColor("#cacaca"));
        }
        
        return view;
    }

    
    List<ProductPriceInfo> list;
    Activity activity;
    
    public MobileGPRSAdapter(Context context, List<ProductPriceInfo> list) {
        // The context must be an Activity, because it is cast here and later used for its layout
        // inflater.
        activity = (Activity) context;
        this.list = list;
    }
    
    /**
     * Callers must refresh the adapter afterwards for the cleared state to show.
     */
    public void clearSelected() {
        for(ProductPriceInfo goodsPriceInfo : list){
            goodsPriceInfo.selected = false;
        }
    }
}
