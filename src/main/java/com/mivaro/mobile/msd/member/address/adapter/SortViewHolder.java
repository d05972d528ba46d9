/*
 * Holds a row's first-letter, POI name and city text views.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.widget.TextView;

 final class SortViewHolder {
    TextView firstLetter;
    TextView poiNameText;
    TextView cityText;
}
