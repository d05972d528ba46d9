/*
 * Shows the credit authorization page by adding RxdH5WithButtonFragment. It holds a static
 * listener that callers set before launching it, to learn whether the page loaded or failed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton

import android.os.Bundle
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity

/**
 *
 * 征信授权界面
 */
class RxdH5WithButtonActivity : RxdBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(RxdH5WithButtonFragment(), RxdH5WithButtonFragment.getTag())
    }

    companion object {
        /**
         * This is static and lateinit: it must be assigned before it is read, and each assignment
         * replaces the listener for every instance.
         */
        lateinit var onPageFinishedListener: OnPageFinishedListener
    }

    // 页面打开/跳转状态监听
    interface OnPageFinishedListener {
        // 页面打开后执行
        fun onPageFinished()

        // 页面加载失败执行
        fun onPageError()
    }
}
