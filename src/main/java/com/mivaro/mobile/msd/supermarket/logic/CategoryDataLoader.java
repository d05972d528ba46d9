package com.mivaro.mobile.msd.supermarket.logic;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.mixsearch.helper.CartDataManager;
import com.mivaro.mobile.msd.supermarket.model.Category;
import com.mivaro.mobile.msd.supermarket.model.SearchCategory;
import com.mivaro.mobile.msd.supermarket.model.StoreBusiness;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the market list of the current store (308 with the SearchCategory) and, on the first load,
 * the store's business hours (90001 with the StoreBusiness), and keeps the commodities' counts in
 * step with the cart.
 */
public final class CategoryDataLoader {

	private CategoryDataLoader() {
	}

	/**
	 * shown is the list on screen, null before the first load: only then are the business hours
	 * asked for.
	 */
	public static void loadCategories(Handler handler, List<Category> shown, Context context) {
		String storeCode = SuningEBuyApplication.getInstance().mAddressInfo.getStoreID();
		new CategoryRequest(handler).load(storeCode);
		if (shown == null) {
			new BusinessRequest(handler).load(storeCode);
		}
	}

	/**
	 * Sets each commodity's count to its quantity in the cart, 0 when it isn't there.
	 */
	public static void syncCategory(SearchCategory searchCategory) {
		if (searchCategory == null || searchCategory.getData() == null) {
			return;
		}
		for (Category category : searchCategory.getData()) {
			CartDataManager.syncCartNum(category.getCommodityList());
		}
	}

	private static final class CategoryRequest extends HostRequest {
		CategoryRequest(Handler handler) {
			super(handler);
		}

		void load(String storeCode) {
			param("storeCode", storeCode);
			get(SuningEBuyConfig.getInstance().mUrl + "msd/market/categories.do");
		}

		@Override
		protected void onResult(JSONObject json) {
			send(308, 0, new Gson().fromJson(json.toString(), SearchCategory.class));
		}

		@Override
		protected void onFailure(String message) {
			send(308, 0, null);
		}
	}

	private static final class BusinessRequest extends HostRequest {
		BusinessRequest(Handler handler) {
			super(handler);
		}

		void load(String storeCode) {
			param("storeCode", storeCode);
			get(SuningEBuyConfig.getInstance().mUrl + "msd/market/business.do");
		}

		@Override
		protected void onResult(JSONObject json) {
			send(90001, new Gson().fromJson(json.toString(), StoreBusiness.class));
		}

		@Override
		protected void onFailure(String message) {
			send(90001, null);
		}
	}
}
