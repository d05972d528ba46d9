/*
 * Merges locally stored temporary carts into the user's cart by posting their ids to
 * mergeTemporaryCart.do. The constructor reads two temporary cart ids from SuningSP preferences
 * and builds the JSON body once. getRequestBody sends that body as "data" together with source and
 * app version fields. Both onNetResponse and onNetErrorResponse clear the two preference keys
 * before building their result, so the stored ids are dropped after any reply or error, whatever
 * the outcome.
 */
package moblie.msd.transcart.cart1.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.MergeShopcartBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并购物车
 */
public class MergeShopcartTask extends SuningJsonTask{
    public  static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * JSON body built in the constructor, holding a tempCartList array and a top-level
	 * operationTerminal.
	 */
	private JSONObject jsonTempCartId;
	private String operationTerminal = null;//操作终端 0A和0B：APP 02：WAP 01：PC
	public MergeShopcartTask(String operationTerminal) {
		this.operationTerminal = operationTerminal;
		// With an empty-string default, a missing preference is handled the same as having no
		// temporary cart.
		String tempShopCartId = SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID","");
		String tempHallShopCartId = SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID","");
		jsonTempCartId = new JSONObject();
		try {
			JSONArray array = new JSONArray();
            // Each non-empty id becomes one list entry tagged with its own terminal code: "01" for
            // the regular temporary cart and "03" for the hall-food one. If both ids are empty,
            // the array is sent empty.
            if (!TextUtils.isEmpty(tempShopCartId)) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("tempCartId", tempShopCartId);
                itemObj.put("operationTerminal", "01");
                array.put(itemObj);
            }
            if (!TextUtils.isEmpty(tempHallShopCartId)) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("tempCartId", tempHallShopCartId);
                itemObj.put("operationTerminal", "03");
                array.put(itemObj);
            }
            jsonTempCartId.put("tempCartList", array);
			// The caller's terminal is used for the top-level field, and null or empty falls back
			// to "01". For example, new MergeShopcartTask(null) sends operationTerminal "01".
			if (!TextUtils.isEmpty(operationTerminal)) {
				jsonTempCartId.put("operationTerminal", operationTerminal);
			} else {
				jsonTempCartId.put("operationTerminal", "01");
			}
		} catch (JSONException e) {
			// After a JSONException the trace is printed and whatever was already put into
			// jsonTempCartId is still sent.
			e.printStackTrace();
		}
	}

	/**
	 * Any two MergeShopcartTask instances compare equal and share the constant hash code 31, so
	 * anything keyed on equals treats them as the same task.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MergeShopcartTask)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 31;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84904, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return ServiceHosts.TRANSACTION_HOST + "nstfs-web/center-repo/cart1/mergeTemporaryCart.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84905, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("data", jsonTempCartId.toString()));
		list.add(new BasicNameValuePair("source","android"));
		list.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
		return list;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84906, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// The ids are cleared before the reply is inspected, so a merge task constructed after
		// this one finds no ids to send.
		SuningSP.getInstance().putPreferencesVal("TEMP_SHOPCART_ID","");
		SuningSP.getInstance().putPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID","");
		String resultCode = json.optString("resultCode");
		String resultMsg = json.optString("resultMsg");
		try {
		// Only resultCode "0" is parsed into MergeShopcartBean. A parse exception or any other
		// code falls through to a failure result carrying resultMsg.
		if ("0".equals(resultCode)) {
			MergeShopcartBean mergeShopcartBean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), MergeShopcartBean.class);
			return new BasicNetResult(true, mergeShopcartBean);
		}
		} catch (Exception e) {
		}
        return new BasicNetResult(resultMsg);
    }

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84907, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		SuningSP.getInstance().putPreferencesVal("TEMP_SHOPCART_ID","");
		SuningSP.getInstance().putPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID","");
		// The error type is forwarded with an empty message.
		BasicNetResult basicNetResult = new BasicNetResult(error.errorType, "");
		return basicNetResult;
	}
	
	@Override
	public int getTimeoutMs()
	{
		// Overrides the base timeout with 12 seconds.
		return 12000;
	}
}
