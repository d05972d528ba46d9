/*
 * Popup list menu. The constructor reads the display's scaled density, creates the PopupWindow and
 * inflates the list layout into it through initView. addItem appends MenuItem objects, with titles
 * resolved from string resources, in call order. The inner MenuItemAdapter renders each item as a
 * row with an icon, a title and a circle marker. setItemListener stores the selection listener for
 * later use.
 */
package com.mivaro.mobile.msd.view.component;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.MenuItem;
import com.mivaro.mobile.msd.R;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {

	private Context context;
	protected LayoutInflater inflater;
	private List<MenuItem> menuItems;
	private MenuItemSelectedListener itemListener;
	private ListView listView;
	private int popupWidth = 145;
	private float density;
	private WindowManager windowManager;
	PopupWindow popupWindow;

	public PopupMenu(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// scaledDensity includes the user's font scale, not only the screen density.
		density = metrics.scaledDensity;
		menuItems = new ArrayList<MenuItem>();
		popupWindow = new PopupWindow(context);
		// Returning false lets every touch pass on to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		View menuView = inflater.inflate(R.layout.comp_popup_list_main, null);
		// initView is protected and is called from this constructor, so a subclass override runs
		// before the subclass's own fields are initialized.
		initView(menuView);
	}

	protected void initView(View view) {
		listView = (ListView) view.findViewById(R.id.comp_popupmenu_listview);
		// The whole inflated layout becomes the popup content, not just the list.
		popupWindow.setContentView(view);
	}

	/**
	 * 添加菜单项
	 * 
	 * @param itemId
	 *            菜单项ID
	 * @param titleId
	 *            菜单项显示标题
	 * @return
	 */
	public MenuItem addItem(int itemId, int titleId) {
		MenuItem item = new MenuItem();
		item.setItemId(itemId);
		// The title is resolved right away, so an invalid titleId throws here rather than when
		// rows are drawn. Duplicate itemIds are not checked.
		item.setTitle(context.getString(titleId));
		menuItems.add(item);
		return item;
	}

	/**
	 * 设置菜单项选中监听器
	 * 
	 * @param listener
	 */
	public void setItemListener(MenuItemSelectedListener listener) {
		this.itemListener = listener;
	}

	/**
	 * 菜单项数据适配器
	 * 
	 */
	class MenuItemAdapter extends ArrayAdapter<MenuItem> {

		/**
		 * 构造
		 * 
		 * @param context
		 * @param objects
		 */
		public MenuItemAdapter(Context context, List<MenuItem> objects) {
			// Resource id 0 is passed because getView inflates its own rows, so ArrayAdapter never
			// uses a row layout of its own.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			MenuItemViewHolder holder;
			// A new row is inflated once and its child lookups are cached in a holder stored as
			// the tag; recycled rows read the holder back instead of searching again.
			if (itemView == null) {
				itemView = inflater.inflate(R.layout.comp_popup_list_item, null);
				holder = new MenuItemViewHolder();
				holder.icon = (ImageView) itemView.findViewById(R.id.comp_popupmenu_imageview);
				holder.title = (TextView) itemView.findViewById(R.id.comp_popupmenu_textview);
				holder.circle = (ImageView) itemView.findViewById(R.id.comp_actionbar_showleft_iv);
				itemView.setTag(holder);
			} else {
				holder = (MenuItemViewHolder) itemView.getTag();
			}
			MenuItem item = getItem(position);
			// Both branches set visibility explicitly, because a recycled row keeps the state of
			// the item it showed before.
			if (item.getIcon() != null) {
				holder.icon.setImageDrawable(item.getIcon());
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
			holder.title.setText(item.getTitle());

			if (item.isShowCircle()) {
				holder.circle.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the circle's space so titles stay aligned, while a missing icon
				// uses GONE and collapses its space.
				holder.circle.setVisibility(View.INVISIBLE);
			}

			return itemView;
		}

	}

}
