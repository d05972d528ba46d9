/*
 * Performs one blocking HTTP exchange for a URL and parameter list defined by a subclass, and
 * hands the result to an IHttpListener. httpConnect runs on a worker thread started by the base
 * class and builds the URL. For GET it appends the parameters as a query string, and for POST it
 * sends them as a form body. It adds a device-session cookie and location codes to the
 * NetworkManager instance, then reads the response. Success passes the response entity to the
 * listener. Each failure is mapped to a short message, may show a toast, and goes to onHttpFailure
 * with the bound objects.
 */
package com.mivaro.dl.ebuy.dynamicload.request;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;
import com.mivaro.mobile.sdk.network.core.ISuningHttpConnection;
import com.mivaro.mobile.sdk.network.processor.HttpListener;
import com.mivaro.mobile.sdk.utils.ToastUtil;
import com.mivaro.odin.utils.DataUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 
 * 标准的json请求类（封装了易购请求参数）.
 *
 */
public abstract class JSONRequest extends Request {

	private Context mContext;

	private IHttpListener mListener;

	@Deprecated
	public JSONRequest(IHttpListener listener, boolean isOpenPublicKeyEncrypted, Context context) {

		super(context);
		this.mContext = context;
		this.mListener = listener;
		enableShowWithoutNetwork(true);
	}

	/**
	 * Each constructor turns on the no-network toast, which Request leaves off by default.
	 */
	public JSONRequest(IHttpListener listener, Context context) {
		super(context);
		this.mContext = context;
		this.mListener = listener;
		enableShowWithoutNetwork(true);
	}

	/**
	 * The listener stays null until setListener is called; while it is null, success and failure
	 * notifications are dropped.
	 */
	public JSONRequest(Context context) {
		super(context);
		this.mContext = context;
		enableShowWithoutNetwork(true);
	}

	public void setListener(IHttpListener ll) {
		mListener = ll;
	}

	@Override
	public void enableShowParserError(boolean enableShow) {
		if (mListener != null) {
			if (mListener instanceof HttpListener) {
				((HttpListener) mListener).enableShowParserError(enableShow);
			}
		}
	}

	/**
	 * Get The Request Encode Format.
	 * 
	 */
	public String getEntityCodeFormat() {
		// An empty result makes a POST body use the connection's default form encoding; a
		// non-empty name is passed on to setUrlEncodedFormEntity.
		return "";
	}

	/**
	 * Connection Settings.
	 * 
	 */
	public void setConnectionProperty(ISuningHttpConnection conn) {

	}

	@Override
	protected void httpConnect(boolean isPost) {
		getPrefix();
		getAction();
		ISuningHttpConnection conn = null;
		// Stays -1 unless getResponseCode returns, so failures that happen before the response
		// reach the listener with code -1.
		int responseCode = -1;
		boolean delivered = false;

		// Start time for the step timings; after the finally block it is turned into the total
		// duration.
		long timeSlide = System.currentTimeMillis();

		long timeParam = 0;
		long timeRequest = 0;
		long timeParse = 0;
		try {
			/**
			 * 1.请求的URL 2.get请求的参数 3.post请求参数另起map
			 */
			StringBuffer urlBuffer = new StringBuffer();
			String url = getUrl();
			urlBuffer.append(url);
			/** 设置Url到监听器中 */
			setHttpUrl(urlBuffer.toString());
			// The listener's URL was set before the GET query is appended, so it never contains
			// the parameters; for GET, a null list leaves the URL unchanged.
			List<NameValuePair> postParamsList = getPostParams();
			if (!isPost && postParamsList != null) {// 如果是Get方法并且参数列表不为空，将参数拼接到url上
				urlBuffer.append(getParamStr(postParamsList));
			}
			LogX.d(this, "*****(" + (isPost ? "Post" : "Get") + ") URL : " + urlBuffer.toString());

			NetworkManager instance = NetworkManager.getInstance(mContext);
			/** 添加cookie */
			Cookie cookie0 = genCookie(urlBuffer.toString());
			// No cookie is produced when no device code is stored, and then nothing is added.
			if (cookie0 != null) {
				instance.addCookie(cookie0);
			}

			/**
			 * 城市编码及地区编码（带默认值）
			 */
			String cityCode = SuningEBuyConfig.getInstance().getPreferencesVal("cityCode", "9173");
			// Both codes are read from preferences with fixed fallbacks and are set on the
			// NetworkManager instance before every request.
			String districtCode = SuningEBuyConfig.getInstance().getPreferencesVal("districtCode", "11365");
			instance.setCityCode(cityCode);
			instance.setDistrictCode(districtCode);

			/**
			 * 创建连接
			 */
			conn = mHttpFactory.createConnection(urlBuffer.toString(), isPost);

			/**
			 * 设置连接属性
			 */
			setConnectionProperty(conn);

			/**
			 * 如果没有得到连接，直接抛出IOException
			 */
			if (conn == null) {
				// setConnectionProperty has already run at this point, so an override may receive
				// a null connection; this IOException is then reported with code -1.
				throw new IOException("conn is null;");
			}

			/**
			 * 如果是Post请求，采用Form形式提交
			 */
			if (isPost) {
				// A POST without parameters is rejected; the RuntimeException is caught below as
				// Exception and reported with the message "Exception".
				if (postParamsList == null) {
					throw new RuntimeException("Request params may not be null in post method.");
				}
				String encodeFormat = getEntityCodeFormat();
				if (TextUtils.isEmpty(encodeFormat)) {
					conn.setUrlEncodedFormEntity(postParamsList);
				} else {
					conn.setUrlEncodedFormEntity(postParamsList, encodeFormat);
				}
			}
			LogX.d(this, "*****Request Param Time : " + (System.currentTimeMillis() - timeSlide));
			timeParam = System.currentTimeMillis();
			// This call blocks until the server answers; a timeout here lands in one of the
			// timeout branches.
			responseCode = conn.getResponseCode();
			LogX.d(this, "*****Request Time : " + (System.currentTimeMillis() - timeParam));
			timeRequest = System.currentTimeMillis();
			LogX.e(this, "*****Response Code : " + responseCode);
			HttpEntity httpEntity = null;

			/** 未登录时返回固定的错误json */
			if (responseCode == 5015) {
				// For code 5015 the connection's status handling and entity are skipped, and the
				// listener gets this fixed JSON body instead, so a JSONObjectParser receives an
				// ordinary object.
				httpEntity = new StringEntity(
						"{\"isSuccess\":\"0\",\"errorCode\":\"5015\",\"errorMessage\":\"未登录\", \"msg\":\"isFail\", \"errorDesc\":\"未登录\"}",
						"UTF-8");
			} else {
				// Any other code goes through the connection's own status handling before the
				// entity is read.
				conn.handleResponseStatusCode(responseCode);
				httpEntity = conn.getResponseEntity();
			}
			notifySuccess(httpEntity);
			delivered = true;
			timeParse = System.currentTimeMillis();
			LogX.d(this, "*****Parse Time : " + (timeParse - timeRequest));
		} catch (ConnectTimeoutException e) {
			notifyFailureWithToast(responseCode, "SocketTimeoutException");
			LogX.jw("SocketTimeoutException", e);
		} catch (SocketTimeoutException e) {
			notifyFailureWithToast(responseCode, "SocketTimeoutException");
			LogX.jw("SocketTimeoutException", e);
		} catch (SSLException e) {
			notifyFailureWithToast(responseCode, "SSLException");
			LogX.jw("SSLException", e);
		} catch (IOException e) {
			notifyFailureWithToast(responseCode, e.toString());
			LogX.jw("IOException", e);
		} catch (Exception e) {
			e.printStackTrace();
			notifyFailureWithToast(responseCode, "Exception");
			LogX.jw("Exception", e);
		} catch (OutOfMemoryError e) {
			notifyFailureWithToast(responseCode, "OutOfMemoryError");
			LogX.jw("OutOfMemoryError", e);
		} finally {
			if (conn != null) {
				try {
					// The connection is closed on every path, whether the exchange succeeded or
					// failed.
					conn.close();
				} catch (Exception e) {
					// A failure is reported only if notifySuccess has not run, so a listener
					// never receives both callbacks.
					if (!delivered) {
						notifyFailureWithToast(responseCode, "close IOException");
					}
					LogX.jw("IOException", e);
				}
			}
		}
		// Total time from the start of httpConnect through closing the connection.
		timeSlide = System.currentTimeMillis() - timeSlide;
		LogX.d(this, "*****Time Slide : " + timeSlide);

	}

	/**
	 * Returns null when the device code is empty.
	 */
	private Cookie genCookie(String urlBuffer) {
		BasicClientCookie bcc = null;
		// The value comes from DataUtil.getLocalOdin, and the domain is derived from the request
		// URL by NetUtils.obtainDomain.
		String snpm = DataUtil.getLocalOdin(mContext);
		if (!TextUtils.isEmpty(snpm)) {
			bcc = new BasicClientCookie("_device_session_id", snpm);
			bcc.setDomain(NetUtils.obtainDomain(urlBuffer));
		}
		return bcc;
	}

	/**
	 * 将ebuyapptoken注入Cookie
	 * 
	 * @param urlBuffer
	 * @return
	 */
	private Cookie genToken2Cookie(String urlBuffer) {
		BasicClientCookie bcc = null;
		String snpm = DataUtil.getLocalOdin(mContext);
		if (!TextUtils.isEmpty(snpm)) {
			bcc = new BasicClientCookie("ebuyapptoken", snpm);
			bcc.setDomain(NetUtils.obtainDomain(urlBuffer));
		}
		return bcc;
	}

	@Override
	protected void notifySuccess(HttpEntity entity) {
		if (mListener != null) {
			// mBindObj holds whatever bindData last stored, or null if bindData was never called;
			// it is passed as the listener's varargs array.
			mListener.onHttpSuccess(entity, mBindObj);
		}
	}

	protected void setHttpUrl(String url) {
		// Only an HttpListener records the URL; other listener types never see it.
		if (mListener != null) {
			if (mListener instanceof HttpListener) {
				((HttpListener) mListener).setHttpUrl(url);
			}
		}
	}

	protected void notifyFailureWithToast(int errCode, String err) {
		// Code -4 shows the system-error toast whatever enableShowNetworkError says; other codes
		// show the server-error toast only when that flag is on. The listener is notified in both
		// cases.
		if (errCode == -4) {
			ToastUtil.showMessage(mContext, "系统异常，请您稍后再试");
		} else {
			if (enableShowNetworkError) {
				ToastUtil.showMessage(mContext, "服务器好像出错了，正在玩命处理中···");
				LogX.w(this, "network error: " + getClass().getName());
			}
		}
		notifyFailure(errCode, err);
	}

	@Override
	protected void notifyFailure(int errCode, String err) {
		if (mListener != null) {
			mListener.onHttpFailure(errCode, err, mBindObj);
		}
	}

	/**
	 * 将参数列表拼接成url的查询串
	 * 
	 * @param postParams
	 * @return
	 */
	protected String getParamStr(List<NameValuePair> postParams) throws UnsupportedEncodingException {
		// Example: [a=1, b=2] gives "?a=1&b=2", and an empty list gives "". Names are appended as
		// given, values URL-encoded in UTF-8 (a null value still reads "null"). Right after the '?'
		// the length is 1, so the first pair gets no '&'.
		StringBuffer urlParamsBuffer = new StringBuffer();
		if (postParams != null) {
			if (postParams.size() > 0) {
				urlParamsBuffer.append('?');
			}
			for (NameValuePair node : postParams) {
				if (urlParamsBuffer.length() > 1) {
					urlParamsBuffer.append('&');
				}
				urlParamsBuffer.append(node.getName());
				urlParamsBuffer.append('=');
				urlParamsBuffer.append(node.getValue() == null ? null : URLEncoder.encode(node.getValue(), "UTF-8"));
			}
		}
		return urlParamsBuffer.toString();
	}

	/**
	 * 获取请求参数
	 * 
	 * @return
	 */
	public abstract List<NameValuePair> getPostParams();
}
