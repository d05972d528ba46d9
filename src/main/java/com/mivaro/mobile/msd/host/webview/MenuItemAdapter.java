/*
 * Builds each row of the popup menu's list from a MenuItem, reusing recycled row views through a
 * ViewHolder kept in the view's tag. It takes the inflater and context from the owning
 * WebViewPopupMenu and creates that menu's image loader when first needed, so every row shares one
 * loader. Each row shows a drawable icon or a remote icon given as a string, plus a title, and
 * hides whichever part is absent.
 */
package com.mivaro.mobile.msd.host.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.MenuItem;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;

/**
 * 加载菜单的item
 */
class MenuItemAdapter extends ArrayAdapter<MenuItem> {

    /**
     * Owning menu, which supplies the inflater and context and holds the image loader shared by
     * all rows.
     */
    final WebViewPopupMenu menu;
    public MenuItemAdapter(WebViewPopupMenu menu, Context context, List<MenuItem> items) {
        // Resource id 0 because getView inflates its own row layout rather than using
        // ArrayAdapter's default view creation.
        super(context, 0, items);

        this.menu = menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here and the list attaches
            // it when the view is returned.
            convertView = menu.mInflater.inflate(R.layout.one_item_layout, null);
            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv);
            holder.title = (TextView) convertView.findViewById(R.id.item_tv);

            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, which avoids repeating the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        final MenuItem item = getItem(position);

        // Order matters: the drawable is applied first, then a non-empty icon string makes the
        // icon visible and loads into the same view, so the string wins when both are set.
        if (item.getIcon() != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(item.getIcon());
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getIconStr())) {
            // Created on the menu, not the adapter, so the loader survives the fresh adapter built
            // by each show().
            if (menu.imageLoader == null) {
                menu.imageLoader = new ImageLoader(menu.mContext);
            }
            holder.icon.setVisibility(View.VISIBLE);
            menu.imageLoader.loadImage(item.getIconStr(), holder.icon);
        }

        // Visibility is set in both branches because a recycled row could otherwise keep the
        // previous item's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        return convertView;
    }
}
