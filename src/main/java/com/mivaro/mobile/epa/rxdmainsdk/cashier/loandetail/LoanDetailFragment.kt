/*
 * Shows a summary of one loan from an RxdLoanDetailCommonModel passed as the "loan_data" argument:
 * the amount twice, the start date and a repayment-way label. onCreateView inflates the layout and
 * reads the argument before calling bindViews, because bindViews needs both.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdmainsdk.R

class LoanDetailFragment : Fragment() {

    private lateinit var loanData: RxdLoanDetailCommonModel

    private lateinit var rootView: View

    private lateinit var amountHeadView: TextView
    private lateinit var loanDateView: TextView
    private lateinit var amountBottomView: TextView
    private lateinit var loanTypeView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_rxd_loaning, container, false)
        // The arguments bundle must hold a Serializable RxdLoanDetailCommonModel under
        // "loan_data". A missing bundle or value fails here, before any view is bound.
        loanData = arguments.getSerializable("loan_data") as RxdLoanDetailCommonModel
        bindViews()
        return rootView
    }

    private fun bindViews() {
        amountHeadView = rootView.findViewById<View>(R.id.loan_amount_head) as TextView
        loanDateView = rootView.findViewById<View>(R.id.loan_date) as TextView
        amountBottomView = rootView.findViewById<View>(R.id.loan_amount_bottom) as TextView
        loanTypeView = rootView.findViewById<View>(R.id.loan_type) as TextView
        // The header shows the amount after AmountUtils.amountFormat, while the bottom view shows
        // the same string unformatted.
        amountHeadView.text = AmountUtils.amountFormat(loanData.loanAmount)
        loanDateView.text = loanData.startDate
        amountBottomView.text = loanData.loanAmount
        // Each known repayWay code maps to a fixed label. Any other code, including null, falls
        // through to the final label.
        if (loanData.repayWay == "R9928") {
            loanTypeView.text = "随借随还"
        } else if (loanData.repayWay == "R9926") {
            loanTypeView.text = "等额本息"
        } else if (loanData.repayWay == "R9927") {
            loanTypeView.text = "等额本金"
        } else if (loanData.repayWay == "R9929") {
            loanTypeView.text = "按月付息,到期还本"
        } else {
            loanTypeView.text = "等本等息"
        }
    }

}
