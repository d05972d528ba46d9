/*
 * Parses an income summary response into a total income, yesterday's income and one IncomeItem per
 * product key. setProperties reads totalIncome for the two summary values. It then walks the
 * comma-separated orders list, and each key that names an object in responseData becomes an item
 * in list order. countValid counts the items whose responseCode is "0000" and whose amount parses
 * to a non-zero number. items exists only after setProperties has run, so getItems returns null
 * and countValid throws before that.
 */
package com.mivaro.epa_plugin.assets.bean;

import java.util.ArrayList;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeOverview extends ApiResponse {

	private String sumIncome;
	private String yesterdayIncome;
	private ArrayList<IncomeItem> items;
	public String[] orders;

	public IncomeOverview(JSONObject jsonObj) {
		super(jsonObj);
	}

	public String getSumIncome() {
		return sumIncome;
	}

	public String getYesterdayIncome() {
		return yesterdayIncome;
	}

	public ArrayList<IncomeItem> getItems() {
		return items;
	}

	/**
	 * items中有效元素个数
	 */
	public int countValid() {
		// Example: amounts "3.20", "0" and null, each with code "0000", count as 1. An item with
		// code "2001" never counts, whatever its amount. A non-numeric amount throws
		// NumberFormatException.
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).responseCode.equals("0000")) { // 无数据时
				continue;
			}

			if (items.get(i).amount == null || Float.parseFloat(items.get(i).amount) == 0) { // 昨日收益为0时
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

		// The list is created fresh on each parse, so earlier items do not carry over.
		items = new ArrayList<IncomeOverview.IncomeItem>();

		JSONObject jsonResponseData = jsonObj.getJSONObject("responseData");

		// Either summary field stays null when totalIncome or its own key is absent.
		if (jsonResponseData.has("totalIncome")) {

			JSONObject jsonTotalIncome = jsonResponseData.getJSONObject("totalIncome");

			if (jsonTotalIncome.has("sumIncome")) {
				sumIncome = jsonTotalIncome.getString("sumIncome");
			}

			if (jsonTotalIncome.has("yesterdayIncome")) {
				yesterdayIncome = jsonTotalIncome.getString("yesterdayIncome");
			}
		}

		if (jsonResponseData.has("orders")) { // 判断orders节点是否存在

			orders = jsonResponseData.getString("orders").split(",");

			for (int i = 0; i < orders.length; i++) {

				String key = orders[i];

				if (jsonResponseData.has(key)) {

					JSONObject json = jsonResponseData.getJSONObject(key);

					IncomeItem item = new IncomeItem();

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
						// With no responseCode the item defaults to "0000" and is treated as
						// holding data.
						item.responseCode = "0000";
					}

					// amount prefers yesterdayIncome and falls back to yesterdayProfit. When both
					// are absent, the item is still added with a null amount.
					if (json.has("yesterdayIncome")) {
						item.amount = json.getString("yesterdayIncome");
					}

					if (item.amount != null) {
						items.add(item);
					} else {
						if (json.has("yesterdayProfit")) {
							item.amount = json.getString("yesterdayProfit");
						}
						items.add(item);
					}
				}
			}
		}
	}

	public class IncomeItem {
		public String name; // 名称
		public String amount; // 对应金额
		public String isOpen; // 是否开通
		public String responseCode;
	}

}
