/*
 * Shared string keys for cart parameters, plus two default timeouts in milliseconds: 15 s
 * generally and 65 s for images.
 */
package moblie.msd.transcart.cart3.constants;

/**
 * 常量类
 */
public interface Constants {
    String CART2_NO = "cart2No";
    String REQUEST_SAVE_USERINFO = "saveUserInfo";
    String OMS_ORDER_ID = "omsOrderId";
    String ORDER_ID = "orderId";
    String CMMDTY_SOURCE = "cmmdtySource";
    String PROMOTION = "promotion";
    String SOURCE = "source";
    int DEFAULT_TIME_OUT_MS = 15000;
    int IMG_DEFAULT_TIME_OUT_MS = 65000;
}
