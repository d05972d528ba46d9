/*
 * Shows the failure screen of the main home: a title bar whose back icon closes the activity, a
 * message text and a refresh button. The message first comes from the errormsg argument set by the
 * host, and later from errorKey StatusPair events received between onCreate and onDestroy. The
 * refresh button posts refreshKey with an empty value. The host activity then reloads and, if that
 * fails again, posts errorKey back here, so the text changes without recreating the fragment.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.view

import android.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.StatusPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RxdMainHomeErrorFragment : Fragment() {

    private val tag = RxdMainHomeErrorFragment::class.java.simpleName

    private var titleView: RxdCommonTitleView? = null
    private var errorContentView: TextView? = null
    private var refreshButton:TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view exists, so an event can arrive while errorContentView is
        // still null; the ?. call then drops it.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_rxd_mainhome_error, container, false)
        initViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_page_main_home_error))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(mainHomeEvent: StatusPair) {
        when (mainHomeEvent.key) {
            // Null or empty values are ignored, so a blank message never replaces the text already
            // shown.
            StatusPair.errorKey -> if (!TextUtils.isEmpty(mainHomeEvent.value)) errorContentView?.text = mainHomeEvent.value
            else -> {
            }
        }
    }

    /**
     * initViews
     */
    private fun initViews(rootView: View?) {
        if (null != rootView) {
            titleView = rootView.findViewById<View>(R.id.mainhome_error_titleView) as RxdCommonTitleView
            titleView?.setHeadlineText("任性贷")
            titleView?.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
            refreshButton = rootView.findViewById<View>(R.id.tv_mainhome_refresh) as TextView
            refreshButton?.setOnClickListener(View.OnClickListener {
                // The value is empty because the activity acts on the key alone.
                EventBus.getDefault().post(StatusPair((StatusPair.refreshKey), ""))
            })
            errorContentView = rootView.findViewById<View>(R.id.tv_mainhome_error_content) as TextView
            // Without arguments, or with an empty errormsg, the layout's own text stays.
            if (null != arguments) {
                val errorMsg = arguments.getString("errormsg")
                if (!TextUtils.isEmpty(errorMsg)) {
                    errorContentView?.text = errorMsg
                }
            }
        }
    }
}
