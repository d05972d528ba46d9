/*
 * Shows a paged list of repayment records and opens a bill detail when one is tapped. Each
 * onResume resets to page 1, empties the adapter and asks the presenter for that page. The
 * presenter answers through showRecords, showLoading or showError. The isLoading flag allows only
 * one page request at a time from scrolling: it is set when a request starts and cleared in
 * updateLoadMoreState or showLoading. updateLoadMoreState compares totalCount with the pages
 * loaded so far to decide whether scrolling may load another page.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivaro.mobile.epa.accountmodule.callback.EPAModule
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview.RxdPullRefreshListView
import com.mivaro.mobile.epa.rxdmainsdk.R

class RepayRecordFragment : Fragment(), RepayRecordContract.RepayRecordView {
    private var recordListView: RxdPullRefreshListView? = null

    private var presenter: RepayRecordContract.RepayRecordPresenter? = null
    var adapter: RxdRepayRecordListAdapter? = null
        private set

    /**
     * Taken from the totalNum of the latest response and used only to decide whether another page
     * exists.
     */
    private var totalCount: Int = 0

    /**
     * True while a page request is outstanding; onLoadMore ignores scroll events while it is set.
     */
    private var isLoading: Boolean = false

    /**
     * One-based number of the page last requested; it starts at 1 and each accepted load-more
     * raises it by one.
     */
    protected var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_rxd_loan_record, container, false)
        // find views
        recordListView = rootView.findViewById<View>(R.id.record_list) as RxdPullRefreshListView
        presenter = RepayRecordPresenterImpl(this)

        adapter = RxdRepayRecordListAdapter(requireContext())
        recordListView!!.setAdapter(adapter)
        recordListView!!.setOnRefreshListener(PageScrollListener())
        // Pull-to-refresh stays off because PageScrollListener.onRefresh does nothing; only
        // load-more at the bottom is active.
        recordListView!!.setPullRefreshEnable(false)
        recordListView!!.setPullLoadEnable(true)
        recordListView!!.bindListView(recordListView)
        recordListView!!.setOnItemClickListener { _, _, position, _ ->
            // position counts the list header, hence the offset
            val model = adapter!!.getItem(position - 1) as RxdRepayRecordModel.RecordItemModel
            val orderId = model.paySerialNo
            openBillDetail(orderId)
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads from the start, so records added while the user was
        // away appear in order without duplicates.
        pageIndex = 1
        adapter!!.clear()
        adapter!!.notifyDataSetChanged()
        // Load-more waits for page 1; the presenter drops a page still loading from before.
        isLoading = true
        loadCurrentPage()
    }

    fun loadCurrentPage() {
        presenter!!.loadRecords(pageIndex)
    }

    override fun showRecords(repayRecordModel: RxdRepayRecordModel) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return
        totalCount = repayRecordModel.totalNum
        adapter!!.addRepayRecordList(repayRecordModel.recordList)
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
    }

    private fun updateLoadMoreState() {
        recordListView!!.stopRefresh()
        // pages hold 10 records each
        if (totalCount > pageIndex * 10) {
            recordListView!!.stopLoadMore()
            recordListView!!.setPullLoadEnable(true)
        } else {
            recordListView!!.showNoMoreData(ResUtil.getString(activity, R.string.list_rxd_no_more_record))
        }
        isLoading = false
    }

    override fun showError(msg: String?) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return
        if (msg != null) {
            ToastUtil.showMessage(msg)
        } else {
            ToastUtil.showMessage(R.string.rxd_network_busy)
        }
        // Any failure closes the whole host activity instead of leaving a partial list on screen.
        requireActivity().finish()
    }

    override fun showLoading() {
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return
        isLoading = false
        // The presenter calls this when a successful response holds no records, so the list shows
        // the no-repay-record empty view.
        recordListView!!.showEmptyView(ResUtil.getString(activity, R.string.list_rxd_no_repay_record), R.drawable.rxd_cashier_no_data)
        recordListView!!.stopRefresh()
    }

    private fun openBillDetail(orderId: String) {
        val toast = EPAModule.getIntance(activity)
        toast.getCallback().gotoBillDetail(activity, "", orderId)
    }

    inner class PageScrollListener : RxdPullRefreshListView.OnRefreshListener {

        override fun onRefresh() {}

        override fun onLoadMore() {
            if (!isLoading) {
                // The page number rises before the request, so the presenter asks for the next
                // page; isLoading then blocks further scroll events until a response arrives.
                pageIndex++
                loadCurrentPage()
                isLoading = true
            }
        }
    }
}
