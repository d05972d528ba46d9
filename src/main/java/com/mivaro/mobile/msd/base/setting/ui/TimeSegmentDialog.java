/*
 * Shows a dialog with two hour wheels for choosing a daily push message time range. onCreate loads
 * the saved start and end hours, sets up both wheels and shows the saved range text. Each wheel
 * change updates the matching hour field and rebuilds the title. Confirm first reports the wheel
 * positions and title text to the listener, then saves the hours to a multi-process preferences
 * file and the text to the shared preferences store before dismissing; cancel just dismisses.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

public class TimeSegmentDialog extends Dialog {

    private Button confirmButton;
    private Button cancelButton;
    private TextView rangeTitle;
    /**
     * The hours currently chosen on the start and end wheels, loaded in onCreate and changed by
     * wheel events.
     */
    private int startHour;
    private int endHour;

    private Context context;
    private TimeSegmentListener listener;

    private int startRangeMin;
    private int endRangeMin;
    private int startRangeMax;
    private int endRangeMax;

    /**
     * The context must implement TimeSegmentListener, because it is cast to one here and a
     * ClassCastException is thrown otherwise.
     */
    public TimeSegmentDialog(Context context, int startRangeMin, int endRangeMin, int startRangeMax, int endRangeMax, int style) {
        super(context, style);
        this.context = context;
        listener = (TimeSegmentListener) this.context;
        this.startRangeMin = startRangeMin;
        this.endRangeMin = endRangeMin;
        this.startRangeMax = startRangeMax;
        this.endRangeMax = endRangeMax;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_msg_time_set_dialog_layout);

        SharedPreferences sharedPreferences = context.getSharedPreferences("pushSilentTime", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Missing values default to a start of 23 and an end of 7. They must be loaded before
        // setupWheel, which moves the wheels to these hours.
        startHour = sharedPreferences.getInt("start", 23);
        endHour = sharedPreferences.getInt("end", 7);

        setupWheel(R.id.start_time, startRangeMin, startRangeMax);
        setupWheel(R.id.end_time, endRangeMin, endRangeMax);

        rangeTitle = (TextView) findViewById(R.id.alertTitle);
        // The title starts as the saved range text rather than one built from the loaded hours,
        // and updateRangeTitle replaces it only after a wheel changes.
        String pushSegmentStr = SuningSP.getInstance().getPreferencesVal("push_msg_sub",context.getString(R.string.push_msg_default_time_segment));
        rangeTitle.setText(pushSegmentStr);
        confirmButton = (Button) findViewById(R.id.time_confirm);
        cancelButton = (Button) findViewById(R.id.time_cancel);
        confirmButton.setOnClickListener(onButtonClickListener);
        cancelButton.setOnClickListener(onButtonClickListener);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog window is widened to 90% of the display width.
        lp.width = (int) (display.getWidth() * 0.9);    // 设置宽度
        getWindow().setAttributes(lp);
    }

    /**
     * 更改标题
     */
    private void updateRangeTitle() {

        StringBuffer sb = new StringBuffer();
        sb.append(context.getString(R.string.every_day) + startHour + ":00 - ");

        // An end hour earlier than the start hour puts the end on the next day. Example: start 22
        // and end 6 give the every_day string, "22:00 - ", then the second_day string and "6:59";
        // start 9 and end 18 use every_day twice.
        if (endHour >=  startHour) {
            sb.append(context.getString(R.string.every_day));
        } else {
            sb.append(context.getString(R.string.second_day));
        }
        sb.append(endHour + ":59");
        rangeTitle.setText(sb.toString());
    }

    View.OnClickListener onButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.time_confirm) {

                // Wheel positions are passed as the times, so they equal hours only when the
                // adapter range starts at 0, as it does when the settings screen opens the dialog.
                listener.onTimeSelected(findWheel(R.id.start_time).getCurrentItem(), findWheel(R.id.end_time).getCurrentItem(),rangeTitle.getText().toString());
                SharedPreferences.Editor editor = context.getSharedPreferences("pushSilentTime",  Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
                editor.putInt("start", startHour);
                editor.putInt("end", endHour);
                // commit writes synchronously, so the hours are stored before the dialog closes.
                editor.commit();
                // The title text is stored separately, because both the settings screen and the
                // next dialog read it to show the range.
                SuningSP.getInstance().putPreferencesVal("push_msg_sub",rangeTitle.getText().toString());

                SuningLog.e("isSilent set", "start" + startHour + ";end "
                        + endHour);



                dismiss();
            } else if (v.getId() == R.id.time_cancel) {
                dismiss();
            }
        }
    };

    private void setupWheel(int id, int minRange, int maxRange) {

        WheelView wv = findWheel(id);
        wv.setViewAdapter(new NumericWheelAdapter(minRange, maxRange));

        // Only the start wheel wraps around. The current item is set to the loaded hour, which is
        // an index into the adapter rather than a value.
        if (id == R.id.start_time) {
            wv.setCyclic(true);
            wv.setCurrentItem(startHour);
        } else {
            wv.setCurrentItem(endHour);
            wv.setCyclic(false);
        }
        wv.addChangingListener(wheelChangeListener);
        wv.setScrollEnabled(true);
        AnticipateOvershootInterpolator anticipateOvershootInterpolator= new AnticipateOvershootInterpolator();
        wv.setInterpolator(anticipateOvershootInterpolator);
    }

    private WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    OnWheelScrollListener2 scrollListener = new OnWheelScrollListener2() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingStarted(WheelView wv) {
            Log.e("", "-------onScrollingStarted------------");
            Log.e("", "-------curItem------------" + wv.getCurrentItem());
        }

        @Override
        public void onScrollingFinished(WheelView wv) {
            Log.e("", "------------onScrollingFinished------------");
        }
    };

    /**
     * The wheel's view id decides which hour to update. The AbstractWheel variant is empty, so
     * only WheelView changes update the title.
     */
    private OnWheelChangedListener2 wheelChangeListener = new OnWheelChangedListener2() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Log.e("", "------------onChanged------------");
            switch (wheel.getId()) {
                case R.id.start_time:
                    startHour = newValue;
                    updateRangeTitle();
                    break;
                case R.id.end_time:
                    endHour = newValue;
                    updateRangeTitle();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        }
    };

    /**
     * Implemented by the context that opens the dialog, and called on confirm with the start and
     * end wheel positions and the displayed range text.
     */
    public interface TimeSegmentListener {
        public void onTimeSelected(int startTime, int endTime,String timeRange);
    }

}
