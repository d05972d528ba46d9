/*
 * Feeds a ListView with repayment-plan rows, each showing a 1-based period number, the repayment
 * date and the total amount. setDetailList replaces the internal list. getView builds or reuses a
 * row view and shows or hides its upper and lower connector lines by the row's position.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * 说明：还款计划试算界面展示适配器
 */
class RxdBorrowRepayTrailListAdapter(ctx: Context) : BaseAdapter() {
    private var inflater: LayoutInflater? = null
    /**
     * This adapter's own copy of the plan; only setDetailList changes it.
     */
    private val mRepayPlanList = ArrayList<BorrowRepayInfo>()
    private var mContext: Context

    init {
        mContext = ctx
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return this.mRepayPlanList.size
    }

    override fun getItem(i: Int): Any? {
        // Positions out of range return null instead of throwing.
        return if (mRepayPlanList.size > i && i >= 0) mRepayPlanList[i] else null
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * 设置还款计划的界面显示集合
     * list 封装的各月还款数据
     */
    fun setDetailList(list: ArrayList<BorrowRepayInfo>) {
        // Copies the entries, so later changes to the caller's list do not alter the rows.
        mRepayPlanList.clear()
        mRepayPlanList.addAll(list)
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        if (mRepayPlanList == null || mRepayPlanList.size == 0) {
            // When there is no data or the position is invalid, the given view, which may be null,
            // is returned unchanged.
            return view
        }
        val list_count = mRepayPlanList.size
        if (i < 0 || i > list_count - 1) {
            return view
        }

        val lTmpInfo = mRepayPlanList[i]
        if (view == null) {
            // Inflates only when there is no recycled view; a reused view keeps its old text until
            // the lines below overwrite it.
            view = inflater!!.inflate(R.layout.listview_rxd_borrow_repay_trial_item, parent, false)
        }
        // 绑定数据
        val repayId = view!!.findViewById<View>(R.id.repayplan_id) as TextView
        val repayDate = view.findViewById<View>(R.id.repayplan_date) as TextView
        val repayAmount = view.findViewById<View>(R.id.repayplan_amount) as TextView
        val upline = view.findViewById<View>(R.id.repayplan_up_line) as TextView
        val downline = view.findViewById<View>(R.id.repayplan_down_line) as TextView
        repayId.text = (i + 1).toString()
        repayDate.text = lTmpInfo.repayDate
        repayAmount.text = lTmpInfo.totalAmount
        /**控制上下边线的显示 */
        if (i == 0) {
            upline.visibility = View.GONE
            if (list_count == 1) {
                downline.visibility = View.GONE
            } else {
                downline.visibility = View.VISIBLE
            }
        } else if (i == list_count - 1) {
            upline.visibility = View.VISIBLE
            downline.visibility = View.GONE
        } else {
            upline.visibility = View.VISIBLE
            downline.visibility = View.VISIBLE
        }
        return view
    }
}
