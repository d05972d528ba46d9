/*
 * Orders IpEntry objects by score, highest first, for SortManager's final sort; the stored
 * SortManager is not used by compare.
 */
package com.mivaro.dnscache.d;

import com.mivaro.dnscache.model.IpEntry;

import java.util.Comparator;

/**
 * 根据IP权重分数比较大小
 */
final class ScoreComparator implements Comparator {

	final SortManager sortManager;

    ScoreComparator(SortManager sortManager) {
        this.sortManager = sortManager;
    }


    @Override
    public final int compare(Object obj11, Object obj12) {
        // Both elements must be IpEntry, or the cast throws ClassCastException.
        IpEntry ip1 = (IpEntry) obj11;
        IpEntry ip2 = (IpEntry) obj12;
        // Higher scores sort first.
        return Double.compare(ip2.score, ip1.score);
    }


}
