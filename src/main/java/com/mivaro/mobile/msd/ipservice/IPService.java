package com.mivaro.mobile.msd.ipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 购物车和结算用的地址信息：当前兴趣点、自提点和城市（requestIPInfo），以及设备的定位（requestLocInfo）。
 */
public interface IPService extends IProvider {

    IPInfo requestIPInfo();

    LocInfo requestLocInfo();
}
