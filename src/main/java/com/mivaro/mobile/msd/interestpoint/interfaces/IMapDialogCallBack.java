package com.mivaro.mobile.msd.interestpoint.interfaces;

/**
 * Told which map app the user chose in the map dialog: 0 AMap, 1 Baidu, 2 Tencent.
 */
public interface IMapDialogCallBack {
    void onClickMapCallBack(int which);
}
