/*
 * Posts a caller-built cart modification payload to modifyCart.do for the presale flow and parses
 * the reply into a ShopCartBean. The JSON string given to the constructor is sent unchanged as the
 * "data" field. The other fields (task type, terminal, store and merchant codes, display flags)
 * are only stored and read back through accessors, so the caller can decide how to handle the
 * result. Unsuccessful replies are reported through UomCartUtils with the request payload, headers
 * and URL before a failure result is returned.
 */
package moblie.msd.transcart.cart1.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.UomCartUtils;

import org.json.JSONObject;

/**
 * 预售场景下的修改购物车请求
 */
public class ModifyShopCartForPreTask extends SuningJsonTask {
	public  static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Public constant for callers to compare with taskType; nothing in this class reads it.
	 */
	public static final int NEED_GET_SHOPCART_INFO = 1;
	/**
	 * Raw request payload, also passed along when a failed reply is reported.
	 */
	private String json;
	private String operationTerminal;
	private int taskType;
	private String requestStoreCode;
	private String requestMerchanCode;
	private boolean showTotalErrors;//是否显示总的错误，默认是不显示的
	private boolean showToast;//是否显示toast，默认是不显示的

	public boolean isShowTotalErrors() {
		return showTotalErrors;
	}

	public void setShowTotalErrors(boolean showTotalErrors) {
		this.showTotalErrors = showTotalErrors;
	}

	public boolean isShowToast() {
		return showToast;
	}

	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	public String getOperationTerminal() {
		return operationTerminal;
	}

	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public ModifyShopCartForPreTask(String json) {
		this.json = json;
	}

	public int getTaskType() {
		return taskType;
	}

	public String getRequestStoreCode() {
		return requestStoreCode;
	}

	public void setRequestStoreCode(String requestStoreCode) {
		this.requestStoreCode = requestStoreCode;
	}

	public String getRequestMerchanCode() {
		return requestMerchanCode;
	}

	public void setRequestMerchanCode(String requestMerchanCode) {
		this.requestMerchanCode = requestMerchanCode;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84908, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return ServiceHosts.TRANSACTION_HOST + "nstfs-web/center-repo/cart1/modifyCart.do";
	}
	
	@Override
	public List<NameValuePair> getRequestBody(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84909, new Class[0], List.class);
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
		return 12000;
	}
	
	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84910, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		String resultCode = json.optString("resultCode");
		String resultMsg = json.optString("resultMsg");
		ShopCartBean shopCartBean = null;
		try {
			// The body is parsed before the code check, so a failed reply still yields a
			// ShopCartBean carrying the server's data.
			shopCartBean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), ShopCartBean.class);
			if ("0".equals(resultCode)) {
				return new BasicNetResult(true, shopCartBean);
			}
			// Reached only for a non-zero resultCode. The parsed bean, original payload, formatted
			// request headers, URL, code and message go to UomCartUtils for reporting.
			UomCartUtils.uomForMergeModifyCart(shopCartBean, this.json, CartStatistics.formatHeaders(getRequestHeaders()), getUrl(), resultCode, resultMsg);
		} catch (Exception ignored) {
		}
		// Exceptions from parsing or reporting are swallowed, and if parsing itself threw, this
		// failure result carries a null bean.
		return new BasicNetResult(false, shopCartBean);
	}
	

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84911, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// Network errors forward only the error type, with an empty message.
		BasicNetResult basicNetResult = new BasicNetResult(error.errorType, "");
		return basicNetResult;
	}
}
