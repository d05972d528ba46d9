/*
 * Stand-in endpoints of the wallet plug-in (part epa-plugin): the trust login that opens the
 * wallet session for the host's user, and the wallet gateway (phonepad) services of its screens:
 * the home (icons, assets, notices, switches), bank cards, e-tickets, red packets, pay order,
 * payment code, small password-free pay, balance and withdrawal cards, phone charge. Hosts are
 * those of ConfigNetwork and Environment_Config for PRD. The pay side answers unpaid: an order is
 * made, and the cashier (paysdk-pay's stand-in) never marks it paid; a payment code finds no order
 * paid with it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

final class EpaPluginEndpoints {
    private EpaPluginEndpoints() {
    }

    static final String GATEWAY = "fiapp.shoppay.example";
    static final String PASSPORT = "passport.shop.example";
    /** The trade server of the phone charge's discounts (ConfigNetwork.telRechargeUrl). */
    static final String FTIS2 = "ftis2.shoppay.example";

    /** The user's bank: one debit card, quick pay open. */
    static final String BANK = "招商银行";

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "成功");
        return answer;
    }

    /**
     * The request's "data": the fields the client sealed with its local key (the gateway's
     * protocol, EpaEncrypt), as "k=v&k2=v2" or JSON; empty when there is none.
     */
    static String data(StandInServer.Request request) {
        String hex = request.param("data", "");
        if (hex.isEmpty() || !hex.matches("[0-9A-Fa-f]+") || hex.length() % 2 != 0) {
            return "";
        }
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new PBEKeySpec("epa_local_pbe".toCharArray())),
                    new PBEParameterSpec("EPA_SALT".getBytes(StandardCharsets.UTF_8), 50));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** A field of the request's data, whichever form it came in. */
    static String field(StandInServer.Request request, String name) {
        String text = data(request);
        if (text.startsWith("{")) {
            try {
                JsonObject json = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
            } catch (RuntimeException e) {
                return "";
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(kv[0], kv[1]);
            }
        }
        return fields.getOrDefault(name, "");
    }

    /**
     * The wallet's user: the member signed in to the app, or the data file's first user while none
     * is (the host that opens the wallet alone vouches for that one).
     */
    static JsonObject user(StandInServer server) {
        JsonObject member = CoreServiceEndpoints.signedIn(server);
        return member != null ? member : server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * The trust login's answer: the wallet account of the user, real-name authenticated (auth
     * status "02"), with a pay password and no limits.
     */
    static JsonObject account(StandInServer server) {
        JsonObject user = user(server);
        String mobile = user.get("logonId").getAsString();
        JsonObject answer = ok();
        answer.addProperty("logonId", mobile);
        answer.addProperty("accountNo", "8000" + user.get("userId").getAsString());
        answer.addProperty("userNo", "7000" + user.get("userId").getAsString());
        answer.addProperty("custNo", "6000" + user.get("userId").getAsString());
        answer.addProperty("userIconUrl", "");
        answer.addProperty("bindMobile", mobile);
        answer.addProperty("realName", "王小明");
        answer.addProperty("idType", "131000000010");
        answer.addProperty("idNo", "320102199001011234");
        answer.addProperty("authStatus", "02");
        answer.addProperty("authType", "02");
        answer.addProperty("realNameStatus", "1");
        answer.addProperty("limitLoginStatus", "0");
        answer.addProperty("isNewUser", "0");
        answer.addProperty("needGuestDeal", "0");
        answer.addProperty("passwordFree", "0");
        answer.addProperty("securityCheck", "0");
        answer.addProperty("simplepwdStatus", "1");
        answer.addProperty("hasPayPwd", "1");
        return answer;
    }

    private static JsonObject icon(String name, String code, String appCode, String needLogin) {
        JsonObject icon = new JsonObject();
        icon.addProperty("name", name);
        icon.addProperty("title", name);
        icon.addProperty("functionCode", code);
        icon.addProperty("appCode", appCode);
        icon.addProperty("openType", "0");
        icon.addProperty("needLogin", needLogin);
        icon.addProperty("imageUrl", "");
        return icon;
    }

    /** The home's finance tools. */
    static JsonObject icons() {
        JsonArray list = new JsonArray();
        list.add(icon("充值缴费", "czjf", "sjcz", "1"));
        list.add(icon("零钱宝", "lqb", "lqb", "1"));
        list.add(icon("理财", "lc", "lc", "0"));
        list.add(icon("基金", "jj", "jj", "0"));
        JsonObject respMsg = new JsonObject();
        respMsg.addProperty("floorName", "金融工具");
        respMsg.add("iconList", list);
        JsonObject answer = ok();
        answer.add("respMsg", respMsg);
        return answer;
    }

    private static JsonObject figure(String balance) {
        JsonObject figure = new JsonObject();
        figure.addProperty("responseCode", "0000");
        figure.addProperty("balance", balance);
        return figure;
    }

    /** The assets of the home's rows: balance 128.50, the piggy bank 1000.00, a gift card 50.00. */
    static JsonObject assets() {
        JsonObject data = new JsonObject();
        data.add("balanceInfo", figure("128.50"));
        JsonObject lqb = figure("1000.00");
        lqb.addProperty("openFlag", "1");
        data.add("lqbInfo", lqb);
        data.add("giftCardInfo", figure("50.00"));
        JsonObject insurance = figure("");
        insurance.addProperty("openFlag", "0");
        insurance.addProperty("insuranceUrl", "");
        data.add("insuranceInfo", insurance);
        JsonObject rxf = figure("");
        rxf.addProperty("statusCode", "0000");
        rxf.addProperty("displayText", "可用额度5000.00元");
        data.add("rxfInfo", rxf);
        data.addProperty("loanText", "");
        data.addProperty("showLoan", false);
        JsonObject answer = ok();
        answer.add("responseData", data);
        return answer;
    }

    /** The notice of a page ("function"): the home has one, the other pages none. */
    static JsonObject notice(StandInServer.Request request) {
        JsonObject notice = new JsonObject();
        if ("homepage".equals(request.param("function", ""))) {
            notice.addProperty("noticeTitle", "系统维护公告");
            notice.addProperty("noticeInfo", "钱包将于本周日凌晨2:00至4:00进行系统维护，届时部分功能暂停使用");
            notice.addProperty("url", "");
        }
        JsonObject answer = ok();
        answer.addProperty("ResponseData", notice.toString());
        return answer;
    }

    /** An app parameter by its key. */
    static JsonObject appParam(StandInServer.Request request) {
        String key = request.param("paramKey", "");
        JsonObject data = new JsonObject();
        if ("suningCardSwitch".equals(key)) {
            data.addProperty(key, "0");
        } else if ("cloudDiamond".equals(key)) {
            data.addProperty(key, "0");
        } else if ("withdrawBalance".equals(key)) {
            data.addProperty(key, "1");
        }
        JsonObject answer = ok();
        answer.add("responseData", data);
        return answer;
    }

    /** The bank card manager's list. */
    static JsonObject bankCards() {
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", "6225880112345678");
        card.addProperty("cardHideNo", "****5678");
        card.addProperty("bankName", BANK);
        card.addProperty("cardType", "1");
        card.addProperty("eBankNameAbbr", "CMB");
        card.addProperty("cardId", "C0001");
        card.addProperty("quickAuthId", ""); // bound, quick pay not activated yet
        card.addProperty("cardHolderName", "王小明");
        card.addProperty("iconUrl", "");
        card.addProperty("transactionLimit", "50000");
        card.addProperty("dayLimit", "100000");
        card.addProperty("color", "01");
        card.addProperty("productId", "");
        card.addProperty("remindId", "");
        card.addProperty("supportQuickCard", "1");
        card.addProperty("rcsStatus", "00");
        card.addProperty("remindDay", "");
        card.addProperty("isSNBank", false);
        card.addProperty("isSNBankEA", false);
        card.addProperty("cardTypeMsg", "");
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject answer = ok();
        answer.addProperty("baoxianText", "银行卡安全险保障中");
        answer.addProperty("baoxianUrl", "");
        answer.addProperty("baoxianStauts", "1");
        answer.add("bankCardInfoList", list);
        return answer;
    }

    /** The withdrawal cards: the same card, which can take a withdrawal. */
    static JsonObject withdrawCards() {
        JsonObject card = new JsonObject();
        card.addProperty("bankName", BANK);
        card.addProperty("cardNo", "6225880112345678");
        card.addProperty("cardType", "1");
        card.addProperty("iconUrl", "");
        card.addProperty("quickPayStatus", "1");
        card.addProperty("userName", "王小明");
        card.addProperty("withdrawStatus", "1");
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject answer = ok();
        answer.add("bankCardInfoList", list);
        return answer;
    }

    /** The coupons of one state ("2" unused, "4" used, "5" overdue). */
    static JsonObject coupons(StandInServer.Request request) {
        String status = field(request, "couponStatus");
        JsonArray list = new JsonArray();
        if ("2".equals(status) || status.isEmpty()) {
            list.add(coupon("EC001", "话费充值立减券", "5.00", "5.00", "1"));
            list.add(coupon("EC002", "钱包支付满100减10元", "10.00", "10.00", "0"));
        } else if ("4".equals(status)) {
            list.add(coupon("EC003", "生活缴费立减券", "2.00", "0.00", "1"));
        }
        JsonObject respMsg = new JsonObject();
        respMsg.addProperty("pageNumber", 1);
        respMsg.addProperty("couponNumber", String.valueOf(list.size()));
        respMsg.add("couponList", list);
        JsonObject answer = ok();
        answer.add("respMsg", respMsg);
        return answer;
    }

    private static JsonObject coupon(String no, String name, String amount, String balance, String category) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponNo", no);
        coupon.addProperty("couponName", name);
        coupon.addProperty("couponAmount", amount);
        coupon.addProperty("couponBalance", balance);
        coupon.addProperty("useBeginDate", "2024.01.01");
        coupon.addProperty("useEndDate", "2030.12.31");
        coupon.addProperty("category", category);
        return coupon;
    }

    /** The red packet service, by its service name. */
    static JsonObject redPacket(StandInServer.Request request) {
        String service = request.param("service", "");
        JsonObject answer = ok();
        if ("queryRedPacketBalance".equals(service)) {
            answer.addProperty("hbAmount", "12.50");
        } else if ("queryRedPacketDetail".equals(service)) {
            JsonArray list = new JsonArray();
            list.add(redPacketRecord("RP002", "5.00", "支付红包", "已到账", "2024-05-02 10:20:00", "12.50"));
            list.add(redPacketRecord("RP001", "7.50", "活动红包", "已到账", "2024-05-01 09:00:00", "7.50"));
            answer.addProperty("count", String.valueOf(list.size()));
            answer.addProperty("page", "1");
            answer.addProperty("totalPage", "1");
            answer.addProperty("queryTime", "2024-05-03 12:00:00");
            answer.add("chargeList", list);
        } else if ("createRedPacketWithdraw".equals(service)) {
            answer.addProperty("consumeNo", "HB" + System.currentTimeMillis());
            answer.addProperty("amount", field(request, "amount"));
        } else {
            // taking red packets out moves money: nothing is paid out here
            answer = fail("9999", "红包提现暂不可用，请稍后再试");
        }
        return answer;
    }

    private static JsonObject redPacketRecord(String no, String amount, String type, String state, String time, String balance) {
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", no);
        record.addProperty("amount", amount);
        // "0" money in (shown "+5.00"), "1" money out
        record.addProperty("ioFlag", "0");
        record.addProperty("chargeStatusCN", state);
        record.addProperty("redPacketTypeName", type);
        record.addProperty("chargeTime", time);
        record.addProperty("briefCode", "01");
        record.addProperty("balAmount", balance);
        return record;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMsg", msg);
        return answer;
    }

    /**
     * The security service, by its service name: no open request to change the mobile; changing
     * it needs a check, by ID card or by SMS; the ID card check passes for the account's number.
     */
    static JsonObject safe(StandInServer.Request request) {
        String service = request.param("service", "");
        JsonObject answer = ok();
        if ("queryModBindMobileApply".equals(service)) {
            answer.addProperty("isExist", "false");
        } else if ("updateMobileNoSupportTypes".equals(service)) {
            JsonArray types = new JsonArray();
            types.add(checkMethod("100000", "身份证验证", "验证您的身份证号码"));
            types.add(checkMethod("10000", "短信验证", "向绑定手机发送验证码"));
            answer.addProperty("noValidate", "0");
            answer.add("supportTypes", types);
        } else if ("checkByIdCard".equals(service)) {
            if (!"320102199001011234".equals(field(request, "idNo"))) {
                return fail("2001", "身份证号码不正确");
            }
            answer.addProperty("sessionCheck", "SC" + System.currentTimeMillis());
        } else {
            answer.addProperty("sessionCheck", "SC" + System.currentTimeMillis());
        }
        return answer;
    }

    private static JsonObject checkMethod(String code, String name, String desc) {
        JsonObject method = new JsonObject();
        method.addProperty("code", code);
        method.addProperty("name", name);
        method.addProperty("desc", desc);
        return method;
    }

    /** The user's assets: the balance and the piggy bank, in cents. */
    static JsonObject personAssets() {
        JsonObject data = new JsonObject();
        JsonObject total = new JsonObject();
        total.addProperty("assetTotal", "112850");
        data.add("totalAsset", total);
        data.addProperty("orders", "accountBalance,bof");
        JsonObject balance = new JsonObject();
        balance.addProperty("name", "账户余额");
        balance.addProperty("isOpen", "1");
        balance.addProperty("responseCode", "0000");
        balance.addProperty("useAmt", "12850");
        data.add("accountBalance", balance);
        JsonObject bof = new JsonObject();
        bof.addProperty("name", "零钱宝");
        bof.addProperty("isOpen", "1");
        bof.addProperty("responseCode", "0000");
        bof.addProperty("marketValue", "100000");
        data.add("bof", bof);
        JsonObject answer = ok();
        answer.add("responseData", data);
        return answer;
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The user's pay methods, in the order a payment tries them. */
    static JsonObject payTypes() {
        JsonArray list = new JsonArray();
        JsonObject balance = new JsonObject();
        balance.addProperty("rcrCode", "EPP_BALANCE");
        list.add(balance);
        JsonObject card = new JsonObject();
        card.addProperty("rcrCode", "DEBIT_QUICKPAYMENT");
        card.addProperty("bankName", BANK);
        card.addProperty("cardType", "1");
        card.addProperty("cardNoLater", "5678");
        card.addProperty("quickPayAuthId", "Q0001");
        card.addProperty("iconUrl", "");
        list.add(card);
        JsonObject answer = ok();
        // "00": the user set the order (the pay order page lists it), "01": the default order
        answer.addProperty("isAvailable", "00");
        answer.add("payTypeList", list);
        return answer;
    }

    /** The charge order handed to the cashier: its signed order info, as SNPay.pay takes it. */
    static String chargeOrder() {
        return "CZ" + Long.toString(System.currentTimeMillis());
    }

    // ------------------------------------------------------------------ phone charge

    /** The operators by a number's first three digits: name as the page shows it, and code. */
    private static final String[][] OPERATORS = {
        {"移动", "1", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198"},
        {"联通", "2", "130 131 132 145 155 156 166 167 171 175 176 185 186 196"},
        {"电信", "3", "133 149 153 173 174 177 180 181 189 190 191 193 199"},
    };

    /** The face values of a phone charge (in fen) and what each sells for (yuan). */
    private static final String[][] CHARGE_GOODS = {
        {"1000", "9.98"}, {"2000", "19.96"}, {"3000", "29.94"}, {"5000", "49.80"},
        {"10000", "99.60"}, {"20000", "199.20"}, {"30000", "298.80"}, {"50000", "498.00"},
    };

    /**
     * The data plans (MB): the nationwide price, its offer ("" for none), the in-province price.
     */
    private static final String[][] DATA_PLANS = {
        {"30", "5.00", "", "3.00"}, {"50", "7.00", "", "5.00"}, {"100", "10.00", "", "8.00"},
        {"300", "20.00", "", "15.00"}, {"500", "30.00", "", "24.00"}, {"1024", "50.00", "45.00", "40.00"},
    };

    /** The phone charge coupon of the user (queryPhoneCouponList): 5.00 off a charge of 50 or more. */
    private static final int COUPON_FEN = 500;
    private static final int COUPON_FROM_FEN = 5000;

    /** The operator of an eleven-digit mobile number, or null when it is none. */
    private static String[] operator(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return null;
        }
        for (String[] operator : OPERATORS) {
            if ((" " + operator[2] + " ").contains(" " + mobile.substring(0, 3) + " ")) {
                return operator;
            }
        }
        return null;
    }

    /**
     * What the gateway knows of a number: its operator, and its province, the data file's (every
     * number here is of the place the stand-in serves).
     */
    private static JsonObject numberInfo(StandInServer server, String[] operator) {
        JsonObject store = server.data.getAsJsonArray("stores").get(0).getAsJsonObject();
        JsonObject response = new JsonObject();
        response.addProperty("operator", operator[0]);
        response.addProperty("operatorCode", operator[1]);
        response.addProperty("province", store.get("provName").getAsString());
        response.addProperty("provinceCode", store.get("provCode").getAsString());
        return response;
    }

    private static JsonObject chargeFail(String code, String message) {
        JsonObject answer = ok();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        answer.add("response", new JsonObject());
        return answer;
    }

    /**
     * The price query of a number (mobile_query_num_price_info): business type "0" the face values
     * of a phone charge, "3" the data plans, each with the number's province and operator.
     */
    static JsonObject numberPrices(StandInServer server, StandInServer.Request request) {
        String mobile = field(request, "mobileNum");
        String[] operator = operator(mobile);
        if (operator == null) {
            return chargeFail("MC01", "暂不支持该号码充值");
        }
        JsonObject response = numberInfo(server, operator);
        JsonArray goods = new JsonArray();
        if ("3".equals(field(request, "businessType"))) {
            for (String[] plan : DATA_PLANS) {
                JsonObject item = new JsonObject();
                item.addProperty("facePrice", plan[0]);
                item.addProperty("salePrice1", plan[1]);
                item.addProperty("promotion1", plan[2]);
                item.addProperty("remark1", "全国通用，当月有效");
                item.addProperty("explanation1", plan[2].isEmpty() ? "" : "限时特惠");
                item.addProperty("salePrice2", plan[3]);
                item.addProperty("remark2", "仅限" + response.get("province").getAsString() + "省内使用，当月有效");
                goods.add(item);
            }
            // "01": the order's amount may take a coupon, so the page asks for it and confirms
            response.addProperty("businessAttr", "01");
        } else {
            for (String[] face : CHARGE_GOODS) {
                JsonObject item = new JsonObject();
                item.addProperty("facePrice", face[0]);
                item.addProperty("salePrice", face[1]);
                goods.add(item);
            }
            // the goods of the number: its operator and province, as an order names them
            response.addProperty("goodsId", operator[1]);
            response.addProperty("goodsType", response.get("provinceCode").getAsString());
            response.addProperty("payType", "01");
        }
        response.add("goodsList", goods);
        JsonObject answer = ok();
        answer.addProperty("errorCode", "");
        answer.add("response", response);
        return answer;
    }

    /**
     * Notes a phone charge request (its service and number) in the state "epa.chargeRequests", so
     * that a test can tell what the page sent.
     */
    @SuppressWarnings("unchecked")
    private static void heard(StandInServer server, StandInServer.Request request) {
        ((List<String>) server.state.computeIfAbsent("epa.chargeRequests", k -> new ArrayList<String>()))
                .add(request.param("service", "") + " " + field(request, "mobileNum"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> chargeOrders(StandInServer server) {
        return (Map<String, JsonObject>) server.state.computeIfAbsent("epa.chargeOrders", k -> new LinkedHashMap<String, JsonObject>());
    }

    /** The numbers the user charged before: the account's own first, then those of its orders. */
    static JsonObject chargeHistory(StandInServer server) {
        JsonObject user = user(server);
        String own = user.get("logonId").getAsString();
        JsonArray history = new JsonArray();
        history.add(historyEntry(own, user.get("nickName").getAsString()));
        List<String> seen = new ArrayList<>();
        seen.add(own);
        for (JsonObject order : chargeOrders(server).values()) {
            String mobile = order.get("mobileNum").getAsString();
            if (order.get("logonId").getAsString().equals(own) && !seen.contains(mobile)) {
                seen.add(mobile);
                history.add(historyEntry(mobile, ""));
            }
        }
        JsonObject response = new JsonObject();
        response.add("historyList", history);
        JsonObject answer = ok();
        answer.addProperty("errorCode", "");
        answer.add("response", response);
        return answer;
    }

    private static JsonObject historyEntry(String mobile, String name) {
        String[] operator = operator(mobile);
        JsonObject entry = new JsonObject();
        entry.addProperty("mobileNum", mobile);
        entry.addProperty("name", name);
        entry.addProperty("provider", operator == null ? "" : "中国" + operator[0]);
        return entry;
    }

    /** What one unit of a business sells for: a face value (fen) or a data plan (MB), or null. */
    private static String salePrice(String businessType, String amount) {
        if ("1".equals(businessType) || "2".equals(businessType)) {
            for (String[] plan : DATA_PLANS) {
                if (plan[0].equals(amount)) {
                    return "2".equals(businessType) ? plan[3] : plan[2].isEmpty() ? plan[1] : plan[2];
                }
            }
            return null;
        }
        for (String[] face : CHARGE_GOODS) {
            if (face[0].equals(amount)) {
                return face[1];
            }
        }
        return null;
    }

    /**
     * A charge order for the user (createOrder, creatOneKeyPayment): the number, the face value or
     * plan, and the order info handed to the cashier; null with the reason when it can't be made.
     */
    static JsonObject makeChargeOrder(StandInServer server, StandInServer.Request request, StringBuilder reason) {
        String mobile = field(request, "mobileNum");
        String businessType = field(request, "businessType");
        String amount = field(request, "amount");
        if (operator(mobile) == null) {
            reason.append("请输入正确的手机号码");
            return null;
        }
        String price = salePrice(businessType, amount);
        if (price == null) {
            reason.append("暂不支持该面值充值");
            return null;
        }
        String orderNo = chargeOrder();
        boolean data = "1".equals(businessType) || "2".equals(businessType);
        String goodsName = data ? ("1".equals(businessType) ? "全国" : "省内") + "流量" + amount + "M"
                : "话费充值" + Integer.parseInt(amount) / 100 + "元";
        JsonObject order = new JsonObject();
        order.addProperty("Order_no", orderNo);
        order.addProperty("logonId", user(server).get("logonId").getAsString());
        order.addProperty("mobileNum", mobile);
        order.addProperty("businessType", businessType);
        order.addProperty("amount", amount);
        order.addProperty("salePrice", price);
        order.addProperty("goodsName", goodsName);
        // the merchant's order for the cashier, which shows it and never marks it paid
        order.addProperty("orderInfo", "merchantOrderNo=" + orderNo + "&goodsName=" + goodsName
                + "&orderAmount=" + new java.math.BigDecimal(price).movePointRight(2).intValue() + "&mobileNum=" + mobile);
        order.addProperty("status", "unpaid");
        chargeOrders(server).put(orderNo, order);
        JsonObject forCashier = new JsonObject();
        forCashier.addProperty("orderInfo", order.get("orderInfo").getAsString());
        forCashier.addProperty("Order_no", orderNo);
        return forCashier;
    }

    /**
     * The discount of a charge (getDiscountAmount): the user's phone charge coupon, on a phone
     * charge of 50 or more; data plans take none.
     */
    static JsonObject chargeDiscount(StandInServer.Request request) {
        String facePrice = field(request, "facePrice");
        int discount = 0;
        if ("0".equals(field(request, "businessType")) && facePrice.matches("\\d+")
                && Integer.parseInt(facePrice) >= COUPON_FROM_FEN) {
            discount = COUPON_FEN;
        }
        JsonObject data = new JsonObject();
        if (discount > 0) {
            // none named when there is none: the confirmation then shows no discount row
            data.addProperty("discountAmount", new java.math.BigDecimal(discount).movePointLeft(2).toPlainString());
        }
        JsonObject answer = ok();
        answer.addProperty("responseData", data.toString());
        return answer;
    }

    private static JsonArray quickpayBanks(String... names) {
        JsonArray array = new JsonArray();
        for (String name : names) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankName", name);
            bank.addProperty("singleLimit", "50000");
            bank.addProperty("dayLimit", "100000");
            array.add(bank);
        }
        return array;
    }

    static void register(StandInServer server) {
        // the banks that quick pay can sign, grouped by initial letter, and the bank of the user's
        // card (its card bin); signing a card is refused here
        server.on(GATEWAY, "/phonepad/quickpayService/quickpayBankCard.do", request -> {
            if ("quickpayCheckCardBin".equals(request.param("service", ""))) {
                JsonObject answer = ok();
                answer.addProperty("cardNo", "6225880112345678");
                answer.addProperty("bankName", BANK);
                answer.addProperty("rcsCode", "CMB");
                answer.addProperty("payChannelCode", "QUICKPAY");
                answer.addProperty("payTypeCode", "DEBIT_QUICKPAYMENT");
                answer.addProperty("providerCode", "CMB");
                answer.addProperty("cardType", "1");
                answer.addProperty("cardHolderName", "王小明");
                return answer.toString();
            }
            if (!"querySignableRcsInfoList".equals(request.param("service", ""))) {
                JsonObject refused = new JsonObject();
                refused.addProperty("responseCode", "9999");
                refused.addProperty("responseMsg", "演示环境不支持绑卡");
                return refused.toString();
            }
            JsonObject answer = ok();
            JsonObject credit = new JsonObject();
            credit.add("G", quickpayBanks("广发银行", "光大银行"));
            credit.add("Z", quickpayBanks("招商银行", "中信银行"));
            JsonObject debit = new JsonObject();
            debit.add("J", quickpayBanks("建设银行", "交通银行"));
            debit.add("Z", quickpayBanks("中国银行", "招商银行"));
            answer.add("creditRcsInfoList", credit);
            answer.add("debitRcsInfoList", debit);
            return answer.toString();
        });
        server.on(PASSPORT, "/ids/trustLogin", r -> account(server).toString());

        String p = "/phonepad/";
        // the wallet home
        server.on(GATEWAY, p + "preview/getAppIconByChannel.do", r -> icons().toString());
        server.on(GATEWAY, p + "preview/getHomeAdvertByChannel.do", r -> {
            JsonObject answer = ok();
            answer.add("respMsg", new JsonArray());
            return answer.toString();
        });
        server.on(GATEWAY, p + "preview/queryAppParamSet.do", r -> appParam(r).toString());
        server.on(GATEWAY, p + "preview/businessAsserts.do", r -> ok().toString());
        server.on(GATEWAY, p + "preview/getFunctionNotice.do", r -> notice(r).toString());
        server.on(GATEWAY, p + "account/querySNAccountAssert.do", r -> assets().toString());
        server.on(GATEWAY, p + "account/queryPolicyCount.do", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("accountSafeCount", "0");
            data.addProperty("url", "");
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the asset analysis: in cents, by product
        server.on(GATEWAY, p + "account/queryPersonAssets.do", r -> personAssets().toString());
        server.on(GATEWAY, p + "account/queryIncomeAnalysis.do", r -> personAssets().toString());
        // the pay password (the wallet's is 123456), sent as its digest
        server.on(GATEWAY, p + "paymentPwd/validatePayPwd.do", r -> md5("123456").equals(field(r, "payPwd"))
                ? ok().toString() : fail("1001", "支付密码错误，请重新输入").toString());
        // the security checks of changing the bound mobile
        server.on(GATEWAY, p + "safe/safeHandler.do", r -> safe(r).toString());
        // balance and withdrawal
        server.on(GATEWAY, p + "balance/yfbAccountBalance.do", r -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("totalValue", "128.50");
            balance.addProperty("useAmt", "120.00");
            balance.addProperty("ctrlAmt", "8.50");
            balance.addProperty("overAmt", "0.00");
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("object", balance);
            return answer.toString();
        });
        server.on(GATEWAY, p + "withdrawService/queryWithdrawCardList.do", r -> withdrawCards().toString());
        server.on(GATEWAY, p + "withdrawService/queryWithdrawStatus.do", r -> {
            // the order and its state: still with the bank, unless a test sets "epa.withdrawStatus"
            JsonObject answer = ok();
            answer.addProperty("acqOrderId", field(r, "acqOrderId"));
            answer.addProperty("orderStatus", String.valueOf(server.state.getOrDefault("epa.withdrawStatus", "02")));
            return answer.toString();
        });
        // bank cards, tickets, red packets
        server.on(GATEWAY, p + "bankCardManage/queryBankCardList.do", r -> bankCards().toString());
        server.on(GATEWAY, p + "coupons/queryAllCouponList.do", r -> coupons(r).toString());
        server.on(GATEWAY, p + "purse/redPacket.do", r -> redPacket(r).toString());
        // pay order, payment code, password-free pay
        server.on(GATEWAY, p + "paytype/queryUserPayTypes.do", r -> payTypes().toString());
        server.on(GATEWAY, p + "paytype/defineUserPayTypes.do", r -> ok().toString());
        server.on(GATEWAY, p + "paytype/paytypeHandler.do", r -> {
            JsonObject answer = ok();
            answer.addProperty("ftrSwitchStatus", "0");
            answer.addProperty("isOpen", "0");
            return answer.toString();
        });
        server.on(GATEWAY, p + "payqrcode/createOnlinePayQrcode.do", r -> {
            JsonObject answer = ok();
            answer.addProperty("isAuthed", false);
            answer.addProperty("paySerailNo", "28123456789012345");
            return answer.toString();
        });
        server.on(GATEWAY, p + "payqrcode/queryPaymentSetting.do", r -> {
            JsonObject answer = ok();
            answer.addProperty("state", "1");
            return answer.toString();
        });
        // no cashier has scanned the code: no order waits for it
        server.on(GATEWAY, p + "paymentOrder/queryNoPayOrder.do", r -> fail("0001", "").toString());
        server.on(GATEWAY, p + "paymentPwd/smallFreePay.do", r -> {
            String service = r.param("service", "");
            JsonObject answer = ok();
            if ("querySmallFreePay".equals(service)) {
                answer.addProperty("usedFlag", "1");
                answer.addProperty("amount", "50000");
            } else {
                answer.addProperty("success", "true");
            }
            return answer.toString();
        });
        // phone charge: the numbers charged before, a number's face values or data plans
        server.on(GATEWAY, p + "finance/mobileCharge.do", r -> {
            heard(server, r);
            if ("query_mobile_history_info".equals(r.param("service", ""))) {
                return chargeHistory(server).toString();
            }
            if ("mobile_query_num_price_info".equals(r.param("service", ""))) {
                return numberPrices(server, r).toString();
            }
            return chargeFail("MC99", "暂不支持该服务").toString();
        });
        // an order made for the charge goes to the cashier, which doesn't mark it paid
        server.on(GATEWAY, p + "finance/createOrder.do", r -> {
            heard(server, r);
            StringBuilder reason = new StringBuilder();
            JsonObject order = makeChargeOrder(server, r, reason);
            JsonObject answer = new JsonObject();
            if (order == null) {
                answer.addProperty("is_success", "F");
                answer.addProperty("error", reason.toString());
            } else {
                answer.addProperty("is_success", "T");
                answer.addProperty("response", order.toString());
            }
            return answer.toString();
        });
        // one-key payment: the merchant order whose quick pay status the cashier tells, or an
        // order made for it, which goes to the cashier as well
        server.on(GATEWAY, p + "finance/oneKeyPayment.do", r -> {
            heard(server, r);
            if ("creatOneKeyPayment".equals(r.param("service", ""))) {
                StringBuilder reason = new StringBuilder();
                JsonObject order = makeChargeOrder(server, r, reason);
                if (order == null) {
                    JsonObject refused = fail("MC02", reason.toString());
                    refused.addProperty("status", "F");
                    return refused.toString();
                }
                JsonObject answer = ok();
                answer.addProperty("status", "T");
                answer.addProperty("responseData", order.toString());
                return answer.toString();
            }
            JsonObject answer = ok();
            answer.addProperty("responseData", "merchantOrderNo=" + chargeOrder() + "&businessType=" + field(r, "businessType"));
            return answer.toString();
        });
        server.on(FTIS2, "/trade/telRecharge/getDiscountAmount.do", r -> {
            heard(server, r);
            return chargeDiscount(r).toString();
        });
        // an order the cashier gave back unpaid is closed
        server.on(GATEWAY, p + "billService/closeMerchantOrder.do", r -> {
            JsonObject order = chargeOrders(server).get(field(r, "orderNo"));
            if (order == null) {
                return fail("MC03", "订单不存在").toString();
            }
            order.addProperty("status", "closed");
            return ok().toString();
        });
        server.on(GATEWAY, p + "phoneRecharge/queryPhoneCouponCount.do", r -> {
            JsonObject answer = ok();
            answer.addProperty("totalNums", 1);
            return answer.toString();
        });
        server.on(GATEWAY, p + "phoneRecharge/queryPhoneCouponList.do", r -> {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponNo", "PC001");
            coupon.addProperty("couponStatus", "1");
            coupon.addProperty("couponTemplateName", "话费充值立减券");
            coupon.addProperty("useBeginDate", "1704038400000");
            coupon.addProperty("useEndDate", "1924876800000");
            coupon.addProperty("couponAmount", "500");
            coupon.addProperty("couponBalance", "500");
            coupon.addProperty("discountDesc", "满50元可用");
            coupon.addProperty("couponDesc", "充值话费满50元立减5元");
            coupon.addProperty("couponType", "1");
            JsonArray list = new JsonArray();
            list.add(coupon);
            JsonObject answer = ok();
            answer.add("couponList", list);
            return answer.toString();
        });
        server.on(GATEWAY, p + "phoneRecharge/queryBusinessHall.do", r -> ok().toString());
        server.on(GATEWAY, p + "preview/queryAdvertView.do", r -> {
            JsonObject answer = ok();
            answer.add("responseData", new JsonArray());
            return answer.toString();
        });
    }
}
