/*
 * Supplies the date wheel in DeliveryTimeDialog with one row per entry of the dialog's
 * arrivalTimes list. It reads that list through the dialog reference each time, so the row count
 * and text follow whatever setArrivalTimes last stored.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;

/**
 * 日期滚轮的数据适配器
 */
class DateWheelAdapter extends WheelTextAdapter {

    /**
     * Owner of the shared list; the adapter keeps no copy of its own.
     */
    final DeliveryTimeDialog dialog;

    @Override
    protected CharSequence getItemText(int index) {
        return getDateText(index);
    }

    public DateWheelAdapter(DeliveryTimeDialog deliveryDialog, Context context) {
        // Each row comes from the calendar-day layout, and R.id.day_text is named as the view the
        // base class fills with getItemText.
        super(context, R.layout.fours_server_calendar_day, 0);
        dialog = deliveryDialog;
        setItemTextResource(R.id.day_text);
    }

    @Override
    public View getItem(int i, View view, ViewGroup viewGroup) {
        // super.getItem supplies the row with the plain date; the text is then replaced by date, a
        // space and desc, where an empty or null desc becomes "", e.g. desc "today" gives the date
        // followed by " today".
        View convertView = super.getItem(i, view, viewGroup);

        TextView textView = (TextView) convertView.findViewById(R.id.day_text);
        String desc = TextUtils.isEmpty(dialog.arrivalTimes.get(i).getDesc()) ? "" : dialog.arrivalTimes.get(i).getDesc();
        textView.setText(dialog.arrivalTimes.get(i).getDate() + " " + desc);
        return convertView;
    }

    @Override
    public int getItemsCount() {
        return dialog.arrivalTimes.size();
    }

    protected String getDateText(int index) {
        return dialog.arrivalTimes.get(index).getDate();
    }
}
