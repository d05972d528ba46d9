/*
 * Shows a single notification banner as a Crouton over a container view and handles taps on it.
 * showWithListener hides any banner still on screen, inflates the banner layout and shows it only
 * when the model has notice text. The shown Crouton is kept in object-wide state.
 * NotifyCloseListener hides that Crouton and then tells the optional dismiss listener. A tap on
 * the banner either hands an http link to the host or opens RxdNotifyDetailActivity with the
 * model.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.notify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.view.MarqueeTextView
import com.mivaro.mobile.epa.kits.view.crouton.Configuration
import com.mivaro.mobile.epa.kits.view.crouton.Crouton
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher

object NotifyBannerManager {

    private var currentMessage: String? = null

    /**
     * One configuration shared by every banner built here.
     */
    private val toastConfig = Configuration.Builder().setDuration(-1).build()

    /**
     * The banner now on screen; it is replaced on each show and read by the close listener.
     */
    private var currentCrouton: Crouton? = null

    private var bannerEnabled = true

    private var dismissListener: DismissListener? = null

    fun getDismissListener() = dismissListener

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    fun show(activity: Activity, notifyModel: RxdNotifyModel, containerId: Int) {
        // Default tap handling comes from a NotifyClickListener bound to this model and activity.
        showWithListener(activity, notifyModel, NotifyClickListener(notifyModel, activity), containerId)
    }

    /**
     * A null activity does nothing. An empty noticeInfo still hides the previous banner but shows
     * no new one, leaving currentCrouton null. A null listener gives a banner that ignores taps.
     */
    fun showWithListener(activity: Activity?, notifyModel: RxdNotifyModel, listener: View.OnClickListener?, containerId: Int) {
        activity?.apply {
            if (currentCrouton != null) {
                currentCrouton!!.hide()
                currentCrouton = null
            }
            currentMessage = ""
            val customView = LayoutInflater.from(activity).inflate(R.layout.view_rxd_notify, null)
            val messageView = customView.findViewById<View>(R.id.mtv_notify) as MarqueeTextView
            val closeView = customView.findViewById<View>(R.id.iv_close) as ImageView
            if (!TextUtils.isEmpty(notifyModel.noticeInfo)) {
                messageView.text = notifyModel.noticeInfo
                if (listener != null) {
                    customView.setOnClickListener(listener)
                }
                currentCrouton = Crouton.make(activity, customView, containerId, toastConfig)
                // The close button uses the shared listener, which hides whichever banner
                // currentCrouton holds at tap time.
                closeView.setOnClickListener(NotifyCloseListener)
                currentCrouton!!.show()
            }
        }
    }

    /**
     * Hides the current banner, then calls the dismiss listener if one is set.
     */
    object NotifyCloseListener : View.OnClickListener {
        override fun onClick(v: View?) {
            currentCrouton!!.hide()
            if (dismissListener != null) {
                dismissListener!!.onDismiss()
            }
        }
    }

    class NotifyClickListener : View.OnClickListener {

        private val model: RxdNotifyModel

        private val activity: Activity

        constructor(model: RxdNotifyModel, activity: Activity) : super() {
            this.model = model
            this.activity = activity
        }

        /**
         * A non-empty url never opens the detail screen. Only a null or empty url leads there,
         * with the model passed as a Parcelable extra.
         */
        override fun onClick(v: View?) {
            if (!TextUtils.isEmpty(model.url)) {
                // Only http(s) links are handed over to the host; other links are ignored.
                if (model.url!!.startsWith("http")) {
                    H5DisplayLauncher.openUrlInHost(activity, model.url!!)
                }
            } else {
                val intent = Intent(activity, RxdNotifyDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(RequestKeys.NotifyModelKeys.instance.notifyModel, model)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Called after the close button hides the banner, not when a new banner replaces an old one.
     */
    interface DismissListener {
        fun onDismiss()
    }
}
