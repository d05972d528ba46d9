/*
 * Builds a scrollable row of tabs on the cursor-indicator base, each a title followed by an icon
 * in a horizontal layout. The icon swaps between two resource ids as the tab is selected or
 * unselected. The data array is kept in mDatas because the selection callbacks must read each
 * item's selected and unselected icon ids by index. List input is converted to an array and goes
 * through the varargs willIndicate, so mDatas is set on both paths. Holders are appended as each
 * view is built, so index lookups assume views were built in index order.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class TitleIconCursorIndicator<D extends TitleIconCursorIndicator.IconAndText> extends AbstractCursorIndicator<Decorators, D, TitleIconCursorIndicator.ViewHolder> {
    /**
     * Indexed in step with mViewHolders; holds the same array that is passed to the base
     * willIndicate.
     */
    private D[] mDatas;

    @Override
    public TitleIconCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TitleIconCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... ds) {
        // A null or empty array leaves both mDatas and the base untouched.
        if (ds == null || ds.length <= 0) {
            return this;
        }

        this.mDatas = ds;
        super.willIndicate(horizontalScrollView, ds);

        return this;
    }

    public TitleIconCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }

        D[] mTexts = convertList2Array(datas);
        willIndicate(horizontalScrollView, mTexts);

        return this;
    }

    @SuppressWarnings("unchecked")
    private D[] convertList2Array(ArrayList<D> datas) {
        // The array takes the shared interface type, so elements of any implementing class fit.
        D[] mIcons = (D[]) Array.newInstance(IconAndText.class, datas.size());
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i] = datas.get(i);
        }
        return mIcons;
    }

    @Override
    protected View getView(int index, D t) {
        Context context = mHorizontalScrollView.getContext();
        TextView tvText = TitleLayer.createTitle(context, t.getTitle(), mDecorators.getTitleDecorator());
        // Each tab starts with its unselected icon.
        ImageView ivIcon = IconLayer.createIcon(context, t.getUnSelectedIconResId(), mDecorators.getIconDecorator());
        // The cast assumes IconLayer.createIcon gave the icon LinearLayout params; they are edited
        // in place rather than reassigned.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        // Only the left margin separates the icon from the title, which is passed before it; the
        // right margin is cleared.
        layoutParams.leftMargin = mDecorators.getSpaceDecorator().getIconLeftSpace();
        layoutParams.rightMargin = 0;
        createViewHolder(tvText, ivIcon);
        return LayoutLayer.createHorizontalLayout(mHorizontalScrollView.getContext(), tvText, ivIcon);
    }

    private ViewHolder createViewHolder(TextView tvText, ImageView ivIcon) {
        ViewHolder holder = new ViewHolder();
        mViewHolders.add(holder);
        holder.tvText = tvText;
        holder.ivIcon = ivIcon;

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
        ViewHolder holder = mViewHolders.get(index);
        // The icon id comes from mDatas, so selection needs the same index in both mDatas and
        // mViewHolders; e.g. index 2 reads the third item and the third holder.
        int selectedIconResId = mDatas[index].getSelectedIconResId();
        TitleLayer.setSelected(holder.tvText, mDecorators.getTitleDecorator());
        IconLayer.setSelected(holder.ivIcon, selectedIconResId, mDecorators.getIconDecorator());

    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        ViewHolder holder = mViewHolders.get(index);
        // Restores the unselected icon from the same item.
        int unSelectedIconResId = mDatas[index].getUnSelectedIconResId();
        TitleLayer.setUnSelected(holder.tvText, mDecorators.getTitleDecorator());
        IconLayer.setUnSelected(holder.ivIcon, unSelectedIconResId, mDecorators.getIconDecorator());
    }


    //---------------------------------------------- public static interface & class ---------------------------------------------------//

    public interface IconAndText {
        int getUnSelectedIconResId();

        int getSelectedIconResId();

        CharSequence getTitle();
    }

    public static class ViewHolder {
        public TextView tvText;
        public ImageView ivIcon;
    }
}
