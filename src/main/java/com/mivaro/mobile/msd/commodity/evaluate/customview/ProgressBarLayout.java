/*
 * Custom layout for an evaluation countdown. It inflates a bar and a time label into itself and
 * keeps the bar sized to the label. updateProgress sets both the bar's fill and the label text
 * from a count of seconds.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

import java.text.MessageFormat;

/**
 * 评价倒计时进度条
 */

public class ProgressBarLayout extends RelativeLayout {
    private Context context;
    private View contentView;
    private ProgressBar progressBar;
    private TextView timeText;

    protected ProgressBarLayout() {
        super(null);
    }

    /** As the layouts declare it. */
    public ProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is kept so updateProgress can read the time string resource.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        this.contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.progress_bar_layout, this);
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.bar);
        this.timeText = (TextView) contentView.findViewById(R.id.last_txt);
        // Before every draw the bar is resized to the label's measured width plus 55 pixels and to
        // the label's height. Returning true lets the draw go ahead.
        timeText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int timeTextHeight = timeText.getMeasuredHeight();
                        int timeTextWidth = timeText.getMeasuredWidth();
                        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                        layoutParam.width = timeTextWidth + 55;
                        layoutParam.height = timeTextHeight;
                        progressBar.setLayoutParams(layoutParam);
                        return true;
                    }
                });
        super.onFinishInflate();
    }

    public void updateProgress(int second){
        int cursecond = second;
        // The fill cycles every seven seconds in steps of 15. For example, second 10 gives 10 % 7
        // = 3, so the progress is 45; values run from 0 to 90.
        int progress = (cursecond%7)*15;
        progressBar.setProgress(progress);
        timeText.setText(MessageFormat.format(context.getResources().getString(R.string.new_evaluate_time),second));
    }
}
