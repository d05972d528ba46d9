package com.mivaro.mobile.msd.supermarket.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.supermarket.logic.PriceManager;
import com.mivaro.mobile.msd.supermarket.model.Category;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;

/**
 * The commodities of the market list, one group a category, each with its price once the price
 * service has answered and its count in the cart.
 */
public class CategoryCommodityAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final ImageLoader imageLoader;
	private List<Category> categories;
	private PriceManager priceManager;

	public CategoryCommodityAdapter(Context context, ImageLoader imageLoader, Handler handler, View headerRoof) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public void setPriceManager(PriceManager priceManager) {
		this.priceManager = priceManager;
	}

	@Override
	public int getGroupCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Commodity> list = categories.get(groupPosition).getCommodityList();
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories == null || groupPosition < 0 || groupPosition >= categories.size() ? null : categories.get(groupPosition);
	}

	@Override
	public Commodity getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getCommodityList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.supermarket_group_indicator_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_group_tip_name)).setText(categories.get(groupPosition).getCategoryName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.supermarket_commodity_item, parent, false);
		}
		Commodity commodity = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.commodity_name)).setText(commodity.getCommName());
		PriceItem price = priceManager == null ? null : priceManager.getPrice(commodity.getCommCode());
		((TextView) convertView.findViewById(R.id.commodity_price)).setText(price == null || price.getListPrice() == null
				? "" : context.getString(R.string.app_money_rmb, price.getListPrice()));
		((TextView) convertView.findViewById(R.id.commodity_count)).setText(commodity.getGoodsCount() > 0 ? String.valueOf(commodity.getGoodsCount()) : "");
		imageLoader.loadImage(SuningEBuyConfig.getInstance().msdUimgPrefix + commodity.getGoodsImage(),
				(ImageView) convertView.findViewById(R.id.commodity_image), R.drawable.default_background_small);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
