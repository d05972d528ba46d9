/*
 * Base for guide pages: the constructor inflates the subclass layout without a parent, then calls
 * initViews and bindListeners in that order, so views are found before listeners are set on them.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

public abstract class GuidePage {

    protected Activity activity;
    protected Uri uri;
    private View rootView;

    public GuidePage(Activity context) {
        this.activity = context;
        // These abstract calls run before any subclass constructor body, so subclass fields
        // assigned there are still unset inside them.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        initViews();
        bindListeners();
    }

    /**
     * 获取布局文件资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 绑定监听器，用于处理点击事件
     */
    protected abstract void bindListeners();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    public void onSelected() {
    }

    public void recycle() {

    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    public View getView() {
        return rootView;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
