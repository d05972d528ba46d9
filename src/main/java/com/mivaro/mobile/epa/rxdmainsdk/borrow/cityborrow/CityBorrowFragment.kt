package com.mivaro.mobile.epa.rxdmainsdk.borrow.cityborrow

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
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.RxdBorrowBaseFragment
import com.mivaro.mobile.epa.rxdmainsdk.borrow.VerifyResult

/**
 * 城市贷款: the city loan's borrow page. The application already holds the amount (its
 * loanApplyAmount, split into the deposit and the loan items); the page shows it and the refund
 * account, checks it (checkCityBorrowInfo) and then asks for the pay password.
 */
class CityBorrowFragment : RxdBorrowBaseFragment() {

    private val api = CityBorrowApi()
    private var cityInfo: CityBorrowInfo? = null
    private var amountEdit: EditText? = null
    private var quotaText: TextView? = null
    private var termText: TextView? = null
    private var cardText: TextView? = null

    override val partnerNo: String
        get() = "21"
    override val borrowFlag: String
        get() = "03"
    override val loanAmount: String
        get() = amountEdit?.text?.toString() ?: ""
    override val loanType: String
        get() = cityInfo?.loans?.firstOrNull()?.payWayName ?: ""
    override val cityDepAmount: String
        get() = cityInfo?.loans?.getOrNull(0)?.loanApplyAmount ?: ""
    override val cityLoanAmount: String
        get() = cityInfo?.loans?.getOrNull(1)?.loanApplyAmount ?: ""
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
        root.findViewById<View>(R.id.borrow_trial)!!.visibility = View.GONE
        root.findViewById<Button>(R.id.borrow_submit)!!.setOnClickListener { submit() }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        api.queryCityBorrow(object : CityBorrowApi.CityBorrowCallback {
            override fun onSuccess(cityBorrowInfo: CityBorrowInfo) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                cityInfo = cityBorrowInfo
                quotaText!!.text = "申请金额 " + AmountUtils.amountFormat(cityBorrowInfo.loanApplyAmount) + "元"
                amountEdit!!.setText(cityBorrowInfo.loanApplyAmount)
                amountEdit!!.isEnabled = false
                val loan = cityBorrowInfo.loans.firstOrNull()
                if (loan != null) {
                    termText!!.text = loan.payWayName + "  " + loan.loanTerm + "期"
                }
                cardText!!.text = cityBorrowInfo.refundAccountName + "(" + cityBorrowInfo.refundBankNum + ")"
            }

            override fun onFailure(message: String) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage(activity, if (TextUtils.isEmpty(message)) activity.getString(R.string.rxd_network_busy) else message)
            }
        })
        return root
    }

    private fun submit() {
        val info = cityInfo ?: return
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        api.checkCityBorrowInfo(RiskTokenUtil.getInstance().token ?: "", info.loanApplyAmount, info.applyNo, "13",
                object : CityBorrowApi.VerifyCityBorrowCallback {
                    override fun onSuccess(verifyResult: VerifyResult) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        setVerifyBorrowInfoModel(verifyResult)
                        if ("1" == verifyResult.simplepwdStatus) verifySimplePwd(verifyResult) else verifyNormalPwd(verifyResult)
                    }

                    override fun onFailure(message: String) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        ToastUtil.showMessage(activity, if (TextUtils.isEmpty(message)) activity.getString(R.string.rxd_network_busy) else message)
                    }
                })
    }
}
