/*
 * Holds the JSON key names for result data, message and code, the "0"/"1" success and failure
 * codes, and a 15000 ms timeout.
 */
package moblie.msd.transcart.cart2.constants;

public class JSonConstant {
    public static final String RESULT_DATA = "resultData";
    public static final String RESULT_MSG = "resultMsg";
    public static final String RESULT_CODE = "resultCode";

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAIL = "1";

    /**
     * 连接超时时间(15秒)
     */
    public static final int DEFAULT_TIME_OUT_MS = 1000 * 15;
}
