/*
 * Shows the current-period repayment screen for one loan and lets the user enter an amount to
 * repay early on top of the interest and any penalty due. On creation it reads the loan passed in
 * the arguments and asks LoanDetailDataHelper for the detail. The helper answers through
 * showLoanDetail or showError. showLoanDetail fixes baseAmount (interest plus any penalty), and
 * every edit of the amount field then recomputes the displayed total and the confirm button state.
 * Confirming sends the displayed total to RepaymentHelper.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.app.Fragment
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment.RepaymentHelper
import org.json.JSONObject

/**
 * 放款详情当期Fragment
 */
class RxdLoanDetailCurrentFragment : Fragment(), LoanDetailContract.LoanDetailView {

    /**
     * Inflated view that all the later findViewById calls search, so it must be set before
     * bindViews runs.
     */
    private var rootView: View? = null

    /** header头部View */
    private var detailHead: RxdLoanDetailHead? = null

    private var contentView: View? = null

    /** 自定义输入金额数EditText */
    private var amountEditText: EditText? = null


    /** 全键盘输入 */
    private var safeKeyboard: NewSafeKeyboardPopWindow? = null

    /** 利息 */
    private var interestText: TextView? = null

    /** 逾期罚息Layout */
    private var overdueAmerceLayout: View? = null

    /** 逾期罚息 */
    private var overdueAmerceText: TextView? = null

    /** 还款总额 */
    private var totalText: TextView? = null

    /** 确认按钮 */
    private var confirmButton: Button? = null

    /** 传递过来的数据 */
    private var loanData: RxdLoanDetailCommonModel? = null

    /** 数据 */
    private var presenter: LoanDetailDataHelper? = null

    /** 提前还款 */
    private var repaymentManager: RepaymentHelper? = null

    /**
     * Set only by showLoanDetail and read by isInputValid for the loanRemained cap.
     */
    private var detailModel: RxdLoanDetailModel? = null

    private var detailItem: RxdLoanDetailModel.RxdLoanDetailItem? = null

    /** 基础金额：（实时计算时需要） */
    private var baseAmount = "0.00"


    /**
     * The views are bound before the detail request is sent, because the response callbacks write
     * straight into those views. The arguments must hold a RxdLoanDetailCommonModel under
     * "loan_data", or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_rxd_loan_detail_current, container, false)
        loanData = arguments.getSerializable("loan_data") as RxdLoanDetailCommonModel
        presenter = LoanDetailDataHelper(this)
        repaymentManager = RepaymentHelper(activity)
        bindViews()
        loadLoanDetail()
        return rootView
    }

    /**
     * 初始化控件
     */
    private fun bindViews() {
        contentView = rootView!!.findViewById(R.id.loan_current_detail_content)
        detailHead = rootView!!.findViewById<View>(R.id.loan_detail_head) as RxdLoanDetailHead
        val commEdit = rootView!!.findViewById<View>(R.id.return_amount) as CommEdit
        amountEditText = commEdit.editText
        val amountImageDel = commEdit.editDelImg

        // 自定义输入文本软键盘
        safeKeyboard = NewSafeKeyboardPopWindow(activity, amountEditText, 2)
        // Dismissing the keyboard popup triggers no extra work here.
        safeKeyboard!!.setOnPopWindowsDismissListener(EmptyPopWindowsDismissListener)

        // The delete icon hides when focus is lost, and it shows on focus only if the field
        // already holds text.
        amountEditText!!.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (!view.hasFocus()) {
                amountImageDel.visibility = View.GONE
            } else {
                if (amountEditText!!.length() > 0) {
                    amountImageDel.visibility = View.VISIBLE
                }
            }
        }
        amountEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Edits the Editable in place to keep a well-formed amount. Each deletion re-enters
            // this watcher, which then checks the shorter text again.
            override fun afterTextChanged(s: Editable) {
                val temp = s.toString()
                if (temp.isNotEmpty()) {
                    // A lone "." is cleared, so the amount cannot start with a decimal point.
                    if ("." == temp) {
                        s.clear()
                    } else if (temp.startsWith("0") && !temp.startsWith("0.")) {
                        // A leading zero not followed by "." drops the last typed character. For
                        // example, "05" becomes "0", so no amount has extra leading zeros.
                        var mPosition = s.length
                        if (mPosition > 1) {
                            s.delete(mPosition - 1, mPosition)
                        }
                    } else if (temp.contains(".")) {
                        var mPosition = s.length
                        val mIndex = temp.indexOf(".")
                        // This rule allows at most two decimals. For example, "1.234" has length 5
                        // and "." at index 1, so 5 - 1 = 4 > 3 and the trailing "4" is removed.
                        if (mPosition - mIndex > 3) {
                            s.delete(mPosition - 1, mPosition)
                        }
                    }
                }
                // The total and the button are refreshed after every change, including the
                // corrective deletions above.
                refreshTotal()
                refreshConfirmButton()
            }
        })
        interestText = rootView!!.findViewById<View>(R.id.return_interest) as TextView
        overdueAmerceLayout = rootView!!.findViewById(R.id.loan_current_overdueAmerce)
        overdueAmerceText = rootView!!.findViewById<View>(R.id.return_overdueAmerce) as TextView
        overdueAmerceText!!.text = "0.00"
        overdueAmerceLayout!!.visibility = View.GONE
        totalText = rootView!!.findViewById<View>(R.id.return_total) as TextView

        confirmButton = rootView!!.findViewById<View>(R.id.return_confirm) as Button
        confirmButton!!.setOnClickListener {
            // Each loan source maps to its own repayment flag: source "01" sends "04" and "02"
            // sends "05". Any other source makes the click do nothing.
            if ("01" == loanData!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_cashier_loan_detail_current_repay))
                submitRepaymentRequest("04")
            } else if ("02" == loanData!!.loanSource) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platform_loan_detail_current_repay))
                submitRepaymentRequest("05")
            }
        }
    }

    /**
     * 进行网络请求提前还款
     */
    private fun submitRepaymentRequest(flag : String) {
        // This is the displayed total, not the typed amount, so interest and penalty are included
        // in what is repaid.
        val totalText = totalText!!.text.toString()
        // Without a positive total, nothing is logged and no request is sent.
        if (TextUtils.isEmpty(totalText) || "0.00" == totalText) {
            return
        }

        LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_stat_loan_detail_confirm_current))

        val params = JSONObject()
        params.put("loanNo", loanData!!.loanNo)
        params.put("repayAmount", totalText.toDouble())
        params.put("loanType", loanData!!.loanSource)
        // The progress dialog opened here is expected to be closed by RepaymentHelper.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        repaymentManager!!.repayLoan(params, totalText, flag)
    }

    /**
     * 获取贷款详情
     */
    private fun loadLoanDetail() {
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // The result arrives through showLoanDetail or showError, and both close the progress
        // dialog opened above.
        presenter!!.requestLoanDetail(loanData!!.loanNo, loanData!!.loanSource)
    }

    /**
     * 判断输入信息是否符合条件
     */
    private fun isInputValid(): Boolean {
        // Relies on showLoanDetail having already set detailModel.
        val returnAmount = amountEditText!!.text?.toString()
        val totalAmount = totalText!!.text.toString()
        var isValid = false
        if (!TextUtils.isEmpty(returnAmount)) {
            // 输入的还款金额不可大于可提前还款的总额
            if (AmountUtils.compare(returnAmount, AmountUtils.amountFormat(detailModel!!.loanRemained.toString())) > 0) {
                ToastUtil.showMessage(activity, ResUtil.getString(activity, R.string.loan_detail_current_amount_error), Toast.LENGTH_LONG)
            } else if (AmountUtils.compare(returnAmount, "0.00") >= 1 && AmountUtils.compare(totalAmount, "0.00") >= 1) {
                isValid = true
            }
        }
        return isValid
    }

    /**
     * 总金额=利息+罚息+自定义金额
     */
    private fun refreshTotal() {
        // With an empty field the total is just baseAmount. Otherwise the typed amount and
        // baseAmount are each passed through AmountUtils.convertY2F and summed with
        // AmountUtils.addAmount.
        if (amountEditText!!.length() > 0) {
            // 加上自定义金额
            val strTmp = AmountUtils.addAmount(AmountUtils.convertY2F(amountEditText!!.editableText.toString()), AmountUtils.convertY2F(baseAmount))
            totalText!!.text = strTmp
        } else {
            totalText!!.text = baseAmount
        }
    }

    /**
     * 刷新确定按钮状态
     */
    private fun refreshConfirmButton() {
        // A disabled button is what stops the click listener from submitting invalid input, since
        // the click itself does not call isInputValid.
        if (isInputValid()) {
            confirmButton!!.isEnabled = true
        } else {
            confirmButton!!.isEnabled = false
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_page_loan_detail_current))
    }

    override fun showError(failMsg: String) {
        // If the activity is already destroyed, nothing is shown.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (!TextUtils.isEmpty(failMsg)) {
            ToastUtil.showMessage(activity, failMsg, Toast.LENGTH_LONG)
        } else {
            ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), Toast.LENGTH_LONG)
        }
        // Any load failure closes the whole screen after the toast.
        activity.finish()
    }

    /**
     * Ignores responses that arrive after the activity is destroyed.
     */
    override fun showLoanDetail(rxdLoanDetailModel: RxdLoanDetailModel) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }
        ProgressViewDialog.getInstance().dismissProgressDialog()
        detailModel = rxdLoanDetailModel
        // With an empty detail list, the progress dialog closes but the views keep their initial
        // values and baseAmount stays "0.00".
        if (detailModel!!.loanDetailList.isEmpty()) {
            return
        }
        detailHead!!.bind(detailModel!!, loanData!!)
        // Loan status "04" hides the repayment content, while the header is still bound.
        if ("04" == detailModel!!.loanStatus) {
            contentView!!.visibility = View.GONE
        } else {
            contentView!!.visibility = View.VISIBLE
        }
        // 展示列表的第1条数据，下标为0
        detailItem = detailModel!!.loanDetailList[0]
        // Only the first detail item sets the interest, the penalty and baseAmount.
        interestText!!.text = AmountUtils.amountFormat(detailItem!!.interestAmount.toString())
        // 有罚息，浏览罚息
        if (detailItem!!.feeAmount != 0.0) {
            overdueAmerceText!!.text = AmountUtils.amountFormat(detailItem!!.feeAmount.toString())
            overdueAmerceLayout!!.visibility = View.VISIBLE
            // For example, interest 10.0 and fee 2.5 give amountFormat("12.5") as baseAmount,
            // which every later total then includes.
            baseAmount = AmountUtils.amountFormat((detailItem!!.interestAmount + detailItem!!.feeAmount).toString())
        } else {
            overdueAmerceLayout!!.visibility = View.GONE
            baseAmount = AmountUtils.amountFormat(detailItem!!.interestAmount.toString())
        }
        // 可提前还款总额
        amountEditText!!.hint = ResUtil.getString(activity, R.string.loan_detail_current_cap_hint, detailModel!!.loanRemained)

        // Total follows the same rule as the text watcher: baseAmount plus any entered amount.
        refreshTotal()
        // Button state is recomputed because the loanRemained cap used by isInputValid is only
        // known from this point.
        refreshConfirmButton()
    }

}
