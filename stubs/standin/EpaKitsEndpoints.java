/*
 * Stand-in endpoints of the wallet kits (part epa-kits): the wallet gateway (phonepad) that the
 * kits, advanced auth, real-name, fund unfreeze and pay password flows call, and the switch
 * query of the second generation gateway. Hosts are those of Environment_Config for PRD.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class EpaKitsEndpoints {
    private EpaKitsEndpoints() {
    }

    static final String GATEWAY = "fiapp.shoppay.example";
    static final String FTIS = "ftis.shoppay.example";
    static final String FTIS2 = "ftis2.shoppay.example";

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "成功");
        return answer;
    }

    /** The wallet user: the first user of the data file, real-name authenticated. */
    private static JsonObject walletUser(StandInServer server) {
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("logonId", user.get("logonId").getAsString());
        data.addProperty("accountNo", "8000" + user.get("userId").getAsString());
        data.addProperty("bindMobile", user.get("logonId").getAsString());
        data.addProperty("mobileNo", user.get("logonId").getAsString());
        data.addProperty("userName", user.get("nickName").getAsString());
        data.addProperty("userIconUrl", "");
        data.addProperty("idType", "01");
        data.addProperty("idNo", "320102********0012");
        data.addProperty("userInfoFull", "1");
        data.addProperty("completeInfo", "0");
        data.addProperty("authFlagSimple", "1");
        data.addProperty("authStatus", "1");
        data.addProperty("isExistsAdvanced", "0");
        data.addProperty("simplepwdStatus", "1");
        data.addProperty("hasPayPwd", "1");
        data.addProperty("simplepwdLock", "0");
        data.addProperty("accountFreezeStatus", "0");
        data.addProperty("limitLoginStatus", "0");
        data.addProperty("plicFlag", "0");
        data.addProperty("existRemainPIC", "0");
        data.addProperty("openAuthCode", "");
        return data;
    }

    private static JsonArray banks(String... namesAndCodes) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < namesAndCodes.length; i += 2) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankName", namesAndCodes[i]);
            bank.addProperty("bankCode", namesAndCodes[i + 1]);
            bank.addProperty("singleLimit", "50000");
            bank.addProperty("dayLimit", "100000");
            array.add(bank);
        }
        return array;
    }

    static void register(StandInServer server) {
        String p = "/phonepad/";
        // advanced real-name
        server.on(GATEWAY, p + "ocr/realNameSwitch.do", request -> {
            JsonObject answer = ok();
            answer.addProperty("switch", "open");
            return answer.toString();
        });
        server.on(GATEWAY, p + "ocr/findAuthInfoStatus.do", request -> {
            JsonObject answer = ok();
            answer.addProperty("authLevel", "1");
            answer.addProperty("idInfoReliable", "1");
            answer.addProperty("isCertValidityEnd", "0");
            answer.addProperty("certValidityEnd", "20350101");
            answer.addProperty("isExistsApply", "0");
            answer.addProperty("isExistsAdvanced", "0");
            answer.addProperty("isExistsUncheckRemainApply", "0");
            return answer.toString();
        });
        server.on(GATEWAY, p + "ocr/ocrIdentity.do", request -> {
            JsonObject answer = ok();
            answer.addProperty("isoneself", "1");
            answer.addProperty("idnumber", "320102********0012");
            answer.addProperty("idvalidity", "2015.01.01-2035.01.01");
            return answer.toString();
        });
        server.on(GATEWAY, p + "ocr/applyByFace.do", request -> ok().toString());
        server.on(GATEWAY, p + "ocr/certImgUpload.do", request -> ok().toString());
        // the wallet session for the host's login, and the device facts of the web pages
        server.on(GATEWAY, p + "exchange/exchangeRandomNum.do", request -> {
            JsonObject answer = ok();
            answer.add("responseData", walletUser(server));
            return answer.toString();
        });
        server.on(GATEWAY, p + "suningBank/postClientInfo.do", request -> ok().toString());
        // primary real-name
        server.on(GATEWAY, p + "realName/setSimplePwd.do", request -> ok().toString());
        server.on(GATEWAY, p + "realName/submitRealName.do", request -> ok().toString());
        server.on(GATEWAY, p + "realName/uploadIdImage.do", request -> ok().toString());
        server.on(GATEWAY, p + "realName/applyChangeIdentity.do", request -> {
            JsonObject answer = ok();
            JsonObject data = new JsonObject();
            data.addProperty("serialPrefix", "CHG" + System.currentTimeMillis());
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(GATEWAY, p + "bank/querySupportBankList.do", request -> {
            JsonObject credit = new JsonObject();
            credit.add("G", banks("广发银行", "GDB", "光大银行", "CEB"));
            credit.add("Z", banks("招商银行", "CMB", "中信银行", "CITIC"));
            JsonObject debit = new JsonObject();
            debit.add("G", banks("工商银行", "ICBC"));
            debit.add("J", banks("建设银行", "CCB", "交通银行", "BOCOM"));
            debit.add("N", banks("农业银行", "ABC"));
            debit.add("Z", banks("中国银行", "BOC", "招商银行", "CMB"));
            JsonObject data = new JsonObject();
            data.add("creditRcsInfoList", credit);
            data.add("debitRcsInfoList", debit);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // pay password and uploads
        server.on(GATEWAY, p + "paypwd/setPayPwd.do", request -> ok().toString());
        server.on(GATEWAY, p + "oss/upload.do", request -> {
            JsonObject data = new JsonObject();
            for (String name : request.param("fileNames", "").split(",")) {
                if (!name.isEmpty()) {
                    data.addProperty(name, "oss/" + Long.toHexString(System.nanoTime()) + "/" + name);
                }
            }
            data.addProperty("serverId", "oss-" + Long.toHexString(System.nanoTime()));
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // fund unfreeze (the wallet gateway under its ftis host)
        server.on(FTIS, p + "lui/queryLoginUserInfo.do", request -> {
            JsonObject answer = ok();
            answer.add("responseData", walletUser(server));
            return answer.toString();
        });
        server.on(FTIS, p + "safe/safeHandler.do", request -> {
            JsonObject answer = ok();
            if ("validateBindMobileSmsCode".equals(request.param("service", ""))) {
                answer.addProperty("psmsbmValidateId", "SMS" + System.currentTimeMillis());
            }
            return answer.toString();
        });
        // the function switches of the wallet modules
        server.on(FTIS2, "/mgmt/switch/getFunctions.do", request -> {
            JsonArray switches = new JsonArray();
            for (String key : new String[] {"realNameVerify", "platformLoanSwitch", "cityGang", "uploadUserContract",
                    "contactForceRoot", "phoneGang"}) {
                JsonObject item = new JsonObject();
                item.addProperty("k", key);
                item.addProperty("s", "1");
                item.addProperty("d", "");
                switches.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("switch", switches);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
    }
}
