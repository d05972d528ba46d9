/*
 * Hosts the main home screen. On creation it puts a loading fragment in fl_content and asks
 * HomeDataHelper for the credit data. It then swaps in the home fragment, launches a web page, or
 * shows the error fragment with the message. The error fragment posts a refreshKey StatusPair on
 * EventBus, which this activity answers by reloading, and a failed reload posts errorKey back so
 * that fragment updates its text. Every load callback checks that the activity is not destroyed
 * before it touches fragments or the dialog.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.view

import android.app.Activity
import android.app.Fragment
import android.app.FragmentTransaction
import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdcommonsdk.util.permission.PermissionHelper
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.CreditQuota
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.net.HomeDataHelper
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.StatusPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RxdMainHomeActivity : Activity() {

    private val tag = RxdMainHomeActivity::class.java.simpleName

    /**
     * Created in loadHomeData and kept so refreshHomeData can call loadCredit again; while it is
     * null, a refresh sends no request.
     */
    private var homeDataLoader: HomeDataHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_main_home)
        // Registered here and unregistered in onDestroy, so refreshKey events reach handleEvent
        // only while the activity lives.
        EventBus.getDefault().register(this)
        loadHomeData()
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_main_home))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(mainHomeEvent: StatusPair) {
        // Only refreshKey is acted on; the errorKey event that refreshHomeData posts also arrives
        // here and falls into the empty branch.
        when (mainHomeEvent.key) {
            StatusPair.refreshKey -> refreshHomeData()
            else -> {

            }
        }
    }

    /**
     * 添加fragment
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        // commitAllowingStateLoss lets the transaction commit even after the instance state was
        // saved, so a late network callback does not throw; such a change may be lost on restore.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment, tag)
                .commitAllowingStateLoss()
    }

    /**
     * 替换fragment
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        // Replace removes whatever fragment holds fl_content, such as the loading or error
        // fragment, and fades the new one in.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.fl_content, fragment, tag)
                .commitAllowingStateLoss()
    }

    /**
     * 加载首页数据
     */
    private fun loadHomeData() {
        // The loading fragment goes in first, so the later replace in showHome or onError takes
        // its place.
        addFragment(RxdMainHomeLoadingFragment(), "RxdMainHomeLoadingFragment")
        homeDataLoader = HomeDataHelper()
        homeDataLoader?.loadCredit(object : HomeDataHelper.CreditCallback {
            override fun onSuccess(dataModel: CreditQuota) {
                // The answer can arrive after the activity is gone; skipping then avoids fragment
                // transactions on a destroyed activity.
                if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdMainHomeActivity)) {
                    showHome(dataModel)
                }
            }

            override fun onError(errorMsg: String) {
                if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdMainHomeActivity)) {
                    val fragment = RxdMainHomeErrorFragment()
                    val bundle = Bundle()
                    // The key errormsg must match the one RxdMainHomeErrorFragment.initViews
                    // reads.
                    bundle.putString("errormsg", errorMsg)
                    fragment.arguments = bundle
                    replaceFragment(fragment, "RxdMainHomeErrorFragment")
                }
            }
        })
    }

    /**
     * Shows the screen that the contract status calls for: the home for C, the web page for D.
     */
    private fun showHome(dataModel: CreditQuota) {
        when (dataModel.contractStatus) {
            RxdConstants.TypeCode.typeCodeC -> {
                val fragment = MainHomeFragment()
                val bundle = Bundle()
                // The whole JSON object travels as a string under homedata for MainHomeFragment to
                // read.
                bundle.putString("homedata", dataModel.jsonObject.toString())
                fragment.arguments = bundle
                replaceFragment(fragment, "RxdMainHomeFragment")
            }
            RxdConstants.TypeCode.typeCodeD -> {
                // Requires isPass to be non-null; finish() then closes this activity, leaving only
                // the launched page.
                H5DisplayLauncher.startAndroidWithBackUrl(this@RxdMainHomeActivity, dataModel.isPass!!)
                finish()
            }
            else -> {

            }
        }
    }

    /**
     * 刷新首页数据
     */
    private fun refreshHomeData() {
        // Shown over the current fragment; each callback dismisses it only after the destroyed
        // check passes.
        ProgressViewDialog.getInstance().showProgressDialog(this)
        // This reuses the loader made in loadHomeData. On success it picks the screen by
        // contractStatus, as loadHomeData does.
        homeDataLoader?.loadCredit(object : HomeDataHelper.CreditCallback {
            override fun onSuccess(dataModel: CreditQuota) {
                if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdMainHomeActivity)) {
                    // Replaces whatever is in fl_content, such as the error fragment whose refresh
                    // button started this reload.
                    showHome(dataModel)
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }

            override fun onError(errorMsg: String) {
                if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdMainHomeActivity)) {
                    // No new fragment is made on failure; posting errorKey lets the error fragment
                    // already on screen change its message in place.
                    EventBus.getDefault().post(StatusPair(StatusPair.errorKey, errorMsg))
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results go to PermissionHelper before the base call, so requests made through that
        // helper get their answer.
        if (null != permissions && null != grantResults) {
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults!!)
    }
}
