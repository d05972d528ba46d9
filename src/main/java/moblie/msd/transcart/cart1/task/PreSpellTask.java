/*
 * Submits a presale order by posting a caller-built JSON string as "data" to preSell.do on the
 * store gateway host, and parses a successful reply into a PreSpellBean. Only resultCode "0" with
 * a body that parses succeeds. Any other code or a parse exception becomes a failure result
 * carrying resultMsg, and network errors carry only the error type.
 */
package moblie.msd.transcart.cart1.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.PreSpellBean;

import org.json.JSONObject;

/**
 * 预售下单
 */
public class PreSpellTask extends SuningJsonTask {
    public  static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Request payload sent unchanged; it has no setter, so it is fixed at construction.
	 */
	private String json;


	public PreSpellTask(String json) {
		this.json = json;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84916, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return ServiceHosts.STORE_GATEWAY_HOST + "nstfs-web/center-repo/cart1/preSell.do";
	}

	@Override
	public List<NameValuePair> getRequestBody(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84917, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("data", json));
		return list;
	}

	@Override
	public int getTimeoutMs()
	{
		// Allows 12 seconds, the same as the cart modification tasks.
		return 12000;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84918, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		String resultCode = json.optString("resultCode");
		String resultMsg = json.optString("resultMsg");
		try {
			if ("0".equals(resultCode)) {
				// The whole response object is mapped onto PreSpellBean.
				PreSpellBean preSpellBean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(),PreSpellBean.class);
				return new BasicNetResult(true, preSpellBean);
			}
		} catch (Exception e) {
		}
		// Non-zero codes and parse failures both end here and give the same failure result with
		// resultMsg.
		return new BasicNetResult(resultMsg);
	}


	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84919, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// Only the error type is kept, and the message is left empty.
		BasicNetResult basicNetResult = new BasicNetResult(error.errorType, "");
		return basicNetResult;
	}
}
