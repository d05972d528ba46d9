/*
 * Shows a paged list of repayment records. onCreate sets up the title, list and adapter, shows a
 * progress dialog and requests page 1. Reaching the list bottom increments pageIndex and requests
 * the next page, while the loading flag blocks overlapping requests. The shared callback appends
 * each page to the adapter and decides from the total count whether more pages remain. On failure
 * it rolls pageIndex back so the same page is asked for again. onDestroy cancels pending requests.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview.RxdPullRefreshListView
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 *
 * Description: 平台金融还款记录
 */

class RxdPLRepayHistoryActivity : RxdBaseActivity() {


    private lateinit var listView: RxdPullRefreshListView
    private lateinit var adapter: RxdPLRepayHistoryAdapter
    private var historyRequest: RepayHistoryRequest? = null
    /**
     * Total record count from the last successful page; stopListLoading compares it with pageIndex
     * * 10.
     */
    private var totalCount: Int = 0
    /**
     * Set in onLoadMore after a request is issued and cleared in stopListLoading, so repeated
     * bottom-of-list events don't request extra pages.
     */
    private var loading: Boolean = false
    /**
     * 还款型历史页数
     */
    protected var pageIndex: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_platform_loan_repay_history)
        val titleView = findViewById<View>(R.id.common_title) as RxdCommonTitleView
        titleView.setHeadlineText("还款记录")
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { finish() })
        listView = findViewById<View>(R.id.paymentHistoryListView) as RxdPullRefreshListView
        adapter = RxdPLRepayHistoryAdapter(this)
        listView.adapter = adapter
        listView.setOnRefreshListener(object : RxdPullRefreshListView.OnRefreshListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                if (!loading) {
                    pageIndex += 1
                    loadHistory()
                    loading = true
                }
            }
        })
        listView.dividerHeight = 0
        listView.setPullRefreshEnable(false)
        listView.setPullLoadEnable(true)
        listView.bindListView(listView)
        // Must exist before the first loadHistory call, which dereferences historyRequest with !!.
        historyRequest = RepayHistoryRequest()
        ProgressViewDialog.getInstance().showProgressDialog(this)
        loadHistory()
    }

    override fun onDestroy() {
        if (null != historyRequest) {
            historyRequest!!.cancelPendingRequests()
        }
        super.onDestroy()

    }

    private fun loadHistory() {
        historyRequest!!.loadRepayHistory(pageIndex, historyCallback)
    }

    private val historyCallback = object : RepayHistoryRequest.RepayHistoryCallback {
        override fun onSuccess(historyModel: RepayHistoryResponse) {
            // Each callback checks that the activity is still alive before touching views or
            // dialogs, because a result can arrive after the activity is destroyed.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdPLRepayHistoryActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                totalCount = historyModel.totalNum
                adapter.addNewModelList(historyModel.repayList)
                adapter.notifyDataSetChanged()
                stopListLoading()
            }
        }

        override fun onEmpty() {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdPLRepayHistoryActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                listView.showEmptyView("暂无记录", R.drawable.rxd_no_data)
                listView.stopLoadMore()
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdPLRepayHistoryActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@RxdPLRepayHistoryActivity, failMsg, Toast.LENGTH_LONG)
                }
                // Undoes the increment from onLoadMore so the next load-more requests the failed
                // page again. The first page is never rolled below 1.
                if (pageIndex > 1) {
                    pageIndex -= 1
                }
                stopListLoading()
            }
        }
    }

    private fun stopListLoading() {
        listView.stopLoadMore()
        // Assumes 10 records per page. For example, with totalCount 25, page 2 covers 20 records
        // and shows load-more, while page 3 covers 30 and shows no more data.
        if (totalCount > pageIndex * 10) {
            listView.showLoadMore()
        } else {
            listView.showNoMoreData("无更多记录")

        }
        loading = false
    }
}
