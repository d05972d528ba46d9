/*
 * Holds one level's title view and its child container, tied to the adapter passed in when the
 * holder is built.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PoiLevelViewHolder {
        public TextView titleView;
        public LinearLayout container;
        final PoiDetailPopup.PoiLevelAdapter adapter;

        public PoiLevelViewHolder(PoiDetailPopup.PoiLevelAdapter adapter) {
            this.adapter = adapter;
        }

    }
