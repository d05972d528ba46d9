package com.mivaro.mobile.sdk.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Iterates over a copy of what the given iterator returns, so the source may change meanwhile. */
public class CopiedIterator<T> implements Iterator<T> {

    private final Iterator<T> iterator;

    public CopiedIterator(Iterator<T> source) {
        List<T> copy = new ArrayList<T>();
        while (source.hasNext()) {
            copy.add(source.next());
        }
        iterator = copy.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("read only");
    }
}
