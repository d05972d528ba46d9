/*
 * Shows a paged list of loan records of one loan type and opens a detail screen when a row is
 * tapped. bindPresenter must supply the requester and type before onCreateView. onCreateView then
 * fetches the first page. Pages come back through two callbacks that share pageNo and totalCount.
 * A pull-to-refresh resets pageNo to 1 and replaces the adapter's rows. Scrolling to the end
 * appends the next page. ScrollListener starts those appends by comparing the adapter's row count
 * with totalCount. Every successful response moves pageNo forward by one, and a failed one leaves
 * it unchanged.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.Toast

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview.PullRefreshHeader
import com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview.RxdPullRefreshListView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdCashierLoanDetailActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdLoanDetailCommonModel

/**
 * 借款记录
 *
 */
class PlatformLoanRecordFragment : Fragment() {

    private var rootView: View? = null
    private lateinit var listView: RxdPullRefreshListView
    var adapter: RxdPlatformLoanRecordListAdapter? = null
        private set
    /**
     * Copied from the latest response's totalNum. ScrollListener reads it to decide whether
     * another page exists.
     */
    var totalCount: Int = 0
    private var presenter: LoanRecordRequester? = null
    /**  贷款类型  */
    private var loanType = ""
    /** 请求页码 */
    protected var pageNo = 1

    private val refreshCallback = RefreshCallback()
    private var loadMoreCallback = LoadMoreCallback()
    private val scrollListener = ScrollListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment the manager restores gets no bindPresenter call: it takes its own requester
        // and the saved loan type.
        if (presenter == null && savedInstanceState != null) {
            bindPresenter(LoanRecordRequester(), savedInstanceState.getString("loanType", ""))
        }
        /* create fragment view. */
        rootView = inflater.inflate(R.layout.fragment_rxd_platform_loan_record_list, null, false)
        listView = rootView!!.findViewById<View>(R.id.repaymentListView) as RxdPullRefreshListView
        listView.dividerHeight = 0
        listView.setOnScrollListener(scrollListener)
        listView.isVerticalScrollBarEnabled = false
        // The adapter is recreated on every onCreateView, so rows held by an earlier view are not
        // carried over.
        adapter = RxdPlatformLoanRecordListAdapter(activity!!)
        adapter!!.mOnItemClickListener = object : OnItemClickListener{
            override fun onPositionSelected(position: Int) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_myloan_detail))
                showLoanDetail(position)
            }
        }
        listView.setOnRefreshListener(object : RxdPullRefreshListView.OnRefreshListener {
            override fun onRefresh() {
                pageNo = 1
                requestLoanList()
            }

            // Left empty because pull-load is disabled below. Loading more is driven by
            // ScrollListener instead.
            override fun onLoadMore() {}
        })
        listView.setPullRefreshEnable(true)
        listView.setPullLoadEnable(false)
        listView.bindListView(listView)
        listView.adapter = adapter as ListAdapter
        listView.setHeaderState(PullRefreshHeader.HeaderState.modeHideText)

        // The first page goes through loadMoreCallback. It appends to the empty adapter and does
        // not stop a refresh animation.
        requestMoreLoans()
        return rootView
    }

    /**
     * Must be called before onCreateView. Requests are skipped while presenter is null, and
     * onDestroy skips cancelling when it is null.
     */
    fun bindPresenter(presenter: LoanRecordRequester, type: String) {
        this.presenter = presenter
        loanType = type
    }

    private fun showLoanDetail(position: Int) {
        val loan = adapter!!.getItem(position)
        val intent = Intent(activity, RxdCashierLoanDetailActivity::class.java)
        val bundle = Bundle()
        val commonModel = RxdLoanDetailCommonModel()
        commonModel.loanNo = loan.loanNo

        // Status 01 is passed to the detail screen as 00. Every other status is copied unchanged.
        if (loan.loanStatus == "01") {
            commonModel.loanStatus = "00"
        } else {
            commonModel.loanStatus = loan.loanStatus
        }

        commonModel.startDate = loan.startDate
        commonModel.loanAmount = loan.loanAmount
        commonModel.repayWay = loan.repayWay
        // Every loan opened from this list carries the same fixed source and contract type values,
        // whatever the row holds.
        commonModel.loanSource = "02"
        commonModel.contractType = "03"
        bundle.putSerializable("loan_data", commonModel)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun requestLoanList() {
        // Does nothing while no presenter is bound. Both request helpers send the current pageNo
        // and differ only in which callback handles the reply.
        presenter?.requestRecordList(loanType, pageNo, refreshCallback)
    }

    private fun requestMoreLoans() {
        presenter?.requestRecordList(loanType, pageNo, loadMoreCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView when the fragment is restored without a bindPresenter call.
        outState.putString("loanType", loanType)
    }

    override fun onDestroy() {
        // Nothing to cancel if bindPresenter was never called.
        presenter?.cancelPendingRequests()
        super.onDestroy()
    }

    private fun stopRefreshing() {
        listView.stopRefresh()
    }
    /**
     *
     * 下拉刷新 ----回调
     */
    private inner class RefreshCallback : LoanRecordRequester.RecordListCallback {

        override fun onSuccess(myLoanListModel: PlatformLoanListModel) {
            // The reply can arrive after the activity is gone. Returning here keeps the callback
            // from touching the adapter and views.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            // After a refresh of page 1, pageNo becomes 2, so the next scroll load asks for page
            // 2.
            pageNo++
            totalCount = myLoanListModel.totalNum
            // The list is cleared before the new rows are added, so a refresh replaces the rows
            // instead of duplicating them.
            adapter!!.clearList()
            adapter!!.addNewModelList(myLoanListModel.loanList)
            adapter!!.notifyDataSetChanged()
            stopRefreshing()
        }

        override fun onFailure(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            if (!TextUtils.isEmpty(failMsg)){
                ToastUtil.showMessage(activity,failMsg, Toast.LENGTH_LONG)
            }
            // The refresh indicator is stopped on failure too, or it would stay shown.
            stopRefreshing()
        }
    }

    /**
     *
     * 下拉加载更多 ----回调
     */
    private inner class LoadMoreCallback : LoanRecordRequester.RecordListCallback {

        override fun onSuccess(myLoanListModel: PlatformLoanListModel) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            pageNo++
            totalCount = myLoanListModel.totalNum
            // Rows are appended without clearing. The adapter shows every page received since the
            // last refresh.
            adapter!!.addNewModelList(myLoanListModel.loanList)
            adapter!!.notifyDataSetChanged()
        }

        /**
         * pageNo is not advanced here, so the next scroll load asks for the same page again.
         */
        override fun onFailure(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity))return
            if (!TextUtils.isEmpty(failMsg)){
                ToastUtil.showMessage(activity,failMsg, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     *
     * 滑动加载更多 ----滑动监听
     */
    private inner class ScrollListener : AbsListView.OnScrollListener {

        private var lastVisibleIndex: Int = 0
        private var visibleItemCount: Int = 0
        private var hasMore = true

        private var lastScrollDirection: Int = 0
        private var prevFirstVisible: Int = 0
        private var prevFirstTop: Int = 0
        private var directionUp = 1
        private var directionDown = 2
        private var scrollDirection: Int = 0

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            // The count comes from the adapter that the list view reports. It is compared with
            // lastVisibleIndex, which onScroll lowers by one extra position.
            val adapter = view.adapter
            // Two rows below the total count: the point at which reaching the end of the list
            // counts as the end of the data.
            val left = adapter.count - 2
            // Loading fires only when the list comes to rest after a scroll toward later items.
            // Example: with 20 adapter rows, left is 18, and a request is sent if lastVisibleIndex
            // >= 18 and 18 < totalCount.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex >= left && scrollDirection == directionUp) {
                if (left < totalCount) {
                    requestMoreLoans()
                } else {
                    hasMore = false
                }
            }
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            this.visibleItemCount = visibleItemCount
            // One position before the last visible item. Example: firstVisibleItem 12 and 8
            // visible items give 12 + 8 - 1 - 1 = 18, which meets left for 20 rows.
            lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - 1
            var firstTop = 0
            val firstView = view.getChildAt(0)
            if (firstView != null) {
                firstTop = firstView.top
            }
            // If neither the first position nor its top offset changed, scrollDirection falls back
            // to lastScrollDirection.
            scrollDirection = lastScrollDirection
            // A higher first position, or the same position with its top moved up, means the
            // content moved toward later items. That is the directionUp that onScrollStateChanged
            // requires.
            if (firstVisibleItem > prevFirstVisible) {
                scrollDirection = directionUp
            } else if (firstVisibleItem < prevFirstVisible) {
                scrollDirection = directionDown
            } else if (firstTop < prevFirstTop) {
                scrollDirection = directionUp
            } else if (firstTop > prevFirstTop) {
                scrollDirection = directionDown
            }
            // Saved so the next onScroll can compare against this one.
            prevFirstVisible = firstVisibleItem
            prevFirstTop = firstTop
        }
    }
}
