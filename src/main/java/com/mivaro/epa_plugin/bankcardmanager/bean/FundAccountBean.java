/*
 * Parses the account query response. After the base ApiResponse fields, it copies the account
 * status, result code and message, protocol URLs, company id and fund description strings out of
 * the same JSONObject. AccountRequester builds one from the reply's JSON data and attaches it as
 * that reply's data. Of these fields, only the account status, the success flag and the lqb
 * protocol URL have getters here.
 */
package com.mivaro.epa_plugin.bankcardmanager.bean;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAccountBean extends ApiResponse {
    // 开户状态
    private String isAccountExit;
    // 请求是否成功
    private String isSuccess;
    // 交易结果代码
    private String returnCode;
    // 交易结果消息
    private String returnMsg;
    // 协议url
    private String protocolUrl;
    // lqb协议url
    private String lqbProtocolUrl;
    // 渠道商编号
    private String companyId;
    //失败错误代码
    private String errorCode;
    // 产品id
    private String productId;
    // 基金代码
    private String fundCode;
    // 基金名称
    private String fundName;
    // 基金图片url
    private String imgUrl;


    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        // Runs the base parser first, so the shared response fields are set before the fields
        // specific to this bean. Each key is then copied only if present, which leaves the field
        // null otherwise.
        super.setProperties(jsonObject);
        if(jsonObject.has("errorCode"))
            errorCode = jsonObject.getString("errorCode");

        if(jsonObject.has("companyId"))
            companyId = jsonObject.getString("companyId");

        if(jsonObject.has("fundCode"))
            fundCode = jsonObject.getString("fundCode");

        if(jsonObject.has("fundName"))
            fundName = jsonObject.getString("fundName");

        if(jsonObject.has("imgUrl"))
            imgUrl = jsonObject.getString("imgUrl");

        if(jsonObject.has("isAccountExit"))
            isAccountExit = jsonObject.getString("isAccountExit");

        if(jsonObject.has("isSuccess"))
            isSuccess = jsonObject.getString("isSuccess");

        if(jsonObject.has("productId"))
            productId = jsonObject.getString("productId");

        if(jsonObject.has("protocolUrl"))
            protocolUrl = jsonObject.getString("protocolUrl");

        if(jsonObject.has("lqbProtocolUrl"))
            lqbProtocolUrl = jsonObject.getString("lqbProtocolUrl");

        if(jsonObject.has("returnCode"))
            returnCode = jsonObject.getString("returnCode");

        if(jsonObject.has("returnMsg"))
            returnMsg = jsonObject.getString("returnMsg");

    }

    /**
     * The object is only handed to ApiResponse here. The fields have no initializers, so if the
     * base constructor calls the overridden setProperties, the values it assigns survive
     * construction.
     */
    public FundAccountBean(JSONObject o) {
        super(o);
    }

    public String getIsAccountExit() {
        return isAccountExit;
    }

    /**
     * Overrides the base accessor and returns this class's own isSuccess field. The value
     * therefore comes from the isSuccess key parsed here, or from setIsSuccess, not from anything
     * the base class stores.
     */
    @Override
    public String getIsSuccess() {
        return isSuccess;
    }

    @Override
    public void setIsSuccess(String isSuccess){
        this.isSuccess = isSuccess;
    }

    public String getLqbProtocolUrl() {
        return lqbProtocolUrl;
    }
}
