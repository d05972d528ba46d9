/*
 * Fills a LinearLayout with one centered TextView per label and recolours them as the bound tab
 * changes. The selected item takes tab_text_selected on black, and the item just left takes
 * tab_text_normal on white. Items keep their default look until they are first left, because
 * onTabUnSelected only runs for an earlier index. bindIndicator must run first; with no labels it
 * builds nothing and mTextViews stays null.
 */
package com.mivaro.mobile.msd.host.tab.indicator;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator.TabClickListener;
import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

public class TextIndicator extends BaseTabIndicator {
    private TextView[] mTextViews;

    public TextIndicator(BaseTab<? extends OnPageChangedCallback> bindTab) {
        super(bindTab);
    }

    public TextIndicator bindIndicator(LinearLayout layout, CharSequence... textCharSequence) {
        if (textCharSequence == null || textCharSequence.length == 0) {
            return this;
        }
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int textCount = textCharSequence.length;
        mTextViews = new TextView[textCount];
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i] = new TextView(layout.getContext());
            // MATCH_PARENT width with equal weights splits the layout evenly. Four items in 1080
            // px each ask for 1080, and the 3240 px overflow is taken back equally, leaving 270 px
            // each.
            mTextViews[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            layout.addView(mTextViews[i]);
            mTextViews[i].setGravity(Gravity.CENTER);
            mTextViews[i].setText(textCharSequence[i]);
            mTextViews[i].setOnClickListener(new TabClickListener(this, i));
        }
        return this;
    }

    public void setCurrentPager(int currentItem) {
        // Goes through the click listener, so selecting the current index again does nothing.
        mTextViews[currentItem].performClick();
    }

    @Override
    public void onTabSelected(int index) {
        mTextViews[index].setTextColor(mTextViews[index].getContext().getResources().getColor(R.color.tab_text_selected));
        mTextViews[index].setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextColor(mTextViews[index].getContext().getResources().getColor(R.color.tab_text_normal));
        mTextViews[index].setBackgroundColor(Color.WHITE);
    }
}
