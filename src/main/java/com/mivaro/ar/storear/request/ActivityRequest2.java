/*
 * Builds the activation request for one user and activity, then parses the server's reply into an
 * ActivityListResult. getPostBody serializes the UserRequestInfo to JSON and, when the inherited
 * encryptEnabled flag is set, encrypts it with a key that ArCipher.getActCode derives from the
 * activity id. parseResult decrypts the data field with that same key before reading it. Replies
 * enter through onNetResponse, which casts them to JSONObject and passes them to parseResult. That
 * method maps the activity list into ActionItem objects and wraps the outcome in a BasicNetResult.
 */
package com.mivaro.ar.storear.request;

import com.mivaro.ar.storear.model.ActionItem;
import com.mivaro.ar.storear.model.ActivityListResult;
import com.mivaro.ar.storear.model.MapInfo;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.model.UserRequestInfo;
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

/**
 * 活动激活
 */
public class ActivityRequest2 extends BaseRequest {

	/**
	 * Used both to build the request and to parse the response; its activity id selects the cipher
	 * key on both sides.
	 */
	private UserRequestInfo userInfo;

	public ActivityRequest2(UserRequestInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return ArUrls.startActivityUrl;
	}

	@Override
	public String getPostBody() {
		JSONObject jsonData = new JSONObject();
		// Stays null unless serialization and any encryption both succeed, so a caught exception
		// yields a null body.
		String data = null;
		try {
			jsonData.put("custNum", userInfo.getCustNum());
			jsonData.put("userName", userInfo.getUserName());
			jsonData.put("userPortraitUrl", userInfo.getUserPortraitUrl());
			jsonData.put("nick", userInfo.getNick());
			jsonData.put("regProvince", userInfo.getRegProvince());
			jsonData.put("regCity", userInfo.getRegCity());
			jsonData.put("regArea", userInfo.getRegArea());
			jsonData.put("curProvince", userInfo.getCurProvince());
			jsonData.put("curCity", userInfo.getCurCity());
			jsonData.put("curArea", userInfo.getCurArea());
			// The coordinates are nested under geo rather than placed at the top level.
			JSONObject geo = new JSONObject();
			geo.put("longitude", userInfo.getLongitude());
			geo.put("latitude", userInfo.getLatitude());
			jsonData.put("geo", geo);
			jsonData.put("activityId", userInfo.getActivityId());
			
			ArLog.debug("JSONData post ------> " + jsonData.toString());
			
			// Without encryption, the plain JSON text is sent as it is.
			if(encryptEnabled) {
				data = ArCipher.encrypt(jsonData.toString(), ArCipher.getActCode(userInfo.getActivityId()));
			} else {
				data = jsonData.toString();
			}
		}  catch (JSONException e) {
			ArLog.error(null, e);
		} catch (Exception e) {
			ArLog.error(null, e);
		}
		return data;
	}

	@Override
	public SuningNetResult onNetResponse(Object o) {
		// A response object that is not a JSONObject throws ClassCastException here, outside any
		// catch.
		return parseResult((JSONObject) o);
	}

	public SuningNetResult parseResult(JSONObject object) {
		// optInt gives 0 when status is missing or not numeric, so such a response also takes the
		// success branch.
		int status = object.optInt("status");
		SuningNetResult result;
		if(status == 0) {
			try {
				// The decrypted text replaces the cipher string in place. If decryption or parsing
				// throws, the error is only logged and data keeps the string; optJSONObject then
				// reads that string as null, which gives a failed result.
				if(encryptEnabled && object.has("data")) {
					String cipher = object.optString("data");
					String jsonStr = ArCipher.decrypt(cipher, ArCipher.getActCode(userInfo.getActivityId()));
					object.put("data", new JSONObject(jsonStr));
				}
			} catch (Exception e) {
				ArLog.error(null, e);
			}
			JSONObject data = object.optJSONObject("data");
			// This case covers a missing data key, a non-object value and a failed decryption
			// alike.
			if(data == null) {
				result = new BasicNetResult(false);
			}else {
				ArLog.debug("JSONData ------> " + data.toString());
				ActivityListResult activityListResult = new ActivityListResult();
				// optString returns an empty string, not null, when token is absent.
				activityListResult.setToken(data.optString("token"));
				JSONArray actionItems = data.optJSONArray("activityList");
				// With no activityList array the result still succeeds, with a null item list; an
				// empty array gives an empty list.
				if(actionItems != null) {
					List<ActionItem> actionItemList = new ArrayList<ActionItem>();
					for(int i = 0; i < actionItems.length(); i++) {
						JSONObject activity = actionItems.optJSONObject(i);
						ActionItem baseInfo = new ActionItem();
						baseInfo.setActivityId(activity.optString("activityId"));
						baseInfo.setActivityDesc(activity.optBoolean("activityDesc"));
						baseInfo.setActivityDescTitle(activity.optString("activityDescTitle"));
						baseInfo.setPostProcessMode(activity.optInt("postProcessMode"));
						baseInfo.setPostProcessUrl(activity.optString("postProcessUrl"));
						baseInfo.setCartoonPlayMode(activity.optInt("cartoonPlayMode"));
						// Quota info and share settings are optional nested objects; when one is
						// absent, the matching ActionItem fields keep their defaults.
						JSONObject userActivityInfo = activity.optJSONObject("userActivityInfo");
						if(userActivityInfo != null) {
							UserActivityInfo userActivityInfo1 = new UserActivityInfo();
							userActivityInfo1.setRemainingNum(userActivityInfo.optInt("remainingNum"));
							userActivityInfo1.setLimit(userActivityInfo.optBoolean("limit"));
							userActivityInfo1.setShare(userActivityInfo.optBoolean("share"));
							baseInfo.setUserActivityInfo(userActivityInfo1);
						}
						JSONObject share = activity.optJSONObject("share");
						if(share != null) {
							baseInfo.setShareTitle(share.optString("shareTitle"));
							baseInfo.setShareContent(share.optString("shareContent"));
							baseInfo.setSharePicUrl(share.optString("sharePicUrl"));
							baseInfo.setShareLink(share.optString("shareLink"));
							baseInfo.setShareMode(share.optInt("shareMode"));
							baseInfo.setShareJointContent(share.optString("shareJointContent"));
							baseInfo.setShareJointPicUrl(share.optString("shareJointPicUrl"));
						}
						JSONArray mapInfoListJs = activity.optJSONArray("mapInfoList");
						if(mapInfoListJs != null) {
							List<MapInfo> mapInfoList = new ArrayList<MapInfo>();
							for(int j = 0; j < mapInfoListJs.length(); j++) {
								JSONObject mapInfoJs = mapInfoListJs.optJSONObject(j);
								// Non-object entries are skipped, so an array of three entries
								// holding two objects gives a list of size two.
								if(mapInfoJs == null) {
									continue;
								}
								MapInfo mapInfo = new MapInfo();
								mapInfo.setMapName(mapInfoJs.optString("mapName"));
								mapInfo.setMapId(mapInfoJs.optString("mapId"));
								mapInfoList.add(mapInfo);
							}
							baseInfo.setMapInfoList(mapInfoList);
						}
						
						baseInfo.setPlayNum(activity.optInt("playNum"));
						baseInfo.setMaxNum(activity.optInt("maxNum"));
						actionItemList.add(baseInfo);
					}
					activityListResult.setActionItems(actionItemList);
				}
				// Success is reported whenever status is 0 and data is an object, even when the
				// list is empty.
				result = new BasicNetResult(true, activityListResult);
			}
		} else {
			result = new BasicNetResult(false);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return super.onNetErrorResponse(error);
	}
}
