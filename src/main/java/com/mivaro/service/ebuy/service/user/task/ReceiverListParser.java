package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The address-book answers: "receivers" holds the SNReceiver items.
 */
final class ReceiverListParser {

    private ReceiverListParser() {
    }

    static SuningNetResult parse(JSONObject response) {
        JSONArray array = response == null ? null : response.optJSONArray("receivers");
        if (array == null) {
            String message = response == null ? "" : response.optString("errorMsg");
            return new BasicNetResult(SuningNetError.ERROR_SERVER, message);
        }
        List<SNReceiver> list = new ArrayList<SNReceiver>();
        for (int i = 0; i < array.length(); i++) {
            SNReceiver receiver = SNReceiver.getSNReceiver(array.optJSONObject(i));
            if (receiver != null) {
                list.add(receiver);
            }
        }
        return new BasicNetResult(true, list);
    }
}
