package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.RxdBorrowBaseFragment
import com.mivaro.mobile.epa.rxdmainsdk.borrow.VerifyResult

/**
 * 收银台借款: the cash loan's borrow page. It loads the borrowable quota, the repayment ways with
 * their terms and the bank cards (CashierBorrowService.queryBorrowInfo), takes the amount, shows
 * the repayment plan on request, checks the loan (submitBorrowCheck) and then asks for the pay
 * password (RxdBorrowBaseFragment).
 */
class CashierBorrowFragment : RxdBorrowBaseFragment() {

    private val service = CashierBorrowService()
    private var infoModel: RxdCashierBorrowInfoModel? = null
    private var amountEdit: EditText? = null
    private var quotaText: TextView? = null
    private var termText: TextView? = null
    private var cardText: TextView? = null

    override val partnerNo: String
        get() = ""
    override val borrowFlag: String
        get() = "01"
    override val loanAmount: String
        get() = amountEdit?.text?.toString() ?: ""
    override val loanType: String
        get() = selectedType()?.repaymentMethodName ?: ""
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
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        service.queryBorrowInfo(arguments?.getString("avaQuota") ?: "", infoCallback)
        return root
    }

    private fun selectedType(): RxdCashierBorrowTypeModel? {
        val model = infoModel ?: return null
        return model.getRepaymentMethod(model.defaultRepaymentCode)
    }

    private val infoCallback = object : CashierBorrowService.BorrowInfoCallback {
        override fun onSuccess(model: RxdCashierBorrowInfoModel) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            infoModel = model
            quotaText!!.text = "可借额度 " + AmountUtils.amountFormat(model.quota) + "元"
            val type = selectedType()
            if (type != null) {
                termText!!.text = type.repaymentMethodName + "  " + type.selectedLoanTerm + "期"
            }
            val card = model.cardList.firstOrNull { it.isUsable }
            if (card != null) {
                cardText!!.text = card.bankName + "(" + card.cardEndNo + ")"
            }
        }

        override fun onFailure(errorMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastUtil.showMessage(activity, if (TextUtils.isEmpty(errorMsg)) activity.getString(R.string.rxd_network_busy) else errorMsg)
        }
    }

    private fun showRepayPlan() {
        val type = selectedType() ?: return
        if (TextUtils.isEmpty(loanAmount)) {
            ToastUtil.showMessage(activity, "请输入借款金额")
            return
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter.requestRepayTrial(loanAmount, type.selectedLoanRate, type.selectedLoanTerm, type.termType, type.repayWay,
                type.selectedProjectCode, infoModel!!.appointRepayDate, trialCallback)
    }

    private fun submit() {
        val model = infoModel ?: return
        val type = selectedType() ?: return
        if (TextUtils.isEmpty(loanAmount)) {
            ToastUtil.showMessage(activity, "请输入借款金额")
            return
        }
        val card = model.cardList.firstOrNull { it.isUsable }
        val params = CashierBorrowParams()
        params.applyAmount = loanAmount
        params.loanRate = type.selectedLoanRate
        params.loanRateAlt = type.selectedYearRate
        params.loanTerm = type.selectedLoanTerm
        params.termType = type.termType
        params.repayWay = type.repayWay
        params.projectCode = type.selectedProjectCode
        params.rateType = "01"
        params.appointRepayDate = model.appointRepayDate
        params.contractTemplateCode = model.contractTemplateCode
        params.quickSignId = card?.quickSignId ?: ""
        params.personLoanId = card?.personLoanId ?: ""
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        service.submitBorrowCheck(params, object : CashierBorrowService.VerifyCallback {
            override fun onSuccess(bean: VerifyResult) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                setVerifyBorrowInfoModel(bean)
                // an open simple (six digit) password is asked for as such, else the full one
                if ("1" == bean.simplepwdStatus) verifySimplePwd(bean) else verifyNormalPwd(bean)
            }

            override fun onFailure(errorMsg: String) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage(activity, if (TextUtils.isEmpty(errorMsg)) activity.getString(R.string.rxd_network_busy) else errorMsg)
            }
        })
    }
}
