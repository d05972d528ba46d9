package com.mivaro.dnscache.server;

import java.util.ArrayList;

/**
 * Base URLs of the HTTP DNS service: [0] takes the device's own answers after "/ips/", [1] answers
 * from the service's own resolver.
 */
public final class ServerList {

    public static final ArrayList urls = new ArrayList();

    private ServerList() {
    }
}
