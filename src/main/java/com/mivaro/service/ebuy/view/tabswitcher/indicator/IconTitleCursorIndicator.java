/*
 * Builds a scrollable row of tabs, each a vertical stack of an icon resource above a title, on the
 * cursor-indicator base, and restyles only the title when a tab is selected or unselected. Data
 * arrives as varargs or as a list that is copied into an array. getView then creates the icon and
 * title views for one item and records them in a ViewHolder. Holders are appended to mViewHolders
 * in creation order, and the selection and padding methods look a holder up by tab index, so
 * getView must have run for each index in ascending order first.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator.CursorMode;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * 上方图标下方标题的可滑动指示器
 */
public class IconTitleCursorIndicator<D extends IconTitleCursorIndicator.IconAndText> extends AbstractCursorIndicator<Decorators, D, IconTitleCursorIndicator.ViewHolder> {
    @Override
    public IconTitleCursorIndicator<D> setDecorators(Decorators decorators) {
        // Covariant return so this call can be chained with willIndicate.
        super.setDecorators(decorators);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... datas) {
        super.willIndicate(horizontalScrollView, datas);
        return this;
    }

    public IconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> datas) {
        // A null or empty list returns without calling willIndicate, so no tabs are set up.
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        D[] mTexts = convertList2Array(datas);
        willIndicate(horizontalScrollView, mTexts);

        return this;
    }

    /**
     * A generic D[] cannot be created with new, and an Object[] would fail the cast to the erased
     * bound. So the array takes the shared interface type, and elements of any implementing class
     * fit.
     */
    @SuppressWarnings("unchecked")
    private D[] convertList2Array(ArrayList<D> datas) {
        D[] mIcons = (D[]) Array.newInstance(IconAndText.class, datas.size());
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i] = datas.get(i);
        }
        return mIcons;
    }

    @Override
    protected View getView(int index, D iconAndText) {
        Context context = mHorizontalScrollView.getContext();
        ImageView icon = IconLayer.createIcon(context, iconAndText.getIconResId(), mDecorators.getIconDecorator());
        TextView title = TitleLayer.createTitle(context, iconAndText.getTitle(), mDecorators.getTitleDecorator());
        // The returned holder is unused; the call matters because it appends the holder, whose
        // list position must match index.
        createViewHolder(icon, title);
        // Icon and title go into a vertical layout with spacing from the space decorator; the icon
        // is passed first.
        return LayoutLayer.createVerticalLayout(context, icon, title, mDecorators.getSpaceDecorator());
    }

    private ViewHolder createViewHolder(ImageView icon, TextView title) {
        ViewHolder holder = new ViewHolder();
        // Appending before the fields are set is harmless, since the list holds the same object.
        mViewHolders.add(holder);
        holder.ivIcon = icon;
        holder.tvText = title;
        return holder;
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    //---------------------------------------------- 状态改变 ---------------------------------------------------//

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        // Only the title changes style; the icon keeps the image it was created with.
        TitleLayer.setSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TitleLayer.setUnSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    public int getPaddingLeft(int index) {
        // In UNDERLINE_WRAP mode this reports the title's own left padding, e.g. 12 when the
        // TextView has 12px padding; in every other cursor mode it reports 0.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).tvText.getPaddingLeft() : 0;
    }

    @Override
    public int getPaddingRight(int index) {
        // Mirrors getPaddingLeft with the title's right padding, again 0 outside UNDERLINE_WRAP.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).tvText.getPaddingRight() : 0;
    }

    //---------------------------------------------- public static interface & class ---------------------------------------------------//

    public interface IconAndText {
        /**
         * Drawable resource id passed to IconLayer.createIcon for this tab's icon.
         */
        int getIconResId();

        CharSequence getTitle();
    }

    public static class ViewHolder {
        public ImageView ivIcon;
        public TextView tvText;
    }
}
