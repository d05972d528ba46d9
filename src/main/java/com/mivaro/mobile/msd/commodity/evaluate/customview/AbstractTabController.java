/*
 * Keeps a set of pages in a WebViewPager in step with a row of tabs. Callers chain setPages, then
 * bind, then start, and the generic T lets each call return the concrete subclass. start shows the
 * first page once. Each later tab click goes through selectIndex, which hides the old page, shows
 * the new one and calls the subclass hooks. currentIndex and previousIndex hold page positions,
 * with -1 meaning none.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

public abstract class AbstractTabController<T extends AbstractTabController> {

    private ViewPagerAdapter adapter;
    private WebViewPager viewPager;
    private boolean initialized = false;

    private int currentIndex = -1;
    private int previousIndex = -1;

    /*
     * 模块切换监听回调
     */
    protected abstract void onTabSelected(int index);
    
    /*
     * 模块切换监听回调
     */
    protected abstract void onTabDeselected(int index);

    /*
     * 设置内容页
     */
    public T setPages(BasePageView... pages) {
        ArrayList<BasePageView> pageList = new ArrayList<BasePageView>();

        for (BasePageView page : pages) {
            pageList.add(page);
        }

        // bind hands this adapter to the pager, so setPages has to be called before bind.
        adapter = new ViewPagerAdapter(pageList);

        return (T) this;
    }

    /*
     * 绑定内容控件
     */
    public T bind(WebViewPager newPager, int normalIndex, boolean scrollable) {

        this.viewPager = newPager;
        this.viewPager.setAdapter(adapter);
        this.viewPager.setScrollable(scrollable);
        this.viewPager.setCurrentItem(normalIndex);
        currentIndex = normalIndex;

        return (T) this;
    }

    /*
     * 激活
     */
    public void start() {
        // This runs only on the first call, and only if bind set an index. A tab click before
        // start also sets initialized, so the page that click showed is not shown a second time.
        if (!initialized && currentIndex >= 0) {

            BasePageView focusPage = ((ViewPagerAdapter) viewPager.getAdapter())
                    .getPages().get(currentIndex);

            focusPage.onShow();
            onTabSelected(currentIndex);
        }
        initialized = true;
    }

    /*
     * 选择索引
     */
    private void selectIndex(int pos) {

        // Clicking the tab that is already current does nothing. For example, going from tab 0 to
        // tab 2 gives page 0 onHide and onTabDeselected(0), then page 2 onShow and
        // onTabSelected(2).
        if (pos != currentIndex) {

            previousIndex = currentIndex;
            currentIndex = pos;

            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(pos);
            }

            if (previousIndex >= 0) {
                ((ViewPagerAdapter) this.viewPager.getAdapter()).getPages().get(
                        previousIndex).onHide();
                onTabDeselected(previousIndex);
            }

            if (currentIndex >= 0) {
                ((ViewPagerAdapter) this.viewPager.getAdapter()).getPages().get(
                        currentIndex).onShow();
                onTabSelected(currentIndex);
            }
        }
    }

    protected class TabClickListener implements OnClickListener {

        private int position = 0;

        public TabClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            initialized = true;
            selectIndex(position);
        }
    }

}
