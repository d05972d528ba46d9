package com.mivaro.statistics.tools;

import com.mivaro.statistics.beans.SocketExceptionData;
import com.mivaro.statistics.beans.SocketInformationEntry;

/**
 * Hands socket entries to the statistics.
 */
public final class SocketInstrumentation {

    private SocketInstrumentation() {
    }

    /** A checked socket failure goes into the socket list as an exception record. */
    public static void syncList(SocketInformationEntry entry) {
        SNInstrumentation.mSocketList.add(new SocketExceptionData(entry.toString()));
    }
}
