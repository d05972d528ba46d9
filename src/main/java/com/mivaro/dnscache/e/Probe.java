package com.mivaro.dnscache.e;

/**
 * Measures how long an address takes to answer.
 */
public abstract class Probe {

    /** @return ms, -1 on failure */
    public abstract int probe(String ip);
}
