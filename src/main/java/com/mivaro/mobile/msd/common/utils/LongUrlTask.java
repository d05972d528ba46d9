/*
 * Background task that follows HTTP redirects from one URL and reports the final address to a
 * Handler. After the request, the last request and target host recorded in the HttpContext give
 * the resolved URL. If ScanCodeAnalysis still classes that URL as short, the handler gets an empty
 * message 9092; otherwise it gets message 9091 carrying the URL, which LongUrlHandler passes to
 * SecretCodeUtil.resolveSecretCode.
 */
package com.mivaro.mobile.msd.common.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class LongUrlTask extends AsyncTask<Void, Integer, String> {
	private final Handler tempHandler;
	private final String url;
	
	LongUrlTask(Handler tempHandler, String url) {
		this.tempHandler = tempHandler;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... params) {

		HttpParams httpParams = new BasicHttpParams();
		HttpClientParams.setRedirecting(httpParams, true);
		httpParams.setParameter(
				ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true); // 允许多次重定向
		// The connect and read timeouts are both 2000 ms, so a slow host makes execute throw and
		// the task ends in the catch block.
		HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
		HttpConnectionParams.setSoTimeout(httpParams, 2000) ;

		HttpContext httpContext = new BasicHttpContext();
		String longUrl = "";
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			// The response body is not read; only the redirect trail that the client stores in
			// httpContext is needed.
			httpClient.execute(new HttpGet(url), httpContext);
			// After redirects have been followed, the context holds the target host and the
			// request of the final hop, not those of the first URL.
			HttpHost currentHost = (HttpHost) httpContext
					.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
			HttpUriRequest currentRequest = (HttpUriRequest) httpContext
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			SuningLog.i("---redirect url---", currentHost
					+ currentRequest.getURI().toString());
			if (currentRequest.getURI().isAbsolute()) {
				longUrl = currentRequest.getURI().toString();
			} else {
				// A relative final URI carries only the path, so the host URI is put in front of
				// it to form the full address.
				longUrl = (currentHost.toURI() + "" + currentRequest.getURI()); // AbsoluteUrl(当前的请求地址)拼接上最后的绝对返回地址
			}
			// A result that is still short means the redirects did not reach a long address, so
			// only the failure code is sent.
			if (ScanCodeAnalysis.isShortUrl(longUrl)) {
				tempHandler.sendEmptyMessage(9092);
				SuningLog.i("---get long url fail---", "pre:" + url + ";now:" + longUrl);
			} else {
				Message message = tempHandler.obtainMessage();
				message.what = 9091;
				message.obj = longUrl;
				tempHandler.sendMessage(message);
			}
		} catch (Exception e) {
			// On any exception no message is posted to the handler, and the empty longUrl is
			// returned.
			SuningLog.i("---get long url fail---", "pre:" + url + ";Exception:" + e);
		} finally {
			// Shutting down the connection manager releases the connection on every path,
			// including after an exception.
			httpClient.getConnectionManager().shutdown();
		}
		return longUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
