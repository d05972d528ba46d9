package com.mivaro.statistics.tools;

import android.text.TextUtils;

import com.mivaro.statistics.beans.BaseInformationEntry;
import com.mivaro.statistics.tools.netcheck.TaskManager;
import com.mivaro.statistics.transport.ServerConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

/**
 * Helpers of the statistics: time stamps, escaping of the record separators, joining records,
 * failed requests.
 */
public final class StatUtils {

    private static long lastPreload = 0L;

    private StatUtils() {
    }

    /** "yyyyMMddHHmmssSSS". */
    public static String currentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /** "HH:mm:ss.SSS", for log lines and page entries. */
    public static String currentTimeTag() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /**
     * Keeps text from breaking the record format: "|" and the "#@#", "!@!" separators are
     * percent-encoded, line breaks become "\n".
     */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("%", "%25").replace("|", "%7C").replace("#@#", "%23@%23").replace("!@!", "%21@%21")
                .replace("\r", "").replace("\n", "\\n");
    }

    /** The records' texts joined by "#@#", "" for none. */
    public static String join(List<?> records) {
        StringBuilder sb = new StringBuilder();
        for (Object record : records) {
            if (record == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("#@#");
            }
            sb.append(record);
        }
        return sb.toString();
    }

    /**
     * Notes the failure in the entry and queues a network check of its host; the check reports the
     * entry when done.
     */
    public static void recordException(BaseInformationEntry entry, Exception exception) {
        String code;
        if (exception instanceof UnknownHostException) {
            code = "DNS_ERROR";
        } else if (exception instanceof SocketTimeoutException) {
            code = "TIMEOUT";
        } else if (exception instanceof ConnectException) {
            code = "CONNECT_ERROR";
        } else if (exception instanceof SSLException) {
            code = "SSL_ERROR";
        } else {
            code = "IO_ERROR";
        }
        entry.setExceptionCode(code);
        entry.setExceptionMessage(exception.getMessage());
        TaskManager.getInstance().addTask(entry);
    }

    /**
     * Entries not reported on completion: failed ones (their network check reports them) and the
     * statistics' own uploads.
     */
    public static boolean shouldSkip(BaseInformationEntry entry) {
        if (!TextUtils.isEmpty(entry.getExceptionCode())) {
            return true;
        }
        String url = entry.getRequestHostUrl();
        return url.contains(ServerConfig.apmHost) || url.contains(ServerConfig.apmPreHost)
                || url.contains(ServerConfig.ctlogHost) || url.contains(ServerConfig.logsitHost);
    }

    /** True when the configuration was last read more than a day ago. */
    public static synchronized boolean shouldPreload() {
        return System.currentTimeMillis() - lastPreload > 24L * 60 * 60 * 1000;
    }

    public static synchronized void update() {
        lastPreload = System.currentTimeMillis();
    }
}
