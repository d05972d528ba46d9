/*
 * Shows loan records and repay records as two swipeable pages under a sliding tab strip. onCreate
 * sets up the title bar. setupTabs then fills the title and fragment lists in matching order, and
 * only after that is the adapter attached, because it reads those lists by index. onResume and
 * onPause report the page to the statistics utility.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.PagerSlidingTabStrip
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan.LoanRecordFragment
import com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay.RepayRecordFragment

class RxdLoanRecordActivity : FragmentActivity() {
    private  var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: ViewPager? = null
    /**
     * Parallel to fragments: entry i is the tab label for fragments[i].
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment?> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_loan_record)
        val titlebar = findViewById<View>(R.id.loan_record_title) as RxdCommonTitleView
        titlebar.setHeadlineText(R.string.title_rxd_loan_record)
        // The back icon finishes the activity only if the utility reports it as not already
        // destroyed.
        titlebar.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdLoanRecordActivity)) {
                finish()
            }
        })
        // Must come before the next two lines: viewPager and tabStrip are null until setupTabs
        // assigns them, and the safe calls would then silently skip wiring the adapter.
        setupTabs()
        viewPager?.adapter = RecordPagerAdapter()
        tabStrip?.setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_cashier_loan_record))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this)
    }

    /**
     * Each call appends two more titles and fragments, so a second call would double the tab
     * count.
     */
    fun setupTabs() {
        tabStrip = findViewById<View>(R.id.tabs) as PagerSlidingTabStrip
        viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        titles.add(ResUtil.getString(this, R.string.tab_rxd_loan_record))
        titles.add(ResUtil.getString(this, R.string.tab_rxd_repay_record))
        fragments.add(LoanRecordFragment())
        fragments.add(RepayRecordFragment())
    }

    /**
     * The page count comes from fragments.size, so titles needs at least as many entries, or
     * getPageTitle goes out of range.
     */
    inner class RecordPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the instances created in setupTabs rather than building new ones for each
         * position.
         */
        override fun getItem(position: Int): Fragment? {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
