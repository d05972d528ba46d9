/*
 * Builds and immediately shows a dialog pinned to the bottom of the screen with two linked wheels:
 * the left lists the entries of years, the right lists the time slots in times at the same index.
 * The constructor wires everything and calls show, but the buttons read the listener fields only
 * when clicked, so listeners set afterwards through the setters still apply. When the left wheel
 * settles, the right wheel gets a fresh adapter for that index and resets to its first slot. The
 * scrolling flag holds that rebuild back until a drag ends. Confirm joins the chosen entry and
 * slot with a space and passes the result on, and both buttons dismiss.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.AbstractWheelTextAdapter;
import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.components.view.wheel.WheelView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

import java.util.List;

/**
 * 类描述：选择配送时间的对话框
 */
public class DeliverTimeDialog {

    private WheelView yearWheel;
    private WheelView timeWheel;
    private TextView cancelView;
    private TextView confirmView;

    private Dialog dialog;
    private Context context;
    private View contentView;
    private TimeAdapter timeAdapter;
    private YearAdapter yearAdapter;

    /**
     * Each entry here must have a matching inner list in times at the same index, because the time
     * adapter and the confirm handler both index times by the year wheel's position.
     */
    private List<String> years;
    private List<List<String>> times;

    OnTimeSelectedListener selectedListener;
    CancelListener cancelListener;

    /**
     * Indexed by a row's distance from its wheel's current item, capped at 2: the selected row
     * gets 0, its direct neighbours 1, and every row further away 2.
     */
    private final int[] textColors = {
            0xff000000, 0xffb2b2b2, 0xffdedede
    };
    /**
     * Uses the same distance index as textColors, and the values go to TextView.setTextSize, which
     * reads them as sp.
     */
    private final int[] textSizes = {
            18, 16, 14
    };

    /**
     * True while the year wheel is being dragged or flung, so the time wheel is not rebuilt for
     * every intermediate position.
     */
    private boolean scrolling = false;

    /**
     * currentYear is a position in years, and currentTime is a position within
     * times.get(currentYear).
     */
    public DeliverTimeDialog(Context ctx, List<String> years, List<List<String>> times, int currentYear, int currentTime) {

        context = ctx;
        this.years = years;
        this.times = times;
        dialog = new Dialog(ctx, R.style.MyDialogStyleBottom);
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        contentView = ((LayoutInflater) ctx.getSystemService("layout_inflater")).inflate(
                R.layout.dialog_cart2_deliver_time, null);
        yearWheel = (WheelView) contentView.findViewById(R.id.select_year);
        timeWheel = (WheelView) contentView.findViewById(R.id.select_time);
        cancelView = (TextView) contentView.findViewById(R.id.btn_time_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.btn_time_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int yearIndex = yearWheel.getCurrentItem();
                int timeIndex = timeWheel.getCurrentItem();
                // For an entry D and a slot T the result is "D T".
                String timeResult = DeliverTimeDialog.this.years.get(yearIndex) + " " + DeliverTimeDialog.this.times
                        .get(yearIndex).get(timeIndex);
                SuningLog.i("time===time>>>>", timeResult + ">>>>>>>>>");
                if (selectedListener != null) {
                    selectedListener.onSelected(timeResult);
                }
                dismiss();
            }
        });

        yearWheel.setVisibleItems(5);
        yearAdapter = new YearAdapter(context);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // While scrolling, onChanged fires at each step, and rebuilding here would reset
                // the time wheel repeatedly, so the rebuild waits for onScrollingFinished.
                if (!scrolling) {
                    updateTimeWheel(timeWheel, yearWheel.getCurrentItem());
                }
                // Redraws the rows, because their size and colour depend on the current item.
                wheel.getViewAdapter().notifyDataChangedEvent();
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                // Rebuilds once, using the position where the wheel came to rest.
                updateTimeWheel(timeWheel, yearWheel.getCurrentItem());
            }
        });
        yearWheel.setCurrentItem(currentYear);

        timeAdapter = new TimeAdapter(context);
        // Built directly from currentYear, so the time wheel starts on that entry's slots.
        timeAdapter.setSelectedYear(currentYear);
        timeAdapter.setTextSize(18);
        timeWheel.setViewAdapter(timeAdapter);
        // This initial slot holds only until the year wheel next settles, which resets the time
        // wheel to 0.
        timeWheel.setCurrentItem(currentTime);
        timeWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheel.getViewAdapter().notifyDataChangedEvent();
            }
        });

        dialog.setContentView(contentView);
        // An outside tap dismisses the dialog without calling cancelListener, because only the
        // cancel button calls it.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Renders years, and getItem restyles each row by its distance from the year wheel's current
     * item.
     */
    private class YearAdapter extends AbstractWheelTextAdapter {
        protected YearAdapter(Context context) {
            super(context, R.layout.list_item_cart2_date_time, 0);
            setItemTextResource(R.id.date_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textview = (TextView) view.findViewById(R.id.date_name);
            textview.setTextColor(colorFor(index, true));
            textview.setTextSize(textSizeFor(index, true));
            return view;
        }

        @Override
        public int getItemsCount() {
            return years.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return years.get(index);
        }
    }

    /**
     * Lists the slots for one year index, which stays fixed for the adapter's lifetime, so a
     * change of entry replaces the adapter instead of changing it.
     */
    private class TimeAdapter extends AbstractWheelTextAdapter {

        private int selectedYear = 0;

        protected TimeAdapter(Context context) {
            super(context, R.layout.list_item_cart2_date_time, 0);
            setItemTextResource(R.id.date_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textview = (TextView) view.findViewById(R.id.date_name);
            textview.setTextColor(colorFor(index, false));
            textview.setTextSize(textSizeFor(index, false));
            return view;
        }

        @Override
        public int getItemsCount() {
            // Throws IndexOutOfBoundsException if selectedYear is outside the range of times.
            return times.get(selectedYear).size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return times.get(selectedYear).get(index);
        }

        public void setSelectedYear(int selectedYear) {
            this.selectedYear = selectedYear;
        }
    }

    /**
     * Replaces the adapter and jumps to slot 0, because the previous slot index may not exist in
     * the new entry's list; the size 18 matches the one set in the constructor.
     */
    private void updateTimeWheel(WheelView timeWheel, int yearIndex) {

        timeAdapter = new TimeAdapter(context);
        timeAdapter.setSelectedYear(yearIndex);
        timeAdapter.setTextSize(18);
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.setCurrentItem(0);
    }

    public void setSelectedListener(OnTimeSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnTimeSelectedListener {
        void onSelected(String time);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * For example, with current item 3: index 3 gives 18, index 1 gives a distance of 2 and size
     * 14, and index 7 gives a distance of 4, capped to 2, so also 14.
     */
    private int textSizeFor(int index, boolean isYear) {
        int currentWheelIndex = isYear ? yearWheel.getCurrentItem() : timeWheel.getCurrentItem();
        int distance = Math.abs(currentWheelIndex - index);
        if(distance > 2){
            distance = 2;
        }
        return textSizes[distance];
    }

    /**
     * Works like textSizeFor: the selected row gets 0xff000000, adjacent rows 0xffb2b2b2, and all
     * other rows 0xffdedede.
     */
    private int colorFor(int index, boolean isYear) {
        int currentWheelIndex = isYear ? yearWheel.getCurrentItem() : timeWheel.getCurrentItem();
        int distance = Math.abs(currentWheelIndex - index);
        if(distance > 2){
            distance = 2;
        }
        return textColors[distance];
    }

}
