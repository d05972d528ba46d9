/*
 * Tracks the current and previous page index. On each change it hides the old page, then shows the
 * new one, telling the registered OnTabSelectedCallback after each step. Subclasses fill mPageList
 * so that list positions match tab indices. A callback must be registered before the first switch,
 * because updateUi calls it directly.
 */
package com.mivaro.mobile.msd.host.tab.base;

import java.util.ArrayList;

/**
 * 选项卡父类
 * <br/> 包括切换结果回调登记等功能，具体选项卡负责实现具体切换过程
 */
public abstract class BaseTab<Page extends OnPageChangedCallback> {
    protected int mCurrentIndex; /** 当前项 */
    protected int mPreiveIndex; /** 上一项 */
    protected OnTabSelectedCallback mOnTabSelectedCallback; /** 切换至其他项 的回调 */

    protected ArrayList<Page> mPageList;

    public BaseTab() {
        // -1 means that no page is current.
        mCurrentIndex = -1;
        mPreiveIndex = -1;
        mPageList = new ArrayList<Page>();
    }

    /**
     * 切换结果回调登记
     *
     * @param onTabSelectedCallback 切换结果回调接口
     */
    public void setOnTabSelectedCallback(OnTabSelectedCallback onTabSelectedCallback) {
        mOnTabSelectedCallback = onTabSelectedCallback;
    }

    /**
     * 内容界面切换
     * @param index 待切换项
     */
    protected void updateUi(int index) {
        if (index != mCurrentIndex) {
            mPreiveIndex = mCurrentIndex;
            mCurrentIndex = index;
            if (mPreiveIndex >= 0) {
                mPageList.get(mPreiveIndex).onPageHide();
                mOnTabSelectedCallback.onTabUnSelected(mPreiveIndex);
            }
            if (mCurrentIndex >= 0) {
                mPageList.get(mCurrentIndex).onPageShow();
                mOnTabSelectedCallback.onTabSelected(mCurrentIndex);
            }
        }
    }

    /**
     * 回退到上一项
     */
    public void rollback() {
        // Example: with current 2 and previous 0, rollback shows page 0 and makes 2 the previous,
        // so a second call returns to 2. After only one switch from the start, previous is -1, so
        // rollback hides the page and leaves none shown.
        updateUi(mPreiveIndex);
    }
}
