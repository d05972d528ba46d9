/*
 * Keeps AuthApiConfig items in insertion order and also groups them by lower-cased key, so lookups
 * by key ignore case while iteration sees every item as added. Only add changes either structure,
 * and it updates both together.
 */
package com.mivaro.statistics.index;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class IndexedList implements Iterable<AuthApiConfig> {

    private final List<AuthApiConfig> items;
    // items grouped by their lower-cased key for case-insensitive lookup
    private final Map<String, List<AuthApiConfig>> itemsByKey;

    public IndexedList() {
        this.items = new LinkedList<>();
        this.itemsByKey = new HashMap<>();
    }

    public final void add(AuthApiConfig item) {
        if (item == null) {
            return;
        }
        // Locale.US keeps lower-casing independent of the device's default locale.
        String key = item.getKey().toLowerCase(Locale.US);
        List<AuthApiConfig> sameTypeItems = itemsByKey.get(key);
        if (sameTypeItems == null) {
            sameTypeItems = new LinkedList<>();
            itemsByKey.put(key, sameTypeItems);
        }
        // Duplicate keys are kept in order, so findFirst returns the earliest one added.
        sameTypeItems.add(item);
        items.add(item);
    }

    public final AuthApiConfig findFirst(String key) {
        if (key == null) {
            return null;
        }
        key = key.toLowerCase(Locale.US);
        List<AuthApiConfig> sameTypeItems = itemsByKey.get(key);
        if (sameTypeItems != null && !sameTypeItems.isEmpty()) {
            return sameTypeItems.get(0);
        }
        return null;
    }

    @Override
    public final Iterator<AuthApiConfig> iterator() {
        // A read-only view, so calling remove through this iterator throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(items).iterator();
    }

    @Override
    public final String toString() {
        return items.toString();
    }
}
