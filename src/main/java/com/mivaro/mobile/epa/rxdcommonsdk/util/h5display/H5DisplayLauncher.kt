/*
 * Builds intents for an in-app H5 webview, starts them, and forwards URLs to the host app.
 * startWebview packs the title-bar, back-URL and scroll options into extras on an intent whose
 * action is the webview type. startWithIntent then stores the caller's callback, installs a bridge
 * as the webview activity's static exit callback, points "android" intents at
 * RxdH5DisplayAndroidWebviewActivity and starts the intent. Each launch overwrites both the stored
 * callback and the activity's exit callback. The openUrlInHost methods prefer the callback in
 * AppSettings.CallbackHolder and fall back to a local broadcast.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.h5display

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings

object H5DisplayLauncher {
    /**
     * Intent extra keys written by startWebview; startWithIntent reads urlKey back for logging.
     */
    val sourceFlagKey = "sourceFlag"

    val urlKey = "url"

    val backUrlKey = "backUrl"

    val titleBarTitleKey = "titleBarTitle"

    val titleBarLeftBtnKey = "titleBarLeftBtn"

    val titleBarRightBtnKey = "titleBarRightBtn"

    val canWebviewAutoScrollKey = "canWebviewAutoScroll"

    /**
     * Literal text stored as the source flag when none is given, so that extra is always present.
     */
    val nullValue = "null"

    val waywardLoanPageName = "aboutWaywardLoan"

    private val phoneGangSettingKey = "phoneGangSetting"

    val preCreditQuotaApplyName = "phoneGangPreCreditQuotaApply"

    /**
     * Intent actions that select the webview; startWithIntent compares the intent's action against
     * these.
     */
    val androidAction = "android"

    private val ucAction = "uc"

    /**
     * Overwritten on every launch; H5DisplayCallbackBridge invokes this field whenever its own
     * constructor callback is non-null.
     */
    private var currentCallback: H5DisplayCallback? = null

    /**
     * The intent must carry extras, because the !! throws otherwise. With action "android" the
     * component is set to the webview activity; any other action starts the intent as given.
     */
    fun startWithIntent(context: Context, intent: Intent, callback: H5DisplayCallback?) {
        val url = intent.extras!!.getString(urlKey)
        LogUtils.e("~~~devuser~~~ >>> startH5DisplayActivity() >>> Url", if (url == null) "null\n" else "$url\n")
        currentCallback = callback
        // This is a static hook on the activity, so only the bridge from the latest launch
        // receives exit events.
        RxdH5DisplayAndroidWebviewActivity.exitCallback = H5DisplayCallbackBridge(callback)
        val action = intent.action
        if (action == androidAction) {
            intent.setClass(context, RxdH5DisplayAndroidWebviewActivity::class.java)
        } else if (action == ucAction) {
            // The UC webview intent is started unchanged.
        }
        context.startActivity(intent)
    }

    // Relays the webview's exit events to the most recently registered callback.
    private class H5DisplayCallbackBridge(private val callback: H5DisplayCallback?) : RxdH5DisplayAndroidWebviewActivity.ExitCallback {
        override fun onDiscard() {
            if (callback != null) {
                currentCallback!!.onDismiss()
            }
        }

        override fun onBackUrlReached() {
            if (callback != null) {
                currentCallback!!.onBack()
            }
        }
    }

    /**
     * Empty backUrl or title-bar texts leave their extras out, while an empty sourceFlag is stored
     * as the text "null", and url is stored even when null. Example: sourceFlag "" and backUrl "x"
     * give sourceFlag="null" and backUrl="x", with no title extras.
     */
    fun startWebview(context: Context, webviewType: String,
                     sourceFlag: String, url: String?, backUrl: String?, titleBarTitle: String,
                     titleBarLeftBtn: String, titleBarRightBtn: String, canWebviewAutoScroll: Boolean, callback: H5DisplayCallback?) {
        // The webview type becomes the intent action, which startWithIntent uses to choose the
        // target activity.
        val intent = Intent(webviewType)
        if (!TextUtils.isEmpty(sourceFlag)) {
            intent.putExtra(sourceFlagKey, sourceFlag)
        } else {
            intent.putExtra(sourceFlagKey, nullValue)
        }
        intent.putExtra(urlKey, url)
        if (!TextUtils.isEmpty(backUrl)) {
            intent.putExtra(backUrlKey, backUrl)
        }
        if (!TextUtils.isEmpty(titleBarTitle)) {
            intent.putExtra(titleBarTitleKey, titleBarTitle)
        }
        if (!TextUtils.isEmpty(titleBarLeftBtn)) {
            intent.putExtra(titleBarLeftBtnKey, titleBarLeftBtn)
        }
        if (!TextUtils.isEmpty(titleBarRightBtn)) {
            intent.putExtra(titleBarRightBtnKey, titleBarRightBtn)
        }
        intent.putExtra(canWebviewAutoScrollKey, canWebviewAutoScroll)
        startWithIntent(context, intent, callback)
    }

    /**
     * Passes empty texts, so only url, backUrl, the "null" source flag and
     * canWebviewAutoScroll=false are set.
     */
    fun startWebviewWithBackUrl(context: Context, webviewType: String, url: String?, backUrl: String, callback: H5DisplayCallback?)
            = startWebview(context, webviewType, "", url, backUrl, "", "", "", false, callback)

    /**
     * With the default empty backUrl, no backUrl extra is written.
     */
    fun startAndroidWithBackUrl(context: Context, url: String?, backUrl: String = "", callback: H5DisplayCallback? = null)
            = startWebviewWithBackUrl(context, androidAction, url, backUrl, callback)

    /**
     * When a host callback is registered, the URL goes to it and no broadcast is sent. Otherwise a
     * local broadcast carrying the url extra reaches only receivers in this process.
     */
    fun openUrlInHost(context: Context, url: String) {
        if (AppSettings.CallbackHolder.callback != null)
            AppSettings.CallbackHolder.callback?.onResult(url)
        else {
            val intent = Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST")
            intent.putExtra("url", url)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Routes the URL the same way as openUrlInHost but adds the isRecmdFromAccount flag; that flag
     * travels only on the broadcast path, not to the callback.
     */
    fun openUrlInHostRecommended(context: Context, url: String) {
        if (AppSettings.CallbackHolder.callback != null)
            AppSettings.CallbackHolder.callback?.onResult(url)
        else {
            val intent = Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST")
            intent.putExtra("isRecmdFromAccount", true)
            intent.putExtra("url", url)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * The bridge relays the webview's discard event to onDismiss and its back-URL event to onBack.
     */
    interface H5DisplayCallback {

        fun onDismiss()

        fun onBack()
    }

}
