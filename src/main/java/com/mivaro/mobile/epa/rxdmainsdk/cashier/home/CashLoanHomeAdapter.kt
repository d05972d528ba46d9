/*
 * Shows a list of HomeOptionItem entries as rows of one cash-loan home layout in a RecyclerView.
 * The caller sets bills and optionally listener, then notifies the adapter. onCreateViewHolder
 * inflates the row, and onBindViewHolder hands each row to bindItem. bindItem matches the item
 * name against three fixed titles to choose an icon and amount text. Any other name is treated as
 * a six-character month bill key, and a tap passes the bound item to listener.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item.HomeOptionItem
import java.text.DecimalFormat

class CashLoanHomeAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = CashLoanHomeAdapter::class.java.simpleName
    private val allPlanTitle = "全部还款计划"
    private val repaymentRecordTitle = "借还款记录"
    private val overdueBillTitle = "逾期账单"

    var listener: OnItemClickListener? = null
    var bills: ArrayList<HomeOptionItem>? = null

    interface OnItemClickListener {
        fun onClick(item: HomeOptionItem)
    }

    /**
     * Looks up the four child views once per inflated row; a layout lacking any of these ids makes
     * the cast throw here.
     */
    class CashLoanViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val icon: ImageView = view?.findViewById<View>(R.id.iv_cashloan_rv_icon) as ImageView
        val title: TextView = view?.findViewById<View>(R.id.tv_cashloan_rv_title) as TextView
        val overdue: TextView = view?.findViewById<View>(R.id.tv_cashloan_rv_overdue) as TextView
        val amount: TextView = view?.findViewById<View>(R.id.tv_cashloan_rv_amount) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCashLoanViewHolder(parent, viewType)
    }

    fun createCashLoanViewHolder(group: ViewGroup?, i: Int): CashLoanViewHolder {
        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView without adding the view, since RecyclerView attaches rows itself.
        val view = LayoutInflater.from(context).inflate(R.layout.rxd_recyclerview_item_cashloanhome, group, false)
        return CashLoanViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so bindItem is only reached once bills is set.
        return if (bills == null) 0 else bills!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CashLoanViewHolder?, position)
    }

    fun bindItem(holder: CashLoanViewHolder?, position: Int) {
        when (bills!![position].name) {
            allPlanTitle -> {
                holder?.title!!.text = bills!![position].name
                holder?.icon!!.setBackgroundResource(R.drawable.rxd_all_bill)
                // The full-plan row formats code as a money amount, while the two record rows
                // below show desc as given.
                holder?.amount!!.text = formatAmount(bills!![position].code)
            }
            repaymentRecordTitle -> {
                holder?.title!!.text = bills!![position].name
                holder?.icon!!.setBackgroundResource(R.drawable.rxd_repayment_record)
                holder?.amount!!.text = bills!![position].desc
            }
            overdueBillTitle -> {
                holder?.title!!.text = bills!![position].name
                holder?.icon!!.setBackgroundResource(R.drawable.rxd_month_bill_overdue)
                holder?.amount!!.text = bills!![position].desc
            }
            else -> {
                // The title comes from the name through formatMonthBill. A link value other than
                // "1" or "0" leaves the icon and overdue badge as the recycled row last had them.
                holder?.title!!.text = formatMonthBill(bills!![position].name)
                // "1" marks an overdue monthly bill, "0" a regular one
                when (bills!![position].link) {
                    "1" -> {
                        holder?.icon!!.setBackgroundResource(R.drawable.rxd_month_bill_overdue)
                        holder?.overdue!!.visibility = View.VISIBLE
                    }
                    "0" -> {
                        holder?.icon!!.setBackgroundResource(R.drawable.rxd_month_bill)
                        holder?.overdue!!.visibility = View.GONE
                    }
                }
                holder?.amount!!.text = formatAmount(bills!![position].code)
            }
        }
        // listener is read at tap time, so it can be set after binding. The row's position is
        // captured when it is bound.
        holder?.itemView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (listener != null) {
                    listener!!.onClick(bills!![position])
                }
            }
        })
    }

    private fun formatMonthBill(billName: String?): String {
        var temp = ""
        if (billName == null) {
            return temp
        }
        val df = DecimalFormat("##")
        try{
            // Only six-character names are formatted; other lengths return an empty title. For
            // example, "202403" gives "03", which becomes 3.0 and is printed as "3" by the "##"
            // pattern before the suffix is added. Non-numeric digits throw, are logged, and also
            // leave the title empty.
            if (billName.length == 6) {
                temp = df.format(billName.substring(4).toDouble()) + "月账单"
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return temp
    }

    private fun formatAmount(amount: String?): String {
        var temp = ""
        // Null or empty amounts return an empty string without calling AmountUtils.
        if (TextUtils.isEmpty(amount)) return temp
        temp = AmountUtils.amountFormat(amount)
        return temp
    }
}
