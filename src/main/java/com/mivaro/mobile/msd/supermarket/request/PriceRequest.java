package com.mivaro.mobile.msd.supermarket.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Asks the price service for the prices of commodities: 80000 with the PriceModel, 80001 with null
 * when it fails. The lists send a PriceParam as JSON; the detail page names its one commodity in
 * the path instead ("&lt;18-digit code&gt;_&lt;city&gt;_99_&lt;store&gt;_callback.vhtm").
 */
public class PriceRequest extends HostRequest {

	public PriceRequest(Handler handler) {
		super(handler);
	}

	public void sendRequest(String request) {
		if (request.startsWith("{")) {
			param("data", request);
			post(SuningEBuyConfig.getInstance().mPriceUrl);
		} else {
			get(SuningEBuyConfig.getInstance().mPriceUrl + request);
		}
	}

	@Override
	protected void onResult(JSONObject json) {
		send(80000, new Gson().fromJson(json.toString(), PriceModel.class));
	}

	@Override
	protected void onFailure(String message) {
		send(80001, null);
	}
}
