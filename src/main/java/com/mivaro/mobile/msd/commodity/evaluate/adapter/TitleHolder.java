/*
 * Caches the single label view of a title cell.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.TextView;

class TitleHolder {
    TextView labelText;
}
