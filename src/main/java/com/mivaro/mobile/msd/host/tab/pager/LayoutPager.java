/*
 * Plain, non-fragment tab page that inflates its layout once in the constructor and keeps that
 * view, which the tab classes then add to a container, scroll wrapper or pager.
 */
package com.mivaro.mobile.msd.host.tab.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

/**
 * @desc 布局文件类型的子页面
 *
 */

public abstract class LayoutPager implements OnPageChangedCallback{
    protected View mContentView;

    protected Context mContext;

    public LayoutPager(Context context){
        mContext=context;
        // This calls the subclass's getLayoutResId before the subclass constructor body runs, so
        // that method must not rely on the subclass's own fields; inflating with a null root
        // leaves the view without layout params until a parent or caller sets them.
        mContentView= LayoutInflater.from(mContext).inflate(getLayoutResId(),null);
    }

    public View getContentView(){
        return mContentView;
    };

    protected abstract int getLayoutResId();

    /**
     * Searches only inside this page's inflated view.
     */
    protected View findViewById(int id){
        return mContentView.findViewById(id);
    }
}
