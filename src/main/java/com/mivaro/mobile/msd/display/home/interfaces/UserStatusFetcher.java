package com.mivaro.mobile.msd.display.home.interfaces;

/**
 * 获取用户状态的函数接口
 *
 */

public interface UserStatusFetcher {
    /**
     * Check if the user has logged in
     */
    boolean isUserLogin();
}
