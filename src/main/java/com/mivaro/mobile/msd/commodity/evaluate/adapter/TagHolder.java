/*
 * Caches a tag cell's label text and its tag layout.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TagHolder {
    TextView labelText;
    LinearLayout tagLayout;
}
