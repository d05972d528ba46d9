package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * The safe keyboard comes up (the page makes room) or goes down.
 */
public interface KeyboardMoveListener {
    void onMoveUp();

    void onMoveDown();
}
