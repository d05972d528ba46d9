package com.mivaro.statistics.tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the last max items, oldest first. Safe to use from several threads.
 */
public final class LimitedQueue<T> {

    private final int max;
    private final LinkedList<T> items = new LinkedList<T>();

    public LimitedQueue(int max) {
        this.max = max;
    }

    public synchronized void offer(T item) {
        items.add(item);
        while (items.size() > max) {
            items.removeFirst();
        }
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** A copy of the items, oldest first; its toString reads "[a, b, c]". */
    public synchronized List<T> snapshot() {
        return new ArrayList<T>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
