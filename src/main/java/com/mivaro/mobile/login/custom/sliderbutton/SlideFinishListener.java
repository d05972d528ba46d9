package com.mivaro.mobile.login.custom.sliderbutton;

/**
 * Description:从左到右滑动结束接口
 */
public interface SlideFinishListener {
    /**
     * Description:signedToken = sign + ^IAR^ + trail
     * 		   trail为以^分割的采样点，补字符0至长度为8的倍数后经3DES加密的十六进制串
     * @param signedToken 滑动结束后生成的签名数据
     */
    void onSlideFinished(String signedToken);
}
