package com.mivaro.mobile.sdk.network.core;

/** Base of the connection factories: a named factory. */
public abstract class BaseConnectionFactory implements IConnectionFactory {

    private final String name;

    protected BaseConnectionFactory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
