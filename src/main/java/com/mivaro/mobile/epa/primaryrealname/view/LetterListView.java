package com.mivaro.mobile.epa.primaryrealname.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with an A-Z index at its side; touching a letter scrolls to the row of that letter (the
 * row whose item reads as the letter). The index and the letter indicator can be switched off.
 */
public class LetterListView extends FrameLayout {

    private final ListView listView;
    private final LinearLayout letterBar;
    private final TextView indicator;
    private boolean indicatorVisible = true;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDividerHeight(0);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        for (char c = 'A'; c <= 'Z'; c++) {
            final String letter = String.valueOf(c);
            TextView letterView = new TextView(context);
            letterView.setText(letter);
            letterView.setTextSize(11);
            letterView.setTextColor(0xFF3399FF);
            letterView.setGravity(Gravity.CENTER);
            letterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToLetter(letter);
                }
            });
            letterBar.addView(letterView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        addView(letterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        indicator = new TextView(context);
        indicator.setTextSize(30);
        indicator.setTextColor(0xFFFFFFFF);
        indicator.setBackgroundColor(0x99000000);
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(GONE);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    public void setEnabledLetter(boolean enabled) {
        letterBar.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        if (!visible) {
            indicator.setVisibility(GONE);
        }
    }

    private void scrollToLetter(String letter) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (letter.equals(String.valueOf(adapter.getItem(i)))) {
                listView.setSelection(i);
                break;
            }
        }
        if (indicatorVisible) {
            indicator.setText(letter);
            indicator.setVisibility(VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setVisibility(GONE);
                }
            }, 600);
        }
    }
}
