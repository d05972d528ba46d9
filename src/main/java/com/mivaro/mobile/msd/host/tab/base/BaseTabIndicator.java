/*
 * Links an indicator view to a BaseTab. The constructor registers the indicator as the tab's
 * single selection callback, so binding another indicator to the same tab replaces it.
 * TabClickListener turns a click into updateUi with its fixed index, and clicking the current item
 * changes nothing.
 */
package com.mivaro.mobile.msd.host.tab.base;

import android.view.View;

/**
 * 指示器类父类
 * <br/> 具体指示器负责实现具体UI效果
 */
public abstract class BaseTabIndicator implements OnTabSelectedCallback {
    protected BaseTab<? extends OnPageChangedCallback> mBindTab;

    /**
     * 构造时将自身登记为选项卡的切换结果回调
     *
     * @param bindTab 绑定的选项卡
     */
    public BaseTabIndicator(BaseTab<? extends OnPageChangedCallback> bindTab) {
        mBindTab = bindTab;
        mBindTab.setOnTabSelectedCallback(BaseTabIndicator.this);
    }

    /**
     * 组件点击监听器
     */
    public static class TabClickListener implements View.OnClickListener {
        final BaseTabIndicator indicator;
        private int index;

        public TabClickListener(BaseTabIndicator tabIndicator, int index) {
            indicator = tabIndicator;
            this.index = 0;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            indicator.mBindTab.updateUi(index);
        }
    }
}
