/*
 * Compound view that inflates its children into itself once inflation finishes, pairing a progress
 * bar with a percent text. A pre-draw listener resizes the bar to the text's measured height, and
 * to its measured width plus 55, before each draw. setProgress maps a count onto the bar in steps
 * of 15 that wrap every seven counts, and formats the count into a string resource. setProgress
 * must run after onFinishInflate, because both child fields are assigned only there.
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
 * 进度布局
 */
public class ProgressLayout extends RelativeLayout {

    private Context context;
    private View contentView;
    ProgressBar progressBar ;
    TextView percentText ;

    @Override
    protected void onFinishInflate() {
        contentView = LayoutInflater.from(getContext()).inflate(2130969116, this);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        percentText = (TextView) contentView.findViewById(R.id.tv_percent);

        // 进度条宽度随文字宽度调整
        percentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int h = percentText.getMeasuredHeight();
                int w = percentText.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                params.width = w + 55;
                params.height = h;
                progressBar.setLayoutParams(params);
                // Returning true lets the draw go ahead; the listener stays registered, so it runs
                // before every draw.
                return true;
            }
        });

        // The superclass call comes after the children are inflated and the listener is attached.
        super.onFinishInflate();
    }

    public void setProgress(int num) {
        // A num of 10 gives (10 % 7) * 15 = 45; non-negative counts give 0 to 90, and a negative
        // num gives a negative value.
        int progressValue = (num % 7) * 15;
        progressBar.setProgress(progressValue);
        percentText.setText(MessageFormat.format(getContext().getResources().getString(R.string.new_evaluate_time), num));
    }

    protected ProgressLayout() {
        super(null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
