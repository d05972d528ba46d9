package com.mivaro.statistics.tools.netcheck;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Pings a host with the system ping (3 packets, 5 s at most) and returns its output.
 */
public final class Ping {

    private static Ping instance;

    public static Ping getInstance() {
        if (instance == null) {
            instance = new Ping();
        }
        return instance;
    }

    public static String ping(String host) {
        StringBuilder sb = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-w", "5", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            sb.append(host).append(" ping error: ").append(e.getMessage());
        }
        return sb.toString();
    }
}
