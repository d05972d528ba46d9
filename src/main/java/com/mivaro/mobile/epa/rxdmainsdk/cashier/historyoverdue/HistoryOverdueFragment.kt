/*
 * Shows the overdue bills from a RxdCashierAllBillsModel passed as the activity's "model" extra,
 * and opens that month's bill list when a row is tapped. onCreateView inflates the layout, lets
 * initViews create the adapter, then fills the adapter. If there is no model or the overdue list
 * is empty, it finishes the host activity instead. onResume and onPause report this page to
 * StatisticsProcessorUtil as a pair.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.historyoverdue

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.navigation.RxdNavigator
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsModel
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsModel.BillItemModel

/**
 * 历史待还款(逾期账单)列表
 *
 */
class HistoryOverdueFragment : Fragment() {
    /**
     * Created in initViews. onCreateView and openBillDetail assume it has already been set.
     */
    private var adapter: RxdCashierHistoryOverdueAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_rxd_cashier_history_overdue, container, false)
        // Must run before the adapter is used below, because this call creates the adapter.
        initViews(rootView)

        val intent = activity.intent
        val allBillsModel = intent.getSerializableExtra("model") as RxdCashierAllBillsModel?
        if (allBillsModel == null || allBillsModel.overdueList.isEmpty()) {
            // The root view is still returned below even though the activity is closing.
            activity.finish()
        } else {
            // The adapter keeps this list instance itself, not a copy.
            adapter!!.setModels(allBillsModel.overdueList)
            adapter!!.notifyDataSetChanged()
        }

        return rootView
    }

    private fun initViews(rootView: View) {
        val title = rootView.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        title.setHeadlineText(R.string.title_rxd_history_overdue)
        title.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })

        val listView = rootView.findViewById<View>(R.id.list_view) as ListView
        adapter = RxdCashierHistoryOverdueAdapter(activity)
        listView.adapter = adapter
        // Only the tapped position is used, and it is the index into the adapter's list.
        listView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l -> openBillDetail(i) }
    }

    override fun onResume() {
        super.onResume()
        // The page name comes from a string resource, so this call and the matching one in onPause
        // bracket the time spent on this screen.
        StatisticsProcessorUtil.onResume(activity, activity.getString(R.string.rxd_page_cashier_history_overdue))
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    private fun openBillDetail(i: Int) {
        // The row's repayYearMonth selects which month's bill list the navigator opens.
        val model = adapter!!.getItem(i) as BillItemModel
        val yearMonth = model.repayYearMonth
        RxdNavigator.openBillListByMonth(activity, yearMonth)
    }
}
