/*
 * Bridges the page's "addCartRequest" call into the native cart. execute reads product fields from
 * the argument array, and addCartItem pushes a one-unit ProductInfo to the shared cart service.
 * The page then receives "yes" or "no". pluginInitialize must run first, since it caches the host
 * activity and the cart service that addCartItem uses.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 购物车插件
 *
 */

public class CartPlugin extends Plugin {

	private CartOperations shoppingService;
	SuningActivity activity;

	@Override
	protected void pluginInitialize() {
		activity = (SuningActivity) mWebviewInterface.getActivity();
		shoppingService = SuningApplication.getInstance().getShoppingService();
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		SuningLog.d("SnappApp", "execute() action: " + action);
		if ("addCartRequest".equals(action)) {
			// Indices 0 to 3 are required; getString throws JSONException when one is missing, and
			// that exception leaves execute. Index 4, the sales type, is optional and defaults to
			// an empty string.
			String productCode = args.getString(0);
			String productName = args.getString(1);
			String commSpec = args.getString(2);
			String stock = args.getString(3);
			String salesType = "";
			if (args.length() > 4) {
				salesType = args.getString(4);
			}
			boolean isSuccess = addCartItem(productCode, productName, commSpec, stock, salesType);
			String success = "";
			if (isSuccess) {
				success = "yes";
			} else {
				success = "no";
			}
			callbackContext.success(success);
		} else {
			callbackContext.error("");
			result = false;
		}
		return result;
	}

	public boolean addCartItem(String productCode, String productName, String commSpec, String stock, String salesType) {
		if (TextUtils.isEmpty(productCode)) {
			return false;
		}
		SuningLog.d("SnappApp", " before ProductNumsFromCart() productCode: " + productCode +" ,productName: "+ productName +" , commSpec: "+commSpec+" , stock: "+stock+" , salesType: "+salesType);
		// realRepertory is the stock ceiling that the cart count is checked against after the
		// product is added.
		int realRepertory = StringUtil.parseIntByString(stock.trim());
		ProductInfo info = new ProductInfo(productCode, productName, commSpec, "", "1", "", salesType);
		shoppingService.addProduct(info);
		SuningLog.d("SnappApp", " after ProductNumsFromCart : " + info);
		// This compares info.commdtyCount as it stands after addProduct. For example, with stock
		// 5, a count of 5 or more shows the out-of-stock toast and returns false.
		if (info.commdtyCount >= realRepertory) {
			ToastUtil.showMessage(R.string.repertory_is_null);
			return false;
		}
		// Success means the cart now contains the product. Only then is the web activity asked to
		// refresh its cart count.
		boolean success = shoppingService.containsProduct(info);
		if (success && activity != null && activity instanceof WebViewActivity) {
			((WebViewActivity) activity).updateCartNumsLater();
		}
		return success;
	}

}
