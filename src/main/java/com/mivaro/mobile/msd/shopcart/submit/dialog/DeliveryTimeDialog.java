package com.mivaro.mobile.msd.shopcart.submit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.msd.R;

import java.util.List;

/**
 * Picks the delivery slot of an order: a date on the left, one of that date's times on the right;
 * confirming tells the listener, which reads the picked positions and text back.
 */
public class DeliveryTimeDialog extends Dialog {

    private final List<String> dates;
    private final List<List<String>> times;
    private int dateIndex;
    private int timeIndex;
    private DialogInterface.OnClickListener confirmListener;
    private final ListView timeList;

    public DeliveryTimeDialog(Activity activity, List<String> dates, List<List<String>> times,
            int dateIndex, int timeIndex) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dates = dates;
        this.times = times;
        this.dateIndex = dateIndex < dates.size() ? dateIndex : 0;
        this.timeIndex = timeIndex;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout lists = new LinearLayout(activity);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        final ListView dateList = new ListView(activity);
        timeList = new ListView(activity);
        dateList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        timeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dateList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, dates));
        dateList.setItemChecked(this.dateIndex, true);
        showTimes();
        dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                DeliveryTimeDialog.this.dateIndex = position;
                DeliveryTimeDialog.this.timeIndex = 0;
                showTimes();
            }
        });
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                DeliveryTimeDialog.this.timeIndex = position;
            }
        });
        lists.addView(dateList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lists.addView(timeList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(lists);
        Button confirm = new Button(activity);
        confirm.setText(R.string.pub_confirm);
        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(DeliveryTimeDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void showTimes() {
        List<String> slots = times.get(dateIndex);
        if (timeIndex >= slots.size()) {
            timeIndex = 0;
        }
        timeList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, slots));
        timeList.setItemChecked(timeIndex, true);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    /** The picked date followed by the picked time, as the order page shows it. */
    public String getDeliveryTime() {
        return dates.get(dateIndex) + times.get(dateIndex).get(timeIndex);
    }
}
