/*
 * Fetches the HTTP DNS configuration on its own thread and applies it to shared static state. run
 * posts a JSON array holding one request built from DomainConfig.appId to DomainConfig.configUrl,
 * parses the "HttpDns" field of a 200 response as a list and uses only its first map. That map
 * sets DomainConfig.domainWhitelist and HttpDnsManager.dnsEnabled; when enabled, it may also
 * prefetch and reload domains and start the HttpDnsManager timer. The whole run holds
 * DomainConfig.lock, so fetchers started together take turns, and failures are logged rather than
 * thrown.
 */
package com.mivaro.dnscache;

import android.content.Context;

import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.f.JsonUtil;
import com.mivaro.dnscache.util.NetworkUtil;
import com.mivaro.dnscache.model.MAAConfigReqeust;
import com.mivaro.dnscache.net.networktype.NetworkType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 拉取配置数据,该线程一般场景下保证同一时刻操作只创建和运行一个实例
 */
final class ConfigFetcher  extends Thread {

	
    private final Context appContext;

	ConfigFetcher(Context ctx) {
        this.appContext = ctx;
    }


    @Override
    public final void run() {
    	
    	// The lock covers the request and every write to shared config, so a second fetcher blocks
    	// here until this one has applied its result.
    	synchronized (DomainConfig.lock) {
			HttpClient httpClient = null;
			try {
				
				// No request is made when NetworkType.getType() reports -1 or 0; finally still
				// runs but finds no client to shut down.
				if (NetworkType.getType() == -1 || NetworkType.getType() == 0) {
					return;
				}
				

				httpClient = new DefaultHttpClient();
				
				//设置连接时长
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
				//读取数据超时
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
				
				HttpPost httpPost = new HttpPost(DomainConfig.configUrl);

				MAAConfigReqeust requestModel = new MAAConfigReqeust(DomainConfig.appId);

				List<MAAConfigReqeust> listModel = new ArrayList<MAAConfigReqeust>();
				listModel.add(requestModel);

				String json = JsonUtil.toJson(listModel);
				DnsLog.log("getconfig", "request :" + json);
				StringEntity s = new StringEntity(json);

				httpPost.setEntity(s);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				int errorCode = httpResponse.getStatusLine().getStatusCode();
				if (errorCode == 200) {
					// 请求成功
					String responseString = EntityUtils.toString(httpResponse.getEntity());

					DnsLog.log("getconfig", "maa config response =" + responseString);

					JSONObject object = new JSONObject(responseString);
					// getString throws when the field is missing; the outer catch logs it and the
					// current whitelist and flag stay as they were.
					String s1 = object.getString("HttpDns");

					List<Map<String, Object>> maaConfigs = JsonUtil.parseList(s1);

					Map<String, Object> config = null;
					
					if (null != maaConfigs && maaConfigs.size() > 0) {
						config = maaConfigs.get(0);
						if (null != config) {

							// A missing HttpDnsStart unboxes null and throws, and a value of
							// another type fails the casts; either way the catch logs it before
							// any shared field changes.
							boolean start = (Boolean) config.get("HttpDnsStart");
							String[] domains = (String[]) config.get("HttpDnsDomain");

							DomainConfig.domainWhitelist = Arrays.asList(domains);

							HttpDnsManager.dnsEnabled = start;
							// Prefetching and reloading happen only while DomainConfig.initialLoad
							// is true; other fetches only replace the whitelist and flag.
							if (start && DomainConfig.initialLoad ) {
								HttpDnsManager.getInstance().prefetchDomains(domains);
								DomainConfig.reloadDomains();
							}
							// The timer starts only when enabled and the network check reports a
							// connection.
							if(start && NetworkUtil.isNetworkAvailable(appContext)) {
								//检测是否有网络
								HttpDnsManager.getInstance().startTimer();
							}
						}
					}
				} else {
					DnsLog.log("getconfig", "getMAAConfig errorCode =" + errorCode);
				}
			} catch (Exception e) {
				DnsLog.log("getconfig", e.toString());
			} finally {
				if (httpClient != null) {
					// Runs on every path once the client exists, including after an exception, so
					// its connections are always released.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
    }


}
