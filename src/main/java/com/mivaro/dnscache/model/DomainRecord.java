package com.mivaro.dnscache.model;

/**
 * One address in a server answer.
 */
public final class DomainRecord {
    public String ip;
}
