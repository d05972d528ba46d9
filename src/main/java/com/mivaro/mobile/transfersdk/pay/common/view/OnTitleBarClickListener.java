package com.mivaro.mobile.transfersdk.pay.common.view;

/**
 * Receives clicks from SheetTransferTitleBar, called from its onClick.
 */
public interface OnTitleBarClickListener {

    /**
     * 响应不同按钮点击事件
     * 
     * @param type 0为左侧按钮，1为右侧按钮
     */
    public void onTitleBarClick(int type);

}
