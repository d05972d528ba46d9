package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;

/**
 * Runs the chosen network check (ping, a hop-by-hop ping, or a DNS lookup) against a host on a
 * thread of its own; the result shows on the page, which is told 1001/2001/3001 on success and
 * 1002/2002/3002 on failure.
 */
class NetToolRunner {

    private final NetCheckActivity activity;

    NetToolRunner(NetCheckActivity activity) {
        this.activity = activity;
    }

    /** @return the network information the check starts from, which the result is added to */
    String run(final String target, boolean async) {
        final StringBuffer result = NetCheckActivity.getNetworkInfo(activity);
        result.append("--- ").append(target).append("\r\n");
        final int method = activity.selectedMethod;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    if (method == 2) {
                        for (InetAddress address : InetAddress.getAllByName(target)) {
                            result.append(address.getHostAddress()).append("\r\n");
                        }
                        ok = true;
                    } else if (method == 1) {
                        ok = false;
                        for (int ttl = 1; ttl <= 15 && !ok; ttl++) {
                            String out = exec("ping -c 1 -w 2 -t " + ttl + " " + target);
                            result.append(ttl).append(": ").append(firstLine(out)).append("\r\n");
                            ok = out.contains("bytes from");
                        }
                    } else {
                        String out = exec("ping -c 3 -w 5 " + target);
                        result.append(out);
                        ok = out.contains("bytes from");
                    }
                } catch (Exception e) {
                    result.append(e.getMessage()).append("\r\n");
                    ok = false;
                }
                final String text = result.toString();
                final int code = (method + 1) * 1000 + (ok ? 1 : 2);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.resultView.setText(text);
                        activity.pendingResult = text;
                        activity.mHandler.sendEmptyMessage(code);
                    }
                });
            }
        }).start();
        return result.toString();
    }

    private static String firstLine(String text) {
        int end = text.indexOf('\n', text.indexOf('\n') + 1);
        return end > 0 ? text.substring(0, end).trim() : text.trim();
    }

    private static String exec(String command) throws Exception {
        Process process = Runtime.getRuntime().exec(command);
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append("\r\n");
            }
            process.waitFor();
        } finally {
            reader.close();
            process.destroy();
        }
        return out.toString();
    }
}
