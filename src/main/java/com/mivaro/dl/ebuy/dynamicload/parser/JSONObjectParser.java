/*
 * Turns a successful HTTP entity into a JSONObject and reports the outcome through two abstract
 * callbacks, so subclasses see only parsed JSON or an error. onHttpSuccess reads the body,
 * unzipping it when the Content-Encoding header is gzip and decoding it as UTF-8 otherwise. It
 * then rewrites a JSONP wrapper, parses the text and calls onJSONParserSuccess. onHttpFailure
 * forwards transport errors unchanged to onJSONParserFail.
 */
package com.mivaro.dl.ebuy.dynamicload.parser;

import android.text.TextUtils;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.processor.HttpListener;
import com.mivaro.mobile.sdk.utils.FunctionUtils;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 
 * Json对象的请求监听（子类无须关注json对象的解析）
 *
 */
public abstract class JSONObjectParser extends HttpListener {

	/**
	 * Subclasses can override this to supply the message sent with error code -1 for a missing,
	 * empty or unparsable body.
	 */
	protected String getDefaultErrorMessage() {
		return "";
	}

	@Override
	public final void onHttpSuccess(HttpEntity entity, Object... objs) {
		if (entity != null) {
			try {
				String jsonStr = null;
				Header entityEncodingfield = entity.getContentEncoding();
				if (entityEncodingfield != null && "gzip".equalsIgnoreCase(entityEncodingfield.getValue())) {
					GZIPInputStream gzipIn = new GZIPInputStream(entity.getContent());
					jsonStr = FunctionUtils.inputStream2String(gzipIn);
				} else {
					jsonStr = EntityUtils.toString(entity, "UTF-8");
				}

				if (!TextUtils.isEmpty(jsonStr)) {
					// A JSONP body is wrapped as an object, e.g. callback([1]) becomes {data:[1]}.
					// Only the last ')' in the body is replaced.
					if (jsonStr.startsWith("callback")) {
						jsonStr = jsonStr.replaceFirst("callback\\(", "{data:");
						int end = jsonStr.lastIndexOf(')');
						if (end >= 0) {
							jsonStr = jsonStr.substring(0, end) + "}" + jsonStr.substring(end + 1);
						}
					}
					LogX.d(this, jsonStr.replace("\r", "").replace("\n", ""));
					JSONObject json = new JSONObject(jsonStr);
					onJSONParserSuccess(json, objs);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogX.je(this, e);
			} finally {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					LogX.je(this, e);
				}
			}
		}
		onJSONParserFail(-1, getDefaultErrorMessage(), objs);
	}

	@Override
	public final void onHttpFailure(int errCode, String err, Object... obj) {
		onJSONParserFail(errCode, err, obj);
	}

	@Override
	public void showParseError() {

	}

	@Deprecated
	@Override
	public void sendRequest(String... args) {

	}

	protected abstract void onJSONParserSuccess(JSONObject json, Object... obj);

	protected abstract void onJSONParserFail(int errCode, String err, Object... obj);

}
