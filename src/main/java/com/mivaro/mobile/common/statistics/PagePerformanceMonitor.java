package com.mivaro.mobile.common.statistics;

import android.os.SystemClock;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Times how long a page takes to show what its request brought: the page marks the response and
 * then the render, and {@link #report} sends the time between them with the request's url and
 * headers. Pages are told apart by name.
 */
public class PagePerformanceMonitor {

    private static final PagePerformanceMonitor INSTANCE = new PagePerformanceMonitor();

    private final Map<String, Record> records = new HashMap<String, Record>();

    private static class Record {
        String url = "";
        String headers = "";
        long responseAt;
        long renderedAt;
    }

    public static PagePerformanceMonitor getInstance() {
        return INSTANCE;
    }

    private synchronized Record record(String page) {
        Record record = records.get(page);
        if (record == null) {
            record = new Record();
            records.put(page, record);
        }
        return record;
    }

    public void setUrl(String page, String url) {
        record(page).url = url == null ? "" : url;
    }

    /** The task whose response the page shows; its request headers go with the report. */
    public void setTask(String page, SuningNetTask<?> task) {
        record(page).headers = task == null ? "" : HeaderFormatter.format(task.getRequestHeaders());
    }

    public void markResponse(String page) {
        record(page).responseAt = SystemClock.elapsedRealtime();
    }

    public void markRendered(String page) {
        record(page).renderedAt = SystemClock.elapsedRealtime();
    }

    /** Sends the page's times and forgets them; nothing is sent before both marks. */
    public void report(String page) {
        Record record;
        synchronized (this) {
            record = records.remove(page);
        }
        if (record == null || record.responseAt == 0 || record.renderedAt == 0) {
            return;
        }
        StatisticsTools.customEvent("pageperformance", "page$@$url$@$rendertime$@$headers",
                page + "$@$" + record.url + "$@$" + (record.renderedAt - record.responseAt) + "$@$" + record.headers);
    }
}
