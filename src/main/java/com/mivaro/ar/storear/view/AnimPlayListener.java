package com.mivaro.ar.storear.view;

/**
 * 动画播放回调：开始播放、播放结束、点击动画按钮。
 */
public interface AnimPlayListener {

    void notifyStart();

    void notifyEnd();

    void onButtonClick();
}
