/*
 * Backs a list view of cart items the cloud cart reported as failing, with one row per
 * ShowErrorInfosResponse showing its image, name and error message. setErrorInfos replaces the
 * rows. getCount and getView read the same internal list, and getView reuses recycled rows through
 * a ViewHolder kept in the view tag. Rows can be rendered only when the context and inflater were
 * given through the two-argument constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class CloudErrorGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflate;
	private List<ShowErrorInfosResponse> errorInfos = new ArrayList<>();

	public CloudErrorGoodsAdapter() {}

	public CloudErrorGoodsAdapter(Context context, LayoutInflater inflate) {
		this.mContext = context;
		this.inflate = inflate;
	}

	/**
	 * Copies the given elements instead of keeping the caller's list. The adapter does not notify
	 * the list view itself, so callers must call notifyDataSetChanged afterwards. A null argument
	 * makes addAll throw.
	 */
	public void setErrorInfos(List<ShowErrorInfosResponse> aErrorInfos) {
		errorInfos.clear();
		errorInfos.addAll(aErrorInfos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			// Inflated with no parent. The holder is stored as the tag so recycled rows skip the
			// findViewById lookups.
			convertView = inflate.inflate(R.layout.error_cart1_goods_list_layout, null);
			holder = new ViewHolder();
			holder.itemView = (RelativeLayout) convertView.findViewById(R.id.cart1_goods_item_view);
			holder.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
			holder.goodsName = (TextView) convertView.findViewById(R.id.cart1_goods_name);
			holder.goodsSalePoint = (TextView) convertView.findViewById(R.id.goods_sale_point);
			holder.noInventory = (TextView) convertView.findViewById(R.id.no_inventory);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		ShowErrorInfosResponse errorInfo = errorInfos.get(position);
		holder.itemView.setVisibility(View.VISIBLE);

		// Requests a 200 by 200 image and passes the default resource as the placeholder.
		String imageUri = SNImageURIBuilder.buildImgURI(errorInfo.getImageUrl(), 200, 200);
		Meteor.with(mContext).loadImage(imageUri, holder.goodsPic, R.mipmap.default_backgroud);
		holder.goodsName.setText(errorInfo.getCmmdtyName());
		holder.noInventory.setText(errorInfo.getErrorMessage());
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
		RelativeLayout itemView;
		ImageView goodsPic;
		TextView goodsName;
		TextView goodsSalePoint;
		TextView noInventory;
	}
}
