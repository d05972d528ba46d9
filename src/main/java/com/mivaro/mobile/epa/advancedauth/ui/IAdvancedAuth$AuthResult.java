/*
 * Possible outcomes of an advanced authentication run, given as named constants.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

public enum IAdvancedAuth$AuthResult {
    SUCCESS, FAILURE, ABORT, NEEDLOGON, PREVIOUS_AUTH, PENGDING_REVIEW
}
