/*
 * Drives the all-bills screen. Each time it resumes, it shows a progress dialog and asks the
 * presenter to load bills. The presenter answers through exactly one of showBills, showLoading or
 * showError, and each of these dismisses the dialog first. showBills fills the total and the
 * adapter, showLoading switches to the no-data layout, and showError shows a toast and closes the
 * activity. The callbacks reach the views with !!, so initViews has to run in onCreateView before
 * the presenter exists and before any load starts.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.navigation.RxdNavigator
import com.mivaro.mobile.epa.rxdmainsdk.cashier.advance.RxdCashierAdvanceActivity

/**
 * @desc: 自由付账单全部账单界面Fragment
 */
 class RxdCashierAllBillsFragment : Fragment(), AllBillsContract.AllBillsView {

    /**
     * dataView and noDataView are switched as a pair, so after showBills or showLoading exactly
     * one of them is visible.
     */
    private var dataView: View? = null
    private var noDataView: View? = null
    private var repayAmountText: TextView? = null
    private var settleButton: Button? = null
    private var billsListView: ListView? = null
    private var adapter: RxdCashierAllBillsAdapter? = null

    /**
     * Created in onCreateView, which runs before onResume, so the !! in onResume finds it set.
     */
    private var presenter: AllBillsContract.AllBillsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.fragment_rxd_all_bills, container, false)
        initViews(view)
        presenter = RxdCashierAllBillsPresenter(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, activity.getString(R.string.rxd_page_cashier_all_bill))
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // Loads again on every resume, so coming back from the advance or bill-list screens shows
        // fresh data.
        presenter!!.loadBills()
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    override fun showBills(model: RxdCashierAllBillsModel) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // The callback arrives after a network round trip, when the activity may already be gone.
        // The dialog is dismissed before this check, so it closes in either case.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            dataView!!.visibility = View.VISIBLE
            noDataView!!.visibility = View.GONE
            // totalAmount is a Double, so it is turned into a string before AmountUtils formats it
            // for display.
            repayAmountText!!.text = com.mivaro.mobile.epa.kits.utils.AmountUtils.amountFormat(model.totalAmount.toString())
            adapter!!.updateData(model)
            // updateData only swaps the model reference, so the list redraws only after this
            // notify.
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun showError(error: String?) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            // A null or empty message falls back to the generic network-busy text.
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.showMessage(error)
            } else {
                ToastUtil.showMessage(R.string.rxd_network_busy)
            }
            // Any failure closes the screen, so it never stays half-filled after an error.
            activity.finish()
        }
    }

    /**
     * Despite its name, this shows the no-data layout. The presenter calls it when the response
     * succeeds but sumLoanList is empty.
     */
    override fun showLoading() {
        //        切换到无账单状态，没有待还账单
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            dataView!!.visibility = View.GONE
            noDataView!!.visibility = View.VISIBLE
        }
    }

    private fun initViews(view: View) {
        val titleView = view.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText(R.string.title_rxd_all_bills)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })

        dataView = view.findViewById(R.id.all_bills_data)
        noDataView = view.findViewById(R.id.all_bills_no_data)
        repayAmountText = view.findViewById<View>(R.id.all_repay_amount) as TextView
        settleButton = view.findViewById<View>(R.id.btn_advance_settle) as Button
        // Records the click statistic, then opens the advance-settle activity.
        settleButton!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_all_bill_advance))
            startActivity(Intent(activity, RxdCashierAdvanceActivity::class.java))
        }

        billsListView = view.findViewById<View>(R.id.bills_list) as ListView
        adapter = RxdCashierAllBillsAdapter(activity)
        billsListView!!.adapter = adapter
        // position indexes the adapter's sumLoanList directly, and the row's repayYearMonth is
        // passed with the true flag to open that month's bill list.
        billsListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            //            -- 点击账单
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_all_bill_list))
            val item = adapter!!.getItem(position) as RxdCashierAllBillsModel.BillItemModel
            val dateString = item.repayYearMonth
            RxdNavigator.openBillList(activity, dateString, true)
        }
    }
}
