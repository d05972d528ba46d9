/*
 * Volley request that intercepts delivery. Each response's result is parsed into a ResultBean. If
 * its responseCode equals ReturnCodes.instance.systemErrorCode, the account manager is asked to
 * authenticate instead of passing the response on. Any other code falls through to
 * NetworkBeanRequest's own delivery.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.network

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.accountmodule.callback.AuthResult
import com.mivaro.mobile.epa.accountmodule.callback.EPAModule
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes

/**
 * 网络库接口基类封装
 * */
internal class SimpleRequest : NetworkBeanRequest {
    private val method: Int
    private val url: String
    private val body: String?
    private val listener: Response.Listener<NetworkBean>
    private val errorListener: Response.ErrorListener

    /**
     * This shorter form uses Method.GET with a null body.
     */
    constructor(url: String, listener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : this(Method.GET, url, null, listener, errorListener)

    constructor(method: Int, url: String, body: String?, listener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : super(method, url, body, listener, errorListener) {
        this.method = method
        this.url = url
        this.body = body
        this.listener = listener
        this.errorListener = errorListener
    }

    override fun deliverResponse(o: Any) {
        // The cast is unchecked, so a delivered object of any other type raises ClassCastException
        // here.
        handleResponse(o as NetworkBean)
    }

    protected fun handleResponse(response: NetworkBean) {
        val info = response.result
        val tempBean = ResultBean(info)

        // The codes are compared as strings. When they match, super.deliverResponse is never
        // called, so this response is not handed on.
        if (ReturnCodes.instance.systemErrorCode == tempBean.responseCode) {
            // 登录
            val controller = EPAModule.getIntance(NetKitApplication.getmContext())
            // The context comes from NetKitApplication, and the AuthResult passed overrides no
            // members.
            controller.accountManager.authenticate(NetKitApplication.getmContext(),
                    object : AuthResult {})
        } else {
            super.deliverResponse(response)
        }
    }
}
