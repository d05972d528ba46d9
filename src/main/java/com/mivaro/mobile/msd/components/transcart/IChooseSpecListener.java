package com.mivaro.mobile.msd.components.transcart;

/**
 * Callbacks of the goods-spec chooser that the cart part shows at "/transcart/chooseGoodsSpec":
 * whether adding needs a login, and the results of adding to or modifying the cart.
 * The tag passed to the result callbacks is the cart's result code ("3" means a login is needed).
 */
public interface IChooseSpecListener {

	interface LoginListener {
		/** Whether this goods needs the user to be logged in before it can be added. */
		boolean checkLogin();

		/** Whether the user is logged in (the host may start the login page when not). */
		boolean isLogin();
	}

	interface AddShopCartListener {
		void addResult(String result, String json, String tag);
	}

	interface ModifyShopCartListener {
		void modifyResult(String result, String json, String tag);
	}
}
