/*
 * Shows a loan's repayment plan: the total, the total interest and a list of per-term rows.
 * onCreateView binds the views and adapter first, then creates LoanPlanistPresenter and requests
 * the plan. The views must exist before the presenter calls back into showLoanPlan or showError.
 * Both callbacks do nothing once the host activity is destroyed, and an error closes the activity
 * after a toast.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdLoanPlanistFragment : Fragment() {

    private lateinit var planTotalView: TextView
    private lateinit var planInterestView: TextView
    private lateinit var planAdapter: LoanPlanListAdapter
    private lateinit var presenter: LoanPlanistPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_rxd_loan_planist, null)
        bindViews(rootView)
        presenter = LoanPlanistPresenter(this)
        // The `!!` throws if the "loanNo" or "type" argument is missing.
        presenter.requestLoanPlan(arguments.getString("loanNo")!!, arguments.getString("type")!!)
        return rootView
    }

    private fun bindViews(rootView: View) {
        planTotalView = rootView.findViewById<View>(R.id.wl_plan_total) as TextView
        planInterestView = rootView.findViewById<View>(R.id.wl_plan_interest) as TextView
        val listView = rootView.findViewById<View>(R.id.wl_plan_list) as ListView
        // Resource 0 is passed because getView builds its own row views and never inflates a
        // layout id.
        planAdapter = LoanPlanListAdapter(activity, 0)
        listView.adapter = planAdapter
    }

    fun showError(error: String?) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            // A null or empty error falls back to the rxd_network_busy string.
            if (TextUtils.isEmpty(error)) {
                ToastUtil.showMessage(R.string.rxd_network_busy)
            } else {
                ToastUtil.showMessage(error)
            }
            // On any error the whole screen closes rather than showing an empty plan.
            activity.finish()
        }
    }

    fun showLoanPlan(result: LoanPlan) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            planTotalView.text = "${result.totalAmount}"
            planInterestView.text = "总利息${result.totalInterest}"
            // setList only swaps the reference, so notifyDataSetChanged is what makes the ListView
            // redraw.
            planAdapter.setList(result.repayPlans)
            planAdapter.notifyDataSetChanged()
        }
    }

    private class LoanPlanListAdapter(private val mContext: Context, resource: Int) : ArrayAdapter<LoanPlan.RepayPlanItem>(mContext, resource) {

        /**
         * Rows come only from this list through getCount and getView, so ArrayAdapter's own
         * storage stays empty and add or addAll would not show rows.
         */
        private var mList: List<LoanPlan.RepayPlanItem> = ArrayList()

        fun setList(data: List<LoanPlan.RepayPlanItem>) {
            mList = data
        }

        override fun getCount(): Int {
            return mList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            // A new row builds and binds itself in its constructor, while a recycled row only
            // rebinds. The cast holds because this adapter creates no other row type.
            if (convertView == null) {
                view = RxdLoanPlanistItem(mContext, mList[position])
            } else {
                view = convertView
                val item = view as RxdLoanPlanistItem
                item.bindModel(mList[position])
            }
            return view
        }
    }

}
