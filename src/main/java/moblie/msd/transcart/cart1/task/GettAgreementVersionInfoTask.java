/*
 * Sends a shop code to the store gateway's setAgreementVersionInfo endpoint and turns the reply
 * into an AgreementVersionInfoDto. The constructor stores the shop code and builds the JSON
 * payload into data right away, so getRequestBody only wraps that prepared string in a single
 * "data" form field. onNetResponse and onNetErrorResponse map the server reply or a network error
 * into a BasicNetResult, and success needs both resultCode "0" and a body that parses. The
 * shopInfosBean field is only kept for callers through its getter and setter and plays no part in
 * building or parsing the request.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.AgreementVersionInfoDto;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart2.constants.NormalConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置协议详情
 */
public class GettAgreementVersionInfoTask extends SuningJsonTask {

	/**
	 * Each overridden method first asks PatchProxy whether a Robust patch replaces it; when
	 * result.isSupported is true the patched value is returned and the method body is skipped.
	 */
	public  static ChangeQuickRedirect changeQuickRedirect;
	private String shopCode;
	/**
	 * Channel value written into the payload; nothing in this class assigns it after construction.
	 */
	private String mChannelId = "55";
	/**
	 * Serialized payload built once by structJson; it stays null if building the JSON throws.
	 */
	private String data;
	private ShopCartBean.ShopInfosBean shopInfosBean;
	public ShopCartBean.ShopInfosBean getShopInfosBean() {
		return shopInfosBean;
	}

	public void setShopInfosBean(ShopCartBean.ShopInfosBean shopInfosBean) {
		this.shopInfosBean = shopInfosBean;
	}

	public GettAgreementVersionInfoTask(String shopCode){
		this.shopCode = shopCode;
		// The payload is built here, so only shopCode and values read during this call end up in
		// data.
		structJson();
	}

	private void structJson() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84899, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("channel", mChannelId);
			object.put("shopCode",shopCode);
			// Only the first entry of NormalConstant.CART_TERMINAL is sent as the terminal.
			object.put("terminal", NormalConstant.CART_TERMINAL[0]);
			object.put("source","android");
			// The app version name is read from the application-wide device info service at
			// construction time, not at send time.
			object.put("version", SuningApplication.getInstance().getDeviceInfoService().versionName);
			data = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84900, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return ServiceHosts.STORE_GATEWAY_HOST + "nstfs-web/center-repo/cart1/setAgreementVersionInfo.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84901, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		List<NameValuePair> list = new ArrayList<NameValuePair>();		
		list.add(new BasicNameValuePair("data", data));	
		return list;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84902, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// A null body counts as a failure with no message.
		if (json == null) {
			return new BasicNetResult(false);
		}
		String resultCode = json.optString("resultCode");
		String resultMsg = json.optString("resultMsg");
		// Only resultCode "0" is parsed, and the whole response object is mapped onto
		// AgreementVersionInfoDto. For example, {"resultCode":"0",...} becomes a success result
		// carrying the DTO.
		if ("0".equals(resultCode)) {
			try {
				AgreementVersionInfoDto versionInfoDto = JSON.parseObject(json.toString(), AgreementVersionInfoDto.class);

				return new BasicNetResult(true, versionInfoDto);
			} catch (Exception e) {
				return new BasicNetResult(resultMsg);
			}
		} else {
			return new BasicNetResult(resultMsg);
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84903, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// Network errors are reported as a plain failure, without the error type or a message.
		BasicNetResult basicNetResult = new BasicNetResult(false);
		return basicNetResult;
	}
}
