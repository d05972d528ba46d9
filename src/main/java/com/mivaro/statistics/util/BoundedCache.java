package com.mivaro.statistics.util;

import java.util.LinkedList;

/**
 * Keeps at most 100 items; adding one more drops the oldest. Lookups use equals.
 */
public final class BoundedCache<T> {

    private static final int MAX = 100;

    private final LinkedList<T> items = new LinkedList<T>();

    public synchronized void add(T item) {
        if (items.size() >= MAX) {
            items.removeFirst();
        }
        items.add(item);
    }

    /** The stored item equal to probe, or null. */
    public synchronized T find(T probe) {
        int index = items.indexOf(probe);
        return index < 0 ? null : items.get(index);
    }

    public synchronized boolean remove(T item) {
        return items.remove(item);
    }

    public synchronized int size() {
        return items.size();
    }
}
