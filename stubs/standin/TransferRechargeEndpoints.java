/*
 * Stand-in server, part transfer-recharge: the wallet service (sdkservice) as the transfer and
 * recharge cashiers call it. It answers unpaid: every call that would take money or close a
 * payment (submitTransPays, validateSmsAndTransPays, signQuickTransPays, installCertTransPays,
 * recharge/validateSms, recharge/signPay) and the activation that completes a first quick payment
 * fail with a "not charged" message; certificates are not issued.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class TransferRechargeEndpoints {
    /** Hosts of the wallet service per environment (transfer EnvConfig, recharge PayConfig): prd, pre, sit. */
    private static final String[] HOSTS = {"sdks.payhost.example", "sdkspre.payhost-test.example", "sdkssit.payhost-test.example"};

    private static final String NOT_CHARGED = "支付未完成：测试服务不扣款";

    private TransferRechargeEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : HOSTS) {
            String base = "/sdkservice/";
            // transfer cashier: answers carry their payload as a JSON object
            server.on(host, base + "showCashier/showTransCashier.do", request -> answer("0000", "", cashier("转账")));
            server.on(host, base + "sdkSendSms/sendTransSms.do", request -> answer("0000", "", sms()));
            server.on(host, base + "card/quickPayTransCardBin.do", request -> answer("0000", "", cardBin()));
            server.on(host, base + "card/queryTransBankList.do", request -> answer("0000", "", banks()));
            server.on(host, base + "pays/validateSmsAndTransPays.do", request -> notCharged());
            server.on(host, base + "pays/signQuickTransPays.do", request -> notCharged());
            server.on(host, base + "pays/installCertTransPays.do", request -> notCharged());
            server.on(host, base + "user/certCheck.do", request -> answer("0001", "未找到可用的数字证书", null));
            server.on(host, base + "user/sendPhoneCode.do", request -> answer("0001", "暂不能安装数字证书", null));
            server.on(host, base + "user/applyCert.do", request -> answer("0001", "暂不能安装数字证书", null));
            server.on(host, base + "user/activeCert.do", request -> answer("0001", "暂不能安装数字证书", null));
            // shared by both cashiers: no payload on failure, so neither encoding matters
            server.on(host, base + "pays/submitTransPays.do", request -> notCharged());
            // recharge cashier: answers carry their payload as Base64 of its JSON text
            server.on(host, base + "recharge/showCashier.do", request -> answerEncoded("0000", "", cashier("充值")));
            server.on(host, base + "recharge/sendSms.do", request -> answerEncoded("0000", "", sms()));
            server.on(host, base + "recharge/cardCheck.do", request -> answerEncoded("0000", "", cardBin()));
            server.on(host, base + "card/queryBankList.do", request -> answerEncoded("0000", "", banks()));
            server.on(host, base + "recharge/validateSms.do", request -> notCharged());
            server.on(host, base + "recharge/signPay.do", request -> notCharged());
            // account activation (user service)
            server.on(host, base + "user/sdkCompleteUserInfo.do", request -> notCharged());
            // the activation's phone check (both SDKs): the code is sent, and any code passes
            server.on(host, base + "user/sendPhoneValidateCode.do", request -> "{\"success\":true,\"message\":\"\"}");
            server.on(host, base + "user/validateBindPhoneCode.do", request -> "{\"success\":true,\"message\":\"\"}");
        }
    }

    /**
     * The cashier of one order of 100.00: the balance (checked) and one signed quick-pay card
     * (with its protocol on the transfer sheet).
     */
    private static JsonObject cashier(String what) {
        JsonObject order = new JsonObject();
        order.addProperty("payOrderId", "P" + System.currentTimeMillis());
        order.addProperty("orderType", "02");
        order.addProperty("totalFee", "10000");
        JsonArray modes = new JsonArray();
        JsonObject balance = new JsonObject();
        balance.addProperty("name", "账户余额");
        balance.addProperty("payTypeCode", "EPP_BALANCE");
        balance.addProperty("payChannelCode", "EPP");
        balance.addProperty("providerCode", "EPP");
        balance.addProperty("rcsCode", "1");
        balance.addProperty("balance", "50000");
        balance.addProperty("singleLimit", "500000");
        balance.addProperty("monthSumLimit", "2000000");
        balance.addProperty("isUsable", true);
        balance.addProperty("isChecked", true);
        modes.add(balance);
        JsonObject card = new JsonObject();
        card.addProperty("name", "快捷支付");
        card.addProperty("payTypeCode", "QUICK_PAY");
        card.addProperty("payChannelCode", "QUICKPAY");
        card.addProperty("providerCode", "ICBC");
        card.addProperty("rcsCode", "1");
        card.addProperty("singleLimit", "500000");
        card.addProperty("dayLimit", "1000000");
        card.addProperty("isUsable", true);
        JsonObject stamp = new JsonObject();
        stamp.addProperty("quikAuthId", "AUTH0001");
        stamp.addProperty("bankName", "工商银行");
        stamp.addProperty("typecn", "储蓄卡");
        stamp.addProperty("endNum", "8888");
        card.add("qpayStamp", stamp);
        if ("转账".equals(what)) {
            // the transfer sheet shows the card's quick-pay protocol link while the card is chosen
            card.addProperty("protocolUrl", "https://" + HOSTS[0] + "/sdkservice/protocol/quickPayProtocol.htm");
        }
        modes.add(card);
        JsonObject account = new JsonObject();
        account.addProperty("userName", "13800000001");
        account.addProperty("nickName", "用户" + what);
        account.addProperty("isActivate", true);
        account.addProperty("isBindPhone", true);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject security = new JsonObject();
        security.addProperty("isReqPaymentPwd", true);
        security.addProperty("isOpenPhonePwd", true);
        JsonObject data = new JsonObject();
        data.add("orderInfo", order);
        data.add("payModeStamp", modes);
        data.add("salesModeStamp", new JsonArray());
        data.add("eppAccountUserInfoList", accounts);
        data.add("security", security);
        return data;
    }

    private static JsonObject sms() {
        JsonObject info = new JsonObject();
        info.addProperty("hidePhone", "138****0001");
        info.addProperty("smsSessionId", "S" + System.currentTimeMillis());
        info.addProperty("paySerialNum", "N" + System.currentTimeMillis());
        info.addProperty("sendSmsStatus", true);
        JsonObject data = new JsonObject();
        data.addProperty("smsType", "QUICK_PAY_SIGN");
        data.add("smsInfo", info);
        return data;
    }

    private static JsonObject cardBin() {
        JsonObject data = new JsonObject();
        data.addProperty("bankName", "工商银行");
        data.addProperty("bankRescId", "ICBC");
        data.addProperty("cardType", "1");
        data.addProperty("cardTypeCn", "储蓄卡");
        data.addProperty("payChannelCode", "QUICKPAY");
        data.addProperty("payTypeCode", "QUICK_PAY");
        data.addProperty("providerCode", "ICBC");
        data.addProperty("rcsCode", "1");
        return data;
    }

    /** The banks quick pay can sign, grouped by the initial of their name, as the bank list reads them. */
    private static JsonObject banks() {
        JsonObject deposit = new JsonObject();
        deposit.add("G", bankGroup("工商银行"));
        deposit.add("J", bankGroup("建设银行", "交通银行"));
        JsonObject credit = new JsonObject();
        credit.add("Z", bankGroup("招商银行"));
        JsonObject data = new JsonObject();
        data.add("depositBank", deposit);
        data.add("creditBank", credit);
        return data;
    }

    private static JsonArray bankGroup(String... names) {
        JsonArray array = new JsonArray();
        for (String name : names) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankRescName", name);
            bank.addProperty("bankIconUrl", "");
            bank.addProperty("singleLimit", "500000");
            bank.addProperty("dayLimit", "1000000");
            array.add(bank);
        }
        return array;
    }

    private static String answer(String code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMsg", message);
        if (data != null) {
            answer.add("responseData", data);
        }
        return answer.toString();
    }

    private static String answerEncoded(String code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMsg", message);
        answer.addProperty("responseData", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        return answer.toString();
    }

    /** The payment failed; nothing was charged. */
    private static String notCharged() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0099");
        answer.addProperty("responseMsg", NOT_CHARGED);
        answer.addProperty("success", false);
        answer.addProperty("errorMsg", NOT_CHARGED);
        return answer.toString();
    }
}
