package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

/** One row of "ps": the process's user, id, parent id and name. */
class ProcessInfo {
    String user;
    String pid;
    String ppid;
    String name;

    ProcessInfo(LogService service) {
    }
}
