package com.mivaro.mobile.epa.switchmodule.model;

/**
 * A switch as the switch query hands it to its callers.
 */
public interface SwitchItem extends SwitchData {

    /**
     * The state, as getStatus.
     */
    String status();

    /**
     * The text for the user when the switch is closed.
     */
    String getMessage();
}
