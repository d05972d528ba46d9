/*
 * Builds a scrollable row of tabs, each a vertical stack of an icon loaded from a URL above a
 * title, on the cursor-indicator base; only the title is restyled on selection. Items supply the
 * URL, a default resource id and the title. A list input is copied into an array and handed to the
 * varargs willIndicate. getView creates both views per item and appends a ViewHolder to
 * mViewHolders, so the index-based lookups in the selection and padding methods assume views were
 * built for every index in ascending order.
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
 * 上方加载网络图标下方标题的可滑动指示器
 */

public class WebIconTitleCursorIndicator<D extends WebIconTitleCursorIndicator.IconAndText> extends AbstractCursorIndicator<Decorators, D, WebIconTitleCursorIndicator.ViewHolder> {
    @Override
    public WebIconTitleCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public WebIconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... datas) {
        super.willIndicate(horizontalScrollView, datas);
        return this;
    }

    public WebIconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> datas) {
        // Returns early on a null or empty list, so no tabs are set up.
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        D[] mTexts = convertList2Array(datas);
        willIndicate(horizontalScrollView, mTexts);

        return this;
    }

    /**
     * A generic D[] cannot be created with new, so the array uses the shared interface type, and
     * elements of any implementing class fit.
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
        // The URL and the default resource id both go to IconLayer.createWebIcon, together with
        // the icon decorator.
        ImageView icon = IconLayer.createWebIcon(context, iconAndText.getIconUrl(), iconAndText.getDefaultPhotoResId(), mDecorators.getIconDecorator());
        TextView title = TitleLayer.createTitle(context, iconAndText.getTitle(), mDecorators.getTitleDecorator());
        // Called for its side effect of appending the holder; the returned value is dropped.
        createViewHolder(icon, title);
        // The icon is passed before the title, with spacing from the space decorator.
        return LayoutLayer.createVerticalLayout(context, icon, title, mDecorators.getSpaceDecorator());
    }

    private ViewHolder createViewHolder(ImageView icon, TextView title) {
        ViewHolder holder = new ViewHolder();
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
        // Only the title style changes; the web icon is left as loaded.
        TitleLayer.setSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TitleLayer.setUnSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    public int getPaddingLeft(int index) {
        // UNDERLINE_WRAP returns the title's left padding, e.g. 10 for 10px padding; other modes
        // return 0.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).tvText.getPaddingLeft() : 0;
    }

    @Override
    public int getPaddingRight(int index) {
        // Right-side counterpart, also 0 outside UNDERLINE_WRAP.
        return mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP ? mViewHolders.get(index).tvText.getPaddingRight() : 0;
    }

    //---------------------------------------------- public static interface & class ---------------------------------------------------//

    public interface IconAndText {
        /**
         * Resource id passed to createWebIcon together with the URL.
         */
        int getDefaultPhotoResId();

        String getIconUrl();

        CharSequence getTitle();
    }

    /**
     * Pairs the two views of one tab so the callbacks can reach the title by index.
     */
    public static class ViewHolder {
        public ImageView ivIcon;
        public TextView tvText;
    }
}
