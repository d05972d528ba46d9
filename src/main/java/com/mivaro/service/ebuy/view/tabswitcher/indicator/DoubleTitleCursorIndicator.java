/*
 * Tab indicator whose tabs each stack a title over a subtitle, with a cursor from
 * AbstractCursorIndicator. getView builds both TextViews, stores them in a ViewHolder at that
 * tab's index and returns a vertical layout. The selection callbacks restyle both texts through
 * TitleLayer using their separate decorators. A list overload copies the data into an array for
 * the varargs entry point.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class DoubleTitleCursorIndicator<D extends DoubleTitleCursorIndicator.DoubleText> extends AbstractCursorIndicator<Decorators, D, DoubleTitleCursorIndicator.ViewHolder> {
    
    @SuppressWarnings("unchecked")
    @Override
    public DoubleTitleCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }
    
    @Override
    public DoubleTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... tabs) {
        super.willIndicate(horizontalScrollView, tabs);
        return this;
    }

    public DoubleTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> tabs) {
        if(tabs != null && !tabs.isEmpty()){
            @SuppressWarnings("unchecked")
            D[] array = (D[]) Array.newInstance(DoubleText.class, tabs.size());
            for (int i = 0; i < array.length; i++) {
                array[i] = tabs.get(i);
            }
    
            willIndicate(horizontalScrollView, array);
        }
        return this;
    }

    @Override
    protected View getView(int position, D data) {
        Context context = mHorizontalScrollView.getContext();
        TextView tvTitle = TitleLayer.createTitle(context, data.getTitle(), mDecorators.getTitleDecorator());
        TextView tvSubTitle = TitleLayer.createTitle(context, data.getSubTitle(), mDecorators.getSubTitleDecorator());
        // Holders are added in the same order getView is called per position, so
        // mViewHolders.get(i) matches tab i.
        createViewHolder(tvTitle, tvSubTitle);
        return LayoutLayer.createVerticalLayout(context, tvTitle, tvSubTitle, mDecorators.getSpaceDecorator());
    }

    private void createViewHolder(TextView tvTitle, TextView tvSubTitle) {
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = tvTitle;
        holder.tvSubTitle = tvSubTitle;
        mViewHolders.add(holder);
    }

    @Override
    public void onTabSelected(int position) {
        // super scrolls the strip to the tab before both texts switch to their selected styles.
        super.onTabSelected(position);
        ViewHolder holder = mViewHolders.get(position);
        TitleLayer.setSelected(holder.tvTitle, mDecorators.getTitleDecorator());
        TitleLayer.setSelected(holder.tvSubTitle, mDecorators.getSubTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int position) {
        super.onTabUnSelected(position);
        ViewHolder holder = mViewHolders.get(position);
        TitleLayer.setUnSelected(holder.tvTitle, mDecorators.getTitleDecorator());
        TitleLayer.setUnSelected(holder.tvSubTitle, mDecorators.getSubTitleDecorator());
    }
    
    
    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    /**
     * Supplies the two lines of text shown in each tab.
     */
    public interface DoubleText {

        public CharSequence getTitle();

        public CharSequence getSubTitle();

    }

    /**
     * Holds one tab's two TextViews so selection changes can restyle them without searching the
     * layout.
     */
    public static class ViewHolder {
        public TextView tvTitle;
        public TextView tvSubTitle;
    }

}
