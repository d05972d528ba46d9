package com.mivaro.mobile.rechargepaysdk.pay.common.view;

/**
 * A tap on the sheet title bar; which tells the side (see SheetTransferTitleBar).
 */
public interface TitleBarClickListener {
    void onTitleBarClick(int which);
}
