/*
 * Stand-in server, part paysdk: the cashier SDK's service (sdkservice), the pay kernel's
 * password-finding service, its system-time query and its picture upload. The pay side answers
 * unpaid: every call that would take money (submitPay, validateSmsAndPay, signQuickPay) and the
 * activation that closes a first quick payment fail with a "not charged" message; submitPay may
 * instead ask for the SMS code first (state "paysdk.payment"), which takes no money either.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class PaysdkEndpoints {
    /** Hosts of the cashier service per environment (paysdk EnvConfig): prd, pre/sit/dev. */
    private static final String[] CASHIER_HOSTS = {"sdks.acme.example", "sdkspre.acme-test.example", "sdkssit.acme-test.example"};
    /** Hosts of the kernel's service (paysdk.kernel EnvironmentConfig): prd, pre, sit. */
    private static final String[] KERNEL_HOSTS = {"sdks.shoppay.example", "sdkspre.testpay.example", "sdkssit.testpay.example"};
    private static final String[] PHONEPAD_HOSTS = {"fiapp.shoppay.example", "fiapppre.testpay.example", "fiappsit.testpay.example"};
    private static final String[] UPLOAD_HOSTS = {"mpay.shoppay.example", "mpaypre.testpay.example"};

    private static final String NOT_CHARGED = "支付未完成：测试服务不扣款";

    private PaysdkEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : CASHIER_HOSTS) {
            String base = "/sdkservice/";
            for (String path : new String[] {"showCashier/showCashier.do", "showCashier/showCashierAPSNew.do",
                    "showCashier/rePayShowCashierNew.do"}) {
                server.on(host, base + path, request -> cashier(String.valueOf(server.state.getOrDefault("paysdk.account", "13800000001"))));
            }
            server.on(host, base + "pay/submitPay.do", request -> "sms".equals(server.state.get("paysdk.payment"))
                    ? smsStep() : notCharged("PAY010"));
            server.on(host, base + "pay/validateSmsAndPay.do", request -> notCharged("PAY010"));
            server.on(host, base + "pay/signQuickPay.do", request -> notCharged("PAY010"));
            server.on(host, base + "user/completeUserInfo.do", request -> notCharged("PAY010"));
            server.on(host, base + "sendSms/sendSmsByType.do", request -> sms());
            server.on(host, base + "creditPay/queryInstalmentInfo.do", request -> instalments());
            server.on(host, base + "card/signCardCheck.do", request -> cardCheck());
            server.on(host, base + "card/queryBankCards.do", request -> bankCards());
            server.on(host, base + "user/sendPhoneValidateCode.do", request -> ok(new JsonObject()));
            server.on(host, base + "user/validateBindPhoneCode.do", request -> ok(new JsonObject()));
            server.on(host, base + "user/cancelContract.do", request -> ok(new JsonObject()));
        }
        for (String host : KERNEL_HOSTS) {
            String base = "/sdkservice/sdkResetPwd/";
            server.on(host, base + "getValidateRule.do", request -> validateRule());
            server.on(host, base + "validateQuickCard.do", request -> reset("isSendSMS", true));
            server.on(host, base + "sendValidateSMS.do", request -> reset(null, false));
            server.on(host, base + "validateCertNoAndSMS.do", request -> reset(null, false));
            server.on(host, base + "resetPwd.do", request -> reset(null, false));
        }
        for (String host : PHONEPAD_HOSTS) {
            server.on(host, "/phonepad/preview/querySystemInfo.do", request -> systemInfo());
        }
        for (String host : UPLOAD_HOSTS) {
            server.on(host, "/epwm/realAuth/certImgUploadForAndroid.htm", request -> reset(null, false));
        }
    }

    /**
     * The cashier for one order of 39.90: the balance, one signed quick-pay card and the credit
     * channel with instalments, for the account in state "paysdk.account" (the phone account
     * 13800000001 unless a test names another, such as an e-mail account with no phone bound).
     */
    private static String cashier(String userName) {
        JsonObject order = new JsonObject();
        order.addProperty("payOrderId", "P" + System.currentTimeMillis());
        order.addProperty("tradeOrderId", "T20240504000001");
        order.addProperty("orderType", "01");
        order.addProperty("totalFee", "3990");
        JsonArray modes = new JsonArray();
        JsonObject balance = new JsonObject();
        balance.addProperty("name", "账户余额");
        balance.addProperty("payMode", "EppBalance");
        balance.addProperty("balance", "10000");
        balance.addProperty("singleLimit", "500000");
        balance.addProperty("monthSumLimit", "2000000");
        balance.addProperty("isUsable", true);
        balance.addProperty("isChecked", true);
        modes.add(balance);
        JsonObject card = new JsonObject();
        card.addProperty("name", "快捷支付");
        card.addProperty("payMode", "QuickPay");
        card.addProperty("singleLimit", "500000");
        card.addProperty("dayLimit", "1000000");
        card.addProperty("isUsable", true);
        JsonObject stamp = new JsonObject();
        stamp.addProperty("authPK", "AUTH0001");
        stamp.addProperty("bankRescId", "ICBC");
        stamp.addProperty("bankName", "工商银行");
        stamp.addProperty("typecn", "储蓄卡");
        stamp.addProperty("endNum", "8888");
        card.add("qpayStamp", stamp);
        modes.add(card);
        JsonObject credit = new JsonObject();
        credit.addProperty("name", "信用付");
        credit.addProperty("payMode", "CreditPay");
        credit.addProperty("balance", "500000");
        credit.addProperty("singleLimit", "500000");
        credit.addProperty("monthSumLimit", "2000000");
        credit.addProperty("isUsable", true);
        credit.addProperty("canInstallment", true);
        credit.addProperty("installments", "1");
        modes.add(credit);
        JsonArray accounts = new JsonArray();
        JsonObject account = new JsonObject();
        account.addProperty("userName", userName);
        account.addProperty("isActivate", true);
        accounts.add(account);
        JsonObject security = new JsonObject();
        security.addProperty("isReqPaymentPwd", true);
        security.addProperty("isOpenPhonePwd", true);
        JsonObject data = new JsonObject();
        data.add("orderInfo", order);
        data.add("payModeStamp", modes);
        data.add("eppAccountUserInfoList", accounts);
        data.add("security", security);
        return ok(data);
    }

    /**
     * submitPay when state "paysdk.payment" is "sms": no payment yet, the code went to the phone
     * and must follow (validateSmsAndPay then answers not charged).
     */
    private static String smsStep() {
        JsonObject sms = new JsonObject();
        sms.addProperty("maskPhone", "138****0001");
        sms.addProperty("smsSessionId", "S" + System.currentTimeMillis());
        sms.addProperty("smsType", "SDK");
        JsonObject data = new JsonObject();
        data.addProperty("payOrderId", "P" + System.currentTimeMillis());
        data.addProperty("reqCheckSmsCode", true);
        data.addProperty("sendSmsCodeSucces", true);
        data.add("smsInfo", sms);
        return ok(data);
    }

    private static String sms() {
        JsonObject data = new JsonObject();
        data.addProperty("maskPhone", "138****0001");
        data.addProperty("smsSessionId", "S" + System.currentTimeMillis());
        data.addProperty("authPK", "AUTH0001");
        data.addProperty("smsType", "SDK");
        return ok(data);
    }

    private static String instalments() {
        JsonArray plans = new JsonArray();
        for (String[] plan : new String[][] {{"3", "13.55", "0.45", "40.65"}, {"6", "6.90", "0.25", "41.40"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("instalments", plan[0]);
            item.addProperty("eachWareAmount", plan[1]);
            item.addProperty("eachWareFee", plan[2]);
            item.addProperty("finalAmount", plan[3]);
            plans.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("able", true);
        data.addProperty("canInstalment", true);
        data.add("instalmentInfos", plans);
        return ok(data);
    }

    private static String cardCheck() {
        JsonObject data = new JsonObject();
        data.addProperty("bankRescId", "ICBC");
        data.addProperty("bankName", "工商银行");
        data.addProperty("bankNameAbbr", "ICBC");
        data.addProperty("cardType", "1");
        data.addProperty("cardTypeCn", "储蓄卡");
        data.addProperty("bankIconUrl", "");
        data.addProperty("readOnly", false);
        return ok(data);
    }

    private static String bankCards() {
        JsonObject credit = new JsonObject();
        credit.add("G", banks("广发银行"));
        credit.add("Z", banks("招商银行", "中信银行"));
        JsonObject deposit = new JsonObject();
        deposit.add("G", banks("工商银行"));
        deposit.add("J", banks("建设银行", "交通银行"));
        deposit.add("N", banks("农业银行"));
        JsonObject data = new JsonObject();
        data.add("creditBank", credit);
        data.add("depositBank", deposit);
        return ok(data);
    }

    private static JsonArray banks(String... names) {
        JsonArray array = new JsonArray();
        for (String name : names) {
            JsonObject bank = new JsonObject();
            bank.addProperty("eBankName", name);
            // The cashier pairs names and icons by position, so every bank has an icon address.
            bank.addProperty("bankIconUrl", "https://sdks.acme.example/sdkservice/bankicon/" + array.size() + name.hashCode() + ".png");
            array.add(bank);
        }
        return array;
    }

    /** How the password can be found again: by the bound card listed. */
    private static String validateRule() {
        JsonObject card = new JsonObject();
        card.addProperty("bankName", "工商银行");
        card.addProperty("cardNo", "8888");
        JsonArray cards = new JsonArray();
        cards.add(card);
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "");
        answer.addProperty("isQuickCard", true);
        answer.addProperty("isSendSMS", false);
        answer.add("cardBinItemList", cards);
        return answer.toString();
    }

    private static String reset(String flag, boolean value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "");
        if (flag != null) {
            answer.addProperty(flag, value);
        }
        return answer.toString();
    }

    private static String systemInfo() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("sysCurrentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return answer.toString();
    }

    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer.toString();
    }

    /** The payment failed; data still names the pay order, as the cashier reads it on failure too. */
    private static String notCharged(String errorCode) {
        JsonObject data = new JsonObject();
        data.addProperty("payOrderId", "P" + System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("message", NOT_CHARGED);
        answer.add("data", data);
        return answer.toString();
    }
}
