/*
 * Shows a screen for a senior authentication under review: it inflates its layout, then sets the
 * title bar's headline and a completion button that closes the host activity.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.seniorauthreviewing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseFragment2
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class SeniorAuthReviewingFragment : BaseFragment2() {
    companion object {
        val TAG = "WLSeniorAuthUnderReviewFragment"
    }

    private lateinit var rootView: View
    private lateinit var commonTitleView: RxdCommonTitleView

    private fun initTitleView(view: View) {
        commonTitleView = view.findViewById(R.id.common_title_view)!!
    }

    private fun setupTitleView() {
        commonTitleView.setHeadlineText(R.string.rxd_title_headline_reviewing)
        commonTitleView.setRightButton(0, View.OnClickListener {
            // Completing finishes the whole host activity rather than removing only this fragment.
            activity.finish()
        }, R.string.rxd_title_right_btn_complete)
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_rxd_senior_auth_reviewing, container, false)
        }

        // initTitleView must run before setupTitleView, which reads the lateinit commonTitleView
        // that only the lookup assigns.
        initTitleView(rootView)
        setupTitleView()

        return rootView
    }
}
