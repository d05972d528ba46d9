package com.mivaro.service.ebuy.service.statistics;

/**
 * Base of the page-analytics back end.
 */
public abstract class AbstractSAStatistics implements ISAStatistics {
}
