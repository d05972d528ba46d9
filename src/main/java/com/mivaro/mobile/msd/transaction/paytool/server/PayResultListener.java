package com.mivaro.mobile.msd.transaction.paytool.server;

/**
 * 支付结果监听。
 */
public interface PayResultListener {

    /**
     * 支付取消，用户主动返回
     *
     * @param assistant 主动取消的PayAssistant对象
     */
    void onPayAborted(PayAssistant assistant);

    /**
     * 支付成功，需要客户端自行处理后续步骤
     *
     * @param assistant 进行支付的PayAssistant对象
     * @return 返回true代表客户端需要处理，返回false代表需要进到默认的支付成功页面
     */
    boolean onPaySuccess(PayAssistant assistant);

    /**
     * 支付失败
     *
     * @param assistant        需要进行支付的PayAssistant对象
     * @param errorCode        错误码
     * @param errorDescription 错误描述
     */
    void onPayFailed(PayAssistant assistant, String errorCode, String errorDescription);

    /**
     * 支付失败，附带错误信息对象
     */
    void onPayFailedWithErrors(PayAssistant assistant, String errorCode, String errorDescription, Object errorObj);
}
