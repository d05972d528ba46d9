/*
 * Backs the bank card list in the borrow dialog, with rows taken from card models and a selection
 * tracked by card key. setDetailList fills an ordered list, which drives row positions, and a map
 * keyed by cardKey, which resolves the selection. The selection is kept only as the string
 * mSelectBankID. setSelectedCard, addNewAddedBankCard and the defaultCard getter write it, and
 * selectedCard and getView read it. getView reuses rows through a BankHolderChild tag. It draws
 * either the add-new-card entry or a card's details, dimming unusable cards and marking only the
 * usable selected one.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * 功能描述：借款弹框中的银行卡部分适配器
 */
class RxdCashierBorrowBankcardListAdapter(ctx: Context) : BaseAdapter() {

    /**
     * Ordered rows, so the position passed to getItem and getView is an index into this list.
     */
    private val mBankCardList: ArrayList<RxdCashierBorrowBankcardModel>
    /**
     * Looks up mSelectBankID in the map and returns null when the ID is null or empty or no card
     * has that key.
     */
    val selectedCard: RxdCashierBorrowBankcardModel?
        get() = if (TextUtils.isEmpty(mSelectBankID)) {
            null
        } else mBankCardMap[mSelectBankID]

    /**
     * Starts empty, so selectedCard is null until a card key is assigned here.
     */
    private var mSelectBankID: String? = ""
    /**
     * Rebuilt in setDetailList; if two cards share a cardKey, the later one wins in the map while
     * the list keeps both.
     */
    private val mBankCardMap: HashMap<String, RxdCashierBorrowBankcardModel>
    private var inflater: LayoutInflater? = null
    private var mContext: Context? = null

    init {
        mBankCardList = ArrayList()
        mBankCardMap = HashMap()
        this.mContext = ctx
        inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return mBankCardList.size
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    override fun getItem(i: Int): Any? {
        return if (mBankCardList.size > i && i >= 0) {
            mBankCardList[i]
        } else null
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }


    /**
     * Does not call notifyDataSetChanged and does not reset mSelectBankID, so an earlier selection
     * stays if its key appears in the new list.
     */
    fun setDetailList(list: List<RxdCashierBorrowBankcardModel>) {
        mBankCardList.clear()
        mBankCardList.addAll(list)
        mBankCardMap.clear()
        for (model in mBankCardList) {
            mBankCardMap[model.cardKey] = model
        }
    }


    /**
     * The key is the list size before insertion plus one, so with three cards the new one gets
     * "4". It is put first, made the selection, and the list is not redrawn here.
     */
    fun addNewAddedBankCard(model: RxdCashierBorrowBankcardModel) {
        if (mBankCardList != null) {
            val newKey = mBankCardList.size + 1
            model.cardKey = (newKey).toString()
            mBankCardList.add(0, model)
            mBankCardMap[model.cardKey] = model
            mSelectBankID = model.cardKey
        }
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View? {
        var view = view

        // With no cards, the incoming view is returned unchanged and nothing is bound.
        if (mBankCardList == null || mBankCardList.size == 0) {
            //无银行卡列表
        } else if (i >= 0 && i <= mBankCardList.size - 1) {
            val holderChild: BankHolderChild
            val bankItemDetail = mBankCardList[i]
            var addBankCardLayout: View
            var bankCardLayout: View
            // Inflates only when there is no recycled row and stores the holder in its tag for
            // later reuse.
            if (view == null) {
                view = inflater!!.inflate(R.layout.listview_rxd_borrow_bankcard_item, parent, false)

                holderChild = BankHolderChild()

                view!!.tag = holderChild
            } else {
                holderChild = view.tag as BankHolderChild
            }
            holderChild.bankName = bankItemDetail.bankName
            // The child views are looked up again on every call rather than kept in the holder.
            addBankCardLayout = view.findViewById(R.id.add_bankcard)!!
            bankCardLayout = view.findViewById(R.id.bankcard_layout)!!
            var bankNameTx: TextView = bankCardLayout.findViewById<View>(R.id.bankcard_name) as TextView
            var baneCardTxID: TextView = bankCardLayout.findViewById<View>(R.id.bankcard_tailno) as TextView
            var bankCardDesc: TextView = bankCardLayout.findViewById<View>(R.id.bankcard_desc) as TextView
            var bankCardIcon: ImageView = bankCardLayout.findViewById<View>(R.id.bankcard_icon) as ImageView
            var bankCardSelect: ImageView = bankCardLayout.findViewById<View>(R.id.bankcard_select) as ImageView
            // "add_new_card" is the bankName of the entry RxdCashierBorrowInfoModel inserts into
            // its card list.
            if ("add_new_card" == bankItemDetail.bankName) {//添加新卡

                bankCardLayout.visibility = View.GONE
                addBankCardLayout.visibility = View.VISIBLE
            } else {
                addBankCardLayout.visibility = View.GONE
                bankCardLayout.visibility = View.VISIBLE
                bankNameTx.text = bankItemDetail.bankName
                baneCardTxID.text = "(尾号" + bankItemDetail.cardEndNo + ")"

                val loader = VolleyRequestController.getInstance().imageLoader
                // Volley loads the icon asynchronously and shows rxd_bank_default while loading
                // and on error.
                loader.get(bankItemDetail.iconUrl, ImageLoader.getImageListener(bankCardIcon, R.drawable.rxd_bank_default, R.drawable.rxd_bank_default))
            }

            // Both conditions must hold. The add-new-card entry is built with isUsable false, so
            // it never shows the check mark.
            if (bankItemDetail.isUsable && bankItemDetail.cardKey == mSelectBankID) {
                bankCardSelect.visibility = View.VISIBLE
            } else {
                bankCardSelect.visibility = View.GONE
            }

            if (bankItemDetail.isUsable) {
                bankNameTx.alpha = 1f
                baneCardTxID.alpha = 1f
                bankCardDesc.alpha = 1f
                bankCardIcon.alpha = 1f
                // The holder's isSelected records usability, not whether this row is the chosen
                // card.
                holderChild.isSelected = true
                holderChild.cardId = bankItemDetail.cardKey
                bankCardDesc.visibility = View.GONE
            } else {
                bankCardDesc.visibility = View.VISIBLE
                bankCardDesc.text = bankItemDetail.unusableCase
                bankNameTx.alpha = 0.5f
                baneCardTxID.alpha = 0.5f
                bankCardDesc.alpha = 0.5f
                bankCardIcon.alpha = 0.5f
                holderChild.isSelected = false
            }


        }

        return view
    }


    internal inner class BankHolderChild {

        /**
         * 根据获取Item具体位置的数据赋值选中状态
         *
         */
        var isSelected: Boolean = false
        /**
         * 卡ID
         */
        var cardId:String? = null

        /**
         * 银行名字
         */
        var bankName:String? = null

    }

    /**
     * 设置选中银行
     */
    fun setSelectedCard(cardId: String) {
        // Accepts any key without checking usability and redraws all rows.
        this.mSelectBankID = cardId
        notifyDataSetChanged()
    }

    /**
     * 提供获取默认银行卡的方法
     */
    val defaultCard: RxdCashierBorrowBankcardModel?
        get() {
            // Only the first row is considered. With the info model's ordering, that is the first
            // usable card, or the add-new-card entry when no card is usable, which yields null.
            if (mBankCardList.size == 0) {
                return null
            }
            val model = mBankCardList[0]
            if (model.isUsable) {
                // Reading this property also makes the card the current selection.
                mSelectBankID = model.cardKey
            } else {
                return null
            }
            return model
        }
}
