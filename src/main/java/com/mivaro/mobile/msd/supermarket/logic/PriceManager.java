package com.mivaro.mobile.msd.supermarket.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.supermarket.adapter.CategoryCommodityAdapter;
import com.mivaro.mobile.msd.supermarket.model.Category;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.supermarket.request.PriceRequest;
import com.mivaro.mobile.msd.worthbuy.util.CommodityParamBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The prices of the market list: new categories ask the price service for all their commodities,
 * and the answer is kept by commodity code and shown by the adapter.
 */
public class PriceManager extends Handler {

	private Map<String, PriceItem> priceMap = new HashMap<>();
	private PriceModel priceModel = new PriceModel();
	private CategoryCommodityAdapter adapter;

	public PriceManager() {
		super(Looper.getMainLooper());
	}

	public void setAdapter(CategoryCommodityAdapter adapter) {
		this.adapter = adapter;
	}

	public void setPriceMap(HashMap<String, PriceItem> priceMap) {
		this.priceMap = priceMap;
	}

	public void setPriceModel(PriceModel priceModel) {
		this.priceModel = priceModel;
	}

	public PriceItem getPrice(String commCode) {
		return priceMap.get("000000000" + commCode);
	}

	public void setCategories(List<Category> categories) {
		List<Commodity> commodities = new ArrayList<>();
		for (Category category : categories) {
			if (category.getCommodityList() != null) {
				commodities.addAll(category.getCommodityList());
			}
		}
		CommodityParamBuilder builder = new CommodityParamBuilder();
		new PriceRequest(this).sendRequest(builder.toJson(builder.buildParams(commodities, 0, commodities.size())));
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 80000 && msg.obj != null) {
			priceModel = (PriceModel) msg.obj;
			priceMap = priceModel.getPriceMap();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
