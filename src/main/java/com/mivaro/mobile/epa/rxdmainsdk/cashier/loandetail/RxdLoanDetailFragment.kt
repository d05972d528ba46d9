/*
 * Shows one loan's detail and starts a repayment for a tapped schedule row. onCreateView reads the
 * serialized loan_data argument and builds the views. It then asks LoanDetailDataHelper for the
 * detail, with this fragment as the view that receives the result. The helper answers through
 * showLoanDetail, which stores the model, binds the header and fills the list, or through
 * showError, which closes the screen. A row tap turns the matching loanDetailList entry into
 * repayment parameters for RepaymentHelper.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment.RepaymentHelper
import org.json.JSONArray
import org.json.JSONObject

class RxdLoanDetailFragment : Fragment(), LoanDetailContract.LoanDetailView {

    private var loanCommonModel: RxdLoanDetailCommonModel? = null
    private var loanDetailModel: RxdLoanDetailModel? = null
    private var detailHeadView: RxdLoanDetailHead? = null
    private var listView: ListView? = null
    private var corpusAdapter: RxdCashierCorpusAdapter? = null
    private var loanDetailPresenter: LoanDetailDataHelper? = null
    private var repaymentHelper: RepaymentHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rxd_loan_detail_corpus, container, false)
        // The argument must exist and hold an RxdLoanDetailCommonModel under "loan_data";
        // otherwise this line throws and the fragment never shows.
        loanCommonModel = arguments!!.getSerializable("loan_data") as RxdLoanDetailCommonModel
        // The helper receives this fragment as its LoanDetailView, so its results arrive in
        // showError or showLoanDetail.
        loanDetailPresenter = LoanDetailDataHelper(this)

        repaymentHelper = RepaymentHelper(activity)
        // Views are created before the request is sent, so the callbacks find detailHeadView and
        // listView already set.
        initViews(view)
        loadDetail()
        return view
    }

    private fun initViews(view: View) {
        detailHeadView = view.findViewById<View>(R.id.loan_detail_head) as RxdLoanDetailHead
        listView = view.findViewById<View>(R.id.list_view) as ListView
        corpusAdapter = RxdCashierCorpusAdapter(activity)
        listView!!.adapter = corpusAdapter
        // The position indexes loanDetailModel.loanDetailList directly, because showLoanDetail
        // hands that same list to the adapter.
        listView!!.setOnItemClickListener { parent, view, position, id ->
            submitRepay(position)
        }
    }

    private fun loadDetail() {
        // This dialog stays up until showLoanDetail or showError dismisses it.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        loanDetailPresenter!!.requestLoanDetail(loanCommonModel!!.loanNo, loanCommonModel!!.loanSource)
    }

    /**
     * Builds {repayList:[{loanNo, repayAmount}], repayType, loanType} from the tapped row and adds
     * repayMonth only for type "2". For example, a type "2" row on source "01" yields repayType
     * "03", repayMonth set to the row's repayDate, loanType "01", and loanCostType "04".
     */
    private fun submitRepay(position: Int) {
        val repayJSONObject = JSONObject()
        val repayArray = JSONArray()
        val amount = loanDetailModel!!.loanDetailList[position].totalAmount
        repayJSONObject.put("loanNo", loanDetailModel!!.loanNo)
        repayJSONObject.put("repayAmount", amount)
        repayArray.put(repayJSONObject)

        val params = JSONObject()
        params.put("repayList", repayArray)
        //统计当前事件id和描述
        if ("3" == loanDetailModel!!.loanDetailList[position].type) {
            if ("01" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_cashier_loan_detail_advance))
            } else if ("02" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platform_loan_detail_advance))
            }
            params.put("repayType", "04") //随借随还都还提前还款
        } else if ("2" == loanDetailModel!!.loanDetailList[position].type) {
            if ("01" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_cashier_loan_detail_repay))
            } else if ("02" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platform_loan_detail_repay))
            }
            params.put("repayType", "03")
            // repayDate is the item's yyyyMMdd string and stays empty when the server sent no
            // date.
            params.put("repayMonth", loanDetailModel!!.loanDetailList[position].repayDate)
        } else if ("1" == loanDetailModel!!.loanDetailList[position].type) {
            if ("01" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_cashier_loan_detail_repay_overdue))
            } else if ("02" == loanCommonModel!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platform_loan_detail_repay_overdue))
            }
            params.put("repayType", "02")
        }
        params.put("loanType", loanCommonModel!!.loanSource)

        ProgressViewDialog.getInstance().showProgressDialog(activity)
        var loanCostType = "04"
        // Any loanSource other than "02", including an unknown one, keeps cost type "04".
        if ("02" == loanCommonModel!!.loanSource) {
            loanCostType = "05"
        }
        // The amount travels as Double.toString, so 100 becomes "100.0".
        repaymentHelper!!.repayLoan(params, amount.toString(), loanCostType)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onResume call below so the page-timing statistics open and close
        // together.
        StatisticsProcessorUtil.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_page_loan_detail_current))
    }

    override fun showError(failMsg: String) {
        // All UI work is skipped once the host activity is destroyed.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // A blank server message falls back to the generic network-busy text. Either way the
        // activity then finishes, so any failure to load closes the screen.
        if (!TextUtils.isEmpty(failMsg)) {
            ToastUtil.showMessage(activity, failMsg, 1)
        } else {
            ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), 1)
        }
        activity.finish()
    }

    override fun showLoanDetail(rxdLoanDetailModel: RxdLoanDetailModel) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
        ProgressViewDialog.getInstance().dismissProgressDialog()
        loanDetailModel = rxdLoanDetailModel
        detailHeadView!!.bind(loanDetailModel!!, loanCommonModel!!)
        // Status "04" hides the schedule list, but the header is still bound above.
        if ("04" == loanDetailModel!!.loanStatus) {
            listView!!.visibility = View.GONE
        } else {
            listView!!.visibility = View.VISIBLE
            // The list here is already filtered by the model: for repayWay "R9928" it holds only
            // type "3" items.
            corpusAdapter!!.setModels(loanDetailModel!!.loanDetailList)
            corpusAdapter!!.notifyDataSetChanged()
        }
    }

}
