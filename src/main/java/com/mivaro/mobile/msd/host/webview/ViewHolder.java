/*
 * Caches one menu row's icon and title views for reuse.
 */
package com.mivaro.mobile.msd.host.webview;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView title;
}
