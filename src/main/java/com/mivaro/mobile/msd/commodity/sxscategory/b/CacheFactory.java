/*
 * Supplies the BusinessHours store, creating a new CategoryCache on each call.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.b;

/**
 * 缓存工厂类
 */

public class CacheFactory {

    /**
     * @return 实例化CategoryCache
     */
    public BusinessHours createCacheStore(){
        return new CategoryCache();
    }
}
