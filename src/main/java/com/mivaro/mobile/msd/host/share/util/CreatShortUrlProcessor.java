/*
 * Asks the server to shorten a URL and reports the result to the caller's Handler. sendparams
 * gives a ShortUrlRequest this processor and issues it with httpGet. The reply arrives through
 * onDataSuccess or onDataFail, and each posts one Message whose what is GET_SHORT_URL_SUCCESS or
 * GET_SHORT_URL_FAIL.
 */
package com.mivaro.mobile.msd.host.share.util;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.sdk.network.processor.JSONProcessor;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * 生成短连接
 */
public class CreatShortUrlProcessor extends JSONProcessor {

	public static final int GET_SHORT_URL_SUCCESS = 301;
	public static final int GET_SHORT_URL_FAIL = 302;

	private Handler mHandler;

	public CreatShortUrlProcessor(Handler handler) {
		mHandler = handler;
	}

	/**
	 * 向后台服务器提交请求创建短连接
	 *
	 * @param longUrl： 长连接
	 */
	public void sendparams(String longUrl) {
		ShortUrlRequest shortUrlRequest = new ShortUrlRequest(this);
		shortUrlRequest.setUrl(longUrl);
		shortUrlRequest.httpGet();
	}

	@Override
	public void onDataSuccess(Map<String, JSONDataHolder> statusMap, Object... outData) {
		// Only a code of exactly "1" counts as success. A missing code stays "0" and takes the
		// failure branch, where obj holds the msg text or an empty string.
		String code = "0";
		if (statusMap.containsKey("code")) {
			code = statusMap.get("code").getString();
		}

		Message msg = mHandler.obtainMessage();
		if ("1".equals(code)) {
			msg.what = GET_SHORT_URL_SUCCESS;
			String data = "";
			if (statusMap.containsKey("data")) {
				data = statusMap.get("data").getString();
			}
			msg.obj = data;
		} else {
			msg.what = GET_SHORT_URL_FAIL;
			String errstr = "";
			if (statusMap.containsKey("msg")) {
				errstr = statusMap.get("msg").getString();
			}
			msg.obj = errstr;
		}
		mHandler.sendMessage(msg);
	}

	@Override
	public void onDataFail(int errorCode, String errorMessage) {
		Message msg = mHandler.obtainMessage();
		msg.what = GET_SHORT_URL_FAIL;
		// Here obj is the string "1"; errorCode and errorMessage are not passed on.
		msg.obj = "1";
		mHandler.sendMessage(msg);
	}
}
