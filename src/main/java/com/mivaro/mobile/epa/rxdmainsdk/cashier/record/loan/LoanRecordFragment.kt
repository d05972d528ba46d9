/*
 * Shows a paged list of loan records. Each time the fragment resumes it clears the adapter and
 * asks the presenter for page 1, and each pull-to-load-more asks for the next page. The presenter
 * answers through showRecords, showLoading or showError. Records are appended to the adapter, and
 * the page counter compared with the server's total decides whether more can be loaded. Tapping a
 * row opens the loan detail screen with a summary of that record.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview.RxdPullRefreshListView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdCashierLoanDetailActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdLoanDetailCommonModel

class LoanRecordFragment : Fragment(), LoanRecordContract.LoanRecordView {
    private lateinit var listView: RxdPullRefreshListView
    private lateinit var adapter: RxdLoanRecordListAdapter
    private lateinit var presenter: LoanRecordContract.LoanRecordPresenter
    /**
     * Current 1-based page number; onResume resets it to 1 and onLoadMore increments it just
     * before each further request.
     */
    protected var page = 1
    /**
     * Total record count from the latest response, compared against page * 10 in updateLoadState.
     */
    private var totalCount: Int = 0
    /**
     * Blocks overlapping load-more requests; it is set after a request is sent and cleared only in
     * updateLoadState, that is, after records arrive.
     */
    private var loading = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_rxd_loan_record, container, false)
        presenter = LoanRecordPresenterImpl(this)
        listView = rootView.findViewById<View>(R.id.record_list) as RxdPullRefreshListView
        adapter = RxdLoanRecordListAdapter(context!!)
        listView.adapter = adapter
        listView.setOnItemClickListener { parent, view, position, id ->
            // the list's header row shifts item positions by one
            openLoanDetail(position - 1)
        }
        listView.setOnRefreshListener(LoanRefreshListener())
        // Pull-down refresh stays off and only load-more at the bottom is on, so paging only moves
        // forward; a full reload happens in onResume instead.
        listView.setPullRefreshEnable(false)
        listView.setPullLoadEnable(true)
        listView.bindListView(listView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again whenever the user comes back, for example from the
        // detail screen, so the list always restarts from page 1 with an empty adapter.
        page = 1
        adapter.clearList()
        adapter.notifyDataSetChanged()
        requestPage()
    }

    override fun showRecords(loanRecordModel: RxdLoanRecordModel) {
        // Responses arrive asynchronously, so every callback first checks that the host activity
        // is still alive before touching views.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            totalCount = loanRecordModel.totalNum
            // Appends rather than replaces, so pages accumulate in the adapter until onResume
            // clears them.
            adapter.addNewModelList(loanRecordModel.loans)
            adapter.notifyDataSetChanged()
            updateLoadState()
        }

    }

    /**
     * Any failure shows a toast, using the server message or a generic busy text when there is
     * none, and then closes the host activity.
     */
    override fun showError(msg: String?) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            if (msg != null) {
                ToastUtil.showMessage(msg)
            } else {
                ToastUtil.showMessage(R.string.rxd_network_busy)
            }
            activity!!.finish()
        }
    }

    /**
     * Called when the server succeeds with an empty loan list; it shows the list's empty view with
     * a no-records tip and ends the refresh indicator.
     */
    override fun showLoading() {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            val noDataTip = ResUtil.getString(activity, R.string.list_rxd_no_loan_record)
            listView.showEmptyView(noDataTip, R.drawable.rxd_cashier_no_data)
            listView.stopRefresh()
        }
    }

    /**
     * Copies fields of the tapped record into a serializable detail model and passes it under the
     * key "loan_data". The amount becomes a String by concatenation, and source and contract type
     * are fixed codes.
     */
    private fun openLoanDetail(i: Int) {
        val item = adapter.getItem(i) as RxdLoanRecordModel.LoanItemModel
        val intent = Intent(activity, RxdCashierLoanDetailActivity::class.java)
        val bundle = Bundle()
        val model = RxdLoanDetailCommonModel()
        model.loanNo = item.loanNo
        model.loanStatus = item.loanStatus
        model.startDate = item.startDateText
        model.loanAmount = "" + item.loanAmount
        model.repayWay = item.repayWay
        model.loanSource = "01"
        model.contractType = "02"
        bundle.putSerializable("loan_data", model)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun updateLoadState() {
        listView.stopRefresh()
        // pages hold 10 records each
        if (totalCount > page * 10) {
            listView.stopLoadMore()
            listView.setPullLoadEnable(true)
        } else {
            val noMoreDataTip = ResUtil.getString(activity, R.string.list_rxd_no_more_record)
            listView.showNoMoreData(noMoreDataTip)
        }
        loading = false
    }

    fun requestPage() {
        presenter.loadRecords(page)
    }

    inner class LoanRefreshListener : RxdPullRefreshListView.OnRefreshListener {
        /**
         * Left empty because pull-down refresh is disabled in onCreateView.
         */
        override fun onRefresh() {

        }

        override fun onLoadMore() {

            // The page is advanced before the request and loading is set after it; while loading
            // is true, further scroll-to-bottom events are ignored.
            if (!loading) {
                page++
                requestPage()
                loading = true
            }
        }
    }
}
