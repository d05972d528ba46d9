package com.mivaro.mobile.msd.base.upgrade.listener;

/**
 * Description: 版本升级状态切换的观察者
 * */
public interface UpgradeStateListener {
    /**切换版本升级状态
     * @param isTips true-Tips更新,false-强制更新
     * */
    void onStateChanged(boolean isTips);
}
