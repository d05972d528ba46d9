/*
 * Posts the user's position and an activity id to the resource endpoint and turns the reply into
 * an ItemPage of StoreItem entries. getPostBody builds the JSON body and, while
 * BaseRequest.encryptEnabled is on, encrypts it under a code derived from activityName;
 * onNetResponse hands the reply to parseResponse, which decrypts the data field under the same
 * code before reading the resource package list. The model setters are reused for this reply: an
 * item's name holds the activity id, and its tags and images hold the picture and cartoon lists.
 */
package com.mivaro.ar.storear.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.ar.storear.model.ItemPage;
import com.mivaro.ar.storear.model.KeyValue;
import com.mivaro.ar.storear.model.StoreItem;
import com.mivaro.ar.storear.model.TagInfo;
import com.mivaro.ar.storear.utils.ArCipher;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.ArUrls;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRequest extends BaseRequest {

	private double longitude;
	private double latitude;
	private String activityName;
	private int type;
	private String activityId;
	private String appVer;

	@Override
	public SuningNetResult onNetResponse(Object response) {
		return parseResponse((JSONObject) response);
	}

	public ActivityRequest(double longitude, double latitude,
			String activityId, String appVer) {
		// The short form sends type 0 and an empty activityName, so the body carries no
		// activityName key.
		this(longitude, latitude, "", 0, activityId, appVer);
	}

	public ActivityRequest(double longitude, double latitude,
			String activityName, int type, String activityId, String appVer) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.activityName = activityName;
		this.type = type;
		this.activityId = activityId;
		this.appVer = appVer;
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getUrl() {
		return ArUrls.resourceUrl;
	}

	@Override
	public String getPostBody() {
		// Example: type 0, activityId A1, position 118.5/32.0 and appVer 1.0 give
		// {"type":0,"activityId":"A1","geo":{"longitude":118.5,"latitude":32.0},"appVer":"1.0"}.
		// Any failure while building or encrypting is logged and null is returned.
		JSONObject requestData = new JSONObject();
		String result = null;
		try {
			requestData.put("type", type);
			if (!TextUtils.isEmpty(activityName)) {
				requestData.put("activityName", activityName);
			}
			if (!TextUtils.isEmpty(activityId)) {
				requestData.put("activityId", activityId);
			}
			JSONObject geoJsonData = new JSONObject();
			geoJsonData.put("longitude", longitude);
			geoJsonData.put("latitude", latitude);
			requestData.put("geo", geoJsonData);
			if (!TextUtils.isEmpty(appVer)) {
				requestData.put("appVer", appVer);
			}
			ArLog.log("JSONData post ------> " + requestData.toString());
			if (encryptEnabled) {
				result = ArCipher.encrypt(requestData.toString(),
						ArCipher.getActCode(activityName));
			} else {
				result = requestData.toString();
			}
		} catch (JSONException e) {
			ArLog.error(null, e);
		} catch (Exception e) {
			ArLog.error(null, e);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return super.onNetErrorResponse(error);
	}

	/**
	 * The status is always stored in the page field, and any non-zero status still gives a success
	 * with no items, so callers must check getPage. With status 0, a missing data object, or one
	 * whose decryption failed and so stays a string, gives a failed result.
	 */
	public SuningNetResult parseResponse(JSONObject jsonData) {
		int status = jsonData.optInt("status");
		ItemPage storeItemPage = new ItemPage();
		storeItemPage.setPage(status);
		if (status == 0) {
			if (encryptEnabled) {
				if (jsonData.has("data")) {
					try {
						String data = ArCipher.decrypt(
								jsonData.optString("data"),
								ArCipher.getActCode(activityName));
						jsonData.put("data", new JSONObject(data));
					} catch (JSONException e) {
						ArLog.error(null, e);
					} catch (Exception e) {
						ArLog.error(null, e);
					}
				}
			}
			JSONObject dataJson = jsonData.optJSONObject("data");
			if (dataJson == null) {
				return new BasicNetResult(false);
			}
			ArLog.log("JSONData ------> " + dataJson.toString());

			JSONArray jsonArray = dataJson
					.optJSONArray("activityResPackageList");

			List<StoreItem> storeItems = new ArrayList<StoreItem>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject activityResPackageJson = jsonArray.optJSONObject(i);
				StoreItem storeItem = new StoreItem();
				storeItem.setName(activityResPackageJson
						.optString("activityId"));
				storeItem.setSortOrder(activityResPackageJson
						.optInt("cartoonPlayMode"));
				// Play mode 3 is the only case whose cartoonPlayModeInfo array is kept, as JSON
				// text in the shop name field.
				if (storeItem.getSortOrder() == 3) {
					storeItem.setShopName(activityResPackageJson
							.optJSONArray("cartoonPlayModeInfo").toString());
				}
				// Each resource object maps to a KeyValue of url and ver; a missing list or object
				// gives null rather than an empty value.
				storeItem.setTags(parsePicList(activityResPackageJson
						.optJSONArray("activityPicList")));
				storeItem.setImages(parsePicList(activityResPackageJson
						.optJSONArray("cartoonList")));
				storeItem.setPrimaryTag(parseResource(activityResPackageJson
						.optJSONObject("arTemplate")));
				storeItem.setSecondaryTag(parseResource(activityResPackageJson
						.optJSONObject("completePackage")));
				storeItem.setCount(activityResPackageJson
						.optInt("postProcessMode"));
				storeItem.setBadge(parseAppInfo(activityResPackageJson
						.optJSONObject("appInfo")));
				storeItems.add(storeItem);

				// The page total comes from the first package's activityMode only; later packages
				// do not change it.
				if (i == 0)
					storeItemPage.setTotal(activityResPackageJson
							.optInt("activityMode"));
			}
			storeItemPage.setItems(storeItems);
		}
		return new BasicNetResult(true, storeItemPage);
	}

	private List<KeyValue> parsePicList(JSONArray jsonArray) {
		List<KeyValue> tagInfos = null;
		if (jsonArray != null) {
			tagInfos = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				tagInfos.add(parseResource(jsonArray.optJSONObject(i)));
			}
		}
		return tagInfos;
	}

	private KeyValue parseResource(JSONObject jsonObject) {
		KeyValue primaryTag = null;
		if (jsonObject != null) {
			primaryTag = new KeyValue();
			primaryTag.setName(jsonObject.optString("url"));
			primaryTag.setValue(jsonObject.optString("ver"));
		}
		return primaryTag;
	}

	/**
	 * appType goes into the weight and appVer into the label; null input gives null.
	 */
	private TagInfo parseAppInfo(JSONObject jsonObject) {
		TagInfo appInfo = null;
		if (jsonObject != null) {
			appInfo = new TagInfo();
			appInfo.setWeight(jsonObject.optInt("appType"));
			appInfo.setLabel(jsonObject.optString("appVer"));
		}
		return appInfo;
	}
}
