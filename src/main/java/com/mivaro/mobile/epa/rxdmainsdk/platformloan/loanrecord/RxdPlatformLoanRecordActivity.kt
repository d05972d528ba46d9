/*
 * Shows a borrower's loan record screen: a summary header of unsettled and overdue totals, an
 * optional notice banner, and two tabbed loan lists. onCreate binds the views first, then creates
 * one LoanRecordRequester that starts the summary and notice requests, then builds the two tab
 * fragments around that same requester. The order matters because the request callbacks write into
 * the lateinit views, and initViewPager needs requester to be assigned already. Both header
 * callbacks check that the activity is not destroyed before touching any view.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.PagerSlidingTabStrip
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyBannerManager
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.RxdPLNoScrollViewPager
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.history.RxdPLRepayHistoryActivity

class RxdPlatformLoanRecordActivity : FragmentActivity() {
    private lateinit var titleView: RxdCommonTitleView

    /**
     * These four rows are shown or hidden as a group by the summary callback, with the penalty row
     * also depending on its own amount.
     */
    lateinit var overdueLoansLayout: View        //逾期提示
    lateinit var overduePrinLayout: View
    lateinit var overdueIntLayout: View
    lateinit var overdueAmerceLayout: View
    lateinit var unsettleLoansText: TextView      //未结清贷款笔数
    lateinit var unpaidPrincipalText: TextView    //待还本金
    lateinit var unpaidInterestText: TextView     //待还利息
    lateinit var overdueLoansText: TextView       //逾期贷款笔数
    lateinit var overduePrinText: TextView        //逾期本金
    lateinit var overdueIntText: TextView         //逾期利息
    lateinit var overdueAmerceText: TextView          //逾期罚息
    private lateinit var loanListLayout: LinearLayout
    private lateinit var tabStrip: PagerSlidingTabStrip
    private lateinit var viewPager: RxdPLNoScrollViewPager
    /**
     * fragments and tabTitles are parallel lists: index 0 is the unsettled tab and index 1 the
     * settled tab, and both go to the pager adapter together.
     */
    private val fragments: ArrayList<PlatformLoanRecordFragment> = ArrayList()
    private val tabTitles = ArrayList<String>()

    private lateinit var requester: LoanRecordRequester


    /**
     * Fills the header once the summary request returns, and dismisses the shared progress dialog
     * on both success and failure.
     */
    private val loanHeadListener = object : LoanRecordRequester.RecordHeadCallback {

        override fun onSuccess(myLoanHeadModel: LoanSummary) {
            // A late response after finish() would otherwise write to the views of a destroyed
            // screen.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdPlatformLoanRecordActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // Loan counts are suffixed with 笔, while amounts pass through
                // AmountUtils.amountFormat and are suffixed with 元.
                unsettleLoansText.text = "${myLoanHeadModel.unsettleLoans}笔"
                unpaidPrincipalText.text = "${AmountUtils.amountFormat(myLoanHeadModel.unpaidPrincipal)}元"
                unpaidInterestText.text = "${AmountUtils.amountFormat(myLoanHeadModel.unpaidInterest)}元"
                // The overdue rows appear only for a positive count, so for overdueLoans = 2 the
                // count, principal and interest rows all become visible.
                if (myLoanHeadModel.overdueLoans > 0) {
                    overdueLoansLayout.visibility = View.VISIBLE
                    overduePrinLayout.visibility = View.VISIBLE
                    overdueIntLayout.visibility = View.VISIBLE
                    overdueLoansText.text = "${myLoanHeadModel.overdueLoans}笔"
                    overduePrinText.text = "${AmountUtils.amountFormat(myLoanHeadModel.overduePrin)}元"
                    overdueIntText.text = "${AmountUtils.amountFormat(myLoanHeadModel.overdueInt)}元"
                    overdueAmerceText.text = "${AmountUtils.amountFormat(myLoanHeadModel.overdueAmerce)}元"
                    // The check compares the raw unformatted string, so only the exact text "0.00"
                    // hides the penalty row.
                    if ("0.00" == myLoanHeadModel.overdueAmerce) {
                        overdueAmerceLayout.visibility = View.GONE
                    } else {
                        overdueAmerceLayout.visibility = View.VISIBLE
                    }

                } else {
                    // With no overdue loans, the penalty row is hidden too, whatever its amount
                    // is.
                    overdueLoansLayout.visibility = View.GONE
                    overduePrinLayout.visibility = View.GONE
                    overdueIntLayout.visibility = View.GONE
                    overdueAmerceLayout.visibility = View.GONE
                }
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdPlatformLoanRecordActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // An empty failure message still dismisses the dialog, but no toast is shown.
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@RxdPlatformLoanRecordActivity, failMsg, Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * The banner is placed into wl_loan_records_notice_bar on success; on failure the banner is
     * simply never shown.
     */
    private val noticeListener = object : LoanRecordRequester.NotifyCallback {
        override fun onSuccess(notifyModel: RxdNotifyModel) {
            //设置温馨通知条
            NotifyBannerManager.show(this@RxdPlatformLoanRecordActivity, notifyModel, R.id.wl_loan_records_notice_bar)
        }

        override fun onFailure(failMsg: String) {
        }
    }


    /************************************  生命周期  ************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_platform_loan_record)
        // The views must exist before initPresenter starts requests whose callbacks fill them.
        initViews()
        initPresenter()
        initViewPager()
    }

    private fun initViews() {
        // The !! makes the screen crash at startup if the layout lacks any of these ids.
        titleView = findViewById<RxdCommonTitleView>(R.id.common_title_view)!!
        titleView.setHeadlineText("我的贷款")
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            finish()
        })
        // The right button logs a click statistic and then opens the repayment history screen.
        titleView.setRightButton(0, View.OnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this@RxdPlatformLoanRecordActivity, R.string.rxd_statistic_platformloan_myloan_record))
            val intent = Intent(this@RxdPlatformLoanRecordActivity, RxdPLRepayHistoryActivity::class.java)
            startActivity(intent)
        }, R.string.rxd_payment_history)
        overdueLoansLayout = findViewById<View>(R.id.layout_overdueLoans)!!        //逾期提示
        overduePrinLayout = findViewById<View>(R.id.layout_overduePrin)!!
        overdueIntLayout = findViewById<View>(R.id.layout_overdueInt)!!
        overdueAmerceLayout = findViewById<View>(R.id.layout_overdueAmerce)!!
        unsettleLoansText = findViewById<TextView>(R.id.unsettleLoans_txt)!!      //未结清贷款笔数
        unpaidPrincipalText = findViewById<TextView>(R.id.unpaidPrincipal_txt)!!    //待还本金
        unpaidInterestText = findViewById<TextView>(R.id.unpaidInterest_txt)!!     //待还利息
        overdueLoansText = findViewById<TextView>(R.id.overdueLoans_txt)!!       //逾期贷款笔数
        overduePrinText = findViewById<TextView>(R.id.overduePrin_txt)!!        //逾期本金
        overdueIntText = findViewById<TextView>(R.id.overdueInt_txt)!!         //逾期利息
        overdueAmerceText = findViewById<TextView>(R.id.overdueAmerce_txt)!!         //逾期罚息
        loanListLayout = findViewById<LinearLayout>(R.id.layout_myloan_list)!!
        tabStrip = findViewById<PagerSlidingTabStrip>(R.id.myloan_tab)!!
        viewPager = findViewById<RxdPLNoScrollViewPager>(R.id.myloan_view_pager)!!

    }

    /**
     * This single requester also serves both fragments, so it must be created before initViewPager
     * runs.
     */
    private fun initPresenter() {
        requester = LoanRecordRequester()
        requester.requestRecordSummary(loanHeadListener)
        //广播通知
        val verName = DeviceInfoUtil.getVerName(this)
        // The notice request is keyed by the fixed page code plus the app's version name.
        requester.requestNotice("RXDMyPayment", verName, noticeListener)
    }

    private fun initViewPager() {
        val fragment1 = PlatformLoanRecordFragment()
        // The first tab, titled unsettled, uses sceneCodeFour; the second, titled settled, uses
        // sceneCodeThree.
        fragment1.bindPresenter(requester, RxdConstants.sceneCodeFour)
        val fragment2 = PlatformLoanRecordFragment()
        fragment2.bindPresenter(requester, RxdConstants.sceneCodeThree)
        fragments.add(fragment1)
        fragments.add(fragment2)
        tabTitles.add("未结清")
        tabTitles.add("已结清")
        val pagerAdapter = LoanRecordPagerAdapter(supportFragmentManager, fragments, tabTitles)
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 0
        // The pager adapter is given the fragments and titles, and the tab strip is bound only
        // after the adapter is set, so it can read two titles from it.
        pagerAdapter.notifyDataSetChanged()
        // With a limit equal to the fragment count (2), both tabs stay loaded, so switching tabs
        // does not rebuild the other list.
        viewPager.offscreenPageLimit = fragments.size
        tabStrip.setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        // This statistics call is paired with the onPause call below, so that the time spent on
        // this page is recorded.
        StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_platform_loan_myrecord))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this)
    }


}
