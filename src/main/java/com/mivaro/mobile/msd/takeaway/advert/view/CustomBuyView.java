package com.mivaro.mobile.msd.takeaway.advert.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加减购买控件: a minus button, the quantity in the cart and a plus button. A tap is reported to
 * the listener (add or not, the quantity shown when tapped, and where on screen it was tapped);
 * the quantity shown changes only when the listener says so or when setCount is called. At zero only
 * the plus button shows; sold-out goods show neither button.
 */
public class CustomBuyView extends LinearLayout implements View.OnClickListener {

    private TextView minusView;
    private TextView countView;
    private TextView plusView;
    private int count;
    private int maxCount = 99;
    private boolean soldOut;
    private OnCountChangeListener onCountChangeListener;

    public interface OnCountChangeListener {
        /**
         * @return true to let the view show the new quantity itself
         */
        boolean onCountChange(boolean isAdd, int quantity, float left, float top);
    }

    public CustomBuyView(Context context) {
        this(context, null);
    }

    public CustomBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = createButton(context, "-");
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinEms(2);
        countView.setTextColor(Color.parseColor("#333333"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        plusView = createButton(context, "+");
        addView(minusView);
        addView(countView);
        addView(plusView);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        refresh();
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(Color.parseColor("#FF782D"));
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void setCount(int count) {
        this.count = Math.max(0, Math.min(count, maxCount));
        refresh();
    }

    public int getCount() {
        return count;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
        refresh();
    }

    private void refresh() {
        countView.setText(String.valueOf(count));
        boolean hasCount = count > 0 && !soldOut;
        minusView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        countView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        plusView.setVisibility(soldOut ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (soldOut) {
            return;
        }
        boolean isAdd = v == plusView;
        if (!isAdd && count <= 0) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        boolean apply = true;
        if (onCountChangeListener != null) {
            apply = onCountChangeListener.onCountChange(isAdd, count, location[0], location[1]);
        }
        if (apply) {
            setCount(isAdd ? count + 1 : count - 1);
        }
    }
}
