/*
 * Payment constants for the cart-pay flow: APP, SDK_PAY_FLAG, ALI_PAY_RETUEN and CART_TERMINAL
 * repeat the values in GroupBuyNormalConstant, while PAY_TYPE here also holds a fourth code, "04".
 */
package moblie.msd.transcart.cartpay.contact;

public class SuningNormalContact {
    /**app名称*/
    public final static String APP = "android";
    public static final int SDK_PAY_FLAG = 1;

    public static final String[] PAY_TYPE = new String[]{"01", "02", "03", "04"};
    //支付宝支付状态码
    public static final String[] ALI_PAY_RETUEN = new String[]{"9000", "8000", "6004", "6002", "6001", "5000", "4000"};
    public static final String[] PAY_SOURCE = new String[]{"01", "02"};//合单时 订单来源
    public final static String JUMP_FLAG = "jump_flag";//区分不同支付来源回调
    public static final String[] CART_TERMINAL = new String[]{"01", "02", "03"};//终端类型， 01：ios  02：Android   03：其他
}
