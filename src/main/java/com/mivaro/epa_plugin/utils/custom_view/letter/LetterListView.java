package com.mivaro.epa_plugin.utils.custom_view.letter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a letter bar on its right: touching a letter scrolls the list to that letter's
 * group (LetterBaseAdapter.getIndex). The bank list shows the bar only where its groups are
 * letters.
 */
public class LetterListView extends LinearLayout {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final ListView listView;
    private final LinearLayout letterBar;
    private LetterBaseAdapter adapter;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        listView = new ListView(context);
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(LETTERS.charAt(i)));
            letter.setTextSize(10);
            letter.setTextColor(Color.parseColor("#3399ff"));
            letter.setGravity(Gravity.CENTER);
            letterBar.addView(letter, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
        letterBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int index = (int) (event.getY() / v.getHeight() * LETTERS.length());
                if (adapter != null && index >= 0 && index < LETTERS.length()) {
                    int position = adapter.getIndex(LETTERS.charAt(index));
                    if (position >= 0) {
                        listView.setSelection(position);
                    }
                }
                return true;
            }
        });
        addView(letterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(LetterBaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setLetterVisibility(int visibility) {
        letterBar.setVisibility(visibility);
    }

    /** The list shows no category head of its own: the adapter's rows carry their groups. */
    public void setShowCategory(boolean show) {
        // the category heads are the adapter's own rows
    }

    /** The bank list has no search field. */
    public void setShowSearch(boolean show) {
        // no search field in this list
    }
}
