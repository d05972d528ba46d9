/*
 * Supplies ServiceTimeDialog's date wheel with a single entry showing the dialog's serviceDate. It
 * reads that field from the dialog on every call rather than keeping its own copy, so the label
 * always reflects the date stored by the latest install query.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;

class DateWheelAdapter extends WheelTextAdapter {

        final ServiceTimeDialog dialog;

        public DateWheelAdapter(ServiceTimeDialog dialog, Context context) {
            super(context, R.layout.item_cart2_wheel_text, 0);
            this.dialog = dialog;
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The base class builds or reuses the row view; its text is then set directly from
            // serviceDate, whatever the index.
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time);
            textView.setText(dialog.serviceDate);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Exactly one entry, so index 0 is the only position the date wheel can hold.
            return 1;
        }

        protected String getItemLabel(int index) {
            return dialog.serviceDate;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getItemLabel(index);
        }
    }
