package com.mivaro.mobile.epa.switchmodule.model;

/**
 * A switch as the loan modules read it: its name, state ("open" or "close"), kind, remark and
 * extra data.
 */
public interface SwitchData {
    String getName();

    String getStatus();

    String getType();

    String getRemark();

    String getExtra();
}
