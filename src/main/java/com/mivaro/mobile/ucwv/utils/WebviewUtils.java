/*
 * Helpers for a web-view module: cutting a page title down for statistics, downloading an image
 * over HTTP into a Bitmap, building a query string from a Bundle for the home H5 container, and
 * reading network state and string resources through WebViewModule. loadBitmaoFromUrl first
 * rewrites the URL with supportWebp, then reads the body. On old API levels with a WebP content
 * type it decodes through WebpDecoder, otherwise through BitmapFactory; a non-200 response or any
 * caught error gives null. getUrlParamsByHome checks a remote switch on every call and URL-encodes
 * free-text values through getEncodeResult. No mutable state is shared; only constants are.
 */
package com.mivaro.mobile.ucwv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.WebpDecoder;
import com.mivaro.mobile.ucwv.WebViewModule;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WebviewUtils {

	private static final String TAG = "WebviewUtils";

	/**
	 * 获取统计标题(取前两段,以"-"连接)
	 * 
	 * @return 统计标题
	 */
	public static String genWapStatisticTitle(final String title) {
		// A null title returns null, not an empty string; otherwise the result holds at most the
		// first two dash-separated parts, each followed by "-", so "Shop-Phones-Brand" gives
		// "Shop-Phones-" and "Home" gives "Home-".
		String statisticTitle = null;
		if (null != title) {
			// split treats "-" as a regex and drops trailing empty parts, so "A-" yields ["A"] and
			// gives "A-", while "-" yields no parts and gives "".
			String[] titlePart = title.split("-");
			if (null != titlePart) {
				int titleLenth = titlePart.length;
				StringBuilder titleBuilder = new StringBuilder();
				if (titleLenth > 0) {
					titleBuilder.append(titlePart[0]);
					titleBuilder.append("-");
				}
				if (titleLenth > 1) {
					titleBuilder.append(titlePart[1]);
					titleBuilder.append("-");
				}
				statisticTitle = titleBuilder.toString();
			}
		}
		return statisticTitle;
	}

	/**
	 * Instance method that blocks on network I/O; a response other than HTTP 200, an undecodable
	 * body or any caught error leaves the result null.
	 */
	public Bitmap loadBitmaoFromUrl(String url) {
		Bitmap map = null;
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			// The URL first gets from=mobile added by supportWebp; a null or empty url becomes "",
			// which new URL rejects with a MalformedURLException that the IOException branch logs.
			URL u = new URL(supportWebp(url));
			conn = HttpUrlConnectionUtils.openConnection(u);
			conn.setDoInput(true);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				String contentType = conn.getHeaderField("Content-Type");
				// The WebP path is taken only on API 17 or lower and only when the header equals
				// "image/webp" exactly; a header with parameters such as "image/webp; q=1" falls
				// through to BitmapFactory.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && isWebpBitmap(contentType)) {
					byte[] data = getWebpBitmapByte(in);
					map = WebpDecoder.decodeWebp(data);
				} else {
					byte[] data = getBitmapByte(in);
					// decodeByteArray returns null for bytes it cannot decode, so map then stays
					// null with nothing logged.
					map = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
			}
		} catch (IOException e) {
			SuningLog.e(TAG, "<load fail>" + url);
			SuningLog.w(TAG, e);
		} catch (Exception e) {
			SuningLog.e(TAG, e);
		} catch (OutOfMemoryError e) {
			SuningLog.e(TAG, e);
			System.gc();
		} catch (NoClassDefFoundError e) {
			SuningLog.e(TAG, e);
		} finally {
			// The stream is closed and the connection is disconnected here.
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					SuningLog.w(TAG, e);
				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return map;
	}

	/**
	 * 在URL参数中添加from=mobile
	 */
	private String supportWebp(String origUrl) {
		// Null and empty input both become "", with no parameter added.
		if (TextUtils.isEmpty(origUrl)) {
			origUrl = "";
		} else {
			int paramsIndex = origUrl.indexOf('?');
			if (paramsIndex == -1) {
				origUrl = origUrl + "?from=mobile";
			} else {
				String params = origUrl.substring(paramsIndex + 1);

				// A plain substring test, so any query already holding the text "from=mobile",
				// even inside a longer name, is left unchanged.
				if (!params.contains("from=mobile")) {
					String urlBase = origUrl.substring(0, paramsIndex + 1);
					if (params.length() == 0) {
						origUrl = urlBase + "from=mobile";
					} else {
						origUrl = urlBase + "from=mobile&" + params;
					}
				}
			}
		}
		return origUrl;
	}

	/**
	 * 请求返回bitmap类型是否为webp
	 */
	private boolean isWebpBitmap(String contentType) {
		// Exact, case-sensitive match; a null or missing header gives false.
		return "image/webp".equals(contentType);
	}

	private byte[] getBitmapByte(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 8196-byte chunks until read returns -1, collecting every chunk in order.
		byte[] buffer = new byte[8196];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		out.flush();
		// close on ByteArrayOutputStream has no effect, so toByteArray below still returns all the
		// bytes written.
		out.close();
		return out.toByteArray();
	}

	private byte[] getWebpBitmapByte(InputStream inputStream) throws IOException {
		// Same WebpDecoder class as the import; the whole stream is read into memory before
		// decoding.
		return com.mivaro.mobile.ebuy.snsdk.util.WebpDecoder.streamToBytes(inputStream);
	}
	
	/**
	 * 获取首页H5容器的参数
	 */
	public static String getUrlParamsByHome(Bundle bundle, Context context) {
		// Stays "" when the bundle is null or the switch is not "1".
		String urlParams = "";
		// The switch defaults to "0" when it is not set, so no parameters are sent unless it is
		// turned on explicitly.
		String isAllChannelSwitchOn = SwitchManager.getInstance(context).getSwitchValue(KEY_CHANNEL_PRARS_ON, "0");
		if (null != bundle && "1".equals(isAllChannelSwitchOn)) {
			String productCode = bundle.getString("productCode");
			if (productCode != null) {
				// productCode is the only key added without a leading '&'; when it is absent the
				// result starts with '&', e.g. a bundle with only shopCode=7 gives "&shopCode=7".
				urlParams = "productCode=" + productCode;
			}
			String shopCode = bundle.getString("shopCode");
			if (shopCode != null) {
				urlParams += "&shopCode=" + shopCode;
			}
			String supplierCode = bundle.getString("supplierCode");
			if (supplierCode != null) {
				urlParams += "&supplierCode=" + supplierCode;
			}
			String productType = bundle.getString("productType");
			if (productType != null) {
				urlParams += "&productType=" + productType;
			}
			String vendorId = bundle.getString("vendorId");
			if (vendorId != null) {
				urlParams += "&vendorId=" + vendorId;
			}
			String productName = bundle.getString("productName");
			if (productName != null) {
				// Free-text values such as names, promotion info and titles go through
				// getEncodeResult; codes and ids are appended raw, so any '&' or '=' in them would
				// split the query.
				urlParams += "&productName=" + getEncodeResult(productName);
			}
			String promotionInfo = bundle.getString("promotionInfo");
			if (promotionInfo != null) {
				urlParams += "&promotionInfo=" + getEncodeResult(promotionInfo);
			}
			String handwork = bundle.getString("handwork");
			if (handwork != null) {
				urlParams += "&handwork=" + handwork;
			}
			String contentId = bundle.getString("contentId");
			if (contentId != null) {
				urlParams += "&contentId=" + contentId;
			}
			String promotionId = bundle.getString("promotionId");
			if (promotionId != null) {
				urlParams += "&promotionId=" + promotionId;
			}
			String productCode2 = bundle.getString("productCode2");
			if (productCode2 != null) {
				urlParams += "&productCode2=" + productCode2;
			}
			String shopCode2 = bundle.getString("shopCode2");
			if (shopCode2 != null) {
				urlParams += "&shopCode2=" + shopCode2;
			}
			String supplierCode2 = bundle.getString("supplierCode2");
			if (supplierCode2 != null) {
				urlParams += "&supplierCode2=" + supplierCode2;
			}
			String productType2 = bundle.getString("productType2");
			if (productType2 != null) {
				urlParams += "&productType2=" + productType2;
			}
			String vendorId2 = bundle.getString("vendorId2");
			if (vendorId2 != null) {
				urlParams += "&vendorId2=" + vendorId2;
			}
			String productName2 = bundle.getString("productName2");
			if (productName2 != null) {
				urlParams += "&productName2=" + getEncodeResult(productName2);
			}
			String promotionInfo2 = bundle.getString("promotionInfo2");
			if (promotionInfo2 != null) {
				urlParams += "&promotionInfo2=" + getEncodeResult(promotionInfo2);
			}
			String handwork2 = bundle.getString("handwork2");
			if (handwork2 != null) {
				urlParams += "&handwork2=" + handwork2;
			}
			String contentId2 = bundle.getString("contentId2");
			if (contentId2 != null) {
				urlParams += "&contentId2=" + contentId2;
			}
			String promotionId2 = bundle.getString("promotionId2");
			if (promotionId2 != null) {
				urlParams += "&promotionId2=" + promotionId2;
			}
			String productCode3 = bundle.getString("productCode3");
			if (productCode3 != null) {
				urlParams += "&productCode3=" + productCode3;
			}
			String shopCode3 = bundle.getString("shopCode3");
			if (shopCode3 != null) {
				urlParams += "&shopCode3=" + shopCode3;
			}
			String supplierCode3 = bundle.getString("supplierCode3");
			if (supplierCode3 != null) {
				urlParams += "&supplierCode3=" + supplierCode3;
			}
			String productType3 = bundle.getString("productType3");
			if (productType3 != null) {
				urlParams += "&productType3=" + productType3;
			}
			String vendorId3 = bundle.getString("vendorId3");
			if (vendorId3 != null) {
				urlParams += "&vendorId3=" + vendorId3;
			}
			String handwork3 = bundle.getString("handwork3");
			if (handwork3 != null) {
				urlParams += "&handwork3=" + handwork3;
			}
			String contentId3 = bundle.getString("contentId3");
			if (contentId3 != null) {
				urlParams += "&contentId3=" + contentId3;
			}
			String promotionId3 = bundle.getString("promotionId3");
			if (promotionId3 != null) {
				urlParams += "&promotionId3=" + promotionId3;
			}
			String promotionInfo3 = bundle.getString("promotionInfo3");
			if (promotionInfo3 != null) {
				urlParams += "&promotionInfo3=" + getEncodeResult(promotionInfo3);
			}
			String productCode4 = bundle.getString("productCode4");
			if (productCode4 != null) {
				urlParams += "&productCode4=" + productCode4;
			}
			String shopCode4 = bundle.getString("shopCode4");
			if (shopCode4 != null) {
				urlParams += "&shopCode4=" + shopCode4;
			}
			String supplierCode4 = bundle.getString("supplierCode4");
			if (supplierCode4 != null) {
				urlParams += "&supplierCode4=" + supplierCode4;
			}
			String productType4 = bundle.getString("productType4");
			if (productType4 != null) {
				urlParams += "&productType4=" + productType4;
			}
			String vendorId4 = bundle.getString("vendorId4");
			if (vendorId4 != null) {
				urlParams += "&vendorId4=" + vendorId4;
			}
			String handwork4 = bundle.getString("handwork4");
			if (handwork4 != null) {
				urlParams += "&handwork4=" + handwork4;
			}

			// Keys are emitted in the fixed order of this code, with no deduplication; each key is
			// read with getString, so a value stored under another type counts as absent.
			String mark = bundle.getString("mark");
			if (mark != null) {
				urlParams += "&mark=" + mark;
			}
			String subjectCode = bundle.getString("subjectCode");
			if (subjectCode != null) {
				urlParams += "&subjectCode=" + subjectCode;
			}
			String terminal = bundle.getString("terminal");
			if (terminal != null) {
				urlParams += "&terminal=" + terminal;
			}
			String title = bundle.getString("title");
			if (title != null) {
				urlParams += "&title=" + getEncodeResult(title);
			}
			String labelCode = bundle.getString("labelCode");
			if (labelCode != null) {
				urlParams += "&labelCode=" + labelCode;
			}
			String shopId = bundle.getString("shopId");
			if (shopId != null) {
				urlParams += "&shopId=" + shopId;
			}
			String activityId = bundle.getString("activityId");
			if (activityId != null) {
				urlParams += "&activityId=" + activityId;
			}
			String collectId = bundle.getString("collectId");
			if (collectId != null) {
				urlParams += "&collectId=" + collectId;
			}
			String grppurId = bundle.getString("grppurId");
			if (grppurId != null) {
				urlParams += "&grppurId=" + grppurId;
			}
			String collectId2 = bundle.getString("collectId2");
			if (collectId2 != null) {
				urlParams += "&collectId2=" + collectId2;
			}
			String grppurId2 = bundle.getString("grppurId2");
			if (grppurId2 != null) {
				urlParams += "&grppurId2=" + grppurId2;
			}
			
			String homeTitle = bundle.getString("homeTitle");
			if (null != homeTitle) {
				urlParams += "&homeTitle=" + getEncodeResult(homeTitle);
			}
			String homeNick = bundle.getString("homeNick");
			if (null != homeNick) {
				urlParams += "&homeNick=" + getEncodeResult(homeNick);
			}
			String conferenceCode = bundle.getString("conferenceCode");
			if (null != conferenceCode) {
				urlParams += "&conferenceCode=" + conferenceCode;
			}
			String categoryName = bundle.getString("categoryName");
			if (null != categoryName) {
				urlParams += "&categoryName=" + getEncodeResult(categoryName);
			}
			String picVersion = bundle.getString("picVersion");
			if (null != picVersion) {
				urlParams += "&picVersion=" + picVersion;
			}
			String picVersion2 = bundle.getString("picVersion2");
			if (null != picVersion2) {
				urlParams += "&picVersion2=" + picVersion2;
			}
			String position = bundle.getString("position");
			if (null != position) {
				urlParams += "&position=" + position;
			}
			String subChnlId = bundle.getString("subChnlId");
			if (null != subChnlId) {
				// An empty value still emits the key with nothing after '=', e.g. "&subChnlId=";
				// only a missing key is skipped.
				if (TextUtils.isEmpty(subChnlId)) {
					subChnlId = "";
				}
				urlParams += "&subChnlId=" + subChnlId;
			}
			String subChnlName = bundle.getString("subChnlName");
			if (null != subChnlName) {
				if (TextUtils.isEmpty(subChnlName)) {
					subChnlName = "";
				}
				// For an empty name, getEncodeResult returns "", so the key is written as
				// "&subChnlName=".
				urlParams += "&subChnlName=" + getEncodeResult(subChnlName);
			}
			
			String subChnlId2 = bundle.getString("subChnlId2");
			if (null != subChnlId2) {
				if (TextUtils.isEmpty(subChnlId2)) {
					subChnlId2 = "";
				}
				urlParams += "&subChnlId2=" + subChnlId2;
			}
			String subChnlName2 = bundle.getString("subChnlName2");
			if (null != subChnlName2) {
				if (TextUtils.isEmpty(subChnlName2)) {
					subChnlName2 = "";
				}
				urlParams += "&subChnlName2=" + getEncodeResult(subChnlName2);
			}
			
			String name = bundle.getString("name");
			if (null != name) {
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				urlParams += "&name=" + getEncodeResult(name);
			}
			String chanCode = bundle.getString("chanCode");
			if (null != chanCode) {
				if (TextUtils.isEmpty(chanCode)) {
					chanCode = "";
				}
				urlParams += "&chanCode=" + chanCode;
			}
			String sourceFrom = bundle.getString("sourceFrom");
			if (null != sourceFrom) {
				if (TextUtils.isEmpty(sourceFrom)) {
					sourceFrom = "";
				}
				urlParams += "&sourceFrom=" + sourceFrom;
			}
			String sourceName = bundle.getString("sourceName");
			if (null != sourceName) {
				if (TextUtils.isEmpty(sourceName)) {
					sourceName = "";
				}
				urlParams += "&sourceName=" + getEncodeResult(sourceName);
			}

			String bannerTransparentImgUrl = bundle.getString("bannerTransparentImgUrl");
			// Unlike the keys above, this one is skipped when present but empty, so
			// "&bannerTransparentImgUrl=" never appears.
			if (!TextUtils.isEmpty(bannerTransparentImgUrl)) {
				urlParams += "&bannerTransparentImgUrl=" + getEncodeResult(bannerTransparentImgUrl);
			}

			return urlParams;
		}
		return urlParams;
	}

	/**
	 * 字符串进行UTF-8编码
	 */
	private static String getEncodeResult(String origStr) {
		// Null or empty input returns "" without encoding; an encoding failure is logged and also
		// returns "".
		String encodeResult = "";
		if (!TextUtils.isEmpty(origStr)) {
			try {
				// URLEncoder writes spaces as '+' and non-ASCII characters as UTF-8 percent
				// escapes, so "Red Tea" becomes "Red+Tea".
				encodeResult = URLEncoder.encode(origStr, "UTF-8");
			} catch (Exception e) {
				SuningLog.e("" + e);
			}
		}
		return encodeResult;
	}

	/** H5容器传递的全频道参数的开关key */
	public static final String KEY_CHANNEL_PRARS_ON = "channelparaswitch";
	
	/**
	 * @return 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		// Returns false when no network service is registered with WebViewModule; otherwise it
		// passes on that service's answer.
		return WebViewModule.getNetConnectService() != null ? WebViewModule.getNetConnectService().isNetworkAvailable() : false;
	}
	/**
	 * 获取字符串资源
	 */
	public static String getString(int id){
		// Returns "" when the module instance or its application is missing, so callers get no
		// exception before the module is set up.
		return (WebViewModule.getInstance()!=null&&WebViewModule.getApplication() != null)?WebViewModule.getApplication().getString(id) : "" ;
	}
}
