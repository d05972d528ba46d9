/*
 * Tab whose pages are fragments that share one container. Binding adds every fragment and hides
 * it, all in a single transaction. Each switch then hides the previous fragment and shows the
 * current one in a new transaction. bindFragmentPagers must run before any switch, because
 * updateUi uses the FragmentManager it stores.
 */
package com.mivaro.mobile.msd.host.tab.tab;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.pager.FragmentPager;

/**
 * @desc Fragment类型的tab,通过显示和隐藏来切换Fragment
 *
 */
public class FragmentTab extends BaseTab<FragmentPager> {

    /**
     * Set by bindFragmentPagers and null until then.
     */
    private FragmentManager mFragmentManager;

    /**
     * 绑定到tab的fragments
     */
    public FragmentTab bindFragmentPagers(
                           FragmentManager fragmentManager,int res,FragmentPager... fragmentPagers) {
        mFragmentManager = fragmentManager;
        FragmentTransaction fragmentTransaction =mFragmentManager.beginTransaction();
        for (FragmentPager fragmentPager:fragmentPagers) {
            mPageList.add(fragmentPager);
            // All pages go into container res; hiding each one right after adding it keeps every
            // page invisible until one is selected.
            fragmentTransaction.add(res,fragmentPager);
            fragmentTransaction.hide(fragmentPager);
        }
        fragmentTransaction.commit();
        return this;
    }

    @Override
    protected void updateUi(int which) {
        super.updateUi(which);
        FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
        // A negative previous index means nothing was shown yet, so only the show step applies.
        if(mPreiveIndex >= 0) {  //第一次点击自由股不调用
            fragmentTransaction.hide(mPageList.get(mPreiveIndex));
        }
        if(mCurrentIndex >= 0) {
            fragmentTransaction.show(mPageList.get(mCurrentIndex));
        }
        fragmentTransaction.commit();

    }

}
