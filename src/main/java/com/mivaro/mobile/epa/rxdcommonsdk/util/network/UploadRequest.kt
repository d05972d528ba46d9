/*
 * Upload request whose delivery checks each response's result code before passing it on. It builds
 * a ResultBean from the response result. If the responseCode matches
 * ReturnCodes.instance.systemErrorCode, it starts authentication through EPAModule's account
 * manager rather than handing the response to NetworkUploadRequest.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.network

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.accountmodule.callback.AuthResult
import com.mivaro.mobile.epa.accountmodule.callback.EPAModule
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes

/**
 * 上传请求基类封装
 * */
internal class UploadRequest : NetworkUploadRequest {
    private val method: Int
    private val url: String
    private val params: Map<String, Any>?
    private val timeout: Int
    private val errorListener: Response.ErrorListener
    private val listener: Response.Listener<NetworkBean>

    /**
     * This shorter form fixes the method to POST and the timeout to 0; params may be null.
     */
    constructor(url: String, params: Map<String, Any>?, listener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : this(Method.POST, url, params, 0, listener, errorListener)

    constructor(method: Int, url: String, params: Map<String, Any>?, timeout: Int, listener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : super(method, url, params, timeout, listener, errorListener) {
        this.method = method
        this.url = url
        this.params = params
        this.timeout = timeout
        this.errorListener = errorListener
        this.listener = listener
    }

    override fun deliverResponse(response: NetworkBean) {
        val info = response.result
        val tempBean = ResultBean(info)

        // Only an exact string match diverts the response. Any other code, including an empty one,
        // goes to super.deliverResponse.
        if (ReturnCodes.instance.systemErrorCode == tempBean.responseCode) {
            // 登录
            val controller = EPAModule.getIntance(NetKitApplication.getmContext())
            // The application context comes from NetKitApplication, and the AuthResult object
            // overrides no members.
            controller.accountManager.authenticate(NetKitApplication.getmContext(),
                    object : AuthResult {})
        } else {
            super.deliverResponse(response)
        }
    }
}
