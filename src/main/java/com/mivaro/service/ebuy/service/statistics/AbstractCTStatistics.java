package com.mivaro.service.ebuy.service.statistics;

/**
 * Base of the performance-trace back end, which also takes custom trace data. It has no custom
 * events of its own.
 */
public abstract class AbstractCTStatistics implements IStatistics {

    /**
     * data: a Bundle with "type", "key" and "object".
     */
    public abstract void customData(Object data);

    @Override
    public void customEvent(Object data) {
    }
}
