/*
 * Fills fl_content while the first home data request runs. It inflates a loading layout and sets
 * up a title bar whose back icon finishes the host activity, ending the wait. The fragment holds
 * no data and is replaced once the request answers.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.view

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdMainHomeLoadingFragment : Fragment() {

    private val tag = RxdMainHomeLoadingFragment::class.java.simpleName

    private var titleView: RxdCommonTitleView? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_rxd_mainhome_loading, container, false)
        initViews(view)
        return view
    }

    /**
     * initViews
     */
    private fun initViews(rootView: View?) {
        // A null inflater yields a null view, so nothing is set up and onCreateView returns null.
        if (null != rootView) {
            titleView = rootView.findViewById<View>(R.id.mainhome_loading_titleView) as RxdCommonTitleView
            titleView?.setHeadlineText("任性贷")
            titleView?.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
        }
    }
}
