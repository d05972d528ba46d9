/*
 * Reply keys and result codes; the pay-check tasks return a successful result only when resultCode
 * equals CODE_SUCCESS.
 */
package moblie.msd.transcart.groupbuy.constants;

public class GroupBuyJSonConstant {
    /** JSON参数信息 **/
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_DATA = "resultData";
    public static final String RESULT_MSG = "resultMsg";
    /** 返回0/1表示成功失败 **/
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAIL = "1";


    public static final int DEFAULT_TIME_OUT_MS = 15000;
}
