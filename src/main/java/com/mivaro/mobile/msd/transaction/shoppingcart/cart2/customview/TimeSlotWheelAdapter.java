/*
 * Supplies TimePickerDialog's time wheel with the slots of one date. Each call looks up the
 * TickItem at the dialog's current selectedDateIndex, so the count is the length of that date's
 * getSelectTimes and each row's text is the slot at its position. The index is read live rather
 * than copied, so the dialog sets it before handing the wheel a new adapter.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;

class TimeSlotWheelAdapter extends WheelTextAdapter {

    final TimePickerDialog dialog;

    protected CharSequence getText(int index) {
        return getItemText(index);
    }

    public TimeSlotWheelAdapter(TimePickerDialog dialog, Context context) {
        super(context, R.layout.item_cart2_wheel_text, 0);
        this.dialog = dialog;
        setItemTextResource(R.id.station_name);
    }


    /**
     * The row view comes from super, and its text is then replaced by the slot string for this
     * position.
     */
    @Override
    public View getItem(int position, View convertView, ViewGroup parent) {
        View itemView = super.getItem(position, convertView, parent);
        TextView station_name_tv = ((TextView) itemView.findViewById(R.id.station_name));
        station_name_tv.setText(dialog.ticks.get(dialog.selectedDateIndex).getSelectTimes()[position]);
        return itemView;
    }

    @Override
    public int getItemsCount() {
        return dialog.ticks.get(dialog.selectedDateIndex).getSelectTimes().length;
    }


    protected String getItemText(int index) {
        String item = dialog.ticks.get(dialog.selectedDateIndex).getSelectTimes()[index];
        return item;
    }

}
