/*
 * Carries the response after a card password is entered or a card is bound to an online account,
 * read from a parsed JSON map. Each field defaults to an empty string and takes the map's string
 * only when its key is present. The balance in basicValue is cut to its whole part before it is
 * kept. The object is Serializable so it can travel as an intent extra.
 */
package com.mivaro.mobile.msd.login.mergetwo.model;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.io.Serializable;
import java.util.Map;

/**
 * 电子卡号输入密码后回调数据<br>
 * 电子卡绑定网上帐号回调数据
 *
 */
public class OfflineCardBindingBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String remainTimes = "";
    public String usableStat = "";
    public String status = "";
    public String custNum = "";
    public String basicValue = "";// 余额
    public String result = "";
    public String mainCustNum = "";
    public String subCustNum = "";
    public String cardMobileNum = "";
    public String cardMobileStat = "";
    public String b2cMobileNum = "";
    public String b2cMobileStat = "";

    /**
     * Each key is read on its own. Order matters only in that basicValue must be read before it is
     * trimmed below.
     */
    public OfflineCardBindingBean(Map<String, JSONDataHolder> map) {
        super();

        this.remainTimes = map.containsKey("remainTimes") ? map.get("remainTimes").getString() : "";
        this.usableStat = map.containsKey("usableStat") ? map.get("usableStat").getString() : "";
        this.status = map.containsKey("status") ? map.get("status").getString() : "";
        this.custNum = map.containsKey("custNum") ? map.get("custNum").getString() : "";
        this.basicValue = map.containsKey("basicValue") ? map.get("basicValue").getString() : "";

        // Drops everything from the first dot onward, so "125.50" becomes "125" and "1.2.3"
        // becomes "1". Values with no dot, including "", stay as they are.
        if (basicValue.contains(".")) {
            basicValue = basicValue.substring(0, basicValue.indexOf("."));
        }

        this.result = map.containsKey("result") ? map.get("result").getString() : "";
        this.mainCustNum = map.containsKey("mainCustNum") ? map.get("mainCustNum").getString() : "";
        this.subCustNum = map.containsKey("subCustNum") ? map.get("subCustNum").getString() : "";
        this.cardMobileNum = map.containsKey("cardMobileNum") ? map.get("cardMobileNum").getString() : "";
        this.cardMobileStat = map.containsKey("cardMobileStat") ? map.get("cardMobileStat").getString() : "";
        this.b2cMobileNum = map.containsKey("b2cMobileNum") ? map.get("b2cMobileNum").getString() : "";
        this.b2cMobileStat = map.containsKey("b2cMobileStat") ? map.get("b2cMobileStat").getString() : "";
    }
}
