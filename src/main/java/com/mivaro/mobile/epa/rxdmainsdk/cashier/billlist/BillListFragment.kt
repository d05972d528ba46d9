/*
 * Shows one month's bills at the cashier and starts advance or normal repayment from them. The
 * month and an entry flag come from the host activity's intent, and each resume asks
 * BillListPresenter to load that month. The presenter answers through onBillsLoaded, onLoadError
 * or showNoData. onBillsLoaded fills the summary, the list adapter and the button area, then
 * builds the JSON request bodies used by the two buttons. billModel, repayParams, loanParams and
 * totalAmount hold data only after onBillsLoaded has run, and list positions map to loanList
 * entries first and oldLoanList entries after them.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.navigation.RxdNavigator
import com.mivaro.mobile.epa.rxdmainsdk.cashier.advance.RxdCashierAdvanceActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail.RxdCashierBillDetailActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdCashierLoanDetailActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail.RxdLoanDetailCommonModel
import com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment.RepaymentHelper
import org.json.JSONArray
import org.json.JSONObject

class BillListFragment : Fragment() {
    private var billListData: View? = null
    private var repayText: TextView? = null
    private var allRepayPlan: TextView? = null
    private var primaryAmount: TextView? = null
    private var instruction: TextView? = null
    private var repayAdvance: Button? = null
    private var repayBill: Button? = null
    private var listView: ListView? = null
    private var billListNoData: View? = null
    private var noDataAllBills: TextView? = null
    private var bottomArea: View? = null

    private var adapter: RxdCashierBillListAdapter? = null
    private var presenter: BillListPresenter? = null
    private var repaymentRequester: RepaymentHelper? = null

    /**
     * Assigned in onBillsLoaded and read by buildRepayParams and openBillDetail to map a bill item
     * index back to its loanList or oldLoanList entry.
     */
    private var billModel: BillListResponse? = null
    /**
     * Read from the intent in onCreateView before bindViews, which cuts the title's year from
     * characters 0 to 4 and its month from characters 4 to 6.
     */
    private var yearMonth: String = ""
    private var totalAmount: Double = 0.0
    /**
     * When true, the all-plans link closes this screen instead of opening the all-bills screen
     * again.
     */
    private var fromAll: Boolean = false
    /**
     * Set when any parsed item pays by R9928; no code resets it to false, so it stays true across
     * later reloads.
     */
    private var hasSpecialLoan: Boolean = false
    /**
     * Both objects are created once and refilled by buildRepayParams; each put on an existing key
     * replaces the old value.
     */
    private val repayParams = JSONObject()
    private val loanParams = JSONObject()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.fragment_rxd_cashier_bill_list, container, false)
        // The double-bang throws if the extra is missing. bindViews runs after this line because
        // it needs yearMonth for the title.
        yearMonth = activity.intent.getStringExtra("yearMonth")!!
        fromAll = activity.intent.getBooleanExtra("isFromAll", false)
        bindViews(view)

        presenter = BillListPresenter(this)
        repaymentRequester = RepaymentHelper(activity)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from a detail or repayment screen reloads the month;
        // an empty month goes straight to the empty view.
        if (!TextUtils.isEmpty(yearMonth)) {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            presenter!!.loadBillDetails(yearMonth)
        } else {
            showNoData()
        }

        StatisticsProcessorUtil.onResume(activity, activity.getString(R.string.rxd_page_cashier_bill_list))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    private fun bindViews(view: View) {
        val titleView = view.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText(R.string.title_rxd_bill_detail)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            activity.finish()
        })

        billListData = view.findViewById(R.id.bill_list_data)
        repayText = view.findViewById<View>(R.id.repay_text) as TextView
        if (!TextUtils.isEmpty(yearMonth)) {
            // Needs at least six characters, or substring throws StringIndexOutOfBoundsException.
            repayText!!.text = getString(R.string.rxd_bill_detail_title, yearMonth.substring(0, 4), yearMonth.substring(4, 6))
        }
        allRepayPlan = view.findViewById<View>(R.id.all_repay_plan) as TextView
        allRepayPlan!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_list_plan))
            if (fromAll) {
                activity.finish()
            } else {
                RxdNavigator.openAllBills(activity)
            }
        }
        primaryAmount = view.findViewById<View>(R.id.primary) as TextView
        instruction = view.findViewById<View>(R.id.instruction) as TextView

        bottomArea = view.findViewById(R.id.bottom_area)
        repayAdvance = view.findViewById<View>(R.id.repay_advance) as Button
        repayAdvance!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_list_advance))
            openAdvance()
        }
        repayBill = view.findViewById<View>(R.id.repay_bill) as Button
        repayBill!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_list_repay))
            submitRepayment()
        }
        listView = view.findViewById<View>(R.id.list_view) as ListView
        adapter = RxdCashierBillListAdapter(activity)
        listView!!.adapter = adapter
        // The row position is passed unchanged to openBillDetail, which uses it as an index into
        // the model's loan lists.
        listView!!.setOnItemClickListener { _, _, position, _ ->
            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_bill_list_detail))
            openBillDetail(position)
        }

        billListNoData = view.findViewById(R.id.bill_list_no_data)
        noDataAllBills = view.findViewById<View>(R.id.no_data_all_bills) as TextView
        noDataAllBills!!.setOnClickListener {
            openAllBills()
        }
    }

    fun onBillsLoaded(model: BillListResponse) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // The dialog is dismissed before this check, so it closes even when the activity is
        // already gone.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }

        billModel = model
        billListData!!.visibility = View.VISIBLE
        billListNoData!!.visibility = View.GONE
        primaryAmount!!.text = AmountUtils.amountFormat(model.unpaidAmount.toString())
        if (model.isAllClear) {
            instruction!!.text = activity.getString(R.string.rxd_bill_instruction_clear)
        } else {
            instruction!!.text = activity.getString(R.string.rxd_bill_instruction_normal)
        }
        for (i in 0 until model.billItems.size) {
            // A special loan is a parsed item whose payWay equals R9928.
            if (model.billItems[i].parsed && model.billItems[i].payWay == "R9928") {
                hasSpecialLoan = true
            }
        }
        // Any R9928 item hides the whole repay button area
        if (hasSpecialLoan) {
            bottomArea!!.visibility = View.GONE
        } else if (model.isAllClear || model.billItems.size > 1) {
            repayBill!!.visibility = View.GONE
            repayAdvance!!.setBackgroundResource(R.drawable.btn_rxd_common)
            repayAdvance!!.setTextColor(ResUtil.getColor(activity, R.color.colorWhite))
        }
        // Sent as a string by submitRepayment as the total to repay.
        totalAmount = model.unpaidAmount

        adapter!!.setModels(model.billItems)
        adapter!!.notifyDataSetChanged()

        // Must run after billModel is assigned, because buildRepayParams reads billModel's
        // loanList size for parsed items.
        buildRepayParams(model)
    }

    fun onLoadError(error: String?) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }

        if (TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(R.string.rxd_network_busy)
        } else {
            ToastUtil.showMessage(error)
        }
        activity.finish()
    }

    fun showNoData() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }
        billListData!!.visibility = View.GONE
        billListNoData!!.visibility = View.VISIBLE
    }

    /**
     * Walks billItems by index. An unparsed item at index i reads loanList[i] and adds each plat
     * loan that is not cleared. A parsed item reads oldLoanList[i minus loanList.size]. For
     * example, with two loanList entries and three items, item 2 maps to oldLoanList[0]. Each
     * added term is an object with loanNo and repayAmount.
     */
    private fun buildRepayParams(model: BillListResponse) {
        val array = JSONArray()
        var repayMonth = ""
        for (i in 0 until model.billItems.size) {
            val billItem = model.billItems[i]
            if (!billItem.parsed) {
                for (j in 0 until model.loanList[i].platLoanList.size) {
                    val billDetailItem = model.loanList[i].platLoanList[j]
                    if (!billDetailItem.isClearLoan) {
                        val repayTerm = JSONObject()
                        repayTerm.put("loanNo", billDetailItem.loanNo)
                        repayTerm.put("repayAmount", billDetailItem.unpaidAmount)
                        array.put(repayTerm)
                    }
                    // Set for every plat loan visited, cleared or not, so repayMonth ends as the
                    // month of the last entry reached.
                    repayMonth = model.loanList[i].yearMonth
                }
            } else {
                if (!billItem.clearLoan) {
                    val repayTerm = JSONObject()
                    repayTerm.put("loanNo", billItem.loanNo)
                    repayTerm.put("repayAmount", billItem.unpaidAmount)
                    array.put(repayTerm)
                    // Parsed items come after the loan list entries
                    repayMonth = model.oldLoanList[i - billModel!!.loanList.size].yearMonth
                }
            }
        }
        // The same JSONArray is also stored in loanParams, so both requests carry the same repay
        // list.
        repayParams.put("repayList", array)
        repayParams.put("repayMonth", repayMonth)
        // loanType and repayType are fixed codes sent with every repayment.
        repayParams.put("loanType", "01")
        repayParams.put("repayType", "03")

        // The advance screen receives this object as a JSON string in openAdvance.
        loanParams.put("loanList", array)
    }

    private fun openBillDetail(position: Int) {
        val clickItem = adapter!!.getItem(position) as BillListResponse.BillItem
        // Special R9928 loans open the loan detail screen, with the item's fields copied into a
        // serializable model. Every other item opens the bill detail screen.
        if (clickItem.parsed && clickItem.payWay == "R9928") {
            val intent = Intent(activity, RxdCashierLoanDetailActivity::class.java)
            val bundle = Bundle()
            val loanDetailCommonModel = RxdLoanDetailCommonModel()
            loanDetailCommonModel.loanNo = clickItem.loanNo
            loanDetailCommonModel.loanStatus = clickItem.status
            loanDetailCommonModel.startDate = clickItem.loanTime
            loanDetailCommonModel.loanAmount = clickItem.retAmount.toString()
            loanDetailCommonModel.repayWay = clickItem.payWay
            loanDetailCommonModel.loanSource = "01"
            loanDetailCommonModel.contractType = "02"
            bundle.putSerializable("loan_data", loanDetailCommonModel)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val intent = Intent(activity, RxdCashierBillDetailActivity::class.java)
            val bundle = Bundle()
            // Uses the same index mapping as buildRepayParams. For example, position 3 with two
            // loanList entries reads oldLoanList[1].
            if (!clickItem.parsed) {
                bundle.putSerializable("model", billModel!!.loanList[position])
            } else {
                bundle.putSerializable("model", billModel!!.oldLoanList[position - billModel!!.loanList.size])
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun openAllBills() {
        val intent = Intent(activity, RxdCashierAllBillsActivity::class.java)
        startActivity(intent)
    }

    private fun openAdvance() {
        val intent = Intent(activity, RxdCashierAdvanceActivity::class.java)
        // The loan list goes under the request extra as a JSON string; it stays empty if no load
        // has finished.
        intent.putExtra("request", loanParams.toString())
        startActivity(intent)
    }

    private fun submitRepayment() {
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // The progress dialog is shown before the request starts. The total is passed as a string
        // together with the fixed code 01.
        repaymentRequester!!.repayLoan(repayParams, totalAmount.toString(), "01")
    }
}
