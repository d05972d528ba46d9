package com.mivaro.statistics.agent.tracing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records waiting to be collected: slow traces (slow frames, slow calls) and ADR records. Readers
 * copy and clear them while holding the list's lock.
 */
public final class TraceMachine {

    public static final List<String> mTraceList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> mAdrList = Collections.synchronizedList(new ArrayList<String>());

    private TraceMachine() {
    }
}
