/*
 * Reports API call lifecycle events (start, success and failure) as custom statistics through
 * CloudytraceStatisticsProcessor. Every public overload funnels into base, which packs a status
 * code, module name, cost, error details and a resolved address into a map. Failure reports first
 * resolve the request URL's host to an IP on a new background thread and send the report from that
 * thread. The short overloads default async to true.
 */
package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.HostNameConverter;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class BPSTools {

	/**
	 * Status codes sent under "estatus": start "1", success "2", fail "3".
	 */
	private static final String STATUS_START = "1";

	private static final String STATUS_SUCCESS = "2";

	private static final String STATUS_FAIL = "3";

	/**
	 * API开始调用时上报
	 * 
	 * @param emodule
	 *            所调用API名称
	 */
	public static void start(Context context, String emodule, boolean async) {
		// Start reports carry zero cost and empty error fields.
		base(context, STATUS_START, emodule, 0, "", "", "", "", async);
	}

	public static void start(Context context, String emodule) {
		start(context, emodule, true);
	}

	public static void success(Context context, String emodule, long ecost, boolean async) {
		base(context, STATUS_SUCCESS, emodule, ecost, "", "", "", "", async);
	}

	public static void success(Context context, String emodule, long ecost) {
		success(context, emodule, ecost, true);
	}

	public static void fail(Context context, final String emodule, final String curl,
			final String eerrcode, final String eerrdetail, boolean async) {
		// 在后台线程解析域名对应的IP后再上报
		new Thread() {
			@Override
			public void run() {
				InetAddress inetAddr;
				// An empty URL leaves domain null, and InetAddress.getByName(null) returns the
				// loopback address, so erouterip then holds a loopback IP.
				String domain = !TextUtils.isEmpty(curl) ? HostNameConverter.convert(curl) : null;
				try {
					inetAddr = InetAddress.getByName(domain);
				} catch (UnknownHostException e) {
					// Lookup failures are logged and the report still goes out, with an empty
					// erouterip.
					inetAddr = null;
					SuningLog.e(BPSTools.class.getSimpleName(), e);
				} catch (SecurityException se) {
					inetAddr = null;
					SuningLog.e(BPSTools.class.getSimpleName(), se);
				}
				String erouterip = "";
				if (inetAddr != null) {
					erouterip = inetAddr.getHostAddress();
				}
				erouterip = erouterip == null ? "" : erouterip;
				base(context, "3" /* fail */, emodule, 0, curl, eerrcode, eerrdetail,
						erouterip, async);
			}
		}.start();
	}

	public static void fail(Context context, String emodule, String curl, String eerrcode,
			String eerrdetail) {
		fail(context, emodule, curl, eerrcode, eerrdetail, true);
	}

	static void base(Context context, String estatus, String emodule, long ecost,
			String curl, String eerrcode, String eerrdetail, String erouterip, boolean async) {
		// The raw map mixes value types: ecost is stored as a boxed Long and the other fields as
		// strings.
		Map data = new HashMap();
        data.put("estatus", estatus);
        data.put("emodule", emodule);
        data.put("ecost", ecost);
        data.put("", curl);
        data.put("eerrcode", eerrcode);
        data.put("eerrdetail", eerrdetail);
        data.put("erouterip", erouterip);
		// The last argument is the inverse of async, so async true passes false.
		CloudytraceStatisticsProcessor.setCustomData("", "SNmobile4", data, !async);
	}

}
