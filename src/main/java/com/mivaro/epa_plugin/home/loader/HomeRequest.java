/*
 * Sends the home page's network requests and turns their JSON replies into typed beans for
 * registered callbacks. Each request method builds a URL and parameters, creates an EpaJsonRequest
 * with one of the listener fields as the response handler, and queues it without cache, passing
 * this object to both. The advert and floor handlers call their callbacks directly, so those
 * callbacks must be set before a reply arrives.
 */
package com.mivaro.epa_plugin.home.loader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.home.bean.AdvertResponse;
import com.mivaro.epa_plugin.home.bean.FloatResponse;
import com.mivaro.epa_plugin.home.bean.FloorResponse;
import com.mivaro.epa_plugin.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 首页通用请求
 */
public class HomeRequest extends BaseRequestListener {
	private ResultCallback<AdvertResponse> advertCallback;
	private ResultCallback<FloorResponse> floorCallback;
	private ResultCallback<FloatResponse> floatCallback;

	private ResultCallback<ApiResponse> cardSwitchCallback;

	public void setCardSwitchCallback(ResultCallback<ApiResponse> mCallback) {
		this.cardSwitchCallback = mCallback;
	}

	public void setAdvertCallback(ResultCallback<AdvertResponse> callback) {
		this.advertCallback = callback;
	}

	public void setFloorCallback(ResultCallback<FloorResponse> callback) {
		this.floorCallback = callback;
	}

	/**
	 * Asks for the home adverts of the current channel, taken from ChannelCodes for the shared
	 * context; the reply goes through advertListener to advertCallback as an AdvertResponse.
	 */
	public void requestAdvert(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service","getHomeAdvertByChannel"));
		params.add(new BasicNameValuePair("platformType","02"));
		params.add(new BasicNameValuePair("channel", ChannelCodes.getTertiaryChannel(EPAFusionState.getContext())));
		params.add(new BasicNameValuePair("versionName", "2.8.2"));
		// The endpoint is previewUrl followed directly by getHomeAdvertByChannel.do, with no
		// separator added.
		StringBuffer url = new StringBuffer(ConfigNetwork.getInstance().previewUrl).append("getHomeAdvertByChannel.do");
		EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, this.advertListener, this);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
	}


	/**
	 * 获取卡片等开关
	 */
	public void requestCardSwitch() {
		// Unlike the other requests, this one puts service and paramKey in the query string and
		// posts with null form parameters.
		String url = ConfigNetwork.getInstance().baseUrl + "preview/queryAppParamSet.do?service=queryAppParamSet&paramKey=suningCardSwitch";
		EpaJsonRequest request = new EpaJsonRequest(Request.Method.POST, url, null, cardSwitchListener, this);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
	}

	/**
     * 首页中部通过code获取对应的功能列表
     * @param categoryCode 功能业务code
     */
    public void requestIconsByChannel(String categoryCode){
    	// The given categoryCode is sent as the channel, so each floor is fetched by its own call;
    	// replies go through floorListener to floorCallback.
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service","getAppIconByChannel"));
		params.add(new BasicNameValuePair("iconType","homepage"));
		params.add(new BasicNameValuePair("channel", categoryCode));
		params.add(new BasicNameValuePair("versionName", "2.8.2"));
		params.add(new BasicNameValuePair("terminalType", "02"));
		StringBuffer url = new StringBuffer(ConfigNetwork.getInstance().previewUrl).append("getAppIconByChannel.do");
		EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, this.floorListener, this);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
    
    /**
     * Reads the card switch from the reply. Only a responseCode of "0000" with
     * responseData.suningCardSwitch reaches the callback with the response, whose data is then
     * that string; every other non-null reply gives the callback null, and a null reply gives it
     * nothing.
     */
    private Response.Listener<ApiResponse> cardSwitchListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			this.handleCardSwitchResponse(response);
		}

		public void handleCardSwitchResponse(ApiResponse response) {
			if (response != null) {
				JSONObject jObject = response.getJSONObjectData();
				// With no JSON body, the response is marked define_error with a fixed message, and
				// the callback then receives null below.
				if (jObject == null) {
					response.setResponseCode("define_error");
					response.setResponseMsg("\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
				} else {
					try {
						String rc = jObject.getString("responseCode"); // 请求响应业务成功代码
						if ("0000".equals(rc)) {
							JSONObject payObj = jObject.getJSONObject("responseData");
							// getJSONObject and getString throw if responseData or the key is
							// missing; the catch logs it, and control falls through to the null
							// result.
							String cardSwitch = payObj.getString("suningCardSwitch");
							response.setData(cardSwitch);

							if (cardSwitchCallback != null) {
								cardSwitchCallback.onResult(response);
								// The return skips the null delivery below; it happens only when a
								// callback is set.
								return;
							}
						}
					} catch (Exception e) {
						Logger.logException(e);
					}
				}

				if (cardSwitchCallback != null) {
					cardSwitchCallback.onResult(null);
				}
			}
		}
	};

    
    private Response.Listener<ApiResponse> advertListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			this.handleAdvertResponse(response);
		}
		public void handleAdvertResponse(ApiResponse response) {
			if (response != null) {
				// No responseCode check is made here, so any non-null reply, error or not, reaches
				// advertCallback as an AdvertResponse.
				AdvertResponse advertResp = new AdvertResponse(response.getJSONObjectData());
				advertCallback.onResult(advertResp);
			}
		}
    };
    
    /**
     * 功能模块，使用配置文件加载的方案
     */
    private Response.Listener<ApiResponse> floorListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			this.handleFloorResponse(response);
		}
		public void handleFloorResponse(ApiResponse response) {
			if (response != null) {
				// As with adverts, any non-null reply becomes a FloorResponse for floorCallback,
				// which must be set.
				FloorResponse floorResponse = new FloorResponse(response.getJSONObjectData());
				floorCallback.onResult(floorResponse);
			}
		}
     };
     
	
	 private Response.Listener<ApiResponse> floatListener = new Response.Listener<ApiResponse>() {
			@Override
			public void onResponse(ApiResponse response) {
				this.handleFloatResponse(response);
			}
			public void handleFloatResponse(ApiResponse response) {
				// Only a reply whose responseCode is "0000" leads to a FloatResponse, and only
				// when floatCallback is set; getResponseCode must not return null here, since
				// equals is called on it.
				if (response !=null && response.getResponseCode().equals("0000") && floatCallback!=null) {
					FloatResponse floorResponse = new FloatResponse(response.getJSONObjectData());
					floatCallback.onResult(floorResponse);
				}
			}
	 };
}
