/*
 * Groups two image views and one text view as plain fields, with no behavior.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.widget.ImageView;
import android.widget.TextView;

class TitleBarHolder {
    ImageView iconView, arrowView;
    TextView labelView;
}
