package com.mivaro.service.ebuy.view.tabswitcher.decorator;

/**
 * Tab的点击监听器
 */
public interface BaseDecorator$TabClickListener {
    /**
     * Tab点击
     * @param index
     */
    void onTabClick(int index);
}
