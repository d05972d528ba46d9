/*
 * Feeds ServiceTimeDialog's time wheel from the dialog's serviceTimes array, one entry per
 * element, reading the array afresh on every call. Both the item count and the labels come from
 * that array, so it must be set before the adapter is used; for example, three times give indices
 * 0 to 2.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;

class TimeWheelAdapter extends WheelTextAdapter {

        final ServiceTimeDialog dialog;

        public TimeWheelAdapter(ServiceTimeDialog dialog, Context context) {
            super(context, R.layout.item_cart2_wheel_text, 0);
            this.dialog = dialog;
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time);
            // Sets the text directly after the base class builds the view, using the same element
            // that getItemLabel returns.
            textView.setText(dialog.serviceTimes[index]);
            return view;
        }

        @Override
        public int getItemsCount() {
            return dialog.serviceTimes.length;
        }

        protected String getItemLabel(int index) {
            return dialog.serviceTimes[index];
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getItemLabel(index);
        }
    }
