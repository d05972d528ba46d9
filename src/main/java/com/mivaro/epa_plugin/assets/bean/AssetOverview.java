/*
 * Parses an asset summary response into a total and a list of OrderItem entries, one per product
 * key. setProperties reads responseData. The total comes from totalAsset.assetTotal. orders holds
 * a comma-separated list of keys, and each key names a sibling object in responseData that becomes
 * an item, kept in the same order. countValid then counts the items that have data and a non-zero
 * amount. items is only created in setProperties, so until that has run getItems returns null and
 * countValid throws.
 */
package com.mivaro.epa_plugin.assets.bean;

import java.util.ArrayList;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetOverview extends ApiResponse {

	private String assetTotal;
	private ArrayList<OrderItem> items;
	public String[] orders;

	public AssetOverview(JSONObject jsonObj) {
		super(jsonObj);
	}

	public String getAssetTotal() {
		return assetTotal;
	}

	public ArrayList<OrderItem> getItems() {
		return items;
	}

	/**
	 * items中有效元素个数
	 */
	public int countValid() {
		// Example: items with ("0000","12.5"), ("0000","0.00"), ("1001","8") and ("0000", null)
		// give a count of 1. A non-numeric amount makes Float.parseFloat throw
		// NumberFormatException.
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).responseCode.equals("0000")) { // 无数据时
				continue;
			}

			if (items.get(i).amount == null || Float.parseFloat(items.get(i).amount) == 0) { // 购买为0时
				continue;
			}
			count++;
		}

		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mivaro.epa_plugin.api.response.ApiResponse#setProperties(org.json.JSONObject)
	 */
	@Override
	public void setProperties(JSONObject jsonObj) throws JSONException {
		super.setProperties(jsonObj);

		// The list is rebuilt on each call, so a second parse replaces the old items instead of
		// adding to them.
		items = new ArrayList<OrderItem>();

		// getJSONObject throws JSONException if responseData is missing. The has checks below stop
		// the optional keys from throwing.
		JSONObject jsonResponseData = jsonObj.getJSONObject("responseData");

		if (jsonResponseData.has("totalAsset")) {

			JSONObject jsonTotalAsset = jsonResponseData.getJSONObject("totalAsset");

			if (jsonTotalAsset.has("assetTotal")) {

				assetTotal = jsonTotalAsset.getString("assetTotal");

			}
		}

		if (jsonResponseData.has("orders")) { // 判断orders节点是否存在

			orders = jsonResponseData.getString("orders").split(",");

			for (int i = 0; i < orders.length; i++) {

				String key = orders[i];

				// A key listed in orders but absent from responseData is skipped, so items can be
				// shorter than orders.
				if (jsonResponseData.has(key)) {

					JSONObject json = jsonResponseData.getJSONObject(key);

					OrderItem item = new OrderItem();

					// 产品名称
					if (json.has("name")) {
						item.name = json.getString("name");
					}

					// 是否开通
					if (json.has("isOpen")) {
						item.isOpen = json.getString("isOpen");
					} else {
						item.isOpen = "";
					}

					// 响应码
					if (json.has("responseCode")) {
						item.responseCode = json.getString("responseCode");
					} else {
						// A missing responseCode counts as "0000", so countValid treats the item
						// as having data.
						item.responseCode = "0000";
					}

					// amount takes the first one present of useAmt, marketValue and totleAssert.
					// If none is present, the item is still added with a null amount, which
					// countValid skips.
					if (json.has("useAmt")) {
						item.amount = json.getString("useAmt");
					}

					if (item.amount != null) {
						items.add(item);
						continue;
					}

					if (json.has("marketValue")) {
						item.amount = json.getString("marketValue");
					}

					if (item.amount != null) {
						items.add(item);
						continue;
					}

					if (json.has("totleAssert")) {
						item.amount = json.getString("totleAssert");
					}

					items.add(item);
				}
			}
		}
	}

	public class OrderItem {
		public String name; // 名称
		public String amount; // 对应金额
		public String isOpen; // 是否开通
		public String responseCode;
	}

}
