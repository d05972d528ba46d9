package com.mivaro.mobile.msd.host.tabhost;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.mivaro.mobile.msd.R;

/**
 * Tab host that can refuse one tab index: setCurrentTab skips the switch when asked for the index
 * given to setDisabledTab.
 */
public class SuningTabHost extends TabHost {
    private int primaryColorRes = R.anim.activity_slide_left_out;
    private int secondaryColorRes = R.anim.activity_slide_dwon_out;
    private int tertiaryColorRes = R.anim.activity_slide_dwon_in;
    private int accentColorRes = R.anim.activity_slide_right_ins;

    /**
     * -1 matches no tab, so every index can be selected until setDisabledTab is called.
     */
    private int disabledTab = -1;

    public SuningTabHost(Context context) {
        super(context);
        init(context);
    }

    public SuningTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(21)
    public SuningTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public SuningTabHost(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this after super, so setup placed here runs for inflated and
     * code-built instances alike.
     */
    private void init(Context context) {

    }

    // selecting the disabled tab is ignored
    @Override
    public void setCurrentTab(int index) {
        // A request for the disabled index is dropped without error, leaving the current tab and
        // its content as they were.
        if(index != disabledTab) {
            super.setCurrentTab(index);
        }
    }

    public void setDisabledTab(int tab) {
        disabledTab = tab;
    }
}
