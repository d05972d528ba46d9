package com.mivaro.mobile.msd.view.component;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one PopupMenu row: its icon, its title and the "new" dot. */
class MenuItemViewHolder {
    ImageView icon;
    TextView title;
    ImageView circle;
}
