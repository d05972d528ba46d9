/*
 * Supplies the hour wheel's rows from one inner list of the dialog's hours, chosen by the day
 * index. Each row is styled by its distance from the hour wheel's current item.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.WheelTextAdapter;
import com.mivaro.mobile.msd.R;

import java.util.List;

class HourWheelAdapter extends WheelTextAdapter {
    final WheelTimeDialog timeDialog;
    /**
     * Index into hours naming which day's list supplies rows; it must be within hours, or the
     * count and text lookups throw.
     */
    private int dayIndex = 0;

    protected HourWheelAdapter(WheelTimeDialog wheelTimeDialog, Context context) {
        super(context, R.layout.time_wheel_2, 0);
        this.timeDialog = wheelTimeDialog;
        setItemTextResource(R.id.time2);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Restyled on each call for the same reason as the day rows, using the hour wheel's
        // current item.
        View view = super.getItem(index, convertView, parent);
        TextView textView = (TextView) view.findViewById(R.id.time2);
        textView.setTextColor(this.timeDialog.getTextColor(index, false));
        textView.setTextSize(this.timeDialog.getTextSize(index, false));
        return view;
    }

    @Override
    public int getItemsCount() {
        return ((List) this.timeDialog.hours.get(this.dayIndex)).size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return (CharSequence) ((List) this.timeDialog.hours.get(this.dayIndex)).get(index);
    }

    /**
     * Only stores the index and does not notify the wheel; the dialog builds a fresh adapter for
     * each day instead of calling this on the existing one.
     */
    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }
}
