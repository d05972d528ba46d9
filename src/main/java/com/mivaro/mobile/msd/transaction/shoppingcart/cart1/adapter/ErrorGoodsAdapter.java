/*
 * Backs a list view of cart items reported as failing, with two layouts stacked in each inflated
 * row: a detailed block with image, spec, message and prices, and a compact block with name and
 * message. The mode passed to setErrorInfos picks the block for every row. Mode 1 shows the
 * detailed block, 2, 3 or 4 show the compact one, and any other value changes neither block's
 * visibility. getView recycles rows through a ViewHolder kept in the view tag and needs the
 * two-argument constructor's context and inflater.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.util.ArrayList;
import java.util.List;

public class ErrorGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflate;
	private List<ErrorInfos> errorInfos = new ArrayList<ErrorInfos>();
	/**
	 * Stays in the detailed mode until setErrorInfos supplies another.
	 */
	private int fromCart = 1;
	
	public ErrorGoodsAdapter() {}

	public ErrorGoodsAdapter(Context context, LayoutInflater inflate) {
		this.mContext = context;
		this.inflate = inflate;
	}
	/**
	 * Returns the internal list itself, so changes made through it change what the adapter shows.
	 */
	public List<ErrorInfos> getErrorInfos() {
		return errorInfos;
	}
	
	/**
	 * Sets the mode and copies the items in one call. Callers still need notifyDataSetChanged for
	 * the list to redraw.
	 */
	public void setErrorInfos(List<ErrorInfos> aErrorInfos, int aFromCart) {
		this.fromCart = aFromCart;
		errorInfos.clear();
		errorInfos.addAll(aErrorInfos);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = inflate.inflate(R.layout.error_cart2_goods_list_layout, null);
			holder = new ViewHolder();
			holder.cart2ItemView = (RelativeLayout) convertView.findViewById(R.id.cart2_goods_item_view);
			holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
			holder.goodsDes = (TextView) convertView.findViewById(R.id.goods_des);
			holder.cart1ItemView = (RelativeLayout) convertView.findViewById(R.id.cart1_goods_item_view);
			holder.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
			holder.cart1GoodsName = (TextView) convertView.findViewById(R.id.cart1_goods_name);
			holder.goodsSalePoint = (TextView) convertView.findViewById(R.id.goods_sale_point);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
			holder.noInventory = (TextView) convertView.findViewById(R.id.no_inventory);
			holder.promotionPrice = (TextView) convertView.findViewById(R.id.promotion_price);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		ErrorInfos errorInfo = errorInfos.get(position);
		if(fromCart == 1) {
			holder.cart2ItemView.setVisibility(View.GONE);
			holder.cart1ItemView.setVisibility(View.VISIBLE);
			
			String imageUri = SNImageURIBuilder.buildImgURI(errorInfo.getImageUrl(), 200, 200);
	    	Meteor.with(mContext).loadImage(imageUri, holder.goodsPic, R.mipmap.default_backgroud);
			holder.cart1GoodsName.setText(errorInfo.getCmmdtyName());
			holder.goodsSalePoint.setText(errorInfo.getCmmdtySpec());
			holder.noInventory.setText(errorInfo.getErrorMessage());

			// For these two error codes the regular price goes in the main label, and any
			// promotion price appears struck through under it. For other codes, a non-empty
			// promotion price takes the main label. For example, with price 10.00 and promotion
			// 8.00, code 0003 shows 10.00 plus a struck 8.00, while another code shows only 8.00.
			if("cmwstps-04-0003".equals(errorInfo.getErrorCode())
					|| "cmwstps-04-0004".equals(errorInfo.getErrorCode())) {
				holder.goodsPrice.setText(String.format(mContext.getResources().getString(R.string.cart_price_flag), errorInfo.getCmmdtyPrice()));
				if(!TextUtils.isEmpty(errorInfo.getPromotionPrice())){
					holder.promotionPrice.setVisibility(View.VISIBLE);
				}else {
					holder.promotionPrice.setVisibility(View.GONE);
				}
				holder.promotionPrice.setText(String.format(mContext.getResources().getString(R.string.promotion_des),
						errorInfo.getPromotionPrice()));
				// The strike-through flag is only ever added to this recycled view's paint and
				// never removed, but the view is made visible only in this branch.
				holder.promotionPrice.getPaint().setFlags(holder.promotionPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else if (!TextUtils.isEmpty(errorInfo.getPromotionPrice())) {
				holder.goodsPrice
						.setText(String.format(mContext.getResources().getString(R.string.cart_price_flag),
								errorInfo.getPromotionPrice()));
				holder.promotionPrice.setVisibility(View.GONE);
			} else {
				holder.goodsPrice.setText(String.format(mContext.getResources().getString(R.string.cart_price_flag),
						errorInfo.getCmmdtyPrice()));
				holder.promotionPrice.setVisibility(View.GONE);
			}
		}else if(fromCart == 2 || fromCart == 3 || 4 == fromCart) {
			holder.cart2ItemView.setVisibility(View.VISIBLE);
			holder.cart1ItemView.setVisibility(View.GONE);
			
			holder.goodsName.setText(errorInfo.getCmmdtyName());
			holder.goodsDes.setText(errorInfo.getErrorMessage());
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return errorInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ViewHolder{
		RelativeLayout cart2ItemView;
		TextView goodsName;
		TextView goodsDes;
		
		RelativeLayout cart1ItemView;
		ImageView goodsPic;
		TextView cart1GoodsName;
		TextView goodsSalePoint;
		TextView goodsPrice;
		TextView noInventory;
		TextView promotionPrice;
	}

}
