/*
 * Sends add-to-cart and cart edit requests: a caller-built JSON string is posted unchanged as
 * "data" to modifyCart.do, and the reply is parsed into a ShopCartBean. Most fields (item number,
 * requested quantity, tracking data, source, page title, business mode, flags) are only held for
 * the caller, which sets them before running the task and reads them back when the result arrives.
 * onNetResponse reports non-zero result codes through UomCartUtils. Unlike the presale variant, it
 * returns a non-null ShopCartBean on every failure path, so callers can read resultMsg from it.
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
 * 加入购物车和编辑购物车
 */
public class ModifyShopcartProductTask extends SuningJsonTask {
    public  static ChangeQuickRedirect changeQuickRedirect;
	public static final int NEED_GET_SHOPCART_INFO = 1;
	/**
	 * Public field with no accessor, starting at 0; callers read and write it directly.
	 */
	public int num = 0;// 商品规格数组标号
	private String json;
	/**
	 * Cancellation flag stored for callers; the request and parsing code here never checks it.
	 */
	private boolean isCancel = false;
	private boolean isBury;//是否需要后台埋点
	public String getBuryData() {
		return buryData;
	}

	public void setBuryData(String buryData) {
		this.buryData = buryData;
	}

	public boolean isBury() {
		return isBury;
	}

	public void setBury(boolean isBury) {
		this.isBury = isBury;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
	private String buryData; // 传递后台埋点所需数据
	private String addSource;//加购的来源(uom埋点用)

	public String getAddSource() {
		return addSource;
	}

	public void setAddSource(String addSource) {
		this.addSource = addSource;
	}

	public String getPagetitle() {
		return pagetitle;
	}

	public void setPagetitle(String pagetitle) {
		this.pagetitle = pagetitle;
	}

	private String pagetitle;//页面title(uom埋点用)
	private String businessMode;//4 集团模式 5 自营扫码购

	public String getBusinessMode() {
		return businessMode;
	}

	public void setBusinessMode(String businessMode) {
		this.businessMode = businessMode;
	}

	private boolean showTotalErrors;//是否显示总的错误，默认是不显示的

	public boolean isShowTotalErrors() {
		return showTotalErrors;
	}

	public void setShowTotalErrors(boolean showTotalErrors) {
		this.showTotalErrors = showTotalErrors;
	}

	public String getHallFoodFlag() {
		return hallFoodFlag;
	}

	public void setHallFoodFlag(String hallFoodFlag) {
		this.hallFoodFlag = hallFoodFlag;
	}

	/**
	 * Hall-food marker stored for callers; it is not used when building or parsing the request.
	 */
	private String hallFoodFlag;

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getRequestQty() {
		return requestQty;
	}

	public void setRequestQty(String requestQty) {
		this.requestQty = requestQty;
	}

	private String itemNo;
	private String requestQty;
	/**
	 * 传递参数：操作终端： 0A和0B：APP 02：WAP 01：PC
	 */
	private String operationTerminal;

	public String getOperationTerminal() {
		return operationTerminal;
	}

	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	/**
	 * getRequestBody reads json when the request is built, so the payload must be complete by
	 * then, either here or through setJson.
	 */
	public ModifyShopcartProductTask(String json) {
		this.json = json;
	}

	/**
	 * Caller-defined type, for example NEED_GET_SHOPCART_INFO (1), read back through getTaskType;
	 * it defaults to 0.
	 */
	private int taskType;

	public int getTaskType() {
		return taskType;
	}

	private String requestStoreCode;
	private String requestMerchanCode;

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
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84912, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return ServiceHosts.TRANSACTION_HOST + "nstfs-web/center-repo/cart1/modifyCart.do";
	}
	
	@Override
	public List<NameValuePair> getRequestBody(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84913, new Class[0], List.class);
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
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 84914, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		String resultCode = json.optString("resultCode");
		String resultMsg = json.optString("resultMsg");
		ShopCartBean shopCartBean = null;
		try {
			// Parsing comes before the code check, so a failed reply keeps the server's cart data.
			shopCartBean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), ShopCartBean.class);
			if ("0".equals(resultCode)) {
				return new BasicNetResult(true, shopCartBean);
			}
			// Only non-zero codes reach this reporting call, which receives the bean, payload,
			// formatted headers, URL, code and message.
			UomCartUtils.uomForMergeModifyCart(shopCartBean, this.json, CartStatistics.formatHeaders(getRequestHeaders()), getUrl(), resultCode, resultMsg);
		} catch (Exception ignored) {

		}
		// If parsing threw, an empty bean replaces null and gets the server message. For example,
		// code "1" with an unparsable body yields a bean whose resultMsg is that message.
		if (shopCartBean == null) {
			shopCartBean = new ShopCartBean();
			shopCartBean.setResultMsg(resultMsg);
		}
		return new BasicNetResult(false, shopCartBean);
	}
	

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84915, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (result.isSupported) {
			return (SuningNetResult) result.result;
		}
		// Network errors forward only the error type, with an empty message.
		BasicNetResult basicNetResult = new BasicNetResult(error.errorType, "");
		return basicNetResult;
	}
}
