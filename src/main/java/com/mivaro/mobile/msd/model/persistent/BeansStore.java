/*
 * Keyed Bean store built on HashMap; putBean and getBean pass straight to put and get, so a
 * repeated key replaces the earlier bean and a missing key returns null.
 */
package com.mivaro.mobile.msd.model.persistent;

import java.util.HashMap;

/**
 * bean存储器，用于存放序列化对象
 */
public class BeansStore extends HashMap<String, Bean> implements IBeanStore {

    private static final long serialVersionUID = 5215002396672220343L;

    @Override
    public void putBean(String key, Bean value) {
        this.put(key, value);
    }

    @Override
    public Bean getBean(Object obj) {
        return this.get(obj);
    }
}
