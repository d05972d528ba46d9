package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.ActionContract
import org.json.JSONArray
import org.json.JSONObject

/**
 * The steps of the credit application that follow the contacts read: the upload of the contacts
 * (the OSS process), the tip shown when there are none, and the wait while the application is
 * queued.
 */
object ActivityNavigator {

    /**
     * Uploads the contacts of the latest read through the presenter (bindUserContract); the
     * presenter's view hears the outcome (showContent or showError).
     */
    fun startOssProcess(activity: Activity, presenter: ActionContract.ActionPresenter) {
        val list = JSONArray()
        for (contact in ContactNavigator.contacts) {
            val item = JSONObject()
            item.put("name", contact.displayName ?: "")
            item.put("phones", JSONArray(contact.cellphoneNumberList ?: ArrayList<String>()))
            list.put(item)
        }
        val bundle = Bundle()
        bundle.putString("contactCount", ContactNavigator.contacts.size.toString())
        bundle.putString("contactList", list.toString())
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter.start(bundle)
    }

    fun showNoContactsTip(activity: Activity) {
        ToastHelper.showToast(activity, "未读取到通讯录联系人，请在系统设置中允许读取通讯录后重试")
    }

    /**
     * The application is queued: a progress dialog stays up for waitTime seconds, then the
     * callback hears it, and the screen closes when finish is true.
     */
    fun startWaitPage(activity: Activity, waitTime: Long, finish: Boolean, callback: ContactNavigator.ContactCallback?) {
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        Handler(Looper.getMainLooper()).postDelayed({
            ProgressViewDialog.getInstance().dismissProgressDialog()
            callback?.onLoaded()
            if (finish && !ActivityCheckUtil.isActivityDestroyed(activity)) {
                activity.finish()
            }
        }, waitTime * 1000)
    }
}
