/*
 * Adapter that feeds a list with repayment card rows. setCardModels copies the given cards into
 * the adapter's own list. For each position, getView builds or reuses a BankCardItemView, binds
 * that card to it, marks it selected when the position equals selectedIndex, and applies the
 * isUsable check mode.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 还款卡Adapter
 */
class RxdRepayBankcardListAdapter(ctx: Context, private var isUsable: Boolean) : BaseAdapter() {

    private var mContext: Context = ctx
    private var cardModels: ArrayList<RepayCardInfo>? = null

    /**
     * -1 matches no position, so no row is drawn as selected until a caller sets it.
     */
    var selectedIndex = -1
    var repayIndex = -1

    /**
     * Replaces the contents rather than keeping the caller's list, but does not notify the list
     * view itself.
     */
    fun setCardModels(cards: ArrayList<RepayCardInfo>) {
        if (cardModels == null) {
            cardModels = ArrayList()
        }

        cardModels!!.clear()
        cardModels!!.addAll(cards)
    }

    override fun getCount(): Int {
        // Before setCardModels is first called, the adapter reports zero rows.
        return if (cardModels != null) cardModels!!.size else 0
    }

    override fun getItem(position: Int): Any {
        return cardModels!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ItemHolder
        var view: View? = convertView
        // A row view is built only when none is recycled; its holder goes into the tag so reuse
        // finds the same item view.
        if (view == null) {
            view = BankCardItemView(mContext)
            holder = ItemHolder()
            holder.itemView = view
            view.tag = holder
        } else {
            holder = view.tag as ItemHolder
        }
        holder.itemView!!.bind(cardModels!![position])
        holder.itemView!!.setSelected(selectedIndex == position)
        holder.itemView!!.setCheckMode(isUsable)
        return view!!
    }

    private inner class ItemHolder {
        internal var itemView: BankCardItemView? = null
    }
}
