/*
 * Supplies a ViewPager with a fixed list of loan record fragments and their titles; both lists are
 * used as given and indexed by the same position, so whenever there are two or more pages the
 * titles must cover every fragment position.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

class LoanRecordPagerAdapter(fm: FragmentManager, list: ArrayList<PlatformLoanRecordFragment>, pageTitlelist: ArrayList<String>) : FragmentPagerAdapter(fm) {

    private var fragments: ArrayList<PlatformLoanRecordFragment>? = list
    private var pageTitles: ArrayList<String>? = pageTitlelist

    override fun getItem(position: Int): Fragment? {
        // Positions are not range-checked, so position must lie within the fragment list.
        return if (fragments == null) null else fragments!![position]
    }

    override fun getCount(): Int {
        return if (fragments == null) 0 else fragments!!.size
    }

    // every page is treated as changed, so pages are rebuilt on notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleAt(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    // titles are shown only when there is more than one page
    fun titleAt(position: Int): String {
        // For example, with one fragment titleAt(0) returns "" whatever pageTitles holds; with
        // three fragments titleAt(2) returns pageTitles[2].
        return if (fragments!!.size > 1) pageTitles!![position] else ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position) as Fragment
    }

}
