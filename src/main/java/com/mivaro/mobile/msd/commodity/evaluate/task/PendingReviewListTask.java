/*
 * Requests one page of orders awaiting review, filtered by order type, and parses the reply into
 * orders that each hold their order items. setQueryParams must run first, because orderType
 * decides which count field the parser reads. parseResponse accepts only returnCode "0" and then
 * delegates to parseWaitEvaList. That method walks each order's "orderItemList" and uses
 * parseActivityContent to attach activity text to each item. An order whose item array holds a
 * non-object element is logged and left out, while the remaining orders are still parsed.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaListInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaOrderItemListItem;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaOrderListItem;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingReviewListTask extends SuningJsonTask {

	/**
	 * orderType=0:线上订单；=1:线下订单；其他:全部待评价订单数
	 */
	private String orderType;
	/**
	 * Holds the page number as text; a null argument to setQueryParams becomes "1".
	 */
	private String currentPage;

	@Override
	public SuningNetResult onNetResponse(Object json) {
	    return parseResponse((JSONObject) json);
	}

	public void setQueryParams(String orderType, String currentPage) {
		this.orderType = orderType;
		// Only null is defaulted; an empty string is sent as is. orderType is not defaulted, so a
		// null type is sent as null and makes the parser read pendingOrderCount.
		this.currentPage = currentPage == null ? "1" : currentPage;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public int getTimeoutMs() {
		return 15000;
	}

	@Override
	public String getUrl() {
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(SuningUrl.REVIEW_SUNING_COM).append("mobile/myPendReviewListEdit.do");
		return urlBuffer.toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("orderType", orderType));
		values.add(new BasicNameValuePair("currentPage", currentPage));
		values.add(new BasicNameValuePair("callback", ""));
		return values;
	}

	public SuningNetResult parseResponse(JSONObject json) {
		// This task treats "0" as success, not the "1" that the sibling tasks check; every other
		// value gives a -1 result.
		if(!"0".equals(json.optString("returnCode"))){
			return new BasicNetResult(-1, "");
		}
		WaitEvaListInfo entity = parseWaitEvaList(json);
		int listSize = entity.orderList.size();
		// Result 259 appears only when the count is 0 and no orders were parsed. For example, a
		// count of 0 with 2 orders still succeeds, and so does a count of 4 with an empty list.
		if(entity.waitEvaNum == 0 && listSize <= 0){
			return new BasicNetResult(259, "");
		}
		return new BasicNetResult(true, entity);
	}
	
	public WaitEvaListInfo parseWaitEvaList(JSONObject json) {
        WaitEvaListInfo entity = new WaitEvaListInfo();
        // For example, orderType "1" reads offLinePendingCnt, while null or any value other than
        // "0" or "1" reads pendingOrderCount.
        if ("0".equals(orderType)) {
            entity.waitEvaNum = json.optInt("onLinePendingCnt");
        } else if ("1".equals(orderType)) {
            entity.waitEvaNum = json.optInt("offLinePendingCnt");
        } else {
            entity.waitEvaNum = json.optInt("pendingOrderCount");
        }
        JSONArray jsonArray = json.optJSONArray("orderList");
        int jsonLength = jsonArray == null ? 0 : jsonArray.length();
        List<WaitEvaOrderListItem> orderList = new ArrayList<WaitEvaOrderListItem>();
        for (int i = 0; i < jsonLength; i++) {
            // The try covers the whole order. If any one of its items is not a JSON object,
            // getJSONObject throws, and the order is dropped along with any items already parsed,
            // while later orders are still processed.
            try {
                JSONObject oItemObj = jsonArray.getJSONObject(i);
                JSONArray itemArray = oItemObj.optJSONArray("orderItemList");
                int arrayLength = itemArray == null ? 0 : itemArray.length();
                List<WaitEvaOrderItemListItem> itemList = new ArrayList<WaitEvaOrderItemListItem>();
                for (int j = 0; j < arrayLength; j++) {
                    JSONObject itemObj = itemArray.getJSONObject(j);
                    List<String> evaContent = parseActivityContent(itemObj);
                    // Missing strings default to "" and a missing score to NaN through optDouble.
                    // Most arguments are Strings, so a reordering that mismatches the constructor
                    // signature compiles without error.
                    WaitEvaOrderItemListItem item = new WaitEvaOrderItemListItem(
                            itemObj.optString("shopId"), itemObj.optDouble("score"), itemObj.optString("omsorderId"),
                            itemObj.optString("omsorderItemId"), itemObj.optString("partNumber"),
                            itemObj.optString("catentryName"), itemObj.optString("orderItemId"),
                            itemObj.optString("supplierName"), itemObj.optString("reviewFlag"),
                            itemObj.optString("color"), itemObj.optString("version"),
                            itemObj.optString("orderOnlineFlag"), itemObj.optString("isActivity"), evaContent,
                            itemObj.optString("leftReviewDay"));
                    itemList.add(item);
                }
                WaitEvaOrderListItem listItem = new WaitEvaOrderListItem();
                // The target field is spelled OrderId with a capital O.
                listItem.OrderId = oItemObj.optString("orderId");
                listItem.orderTime = oItemObj.optString("orderTime");
                listItem.orderItemList = itemList;
                orderList.add(listItem);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
        entity.orderList = orderList;
        return entity;
    }

	private List<String> parseActivityContent(JSONObject json){
		// The result stays null, not an empty list, unless isActivity is "1", so callers of the
		// item's content must handle null.
		List<String> value = null;
		if("1".equals(json.optString("isActivity"))){
			value = new ArrayList<String>();
			JSONArray jsonArray = json.optJSONArray("content");
			int length = jsonArray == null ? 0 : jsonArray.length();
			for (int i = 0; i < length; i++) {
				try {
					// An element that getString rejects is logged and skipped, and the remaining
					// elements are kept.
					value.add(jsonArray.getString(i));
				} catch (JSONException e) {
					SuningLog.e(this, e);
				}
			}
		}
		return value;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
	    return new BasicNetResult(-1, "");
	}
}
