/*
 * Stand-in server endpoints of the ar part (see StandInServer): the AR campaign server of
 * com.mivaro.ar.storear (ArUrls) for its three environments: the campaign's resource list
 * (getresource.do, ActivityRequest), the activity list with the user's counts (startactivity.do,
 * ActivityRequest2), the recognition report with the prize (reportactivity.do, PrizeRequest), the
 * user's counts after a share (shareactivity.do, UserActivityInfoRequest), and the campaign's
 * resource package, a zip that the package URL names.
 *
 * The app encrypts the bodies with a key of its native library; that library isn't there, so the
 * bodies arrive empty and the answers are plain JSON (the requests parse a "data" object that
 * can't be decrypted as it stands). Which campaign the app gets is the in-memory state
 * "ar.campaign" (a key of CAMPAIGNS; -Dstandin.ar.campaign sets the first one, else "scan"); each
 * report of a recognition takes one of the user's remaining plays.
 *
 * The server answers text, so the package is a zip whose bytes are all 7-bit: stored entries,
 * ASCII contents, and records padded (extra fields, comments, trailing spaces) until every number
 * in it (CRCs, sizes, offsets) is written with bytes below 0x80.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

final class ArEndpoints {
    private static final String[] HOSTS = {"ar-sit.mall.example", "ar-pre.mall.example", "ar.mall.example"};
    private static final String CAMPAIGN = "ar.campaign";
    private static final String REMAINING = "ar.remaining.";
    private static final int PLAYS = 3;

    /** campaign: activity id, entry mode (0 scan, 1 shake, 2 map, 3 direct, 4 AR game, 5 map of the
     * New Year beast), title */
    private static final Map<String, String[]> CAMPAIGNS = new LinkedHashMap<>();

    static {
        CAMPAIGNS.put("scan", new String[] {"a7c1e0f2-0001-4a5b-9c3d-5e6f7a8b9c01", "0", "\u626b\u6d77\u62a5\u8d62\u7ea2\u5305"});
        CAMPAIGNS.put("shake", new String[] {"a7c1e0f2-0002-4a5b-9c3d-5e6f7a8b9c02", "1", "\u6447\u4e00\u6447\u62bd\u5927\u5956"});
        CAMPAIGNS.put("map", new String[] {"a7c1e0f2-0003-4a5b-9c3d-5e6f7a8b9c03", "2", "\u5168\u57ce\u6355\u6349\u5c0f\u72ee\u5b50"});
        CAMPAIGNS.put("direct", new String[] {"a7c1e0f2-0004-4a5b-9c3d-5e6f7a8b9c04", "3", "\u5f00\u573a\u52a8\u753b\u62bd\u5956"});
        CAMPAIGNS.put("game", new String[] {"a7c1e0f2-0005-4a5b-9c3d-5e6f7a8b9c05", "4", "\u626b\u7801\u8d2d\u5c0f\u6e38\u620f"});
        CAMPAIGNS.put("nianshou", new String[] {"a7c1e0f2-0006-4a5b-9c3d-5e6f7a8b9c06", "5", "\u6355\u6349\u5e74\u517d"});
    }

    private ArEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : HOSTS) {
            server.on(host, "/arfrp/aractivity/getresource.do", r -> resources(server, r));
            server.on(host, "/arfrp/aractivity/startactivity.do", r -> activityList(server));
            server.on(host, "/arfrp/aractivity/reportactivity.do", r -> report(server));
            server.on(host, "/arfrp/aractivity/shareactivity.do", r -> counts(server));
            server.on(host, "/arfrp/res/*", r -> pack(r));
        }
        // The AR program runs on the servers' sit environment: its member's sign-in and
        // information are answered by the (prd) endpoints of the user service.
        server.on("passportsit.shoptest.example", "/ids/login", r -> CoreServiceEndpoints.passportLogin(server, r));
        server.on("myapisit.shop-test.example", "/*",
                r -> forward(server, "myapi.shop.example", r.path.replaceFirst("^/msi-web/", "/"), r));
    }

    /** Answers a request as the endpoint at host + path does (the stand-in's own lookup). */
    private static String forward(StandInServer server, String host, String path, StandInServer.Request r)
            throws Exception {
        Method find = StandInServer.class.getDeclaredMethod("find", String.class);
        find.setAccessible(true);
        StandInServer.Endpoint endpoint = (StandInServer.Endpoint) find.invoke(server, host + path);
        if (endpoint == null) {
            return "{\"code\":\"404\",\"msg\":\"no such endpoint in the stand-in\"}";
        }
        return endpoint.answer(r);
    }

    private static String[] campaign(StandInServer server) {
        Object name = server.state.get(CAMPAIGN);
        if (name == null) {
            name = System.getProperty("standin.ar.campaign", "scan");
            server.state.put(CAMPAIGN, name);
        }
        String[] campaign = CAMPAIGNS.get(String.valueOf(name));
        return campaign != null ? campaign : CAMPAIGNS.get("scan");
    }

    private static String name(String[] campaign) {
        for (Map.Entry<String, String[]> entry : CAMPAIGNS.entrySet()) {
            if (entry.getValue() == campaign) {
                return entry.getKey();
            }
        }
        return "scan";
    }

    private static int remaining(StandInServer server, String[] campaign) {
        Object left = server.state.get(REMAINING + campaign[0]);
        return left instanceof Integer ? (Integer) left : PLAYS;
    }

    private static JsonObject userActivityInfo(StandInServer server, String[] campaign) {
        JsonObject info = new JsonObject();
        info.addProperty("remainingNum", remaining(server, campaign));
        info.addProperty("limit", true);
        info.addProperty("share", true);
        return info;
    }

    private static JsonObject resource(String url, String ver) {
        JsonObject res = new JsonObject();
        res.addProperty("url", url);
        res.addProperty("ver", ver);
        return res;
    }

    /** ActivityRequest: the campaign's resource package; appInfo type 2 is this app, any version. */
    private static String resources(StandInServer server, StandInServer.Request r) {
        String[] campaign = campaign(server);
        String base = "http://" + r.host + "/arfrp/res/" + name(campaign);
        JsonObject pkg = new JsonObject();
        pkg.addProperty("activityId", campaign[0]);
        pkg.addProperty("cartoonPlayMode", 0);
        pkg.add("activityPicList", new JsonArray());
        pkg.add("cartoonList", new JsonArray());
        pkg.add("arTemplate", resource(base + "_template.zip", "1"));
        pkg.add("completePackage", resource(base + "_completepackage.zip", "1"));
        pkg.addProperty("postProcessMode", 0);
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("appType", 2);
        appInfo.addProperty("appVer", "");
        pkg.add("appInfo", appInfo);
        pkg.addProperty("activityMode", Integer.parseInt(campaign[1]));
        JsonArray list = new JsonArray();
        list.add(pkg);
        JsonObject data = new JsonObject();
        data.add("activityResPackageList", list);
        return ok(data);
    }

    /** ActivityRequest2: the token and the campaign with the user's counts, share and maps. */
    private static String activityList(StandInServer server) {
        String[] campaign = campaign(server);
        JsonObject activity = new JsonObject();
        activity.addProperty("activityId", campaign[0]);
        activity.addProperty("activityDesc", true);
        activity.addProperty("activityDescTitle", campaign[2]);
        activity.addProperty("postProcessMode", 1);
        activity.addProperty("postProcessUrl", "");
        activity.addProperty("cartoonPlayMode", 0);
        activity.add("userActivityInfo", userActivityInfo(server, campaign));
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", campaign[2]);
        share.addProperty("shareContent", "\u5feb\u6765\u53c2\u52a0AR\u6d3b\u52a8\uff0c\u8d62\u53d6\u5927\u793c");
        share.addProperty("sharePicUrl", "");
        share.addProperty("shareLink", "http://" + HOSTS[0] + "/arfrp/ardns/index.html");
        share.addProperty("shareMode", 2);
        share.addProperty("shareJointContent", "");
        share.addProperty("shareJointPicUrl", "");
        activity.add("share", share);
        JsonArray maps = new JsonArray();
        for (String map : new String[] {"aries", "leo"}) {
            JsonObject info = new JsonObject();
            info.addProperty("mapName", map);
            info.addProperty("mapId", map);
            maps.add(info);
        }
        activity.add("mapInfoList", maps);
        activity.addProperty("playNum", PLAYS - remaining(server, campaign));
        activity.addProperty("maxNum", PLAYS);
        JsonArray list = new JsonArray();
        list.add(activity);
        JsonObject data = new JsonObject();
        data.addProperty("token", "ar-token-" + campaign[0].substring(0, 8));
        data.add("activityList", list);
        return ok(data);
    }

    /** PrizeRequest: one play taken; a coupon while plays remain. */
    private static String report(StandInServer server) {
        String[] campaign = campaign(server);
        int left = remaining(server, campaign);
        JsonObject data = new JsonObject();
        JsonObject brand = new JsonObject();
        brand.addProperty("picUrl", "");
        brand.addProperty("linkUrl", "");
        data.add("brand", brand);
        JsonArray prizes = new JsonArray();
        if (left > 0) {
            server.state.put(REMAINING + campaign[0], left - 1);
            JsonObject result = new JsonObject();
            result.addProperty("awardAmount", "10");
            result.addProperty("awardId", "AW" + (PLAYS - left + 1));
            result.addProperty("awardName", "\u6ee199\u51cf10\u5143\u5238");
            result.addProperty("awardOrder", String.valueOf(PLAYS - left + 1));
            result.addProperty("awardTypeId", "1");
            result.addProperty("awardTypeName", "\u4f18\u60e0\u5238");
            result.addProperty("awardWinId", "W" + System.currentTimeMillis());
            result.addProperty("drawAwardUrl", "");
            result.addProperty("awardImgUrl", "");
            JsonObject ldpRsp = new JsonObject();
            ldpRsp.addProperty("type", 1);
            ldpRsp.addProperty("resultCode", 0);
            ldpRsp.add("result", result);
            JsonObject prize = new JsonObject();
            prize.add("ldpRsp", ldpRsp);
            prizes.add(prize);
        }
        data.add("userActivityInfo", userActivityInfo(server, campaign));
        data.addProperty("recgCode", "1");
        data.add("prizeRstList", prizes);
        return ok(data);
    }

    /** UserActivityInfoRequest: the user's counts. */
    private static String counts(StandInServer server) {
        JsonObject data = new JsonObject();
        data.add("userActivityInfo", userActivityInfo(server, campaign(server)));
        return ok(data);
    }

    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * The package NAME_completepackage.zip: picture/ (the recognition database) and
     * template/NAME/ with the animation config (entry mode of the campaign, no animation steps)
     * and the H5 result page.
     */
    private static String pack(StandInServer.Request r) {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        String name = file.replaceAll("_(completepackage|template)\\.zip$", "");
        String[] campaign = CAMPAIGNS.getOrDefault(name, CAMPAIGNS.get("scan"));
        String config = "{\"entryMode\":" + campaign[1] + ",\"exitMode\":0,\"enableARSwitch\":true,"
                + "\"enableARFunction\":true,\"enableARbgimg\":\"bg_ar.png\",\"prizeTag\":\""
                + ascii(campaign[2]) + "\",\"year\":\"2019\",\"playList\":[]}";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>AR</title></head><body>"
                + "<h1>" + html(campaign[2]) + "</h1><div id=\"result\"></div><script>"
                + "var arShow={onShow:function(p){document.getElementById('result').innerHTML="
                + "p.module=='award'?'&#x606d;&#x559c;&#x4e2d;&#x5956;':'&#x8c22;&#x8c22;&#x53c2;&#x4e0e;';},"
                + "updatePerformance:function(p){}};</script></body></html>";
        List<String[]> entries = new ArrayList<>();
        entries.add(new String[] {"picture/", null});
        entries.add(new String[] {"picture/" + name + "_poster.db", "recognition database of " + name + "\n"});
        entries.add(new String[] {"template/", null});
        entries.add(new String[] {"template/" + name + "/", null});
        entries.add(new String[] {"template/" + name + "/aranimation.json", config});
        entries.add(new String[] {"template/" + name + "/h5/", null});
        entries.add(new String[] {"template/" + name + "/h5/index.html", page});
        return new String(sevenBitZip(entries), StandardCharsets.ISO_8859_1);
    }

    private static String ascii(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    private static String html(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c < 0x80 ? String.valueOf(c) : "&#x" + Integer.toHexString(c) + ";");
        }
        return out.toString();
    }

    /** A zip of stored entries (name, ASCII content or null for a directory), every byte below 0x80. */
    private static byte[] sevenBitZip(List<String[]> entries) {
        ByteArrayOutputStream local = new ByteArrayOutputStream();
        ByteArrayOutputStream central = new ByteArrayOutputStream();
        for (String[] entry : entries) {
            byte[] name = entry[0].getBytes(StandardCharsets.US_ASCII);
            String text = entry[1] == null ? "" : entry[1];
            int offset = local.size();
            byte[] content;
            long crc;
            int extra;
            while (true) {
                content = text.getBytes(StandardCharsets.US_ASCII);
                CRC32 crc32 = new CRC32();
                crc32.update(content);
                crc = crc32.getValue();
                int end = offset + 30 + name.length + content.length;
                if (entry[1] == null) {
                    // a directory: the least extra field; the next offset must stay clean
                    extra = 4;
                    if (!clean(end + extra, 4)) {
                        throw new IllegalStateException("too many directories in a row: " + entry[0]);
                    }
                    break;
                }
                // a file ends on a multiple of 256, so the next offset is clean
                extra = (256 - end % 256) % 256;
                if (clean(crc, 4) && clean(content.length, 4) && extra >= 4 && extra < 128) {
                    break;
                }
                text = text + " ";
            }
            header(local, 0x04034b50, 10, crc, content.length, name, extra, -1, 0);
            local.write(content, 0, content.length);
            // the central record too: 46 + name + extra + comment, a multiple of 256
            int pad = (256 - (46 + name.length) % 256) % 256;
            int cdExtra = Math.max(4, pad - 100);
            int comment = pad - cdExtra;
            if (comment < 0 || comment >= 128 || cdExtra >= 128) {
                throw new IllegalStateException("name too long: " + entry[0]);
            }
            header(central, 0x02014b50, 10, crc, content.length, name, cdExtra, comment, offset);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        byte[] l = local.toByteArray();
        byte[] c = central.toByteArray();
        zip.write(l, 0, l.length);
        zip.write(c, 0, c.length);
        int32(zip, 0x06054b50);
        int16(zip, 0);
        int16(zip, 0);
        int16(zip, entries.size());
        int16(zip, entries.size());
        int32(zip, c.length);
        int32(zip, l.length);
        int16(zip, 0);
        byte[] bytes = zip.toByteArray();
        for (byte b : bytes) {
            if (b < 0) {
                throw new IllegalStateException("the package isn't 7-bit");
            }
        }
        return bytes;
    }

    private static boolean clean(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            if (((value >> (8 * i)) & 0x80) != 0) {
                return false;
            }
        }
        return true;
    }

    /** A local (comment < 0) or central file header; the extra field is one unknown block of zeros. */
    private static void header(ByteArrayOutputStream out, int signature, int version, long crc, int size,
                               byte[] name, int extra, int comment, int offset) {
        int32(out, signature);
        if (comment >= 0) {
            int16(out, version);
        }
        int16(out, version);
        int16(out, 0);
        int16(out, 0);
        int16(out, 0);
        int16(out, 0x21);
        int32(out, (int) crc);
        int32(out, size);
        int32(out, size);
        int16(out, name.length);
        int16(out, extra);
        if (comment >= 0) {
            int16(out, comment);
            int16(out, 0);
            int16(out, 0);
            int32(out, 0);
            int32(out, offset);
        }
        out.write(name, 0, name.length);
        int16(out, 0x6161);
        int16(out, extra - 4);
        for (int i = 4; i < extra; i++) {
            out.write(0);
        }
        for (int i = 0; i < Math.max(comment, 0); i++) {
            out.write(' ');
        }
    }

    private static void int16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static void int32(ByteArrayOutputStream out, int value) {
        int16(out, value & 0xFFFF);
        int16(out, (value >>> 16) & 0xFFFF);
    }
}
