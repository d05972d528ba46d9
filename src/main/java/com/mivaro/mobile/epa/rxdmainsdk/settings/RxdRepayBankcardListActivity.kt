/*
 * Shows the user's repayment bank cards as two lists: usable cards, which can be selected, and
 * unusable cards, which are display only. The screen also lets the user switch the repayment card
 * or go to the add-card screen. Both onResume and pull-to-refresh show the progress dialog and ask
 * RepayCardRepository for the list. repayCardLoadCallback then fills both adapters, preselects the
 * current repayment card, sizes the lists and sets the confirm button. Confirming sends the
 * selected card through changeCard, and success triggers a new list load. Every callback does
 * nothing once the activity is destroyed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard.RxdAddBankcardActivity

class RxdRepayBankcardListActivity : Activity() {

    private lateinit var titleView: RxdCommonTitleView
    private lateinit var scrollView: RxdPullRefreshScrollView

    private lateinit var usableListView: ListView
    private lateinit var usableAdapter: RxdRepayBankcardListAdapter

    private lateinit var noCardView: View

    private lateinit var unusableListView: ListView
    private lateinit var unusableAdapter: RxdRepayBankcardListAdapter

    private lateinit var confirmButton: Button

    private lateinit var repayCardRepository: RepayCardRepository

    /**
     * Withholding description taken from the last successful load. It stays empty until then, so
     * the explain dialog shows no body text before the first response.
     */
    private var explainText = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_repay_bankcard_list)
        // Created before initViews, because the pull-refresh listener wired there calls it.
        repayCardRepository = RepayCardRepository()
        initViews()
        initAdapters()

    }

    /**
     * Loading here rather than in onCreate means the list reloads whenever the screen comes back
     * to the front, for example after returning from the add-card screen.
     */
    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_repaycard_set))
        ProgressViewDialog.getInstance().showProgressDialog(this)
        repayCardRepository.queryRepayCardList(repayCardLoadCallback)
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this)
    }


    // init
    private fun initViews() {
        titleView = findViewById(R.id.common_title)!!
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back) { finish() }
        titleView.setHeadlineText("还款卡设置")
        titleView.setRightButtonText("代扣说明") { showExplainDialog() }

        scrollView = findViewById(R.id.scroll_view)!!
        scrollView.enablePullRefresh()
        scrollView.setOnRefreshListener(object : RxdPullRefreshScrollView.OnRefreshListener {
            override fun onRefresh() {
                ProgressViewDialog.getInstance().showProgressDialog(this@RxdRepayBankcardListActivity)
                repayCardRepository.queryRepayCardList(repayCardLoadCallback)
            }
        })

        confirmButton = findViewById(R.id.confirm_btn)!!
        confirmButton.setOnClickListener(submitListener)

        usableListView = findViewById(R.id.usable_card_list)!!
        noCardView = findViewById(R.id.no_card)!!
        findViewById<View>(R.id.add_new_card)!!.setOnClickListener(addNewCardListener)

        unusableListView = findViewById(R.id.unusable_card_list)!!
    }

    private val addNewCardListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            LogUtils.sc("clickno", ResUtil.getString(this@RxdRepayBankcardListActivity, R.string.rxd_statistic_setting_bind_repaycard_addnew))
            startAddCard()
        }
    }

    private val submitListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            LogUtils.sc("clickno", ResUtil.getString(this@RxdRepayBankcardListActivity, R.string.rxd_statistic_setting_bind_repaycard_submit))
            // Reached only while the button is enabled. updateSubmitButton enables it only for a
            // selection other than -1, so getItem receives a real position.
            val cardInfo = usableAdapter.getItem(usableAdapter.selectedIndex) as RepayCardInfo
            repayCardRepository.changeCard(cardInfo.personLoanId, cardInfo.quickSignId, cardInfo.signStatus, bindCardCallback)
        }
    }

    private fun initAdapters() {
        usableAdapter = RxdRepayBankcardListAdapter(this, true)
        unusableAdapter = RxdRepayBankcardListAdapter(this, false)
        usableListView.adapter = usableAdapter
        usableListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A tap only moves the highlight and re-evaluates the button; nothing is sent
                // until confirm is pressed.
                usableAdapter.selectedIndex = position
                usableAdapter.notifyDataSetChanged()
                updateSubmitButton()
            }
        }
        unusableListView.adapter = unusableAdapter
    }

    private fun setNoCardVisible(visible: Boolean) {
        noCardView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Gives each list a fixed height equal to all its rows plus the dividers between them. Every
     * row is built with getView and measured with measure(0, 0), which is an unspecified size
     * spec, so it reports its natural height. Example: three rows of 120 px with a 2 px divider
     * give 3*120 + 2*2 = 364 px. An empty list gets 0, because maxOf stops the divider count going
     * negative.
     */
    private fun resizeListViews() {
        val usableParams = usableListView.layoutParams
        val usableCount = usableAdapter.count
        var usableHeight = 0
        for (i in 0 until usableCount) {
            val item = usableAdapter.getView(i, null, usableListView)!!
            item.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            item.measure(0, 0)
            usableHeight += item.measuredHeight
        }
        usableHeight += usableListView.dividerHeight * maxOf(usableCount - 1, 0)
        usableParams.height = usableHeight
        usableListView.layoutParams = usableParams

        val unusableParams = unusableListView.layoutParams
        val unusableCount = unusableAdapter.count
        var unusableHeight = 0
        for (i in 0 until unusableCount) {
            val item = unusableAdapter.getView(i, null, unusableListView)!!
            item.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            item.measure(0, 0)
            unusableHeight += item.measuredHeight
        }
        unusableHeight += unusableListView.dividerHeight * maxOf(unusableCount - 1, 0)
        unusableParams.height = unusableHeight
        unusableListView.layoutParams = unusableParams
    }

    /**
     * Enabled only when a usable card is selected and it is not already the repayment card. With
     * repayIndex 1 and selectedIndex 1 the button is disabled; tapping row 2 enables it. With no
     * usable cards both indices are -1, so it stays disabled.
     */
    private fun updateSubmitButton() {
        var enabled = false
        if (usableAdapter.selectedIndex != -1 && usableAdapter.selectedIndex != usableAdapter.repayIndex)
            enabled = true
        confirmButton.isEnabled = enabled
    }

    /**
     * The flag travels inside a nested Bundle stored under add_new_card, so the receiving screen
     * has to read it with getBundleExtra rather than as a top-level string extra.
     */
    private fun startAddCard() {
        val intent = Intent(this, RxdAddBankcardActivity::class.java)
        val bundle = Bundle()
        bundle.putString("bind_new_card", "repay_card")
        intent.putExtra("add_new_card", bundle)
        startActivity(intent)
    }

    /**
     * Shows explainText from the most recent successful load. Only the acknowledge button gets a
     * label; the title and the other texts are passed empty.
     */
    private fun showExplainDialog() {
        // neither dialog button needs extra handling
        RxdCommonDialog.showWithTexts(
                fragmentManager,
                "", explainText, "", "",
                getString(R.string.rxd_known),
                View.OnClickListener { },
                View.OnClickListener { },
                true
        )
    }

    // request
    private val repayCardLoadCallback = object : RepayCardRepository.RepayCardListCallback {
        // Both indices are reset to -1 before the scan, so a selection from the previous load
        // cannot carry over. The first card flagged isRepayCard becomes both the repay index and
        // the selected index, which leaves the confirm button disabled until the user picks
        // another card. For cards [A, B(repay), C] both indices become 1. If no card is flagged,
        // both stay -1.
        override fun onSuccess(repayCardModel: CardListResponse) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdRepayBankcardListActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                explainText = repayCardModel.withHoldDesc
                val usableCards = repayCardModel.usableCards
                usableAdapter.setCardModels(usableCards!!)
                usableAdapter.repayIndex = -1
                usableAdapter.selectedIndex = -1
                if (usableCards.size > 0) {
                    for (i in 0 until repayCardModel.usableCards!!.size) {
                        val info = repayCardModel.usableCards!![i]!!
                        if (info.isRepayCard) {
                            usableAdapter.repayIndex = i
                            usableAdapter.selectedIndex = i
                            break
                        }
                    }
                    usableAdapter.notifyDataSetChanged()
                    setNoCardVisible(false)
                } else {
                    usableAdapter.notifyDataSetChanged()
                    setNoCardVisible(true)
                }
                // Resizing has to come after both adapters hold the new data, because it measures
                // rows produced by their getView.
                unusableAdapter.setCardModels(repayCardModel.unusableCards!!)
                unusableAdapter.notifyDataSetChanged()
                resizeListViews()
                updateSubmitButton()
                // Ends the pull-refresh indicator. This also runs for loads started from onResume
                // or after a card change.
                scrollView.onRefreshComplete()
            }
        }

        // The lists keep their previous contents and selection; only the progress and refresh
        // indicators stop, and failMsg is not shown.
        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdRepayBankcardListActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                scrollView.onRefreshComplete()
            }
        }
    }

    private val bindCardCallback = object : RepayCardRepository.ChangeCardCallback {
        // The list is reloaded so that repayIndex, the selection and the button follow whichever
        // card the fresh response marks as the repayment card.
        override fun onSuccess() {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdRepayBankcardListActivity)) {
                ToastUtil.showMessage("设置成功")
                repayCardRepository.queryRepayCardList(repayCardLoadCallback)
            }
        }

        // The user's selection is kept, so confirm stays enabled for another try or a different
        // card.
        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdRepayBankcardListActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage("绑定失败，请换卡或重新绑定。如有疑问，请致电95177")
            }
        }
    }


}
