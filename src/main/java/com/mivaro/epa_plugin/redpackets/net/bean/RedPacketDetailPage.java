/*
 * Parses one page of the red-packet detail query: the paging counters, the query time, and a list
 * of RedPacketChargeItem built from the objects in the chargeList array. A counter that cannot be
 * parsed falls back to 0.
 */
package com.mivaro.epa_plugin.redpackets.net.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.epa_plugin.api.response.ApiResponse;

/**
 * 收支明细列表返回对象，带明细列表结果
 */
public class RedPacketDetailPage extends ApiResponse {
	/** 所有数据的总条数 **/
	public int count;
	/** 该请求对应的页码 **/
	public int page;
	/** 数据的总页数 **/
	public int totalPage;
	/** 查询时间 **/
	public String queryTime;
	/** 充值记录列表对象 **/
	public ArrayList<RedPacketChargeItem> chargeList;

	public RedPacketDetailPage(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	public void setProperties(JSONObject jsonObject) throws JSONException {

		super.setProperties(jsonObject);
		if (jsonObject != null) {
			// The counters are reset first, so a failed parse below leaves 0 rather than a value
			// from an earlier call.
			count = 0;
			page = 0;
			totalPage = 0;
			queryTime = "";

			String countString = jsonObject.optString("count");
			String pageString = jsonObject.optString("page");
			String totalPageString = jsonObject.optString("totalPage");
			queryTime = jsonObject.optString("queryTime");

			// All three parses share one try block, so the first failure skips the rest. Example:
			// count "25", page "" and totalPage "3" give count 25, page 0 and totalPage 0.
			try {
				count = Integer.parseInt(countString);
				page = Integer.parseInt(pageString);
				totalPage = Integer.parseInt(totalPageString);

			} catch (NumberFormatException e) {

			}

			// 充值记录列表数据
			JSONArray jsonArray = jsonObject.optJSONArray("chargeList");
			// chargeList stays null when the array is missing or empty, so readers must check for
			// null. Items are appended to any list already held, and entries that are not objects
			// are skipped.
			if (jsonArray != null && jsonArray.length() > 0) {
				if (this.chargeList == null) {
					this.chargeList = new ArrayList<RedPacketChargeItem>();
				}
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					if (obj != null) {
						RedPacketChargeItem bean = new RedPacketChargeItem(obj);
						this.chargeList.add(bean);
					}
				}
			}

		}
	}

}
