package com.mivaro.mobile.sdk.persistent;

import java.util.HashMap;
import java.util.Map;

/** Keeps the saved data in memory for the life of the process. */
public class DefaultPersistentStore implements IPersistentStore {

    private final Map<String, byte[]> store = new HashMap<String, byte[]>();

    @Override
    public synchronized boolean save(String key, byte[] data) {
        if (key == null) {
            return false;
        }
        store.put(key, data);
        return true;
    }

    @Override
    public synchronized byte[] load(String key) {
        return store.get(key);
    }

    @Override
    public synchronized void clear() {
        store.clear();
    }
}
