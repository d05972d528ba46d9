/*
 * Base for requests that check connectivity on the calling thread and then run the subclass's
 * httpConnect on the NetworkManager thread pool. The constructor takes the connection factory from
 * NetworkManager and sets its timeout. Callers set display flags and bound objects before httpGet
 * or httpPost, and the subclass reports results through notifySuccess and notifyFailure. Without
 * an active network, the request fails at once with code ERRORCODE_WITHOUTNET.
 */
package com.mivaro.dl.ebuy.dynamicload.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.network.core.IHttpConnectionFactory;
import com.mivaro.mobile.sdk.utils.ToastUtil;

import org.apache.http.HttpEntity;

/**
 * 
 * 封装了易购请求参数（基类）
 *
 */
public abstract class Request {

	/**
	 * 超时时间(毫秒)
	 */
	protected static final int DURATION = 30 * 1000;

	/**
	 * 连接工厂
	 */
	protected IHttpConnectionFactory mHttpFactory;

	/**
	 * 绑定到请求上的对象，回调时传回。
	 */
	protected Object[] mBindObj;

	/**
	 * 网络连接失败(本地的errCode)
	 */
	public static final int ERRORCODE_WITHOUTNET = 0;
	public String network_withoutnet = "网络不太给力，请检查网络设置";

	private Context mContext;

	protected boolean isTimeRecordOpen = false;

	public Request(Context context) {
		mContext = context;
		mHttpFactory = NetworkManager.getInstance(mContext).getConnectionFactory();
		// getTimeOutDuration can be overridden and is called from this constructor, so an override
		// runs before subclass fields are initialized and must not rely on them.
		mHttpFactory.setTimeOut(getTimeOutDuration());
	}

	/**
	 * 获取请求的超时时长，重载该方法来决定自己的超时时长。 如果不重载，则采用基类的默认超时时长。
	 * 
	 * @return
	 */
	protected int getTimeOutDuration() {
		return DURATION;
	}

	public abstract String getPrefix();

	public abstract String getAction();

	public String getUrl() {
		// The two parts are joined with no separator, so the prefix or the action must supply any
		// '/'.
		return getPrefix() + getAction();
	}

	/**
	 * 在线程池中发起Post请求，无网络时返回null
	 */
	public Thread httpPost() {
		Thread httpThread = null;
		// The Thread is handed to the pool's execute as a Runnable and is never started on its
		// own; httpConnect runs on a pool thread while this method returns at once.
		if (checkNetwork()) {
			httpThread = new Thread() {
				@Override
				public void run() {
					httpConnect(true);
				}
			};
			NetworkManager.getInstance(mContext).getThreadPool().execute(httpThread);
		} else {
			if (enableShowWithoutNetwork) {
				ToastUtil.showMessage(mContext, network_withoutnet);
			}
			// Offline, the failure is reported on the caller's thread with code 0, before httpPost
			// returns null.
			notifyFailure(ERRORCODE_WITHOUTNET, network_withoutnet);
		}
		return httpThread;
	}

	/**
	 * 在线程池中发起Get请求，无网络时返回null
	 * 
	 * @return
	 */
	public Thread httpGet() {
		Thread httpThread = null;
		// Same flow as httpPost, except that httpConnect receives false for a GET.
		if (checkNetwork()) {
			httpThread = new Thread() {
				@Override
				public void run() {
					httpConnect(false);
				}
			};
			NetworkManager.getInstance(mContext).getThreadPool().execute(httpThread);
		} else {
			if (enableShowWithoutNetwork) {
				ToastUtil.showMessage(mContext, network_withoutnet);
			}
			notifyFailure(ERRORCODE_WITHOUTNET, network_withoutnet);
		}
		return httpThread;
	}

	protected boolean checkNetwork() {
		boolean active = false;
		NetworkInfo ni = getActiveNetwork(mContext);
		// A network counts as active whenever getActiveNetworkInfo returns any object; its
		// connected state is not examined.
		if (ni != null) {
			active = true;
		}
		LogX.d(this, "network state：the network is " + (active ? "" : "not ") + "active");
		LogX.d(this, "network state：the network type is " + NetUtils.getNetType(mContext));
		return active;
	}

	public void bindData(Object... args) {
		// Calling bindData() with no arguments stores an empty array; only an explicit null array
		// is rejected.
		if (args == null) {
			throw new IllegalArgumentException("If you wana bing something to your " + "request, please don't bind null to her.");
		}
		mBindObj = args;
	}

	private boolean enableShowWithoutNetwork = false;
	protected boolean enableShowNetworkError = true;

	public void enableShowWithoutNetwork(boolean enableShow) {
		enableShowWithoutNetwork = enableShow;
	}

	public void enableShowNetworkError(boolean enableShow) {
		enableShowNetworkError = enableShow;
	}

	/**
	 * Does nothing here; JSONRequest overrides it to forward the flag to an HttpListener, which is
	 * how enableShowAll reaches parser errors.
	 */
	public void enableShowParserError(boolean enableShow) {

	}

	protected void enableShowAll(boolean enableShow) {
		enableShowWithoutNetwork(enableShow);
		enableShowNetworkError(enableShow);
		enableShowParserError(enableShow);
	}

	/**
	 * 发送请求
	 * 
	 */
	protected abstract void httpConnect(boolean isPost);

	/**
	 * 请求成功
	 * 
	 * @param entity
	 */
	protected abstract void notifySuccess(HttpEntity entity);

	/**
	 * 请求失败
	 * 
	 * @param errCode
	 * @param err
	 */
	protected abstract void notifyFailure(int errCode, String err);

	public NetworkInfo getActiveNetwork(Context context) {
		// Returns null when there is no context, no connectivity service, or no active network.
		if (context == null)
			return null;
		ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnMgr == null)
			return null;
		NetworkInfo aActiveInfo = mConnMgr.getActiveNetworkInfo(); // 获取活动网络连接信息
		return aActiveInfo;
	}

}
