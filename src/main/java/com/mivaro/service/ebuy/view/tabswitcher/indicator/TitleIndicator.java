/*
 * Builds a row of text tabs on the plain indicator base rather than the cursor one. Each TextView
 * gets a background picked from decorator arrays by its position as first, middle or last tab.
 * Titles come as varargs or from a list of Text, of which only getTitle() is kept. getView applies
 * the unselected style and backgrounds. The selection callbacks swap title style and background
 * for the TextView stored at that index in mViewHolders.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.util.ArrayList;

public class TitleIndicator extends AbstractIndicator<Decorators, CharSequence, TextView> {
    @Override
    public TitleIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }


    @Override
    @SuppressWarnings("unchecked")
    public TitleIndicator willIndicate(HorizontalScrollView horizontalScrollView, CharSequence... titles) {
        super.willIndicate(horizontalScrollView, titles);
        return this;
    }

    /**
     * Null or empty lists return without setting up tabs.
     */
    public TitleIndicator willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<? extends Text> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }

        CharSequence[] mTitles = convertList2Array(datas);
        willIndicate(horizontalScrollView, mTitles);

        return this;
    }

    private CharSequence[] convertList2Array(ArrayList<? extends Text> datas) {
        CharSequence[] mTitles = new CharSequence[datas.size()];
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i] = datas.get(i).getTitle();
        }
        return mTitles;
    }

    @Override
    protected View getView(int index, CharSequence t) {
        Context context = mHorizontalScrollView.getContext();
        TextView tvTitle = TitleLayer.createTitle(context, t, mDecorators.getTitleDecorator());
        // The holder's list position must equal index for the callbacks to find it.
        mViewHolders.add(tvTitle);
        // setTabTextBg reads mTabCount, so the tab count must already be known when views are
        // built.
        setTabTextBg(index, tvTitle, mDecorators.getTitleDecorator().getUnSelectedTabBgResIds());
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
        TextView view = mViewHolders.get(index);
        TitleLayer.setSelected(view, mDecorators.getTitleDecorator());
        setTabTextBg(index, view, mDecorators.getTitleDecorator().getSelectedTabBgResIds());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TextView view = mViewHolders.get(index);
        TitleLayer.setUnSelected(view, mDecorators.getTitleDecorator());
        setTabTextBg(index, view, mDecorators.getTitleDecorator().getUnSelectedTabBgResIds());
    }

    // bgResIds: [0] first tab, [1] middle tabs, [2] last tab
    private void setTabTextBg(int index, TextView view, int[] bgResIds) {
        int bgResId;
        // Checked first, so a single tab (mTabCount 1) uses entry 0. With three tabs, indexes 0, 1
        // and 2 take entries 0, 1 and 2. With four tabs, indexes 1 and 2 both take entry 1.
        if (index == 0) {
            bgResId = bgResIds[0];
        } else if (index == mTabCount - 1) {
            bgResId = bgResIds[2];
        } else {
            bgResId = bgResIds[1];
        }
        // An id of 0 or less leaves the current background unchanged, so a decorator can skip a
        // position.
        if (bgResId > 0) {
            view.setBackgroundResource(bgResId);
        }
    }

    //---------------------------------------------- public static interface & class ---------------------------------------------------//

    public interface Text {
        CharSequence getTitle();
    }
}
