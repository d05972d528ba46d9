package com.mivaro.cloud.push.pushservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The socket server the connection uses and the heartbeat interval. The token answer may name
 * other servers; one that refused a handshake is skipped until a handshake succeeds.
 */
public final class PushSettings {

    private static final List<String> servers = new ArrayList<String>();
    private static final List<String> errorServers = new ArrayList<String>();
    private static String defaultServer = "";
    private static int socketPort = 8000;
    /** Heartbeat interval in seconds. */
    private static int alarmTimeout = 240;

    private PushSettings() {
    }

    static synchronized void init(String server, int port) {
        defaultServer = server;
        socketPort = port;
    }

    /** Servers named by the token answer, "host" or "host:port". */
    static synchronized void setServers(List<String> list) {
        servers.clear();
        servers.addAll(list);
    }

    public static synchronized String getSocketServer() {
        for (String server : servers) {
            String host = host(server);
            if (!errorServers.contains(host)) {
                return host;
            }
        }
        return defaultServer;
    }

    public static synchronized int getSocketPort() {
        String current = getSocketServer();
        for (String server : servers) {
            if (host(server).equals(current) && server.indexOf(':') > 0) {
                try {
                    return Integer.parseInt(server.substring(server.indexOf(':') + 1));
                } catch (NumberFormatException e) {
                    break;
                }
            }
        }
        return socketPort;
    }

    public static int getAlarmTimeout() {
        return alarmTimeout;
    }

    static void setAlarmTimeout(int seconds) {
        if (seconds > 0) {
            alarmTimeout = seconds;
        }
    }

    public static synchronized void addErrorSocketServer(String server) {
        if (server != null && !errorServers.contains(server)) {
            errorServers.add(server);
        }
    }

    public static synchronized void clearErrorSocketServer() {
        errorServers.clear();
    }

    private static String host(String server) {
        int colon = server.indexOf(':');
        return colon > 0 ? server.substring(0, colon) : server;
    }
}
