/*
 * Shows one bill's details on screen and lets the user either settle its loans in advance or repay
 * it. onCreateView inflates the layout, reads a serialized bill model from the hosting activity's
 * intent under the key "model", and hands it to bindModel. bindModel fills the header texts and
 * the per-loan list, then wires the two buttons. Those buttons build JSON from the stored
 * billModel: openAdvance starts RxdCashierAdvanceActivity with it, and submitRepay sends it
 * through RepaymentHelper. The bill model, the copied unpaid total and the helper are kept in
 * fields because the click handlers run long after onCreateView returns.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.advance.RxdCashierAdvanceActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment.RepaymentHelper

import org.json.JSONArray
import org.json.JSONObject

class BillDetailFragment : Fragment() {

    private var billNameView: TextView? = null
    private var billAmountView: TextView? = null
    private var billTipView: TextView? = null
    private var listView: ListView? = null
    private var advanceButton: Button? = null
    private var repayButton: Button? = null

    private var billAdapter: RxdCashierBillDetailAdapter? = null
    private var billModel: RxdCashierBillDetailModel? = null
    /**
     * Copied from the model in bindModel and later sent, as a string, as the total amount of the
     * repay request.
     */
    private var unpaidAmount = 0.0

    private var repaymentRequester: RepaymentHelper? = null

    override fun onResume() {
        super.onResume()
        // Reports this page under the bill-detail page name; onPause closes the same page for the
        // statistics tracker.
        StatisticsProcessorUtil.onResume(activity, activity.getString(R.string.rxd_page_cashier_bill_detail))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_rxd_cashier_bill_detail, container, false)
        initViews(view)

        val intent = activity.intent
        // The model must have been put on the activity's intent before this fragment is created.
        val model = intent.getSerializableExtra("model") as RxdCashierBillDetailModel
        billModel = model
        bindModel(model)

        // Created after binding; the button listeners only use it when clicked, so it is ready by
        // then.
        repaymentRequester = RepaymentHelper(activity)
        return view
    }

    private fun initViews(view: View) {
        val titleView = view.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText(R.string.title_rxd_bill_detail)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
        billNameView = view.findViewById<View>(R.id.bill_name) as TextView
        billAmountView = view.findViewById<View>(R.id.bill_amount) as TextView
        billTipView = view.findViewById<View>(R.id.bill_tip) as TextView
        advanceButton = view.findViewById<View>(R.id.advance_settle) as Button
        repayButton = view.findViewById<View>(R.id.repay_bill) as Button

        listView = view.findViewById<View>(R.id.list_view) as ListView
        billAdapter = RxdCashierBillDetailAdapter(activity)
        listView!!.adapter = billAdapter
    }

    private fun bindModel(model: RxdCashierBillDetailModel?) {
        if (model == null) {
            activity.finish()
        } else {
            billNameView!!.text = getString(R.string.rxd_bill_detail_text, model.repayDate)
            billAmountView!!.text = AmountUtils.amountFormat(model.unpaidAmount.toString())
            unpaidAmount = model.unpaidAmount
            // Status "03" swaps the due-date tip for a different instruction text; the same check
            // at the end of bindModel hides the repay button.
            if ("03" == model.status) {
                billTipView!!.text = getString(R.string.rxd_bill_instruction_clear)
            } else {
                billTipView!!.text = getString(R.string.rxd_bill_detail_tip, model.repayDate)
            }

            // setModels only swaps the adapter's data, so notifyDataSetChanged is needed to redraw
            // the list.
            billAdapter!!.setModels(model.platLoanList)
            billAdapter!!.notifyDataSetChanged()
        }

        advanceButton!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_detail_advance))
            openAdvance()
        }

        repayButton!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_detail_repay))
            submitRepay()
        }

        // For status "03" only the advance button stays, restyled with the common button
        // background and white text.
        if ("03" == model!!.status) {
            repayButton!!.visibility = View.GONE
            advanceButton!!.setBackgroundResource(R.drawable.btn_rxd_common)
            advanceButton!!.setTextColor(ResUtil.getColor(activity, R.color.colorWhite))
        }
    }

    private fun openAdvance() {
        //加载loanList
        val request = JSONObject()
        val array = JSONArray()
        // Every loan is included here, even cleared ones, unlike submitRepay.
        for (i in 0 until billModel!!.platLoanList.size) {
            val item = JSONObject()
            item.put("loanNo", (billModel!!.platLoanList[i] as RxdCashierBillDetailModel.BillDetailItemModel).loanNo)
            array.put(item)
        }
        request.put("loanList", array)

        val intent = Intent(activity, RxdCashierAdvanceActivity::class.java)
        // Sent as a JSON string such as {"loanList":[{"loanNo":"A"},{"loanNo":"B"}]}.
        intent.putExtra("request", request.toString())
        startActivity(intent)
    }

    private fun submitRepay() {
        val array = JSONArray()
        for (i in 0 until billModel!!.platLoanList.size) {
            // Cleared loans are left out; with three loans of which one is cleared, repayList gets
            // two entries, each with loanNo and that loan's unpaidAmount.
            if ((billModel!!.platLoanList[i] as RxdCashierBillDetailModel.BillDetailItemModel).isClearLoan) {
                continue
            }

            val loan = JSONObject()
            loan.put("loanNo", (billModel!!.platLoanList[i] as RxdCashierBillDetailModel.BillDetailItemModel).loanNo)
            loan.put("repayAmount", (billModel!!.platLoanList[i] as RxdCashierBillDetailModel.BillDetailItemModel).unpaidAmount)
            array.put(loan)
        }

        val request = JSONObject()
        request.put("repayList", array)
        // These type and loan-type codes are fixed for this screen; repayMonth comes from the
        // bill's yearMonth.
        request.put("repayType", "03")
        request.put("repayMonth", billModel!!.yearMonth)
        request.put("loanType", "01")

        // The progress dialog is shown before the request is handed to the helper.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // The bill-level unpaid total, for example 1200.5, is passed as "1200.5".
        repaymentRequester!!.repayLoan(request, unpaidAmount.toString(), "")
    }
}
