/*
 * Parses one red-packet income or expense record from a JSON object into public string fields for
 * the detail list. setProperties copies each key with optString, turns a "null" balance into an
 * empty string, and adds a sign to the amount based on ioFlag.
 */
package com.mivaro.epa_plugin.redpackets.net.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.epa_plugin.api.response.ApiResponse;

/**
 * 单笔红包明细记录对象
 */
public class RedPacketChargeItem extends ApiResponse {

    /** 金额 **/
    public String amount;
    /** 收支标志 0：收入 1：支出 **/
    public String ioFlag;
    /** 订单状态 **/
    public String chargeStatus;
    /** 红包服务类型名称 **/
    public String redPacketTypeName;
    /** 充值日期 **/
    public String chargeTime;
    /** 订单号 **/
    public String orderNo;
    /** 短名 **/
    public String briefCode;

    // 余额
    public String balAmount;

    public RedPacketChargeItem(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {

        super.setProperties(jsonObject);

        if (jsonObject != null) {

            // optString returns an empty string for a missing key, so each field is non-null once
            // this block has run.
            amount = jsonObject.optString("amount");
            ioFlag = jsonObject.optString("ioFlag");
            // The displayed status comes from the key chargeStatusCN, not from a key named
            // chargeStatus.
            chargeStatus = jsonObject.optString("chargeStatusCN");
            redPacketTypeName = jsonObject.optString("redPacketTypeName");
            chargeTime = jsonObject.optString("chargeTime");
            orderNo = jsonObject.optString("orderNo");
            briefCode = jsonObject.optString("briefCode");
            balAmount = jsonObject.optString("balAmount");

            // A literal "null" becomes empty so that the list adapter hides the balance line
            // instead of printing that word.
            if ("null".equals(balAmount)) {
                balAmount = "";
            }

            // Example: amount "12.00" with ioFlag "0" becomes "+12.00", and with "1" becomes
            // "-12.00". Any other flag, including an empty one, leaves the amount unsigned.
            if ("0".equals(ioFlag)) {
                amount = "+" + amount;
            } else if ("1".equals(ioFlag)) {
                amount = "-" + amount;
            }

        }
    }

}
