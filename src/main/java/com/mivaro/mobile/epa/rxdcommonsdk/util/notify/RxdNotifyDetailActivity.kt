/*
 * Shows one notice's title and content, taken from the RxdNotifyModel passed as a Parcelable
 * extra, under a common title bar whose back icon finishes the screen. onCreate must set the
 * layout before initViews looks up the views. It reads the model from the intent before showNotify
 * fills them.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.notify

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class RxdNotifyDetailActivity : Activity() {

    private var titleBarView: RxdCommonTitleView? = null

    private var notifyTitleView: TextView? = null

    private var notifyContentView: TextView? = null

    private var notifyModel: RxdNotifyModel? = null

    private fun initViews() {
        titleBarView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        notifyTitleView = findViewById<View>(R.id.tv_notify_title) as TextView
        notifyContentView = findViewById<View>(R.id.tv_notify_content) as TextView
    }

    private fun setupTitleBar() {
        titleBarView!!.setHeadlineText(R.string.rxd_title_headline_notify_detail)
        titleBarView!!.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            // Skips finish when ActivityLifeCycleUtil reports the activity as destroyed.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdNotifyDetailActivity)) {
                finish()
            }
        })
    }

    private fun readIntentModel() {
        val intent = intent
        // Null when the extra is missing; showNotify then leaves both text views unchanged.
        notifyModel = intent.getParcelableExtra(RequestKeys.NotifyModelKeys.instance.notifyModel)
    }

    /**
     * An empty title or content leaves that view with the text from the layout.
     */
    private fun showNotify(model: RxdNotifyModel?) {
        model?.apply {
            if (!TextUtils.isEmpty(noticeTitle)) {
                notifyTitleView!!.text = noticeTitle
            }
            if (!TextUtils.isEmpty(noticeInfo)) {
                notifyContentView!!.text = noticeInfo
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_notify_detail)

        initViews()
        setupTitleBar()
        readIntentModel()
        showNotify(notifyModel)
    }
}
