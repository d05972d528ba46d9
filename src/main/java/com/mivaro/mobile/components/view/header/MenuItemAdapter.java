/*
 * Renders MenuItem2 entries of a PopupMenu as list rows with an icon, a mark image and a title.
 * Every call inflates a new row using the menu's Context, and convertView is not reused. The icon
 * comes from the item's drawable when there is one, otherwise from a URL loaded through the menu's
 * ImageLoader, which is created on first need and stored on the PopupMenu so later rows share it.
 */
package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

import java.util.List;

class MenuItemAdapter extends ArrayAdapter<MenuItem2> {
    final PopupMenu menu;

    public MenuItemAdapter(PopupMenu menu, Context context,
                           List<MenuItem2> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // default ArrayAdapter view.
        super(context, 0, objects);
        this.menu = menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View localView;
        ViewHolder localViewHolder;

        localView = LayoutInflater.from(menu.mContext).inflate(
                R.layout.cpt_list_item_satellite_menu, parent, false);
        localViewHolder = new ViewHolder();
        localViewHolder.icon = (ImageView) localView.findViewById(R.id.icon);
        localViewHolder.mark = (ImageView) localView.findViewById(R.id.mark);
        localViewHolder.title = (TextView) localView.findViewById(R.id.title);
        MenuItem2 menuItem = getItem(position);
        // A drawable takes priority over a URL when both are present.
        if (menuItem.getIcon() != null) {
            localViewHolder.icon.setImageDrawable(menuItem.getIcon());
            localViewHolder.icon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(menuItem.getIconUrl())
                && menuItem.getIconUrl().startsWith("http")) {
            if (menu.mImageLoader == null) {
                menu.mImageLoader = new ImageLoader(menu.mContext);
            }
            menu.mImageLoader.loadImage(menuItem.getIconUrl(),
                    localViewHolder.icon);
            localViewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            localViewHolder.icon.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the mark's layout space in unmarked rows, unlike the missing icon, which
        // is GONE.
        localViewHolder.mark.setVisibility(menuItem.isMarked() ? View.VISIBLE
                : View.INVISIBLE);
        localViewHolder.title.setText(menuItem.getTitle());
        return localView;
    }
}
