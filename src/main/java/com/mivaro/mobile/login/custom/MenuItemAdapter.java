/*
 * Binds the MenuItem2 entries of a PopupMenu to list rows, inflating with the menu's context and
 * reusing rows through a ViewHolder kept in each view's tag. A row shows the item's icon when it
 * has one, a mark when the item is checked, and its title.
 */
package com.mivaro.mobile.login.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

import java.util.List;

/**
 * MenuItemAdapter
 *
 */
class MenuItemAdapter extends ArrayAdapter<MenuItem2> {

    final PopupMenu menu;

    public MenuItemAdapter(PopupMenu menu, Context context, List<MenuItem2> objects) {
        // Resource id 0 is passed because getView inflates its own row layout instead of the
        // ArrayAdapter default.
        super(context, 0, objects);
        this.menu = menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(menu.context).inflate(R.layout.list_item_satellite_menu,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.mark);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the inflate branch, so the view
            // lookups are not repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MenuItem2 item = getItem(position);
        if (item.getIcon() != null) {
            viewHolder.leftIcon.setImageDrawable(item.getIcon());
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.leftIcon.setVisibility(View.GONE);
        }

        // INVISIBLE, not GONE, keeps the mark's space so titles line up whether checked or not.
        viewHolder.rightIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.titleView.setText(item.getTitle());
        return convertView;
    }
}
