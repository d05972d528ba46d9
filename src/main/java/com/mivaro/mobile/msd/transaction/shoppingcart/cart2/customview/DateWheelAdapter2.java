/*
 * Supplies TimePickerDialog's date wheel, reading the dialog's ticks list at each call so that the
 * row count and each row's text follow that list. Each row shows the date of the TickItem at its
 * position, written into the station_name text view of the shared wheel row layout.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;

class DateWheelAdapter2 extends WheelTextAdapter {
    final TimePickerDialog dialog;

    protected CharSequence getText(int index) {
        return getItemText(index);
    }

    public DateWheelAdapter2(TimePickerDialog dialog, Context context) {
        super(context, R.layout.item_cart2_wheel_text, 0);
        this.dialog = dialog;
        setItemTextResource(R.id.station_name);
    }


    /**
     * super builds or reuses the row view, and the date text is then set on it directly.
     */
    @Override
    public View getItem(int position, View convertView, ViewGroup parent) {
        View itemView = super.getItem(position, convertView, parent);
        TextView station_name_tv = ((TextView) itemView.findViewById(R.id.station_name));
        station_name_tv.setText(dialog.ticks.get(position).getDate());
        return itemView;
    }

    @Override
    public int getItemsCount() {
        return dialog.ticks.size();
    }

    protected String getItemText(int index) {
        String item = dialog.ticks.get(index).getDate();
        return item;
    }

}
