package moblie.msd.transcart.cartpay;

import moblie.msd.transcart.cartpay.model.PayParams;

/**
 * One payment to run through the pay assistant: the orders it pays, where the order came from
 * (a normal order or a service order, which is checked by another interface) and the channel
 * that pays it, with the check request's parameters.
 */
public class SuningPayInfo {

    /** Where the order came from; each is checked by its own interface. */
    public enum PayFrom {
        NORMAL,
        SERVICE
    }

    /** The channel: the wallet's cashier, the bank app, Alipay or WeChat. */
    public enum PayType {
        EPAY_SDK,
        EPAY_ZS_SDK,
        EPAY_ALI_SDK,
        EPAY_WX_SDK
    }

    public String mOrderId;
    public String mOmsOderId;
    public PayFrom mPayFrom = PayFrom.NORMAL;
    public PayType mPayType = PayType.EPAY_SDK;
    public PayParams mPayParams;
}
