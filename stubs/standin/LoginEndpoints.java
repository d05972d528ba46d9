/*
 * Stand-in server endpoints of the login part (see StandInServer): register, SMS codes, SMS login,
 * union-login binding and the union branch of the passport login, as the tasks of
 * com.mivaro.mobile.login parse them. The members are the users of data.json plus those registered
 * here. An SMS code "sent" here is always 123456; the picture captcha and the signs are not
 * checked, and passwords arrive RSA-encrypted, so registering keeps no password.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class LoginEndpoints {
    private static final String REG = "reg.mivaro.com";
    /** The code every SMS "carries". */
    static final String SMS_CODE = "123456";

    private LoginEndpoints() {
    }

    static void register(StandInServer server) {
        server.on(REG, "/app/needverifycode.do", r -> ok(data("needVerifyCode", false)));
        server.on(REG, "/app/sendandchecknew.do", r -> sendCode(server, r));
        server.on(REG, "/app/sendandcheck.do", r -> sendCode(server, r));
        server.on(REG, "/app/registernew.do", r -> registerMember(server, r));
        server.on(REG, "/app/valcodenew.do", r -> validateCode(server, r));
        server.on(REG, "/smsLogin/createAndSetPwd.do", r -> ok(data("accessToken", r.param("accessToken", token()))));
        server.on(REG, "/app/checkandbind.do", r -> checkAndBind(server, r));
        server.on(REG, "/app/createandbind.do", r -> createAndBind(server, r));
        server.on(REG, "/app/afterlogin.do", r -> ok(null));
        server.on(REG, "/app/sendcoupon.do", r -> ok(null));
    }

    /**
     * RegisterTask and SendVerifyCodeTask. A register scene refuses a number that is a member
     * already ("cmf_online") unless sendCode asks to go on; voice scenes answer VOICECOMPLETE.
     */
    private static String sendCode(StandInServer server, StandInServer.Request r) {
        String mobile = r.param("mobileNum", "");
        String scene = r.param("scene", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail("E4700051", "手机号格式不正确");
        }
        if (scene.startsWith("REG") && member(server, mobile) != null && r.param("sendCode", "").isEmpty()) {
            return fail("cmf_online", "该手机号已注册");
        }
        return ok(null, scene.endsWith("VOICE") ? "VOICECOMPLETE" : "COMPLETE");
    }

    /** RegisterSubmitTask: a new member for aliasName when the code is right. */
    private static String registerMember(StandInServer server, StandInServer.Request r) {
        String alias = r.param("aliasName", "");
        if (!SMS_CODE.equals(r.param("code", ""))) {
            return fail("05001", "短信验证码错误");
        }
        if (member(server, alias) != null) {
            return fail("1104", "该手机号已注册");
        }
        JsonObject user = addMember(server, alias);
        JsonObject data = new JsonObject();
        data.addProperty("custNum", user.get("userId").getAsString());
        data.addProperty("couponTicket", "CT" + user.get("userId").getAsString());
        data.addProperty("eppUrl", "");
        data.addProperty("eppNewUrl", "");
        data.addProperty("eppToken", "");
        return ok(data);
    }

    /** ValidateCodeTask: COMPLETE_ONLINE for a member, COMPLETE_SRS with an accessToken otherwise. */
    private static String validateCode(StandInServer server, StandInServer.Request r) {
        if (!SMS_CODE.equals(r.param("code", ""))) {
            return fail("E4700443", "短信验证码错误");
        }
        String mobile = r.param("mobileNum", "");
        if (member(server, mobile) == null) {
            addMember(server, mobile);
            return ok(data("accessToken", token()), "COMPLETE_SRS");
        }
        return ok(data("accessToken", token()), "COMPLETE_ONLINE");
    }

    /** CheckAndBindTask: binds the third-party account to the member aliasName. */
    private static String checkAndBind(StandInServer server, StandInServer.Request r) {
        String alias = r.param("aliasName", "");
        if (member(server, alias) == null) {
            return fail("srsapp1013", "账号不存在");
        }
        bindings(server).put(r.param("extBusRef", ""), alias);
        return ok(null);
    }

    /** CreateAndBindTask: a new member for aliasName, bound to the third-party account. */
    private static String createAndBind(StandInServer server, StandInServer.Request r) {
        String alias = r.param("aliasName", "");
        if (!SMS_CODE.equals(r.param("code", ""))) {
            return fail("05001", "短信验证码错误");
        }
        if (member(server, alias) == null) {
            addMember(server, alias);
        }
        bindings(server).put(r.param("extBusRef", ""), alias);
        return ok(null);
    }

    private static JsonObject member(StandInServer server, String logonId) {
        for (JsonElement user : users(server)) {
            if (user.getAsJsonObject().get("logonId").getAsString().equals(logonId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject addMember(StandInServer server, String logonId) {
        JsonArray users = users(server);
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(10001 + users.size()));
        user.addProperty("logonId", logonId);
        user.addProperty("password", "");
        user.addProperty("nickName", logonId);
        users.add(user);
        return user;
    }

    private static JsonArray users(StandInServer server) {
        return server.data.getAsJsonArray("users");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> bindings(StandInServer server) {
        return (Map<String, String>) server.state.computeIfAbsent("unionBindings", k -> new LinkedHashMap<String, String>());
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject data(String name, Object value) {
        JsonObject data = new JsonObject();
        if (value instanceof Boolean) {
            data.addProperty(name, (Boolean) value);
        } else {
            data.addProperty(name, String.valueOf(value));
        }
        return data;
    }

    private static String ok(JsonObject data) {
        return ok(data, "COMPLETE");
    }

    /** {"ret":{"code":...},"data":{...}}, the form of the register host's answers. */
    private static String ok(JsonObject data, String code) {
        JsonObject answer = new JsonObject();
        JsonObject ret = new JsonObject();
        ret.addProperty("code", code);
        ret.addProperty("msg", "");
        answer.add("ret", ret);
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }

    private static String fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        JsonObject ret = new JsonObject();
        ret.addProperty("code", code);
        ret.addProperty("msg", msg);
        answer.add("ret", ret);
        return answer.toString();
    }
}
