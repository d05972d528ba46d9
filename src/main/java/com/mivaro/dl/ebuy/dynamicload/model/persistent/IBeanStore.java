package com.mivaro.dl.ebuy.dynamicload.model.persistent;

/**
 * Beans kept by name for the whole process.
 */
public interface IBeanStore {

    void putBean(String name, Bean bean);

    Bean getBean(Object name);
}
