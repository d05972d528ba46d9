/*
 * Supplies the time wheel with the slots of the date at dialog.selectedDateIndex, reading the
 * dialog's list each time. Because the row count and text depend on that index, the dialog creates
 * a new instance whenever the date wheel settles instead of updating this one.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

/**
 * 时段滚轮的数据适配器
 */
class TimeWheelAdapter extends WheelTextAdapter {

    /**
     * Owner of the list and of selectedDateIndex; the adapter keeps no state of its own.
     */
    final DeliveryTimeDialog dialog;

    @Override
    protected CharSequence getItemText(int index) {
        return getTimeText(index);
    }

    public TimeWheelAdapter(DeliveryTimeDialog deliveryDialog, Context context) {
        // Uses the same row layout and text view as the date wheel.
        super(context, R.layout.fours_server_calendar_day, 0);
        dialog = deliveryDialog;
        setItemTextResource(R.id.day_text);
    }

    @Override
    public View getItem(int i, View view, ViewGroup viewGroup) {
        View convertView = super.getItem(i, view, viewGroup);
        TextView textView2 = (TextView) convertView.findViewById(R.id.day_text);
        // The fullness text from getIsFull is appended directly after the time, e.g. time T and
        // suffix S show TS.
        String isFull = dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getIsFull(dialog.context);
        textView2.setText(dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getTime() + isFull);
        // For typeCodes[3] the row shows desc(time) plus the fullness text.
        if (CartConstants.typeCodes[3].equals(dialog.deliveryType)) {
            textView2.setText(dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getDesc() + "(" + dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getTime() + ")" + isFull);
        } else if ("0".equals(dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getFlag())) {
            textView2.setText(dialog.context.getResources().getString(R.string.cart2_time_can_not_delivery_talon));
        } else {
            textView2.setText(dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(i).getTime() + isFull);
        }
        return convertView;
    }

    @Override
    public int getItemsCount() {
        // List.get throws when selectedDateIndex is out of range, so the dialog must set a valid
        // index before this adapter is attached.
        return dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().size();
    }

    /**
     * 返回时段的时间文本
     */
    protected String getTimeText(int index) {
        // Plain time only; getItem replaces it with the fuller row text.
        return dialog.arrivalTimes.get(dialog.selectedDateIndex).getSelectTimes().get(index).getTime();
    }
}
