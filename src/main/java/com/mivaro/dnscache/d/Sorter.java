package com.mivaro.dnscache.d;

import java.util.ArrayList;

/**
 * Adds its weight to the score of each IpEntry in the list.
 */
public interface Sorter {
    void sort(ArrayList list);
}
