package moblie.msd.transcart.cart1.constants;

/**
 * 购物车通讯错误返回码集合
 */
public class CartResponCode {
    /**
     *  默认错误
     */
    public static final int DEFAULT_ERROR = -1;
    /**
     *  请求标准组立单，返回码
     */
    public static final int TAKE_ORDER_PARES_ERROR = -2;
    /**
     *  已立单未结算，点击结算进入凑单页面前，立单查询返回码
     */
    public static final int CHECK_SPELL_ORDER_ERROR = -3;

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 超时
     */
    public static final int ERROR_TIME_OUT = 2;

    /**
     * 未登录
     */
    public static final int ERROR_NOT_LOGIN = 3;

    /**
     *  大购物车
     */
    public static final int BIG_CART = 4;
    /**
     *  小购物车
     */
    public static final int SMALL_CART = 5;
}
