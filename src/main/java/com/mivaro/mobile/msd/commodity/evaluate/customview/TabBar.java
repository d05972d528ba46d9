/*
 * Tab controller for a bar of text tabs, each paired with an icon, found by id in an activity.
 * setup must run before start or any click, because the callbacks index into the arrays it fills.
 * The selected tab gets 15dip text and the tab image as its icon background, and the caller's
 * listener is told which tab was chosen.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class TabBar extends AbstractTabController<TabBar> {

    private TextView[] tabTexts;
    private ImageView[] tabIcons;

    private OnTabSelectListener listener;

    public TabBar setup(Activity activity, int[] texts, int[] icons, OnTabSelectListener listener) {

        // Each text id needs an icon id at the same position, so the two arrays must have equal
        // length.
        if (texts.length != icons.length) {
            throw new RuntimeException("Tab Illegal Argument Error");
        }

        this.listener = listener;

        int num = texts.length;

        tabTexts = new TextView[num];
        tabIcons = new ImageView[num];

        for (int index = 0; index < num; index++) {
            tabTexts[index] = (TextView) activity.findViewById(texts[index]);
            tabIcons[index] = (ImageView) activity.findViewById(icons[index]);
            // Only the text views take clicks. Each listener carries its own index into the
            // controller.
            tabTexts[index].setOnClickListener(new TabClickListener(index));
        }

        return this;
    }

    @Override
    protected void onTabSelected(int index) {
        tabTexts[index].setTextColor(tabTexts[index].getContext().getResources().getColor(R.color.pub_color_fifteen));
        tabTexts[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tabIcons[index].setBackgroundResource(R.mipmap.store_detail_tab);
        
        if (listener != null) {
            listener.onSelect(index);
        }
    }

    @Override
    protected void onTabDeselected(int index) {
        tabTexts[index].setTextColor(tabTexts[index].getContext().getResources().getColor(R.color.pub_color_fifteen));
        tabTexts[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tabIcons[index].setBackgroundResource(R.color.transparent);
    }
    
    /**
     * Applies the same look as a deselected tab and changes no controller state. It does not
     * override the private selectIndex in AbstractTabController, so clicks still go through that
     * method.
     */
    public void selectIndex(int index) {
        tabTexts[index].setTextColor(tabTexts[index].getContext().getResources().getColor(R.color.pub_color_fifteen));
        tabTexts[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tabIcons[index].setBackgroundResource(R.color.transparent);
    }

    public interface OnTabSelectListener {
        public void onSelect(int pos);
    }
}
