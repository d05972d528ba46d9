/*
 * Stand-in server endpoints of the msd-host part's member pages (the older account screens of
 * com.mivaro.mobile.msd.myebuy, see StandInServer): the feedback page and the nickname and gender
 * of the member information pages. They answer for the member signed in through the passport
 * ("core.signedIn" of CoreServiceEndpoints); feedback is kept in the server state
 * ("msdhost2.feedback"), a changed nickname or gender on the member of the data file. The member
 * card pages (merge, binding, activation) check accounts against the data file's users and take
 * CODE for every code they ask for; a merge is kept in the state ("msdhost2.merge").
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MsdHost2Endpoints {
    /** SuningEBuyConfig.mUrl in prd. */
    private static final String M = "m.shop.example";
    /** SuningEBuyConfig.mApiUrl per environment. */
    private static final String[] API_M_HOSTS = {"api.m.shop.example", "api.mpre.shop-test.example",
            "api.msit.shop-test.example"};
    private static final String FEEDBACK = "msdhost2.feedback";

    private MsdHost2Endpoints() {
    }

    static void register(StandInServer server) {
        server.on(M, "/msd/member/feedback.do", r -> feedback(server, r));
        for (String host : API_M_HOSTS) {
            server.on(host, "/mts-web/appbuy/social/private/setMemberBaseInfo.do", r -> setBaseInfo(server, r));
        }
        registerCard(server);
    }

    private static JsonObject signedIn(StandInServer server) {
        Object logonId = server.state.get("core.signedIn");
        if (logonId == null) {
            return null;
        }
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (logonId.equals(user.get("logonId").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** FeedbackRequest: the signed-in member's text, kept. */
    @SuppressWarnings("unchecked")
    private static String feedback(StandInServer server, StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        JsonObject user = signedIn(server);
        if (user == null) {
            answer.addProperty("code", "needLogin");
            answer.addProperty("msg", "请先登录");
            return answer.toString();
        }
        List<String> kept = (List<String>) server.state.computeIfAbsent(FEEDBACK, k -> new ArrayList<String>());
        kept.add(user.get("logonId").getAsString() + ": " + r.param("content", ""));
        answer.addProperty("code", "0");
        answer.addProperty("msg", "提交成功，感谢您的反馈");
        return answer.toString();
    }

    /**
     * ProfileUpdateRequest: a non-empty nickName or sex ("1", "2") changes the member; "date"
     * tells each with 1 (done), or 2 when no member is signed in.
     */
    private static String setBaseInfo(StandInServer server, StandInServer.Request r) {
        JsonObject user = signedIn(server);
        String nickName = r.param("nickName", "");
        String sex = r.param("sex", "");
        JsonObject date = new JsonObject();
        if (!nickName.isEmpty()) {
            if (user != null) {
                user.addProperty("nickName", nickName);
            }
            date.addProperty("updateName", user == null ? 2 : 1);
        }
        if (!sex.isEmpty()) {
            if (user != null) {
                user.addProperty("gender", sex);
            }
            date.addProperty("updateSex", user == null ? 2 : 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("date", date);
        return answer.toString();
    }

    // ------------------------------------------------------------------ member card (merge)

    /** The code that every code step of the card pages "sends" (no SMS goes out). */
    static final String CODE = "123456";
    private static final String MERGE = "msdhost2.merge";

    private static void registerCard(StandInServer server) {
        server.on(M, "/msd/member/mergeCard.do", r -> mergeCard(server, r));
        server.on(M, "/msd/member/cardMergeStep.do", r -> codeStep(server, r, "mobile"));
        server.on(M, "/msd/member/mailBind.do", r -> codeStep(server, r, "email"));
        server.on(M, "/msd/member/phoneBindCode.do", r -> codeStep(server, r, "mobile"));
        server.on(M, "/msd/member/phoneBindVerify.do", r -> codeStep(server, r, "mobile"));
        server.on(M, "/msd/member/mergeRegisterCode.do", r -> codeStep(server, r, "mobile"));
        server.on(M, "/msd/member/mergeRegister.do", r -> mergeRegister(server, r));
        server.on(M, "/msd/member/offlineCard/sendCode.do", r -> flat(new JsonObject()));
        server.on(M, "/msd/member/offlineCard/checkCode.do",
                r -> CODE.equals(r.param("checkCode", "")) ? flat(new JsonObject()) : fail("验证码错误"));
        server.on(M, "/msd/member/offlineCard/checkAccount.do", r -> checkAccount(server, r));
        server.on(M, "/msd/member/offlineCard/bind.do", r -> bindCard(server, r));
        server.on(M, "/msd/member/offlineCard/register.do", r -> registerCard(server, r));
        server.on(M, "/msd/epp/completeEppAccount.do", r -> completeEpp(server));
    }

    private static JsonObject user(StandInServer server, String logonId) {
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("logonId").getAsString().equals(logonId)) {
                return user;
            }
        }
        return null;
    }

    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("data", data);
        return answer.toString();
    }

    /** The answers of the activation pages carry their fields beside the code. */
    private static String flat(JsonObject fields) {
        fields.addProperty("code", "0");
        return fields.toString();
    }

    private static String fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1001");
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    /** What the success page shows of the merge kept in the state (account, card, phone). */
    private static JsonObject merged(StandInServer server, String phone) {
        JsonObject merge = (JsonObject) server.state.getOrDefault(MERGE, new JsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("suningAccount", merge.has("account") ? merge.get("account").getAsString() : phone);
        data.addProperty("cardNum", merge.has("cardNo") ? merge.get("cardNo").getAsString() : "");
        data.addProperty("cellphone", phone);
        data.addProperty("achieve", "");
        return data;
    }

    /**
     * MergeSender: the account's login name and password must match a user of the data file; the
     * card is kept, and the user's phone (its login name) is still to be bound (status "0",
     * bindType "0").
     */
    private static String mergeCard(StandInServer server, StandInServer.Request r) {
        JsonObject user = user(server, r.param("logonId", ""));
        if (user == null || !user.get("password").getAsString().equals(r.param("logonPassword", ""))) {
            return fail("用户名或密码错误");
        }
        if (r.param("cardNo", "").isEmpty()) {
            return fail("请输入会员卡号");
        }
        JsonObject merge = new JsonObject();
        merge.addProperty("account", user.get("logonId").getAsString());
        merge.addProperty("cardNo", r.param("cardNo", ""));
        server.state.put(MERGE, merge);
        JsonObject data = merged(server, user.get("logonId").getAsString());
        data.addProperty("status", "0");
        data.addProperty("bindPhone", user.get("logonId").getAsString());
        data.addProperty("bindType", "0");
        return ok(data);
    }

    /**
     * The code steps: without checkCode a code is "sent" (data.token names the phone or mail);
     * with it, CODE binds and the merge's data comes back.
     */
    private static String codeStep(StandInServer server, StandInServer.Request r, String to) {
        String code = r.param("checkCode", "");
        String target = r.param(to, r.param("token", ""));
        if (code.isEmpty() && !"mc".equals(r.param("step", ""))) {
            JsonObject data = new JsonObject();
            data.addProperty("token", target);
            return ok(data);
        }
        if (!code.isEmpty() && !CODE.equals(code)) {
            return fail("验证码错误");
        }
        return ok(merged(server, target));
    }

    /** MergeRegisterSender: a new account for the phone (its password as given), the card merged into it. */
    private static String mergeRegister(StandInServer server, StandInServer.Request r) {
        String phone = r.param("mobile", "");
        if (!r.param("checkCode", "").isEmpty() && !CODE.equals(r.param("checkCode", ""))) {
            return fail("验证码错误");
        }
        if (user(server, phone) != null) {
            return fail("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", "1" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("logonId", phone);
        user.addProperty("password", r.param("password", ""));
        user.addProperty("nickName", phone);
        server.data.getAsJsonArray("users").add(user);
        JsonObject merge = new JsonObject();
        merge.addProperty("account", phone);
        merge.addProperty("cardNo", r.param("cardNo", ""));
        server.state.put(MERGE, merge);
        return ok(merged(server, phone));
    }

    /** CardAccountCheckRequest: checkMsg is empty for an account of the data file. */
    private static String checkAccount(StandInServer server, StandInServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("checkMsg", user(server, r.param("account", "")) == null ? "该账号不存在" : "");
        return flat(data);
    }

    private static JsonObject binding(String cardNo, String custNum) {
        JsonObject data = new JsonObject();
        data.addProperty("cardNo", cardNo);
        data.addProperty("custNum", custNum);
        data.addProperty("basicValue", "0.00");
        data.addProperty("status", "1");
        return data;
    }

    /** CardBindRequest: the account and password must match a user of the data file. */
    private static String bindCard(StandInServer server, StandInServer.Request r) {
        JsonObject user = user(server, r.param("account", ""));
        if (user == null || !user.get("password").getAsString().equals(r.param("password", ""))) {
            return fail("用户名或密码错误");
        }
        return flat(binding(r.param("cardNo", ""), user.get("userId").getAsString()));
    }

    /** RegisterRequest (activation pages): CODE registers the phone. */
    private static String registerCard(StandInServer server, StandInServer.Request r) {
        if (!CODE.equals(r.param("checkCode", ""))) {
            return fail("验证码错误");
        }
        return flat(binding("", r.param("mobileNum", "")));
    }

    /** CompleteEppAccountRequest: needs a signed-in member; the wallet account is then complete. */
    private static String completeEpp(StandInServer server) {
        if (signedIn(server) == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1001");
            answer.addProperty("errorCode", "9000");
            return answer.toString();
        }
        return ok(new JsonObject());
    }
}
