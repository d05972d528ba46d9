package com.mivaro.mobile.sdk.network.core;

/** A factory of network connections. */
public interface IConnectionFactory {

    /** The client that the connections of this factory go through, once built. */
    Object getClient();

    /** The network state as this factory sees it: 0 none, 1 limited, 2 available. */
    int isNetworkAvailable();
}
