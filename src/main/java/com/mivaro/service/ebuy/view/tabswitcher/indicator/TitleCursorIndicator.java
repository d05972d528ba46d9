/*
 * Builds a scrollable row of plain text tabs on the cursor-indicator base, holding one TextView
 * per title directly in mViewHolders. Titles come as varargs or from a list of TitleIndicator.Text
 * objects, of which only getTitle() is kept. Selection and unselection restyle the TextView at the
 * given index. The padding methods expose that view's horizontal padding when the cursor wraps the
 * underline, so each needs getView to have added a view for that index first.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator.CursorMode;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.util.ArrayList;

public class TitleCursorIndicator extends AbstractCursorIndicator<Decorators, CharSequence, TextView> {
    @Override
    public TitleCursorIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TitleCursorIndicator willIndicate(HorizontalScrollView horizontalScrollView, CharSequence... titles) {
        super.willIndicate(horizontalScrollView, titles);
        return this;
    }

    /**
     * Takes any list of TitleIndicator.Text, sharing that interface with TitleIndicator; null or
     * empty lists return without setting up tabs.
     */
    public TitleCursorIndicator willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<? extends TitleIndicator.Text> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }

        CharSequence[] mTitles = convertList2Array(datas);
        willIndicate(horizontalScrollView, mTitles);

        return this;
    }

    private CharSequence[] convertList2Array(ArrayList<? extends TitleIndicator.Text> datas) {
        CharSequence[] mTitles = new CharSequence[datas.size()];
        for (int i = 0; i < mTitles.length; i++) {
            // Only the title text is copied; the Text objects themselves are not kept.
            mTitles[i] = datas.get(i).getTitle();
        }

        return mTitles;
    }

    @Override
    protected View getView(int index, CharSequence title) {
        Context context = mHorizontalScrollView.getContext();
        TextView tvTitle = TitleLayer.createTitle(context, title, mDecorators.getTitleDecorator());
        // The holder's list position must match the tab index for the lookups below.
        mViewHolders.add(tvTitle);
        return LayoutLayer.createHorizontalLayout(context, tvTitle);
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    //---------------------------------------------- 状态改变 ---------------------------------------------------//

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        TitleLayer.setSelected(mViewHolders.get(index), mDecorators.getTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TitleLayer.setUnSelected(mViewHolders.get(index), mDecorators.getTitleDecorator());
    }

    @Override
    public int getPaddingLeft(int index) {
        // Returns the TextView's left padding only in UNDERLINE_WRAP mode, for example 8 for 8px
        // padding, and 0 in any other mode.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).getPaddingLeft() : 0;
    }

    @Override
    public int getPaddingRight(int index) {
        // Right-side counterpart of getPaddingLeft, also 0 outside UNDERLINE_WRAP.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).getPaddingRight() : 0;
    }
}
