package com.mivaro.statistics.agent.outenum;

/**
 * The stamps a module timing takes between moduleStart and moduleEnd.
 */
public enum ModuleDataType {
    httpStart,
    httpEnd,
    jsonStart,
    jsonEnd,
    viewStart,
    viewEnd,
    moduleEnd
}
