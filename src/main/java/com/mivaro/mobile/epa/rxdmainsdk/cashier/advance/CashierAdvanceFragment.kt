/*
 * Shows the loans waiting for repayment and lets the user pick some to pay in advance.
 * onCreateView wires the views, creates the presenter and starts the query with the activity's
 * "request" extra behind a progress dialog. The presenter answers through showAdvanceInfo or
 * loadAdvance, and both dismiss that dialog. Each row tap flips the item's selection in the
 * adapter and then rebuilds the selected total and repayParams. The button passes those values to
 * RepaymentHelper.repayLoan.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.advance

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment.RepaymentHelper

import org.json.JSONArray
import org.json.JSONObject

/**
 * 我要垫款首页
 */
class CashierAdvanceFragment : Fragment(), AdvanceContract.AdvanceView {
    private var presenter: AdvanceContract.AdvancePresenter? = null
    private var repayment: RepaymentHelper? = null

    private var listView: ListView? = null
    private var adapter: RxdCashierAdvanceAdapter? = null
    //选中金额
    private var totalAmount: Double = 0.0
    //总金额
    private var totalAmountView: TextView? = null
    //提交按钮
    private var advanceButton: Button? = null
    //提交请求参数
    private var repayParams: JSONObject = JSONObject()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater!!.inflate(R.layout.fragment_rxd_cashier_advance, container, false)
        // initViews must run before the query starts, because the response callbacks dereference
        // adapter.
        initViews(contentView)
        presenter = AdvancePresenter(this)
        val requestJson = activity.intent.getStringExtra("request")
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // A missing extra is sent as an empty string, not as null.
        presenter!!.loadAdvance(requestJson ?: "")

        repayment = RepaymentHelper(activity)
        return contentView
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this.activity, activity.getString(R.string.rxd_page_cashier_advance))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this.activity)
    }

    override fun showAdvanceInfo(model: AdvanceQueryResult) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // setModelList ignores an empty list, so an empty result leaves the rows already shown in
        // place.
        adapter!!.setModelList(model.loanList)
        adapter!!.notifyDataSetChanged()
    }

    override fun loadAdvance(errorMessage: String?) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // A null message comes from a null response bean; the generic network-busy text is shown
        // instead.
        if (null != errorMessage) {
            ToastUtil.showMessage(errorMessage)
        } else {
            ToastUtil.showMessage(getString(R.string.rxd_network_busy))
        }
    }

    private fun initViews(view: View) {
        val titleView = view.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText(R.string.title_rxd_advance)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back) { activity.finish() }

        totalAmountView = view.findViewById<View>(R.id.total_amount) as TextView
        advanceButton = view.findViewById<View>(R.id.advance_immediately) as Button
        advanceButton!!.setOnClickListener { submitRepayment() }

        listView = view.findViewById<View>(R.id.list_view) as ListView
        adapter = RxdCashierAdvanceAdapter(activity)
        listView!!.adapter = adapter
        // The flag must be toggled before refreshSelectedTotal, because the total is rebuilt from
        // the items' isChecked values.
        listView!!.setOnItemClickListener { _, _, position, _ ->
            adapter!!.setChecked(position)
            adapter!!.notifyDataSetChanged()
            refreshSelectedTotal()
        }
    }

    /**
     * 重新计算选中总金额
     */
    private fun refreshSelectedTotal() {
        val list = adapter!!.getCheckedList()
        val repayList = JSONArray()
        var amount = 0.0
        // For example, checked items of 100.0 and 50.5 give an amount of 150.5 and two repayList
        // entries, each with its loanNo and amount.
        for (i in list.indices) {
            amount += list[i].settledAmount
            val position = JSONObject()
            position.put("loanNo", list[i].loanNo)
            position.put("repayAmount", list[i].settledAmount)
            repayList.put(position)
        }
        // put replaces the previous repayList, so repayParams always matches the current selection
        // rather than piling up entries.
        repayParams.put("repayList", repayList)
        repayParams.put("repayType", "04")
        repayParams.put("loanType", "01")

        totalAmount = amount
        totalAmountView!!.text = getString(R.string.loan_detail_amount, AmountUtils.amountFormat(amount.toString()))
        // The button is enabled only when the selected total is positive, so deselecting every row
        // disables it again.
        advanceButton!!.isEnabled = amount > 0
    }

    private fun submitRepayment() {
        // The amount is sent as Double.toString, so 150.5 becomes "150.5", and repayParams is the
        // object last rebuilt by refreshSelectedTotal.
        repayment!!.repayLoan(repayParams, totalAmount.toString(), "02")
    }
}
