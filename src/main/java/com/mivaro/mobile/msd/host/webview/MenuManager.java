/*
 * Builds the browser's popup menu for a WebViewActivity. With no button list from the page, it
 * offers share (only when the share info's appType is "1"), home and refresh. With a list set
 * through setMenuButtonList, each button becomes an item whose id is its list index. Selecting one
 * either runs a built-in action coded as param "100", "101" or "102", or calls the button's
 * JavaScript callBack in the activity's BusyWebView.
 */
package com.mivaro.mobile.msd.host.webview;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.dl.ebuy.view.MenuItem;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.model.ShareInfo;
import com.mivaro.mobile.sdk.logger.LogX;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 实现浏览器菜单按钮对应的实现方法
 *
 */
public class MenuManager {
	/**
	 * 存放native的PopupMenu数据
	 *
	 */
	public static class MenuButton {
		String title;
		String callBack;
		String param;
		final MenuManager manager;

		/**
		 * Missing keys are logged and left null, so a button may lack a title, callback or param.
		 */
		public MenuButton(MenuManager menuManager, JSONObject config) {
			manager = menuManager;
			title = getString(config, "title");
			callBack = getString(config, "callBack");
			param = getString(config, "params");
		}

		private String getString(final JSONObject config, final String key) {
			String value = null;
			try {
				value = config.getString(key);
			} catch (JSONException e) {
				LogX.je("getString", e);
			}
			return value;
		}
	}

	/**
	 * 主页
	 */
	private static final int HOME = 10;
	/**
	 * 分享
	 */
	private static final int SHARE = 11;

	/**
	 * 刷新
	 */
	private static final int REFRESH = 12;

	WebViewActivity mActivity;
	public void callNativeShare(String title, String context, String shareurl, String imgurl, String weixinTitle){}

	List<MenuButton> mMenuButtonList;
	
	public MenuManager(WebViewActivity activity) {
		mActivity = activity;
	}
	/**
	 * @param view
	 *            展示弹窗在某个view的上面
	 */
	public void showWebViewPopupMenu(final View view) {
		WebViewPopupMenu popupMenu = createWebViewMenu();
		// An empty menu is not shown; this happens when no custom button matches a known kind.
		if (popupMenu.size() == 0) {
			return;
		}
		popupMenu.show(view);
	}

	public WebViewPopupMenu createWebViewMenu() {
		final WebViewPopupMenu popupMenu = new WebViewPopupMenu(mActivity);
		final ShareInfo shareInfo = mActivity.getShareInfo();

		int size = mMenuButtonList == null ? 0 : mMenuButtonList.size();
		if (size == 0) {
			if ("1".equals(shareInfo.appType)) {
				popupMenu.add(SHARE,
						R.string.product_detail_popmenu_share).setIcon(
						mActivity.getResources().getDrawable(
								R.drawable.ic_br_menu_share));
			}
			popupMenu.add(HOME,
					R.string.product_detail_popmenu_home).setIcon(
					mActivity.getResources().getDrawable(
							R.drawable.ic_br_menu_home));
			popupMenu.add(REFRESH, R.string.product_detail_popmenu_refresh)
					.setIcon(
							mActivity.getResources().getDrawable(
									R.drawable.ic_br_menu_refresh));
			popupMenu
					.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {
						@Override
						public void onItemSelected(MenuItem item) {
							switch (item.getItemId()) {
							case HOME:
								home();
								break;
							case SHARE:
								share(shareInfo);
								break;
							case REFRESH:
								refresh();
								break;
							}
						}
					});
		} else {
			for (int i = 0; i < size; i++) {
				MenuButton btn = mMenuButtonList.get(i);
				// A param that is an http or https URL becomes the item's icon, with the button's
				// own title, and skips the built-in codes below.
				if (!TextUtils.isEmpty(btn.param)
						&& (btn.param.startsWith("http://") || btn.param
								.startsWith("https://"))) {
					// 参数是Url时，显示图标
					MenuItem item = popupMenu.add(i);
					item.setIconStr(btn.param);
					item.setTitle(btn.title);
					continue;
				}
				// Any other param gives no item, and "100" gives none unless appType is "1"; the
				// items that are added keep their list index as id.
				if ("100".equals(btn.param)) {
					if ("1".equals(shareInfo.appType)) {
						popupMenu.add(i, R.string.product_detail_popmenu_share).setIcon(mActivity.getResources().getDrawable(R.drawable.ic_br_menu_share));
					}
				} else if ("101".equals(btn.param)) {
					popupMenu.add(i, R.string.product_detail_popmenu_home).setIcon(mActivity.getResources().getDrawable(R.drawable.ic_br_menu_home));
				} else if ("102".equals(btn.param)) {
					popupMenu.add(i, R.string.product_detail_popmenu_refresh).setIcon(mActivity.getResources().getDrawable(R.drawable.ic_br_menu_refresh));
				}
			}
			popupMenu.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {
					@Override
					public void onItemSelected(MenuItem item) {
						int id = item.getItemId();
						int size = mMenuButtonList.size();
						// Ids past the list end wrap around, e.g. id 5 with 3 buttons selects
						// index 2.
						if (id >= size) {
							id = id % size;
						}
						MenuButton btn = mMenuButtonList.get(id);
						if ("100".equals(btn.param)) {
							share(shareInfo);
						} else if ("101".equals(btn.param)) {
							home();
						} else if ("102".equals(btn.param)) {
							refresh();
						} else {
							// Runs the callback as a no-argument function, e.g. callBack "doMore"
							// loads "javascript:doMore()".
							mActivity.mBusyWebView.loadUrl("javascript:"+ btn.callBack + "()");
						}
					}
			});
		}
		return popupMenu;
	}

	final void home() {
		// Asks the activity to switch to tab 0 with the given tag and message string.
		mActivity.startTabActivity(0, "home", " msd.tabChanedHome");
	}

	final void share(ShareInfo shareInfo) {
		callNativeShare(shareInfo.title, shareInfo.context, shareInfo.shareurl, shareInfo.shareimg, null);
	}

	final void refresh() {
		// Reloads without setting BusyWebView's pull-to-refresh flag, so no refresh listener
		// fires.
		mActivity.mBusyWebView.reload();
	}

	public void setMenuButtonList(List<MenuButton> btnlList) {
		mMenuButtonList = btnlList;
	}

}
