/*
 * Shows the credit loan home screen: a header with available, total and frozen amounts and a
 * borrow button, and a list of bill rows built from the home model. On the first onResume,
 * loadData creates the borrow service and home presenter, registers for notifications and requests
 * the home data with a progress dialog. Later resumes and pull-to-refresh request it again without
 * the dialog. Each successful response goes through bindHomeModel, which fills the header, stores
 * the available and frozen amounts for onClick, and rebuilds the adapter rows through
 * buildBillList. After every home response, success or failure, a notification request is sent,
 * and its result arrives in homeCallback.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home

import android.app.Fragment
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyBannerManager
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyContract
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.navigation.RxdNavigator
import com.mivaro.mobile.epa.rxdmainsdk.borrow.RxdBorrowMoneyActivity
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier.CashierBorrowService
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier.RxdCashierBorrowInfoModel
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsModel
import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item.HomeOptionItem
import com.mivaro.mobile.epa.rxdmainsdk.cashier.record.RxdLoanRecordActivity
import com.mivaro.mobile.epa.rxdmainsdk.view.decoration.ItemDividerDecoration

class CashHomeFragment : Fragment(), View.OnClickListener {
    private var titleView: RxdCommonTitleView? = null
    private var pullRefreshScrollView: RxdPullRefreshScrollView? = null
    private var canUseAmountView: TextView? = null
    private var totalAmountView: TextView? = null
    private var freezeView: TextView? = null
    private var borrowButton: Button? = null
    private var dailyRatesView: TextView? = null
    private var billRecyclerView: RecyclerView? = null
    private var billAdapter: CashLoanHomeAdapter? = null
    /**
     * Lateinit and assigned only in homeCallback.setPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notifyContractIPresenter: NotifyContract.NotifyPresenter
    /**
     * Both stay null until loadData runs on the first onResume; requestHome skips the request
     * while homePresenter is null.
     */
    private var homePresenter: RxdCashLoanHomePresenter? = null
    private var borrowService: CashierBorrowService? = null
    private val TAG = CashHomeFragment::class.java.simpleName
    private val allBillsLabel = "全部还款计划"
    private val loanRecordLabel = "借还款记录"
    private val overdueLabel = "逾期账单"
    private val normalType = "0"  //正常账单
    private val overdueType = "1"  //逾期账单
    /**
     * Set from the first sub-credit's amount in bindHomeModel and passed to queryBorrowInfo; it
     * stays empty until a home response has been bound.
     */
    private var availableAmount = "" //可用额度
    /**
     * Lets only the first onResume run loadData, so the service, presenters and notification
     * registration are created once.
     */
    private var firstLoad = true
    /**
     * Used in the freeze dialog text and updated from the first sub-credit's date field on each
     * bind.
     */
    private var freezeAmount = "0.00" //冻结额度

    /**
     * Receives notification results; both display methods do nothing once the activity or this
     * fragment is no longer valid.
     */
    private val homeCallback = object : NotifyContract.NotifyView {
        override fun setPresenter(iPresenter: NotifyContract.NotifyPresenter) {
            notifyContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@CashHomeFragment)) {
                ToastHelper.showToast(activity, msg)
            }
        }

        override fun showNotify(notifyModel: RxdNotifyModel) {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@CashHomeFragment)) {
                showNotice(notifyModel)
            }
        }
    }

    /**
     * Handles the result of the queryBorrowInfo call made from the borrow button; the progress
     * dialog opened in onClick is dismissed here only while the activity is alive.
     */
    private val borrowCallback = object : CashierBorrowService.BorrowInfoCallback {
        override fun onSuccess(infoModel: RxdCashierBorrowInfoModel) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                val intent = Intent(activity, RxdBorrowMoneyActivity::class.java)
                val bundle = Bundle()
                // The borrow activity gets the channel code and borrow info inside a nested bundle
                // under the borrowdata extra, not as top-level extras.
                bundle.putString("borrowtype", RxdConstants.AppChannel.channelCode)
                bundle.putParcelable("borrowinfo", infoModel)
                intent.putExtra("borrowdata", bundle)
                startActivity(intent)
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // An empty failure message closes the dialog without showing a toast.
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_rxd_cashloan_home, container, false)
        initViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The first visible time does the full load with a progress dialog; later resumes, such as
        // coming back from a screen opened here, refresh silently.
        if (firstLoad) {
            firstLoad = false
            //第一次请求
            loadData()
        } else {
            //刷新页面数据
            requestHome(false)
        }
    }

    private fun initViews(view: View?) {
        if (view == null) return
        titleView = view.findViewById<View>(R.id.cashloan_home_titleView) as RxdCommonTitleView
        titleView?.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            activity.finish()
        })
        titleView?.setHeadlineText("信用贷")
        pullRefreshScrollView = view.findViewById<View>(R.id.scrollview_home_pullrefresh) as RxdPullRefreshScrollView
        // Pull-to-refresh reuses the silent request; both callbacks in requestHome call
        // onRefreshComplete to end the refresh state.
        pullRefreshScrollView?.enablePullRefresh()
        pullRefreshScrollView?.setOnRefreshListener(object : RxdPullRefreshScrollView.OnRefreshListener {
            override fun onRefresh() {
                requestHome(false)
            }
        })
        //总览区域
        canUseAmountView = view.findViewById<View>(R.id.tv_cashloan_header_can_use_amount) as TextView
        totalAmountView = view.findViewById<View>(R.id.tv_cashloan_header_total_amount) as TextView
        freezeView = view.findViewById<View>(R.id.tv_cashloan_header_freeze) as TextView
        // The freeze text and the borrow button both go to this fragment's onClick, which switches
        // on the view id.
        freezeView?.setOnClickListener(this)
        borrowButton = view.findViewById<View>(R.id.bt_cashloan_header_borrow) as Button
        borrowButton?.setOnClickListener(this)
        dailyRatesView = view.findViewById<View>(R.id.tv_cashloan_header_daily_rates) as TextView
        //账单区域
        billRecyclerView = view.findViewById<View>(R.id.rv_cashloan) as RecyclerView
        val layoutManager = LinearLayoutManager(activity)
        billRecyclerView?.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        //设置分隔线
        billRecyclerView?.addItemDecoration(ItemDividerDecoration(activity, 0, 2, Color.parseColor("#E8E8E8")))
        billAdapter = CashLoanHomeAdapter(activity)
        billRecyclerView?.adapter = billAdapter
    }

    private fun loadData() {
        borrowService = CashierBorrowService()
        homePresenter = RxdCashLoanHomePresenter()
        //注册通知回调
        NotifyPresenter(homeCallback)
        // notifyContractIPresenter is read here, so the NotifyPresenter constructed above must
        // already have passed itself to homeCallback.setPresenter, or the lateinit access throws.
        notifyContractIPresenter.setView(homeCallback)
        // Only this first request shows the progress dialog.
        requestHome(true)
    }

    private fun bindHomeModel(homeModel: RxdLoanHomeModel) {
        //上部区域
        val cardItem = homeModel.subCredits.getOrNull(0)
        // Only the first sub-credit feeds the header; with an empty list the header keeps its
        // previous texts and the stored amounts keep their last values.
        if (cardItem != null) {
            //可用额度
            canUseAmountView?.text = formatAmount(cardItem.amount)
            //借款按钮
            if ((cardItem.amount?.toDouble() ?: 0.0) > 0) {
                // A null amount counts as 0.0; for example "1500.00" enables the button, while
                // "0.00" or null disables it.
                borrowButton?.text = "我要借钱"
                borrowButton?.setTextColor(Color.parseColor("#ff8000"))
                borrowButton?.isEnabled = true
            } else {
                borrowButton?.text = "无可用额度"
                borrowButton?.setTextColor(Color.parseColor("#8c8c8c"))
                borrowButton?.isEnabled = false
            }
            //总额度
            totalAmountView?.text = formatAmount(cardItem.title)
            //冻结额度
            if (!isZeroAmount(cardItem.date)) {
                // Following isZeroAmount, the freeze hint is shown when date parses to a non-zero
                // value or cannot be parsed, and hidden when it is null or zero.
                freezeView?.visibility = View.VISIBLE
            } else {
                freezeView?.visibility = View.GONE
            }
            // Null values fall back to "0.00" so the freeze dialog and queryBorrowInfo still
            // receive an amount string.
            freezeAmount = cardItem.date ?: "0.00"
            availableAmount = cardItem.amount ?: "0.00"
        }
        //页面显示最低利率
        dailyRatesView?.text = AmountUtils.sevenDayBenefitFormat(homeModel.lowestRate)
        //账单区域
        val list = buildBillList(homeModel.curTime!!, homeModel.totalUnpaidAmount!!, homeModel.monthlySummaries)
        // A new listener is set on every bind so it captures the latest homeModel, whose
        // responseJson the overdue row passes on.
        billAdapter?.listener = (object : CashLoanHomeAdapter.OnItemClickListener {
            override fun onClick(item: HomeOptionItem) {
                //点击跳到对应界面
                if (item != null) {
                    // Rows are routed by name: the three fixed labels are matched first, and any
                    // other name is treated as a month row.
                    when (item.name) {
                        allBillsLabel -> {
                            //跳到全部账单
                            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_cashloanhome_all_bill))
                            RxdNavigator.openAllBills(activity)
                        }
                        loanRecordLabel -> {
                            //跳到借款记录
                            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_cashloanhome_loan_record))

                            val intent = Intent(activity, RxdLoanRecordActivity::class.java)
                            activity.startActivity(intent)

                        }
                        overdueLabel -> {
                            //跳到逾期账单
                            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_cashloanhome_overdue_bill))
                            // Requires responseJson to be non-null; the overdue screen receives an
                            // RxdCashierAllBillsModel built from the raw home response JSON.
                            RxdNavigator.openHistoryOverdue(activity, RxdCashierAllBillsModel(homeModel.responseJson!!))
                        }
                        else -> {
                            //跳到当月账单
                            LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_cashloanhome_current_month_bill))
                            // Rows flagged isPassed, such as the zero-amount placeholder from
                            // buildBillList, open the month list with an empty month instead of
                            // their name.
                            if (item.isPassed) {
                                RxdNavigator.openBillListByMonth(activity, "")
                            } else {
                                RxdNavigator.openBillListByMonth(activity, item.name!!)
                            }
                        }
                    }
                }
            }

        })
        // The rows are replaced as a whole and the entire list is redrawn.
        billAdapter?.bills = list
        billAdapter?.notifyDataSetChanged()
    }

    /**
     * Output order is fixed: at most one overdue row, one current month row, the all-bills row and
     * the loan record row. Example: with summaries A (name equal to currentMonth, link "0") and B
     * and C (link "1"), the result is the overdue row with desc "共2笔", then A, all bills and loan
     * record, four rows. With no summaries, it is a zero placeholder for currentMonth, all bills
     * and loan record.
     */
    private fun buildBillList(currentMonth: String, totalUnpaid: String, summaries: java.util.ArrayList<HomeOptionItem>): java.util.ArrayList<HomeOptionItem> {
        val result = java.util.ArrayList<HomeOptionItem>()
        //每月账单
        var currentItem: HomeOptionItem? = null
        for (element in summaries) {
            // If several summaries share currentMonth's name, the last one wins.
            if (currentMonth == element.name) {
                currentItem = element
            }
            if (element.link == overdueType) {
                //构建逾期分期
                result.add(element)
            }
        }
        //逾期账单
        val overdueStatementCount = result.size
        if (overdueStatementCount > 0) {
            //只要一条逾期
            result.clear()
            val overdue = HomeOptionItem()
            overdue.name = overdueLabel
            overdue.desc = "共" + overdueStatementCount + "笔"
            overdue.link = overdueType
            overdue.setIsPassed(true)
            result.add(overdue)
        }

        //当月账单
        if (currentItem != null) {
            if (!result.contains(currentItem)) {
                result.add(currentItem)
            }
        } else {
            //当月账单为0
            val current0 = HomeOptionItem()
            // Placeholder used when no summary matches currentMonth: desc and code show zero, and
            // isPassed makes a tap open the month list with an empty month.
            current0.name = currentMonth
            current0.desc = "0.00"
            current0.code = "0.00"
            current0.link = normalType
            current0.setIsPassed(true)
            result.add(current0)
        }

        //全部账单
        val allBills = HomeOptionItem()
        allBills.name = allBillsLabel
        // code carries the total unpaid amount for this row; desc is not assigned.
        allBills.code = totalUnpaid
        allBills.link = normalType
        allBills.setIsPassed(true)
        result.add(allBills)

        // 借款记录
        val loanRecordItem = HomeOptionItem()
        loanRecordItem.name = loanRecordLabel
        loanRecordItem.desc = ""
        loanRecordItem.link = normalType
        loanRecordItem.setIsPassed(true)
        result.add(loanRecordItem)
        return result
    }

    /**
     * 判断是否为0，空值视为0，无法解析视为非0
     */
    private fun isZeroAmount(amount: String?): Boolean {
        // Starts true, so null returns true. "0.00" returns early as true, while "12.5" and "abc"
        // (after the caught exception) both reach isZero = false.
        var isZero = true
        if (amount != null) {
            try {
                if (amount.toFloat() == 0.0f) {
                    return isZero
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isZero = false
        }
        return isZero
    }


    /**
     * 转换为 金额__元格式
     */
    private fun formatAmount(amount: String?): String {
        // Null gives an empty string rather than a formatted zero.
        return if (amount == null) "" else AmountUtils.amountFormat(amount)
    }

    /**
     * 显示提醒消息
     */
    private fun showNotice(model: RxdNotifyModel) {
        // Called only through homeCallback.showNotify, after its validity check.
        NotifyBannerManager.show(activity, model, R.id.ll_notice_bars)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cashloan_header_borrow -> {
                //跳转借钱界面
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_cashloanhome_borrow_money))
                //查询借款信息
                ProgressViewDialog.getInstance().showProgressDialog(activity)
                // borrowService is created in loadData; borrowCallback closes the progress dialog
                // opened above on either result.
                borrowService!!.queryBorrowInfo(availableAmount, borrowCallback)
            }
            R.id.tv_cashloan_header_freeze -> {
                //冻结额度提示弹窗
                RxdCommonDialog.showWithTexts(fragmentManager, "", "您有${freezeAmount}元已被冻结，如有疑问", "请致电客服电话555-0100", "我知道了", "", EmptyClickListener, null, true, false, true, true)
            }
        }
    }

    /**
     * showLoading is true only for the first load from loadData; refreshes pass false, so no
     * dialog is opened or dismissed.
     */
    private fun requestHome(showLoading: Boolean) {
        if (showLoading) {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
        }
        // Does nothing while homePresenter is null, that is, before loadData has run.
        homePresenter?.loadHomePage(object : RxdCashLoanHomePresenter.HomePageCallback {
            override fun onSuccess(homeModel: RxdLoanHomeModel) {
                if (showLoading) {
                    // The dialog is dismissed before the lifecycle check, so it closes even if the
                    // fragment is already gone.
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@CashHomeFragment)) {
                    pullRefreshScrollView?.onRefreshComplete()
                    //刷新数据
                    bindHomeModel(homeModel)
                    //调用通知接口
                    val versionName = DeviceInfoUtil.getVerName(activity)
                    // The notification request is sent after every response, failures included, so
                    // notices can appear even when the home data failed.
                    notifyContractIPresenter.sendNotify("cashHomePage", versionName)
                }
            }

            override fun onFailure() {
                // Ends the pull-refresh state and leaves the previously bound data on screen.
                pullRefreshScrollView?.onRefreshComplete()
                //调用通知接口
                val versionName = DeviceInfoUtil.getVerName(activity)
                notifyContractIPresenter.sendNotify("cashHomePage", versionName)
                if (showLoading) {
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }

        })
    }
}
