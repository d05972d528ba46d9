/*
 * Runs a shell command and measures its wall-clock time in milliseconds from exec until exit,
 * including process start-up. The time is returned only when standard output, lowercased, contains
 * "bytes from " after its first character, which matches ping reply lines; otherwise the result is
 * -1.
 */
package com.mivaro.dnscache.e.a;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 执行命令获取延迟
 */
public final class CommandTimer {

    /**
     * Throws IOException if the command cannot be started and InterruptedException if the wait is
     * interrupted.
     */
    public static int measure(String cmd) throws IOException, InterruptedException {

        Runtime r = Runtime.getRuntime();

        cmd = cmd.trim();

        long runtime = System.currentTimeMillis();
        Process p = r.exec(cmd);
        try {
            p.waitFor();
            runtime = System.currentTimeMillis() - runtime;

            InputStream is = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String inline;
            try {
                while ((inline = in.readLine()) != null) {
                    sb.append(inline);
                }
            } finally {
                in.close();
            }
            String result = sb.toString().toLowerCase().trim();
            // indexOf must be greater than 0, so output that starts with "bytes from " also counts
            // as failure.
            boolean success = (!TextUtils.isEmpty(result) && result.indexOf("bytes from ") > 0); // ping
            if (!success) {
                return -1;
            }
            return (int) runtime;
        } finally {
            // The streams are closed and the process destroyed on every path, including when
            // reading or waiting throws.
            try {
                p.getOutputStream().close();
                p.getErrorStream().close();
            } finally {
                p.destroy();
            }
        }
    }

}
