/*
 * Tab indicator whose tabs are single icons that swap between an unselected and a selected image
 * resource. getView creates each ImageView from the unselected id, keeps it in mViewHolders by
 * position and wraps it in a horizontal layout. The selection callbacks look up the matching data
 * item in mDatas for the id to show.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;

public class IconIndicator<D extends IconIndicator.Icon> extends AbstractIndicator<Decorators, D, ImageView> {

    /**
     * Kept so the selection callbacks can read each tab's icon ids by position; set only for
     * non-empty input.
     */
    private D[] mDatas;
    
    @Override
    public IconIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    @Override
    public IconIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... icons) {
        // Null or empty input leaves the indicator unbuilt and mDatas unchanged.
        if(icons != null && icons.length > 0) {
            mDatas = icons;
            super.willIndicate(horizontalScrollView, icons);
        }
        return this;
    }

    @Override
    protected View getView(int position, D data) {
        Context context = mHorizontalScrollView.getContext();
        // Every tab starts with its unselected icon; onTabSelected later switches one to its
        // selected id.
        ImageView icon = IconLayer.createIcon(context, data.getUnSelectedIconResId(), mDecorators.getIconDecorator());
        mViewHolders.add(icon);
        return LayoutLayer.createHorizontalLayout(context, icon);
    }
    
    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        // The holder and data share the tab index, because getView runs once per position in
        // order.
        IconLayer.setSelected(mViewHolders.get(position), mDatas[position].getSelectedIconResId(), mDecorators.getIconDecorator());
    }

    @Override
    public void onTabUnSelected(int position) {
        super.onTabUnSelected(position);
        IconLayer.setUnSelected(mViewHolders.get(position), mDatas[position].getUnSelectedIconResId(), mDecorators.getIconDecorator());
    }
    
    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    /**
     * Supplies the selected and unselected image resource ids for one tab.
     */
    public interface Icon {

        public int getSelectedIconResId();
    
        public int getUnSelectedIconResId();
    }
    
}
