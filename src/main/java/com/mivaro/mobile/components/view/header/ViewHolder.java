/*
 * Holds references to one menu row's icon, mark and title views.
 */
package com.mivaro.mobile.components.view.header;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    ImageView mark;
    TextView title;
}
