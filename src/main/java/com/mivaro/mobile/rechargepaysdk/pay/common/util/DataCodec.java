package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.util.Base64;

import com.mivaro.mobile.paysdk.kernel.utils.RequestDataEncoder;

import java.nio.charset.Charset;

/**
 * The recharge service's encodings: a request's JSON goes encrypted into its "data" field, and an
 * answer's payload ("responseData" / "data") comes as Base64 of its JSON text.
 */
public class DataCodec {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String json) {
        return RequestDataEncoder.encode(json);
    }

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), UTF8);
    }
}
