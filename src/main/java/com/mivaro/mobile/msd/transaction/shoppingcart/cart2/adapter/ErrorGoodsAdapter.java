/*
 * Lists cart items that failed a check, drawing each row in one of two layouts chosen by the
 * fromCart mode passed with the data. setErrorInfos copies the entries into the adapter's own list
 * and records the mode. getView then shows the fuller section for mode 1 (image, name, spec, price
 * and message) or the compact one for mode 2 (name and message).
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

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
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.util.ArrayList;
import java.util.List;

public class ErrorGoodsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Layout mode: 1 selects the cart1 section and 2 the cart2 section; any other value leaves
	 * both sections' visibility as inflated or recycled.
	 */
	private int fromCart = 1;

	private List<ErrorInfos> errorInfos = new ArrayList<ErrorInfos>();

	/**
	 * Leaves mContext null, but getView inflates rows and loads images through mContext, so rows
	 * need the Context constructor.
	 */
	public ErrorGoodsAdapter() {
	}

	public ErrorGoodsAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public List<ErrorInfos> getErrorInfos() {
		return errorInfos;
	}

	/**
	 * Replaces the contents rather than the reference, so a list obtained from getErrorInfos
	 * remains the adapter's list; a null errorInfos makes addAll throw. This does not call
	 * notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void setErrorInfos(List<ErrorInfos> errorInfos, int fromCart) {
		this.fromCart = fromCart;
		this.errorInfos.clear();
		this.errorInfos.addAll(errorInfos);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ErrorGoodsHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.error_cart2_goods_list_layout, null);
			holder = new ErrorGoodsHolder();
			holder.cart2GoodsItemView = (RelativeLayout) convertView.findViewById(R.id.cart2_goods_item_view);
			holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
			holder.goodsDes = (TextView) convertView.findViewById(R.id.goods_des);
			holder.cart1GoodsItemView = (RelativeLayout) convertView.findViewById(R.id.cart1_goods_item_view);
			holder.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
			holder.cart1GoodsName = (TextView) convertView.findViewById(R.id.cart1_goods_name);
			holder.salePoint = (TextView) convertView.findViewById(R.id.goods_sale_point);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
			holder.noInventory = (TextView) convertView.findViewById(R.id.no_inventory);
			convertView.setTag(holder);
		} else {
			holder = (ErrorGoodsHolder) convertView.getTag();
		}
		ErrorInfos errorInfo = errorInfos.get(position);
		// Both sections live in one inflated layout, so each mode shows one and hides the other;
		// this also resets a recycled view last bound in the other mode.
		if(fromCart == 1){
			holder.cart2GoodsItemView.setVisibility(View.GONE);
			holder.cart1GoodsItemView.setVisibility(View.VISIBLE);
			// The image URL is built with 200 and 200 passed to the builder, and default_backgroud
			// is shown as the placeholder.
			Meteor.with(mContext).loadImage(SNImageURIBuilder.buildImgURI(errorInfo.getImageUrl(), 200, 200), holder.goodsPic,
					R.mipmap.default_backgroud);
			holder.cart1GoodsName.setText(errorInfo.getCmmdtyName());
			holder.salePoint.setText(errorInfo.getCmmdtySpec());
			// The price text is the app_money_rmb_preunit prefix string followed by the raw price
			// value as returned, without formatting.
			holder.goodsPrice.setText(mContext.getResources().getString(R.string.app_money_rmb_preunit) + errorInfo.getCmmdtyPrice());
			holder.noInventory.setText(errorInfo.getErrorMessage());
		}else if(fromCart == 2){
			holder.cart2GoodsItemView.setVisibility(View.VISIBLE);
			holder.cart1GoodsItemView.setVisibility(View.GONE);
			holder.goodsName.setText(errorInfo.getCmmdtyName());
			holder.goodsDes.setText(errorInfo.getErrorMessage());
		}
		return convertView;
	}

	/**
	 * Caches the child views of both sections in the convertView tag.
	 */
	private class ErrorGoodsHolder {
		RelativeLayout cart2GoodsItemView, cart1GoodsItemView;
		TextView goodsName, goodsDes;
		ImageView goodsPic;
		TextView cart1GoodsName, salePoint, goodsPrice, noInventory;
	}

}
