/*
 * Supplies the day wheel's rows from the dialog's shared days list, styling each row by how far it
 * sits from the day wheel's current item.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.WheelTextAdapter;
import com.mivaro.mobile.msd.R;

class DayWheelAdapter extends WheelTextAdapter {
    final WheelTimeDialog timeDialog;

    protected DayWheelAdapter(WheelTimeDialog wheelTimeDialog, Context context) {
        super(context, R.layout.time_wheel_2, 0);
        this.timeDialog = wheelTimeDialog;
        setItemTextResource(R.id.time2);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Recycled rows keep their old color and size, so every returned row is restyled; styles
        // follow the current item only when the wheel asks for rows again after a data-change
        // notification.
        View view = super.getItem(index, convertView, parent);
        TextView textView = (TextView) view.findViewById(R.id.time2);
        textView.setTextColor(this.timeDialog.getTextColor(index, true));
        textView.setTextSize(this.timeDialog.getTextSize(index, true));
        return view;
    }

    @Override
    public int getItemsCount() {
        // Reads the live list size, so changes to the caller's list show on the next redraw.
        return this.timeDialog.days.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return (CharSequence) this.timeDialog.days.get(index);
    }
}
