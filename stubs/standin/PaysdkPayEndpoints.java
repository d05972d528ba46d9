/*
 * Stand-in server, part paysdk-pay: the cashier's service (com.mivaro.mobile.paysdk.pay, PayConfig's
 * sdkservice hosts) as its pages parse it: {"responseCode", "responseMsg", "responseData"}. The pay
 * side answers unpaid: submitting a payment, the SMS code sent with a payment, a credit payment, a
 * quick payment with a new card and the activation that closes it all fail with a "not charged"
 * message, and no certificate is issued. Sign-in inside the cashier answers for the users of
 * data.json (the password arrives as its MD5); an SMS code "sent" here is always 123456.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class PaysdkPayEndpoints {
    /** PayConfig's cashier service: prd, pre, prexg, sit. */
    private static final String[] HOSTS = {"sdks.shoppay.example", "sdkspre.testpay.example",
            "sdksprexg.testpay.example", "sdkssit.testpay.example"};
    private static final String NOT_CHARGED = "支付未完成：测试服务不扣款";
    private static final String SMS_CODE = "123456";
    private static final String WRONG_PWD = "支付密码错误，您还可以输入2次";

    private PaysdkPayEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : HOSTS) {
            String base = "/sdkservice/";
            server.on(host, base + "cashier/showCashier.do", r -> ok(promoted(server, cashier())));
            server.on(host, base + "cashier/showExternalCashier.do", r -> ok(cashier()));
            server.on(host, base + "pays/submitPays.do", r -> smsFirst(server) ? ok(smsStep())
                    : "cert".equals(server.state.get("paysdk.payment")) ? ok(certStep())
                    // State "paysdk.payment" = "wrongPwd" (set only by a test): the password is refused, with no data.
                    : "wrongPwd".equals(server.state.get("paysdk.payment")) ? fail("0214", WRONG_PWD) : notCharged());
            server.on(host, base + "pays/validateSmsAndPays.do", r -> notCharged());
            server.on(host, base + "pays/signQuickPays.do", r -> notCharged());
            server.on(host, base + "sms/sendPaySms.do", r -> ok(sms()));
            server.on(host, base + "creditPay/queryInstalmentDetail.do", r -> ok(instalments()));
            server.on(host, base + "cert/applyCert.do", r -> fail("0301", "证书服务暂不可用，请稍后再试"));
            server.on(host, base + "jotPay/setJotPay.do", r -> ok(new JsonObject()));
            server.on(host, base + "willPay/showWillPayCashier.do", r -> ok(creditCashier(server)));
            server.on(host, base + "willPay/willPays.do", r -> smsFirst(server) ? ok(smsStep()) : notCharged());
            server.on(host, base + "willPay/validateSmsAndWillPays.do", r -> notCharged());
            server.on(host, base + "willPay/sendWillPaySms.do", r -> ok(sms()));
            server.on(host, base + "card/cardBinCheck.do", r -> ok(cardBin()));
            server.on(host, base + "card/sendSignCardSms.do", r -> ok(signCardSms()));
            server.on(host, base + "card/queryBankList.do", r -> ok(bankList()));
            server.on(host, base + "user/cancelContract.do", r -> ok(new JsonObject()));
            server.on(host, base + "user/sendPhoneValidateCode.do", r -> userAnswer(true, "验证码已发送"));
            server.on(host, base + "user/validateBindPhoneCode.do", r -> userAnswer(SMS_CODE.equals(r.param("smsCode", SMS_CODE)), "验证码错误"));
            server.on(host, base + "user/sdkCompleteUserInfo.do", r -> notCharged());
            server.on(host, base + "coupons/queryOfflineCoupon.do", r -> fail("0401", "暂无可领取的电子券"));
            server.on(host, base + "simpwd/registSimplePwd.do", r -> ok(new JsonObject()));
            server.on(host, base + "sdkResetPwd/comPwdUserResetSimPwd.do", r -> ok(security()));
            server.on(host, base + "login/sdkPwdLogin.do", r -> login(server, r));
            server.on(host, base + "login/sendLoginSms.do", r -> loginAnswer("success", ""));
            server.on(host, base + "login/sdkSmsLogin.do", r -> SMS_CODE.equals(r.param("smsCode", ""))
                    ? loginAnswer("success", "") : loginAnswer("fail", "短信验证码错误"));
            server.on(host, base + "login/checkAccount.do", r -> ok(pwdType()));
            server.on(host, base + "login/pwdLoginPay.do", r -> ok(cashier()));
            server.on(host, base + "login/bindEppUser.do", r -> ok(new JsonObject()));
            server.on(host, base + "fastPay/queryFastPayStatus.do", r -> ok(fastPayStatus(server)));
        }
    }

    /** One order of 39.90: the wallet balance, one signed card, credit pay and its campaign. */
    private static JsonObject cashier() {
        JsonObject order = new JsonObject();
        order.addProperty("payOrderId", "P" + System.currentTimeMillis());
        order.addProperty("orderType", "01");
        order.addProperty("totalFee", "3990");
        order.addProperty("finalPayAmount", "3990");
        JsonArray merchantOrderIds = new JsonArray();
        merchantOrderIds.add("M20240504000001");
        order.add("merchantOrderIds", merchantOrderIds);

        JsonArray modes = new JsonArray();
        JsonObject balance = channel("账户余额", "EPP_BALANCE", 1);
        balance.addProperty("balance", "10000");
        balance.addProperty("isChecked", true);
        balance.addProperty("singleLimit", "500000");
        balance.addProperty("monthSumLimit", "2000000");
        modes.add(balance);
        JsonObject card = channel("快捷支付", "EPP_QUICKPAYMENT", 2);
        card.addProperty("singleLimit", "500000");
        card.addProperty("dayLimit", "1000000");
        JsonObject stamp = new JsonObject();
        stamp.addProperty("quikAuthId", "QA0001");
        stamp.addProperty("quickAuthType", "01");
        stamp.addProperty("bankName", "工商银行");
        stamp.addProperty("typecn", "储蓄卡");
        stamp.addProperty("endNum", "6222****8888");
        card.add("qpayStamp", stamp);
        modes.add(card);
        JsonObject credit = channel("信用付", "EPP_CREDITPAYMENT", 3);
        credit.addProperty("canInstallment", true);
        credit.addProperty("supportInstallments", true);
        credit.addProperty("installments", "1");
        credit.addProperty("rxfPayMoney", "3990");
        credit.addProperty("tips", "先消费后还款");
        modes.add(credit);

        JsonObject account = new JsonObject();
        account.addProperty("userName", "13800000001");
        account.addProperty("userAccount", "138****0001");
        account.addProperty("accountNo", "A10001");
        account.addProperty("isActivate", true);
        account.addProperty("isBindPhone", true);
        JsonArray accounts = new JsonArray();
        accounts.add(account);

        JsonObject security = new JsonObject();
        security.addProperty("isOpenPhonePwd", true);
        security.addProperty("isReqPaymentPwd", true);
        security.addProperty("isFirstSimplePwd", false);
        security.addProperty("needCert", false);

        JsonObject data = new JsonObject();
        data.add("orderInfo", order);
        data.add("payModeStamp", modes);
        data.add("eppAccountUserInfoList", accounts);
        data.add("security", security);
        data.addProperty("showResetPayPwd", true);
        return data;
    }

    /**
     * With state "paysdk.promotion" = "coupon" (set only by a test) the balance channel carries a
     * coupon of 5.00 (满30减5), which the pay sheet lists under its promotions.
     */
    private static JsonObject promoted(StandInServer server, JsonObject cashier) {
        if ("coupon".equals(server.state.get("paysdk.promotion"))) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponName", "满30减5");
            coupon.addProperty("showAmount", "500");
            JsonArray coupons = new JsonArray();
            coupons.add(coupon);
            JsonObject info = new JsonObject();
            info.addProperty("totalAmount", "500");
            info.add("couponsInfo", coupons);
            JsonObject promotion = new JsonObject();
            promotion.add("eppCouponsInfo", info);
            JsonObject balance = cashier.getAsJsonArray("payModeStamp").get(0).getAsJsonObject();
            balance.add("promotion", promotion);
            balance.addProperty("finalPayAmount", "3490");
        }
        return cashier;
    }

    private static JsonObject channel(String name, String payTypeCode, int sort) {
        JsonObject channel = new JsonObject();
        channel.addProperty("name", name);
        channel.addProperty("payTypeCode", payTypeCode);
        channel.addProperty("payChannelCode", payTypeCode);
        channel.addProperty("providerCode", "EPP");
        channel.addProperty("rcsCode", "RCS01");
        channel.addProperty("isUsable", true);
        channel.addProperty("finalPayAmount", "3990");
        channel.addProperty("sort", sort);
        return channel;
    }

    /**
     * The credit cashier for the six-digit password user (simplePass "1"); with state
     * "paysdk.password" (set only by a test) = "free" the user pays credit without a password ("3"),
     * = "complex" with a full (non-six-digit) payment password ("2").
     */
    private static JsonObject creditCashier(StandInServer server) {
        JsonObject order = new JsonObject();
        order.addProperty("payOrderId", "P" + System.currentTimeMillis());
        order.addProperty("orderType", "01");
        order.addProperty("totalFee", "3990");
        order.addProperty("finalPayAmount", "3990");
        JsonObject data = new JsonObject();
        data.add("orderInfo", order);
        data.addProperty("payModeKey", "CREDIT01");
        Object password = server.state.get("paysdk.password");
        data.addProperty("simplePass", "free".equals(password) ? "3" : "complex".equals(password) ? "2" : "1");
        data.addProperty("showResetPayPwd", true);
        return data;
    }

    private static JsonObject smsInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("sendSmsStatus", true);
        info.addProperty("hidePhone", "138****0001");
        info.addProperty("smsSessionId", "S" + System.currentTimeMillis());
        info.addProperty("paySerialNum", "PS" + System.currentTimeMillis());
        return info;
    }

    private static JsonObject sms() {
        JsonObject data = new JsonObject();
        data.addProperty("smsType", "SDK");
        data.add("smsInfo", smsInfo());
        return data;
    }

    /** State "paysdk.payment" = "sms" (set only by a test): a payment asks for its SMS code first. */
    private static boolean smsFirst(StandInServer server) {
        return "sms".equals(server.state.get("paysdk.payment"));
    }

    /** No payment yet: the code went to the phone, and the payment waits for it. */
    private static JsonObject smsStep() {
        JsonObject data = sms();
        data.addProperty("payOrderId", "P" + System.currentTimeMillis());
        data.addProperty("needSms", true);
        return data;
    }

    /** State "paysdk.payment" = "cert" (set only by a test): no payment yet, a certificate first. */
    private static JsonObject certStep() {
        JsonObject data = new JsonObject();
        data.addProperty("payOrderId", "P" + System.currentTimeMillis());
        data.addProperty("needCert", true);
        data.addProperty("certInstallMsg", "为保障资金安全，请安装数字证书后支付");
        return data;
    }

    private static JsonObject instalments() {
        JsonArray plans = new JsonArray();
        for (String[] plan : new String[][] {{"1", "39.90", "0", "39.90"}, {"3", "13.30", "0.45", "41.25"}, {"6", "6.65", "0.25", "41.40"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("instalments", plan[0]);
            item.addProperty("eachWareAmount", plan[1]);
            item.addProperty("eachWareFee", plan[2]);
            item.addProperty("finalAmount", plan[3]);
            item.addProperty("finalPayAmount", "3990");
            plans.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("able", true);
        data.addProperty("canInstalment", true);
        data.add("instalmentInfos", plans);
        return data;
    }

    private static JsonObject cardBin() {
        JsonObject data = new JsonObject();
        data.addProperty("bankName", "招商银行");
        data.addProperty("bankNameAbbr", "CMB");
        data.addProperty("bankIconUrl", "");
        data.addProperty("cardType", "2");
        data.addProperty("cardTypeCn", "信用卡");
        data.addProperty("readOnly", false);
        data.addProperty("finalPayAmount", "3990");
        data.addProperty("payChannelCode", "EPP_QUICKPAYMENT");
        data.addProperty("payTypeCode", "EPP_QUICKPAYMENT");
        data.addProperty("providerCode", "EPP");
        data.addProperty("rcsCode", "RCS01");
        JsonArray elements = new JsonArray();
        for (String key : new String[] {"fullName", "credentialsNo", "CVV2", "cellPhone"}) {
            JsonObject element = new JsonObject();
            element.addProperty("elementKey", key);
            elements.add(element);
        }
        data.add("bankPropertyInfoList", elements);
        return data;
    }

    private static JsonObject signCardSms() {
        JsonObject temp = new JsonObject();
        temp.addProperty("payOrderId", "P" + System.currentTimeMillis());
        temp.addProperty("smsSessionId", "S" + System.currentTimeMillis());
        temp.addProperty("paySerialNum", "PS" + System.currentTimeMillis());
        temp.addProperty("maskPhone", "138****0001");
        temp.addProperty("quickAuthId", "QA0002");
        JsonObject data = sms();
        data.addProperty("payOrderId", temp.get("payOrderId").getAsString());
        data.addProperty("quickAuthId", "QA0002");
        data.addProperty("quickPayScene", "QuickSignPay");
        data.add("tempOrderInfo", temp);
        return data;
    }

    private static JsonObject bankList() {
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
        JsonObject recommended = new JsonObject();
        recommended.add("G", banks("工商银行"));
        data.add("depositLimit", recommended);
        return data;
    }

    private static JsonArray banks(String... names) {
        JsonArray array = new JsonArray();
        for (String name : names) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankRescName", name);
            bank.addProperty("bankIconUrl", "https://sdks.shoppay.example/sdkservice/bankicon/" + Math.abs(name.hashCode()) + ".png");
            bank.addProperty("singleLimit", "500000");
            bank.addProperty("dayLimit", "1000000");
            array.add(bank);
        }
        return array;
    }

    private static JsonObject security() {
        JsonObject security = new JsonObject();
        security.addProperty("isOpenPhonePwd", true);
        security.addProperty("isFirstSimplePwd", false);
        JsonObject data = new JsonObject();
        data.add("security", security);
        data.addProperty("simplePass", "1");
        return data;
    }

    /** Quick pay not opened ("0"), unless a test opens it for the member (state "paysdk.fastPay" "1"). */
    private static JsonObject fastPayStatus(StandInServer server) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "1".equals(server.state.get("paysdk.fastPay")) ? "1" : "0");
        return data;
    }

    private static JsonObject pwdType() {
        JsonObject data = new JsonObject();
        data.addProperty("pwdType", "1");
        return data;
    }

    /** The cashier's sign-in: a user of data.json with the MD5 of its password. */
    private static String login(StandInServer server, StandInServer.Request r) throws Exception {
        String logonId = r.param("logonId", "");
        String pwd = r.param("logonPwd", "");
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (logonId.equals(user.get("logonId").getAsString()) && pwd.equalsIgnoreCase(md5(user.get("password").getAsString()))) {
                return loginAnswer("success", "");
            }
        }
        return loginAnswer("fail", "账户或密码错误");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String loginAnswer(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMsg", msg);
        answer.addProperty("loginType", "1");
        return answer.toString();
    }

    /** The user service answers with success and message. */
    private static String userAnswer(boolean success, String failure) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", success ? "" : failure);
        return answer.toString();
    }

    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "");
        answer.add("responseData", data);
        return answer.toString();
    }

    private static String fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMsg", msg);
        return answer.toString();
    }

    /** The payment failed; the order id comes back, as the cashier reads it on failure too. */
    private static String notCharged() {
        JsonObject data = new JsonObject();
        data.addProperty("payOrderId", "P" + System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0240");
        answer.addProperty("responseMsg", NOT_CHARGED);
        answer.add("responseData", data);
        return answer.toString();
    }
}
