package com.mivaro.mobile.login.custom;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Package-private holder grouping a left icon, a right icon and a title view.
 */
class ViewHolder {

    ImageView leftIcon;
    ImageView rightIcon;
    TextView titleView;
}
