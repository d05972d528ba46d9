// Stand-in for the obfuscated options picker the code imports (com.bigkoo.pickerview.a_2): up to three
// linked columns of options. It keeps its data and shows it plainly: e() opens a dialog with a title,
// one NumberPicker a column (items shown as String.valueOf(item)) and 取消/确定 buttons; a()
// closes it. Members, as the callers use them: a(cancelable), a(title), a(cyclic1, cyclic2, cyclic3),
// a(option1, option2, option3) for the selection, a(list1, list2, list3, linkage) for the data,
// a(listener).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class a_2<T> {
    private final Context context;
    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage = true;
    private boolean cancelable = true;
    private final boolean[] cyclic = new boolean[3];
    private final int[] selected = new int[3];
    private String title = "";
    private b_2 listener;
    private Dialog dialog;
    private NumberPicker[] columns;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void a(String title) {
        this.title = title == null ? "" : title;
    }

    public void a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void a(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void a(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3,
                  boolean linkage) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void e() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        columns = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            final int column = i;
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    if (linkage && column < 2) {
                        for (int next = column + 1; next < 3; next++) {
                            selected[next] = 0;
                        }
                        refreshColumns();
                    }
                }
            });
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
                if (listener != null) {
                    listener.a();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(selected[0], selected[1], selected[2]);
                }
                a();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        refreshColumns();
        dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Closes the picker. */
    public void a() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void refreshColumns() {
        List<?> first = options1;
        List<?> second = options2 == null ? null : pick(options2, linkage ? selected[0] : 0);
        List<?> third = null;
        if (options3 != null) {
            List<? extends List<?>> byFirst = pick(options3, linkage ? selected[0] : 0);
            third = byFirst == null ? null : pick(byFirst, linkage ? selected[1] : 0);
        }
        fill(0, first);
        fill(1, second);
        fill(2, third);
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private void fill(int column, List<?> items) {
        NumberPicker picker = columns[column];
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setVisibility(View.VISIBLE);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(cyclic[column]);
        if (selected[column] < 0 || selected[column] >= labels.length) {
            selected[column] = 0;
        }
        picker.setValue(selected[column]);
    }
}
