/*
 * Builds each row of the popup menu list from a MenuItem. Row views are reused through a holder
 * kept in the view tag, and the owning menu supplies the inflater, context and a lazily created
 * image loader.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.ucwv.ui.title.MenuItem;

import java.util.List;

class MenuItemAdapter extends ArrayAdapter<MenuItem> {

	final WebViewPopupMenu menu;


	public MenuItemAdapter(WebViewPopupMenu menu,Context context, List<MenuItem> objects) {
		super(context, 0, objects);
		this.menu = menu;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleBarHolder holder = null;
		// Views and the holder are created only for a fresh row. Recycled rows take the holder
		// back from the tag, so each field below must be reset for every item.
		if (convertView == null) {
			convertView = menu.inflater.inflate(R.layout.popup_menu_item, null);
			holder = new TitleBarHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.titlebar_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.titlebar_title);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.titlebar_arrow);
			convertView.setTag(holder);
		} else {
			holder = (TitleBarHolder) convertView.getTag();
		}
		MenuItem item = getItem(position);
		// The drawable is applied first. A non-empty icon string then loads a remote image into
		// the same view and forces it visible, so the string wins when both are set.
		if (item.getIcon() != null) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageDrawable(item.getIcon());
		} else {
			holder.iconView.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(item.getIconStr())){

			// The loader is created by the first row that needs one and stored on the menu, so
			// later rows and later shows share it.
			if(null==menu.imageLoader){
				menu.imageLoader = new ImageLoader(menu.context);
			}

			holder.iconView.setVisibility(View.VISIBLE);

			menu.imageLoader.loadImage(item.getIconStr(),holder.iconView);
		}

		if (!TextUtils.isEmpty(item.getTitle())) {
			holder.labelView.setVisibility(View.VISIBLE);
			holder.labelView.setText(item.getTitle());
		} else {
			holder.labelView.setVisibility(View.GONE);
		}
		if (item.isShowCircle()) {
			holder.arrowView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the arrow's space reserved in the row.
			holder.arrowView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
