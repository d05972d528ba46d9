package com.mivaro.statistics.tools.netcheck;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The route to the first resolved address, found with ping's time-to-live: one line per hop,
 * "ttl address", up to 30 hops or until the target answers.
 */
public final class Traceroute {

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+?):?(?=\\s|$)");

    private static Traceroute instance;

    public static Traceroute getInstance() {
        if (instance == null) {
            instance = new Traceroute();
        }
        return instance;
    }

    public static String trace(Context context, InetAddress[] addresses) {
        String target = addresses[0].getHostAddress();
        StringBuilder sb = new StringBuilder("traceroute to ").append(target).append('\n');
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String hop = "*";
            try {
                Process process = Runtime.getRuntime().exec(
                        new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), target});
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = FROM.matcher(line);
                    if (m.find()) {
                        hop = m.group(1);
                        break;
                    }
                }
                reader.close();
                process.waitFor();
            } catch (Exception e) {
                sb.append(ttl).append(" error: ").append(e.getMessage()).append('\n');
                break;
            }
            sb.append(ttl).append(' ').append(hop).append('\n');
            if (hop.equals(target)) {
                break;
            }
            if ("*".equals(hop) && ttl >= 3 && sb.indexOf("\n" + (ttl - 2) + " *") >= 0
                    && sb.indexOf("\n" + (ttl - 1) + " *") >= 0) {
                // three silent hops in a row: the route can not be followed further
                break;
            }
        }
        return sb.toString();
    }
}
