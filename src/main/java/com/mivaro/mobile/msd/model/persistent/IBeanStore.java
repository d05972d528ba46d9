package com.mivaro.mobile.msd.model.persistent;

/**
 * bean存储接口
 * 用于存放序列化对象的
 */
public interface IBeanStore {
    /**
     * bean标识
     */
    String USER_BEAN = "userBean";// 用户信息

    /**
     * 存Bean
     */
    void putBean(String key, Bean o);

    /**
     * 取Bean
     */
    Bean getBean(Object obj);
}
