/*
 * Stand-in server endpoints of the msd-host part's member pages (the older account screens of
 * com.mivaro.mobile.msd.myebuy, see StandInServer): the feedback page and the nickname and gender
 * of the member information pages. They answer for the member signed in through the passport
 * ("core.signedIn" of CoreServiceEndpoints); feedback is kept in the server state
 * ("msdhost2.feedback"), a changed nickname or gender on the member of the data file.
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
}
