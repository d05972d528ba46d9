/*
 * Binds an in-memory list of LoanDetail rows to list items showing amount, quota type, date with
 * repayment way, and status. The fragment fills the list through clearList and addNewModelList and
 * then calls notifyDataSetChanged itself. getView reuses recycled rows through a ViewHolder stored
 * in the view tag. Taps are reported by position to mOnItemClickListener.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdPlatformLoanRecordListAdapter(ctx: Context) : BaseAdapter() {

    private var inflater: LayoutInflater
    private var myLoanListModel = ArrayList<LoanDetail>()
    
    /**
     * Set by the fragment after the adapter is built. While it is null, taps on rows do nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    init {
        inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return myLoanListModel.size
    }

    override fun getItem(position: Int): LoanDetail {
        return myLoanListModel[position]
    }

    /**
     * The id is just the position, so ids change when rows are cleared or replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var retView: View

        // A new row is inflated only when there is no recycled view. Its child views are looked up
        // once and kept in the tag.
        if (convertView == null) {
            retView = inflater.inflate(R.layout.listview_rxd_platform_loan_record_item, parent, false)
            holder = ViewHolder()
            holder.statusTxt = retView.findViewById<View>(R.id.loan_status_txt) as TextView
            holder.timeTxt = retView.findViewById<View>(R.id.loan_time_txt) as TextView
            holder.amountTxt = retView.findViewById<View>(R.id.loan_amount_txt) as TextView
            holder.typeTxt = retView.findViewById<View>(R.id.loan_quto_type_txt) as TextView
            holder.itemLayout = retView.findViewById<View>(R.id.rl_listview_myloan_item) as ViewGroup
            retView.tag = holder
        } else {
            retView = convertView
            holder = convertView.tag as ViewHolder
        }

        val data = myLoanListModel[position]
        // Formats the amount and appends the currency suffix.
        holder.amountTxt.text = AmountUtils.amountFormat(data.loanAmount) + "元"

        // The quota type is hidden when empty or when it holds the literal text "null" in any
        // letter case, such as "NULL".
        if (!TextUtils.isEmpty(data.quotaType) && !data.quotaType.equals("null", true)) {
            holder.typeTxt.text = data.quotaType
            holder.typeTxt.visibility = View.VISIBLE
        } else {
            holder.typeTxt.visibility = View.GONE
        }
        holder.timeTxt.text = data.startDate

        setDateStatus(data, holder)

        // A new listener is set on each bind, so a recycled row reports the position it currently
        // shows.
        holder.itemLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnItemClickListener?.onPositionSelected(position)
            }
        })

        return retView
    }

    fun addNewModelList(models: ArrayList<LoanDetail>) {
        // Appends without a duplicate check. Callers decide whether to clear first.
        myLoanListModel.addAll(models)
    }

    fun clearList() {
        myLoanListModel.clear()
    }

    private inner class ViewHolder {
        lateinit var timeTxt: TextView
        lateinit var amountTxt: TextView
        lateinit var statusTxt: TextView
        lateinit var typeTxt: TextView
        lateinit var itemLayout: ViewGroup
    }

    /**
     * 设置借款状态和还款方式
     */
    private fun setDateStatus(data: LoanDetail, holder: ViewHolder) {
        // Only status codes 01 to 04 set a label. Any other code clears statusTxt.
        if (data.loanStatus == "01") {
            holder.statusTxt.text = "放款中"
        } else if (data.loanStatus == "03") {
            holder.statusTxt.text = "逾期未还"
        } else if (data.loanStatus == "02") {
            holder.statusTxt.text = "使用中"
        } else if (data.loanStatus == "04") {
            holder.statusTxt.text = "已结清"
        } else {
            holder.statusTxt.text = ""
        }

        // Each repayWay code adds its own suffix to the start date. Any other code, including an
        // empty one, gets the last suffix. Every branch rewrites timeTxt, so this text is what the
        // row shows.
        if ("R9925" == data.repayWay) {
            holder.timeTxt.text = data.startDate + "(等本等息)"
        } else if ("R9926" == data.repayWay) {
            holder.timeTxt.text = data.startDate + "(等额本息)"
        } else if ("R9927" == data.repayWay) {
            holder.timeTxt.text = data.startDate + "(等额本金)"
        } else if ("R9929" == data.repayWay) {
            holder.timeTxt.text = data.startDate + "(按月付息,到期还本)"
        } else {
            holder.timeTxt.text = data.startDate + "(随借随还)"
        }
    }
}
