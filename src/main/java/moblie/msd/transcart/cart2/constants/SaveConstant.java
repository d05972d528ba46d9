package moblie.msd.transcart.cart2.constants;

/**
 * 临时保存
 */

public class SaveConstant {

    //存放是否从外卖跳过来的
    public static String xdCartType;

    //存放提货人的名字和电话
    public static String SAVE_NAME = "name";//提货人名字
    /**
     * Like SAVE_NAME, this key is not final, so it is a mutable static rather than a compile-time
     * constant.
     */
    public static String SAVE_PHONE= "phone";//提货人电话

}
