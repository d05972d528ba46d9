package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.RxdBorrowBaseFragment
import com.mivaro.mobile.epa.rxdmainsdk.borrow.VerifyResult

/**
 * 平台贷款: borrowing from a partner's quota. The "borrowdata" arguments name the partner
 * ("partnerno") and the quota type ("quotatype"); the page loads the repayment ways and cards
 * (PlBorrowApi.queryBorrowInfo), checks the loan (verifyBorrowInfo) and then asks for the pay
 * password.
 */
class PlatformBorrowFragment : RxdBorrowBaseFragment() {

    private val api = PlBorrowApi()
    private var borrowInfo: BorrowInfoResult? = null
    private var amountEdit: EditText? = null
    private var quotaText: TextView? = null
    private var termText: TextView? = null
    private var cardText: TextView? = null

    override val partnerNo: String
        get() = arguments?.getString("partnerno") ?: ""
    override val borrowFlag: String
        get() = "02"
    override val loanAmount: String
        get() = amountEdit?.text?.toString() ?: ""
    override val loanType: String
        get() = borrowInfo?.repaymentMethods?.firstOrNull()?.repaymentMethodName ?: ""
    override val cityDepAmount: String
        get() = ""
    override val cityLoanAmount: String
        get() = ""
    override val loanUse: String
        get() = "01"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_rxd_borrow_money, container, false)
        val titleView = root.findViewById<RxdCommonTitleView>(R.id.common_title_view)!!
        titleView.setHeadlineText("借款")
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
        quotaText = root.findViewById(R.id.borrow_quota)
        amountEdit = root.findViewById(R.id.borrow_amount)
        termText = root.findViewById(R.id.borrow_term)
        cardText = root.findViewById(R.id.borrow_bankcard)
        root.findViewById<View>(R.id.borrow_trial)!!.setOnClickListener { showRepayPlan() }
        root.findViewById<Button>(R.id.borrow_submit)!!.setOnClickListener { submit() }
        quotaText!!.text = "可借额度 " + (arguments?.getString("quota") ?: "")
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        api.queryBorrowInfo(partnerNo, arguments?.getString("quotatype") ?: "", object : PlBorrowApi.BorrowInfoCallback {
            override fun onSuccess(borrowInfo: BorrowInfoResult) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                this@PlatformBorrowFragment.borrowInfo = borrowInfo
                val method = borrowInfo.repaymentMethods.firstOrNull()
                val period = method?.periods?.firstOrNull()
                if (method != null && period != null) {
                    termText!!.text = method.repaymentMethodName + "  " + period.loanTerm + "期  " + period.displayRate
                }
                val card = borrowInfo.bankCards.firstOrNull()
                if (card != null) {
                    cardText!!.text = borrowInfo.accountName + "(" + card.cardEndNo + ")"
                }
            }

            override fun onError(exMsg: String) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage(activity, if (TextUtils.isEmpty(exMsg)) activity.getString(R.string.rxd_network_busy) else exMsg)
            }
        })
        return root
    }

    private fun showRepayPlan() {
        val method = borrowInfo?.repaymentMethods?.firstOrNull() ?: return
        val period = method.periods.firstOrNull() ?: return
        if (TextUtils.isEmpty(loanAmount)) {
            ToastUtil.showMessage(activity, "请输入借款金额")
            return
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter.requestRepayTrial(loanAmount, period.loanRate, period.loanTerm, method.termType, method.repayWay,
                period.projectCode, borrowInfo!!.appointRepayDate, trialCallback)
    }

    private fun submit() {
        val method = borrowInfo?.repaymentMethods?.firstOrNull() ?: return
        val period = method.periods.firstOrNull() ?: return
        if (TextUtils.isEmpty(loanAmount)) {
            ToastUtil.showMessage(activity, "请输入借款金额")
            return
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        api.verifyBorrowInfo(RiskTokenUtil.getInstance().token ?: "", loanAmount, period.loanRate, period.loanTerm, period.projectCode,
                partnerNo, arguments?.getString("quotatype") ?: "", method.repayWay, method.termType, "13",
                object : PlBorrowApi.VerifyCallback {
                    override fun onSuccess(verifyPLBorrowInfo: VerifyResult) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        setVerifyBorrowInfoModel(verifyPLBorrowInfo)
                        if ("1" == verifyPLBorrowInfo.simplepwdStatus) verifySimplePwd(verifyPLBorrowInfo)
                        else verifyNormalPwd(verifyPLBorrowInfo)
                    }

                    override fun onError(exMsg: String) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        ToastUtil.showMessage(activity, if (TextUtils.isEmpty(exMsg)) activity.getString(R.string.rxd_network_busy) else exMsg)
                    }
                })
    }
}
