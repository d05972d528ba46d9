/*
 * Maps names to Bean objects through the HashMap it extends; putBean and getBean wrap put and get,
 * so reusing a name replaces the bean.
 */
package com.mivaro.dl.ebuy.dynamicload.model.persistent;

import java.util.HashMap;

/**
 * 
 * 存储数据的地方.
 *
 */
public class BeansStore extends HashMap<String, Bean> implements IBeanStore {

	private static final long serialVersionUID = 5215002396672220343L;

	@Override
	public void putBean(String name, Bean b) {
		put(name, b);
	}

	@Override
	public Bean getBean(Object name) {
		return this.get(name);
	}
}
