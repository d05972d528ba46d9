package com.mivaro.mobile.msd.components.transcart;

import android.app.DialogFragment;
import android.view.View;

/**
 * The contract of the goods-spec chooser dialog: callers put the goods and its spec/price JSON into
 * the arguments under these keys, look the dialog up by route ("/transcart/chooseGoodsSpec") and
 * hand it their listeners. The cart part supplies the implementation.
 */
public abstract class AbsGoodsSpecDialog extends DialogFragment {

	public static final String DIALOG_TITLE = "dialog_title";
	public static final String GOODS_CODE = "goods_code";
	public static final String STORE_CODE = "store_code";
	public static final String SUPPLIER_CODE = "supplier_code";
	public static final String GOODS_PRICE = "goods_price";
	public static final String GOODS_SELL_PRICE = "goods_sell_price";
	public static final String IS_VIP_PRICE = "is_vip_price";
	public static final String ACTIVITY_ID = "activity_id";
	public static final String ACTIVITY_TYPE = "activity_type";
	public static final String GOODS_SPEC_INFO_JSON = "goods_spec_info_json";
	public static final String GOODS_SPEC_PRICE_JSON = "goods_spec_price_json";
	public static final String SHOPCART_SHOW_JSON = "shopcart_show_json";
	public static final String GOODS_CMMDTYWARMUPSTATUS = "goods_cmmdty_warmup_status";

	protected View mAnimEndView;
	protected IChooseSpecListener.LoginListener mLoginListener;
	protected IChooseSpecListener.AddShopCartListener mAddShopCartListener;
	protected IChooseSpecListener.ModifyShopCartListener mModifyShopCartListener;

	/** The view (usually the cart icon) the add-to-cart animation flies to; null for none. */
	public void setAminEndView(View endView) {
		mAnimEndView = endView;
	}

	public void loginListener(IChooseSpecListener.LoginListener listener) {
		mLoginListener = listener;
	}

	public void addShopCartListener(IChooseSpecListener.AddShopCartListener listener) {
		mAddShopCartListener = listener;
	}

	public void modifyShopCartListner(IChooseSpecListener.ModifyShopCartListener listener) {
		mModifyShopCartListener = listener;
	}

	/** True when no login is needed, or the user is logged in. */
	protected boolean checkLoginBeforeAdd() {
		if (mLoginListener == null || !mLoginListener.checkLogin()) {
			return true;
		}
		return mLoginListener.isLogin();
	}

	protected void notifyAddResult(String result, String json, String tag) {
		if (mAddShopCartListener != null) {
			mAddShopCartListener.addResult(result, json, tag);
		}
	}

	protected void notifyModifyResult(String result, String json, String tag) {
		if (mModifyShopCartListener != null) {
			mModifyShopCartListener.modifyResult(result, json, tag);
		}
	}
}
