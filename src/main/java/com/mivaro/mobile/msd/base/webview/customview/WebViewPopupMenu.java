/*
 * Imitates a popup menu using a PopupWindow that holds a ListView. Items are collected with
 * addItem. show then wraps the same list in a MenuItemAdapter, applies size and touch styling, and
 * either drops down from an anchor or centers on the activity window. Tapping a row passes its
 * MenuItem to the listener and dismisses the window, and touches outside also dismiss it. The
 * adapter reads the inflater, context and imageLoader fields directly.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.ucwv.ui.title.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过弹出View来模拟 popup menu
 *
 */
public class WebViewPopupMenu {

	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 获取布局填充器，用来加载布局
	 */
	protected LayoutInflater inflater;

	/**
	 * Used only in the constructor to read display metrics.
	 */
	private WindowManager windowManager;

	/**
	 * Null until the adapter creates it for the first item with an icon string.
	 */
	ImageLoader imageLoader;

	/**
	 * 屏幕密度
	 */
	private float density;

	/**
	 * 菜单项单击监听
	 */
	MenuItemListener itemClickListener;
	/**
	 * item宽，单位为dp(像素密度)
	 */
	private int itemWidthDp = 150;

	/**
	 * 菜单项
	 */
	List<MenuItem> menuItems;

	/**
	 * 弹出窗口
	 */
	PopupWindow popupWindow;

	private ListView listView;


	/**
	 * @param context 上下文
	 */
	public WebViewPopupMenu(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		// scaledDensity includes the user's font scale, so widths and offsets derived from it grow
		// with larger text settings.
		density = dm.scaledDensity;
		menuItems = new ArrayList<MenuItem>();
		popupWindow = new PopupWindow(context);
		// An outside touch dismisses the window and is consumed; all other touches pass through.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}

		});
		// The content view is bound once here, while the adapter is attached only in show.
		bindView(inflater.inflate(R.layout.popup_menu, null));
	}

	/**
	 * 绑定View
	 * @param root view
	 */
	protected void bindView(View root) {
		listView = (ListView) root.findViewById(R.id.listView);
		popupWindow.setContentView(root);
	}

	/**
	 * 获取item数量
	 *
	 * @return menu item 数量
	 */
	public int getItemCount() {
		return menuItems != null ? menuItems.size() : 0;
	}

	/**
	 * 动态创建一个item，添加到该菜单上
	 *
	 * @param itemId    item id
	 * @param textId    item text
	 * @param showCircle 是否有箭头标志
	 * @return 创建的item
	 */
	public MenuItem addItem(int itemId, int textId, boolean showCircle) {
		MenuItem item = new MenuItem();
		item.setItemId(itemId);
		// The title is resolved from the resource at once, using the menu's context.
		item.setTitle(context.getString(textId));
		item.setShowCircle(showCircle);
		menuItems.add(item);
		return item;
	}

	/**
	 * @param itemId   item id
	 * @param textsId  item text
	 * @return MenuItem
	 */
	public MenuItem addItem(int itemId, int textsId) {
		return addItem(itemId, textsId, false);
	}

	/**
	 * @param itemId   item id
	 * @return MenuItem
	 */
	public MenuItem addItem(int itemId) {
		// Adds an item with no title, so the adapter hides its label.
		MenuItem item = new MenuItem();
		item.setItemId(itemId);
		menuItems.add(item);
		return item;
	}

	/**
	 * 显示PopupMenu
	 */
	public void show(View anchor) {
		// An empty menu is rejected before any window work is done.
		if (menuItems.size() == 0){
			throw new IllegalStateException(
					"PopupMenu#add was not called with a menu item to display.");
		}
		applyPopupStyle();
		// A new adapter is built on each show, so items added after a show appear on the next one.
		MenuItemAdapter adapter = new MenuItemAdapter(this, context, menuItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (itemClickListener != null) {
					// position indexes menuItems directly because the adapter wraps this same
					// list.
					itemClickListener.onItemSelected(menuItems.get(position));
				}
				popupWindow.dismiss();
			}
		});
		if(null==anchor){
			// Without an anchor, the context must be an Activity so the popup can center on its
			// decor view.
			Activity activity = (Activity)context;
			View parent = activity.getWindow().getDecorView();
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			// Shifts the dropdown left by 91 dp, which is 273 px at a density of 3.0.
			popupWindow.showAsDropDown(anchor,(int)(-91.0F * density), 0);
		}

	}

	/**
	 * 设置popup窗口样式
	 */
	@SuppressWarnings("deprecation")
	private void applyPopupStyle() {
		// 150 dp at a density of 2.0 gives 300 px.
		int width = (int) (itemWidthDp * density);//dip to pixel;
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(-1);
		// The no-argument ColorDrawable is transparent, so only the inflated layout is visible.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * 设置菜单项的单击监听
	 * @param listener MenuItemListener
	 */
	public void setItemClickListener(MenuItemListener listener) {
		this.itemClickListener = listener;
	}

}
