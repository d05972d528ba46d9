package com.mivaro.mobile.msd.serve.health.util;

/**
 * The tracked buttons of the measure report page, each with its statistics id.
 */
public enum TrackEvent {
    SHARE("498001", "ns498_1_1"),
    MODIFY("498002", "ns498_1_2"),
    RESTART("498003", "ns498_1_3"),
    SAVE("498004", "ns498_1_4");

    private final String clickNo;
    private final String elementId;

    TrackEvent(String clickNo, String elementId) {
        this.clickNo = clickNo;
        this.elementId = elementId;
    }

    public String[] stat() {
        return new String[]{clickNo, elementId};
    }
}
